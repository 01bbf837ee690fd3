/*
 * RecyclerView holder for a theme item cell. It uses the binding's root as its view and keeps the
 * binding, typed as ViewDataBinding.
 */
package app.themestore.ui;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import viewbinding.ThemeItemLayoutBinding;

public final class ThemeDownloadViewHolder extends RecyclerView.ViewHolder {
    public final ViewDataBinding binding;

    public ThemeDownloadViewHolder(ThemeItemLayoutBinding themeItemLayoutBinding) {
        super(themeItemLayoutBinding.getRoot());
        this.binding = themeItemLayoutBinding;
    }
}
