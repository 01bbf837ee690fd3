/*
 * Filters by runtime type. Type 0 keeps wallpaper sources that are a CollectionWallpaperSource,
 * and any other type keeps picker sections that are a WallpaperSectionController.
 */
package com.android.wallpaper.module;

import com.android.wallpaper.model.WallpaperSectionController;

import app.wallpaper.recommend.CollectionWallpaperSource;
import app.wallpaper.recommend.PickerSection;
import app.wallpaper.recommend.WallpaperSource;

import java.util.function.Predicate;

public final class TypeFilterPredicate implements Predicate {
    public final int type;

    public TypeFilterPredicate(int i) {
        this.type = i;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        switch (type) {
            case 0:
                // An element of the wrong type makes the cast throw ClassCastException. Null
                // passes the cast but fails instanceof, so the result is false.
                return ((WallpaperSource) obj) instanceof CollectionWallpaperSource;
            default:
                return ((PickerSection) obj) instanceof WallpaperSectionController;
        }
    }

    @Override // java.util.function.Predicate
    public final Predicate and(Predicate predicate) {
        switch (type) {
            default:
                return Predicate.super.and(predicate);
        }
    }

    @Override // java.util.function.Predicate
    public final Predicate negate() {
        switch (type) {
            default:
                return Predicate.super.negate();
        }
    }

    @Override // java.util.function.Predicate
    public final Predicate or(Predicate predicate) {
        switch (type) {
            default:
                return Predicate.super.or(predicate);
        }
    }
}
