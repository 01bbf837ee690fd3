/*
 * Builds the sheet's view in code: a spinner, a horizontal row of style cards read live from
 * beans, and a Remove row. WidgetListUpdateRunnable is handed beans, this fragment, the row and
 * the spinner once the row is posted, and the adapter's count follows whatever beans then holds. A
 * tap on a card calls back into the ComposeWidgetView the sheet was opened for, so every action
 * here needs that view.
 */
package com.welrovan.os14.launcher.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.welrovan.os14.launcher.WidgetListUpdateRunnable;

import java.util.ArrayList;

/**
 * The compose widget's sheet: its styles in a row; a tap applies one, the photo style then asks for a photo.
 */
public final class ComposeWidgetBottomDialogFragment extends BottomSheetDialogFragment {
    private final ComposeWidgetView composeWidgetView;
    /**
     * Shared with the adapter below; it starts empty, so the row has no cards until something adds
     * to it.
     */
    final ArrayList<ComposeWidgetBean> beans = new ArrayList<>();

    /**
     * The framework rebuilds a fragment through this public no-argument constructor, which leaves
     * it without a widget.
     */
    public ComposeWidgetBottomDialogFragment() {
        this(null);
    }

    ComposeWidgetBottomDialogFragment(ComposeWidgetView view) {
        composeWidgetView = view;
    }

    public ComposeWidgetView getComposeWidgetView() {
        return composeWidgetView;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A sheet brought back without its widget has nothing to style.
        if (composeWidgetView == null) dismissAllowingStateLoss();
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        ProgressBar loading = new ProgressBar(getContext());
        root.addView(loading);
        RecyclerView list = new RecyclerView(getContext());
        list.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                TextView item = new TextView(parent.getContext());
                // 16 dp in pixels: at density 2.0 the padding is 32 px on each side.
                int pad = (int) (parent.getResources().getDisplayMetrics().density * 16);
                item.setPadding(pad, pad, pad, pad);
                return new RecyclerView.ViewHolder(item) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ComposeWidgetBean bean = beans.get(position);
                TextView item = (TextView) holder.itemView;
                item.setText(bean.name);
                // A photo card is plain grey; any other shows its colour made opaque, so
                // 0xE0202020 paints as 0xFF202020.
                item.setBackgroundColor(bean.photo ? 0xFF9E9E9E : bean.color | 0xFF000000);
                // Only the lowest (blue) byte picks the text colour: light's 0xF5 is over 0x80 and
                // gets dark text, while dark's 0x20 and the photo style's 0x00 get white.
                item.setTextColor((bean.color & 0xFF) > 0x80 ? 0xFF202020 : 0xFFFFFFFF);
                item.setOnClickListener(v -> {
                    // The style is applied and saved first; only then does the photo style ask the
                    // gallery, so the widget already shows any earlier saved photo while it waits.
                    composeWidgetView.apply(bean);
                    if (bean.photo) composeWidgetView.configGallery();
                    dismiss();
                });
            }

            @Override
            public int getItemCount() {
                return beans.size();
            }
        });
        root.addView(list);
        // The widget's long press is this sheet, not a pick-up: it is removed from here, as Remove takes an icon.
        TextView remove = new TextView(getContext());
        remove.setText(com.welrovan.os14.launcher.R.string.drop_target_remove);
        remove.setGravity(android.view.Gravity.CENTER);
        remove.setMinHeight((int) (getResources().getDisplayMetrics().density * 48));
        remove.setOnClickListener(v -> {
            ((ViewGroup) composeWidgetView.getParent()).removeView(composeWidgetView);
            com.welrovan.os14.launcher.LauncherModel.deleteItemFromDatabase(getContext(), composeWidgetView.info);
            dismiss();
        });
        root.addView(remove);
        // The list fills once the sheet is up: the built-in styles, then the extra ones (none are served).
        list.post(new WidgetListUpdateRunnable(beans, this, new ArrayList<ComposeWidgetBean>(), list, loading, 1));
        return root;
    }
}
