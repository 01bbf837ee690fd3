/*
 * Maps layout ids and root tags to the binding classes of two layouts, and maps tags back to
 * layout ids.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welrovan.os14.launcher.R;

/** The mapper of this package's bindings: the theme preview's and the store search's layouts. */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // A binding is created only when both the layout id and the root's tag match. Any other
        // combination falls through to null.
        if (layoutId == R.layout.theme_preview && "layout/theme_preview_0".equals(view.getTag())) {
            return new ThemePreviewBinding(view, bindingComponent);
        }
        if (layoutId == R.layout.search_bar && "layout/search_bar_0".equals(view.getTag())) {
            return new SearchBarBinding(view, bindingComponent);
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // The reverse lookup from tag to layout id. An unknown or null tag gives 0.
        return "layout/theme_preview_0".equals(tag) ? R.layout.theme_preview
                : "layout/search_bar_0".equals(tag) ? R.layout.search_bar : 0;
    }
}
