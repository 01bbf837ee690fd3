/*
 * Checks the GridOption equality used to find a saved grid in a freshly read list.
 */
package app.callbacks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.android.customization.model.grid.GridOption;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

public class GridOptionTest {
    @Test
    public void theSavedGridIsFoundInAFreshListWhateverIsInUse() {
        GridOption saved = new GridOption("4x5", "normal", true, 5, 4);
        List<GridOption> fresh = Arrays.asList(new GridOption("5x6", "large", true, 6, 5), new GridOption("4x5", "normal", false, 5, 4));
        // The third constructor argument differs between saved and fresh.get(1), yet the predicate
        // matches them and they hash alike.
        assertEquals(fresh.get(1), fresh.stream().filter(new GridOptionEqualsPredicate(saved)).findAny().orElse(null));
        assertEquals(saved.hashCode(), fresh.get(1).hashCode());
        // Swapping the last two numbers breaks equality, so their order counts.
        assertNotEquals(saved, new GridOption("4x5", "normal", true, 4, 5));
    }
}
