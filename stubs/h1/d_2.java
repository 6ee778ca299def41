// Stand-in for the mobile ads SDK's ad size under its shrunk name h1.d_2.
package h1;

public class d_2 {
    /** The banner size, 320 x 50 dp. */
    public static final d_2 l = new d_2(320, 50);

    final int widthDp;
    final int heightDp;

    d_2(int widthDp, int heightDp) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }
}
