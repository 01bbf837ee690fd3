package app.wallpaper.recommend;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlin.Lazy;

public final class WallpaperColorViewModel extends ViewModel {

    public final Lazy liveData = kotlin.LazyKt.lazy(MutableLiveData::new);
    /**
     * colorStore is kept beside liveData. Both are wrapped in Lazy.
     */
    public final Lazy colorStore = kotlin.LazyKt.lazy(MutableLiveData::new);

    public final MutableLiveData getLiveData() {
        return (MutableLiveData) this.liveData.getValue();
    }

    /** The wallpaper's colours (getLiveData's), which the wallpaper section shares with its syncer. */
    public final MutableLiveData getWallpaperColors() {
        return getLiveData();
    }

}
