package iconback;

import androidx.recyclerview.widget.RecyclerView;

import com.android.customization.model.iconback.IconBackOption;

import java.util.ArrayList;

/** The icon backgrounds on offer, as fetched, and the one shown selected. */
public final class IconBackController {
    public final ArrayList<IconBackOption> options = new ArrayList<>();
    public IconBackOption selectedOption;
    public RecyclerView.Adapter adapter;
}
