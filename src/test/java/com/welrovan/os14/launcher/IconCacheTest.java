package com.welrovan.os14.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.welrovan.os14.launcher.compat.UserHandleCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IconCacheTest {

    @Test
    public void theOutlineSavedByTheColourSheetIsDrawnOnIconsMadeAfterTheFlush() {
        Context context = RuntimeEnvironment.getApplication();
        IconCache cache = new IconCache(context, context.getPackageName());
        Intent app = new Intent().setComponent(new ComponentName("test.a", "test.a.Main"));
        Bitmap plain = cache.getIcon(app, UserHandleCompat.myUserHandle());
        assertNotEquals(0xFFFF0000, plain.getPixel(plain.getWidth() / 2, 0));

        context.getSharedPreferences("com.welrovan.os14.launcher.prefs", Context.MODE_PRIVATE).edit()
                .putString("theme_icon_stroke", "{\"strokeColor\":-65536,\"strokeShape\":false}").commit();
        cache.updateIconConfig();
        // Until the flush the icon made before is kept.
        assertEquals(plain, cache.getIcon(app, UserHandleCompat.myUserHandle()));
        cache.flush();
        Bitmap outlined = cache.getIcon(app, UserHandleCompat.myUserHandle());
        assertEquals(0xFFFF0000, outlined.getPixel(outlined.getWidth() / 2, 0));

        cache.clearIconStroke();
        cache.flush();
        assertNotEquals(0xFFFF0000, cache.getIcon(app, UserHandleCompat.myUserHandle()).getPixel(plain.getWidth() / 2, 0));
    }
}
