/*
 * Matches items equal to one fixed GridOption, letting onOptionsLoaded find the view model's saved
 * selection in a freshly loaded option list; the and, negate and or overrides just call
 * Predicate's defaults.
 */
package app.callbacks;

import com.android.customization.model.grid.GridOption;

import java.util.function.Predicate;

public final class GridOptionEqualsPredicate implements Predicate {
    public final GridOption option;

    public GridOptionEqualsPredicate(GridOption gridOption) {
        this.option = gridOption;
    }

    @Override
    public final boolean test(Object candidate) {
        // Any candidate that is not a GridOption throws ClassCastException.
        return ((GridOption) candidate).equals(this.option);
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
