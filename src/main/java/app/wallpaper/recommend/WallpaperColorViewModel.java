package app.wallpaper.recommend;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import common.LazyValue;

public final class WallpaperColorViewModel extends ViewModel {

    public final LazyValue liveData = com.bumptech.glide.g.y(MutableLiveData::new);
    /**
     * colorStore is kept beside liveData. Both are wrapped in LazyValue.
     */
    public final LazyValue colorStore = com.bumptech.glide.g.y(new com.ironsource.mediationsdk.b0_2(1));

    public final MutableLiveData getLiveData() {
        return (MutableLiveData) this.liveData.getValue();
    }

}
