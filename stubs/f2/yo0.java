// Stand-in for the mobile ads SDK's request parcel factory under its shrunk name f2.yo0.
package f2;

import android.content.Context;

public class yo0 {

    public static xo0 a(Context context, hr0 request) {
        return new xo0();
    }
}
