/*
 * Exposes TransformSetImageView's progress as a Float property named progress, so property
 * animators can read the field and drive setProgress.
 */
package app.themestore.ui;

import android.util.Property;

import com.welrovan.theme.store.TransformSetImageView;

public final class ProgressProperty extends Property {
    public ProgressProperty() {
        super(Float.class, "progress");
    }

    @Override
    public Object get(Object object) {
        return ((TransformSetImageView) object).progress;
    }

    @Override
    public void set(Object object, Object value) {
        ((TransformSetImageView) object).setProgress((Float) value);
    }
}
