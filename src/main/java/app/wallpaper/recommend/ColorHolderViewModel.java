package app.wallpaper.recommend;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import common.LazyValue;

/**
 * Holds a MutableLiveData, but has no accessor like the other view models.
 */
public final class ColorHolderViewModel extends ViewModel {
    public final LazyValue liveData = com.bumptech.glide.g.y(MutableLiveData::new);

}
