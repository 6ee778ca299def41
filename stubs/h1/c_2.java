// Stand-in for the mobile ads SDK's ad request under its shrunk name h1.c_2 (no network here).
package h1;

import f2.hr0;

public class c_2 {
    public final hr0 a = new hr0();

    /** The request's builder. */
    public static class a_2 {
        public c_2 a() {
            return new c_2();
        }
    }
}
