// Stand-in for the mobile ads SDK's client API under its shrunk name f2.gp0.
package f2;

public class gp0 {
}
