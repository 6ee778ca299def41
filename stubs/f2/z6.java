// Stand-in for the mobile ads SDK's adapter creator under its shrunk name f2.z6.
package f2;

public class z6 {
}
