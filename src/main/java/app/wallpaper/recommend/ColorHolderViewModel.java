package app.wallpaper.recommend;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Holds a MutableLiveData, but has no accessor like the other view models.
 */
public final class ColorHolderViewModel extends ViewModel {
    public final Lazy liveData = LazyKt.lazy(MutableLiveData::new);

}
