/*
 * Before the shape choice rows are built, createView loads the outline settings as JSON from the
 * theme settings provider, trying the preview row first and then the committed row. That value
 * becomes strokeOption, which is shared with a ShapeStyleEditor. The parent view is then extended
 * with a switch whose listener works through that editor, so the switch opens on the outline the
 * preview last showed.
 */
package app.shape;

import android.content.Context;
import android.widget.Switch;

import app.listeners.SettingToggleListener;
import app.options.ChoiceSection;
import app.options.SectionOptionStore;
import app.store.StrokeStore;
import app.stroke.StrokeConfig;
import com.android.customization.model.stroke.IconStrokeOption;
import com.android.wallpaper.picker.SectionView;
import com.google.gson.Gson;
import com.welrovan.os14.launcher.R;

import shape.ShapeStyleEditor;

/**
 * The icon page's icon shape choice (committed through ShapeConfig) and the outline drawn round the
 * shape: the one being previewed (icon_stroke_name_preview, as the icon-edit sheet leaves it), else
 * the one in use; its switch strokes the shape or not.
 */
public class ShapeProvider extends ChoiceSection {
    public IconStrokeOption strokeOption;

    public ShapeProvider(ShapeConfig config) {
        super(config, R.array.icon_shape_names, R.string.icon_shape_title);
    }

    @Override
    public SectionView createView(Context context) {
        StrokeStore store = StrokeConfig.getInstance(context).store;
        String json = SectionOptionStore.query(context, store.uriProvider.getUri("icon_stroke_name_preview"));
        // The committed row is read only when the preview row is absent or has no value.
        if (json == null) {
            json = SectionOptionStore.query(context, store.uriProvider.getUri("icon_stroke_name"));
        }
        // Missing text, or JSON that Gson turns into null, falls back to a default
        // IconStrokeOption, so strokeOption is never null after this step.
        strokeOption = json != null ? new Gson().fromJson(json, IconStrokeOption.class) : null;
        if (strokeOption == null) {
            strokeOption = new IconStrokeOption();
        }
        // The parent view is built first, so the outline switch is appended after whatever that
        // view already holds.
        SectionView view = super.createView(context);
        // The outline's switch (SettingToggleListener's shape case): the editor changes the outline
        // the page's Apply commits and previews it at once.
        ShapeStyleEditor editor = new ShapeStyleEditor(context);
        // The editor gets the same object as strokeOption, so changes it makes to its style are
        // visible through this field.
        editor.style = strokeOption;
        Switch stroke = new Switch(context);
        stroke.setText(R.string.icon_stroke_title);
        // The checked state is set before the listener is attached, so opening the page writes
        // nothing.
        stroke.setChecked(strokeOption.strokeShape);
        stroke.setOnCheckedChangeListener(new SettingToggleListener(editor, 3));
        view.addView(stroke);
        return view;
    }
}
