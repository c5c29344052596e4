/*
 * Holds the app's C2D_MESSAGE permission name as a constant string.
 */
package brarivel.com.turismotorino;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="brarivel.com.turismotorino.permission.C2D_MESSAGE";
    }
}
