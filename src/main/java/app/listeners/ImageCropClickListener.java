/*
 * Handles clicks for two unrelated screens chosen by kind. Kind 0 opens a color picker for one
 * color slot of the RGB light settings screen, and any other kind starts an external crop of a
 * picked image for the image selector. The target and image are cast according to kind, so a
 * mismatched pairing throws ClassCastException on click. In the crop path the listener writes
 * cropIndex and the item's output path into the selector activity. It then launches the crop app
 * with request code 1000 and leaves the result to that activity.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.View;

import androidx.core.content.FileProvider;

import app.launcher.callbacks.MultiTypeCallback;
import ui.messages.AnalyticsLogger;
import selector.ImageAdapter;

import com.gallery.imageselector.CropBitmapItem;
import com.gallery.imageselector.ImageSelectorActivity;
import com.gallery.imageselector.entry.Image;
import com.liveeffectlib.colorpicker.ColorPickerDialog;
import com.liveeffectlib.rgbLight.RGBLightSettingActivity;

import java.io.File;

public final class ImageCropClickListener implements View.OnClickListener {
    /**
     * For kind 0 this is a slot in colors; for other kinds it is the position in the adapter's
     * list and in cropItems.
     */
    public final int index;
    public final int kind;
    public final Object target;
    public final Object image;

    public ImageCropClickListener(int index, Object target, int kind, Object image) {
        this.kind = kind;
        this.target = target;
        this.index = index;
        this.image = image;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                RGBLightSettingActivity settingActivity = (RGBLightSettingActivity) this.target;
                // The picker starts from the color already stored at this index.
                ColorPickerDialog dialog = new ColorPickerDialog(settingActivity, settingActivity.colors[this.index]);
                dialog.colorListener = new MultiTypeCallback(this, 1);
                dialog.setAlphaSliderVisible(true);
                dialog.setHexInputVisible(false);
                dialog.show();
                return;
            default:
                ImageAdapter adapter = (ImageAdapter) this.target;
                int position = this.index;
                ImageSelectorActivity selectorActivity = adapter.activity;
                selectorActivity.cropIndex = position;
                StringBuilder pathBuilder = new StringBuilder();
                pathBuilder.append(selectorActivity.getExternalCacheDir().getAbsolutePath());
                pathBuilder.append(File.separator);
                pathBuilder.append("temp");
                String directory = pathBuilder.toString();
                // From API 30 the output goes to Download/<package name> on shared storage instead
                // of the app's cache. For position 2 the file is temp2.png in whichever directory
                // is chosen.
                if (Build.VERSION.SDK_INT >= 30) {
                    directory = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Download" + File.separator + selectorActivity.getPackageName();
                }
                String fileName = "temp" + position + ".png";
                ((CropBitmapItem) selectorActivity.cropItems.get(position)).path = directory + File.separator + fileName;
                Image image = (Image) this.image;
                Uri uri = image.uri;
                String imagePath = image.path;
                int cropWidth = selectorActivity.cropWidth;
                int cropHeight = selectorActivity.cropHeight;
                String outputPath = directory + File.separator + fileName;
                File outputDir = new File(directory);
                if (!outputDir.exists()) {
                    outputDir.mkdirs();
                }
                File imageFile = new File(imagePath);
                // A missing source file ends the click with a toast and no crop launch.
                if (!imageFile.exists()) {
                    AnalyticsLogger.makeToast(selectorActivity, 0, "image file not found").show();
                    return;
                }
                if (uri == null) {
                    if (Build.VERSION.SDK_INT >= 24) {
                        uri = FileProvider.getUriForFile(selectorActivity, selectorActivity.getPackageName() + ".provider", imageFile);
                    } else {
                        uri = Uri.fromFile(imageFile);
                    }
                }
                Intent intent = new Intent("com.android.camera.action.CROP");
                // 3 is FLAG_GRANT_READ_URI_PERMISSION | FLAG_GRANT_WRITE_URI_PERMISSION, so the
                // crop app can read the source URI and write the output one.
                intent.addFlags(3);
                intent.setDataAndType(uri, "image/*");
                intent.putExtra("crop", "true");
                // Aspect and output size both come from cropWidth and cropHeight. A 400 by 300
                // setting asks for a 4:3 frame saved at exactly 400 by 300 pixels.
                intent.putExtra("aspectX", cropWidth);
                intent.putExtra("aspectY", cropHeight);
                intent.putExtra("outputX", cropWidth);
                intent.putExtra("outputY", cropHeight);
                intent.putExtra("scale", true);
                // The crop app, in its own process, writes the crop through this app's provider: the
                // grant flags above reach the output as the intent's clip data.
                Uri outputUri = Build.VERSION.SDK_INT >= 24 ? FileProvider.getUriForFile(selectorActivity, selectorActivity.getPackageName() + ".provider", new File(outputPath)) : Uri.fromFile(new File(outputPath));
                intent.putExtra("output", outputUri);
                intent.setClipData(android.content.ClipData.newRawUri("output", outputUri));
                intent.putExtra("outputFormat", "PNG");
                intent.resolveActivity(selectorActivity.getPackageManager());
                try {
                    // If no activity handles the crop action, the launch throws and the catch
                    // shows a toast instead.
                    selectorActivity.startActivityForResult(intent, 1000);
                    return;
                } catch (Exception ignored) {
                    AnalyticsLogger.makeToast(selectorActivity, 1, "No app found").show();
                    return;
                }
        }
    }
}
