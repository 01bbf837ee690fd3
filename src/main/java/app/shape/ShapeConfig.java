/*
 * Fixes the store key to icon_shape_name. getInstance hands out the single PreviewManager, so
 * every caller shares one store and one preview flag.
 */
package app.shape;

import android.content.Context;

import app.options.SectionOptionStore;
import app.preview.PreviewManager;

/** The icon shape setting (icon_shape_name); one shared instance, the preview rows' manager. */
public class ShapeConfig extends SectionOptionStore {
    protected ShapeConfig(Context context) {
        super(context, "icon_shape_name");
    }

    public static ShapeConfig getInstance(Context context) {
        return PreviewManager.getInstance(context);
    }
}
