// Stand-in for the mobile ads SDK's interstitial ad under its shrunk name h1.h_2: ready once asked
// to load; showing it shows nothing.
package h1;

import android.content.Context;

import f2.bq0;
import f2.lr0;

public class h_2 {
    public final lr0 a = new lr0();

    public h_2(Context context) {
        a.e = new bq0();
    }

    /** Sets the ad unit id. */
    public void b(String adUnitId) {
    }

    /** Loads the ad. */
    public void a(c_2 request) {
        a.e.loaded = true;
    }

    /** Shows the ad, once. */
    public void d() {
        a.e.loaded = false;
    }
}
