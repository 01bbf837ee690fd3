/*
 * Replaces the adapter's shared item list with each frame list it receives. onResult and onUpgrade
 * do the same full replace, so whichever list arrives later is the one shown.
 */
package frame;

import android.app.Activity;

import com.dalnorio.lib.framewidget.FrameWidgetBean;
import com.lib.request.Request;

import java.util.ArrayList;

/** Puts the served frame list, cached first and then fresh, into the editor's frame row. */
public final class FrameConfigCallback implements Request.Callback<FrameWidgetBean> {

    private final Activity activity;
    private final FrameAdapter adapter;

    public FrameConfigCallback(Activity activity, FrameAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onResult(ArrayList<FrameWidgetBean> nodes) {
        // The lists may arrive off the main thread, and RecyclerView data and notifications must
        // change on the UI thread.
        activity.runOnUiThread(() -> {
            // The list is cleared before the new entries are added, so fresh results replace the
            // cached ones instead of being appended to them.
            adapter.items.clear();
            adapter.items.addAll(nodes);
            adapter.notifyDataSetChanged();
        });
    }

    @Override
    public void onUpgrade(ArrayList<FrameWidgetBean> nodes) {
        // An upgrade is handled exactly like a first result.
        onResult(nodes);
    }

    @Override
    public void onFail(Throwable t) {
    }
}
