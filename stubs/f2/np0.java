// Stand-in for the mobile ads SDK's client registry under its shrunk name f2.np0.
package f2;

public class np0 {
    public static final np0 j = new np0();

    public final gp0 b = new gp0();
}
