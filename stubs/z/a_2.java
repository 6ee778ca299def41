// Stand-in for AppCompat's resource helper under its shrunk name z.a_2: hands on to the framework.
package z;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class a_2 {

    /** The drawable with the given resource id. */
    public static Drawable b(Context context, int id) {
        return context.getDrawable(id);
    }
}
