/*
 * A binding that looks up every view of the search layout once, by id, in its constructor and
 * exposes them as final fields. The filter area holds five flow layouts of labels: style, shape,
 * colour, life and other. Each group has a title except colour. Callers reach the query box, the
 * buttons, the label groups and the result list through these fields instead of searching the view
 * tree again.
 */
package databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.os14.launcher.R;
import com.welrovan.theme.store.util.FlowLayout;

/** The views of search_bar: the query box, the label groups shown while it is empty, the results. */
public final class SearchBarBinding extends ViewDataBinding {
    public final View backButton;
    public final View clearButton;
    public final EditText searchEdit;
    public final View popFilterContainer;
    public final FlowLayout popFilterStyleFl;
    public final FlowLayout popFilterShapeFl;
    public final FlowLayout popFilterColorFl;
    public final FlowLayout popFilterLifeFl;
    public final FlowLayout popFilterOtherFl;
    public final TextView popFilterStyleTitle;
    public final TextView popFilterShapeTitle;
    public final TextView popFilterLifeTitle;
    public final TextView popFilterOtherTitle;
    public final RecyclerView resultList;

    public SearchBarBinding(View root, DataBindingComponent component) {
        super(component, root);
        // findViewById returns null for an id that is not under root, and such a null is stored as
        // is in the final field.
        backButton = root.findViewById(R.id.back_button);
        clearButton = root.findViewById(R.id.clear_button);
        searchEdit = root.findViewById(R.id.search_edit);
        popFilterContainer = root.findViewById(R.id.pop_filter_container);
        popFilterStyleFl = root.findViewById(R.id.pop_filter_style_fl);
        popFilterShapeFl = root.findViewById(R.id.pop_filter_shape_fl);
        popFilterColorFl = root.findViewById(R.id.pop_filter_color_fl);
        popFilterLifeFl = root.findViewById(R.id.pop_filter_life_fl);
        popFilterOtherFl = root.findViewById(R.id.pop_filter_other_fl);
        popFilterStyleTitle = root.findViewById(R.id.pop_filter_style_title);
        popFilterShapeTitle = root.findViewById(R.id.pop_filter_shape_title);
        popFilterLifeTitle = root.findViewById(R.id.pop_filter_life_title);
        popFilterOtherTitle = root.findViewById(R.id.pop_filter_other_title);
        // Every lookup searches from root on its own, so the order of these calls does not matter.
        resultList = root.findViewById(R.id.result_list);
    }
}
