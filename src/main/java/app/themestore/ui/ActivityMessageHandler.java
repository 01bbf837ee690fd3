/*
 * Applies background results to the screen for one of two activities, chosen by mode. Mode 0
 * treats the host as the theme tab activity and, for message 7, swaps between the result list and
 * the empty view. Any other mode treats the host as the feedback activity: code 100 records the
 * sent text as a new entry and resets the form, 200 keeps the text as a cached draft, and 300 adds
 * loaded history records. The host's type must match the mode, or the cast throws
 * ClassCastException.
 */
package app.themestore.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.example.feedback_client.MainActivity;
import com.welrovan.os14.launcher.R;
import com.welrovan.theme.store.NewThemeTabActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

import feedback.FeedbackRecord;
import toast.ToastUtil;

public final class ActivityMessageHandler extends Handler {
    /**
     * 0 selects the theme tab branch; every other value selects the feedback branch.
     */
    public final int mode;
    public final AppCompatActivity host;

    public ActivityMessageHandler(AppCompatActivity host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (mode) {
            case 0:
                NewThemeTabActivity newThemeTabActivity = (NewThemeTabActivity) host;

                if (msg.what == 7) {
                    // An empty filtered list hides the list and shows the empty view; otherwise
                    // the reverse, and the adapter, if already created, is told to redraw.
                    if (newThemeTabActivity.filteredThemes.size() == 0) {
                        newThemeTabActivity.resultList.setVisibility(View.GONE);
                        newThemeTabActivity.emptyView.setVisibility(View.VISIBLE);
                    } else {
                        newThemeTabActivity.resultList.setVisibility(View.VISIBLE);
                        newThemeTabActivity.emptyView.setVisibility(View.GONE);

                        if (newThemeTabActivity.resultAdapter != null) {
                            newThemeTabActivity.resultAdapter.notifyDataSetChanged();
                        }
                    }
                }
                break;
            default:
                MainActivity mainActivity = (MainActivity) host;

                switch (msg.what) {
                    case 100:
                        mainActivity.progressDialog.cancel();
                        mainActivity.feedbackTypeGroup.clearCheck();
                        ToastUtil.makeToast(mainActivity, 0, mainActivity.getResources().getString(R.string.submitSuccess)).show();
                        // The timestamp is device local time in year-month-day hour:minute:second
                        // form.
                        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        mainActivity.lastRecord = new FeedbackRecord();
                        mainActivity.lastRecord.time = df.format(new Date());
                        mainActivity.lastRecord.content = mainActivity.content;
                        mainActivity.lastRecord.type = 0;
                        mainActivity.lastRecord.fromUser = true;
                        // Inserting at index 0 puts the newest entry first in the list the adapter
                        // shows.
                        mainActivity.records.add(0, mainActivity.lastRecord);
                        // Empties the cached draft; commit writes it synchronously before the form
                        // is reset.
                        mainActivity.prefsEditor.putString("content_cache", "");
                        mainActivity.prefsEditor.commit();
                        mainActivity.contentInput.setText("");
                        // Returns the screen to the history view, with the new-feedback control
                        // clickable again.
                        mainActivity.titleText.setText(mainActivity.getResources().getString(R.string.newFeedback));
                        mainActivity.editPanel.setVisibility(View.GONE);
                        mainActivity.historyPanel.setVisibility(View.VISIBLE);
                        mainActivity.newFeedbackView.setClickable(true);
                        mainActivity.recordAdapter.notifyDataSetChanged();
                        break;
                    case 200:
                        mainActivity.progressDialog.cancel();
                        ToastUtil.makeToast(mainActivity, 0, mainActivity.getResources().getString(R.string.submitError)).show();
                        // Stores the unsent text under content_cache, the same key that a
                        // successful send empties.
                        mainActivity.prefsEditor.putString("content_cache", mainActivity.content);
                        mainActivity.prefsEditor.commit();
                        break;
                    case 300:
                        // A null or empty response skips parsing; the adapter is still notified,
                        // so the list redraws with whatever records it already holds.
                        if (mainActivity.recordsResponse != null && !mainActivity.recordsResponse.equals("")) {
                            mainActivity.records.addAll(com.bumptech.glide.f.parseFeedbackRecords(mainActivity.recordsResponse));
                        }
                        mainActivity.recordAdapter.notifyDataSetChanged();
                        // A history read is shown as after a send: New feedback then opens the form.
                        if (!mainActivity.records.isEmpty()) {
                            mainActivity.editPanel.setVisibility(View.GONE);
                            mainActivity.historyPanel.setVisibility(View.VISIBLE);
                            mainActivity.newFeedbackView.setClickable(true);
                        }
                        break;
                }

                // Only this branch passes the message on to Handler's own handleMessage; mode 0
                // does not.
                super.handleMessage(msg);
                break;
        }
    }
}
