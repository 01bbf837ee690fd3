package app.wallpaper.recommend;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class ColorViewModel extends ViewModel {
    /**
     * getLiveData is set to TRUE by ThumbnailColorCallback when the wallpaper color changes.
     */
    public final Lazy liveData = LazyKt.lazy(MutableLiveData::new);

    public final MutableLiveData getLiveData() {
        return (MutableLiveData) this.liveData.getValue();
    }
}
