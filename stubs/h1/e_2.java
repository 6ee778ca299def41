// Stand-in for the mobile ads SDK's banner view under its shrunk name h1.e_2: an empty view of the
// banner's size, as there is no network to load an ad from.
package h1;

import android.content.Context;
import android.view.View;

/**
 * A plain View, unlike the SDK's banner view, which is a ViewGroup.
 */
public class e_2 extends View {
    private d_2 adSize;

    public e_2(Context context) {
        super(context);
    }

    public void setAdSize(d_2 adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
    }

    /** Loads the banner: nothing to show. */
    public void a(c_2 request) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize(Math.round(adSize.widthDp * density), widthMeasureSpec),
                resolveSize(Math.round(adSize.heightDp * density), heightMeasureSpec));
    }
}
