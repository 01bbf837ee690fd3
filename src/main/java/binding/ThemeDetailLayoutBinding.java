/*
 * Finds the theme detail screen's preview image, name text, download button and list of further
 * themes once, after ViewDataBinding is set up, and keeps them as final fields. Each lookup
 * searches the whole root tree.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.liveeffectlib.views.DownloadProgressButton;
import com.welrovan.os14.launcher.R;

/** The views of theme_detail_layout: the theme's preview and name, its download button, more themes. */
public final class ThemeDetailLayoutBinding extends ViewDataBinding {
    public final ImageView preview;
    public final TextView themeName;
    public final DownloadProgressButton downloadButton;
    /**
     * Only found here: no layout manager or adapter is set on it in this class, so the screen
     * using the binding supplies both before it can show rows.
     */
    public final RecyclerView themeList;

    public ThemeDetailLayoutBinding(View root, DataBindingComponent component) {
        super(component, root);
        preview = root.findViewById(R.id.preview);
        themeName = root.findViewById(R.id.theme_name);
        downloadButton = root.findViewById(R.id.download_button);
        themeList = root.findViewById(R.id.theme_list);
    }
}
