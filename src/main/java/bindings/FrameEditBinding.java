/*
 * Looks up the frame widget editor's container, theme panel, theme list, action button and loading
 * view from one root after ViewDataBinding is built, exposing each as a final field. Unlike most
 * bindings here, its constructor already takes the component first, as the superclass does, and
 * its ids come from its own library's R class.
 */
package bindings;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnorio.lib.framewidget.R;

/** The views of frame_edit, the photo-frame widget editor. */
public final class FrameEditBinding extends ViewDataBinding {
    public final FrameLayout widgetContainer;
    public final View themePanel;
    public final RecyclerView themeRv;
    public final View actionButton;
    public final View loadingView;

    public FrameEditBinding(DataBindingComponent component, View root) {
        super(component, root);
        widgetContainer = root.findViewById(R.id.widget_container);
        themePanel = root.findViewById(R.id.theme_panel);
        themeRv = root.findViewById(R.id.theme_rv);
        actionButton = root.findViewById(R.id.action_button);
        loadingView = root.findViewById(R.id.loading_view);
    }
}
