package androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the androidx.databinding runtime (not served on Maven Central): the base of the
 * app's hand-written bindings, which hold the views of their layout by id.
 */
public abstract class ViewDataBinding {
    protected final DataBindingComponent mBindingComponent;
    private final View mRoot;

    /**
     * Takes no local field count, unlike the library's constructor, and keeps no pending bindings.
     */
    protected ViewDataBinding(DataBindingComponent bindingComponent, View root) {
        mBindingComponent = bindingComponent;
        mRoot = root;
    }

    public View getRoot() {
        return mRoot;
    }

    // Public here: IconEditBottomSheet calls it from outside the bindings' hierarchy.
    public static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent, bindingComponent);
    }
}
