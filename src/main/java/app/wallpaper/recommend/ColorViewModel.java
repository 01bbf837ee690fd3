package app.wallpaper.recommend;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import common.LazyValue;

public final class ColorViewModel extends ViewModel {
    /**
     * getLiveData is set to TRUE by ThumbnailColorCallback when the wallpaper color changes.
     */
    public final LazyValue liveData = com.bumptech.glide.g.y(MutableLiveData::new);

    public final MutableLiveData getLiveData() {
        return (MutableLiveData) this.liveData.getValue();
    }
}
