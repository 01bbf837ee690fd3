/*
 * Checks that each of the two wallpaper services sets and clears only its own static running flag.
 * The flags are static, so the order matters. The GL service is created, checked against the plain
 * service's flag and destroyed before the plain service is created. Otherwise a flag left set by
 * one would hide a fault in the other.
 */
package com.liveeffectlib.wallpaper;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperServicesTest {

    @Test
    public void eachServiceReportsOnlyItsOwnRunningState() {
        ServiceController<GlLiveWallpaperServices> gl = Robolectric.buildService(GlLiveWallpaperServices.class).create();
        assertTrue(GlLiveWallpaperServices.running);
        assertFalse(LiveWallpaperServices.running);
        gl.destroy();
        assertFalse(GlLiveWallpaperServices.running);
        ServiceController<LiveWallpaperServices> plain = Robolectric.buildService(LiveWallpaperServices.class).create();
        assertTrue(LiveWallpaperServices.running);
        plain.destroy();
        assertFalse(LiveWallpaperServices.running);
    }
}
