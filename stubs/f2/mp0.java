// Stand-in for the mobile ads SDK's rewarded video service factory under its shrunk name f2.mp0.
package f2;

import android.content.Context;

public class mp0 {

    public mp0(gp0 clientApi, Context context, z6 adapterCreator) {
    }

    /** A new rewarded video service. */
    public Object b(Context context, boolean remote) {
        return new ib();
    }
}
