/*
 * Stand-in for Fabric (io.fabric.sdk.android), a crash-reporting service that is shut down and
 * served by no registry: it only records the kits it was started with.
 */
package io.fabric.sdk.android;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

public class Fabric {

    private static Fabric sInstance;

    private final List<Kit> mKits;

    private Fabric(Kit[] kits) {
        mKits = Arrays.asList(kits);
    }

    public static Fabric with(Context context, Kit... kits) {
        sInstance = new Fabric(kits);
        return sInstance;
    }

    /** The kit of that class given to the last with(), or null. */
    public static <T extends Kit> T getKit(Class<T> kitClass) {
        if (sInstance != null) {
            for (Kit kit : sInstance.mKits) {
                if (kitClass.isInstance(kit))
                    return kitClass.cast(kit);
            }
        }
        return null;
    }
}
