/*
 * Deep equality check for two Bundles: sizes must match, then each key of the first is compared.
 * Nested Bundles recurse and other values use equals().
 */
package com.brarivel.commons.os;

import android.os.Bundle;

import java.util.Set;

public class BundleCompare {

    public static boolean equalBundles(Bundle one, Bundle two) {
        if(one.size() != two.size())
            return false;

        Set<String> setOne = one.keySet();

        for(String key : setOne) {
            Object valueOne = one.get(key);
            Object valueTwo = two.get(key);
            if (valueOne instanceof Bundle && valueTwo instanceof Bundle) {
                if (!equalBundles((Bundle) valueOne, (Bundle) valueTwo))
                    return false;
            }
            else if (valueOne == null) {
                // get() returns null both for an absent key and for a stored null, so containsKey
                // tells the two apart.
                if(valueTwo != null || !two.containsKey(key))
                    return false;
            } else if (!valueOne.equals(valueTwo)) {
                return false;
            }
        }
        return true;
    }

}
