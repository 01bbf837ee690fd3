/*
 * One holder type for two kinds of row. The View constructor finds the main_title label for text
 * rows, and the binding constructor keeps the binding for cells. Each constructor leaves the other
 * field null, so callers must check the view type first.
 */
package app.themestore.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.os14.launcher.R;

import viewbinding.ThemeItemLayoutBinding;

public final class ThemeViewHolder extends RecyclerView.ViewHolder {
    public ThemeItemLayoutBinding binding;
    public TextView label;

    public ThemeViewHolder(View view) {
        super(view);
        this.label = view.findViewById(R.id.main_title);
    }

    public ThemeViewHolder(ThemeItemLayoutBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
