// Stand-in for the mobile ads SDK's reward item under its shrunk name f2.pb.
package f2;

public class pb {
}
