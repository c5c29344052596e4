/*
 * Stand-in for the Facebook login SDK (com.facebook), a sign-in service that cannot be reached
 * here: the login button signs a local user in at once with a fresh token.
 */
package com.facebook;

import android.content.Intent;

public interface CallbackManager {

    /** The login button answers at once, so no activity result is ever pending: returns false. */
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return new CallbackManager() {
                @Override
                public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                    return false;
                }
            };
        }
    }
}
