package app.themestore.ui;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import viewbinding.ThemeLatestViewItemBinding;

/**
 * Holds a ThemeLatestViewItemBinding, whose root view is used as the item view.
 */
public final class MineBindingViewHolder extends RecyclerView.ViewHolder {
    public final ViewDataBinding binding;

    public MineBindingViewHolder(ThemeLatestViewItemBinding themeLatestViewItemBinding) {
        super(themeLatestViewItemBinding.getRoot());
        this.binding = themeLatestViewItemBinding;
    }
}
