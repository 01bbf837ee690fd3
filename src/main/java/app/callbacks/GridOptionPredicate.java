/*
 * Fallback filter used by onOptionsLoaded when the saved grid option is not in the loaded list: it
 * accepts an option whose boolean field b is set, and a match found by findAny becomes the
 * selection.
 */
package app.callbacks;

import com.android.customization.model.grid.GridOption;

import java.util.function.Predicate;

public final class GridOptionPredicate implements Predicate {
    public final WallpaperGridFragment fragment;

    public GridOptionPredicate(WallpaperGridFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean test(Object candidate) {
        GridOption gridOption = (GridOption) candidate;
        this.fragment.getClass();
        return gridOption.b;
    }

    public final Predicate and(Predicate predicate) {
        return Predicate.super.and(predicate);
    }

    public final Predicate negate() {
        return Predicate.super.negate();
    }

    public final Predicate or(Predicate predicate) {
        return Predicate.super.or(predicate);
    }
}
