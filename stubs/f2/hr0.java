// Stand-in for the mobile ads SDK's ad request parameters under its shrunk name f2.hr0.
package f2;

public class hr0 {
}
