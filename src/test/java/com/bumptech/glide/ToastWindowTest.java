/*
 * Checks that a lost-window-token failure inside a toast's handler stays contained. By reflection,
 * the handler that Toast keeps in its private TN object is swapped for one that records the call
 * and throws, and then the main looper is run.
 */
package com.bumptech.glide;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.WindowManager;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/** A toast whose window token is gone is dropped, not the app (MessageHandler kind 0). */
@RunWith(RobolectricTestRunner.class)
public class ToastWindowTest {

    @Test
    public void aBadTokenInTheToastsHandlerDropsOnlyTheToast() throws Exception {
        Toast toast = Toast.makeText(RuntimeEnvironment.getApplication(), "x", Toast.LENGTH_SHORT);
        Object tn = field(Toast.class, "mTN").get(toast);
        Field handlerField = field(tn.getClass(), "mHandler");
        boolean[] reached = new boolean[1];
        handlerField.set(tn, new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                reached[0] = true;
                throw new WindowManager.BadTokenException("gone");
            }
        });
        f.guardToastHandler(toast);
        ((Handler) handlerField.get(tn)).sendEmptyMessage(0);
        shadowOf(Looper.getMainLooper()).idle();
        // Passing needs both: idle() returned without the exception escaping, and the throwing
        // handler really ran.
        assertTrue(reached[0]);
    }

    /**
     * getDeclaredField finds only fields declared on that exact class; setAccessible lets private
     * ones be read and replaced.
     */
    private static Field field(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
