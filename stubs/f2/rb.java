// Stand-in for the mobile ads SDK's rewarded video listener proxy under its shrunk name f2.rb.
package f2;

public class rb {
    /** The listener that the proxy hands the callbacks to. */
    public q1.c_2 b;
}
