// Stand-in for the mobile ads SDK's rewarded video ad under its shrunk name f2.sb.
package f2;

import android.content.Context;

public class sb implements q1.b_2 {
    public final ib a;
    public final Context b;
    public final Object c = new Object();
    public final rb d = new rb();

    public sb(Context context, ib service) {
        b = context;
        a = service;
    }
}
