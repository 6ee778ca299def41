// Stand-in for the mobile ads SDK's rewarded video listener under its shrunk name q1.c_2.
package q1;

import f2.pb;

public interface c_2 {
    void W(int errorCode);

    void Z();

    void c0();

    void d0();

    void g0();

    /** The player watched the video and earns the reward. */
    void i(pb rewardItem);

    void w();

    void y();
}
