/*
 * Holds one lazily created MutableLiveData that lives as long as this ViewModel.
 */
package app.wallpaper.recommend;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlin.Lazy;

public final class ColorHolderViewModel extends ViewModel {
    public final Lazy liveData = kotlin.LazyKt.lazy(MutableLiveData::new);

}
