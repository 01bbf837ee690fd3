/*
 * Binds a folder icon and its expand layout to a view click by passing both to
 * FolderExpandLayout.handleFolderIconClick. The clicked view is ignored, so the listener behaves
 * the same on any view it is set on.
 */
package com.welrovan.os14.launcher;

import android.view.View;

public final class FolderExpandClickListener implements View.OnClickListener {
    public final FolderExpandLayout expandLayout;
    public final FolderIcon folderIcon;

    public FolderExpandClickListener(FolderExpandLayout folderExpandLayout, FolderIcon folderIcon) {
        this.expandLayout = folderExpandLayout;
        this.folderIcon = folderIcon;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        FolderExpandLayout.handleFolderIconClick(this.expandLayout, this.folderIcon);
    }
}
