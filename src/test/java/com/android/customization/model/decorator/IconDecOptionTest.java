/*
 * Round-trips an IconDecOption through a Parcel and expects the copy to equal the original, with
 * its id array and float fields unchanged.
 */
package com.android.customization.model.decorator;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IconDecOptionTest {
    @Test
    public void anIconDecorationSurvivesTheParcelWithEveryField() {
        IconDecOption option = new IconDecOption("crown", new int[]{3, 4});
        option.decScale = 0.8f;
        option.offsetX = 0.1f;
        option.offsetY = -0.2f;
        option.index = 5;
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(option, 0);
        // Rewinds to the start before reading, because otherwise the read would begin past the
        // written data.
        parcel.setDataPosition(0);
        IconDecOption copy = parcel.readParcelable(IconDecOption.class.getClassLoader());
        assertEquals(option, copy);
        assertArrayEquals(new int[]{3, 4}, copy.decIds);
        // A delta of 0 requires the exact float back, which a parcel gives since it stores the
        // value as written.
        assertEquals(0.8f, copy.decScale, 0f);
        assertEquals(-0.2f, copy.offsetY, 0f);
    }
}
