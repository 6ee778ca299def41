// Stand-in for the mobile ads SDK's interstitial service under its shrunk name f2.bq0.
package f2;

import android.os.RemoteException;

public class bq0 {
    public boolean loaded;

    /** Whether the interstitial is loaded. */
    public boolean e0() throws RemoteException {
        return loaded;
    }
}
