/*
 * Reads an orientation attribute from the activity's theme and requests the matching screen
 * orientation: sensor-driven, portrait or landscape.
 */
package com.brarivel.commons.view;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;

import com.brarivel.commons.R;

public class ActivityRotationLocker {

    public static final int ACTIVITY_ORIENTATION_SENSOR = 1;
    public static final int ACTIVITY_ORIENTATION_PORTRAIT = 2;
    public static final int ACTIVITY_ORIENTATION_LANDSCAPE = 3;

    public static void lockActivity(Activity activity) {
        TypedArray ta = activity.obtainStyledAttributes(R.styleable.activity_rotation);
        // When the theme sets no value, sensor orientation is used.
        int orientationValue = ta.getInt(R.styleable.activity_rotation_orientations, ACTIVITY_ORIENTATION_SENSOR);
        // recycle() returns the TypedArray for reuse, so it must not be read after this line.
        ta.recycle();
        activity.getWindowManager().getDefaultDisplay().getRotation();

        // Values other than 1, 2 or 3 match no case and leave the activity's requested orientation
        // unchanged.
        switch (orientationValue) {
            case ACTIVITY_ORIENTATION_SENSOR:
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                break;
            case ACTIVITY_ORIENTATION_PORTRAIT:
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            case ACTIVITY_ORIENTATION_LANDSCAPE:
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
        }
    }

}
