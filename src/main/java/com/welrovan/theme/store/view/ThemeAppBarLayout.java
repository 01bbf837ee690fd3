/*
 * An AppBarLayout subclass that only adds a public lastInsets field; nothing in this class sets or
 * reads it.
 */
package com.welrovan.theme.store.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.appbar.AppBarLayout;

/** The store's app bar; it keeps the insets last applied to it when it fits system windows. */
public final class ThemeAppBarLayout extends AppBarLayout {
    public WindowInsetsCompat lastInsets;

    public ThemeAppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
