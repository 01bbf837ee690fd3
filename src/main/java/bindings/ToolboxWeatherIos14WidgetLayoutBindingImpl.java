/*
 * Attaches the inflated toolbox_weather_ios14_widget_layout root to data binding; the constructor
 * forwards bindingComponent and root to ViewDataBinding and caches no child views of its own.
 */
package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** The binding of layout toolbox_weather_ios14_widget_layout: its root, as no screen of this program reads its views. */
public final class ToolboxWeatherIos14WidgetLayoutBindingImpl extends ViewDataBinding {
    public ToolboxWeatherIos14WidgetLayoutBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
