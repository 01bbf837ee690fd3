/*
 * Creates any ViewModel class through its no-argument constructor, by reflection.
 */
package model;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/** Makes the picker's plain view models. */
public final class ModelFactory implements ViewModelProvider.Factory {
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        try {
            return modelClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            // A missing or inaccessible no-argument constructor, or one that throws, comes out as
            // IllegalArgumentException carrying the cause.
            throw new IllegalArgumentException(e);
        }
    }
}
