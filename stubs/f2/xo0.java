// Stand-in for the mobile ads SDK's request parcel under its shrunk name f2.xo0.
package f2;

public class xo0 {
}
