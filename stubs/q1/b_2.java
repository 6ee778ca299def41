// Stand-in for the mobile ads SDK's rewarded video ad under its shrunk name q1.b_2.
package q1;

public interface b_2 {
}
