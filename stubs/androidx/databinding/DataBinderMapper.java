package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the androidx.databinding runtime (not served on Maven Central): a module's table
 * from layout ids to bindings. The defaults answer "not mine", so a module without bindings
 * overrides nothing.
 */
public abstract class DataBinderMapper {
    /**
     * Concrete here, returning null, 0 or null; in the library these four lookups are abstract.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        return null;
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    public int getLayoutId(String tag) {
        return 0;
    }

    public String convertBrIdToString(int localId) {
        return null;
    }

    /** The mappers of the modules this one depends on, asked after it. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
