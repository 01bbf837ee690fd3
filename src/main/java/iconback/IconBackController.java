/*
 * createView first restores the previewed picks into the picker, then builds a vertical section
 * with a title and a horizontal list, and finally passes the offered backgrounds from the string
 * array to c_2. The options list is the same one the adapter shows, so rows reflect whatever ends
 * up in it. release drops only the adapter reference; the picker and options stay.
 */
package iconback;

import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.customization.model.iconback.IconBackOption;
import com.android.wallpaper.picker.SectionView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welrovan.os14.launcher.R;

import java.util.ArrayList;
import java.util.List;

import androidx.window.embedding.c_2;
import app.options.SectionOptionStore;
import app.wallpaper.recommend.PickerSection;

/**
 * The icon page's icon-background section: the backgrounds on offer, as fetched (c_2 fills them),
 * and the one shown selected; a tap picks or unpicks one (IconBackAdapter), the picked ones being
 * those previewed (icon_back_name_preview).
 */
public final class IconBackController implements PickerSection {
    public final ArrayList<IconBackOption> options = new ArrayList<>();
    public IconBackOption selectedOption;
    public RecyclerView.Adapter adapter;
    public IconBackPicker picker;

    public IconBackController(FragmentActivity activity) {
        this.picker = new IconBackPicker(activity);
    }

    @Override
    public boolean isAvailable(Context context) {
        return true;
    }

    @Override
    public SectionView createView(Context context) {
        // Reads the current preview value from the content provider; a null result leaves the
        // selection empty.
        String previewed = SectionOptionStore.query(context, picker.uris.getUri("icon_back_name_preview"));
        // Gson rebuilds the picks as a list of IconBackOption from the JSON array that
        // updateSelection writes.
        List<IconBackOption> picked = previewed == null ? null
                : new Gson().fromJson(previewed, new TypeToken<ArrayList<IconBackOption>>() { }.getType());
        // The list is cleared first, so rebuilding the view with two stored picks leaves two
        // entries, not four.
        picker.selectedOptions.clear();
        if (picked != null) {
            picker.selectedOptions.addAll(picked);
        }
        SectionView view = new SectionView(context, null);
        view.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(context);
        title.setText(R.string.icon_back_title);
        view.addView(title);
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        this.adapter = new IconBackAdapter(picker, options);
        list.setAdapter(this.adapter);
        view.addView(list);
        // A fresh offered list is built on every createView, one option per name in
        // icon_back_names.
        ArrayList<IconBackOption> offered = new ArrayList<>();
        for (String name : context.getResources().getStringArray(R.array.icon_back_names)) {
            offered.add(new IconBackOption(name));
        }
        // This runs after the adapter has been created and attached, since c_2 receives this
        // controller.
        new c_2(this, 3).onOptionsLoaded(offered);
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onDetach() {
    }

    @Override
    public void release() {
        // Releasing only clears the adapter; a later createView makes a new one.
        this.adapter = null;
    }
}
