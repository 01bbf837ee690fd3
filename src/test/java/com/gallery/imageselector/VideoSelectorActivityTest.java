/*
 * Drives the video picker under Robolectric and checks both ways a video can be chosen. A
 * MatrixCursor, served through the image selector test's content provider, supplies three rows.
 * The main looper is idled until the list fills, and a tap on a row must then start the clip
 * screen with that video's content URI. A result handed back from another app's picker must do the
 * same. In both cases the picker must finish with RESULT_OK, checked by the shared helper
 * assertOpensTheClipScreenOn.
 */
package com.gallery.imageselector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ListView;

import com.videoclip.VideoClipActivity;
import com.welrovan.os14.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class VideoSelectorActivityTest {

    private static void assertOpensTheClipScreenOn(VideoSelectorActivity activity, Uri video) {
        // Takes the next started activity off Robolectric's queue, so the helper must be called
        // once for each pick; a second call would see a later intent or null.
        Intent clip = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoClipActivity.class.getName(), clip.getComponent().getClassName());
        assertEquals(video, clip.getData());
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void aListedVideoOrAnotherAppsPickOpensTheClipScreen() throws Exception {
        MatrixCursor cursor = new MatrixCursor(new String[]{"_data", "title", "date_added", "_id", "duration"});
        cursor.addRow(new Object[]{"/sdcard/Movies/old.mp4", "old", 1, 7, 5000});
        // The .txt row has duration 0 and is expected to stay out of the list, which is why only
        // two items are awaited, not three.
        cursor.addRow(new Object[]{"/sdcard/Movies/notes.txt", "notes", 2, 9, 0});
        cursor.addRow(new Object[]{"/sdcard/Movies/new.mkv", "new", 3, 8, 6000});
        ImageSelectorActivityTest.Pictures.cursor = cursor;
        Robolectric.setupContentProvider(ImageSelectorActivityTest.Pictures.class, MediaStore.AUTHORITY);
        // The permission is granted before setup so that the activity's query at start finds rows.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_VIDEO");
        VideoSelectorActivity activity = Robolectric.buildActivity(VideoSelectorActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.video_list);
        // Loading finishes off the main thread, so this polls up to 200 times, 10 ms apart (about
        // two seconds), and idles the main looper so posted list updates land.
        for (int i = 0; i < 200 && list.getCount() < 2; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // None picked of one; videos only, newest first.
        assertEquals("0/1", ((android.widget.TextView) activity.findViewById(R.id.selected_count)).getText().toString());
        assertEquals(2, list.getCount());
        // "new" has the largest date_added (3), so it sits at position 0.
        assertEquals("new", list.getItemAtPosition(0));
        shadowOf(list).performItemClick(0);
        assertOpensTheClipScreenOn(activity, Uri.parse("content://media/external/video/media/8"));

        // A second activity is built because the first is already finishing.
        VideoSelectorActivity other = Robolectric.buildActivity(VideoSelectorActivity.class).setup().get();
        other.findViewById(R.id.video_other_apps).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(other).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        Uri picked = Uri.parse("content://downloads/video/3");
        // The result is fed back against the same intent the picker started, so it reaches that
        // request's handler.
        shadowOf(other).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        assertOpensTheClipScreenOn(other, picked);
    }
}
