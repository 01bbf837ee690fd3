/*
 * Starts the picker once, then forwards the picked content's address and the widget id to the crop
 * step, closing itself either way.
 */
package com.welrovan.os14.widget.rahmen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Picks the photo for a photo-frame widget ("widget_id") from the system's picker, without a
 * screen of its own, and hands it to CropPhotoActivity.
 */
public final class SelectPhotoHideActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On a re-creation the picker is already open, so it is not started a second time; its
        // result still arrives here.
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or one that returns no data, just closes and leaves the frame as it
        // was.
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            startActivity(new Intent(this, CropPhotoActivity.class).setData(data.getData())
                    .putExtra("widget_id", getIntent().getIntExtra("widget_id", 0)));
        }
        finish();
    }
}
