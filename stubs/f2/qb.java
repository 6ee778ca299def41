// Stand-in for the mobile ads SDK's rewarded video request under its shrunk name f2.qb.
package f2;

public class qb {

    public qb(xo0 request, String adUnitId) {
    }
}
