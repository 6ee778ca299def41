/*
 * Makes Robolectric resolve resource names written with a leading '@' by shadowing
 * Resources.getIdentifier: the shadow drops one leading '@' and passes the rest to Resources' own
 * getIdentifier through a reflector.
 */
package com.syvazo.fruitschallenge;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.res.Resources;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowResources;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Makes the host resolve "@drawable/x" as a phone does: Android's getIdentifier skips a leading
 * '@', Robolectric's does not.
 */
@Implements(Resources.class)
public class ShadowDrawableNames extends ShadowResources {
    @RealObject
    private Resources resources;

    @Implementation
    protected int getIdentifier(String name, String defType, String defPackage) {
        // Only one leading '@' is dropped, so "@drawable/x" becomes "drawable/x" and a name
        // without '@' passes unchanged.
        String plain = name.startsWith("@") ? name.substring(1) : name;
        return reflector(ResourcesReflector.class, resources).getIdentifier(plain, defType, defPackage);
    }

    @ForType(Resources.class)
    interface ResourcesReflector {
        @Direct
        int getIdentifier(String name, String defType, String defPackage);
    }
}
