/*
 * onCreate builds the whole screen in code, restores the draft and starts loadHistory. submit and
 * loadHistory each run one blocking OkHttp call on a new thread. The thread touches no views: it
 * stores what it learns in fields such as recordsResponse and reports only by a message code to
 * handler. The edit and history panels share the screen and are switched by visibility, and
 * tapping the title brings the edit panel back.
 */
package com.example.feedback_client;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.welrovan.os14.launcher.R;

import java.util.ArrayList;

import app.themestore.ui.ActivityMessageHandler;
import feedback.FeedbackRecord;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The feedback screen: a form (a type and the text, the draft kept as "content_cache") that is
 * posted to the feedback server, and the history of sent feedback. The server's answers go to
 * handler as messages: 100 sent, 200 failed, 300 history read (recordsResponse).
 */
public final class MainActivity extends AppCompatActivity {
    public static final String URL = "https://feedback.example/feedback.php";
    public static final String RECORDS_URL = "https://feedback.example/records.php";
    public ProgressDialog progressDialog;
    public RadioGroup feedbackTypeGroup;
    public EditText contentInput;
    public TextView titleText;
    public View editPanel;
    public View historyPanel;
    public View newFeedbackView;
    /** Opens the answers to common questions (HideClickListener 12). */
    public TextView faqView;
    public final ArrayList<FeedbackRecord> records = new ArrayList<>();
    public ArrayAdapter<FeedbackRecord> recordAdapter;
    public FeedbackRecord lastRecord;
    public String content;
    public String recordsResponse;
    public SharedPreferences.Editor prefsEditor;
    public Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new ActivityMessageHandler(this, 1);
        SharedPreferences prefs = getSharedPreferences("feedback_pref", 0);
        prefsEditor = prefs.edit();
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        titleText = new TextView(this);
        titleText.setText(R.string.newFeedback);
        LinearLayout edit = new LinearLayout(this);
        edit.setOrientation(LinearLayout.VERTICAL);
        feedbackTypeGroup = new RadioGroup(this);
        // The two types are added in order, so a button's child index is the type sent: 0 for
        // problem, 1 for suggestion.
        for (int type : new int[]{R.string.feedback_type_problem, R.string.feedback_type_suggestion}) {
            RadioButton button = new RadioButton(this);
            button.setText(type);
            button.setMinHeight((int) (48 * getResources().getDisplayMetrics().density));
            // RadioGroup gives each added button that has no id a generated one, which
            // getCheckedRadioButtonId relies on.
            feedbackTypeGroup.addView(button);
        }
        contentInput = new EditText(this);
        // With an id the typed text is kept over a rotation.
        contentInput.setId(android.R.id.edit);
        // The draft is read back from content_cache, and the box is empty when none was kept.
        contentInput.setText(prefs.getString("content_cache", ""));
        contentInput.setHint(R.string.feedback_hint);
        Button submit = new Button(this);
        submit.setText(R.string.feedback_submit);
        submit.setOnClickListener(v -> submit());
        edit.addView(feedbackTypeGroup);
        edit.addView(contentInput);
        edit.addView(submit);
        editPanel = edit;
        ListView history = new ListView(this);
        // The adapter shows the records list itself, so filling records and calling
        // notifyDataSetChanged updates the history. Each row reads the time, a line break, then
        // the content.
        recordAdapter = new ArrayAdapter<FeedbackRecord>(this, android.R.layout.simple_list_item_1, records) {
            @Override
            public View getView(int position, View convertView, android.view.ViewGroup parent) {
                TextView row = (TextView) super.getView(position, convertView, parent);
                FeedbackRecord record = getItem(position);
                row.setText(record.time + "\n" + record.content);
                return row;
            }
        };
        history.setAdapter(recordAdapter);
        historyPanel = history;
        // The screen opens on the form; the history stays hidden until it is shown.
        historyPanel.setVisibility(View.GONE);
        newFeedbackView = titleText;
        newFeedbackView.setOnClickListener(v -> {
            editPanel.setVisibility(View.VISIBLE);
            historyPanel.setVisibility(View.GONE);
        });
        faqView = new TextView(this);
        faqView.setText(R.string.feedback_faq_title);
        faqView.setOnClickListener(new com.welrovan.os14.launcher.hide.HideClickListener(this, 12));
        // Both stand a finger high (48 dp).
        for (TextView link : new TextView[]{titleText, faqView}) {
            link.setMinHeight((int) (48 * getResources().getDisplayMetrics().density));
            link.setGravity(android.view.Gravity.CENTER_VERTICAL);
        }
        root.addView(titleText);
        root.addView(faqView);
        root.addView(editPanel);
        // A height of zero with weight 1 lets the history take whatever height is left below the
        // form.
        root.addView(historyPanel, new LinearLayout.LayoutParams(-1, 0, 1));
        setContentView(root);
        // Runs on every creation, a rotation included.
        loadHistory();
    }

    /** Reads the sent feedback and its answers off the main thread; handler hears 300. */
    public void loadHistory() {
        new Thread(() -> {
            try (Response response = client().newCall(new Request.Builder()
                    .url(RECORDS_URL + "?package=" + getPackageName()).build()).execute()) {
                // Only a 2xx reply keeps its body; any other status or an exception leaves
                // recordsResponse null. 300 is sent in every case, so whatever reads it must
                // expect null.
                recordsResponse = response.isSuccessful() ? response.body().string() : null;
            } catch (Exception e) {
                recordsResponse = null;
            }
            handler.sendEmptyMessage(300);
        }).start();
    }

    /** Requests go to the "server_url" setting's server when it is set. */
    private OkHttpClient client() {
        // Each call builds a fresh client carrying the interceptor.
        return new OkHttpClient.Builder().addInterceptor(new com.lib.request.interceptor.ServerInterceptor(this)).build();
    }

    /** Posts the form off the main thread; handler hears 100 when the server took it, else 200. */
    public void submit() {
        content = contentInput.getText().toString();
        // Blank or whitespace-only text sends nothing and shows no dialog.
        if (content.trim().isEmpty()) {
            return;
        }
        // An indeterminate dialog with no title or message.
        progressDialog = ProgressDialog.show(this, null, null, true);
        // With no button checked the id is -1 and findViewById gives null. indexOfChild then gives
        // -1, which max turns into 0, the first type.
        int type = feedbackTypeGroup.indexOfChild(feedbackTypeGroup.findViewById(feedbackTypeGroup.getCheckedRadioButtonId()));
        FormBody form = new FormBody.Builder().add("type", String.valueOf(Math.max(0, type)))
                .add("content", content).add("package", getPackageName()).build();
        new Thread(() -> {
            boolean sent;
            try (Response response = client().newCall(new Request.Builder().url(URL).post(form).build()).execute()) {
                // isSuccessful is true for any 2xx status; other statuses and network exceptions
                // both count as failure (200).
                sent = response.isSuccessful();
            } catch (Exception e) {
                sent = false;
            }
            handler.sendEmptyMessage(sent ? 100 : 200);
        }).start();
    }
}
