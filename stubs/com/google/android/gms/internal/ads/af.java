// Stand-in for the mobile ads SDK's holder of the shared rewarded video ad, under its shrunk name.
package com.google.android.gms.internal.ads;

public class af {
    /** Guards the shared instance. */
    public static final Object d = new Object();
    private static final af instance = new af();

    /** The shared rewarded video ad, made by its first user. */
    public q1.b_2 a;

    public static af a() {
        return instance;
    }
}
