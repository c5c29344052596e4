/*
 * Checks how distances in metres are written: below a kilometre as whole metres, above it as
 * kilometres with one decimal, with the air-distance label in the default mode and without it in
 * the short mode.
 */
package com.brarivel.commons.text;

import android.content.Context;

import com.brarivel.commons.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class DistanceNumberFormatTest {

    @Test
    public void formatsMetresUnderOneKilometreAndKilometresAbove() {
        Locale locale = Locale.getDefault();
        // US locale fixes the decimal point in "1.5", and the finally block restores the previous
        // default so other tests are unaffected.
        Locale.setDefault(Locale.US);
        try {
            Context context = RuntimeEnvironment.getApplication();
            String air = context.getString(R.string.air_distance);
            DistanceNumberFormat format = new DistanceNumberFormat(context);
            assertEquals("999 m " + air, format.formatDistance(999f));
            // 1534 metres is 1.534 kilometres, shown with one decimal as 1.5.
            assertEquals("1.5 Km " + air, format.formatDistance(1534f));
            assertEquals("1.5 Km", new DistanceNumberFormat(context, DistanceNumberFormat.Mode.SHORT).formatDistance(1534f));
        } finally {
            Locale.setDefault(locale);
        }
    }
}
