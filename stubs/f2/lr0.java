// Stand-in for the mobile ads SDK's interstitial manager under its shrunk name f2.lr0.
package f2;

public class lr0 {
    public bq0 e;
}
