/*
 * On first creation the activity launches the system content picker for any image. The picked Uri
 * reaches onUrisSelected, which decodes it into CropView and remembers it as sourceUri. CropView
 * keeps two rectangles in view pixels: image, where the fitted photo lies, and frame, the crop
 * square. It recomputes image through fit before drawing, moving or cropping. save writes the
 * square as a PNG and copies the source bytes into two cache files, then finishes either way.
 */
package com.dalnorio.lib.framewidget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.window.embedding.c_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Crops a photo for a slot of the photo-frame widget: the system picker's photo (handed on by c_2)
 * shows in cropView under a square frame that a drag moves; Done keeps the square and a copy of the
 * source in the cache and returns both file Uris to FrameEditActivity (request sRequestCode).
 */
public final class NewCropPhotoActivity extends AppCompatActivity {
    public static final int sRequestCode = 24317;
    public CropView cropView;
    private Uri sourceUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_crop_photo);
        cropView = findViewById(R.id.crop_view);
        findViewById(R.id.crop_done).setOnClickListener(v -> save());
        // Registered in every onCreate, as registerForActivityResult requires before the activity
        // starts, so a picker result still arrives after a recreation.
        ActivityResultLauncher<String> picker = registerForActivityResult(new ActivityResultContracts.GetContent(), new c_2(this, 0));
        // A recreated activity does not open the picker again.
        if (savedInstanceState == null) {
            picker.launch("image/*");
        }
    }

    /** Shows the first picked photo in the crop view. */
    public void onUrisSelected(ArrayList<Uri> uris) {
        // An empty list throws IndexOutOfBoundsException, a RuntimeException caught below, so it
        // ends in the failure toast just as an unreadable stream does.
        try (InputStream in = getContentResolver().openInputStream(uris.get(0))) {
            cropView.setBitmap(BitmapFactory.decodeStream(in));
            // Set only after decoding has run, so save copies the same photo the view shows.
            sourceUri = uris.get(0);
        } catch (IOException | RuntimeException e) {
            Toast.makeText(this, R.string.frame_photo_failed, Toast.LENGTH_SHORT).show();
        }
    }

    private void save() {
        // With no photo shown the editor hears a cancel and drops the slot it held.
        if (cropView.bitmap != null) {
            long now = System.currentTimeMillis();
            // Both files share one timestamp, so a crop and its source pair up by name.
            File crop = new File(getCacheDir(), "frame_crop_" + now + ".png");
            File source = new File(getCacheDir(), "frame_source_" + now);
            try (OutputStream out = new FileOutputStream(crop); InputStream in = getContentResolver().openInputStream(sourceUri);
                 OutputStream copy = new FileOutputStream(source)) {
                cropView.crop().compress(Bitmap.CompressFormat.PNG, 100, out);
                byte[] buffer = new byte[16 * 1024];
                // read returns -1 at the end of the stream, which stops the loop.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    copy.write(buffer, 0, n);
                }
                // The result is set only when every write succeeded; after a failure the activity
                // finishes with the default RESULT_CANCELED.
                setResult(RESULT_OK, new Intent().putExtra("selected_crop_photo_path", Uri.fromFile(crop))
                        .putExtra("selected_photo_file_path", Uri.fromFile(source)));
            } catch (IOException | RuntimeException e) {
                Toast.makeText(this, R.string.frame_photo_failed, Toast.LENGTH_SHORT).show();
            }
        }
        finish();
    }

    /** The photo fitted into the view under a square frame, as large as fits, that a drag moves within the photo. */
    public static final class CropView extends View {
        public Bitmap bitmap;
        private final RectF image = new RectF();
        private final RectF frame = new RectF();
        private final Paint shade = new Paint();
        private final Paint border = new Paint();
        private float lastX;
        private float lastY;

        public CropView(Context context, AttributeSet attrs) {
            super(context, attrs);
            shade.setColor(0x99000000);
            border.setColor(0xFFFFFFFF);
            border.setStyle(Paint.Style.STROKE);
            border.setStrokeWidth(4);
        }

        public void setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
            frame.setEmpty();
        }

        // Before the first layout the photo is taken at its own size.
        private void fit() {
            float width = getWidth() > 0 ? getWidth() : bitmap.getWidth();
            float height = getHeight() > 0 ? getHeight() : bitmap.getHeight();
            // The scale fits the whole photo inside the view. A 2000x1000 photo in a 1080x1920
            // view takes min(0.54, 1.92) = 0.54, giving 1080x540 centred at top 690.
            float scale = Math.min(width / bitmap.getWidth(), height / bitmap.getHeight());
            float w = bitmap.getWidth() * scale;
            float h = bitmap.getHeight() * scale;
            image.set((width - w) / 2, (height - h) / 2, (width + w) / 2, (height + h) / 2);
            // The frame is rebuilt only after setBitmap or onSizeChanged has emptied it, so a
            // dragged frame keeps its place across redraws. It starts as the largest centred
            // square, 540 px in the example above.
            if (frame.isEmpty()) {
                float half = Math.min(w, h) / 2;
                frame.set(image.centerX() - half, image.centerY() - half, image.centerX() + half, image.centerY() + half);
            }
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            // A new view size invalidates the frame's coordinates, so the next fit re-centres the
            // square.
            frame.setEmpty();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (bitmap == null) {
                return;
            }
            fit();
            canvas.drawBitmap(bitmap, null, image, null);
            // What the frame leaves out is shaded.
            canvas.drawRect(image.left, image.top, image.right, frame.top, shade);
            canvas.drawRect(image.left, frame.bottom, image.right, image.bottom, shade);
            canvas.drawRect(image.left, frame.top, frame.left, frame.bottom, shade);
            canvas.drawRect(frame.right, frame.top, image.right, frame.bottom, shade);
            canvas.drawRect(frame, border);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (bitmap != null && event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                fit();
                // The move is clamped so the frame stays within the photo: with frame.left 270 and
                // image.left 0, a drag of -400 px moves the frame only -270.
                float dx = Math.max(image.left - frame.left, Math.min(image.right - frame.right, event.getX() - lastX));
                float dy = Math.max(image.top - frame.top, Math.min(image.bottom - frame.bottom, event.getY() - lastY));
                frame.offset(dx, dy);
                invalidate();
            }
            // The last position is kept on every event, the down included, so the first move
            // measures from where the finger landed.
            lastX = event.getX();
            lastY = event.getY();
            return true;
        }

        /** The part of the photo inside the frame, at the photo's own resolution. */
        public Bitmap crop() {
            fit();
            // Converts view pixels to photo pixels. In the example 2000 / 1080 ≈ 1.85, so a frame
            // at x 270 that is 540 wide becomes x 500 with side 1000.
            float scale = bitmap.getWidth() / image.width();
            int x = Math.max(0, Math.round((frame.left - image.left) * scale));
            int y = Math.max(0, Math.round((frame.top - image.top) * scale));
            // side is trimmed so rounding never reaches past the photo's right or bottom edge.
            int side = Math.min(Math.round(frame.width() * scale), Math.min(bitmap.getWidth() - x, bitmap.getHeight() - y));
            return Bitmap.createBitmap(bitmap, x, y, side, side);
        }
    }
}
