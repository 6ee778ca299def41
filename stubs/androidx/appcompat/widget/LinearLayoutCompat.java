// Stand-in for androidx.appcompat.widget.LinearLayoutCompat: its orientation constant, as LinearLayout's.
package androidx.appcompat.widget;

import android.widget.LinearLayout;

/**
 * Unlike AppCompat's LinearLayoutCompat, a ViewGroup, this holds only the constant.
 */
public class LinearLayoutCompat {
    public static final int HORIZONTAL = LinearLayout.HORIZONTAL;
}
