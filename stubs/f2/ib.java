// Stand-in for the mobile ads SDK's rewarded video service under its shrunk name f2.ib, with no
// network: a video is ready once it was asked to load, and showing it hands the reward straight to
// the registered listener, as for a player who watched it to the end.
package f2;

import android.os.RemoteException;

public class ib {
    private boolean loaded;
    private rb listener;

    /** Registers the listener proxy. */
    public void R(rb listener) throws RemoteException {
        this.listener = listener;
    }

    /** Loads a video. */
    public void p3(qb request) throws RemoteException {
        loaded = true;
    }

    /** Whether a video is loaded. */
    public boolean r0() throws RemoteException {
        return loaded;
    }

    /** Shows the loaded video; it is not ready again until the next load. */
    public void N() throws RemoteException {
        if (loaded) {
            loaded = false;
            listener.b.i(new pb());
        }
    }
}
