/*
 * Forwards both the first list and any upgraded list of marks into the holder's live data; a
 * failure posts nothing.
 */
package app.iconpicker;

import com.android.customization.model.decorator.IconMarkBean;
import com.lib.request.Request;

import java.util.ArrayList;

import androidx.lifecycle.MutableLiveData;

import app.wallpaper.recommend.ColorHolderViewModel;

/** Hands the fetched themed-icon marks (cached ones first, then any newer) to the icon page's holder. */
public final class ThemedIconCallback implements Request.Callback<IconMarkBean> {
    public final ColorHolderViewModel holder;

    public ThemedIconCallback(ColorHolderViewModel holder) {
        this.holder = holder;
    }

    /**
     * postValue works from any thread, so results arriving off the main thread still reach
     * observers; holder.liveData must already hold a MutableLiveData, or this throws.
     */
    @Override
    public void onResult(ArrayList<IconMarkBean> nodes) {
        ((MutableLiveData) holder.liveData.getValue()).postValue(nodes);
    }

    @Override
    public void onUpgrade(ArrayList<IconMarkBean> nodes) {
        onResult(nodes);
    }

    // A failed fetch keeps what the holder has.
    @Override
    public void onFail(Throwable t) {
    }
}
