/*
 * Keeps every launchable app that is not hidden in apps, built once in onCreate, and filters that
 * list in refreshList each time the box changes. Apps installed while the page is open therefore
 * do not appear until the page is created again. Two static flags set before start decide whether
 * onCreate launches voice recognition and whether onResume shows the keyboard. A recognized phrase
 * is written into the box and takes the same text-watcher path as typing. While the box is empty,
 * the suggestions and recent apps show instead of results.
 */
package com.example.search;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.welrovan.os14.launcher.R;
import com.welrovan.os14.launcher.hide.HideAppsShowActivity;
import com.welrovan.os14.launcher.hide.HideClickListener;
import com.welrovan.os14.launcher.databinding.SearchBindingImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import app.callbacks2.TaskRunnable2;
import app.launcher.callbacks.MultiTypeCallback;
import searchmodel.SearchAppItem;
import searchui.SearchResultAdapter;
import sitedata.WebsiteItem;
import sites.TopSitesAdapter;
import websites.WebsiteAdapter;

/**
 * The search page: a search box over the installed apps (names containing the typed text), the
 * top sites and websites to open while the box is empty.
 */
public class SearchActivity extends AppCompatActivity {
    public static final Pattern URL_PATTERN = Patterns.WEB_URL;
    /** How the next page opens: with the keyboard shown, with voice input. */
    static boolean sShowKeyboard;
    static boolean sVoiceInput;

    public Context context;
    public SearchBindingImpl binding;
    public List<WebsiteItem> topSites = new ArrayList<>();
    public TopSitesAdapter topSitesAdapter;
    public ArrayList<WebsiteItem> websites = new ArrayList<>();
    final ArrayList<SearchAppItem> apps = new ArrayList<>();
    SearchResultAdapter resultAdapter;

    /** Sets how the search page opens next. */
    public static void prepareSearchPage(Context context, boolean showKeyboard, boolean voiceInput) {
        // onCreate and onResume only read these flags, so every later page opens the same way
        // until they are set again.
        sShowKeyboard = showKeyboard;
        sVoiceInput = voiceInput;
    }

    public static void start(Context context, boolean showKeyboard, boolean voiceInput) {
        prepareSearchPage(context, showKeyboard, voiceInput);
        // NEW_TASK lets a context that is not an activity start the page.
        context.startActivity(new Intent(context, SearchActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        View root = getLayoutInflater().inflate(R.layout.search, null);
        setContentView(root);
        binding = new SearchBindingImpl(root, null);
        resultAdapter = new SearchResultAdapter(this);
        binding.resultList.setLayoutManager(new LinearLayoutManager(this));
        binding.resultList.setAdapter(resultAdapter);
        // The clear icon empties the box and brings the suggestions back.
        binding.clearIcon.setOnClickListener(new HideClickListener(this, 13));
        topSitesAdapter = new TopSitesAdapter();
        binding.topSitesList.setLayoutManager(new LinearLayoutManager(this));
        binding.topSitesList.setAdapter(topSitesAdapter);
        // The top sites saved in files/TopSites.txt ("title,url" a line) show once the page is up.
        binding.topSitesLayout.post(new TaskRunnable2(new MultiTypeCallback(this, 18), 18));
        binding.websiteList.setLayoutManager(new LinearLayoutManager(this));
        binding.websiteList.setAdapter(new WebsiteAdapter(this));
        PackageManager pm = getPackageManager();
        // Matches every activity that declares MAIN with LAUNCHER, the same filter a home screen
        // lists.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // The hidden apps stay out, as they do of the app list (LauncherModel.loadApps).
        ArrayList<String> hidden = HideAppsShowActivity.getHiddenApps(this);
        for (ResolveInfo info : pm.queryIntentActivities(main, 0)) {
            // Hiding goes by package, so every launcher activity of a hidden package is left out.
            if (hidden.contains(info.activityInfo.packageName)) continue;
            // The intent keeps the MAIN action and LAUNCHER category and names the exact
            // component, which the recent list below matches on.
            Intent intent = new Intent(main).setClassName(info.activityInfo.packageName, info.activityInfo.name)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            apps.add(new SearchAppItem(info.loadLabel(pm), info.loadIcon(pm), intent));
        }
        // The apps last launched from the home screen (Launcher.setRecentAppsToSearchPage), newest first.
        for (String name : PreferenceManager.getDefaultSharedPreferences(this).getString("pref_search_recent_apps", "").split(";")) {
            for (SearchAppItem app : apps) {
                // Only apps in the list can match, so hidden or uninstalled apps drop out of the
                // history; a name listed twice adds two rows.
                if (app.intent.getComponent().flattenToString().equals(name)) {
                    // Inflated with the parent but not attached, so the row takes the history
                    // layout's params and is added by hand below.
                    TextView row = (TextView) getLayoutInflater().inflate(android.R.layout.simple_list_item_1, (ViewGroup) binding.historyLayout, false);
                    row.setText(app.title);
                    row.setCompoundDrawablesRelativeWithIntrinsicBounds(app.icon, null, null, null);
                    row.setOnClickListener(v -> startActivity(app.intent));
                    ((ViewGroup) binding.historyLayout).addView(row);
                }
            }
        }
        binding.searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The list follows once the edit is done (TaskRunnable2 17).
                binding.searchEdit.post(new TaskRunnable2(SearchActivity.this, 17));
            }
        });
        if (sVoiceInput) {
            try {
                // Request code 1 is the voice request. Without a recognizer on the device the
                // exception is printed and the page works by typing only.
                startActivityForResult(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The keyboard is asked for only when the box actually took focus, and this happens on
        // every resume while the flag is set.
        if (sShowKeyboard && binding.searchEdit.requestFocus()) {
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showSoftInput(binding.searchEdit, 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returned intent carrying recognizer results fills the box. The first result, the
        // recognizer's most likely, is used, and setting it fires the text watcher.
        ArrayList<String> words = data == null ? null : data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
        if (words != null && !words.isEmpty()) {
            binding.searchEdit.setText(words.get(0));
        }
    }

    /** Lists the apps whose name holds the typed text; an empty box shows the suggestions instead. */
    public void refreshList() {
        // The query is trimmed and lowercased with the root locale, so "  Cam " becomes "cam" and
        // matches "Camera" and "WebCam".
        String query = binding.searchEdit.getText().toString().trim().toLowerCase(Locale.ROOT);
        boolean empty = TextUtils.isEmpty(query);
        binding.clearIcon.setVisibility(empty ? View.GONE : View.VISIBLE);
        binding.suggestionLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
        binding.historyLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
        // Cleared every time, so an empty box leaves no results behind.
        resultAdapter.items.clear();
        if (!empty) {
            for (SearchAppItem app : apps) {
                // A match may sit anywhere in the name: "era" also finds "Camera".
                if (app.title.toString().toLowerCase(Locale.ROOT).contains(query)) {
                    resultAdapter.items.add(app);
                }
            }
        }
        resultAdapter.notifyDataSetChanged();
    }
}
