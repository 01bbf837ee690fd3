/*
 * Home-screen search widget that inflates its layout, wires click handlers to the search,
 * settings, voice and icon views, and redraws itself from stored search-bar settings.
 * updateSearchBarStyle reads background, colour and logo from SettingData and shows at most one of
 * four layouts: picture, date-and-logo, three-icon holder or plain bar. The constructor and
 * preference changes both call it. For the date styles 3 and 4, attaching posts refreshTask and
 * registers a date/time receiver whose onTimeChange calls updateDateText; detaching unregisters
 * the receiver, removes queued refreshTask posts and drops the preference listener.
 */
package app.search;

import android.app.SearchManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import app.launcher.callbacks.MultiTypeCallback;
import app.click.ActionClickListener;
import app.click.ActionClickListener2;
import app.click.ActionClickListener3;
import app.click.ClickDispatcher;
import app.click.SearchIconOneClickListener;

import com.android.billingclient.api.a0_2;
import com.android.billingclient.api.c_2;
import com.android.wallpaper.module.ImageLoadHandler;
import com.example.search.view.RippleView;
import com.welrovan.os14.launcher.Launcher;
import com.welrovan.os14.launcher.LauncherKKWidgetHostView;
import com.welrovan.os14.launcher.Utilities;
import com.welrovan.os14.launcher.setting.SearchDrawable;
import com.welrovan.os14.launcher.setting.data.SettingData;
import com.welrovan.os14.widget.search.SearchPictureView;
import com.weather.widget.CustomInspectLiuDigitalClock;
import com.weather.widget.DateTimeReceiver;

import clockwidget.TimeChangeListener;

import java.util.Calendar;

public final class SearchWidgetView extends LauncherKKWidgetHostView implements SharedPreferences.OnSharedPreferenceChangeListener, TimeChangeListener {

    public static final int DEFAULT_STATE = 0;

    /**
     * Guards registerDateTimeReceiver and onDetachedFromWindow, so the receiver is registered at
     * most once and unregistered only while registered.
     */
    public boolean receiverRegistered;
    /**
     * Style code: 3 and 4 are the date styles, 5 the three-icon holder, 6 and 7 the picture, any
     * other value the plain bar. It is forced to 0 when this widget's stored preference is
     * google_style.
     */
    public int searchBarBackground;
    /**
     * ARGB colour applied to the date, clock and weather texts and used as the tint for logos
     * other than 0 and 2 in style 5.
     */
    public int searchBarColor;
    /**
     * Index into iconResIds and altIconResIds; logos 2 and 3 also narrow the date-style root, and
     * logo 4 gives the plain bar a fixed left icon.
     */
    public int searchBarLogo;
    public final SearchPictureView searchPicture;
    public final View searchBar, logoContainer, searchBarHolder, searchBarRoot;
    // The root's width in the layout, which the other logos keep.
    private final int rootWidth;
    public final ImageView leftIcon, centerIcon, searchIconOne, searchIconTwo, searchIconThree;
    public final View voiceButton;
    public final TextView dateText; //日期TextView
    public final TextView clockText;
    public final CustomInspectLiuDigitalClock weatherClock;
    public final Handler handler;
    public final a0_2 refreshTask;
    /**
     * Constructed with this view as its target; per onTimeChange it reports date, time and
     * time-zone changes back here.
     */
    public final DateTimeReceiver dateTimeReceiver = new DateTimeReceiver(this, 9);

    public final Context context;
    /**
     * Resource ids copied from two typed arrays and indexed by searchBarLogo: iconResIds feeds the
     * left and first icons, altIconResIds the center and second icons.
     */
    public final int[] iconResIds;
    public final int[] altIconResIds;

    /**
     * Inflates the layout into this view, looks up the views, copies the two icon typed arrays
     * into int arrays, sets the icon click listeners and only then applies the current style.
     * updateSearchBarStyle reads those views and arrays, so it must stay last.
     */
    public SearchWidgetView(Context context) {
        super(context, null);
        // One shared listener that returns false leaves long presses on all three ripple buttons
        // unconsumed.
        final NoOpLongClickListener noOpLongClickListener =
                new NoOpLongClickListener();

        this.context = context;
        ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(2131559115, this);

        RippleView search = findViewById(2131363911);
        search.setOnLongClickListener(noOpLongClickListener);
        // Ripple buttons take taps through their own onRippleClickListener field; long clicks go
        // through the shared no-op listener.
        search.onRippleClickListener = new MultiTypeCallback(context, 20);
        RippleView settings = findViewById(2131363917);
        settings.setOnLongClickListener(noOpLongClickListener);
        settings.onRippleClickListener = new c_2(5, this, context);
        RippleView voice = findViewById(2131363910);
        voice.setOnLongClickListener(noOpLongClickListener);
        voice.onRippleClickListener = new ImageLoadHandler(this, 6, context, false);
        voiceButton = findViewById(2131364570);
        voiceButton.setOnClickListener(new ActionClickListener3(this, 17));

        handler = new Handler();
        // Built here and only posted in onAttachedToWindow, then removed in onDetachedFromWindow.
        refreshTask = new a0_2(this, 16);

        searchPicture = findViewById(2131363890);
        searchBar = findViewById(2131363908);
        logoContainer = findViewById(2131363913);
        searchBarHolder = findViewById(2131363915);
        dateText = findViewById(2131362459);
        clockText = findViewById(2131364749);
        weatherClock = findViewById(2131364652);
        searchBarRoot = findViewById(2131363912);
        // Captured before any style is applied, because updateSearchBarStyle overwrites this width
        // for logos 2 and 3 and restores it from here for the others.
        rootWidth = searchBarRoot.getLayoutParams().width;
        // leftIcon is looked up inside the voice ripple only, and centerIcon inside the voice
        // button only, not across the whole widget.
        leftIcon = voice.findViewById(2131363909);
        centerIcon =  voiceButton.findViewById(2131364569);
        searchIconOne = findViewById(2131363887);
        searchIconTwo = findViewById(2131363888);
        searchIconThree = findViewById(2131363885);

        TypedArray typedArray = getResources().obtainTypedArray(2130903095);
        int[] tempIconResIds = new int[typedArray.length()];
        for (int i = 0; i < tempIconResIds.length; i++) {
            // getResourceId returns the default 0 for an entry that is not a resource, so such a
            // slot holds 0.
            tempIconResIds[i] = typedArray.getResourceId(i, 0);
        }
        iconResIds = tempIconResIds;
        // recycle hands the TypedArray back to the framework; it must not be read afterwards.
        typedArray.recycle();

        TypedArray altIcons = getResources().obtainTypedArray(2130903094);
        int[] tempAltIconResIds = new int[altIcons.length()];
        for (int i = 0; i < tempAltIconResIds.length; i++) {
            tempAltIconResIds[i] = altIcons.getResourceId(i, 0);
        }
        altIconResIds = tempAltIconResIds;
        altIcons.recycle();

        // Each icon view may be absent from the inflated layout, so its listener is set only when
        // the view was found.
        if (searchIconThree != null) {
            searchIconThree.setOnClickListener(new ActionClickListener(this, 11));
        }
        if (searchPicture != null) {
            searchPicture.setOnClickListener(new ClickDispatcher(this, 16));
        }
        if (searchIconOne != null) {
            searchIconOne.setOnClickListener(new SearchIconOneClickListener(this, 14));
        }
        if (searchIconTwo != null) {
            searchIconTwo.setOnClickListener(new ActionClickListener2(this, 17));
        }

        updateSearchBarStyle();
    }

    //打开Launcher搜索页面
    public static void openLauncherSearch(SearchWidgetView view, Context context) {
        // Only a Launcher host can open its search page; from any other context the call does
        // nothing.
        if (context instanceof Launcher) {
            Launcher launcher = (Launcher) context;
            // The recent apps are loaded into the search page before the search starts.
            launcher.setRecentAppsToSearchPage();
            launcher.startSearch(null, false, null, true);
        }
    }

    /** The search icon of the three-icon style opens the launcher's search, like the bar. */
    public final void onSearchClick() {
        openLauncherSearch(this, context);
    }

    /** The date, time or time zone changed (dateTimeReceiver). */
    @Override
    public final void onTimeChange() {
        updateDateText();
    }

    /**
     * Builds the date line for the date styles and recolours clock, date and weather texts with
     * searchBarColor. For any other style dateString stays null, so dateText is cleared.
     */
    public final void updateDateText() {
        String dateString = null;
        TextView timeTextView = clockText;
        TextView dateTextView = dateText;
        CustomInspectLiuDigitalClock weatherClockView = weatherClock;

        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // DAY_OF_WEEK runs from 1 for Sunday to 7, so dayOfWeek - 1 gives a 0-based index; a
        // Wednesday is 4 and reads entry 3. MONTH is already 0-based.
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);

        if (searchBarBackground == 3) {
            String[] daysOfTheWeek = getResources().getStringArray(2130903113);

            String[] monthsOfTheYear = getResources().getStringArray(2130903108);

            // Style 3 puts the month name before the day: the fifth of January passes
            // monthsOfTheYear[0] and 5 to the format string.
            dateString = String.format(getResources().getString(2131952743),
                    monthsOfTheYear[month], day);

            String weatherDateFormat = getResources().getString(2131953930);
            String weatherDateString = String.format(weatherDateFormat, daysOfTheWeek[dayOfWeek - 1], year);
        } else if (searchBarBackground == 4) {
            // Style 4 uses its own weekday names and puts the weekday before the day.
            String[] dielseDaysOfTheWeek = getResources().getStringArray(2130903049);
            String[] monthsOfTheYear = getResources().getStringArray(2130903108);
            // dateText显示：星期 + 日期
            dateString = String.format(getResources().getString(2131953929),
                    dielseDaysOfTheWeek[dayOfWeek - 1], day);

            String dielseDateFormat = getResources().getString(2131953956);
            String dielseWeatherDateString = String.format(dielseDateFormat, year, monthsOfTheYear[month]);
        }

        dateTextView.setText(dateString);
        dateTextView.setTextColor(searchBarColor);
        timeTextView.setTextColor(searchBarColor);
        try {
            Launcher launcher = Launcher.getLauncher(context);
            // Unit 0 in setTextSize is TypedValue.COMPLEX_UNIT_PX, so the launcher's raw pixel
            // size is applied to the clock and temperature text. Any exception from the launcher
            // lookup is caught and ignored, and the colouring below still runs.
            float iconTextSizePx = launcher.getDeviceProfile().iconTextSizePx;
            // 设置clockText的字体大小
            timeTextView.setTextSize(0, iconTextSizePx);

            if (weatherClock != null && weatherClock.temperatureTv != null) {
                weatherClock.temperatureTv.setTextSize(0, iconTextSizePx);
            }
        } catch (Exception e) {
        }
        // 时钟文本颜色
        if (weatherClockView != null) {
            // After updateTextColor, the temperature and condition views are also looked up by id
            // and recoloured directly; a view that is not found is skipped.
            weatherClockView.updateTextColor(searchBarColor);
            // 直接根据 ID 查找
            TextView tempView = (TextView) weatherClockView.findViewById(2131362520);
            if (tempView != null) {
                tempView.setTextColor(searchBarColor);
            }
            TextView conditionView = (TextView) weatherClockView.findViewById(2131362518);
            if (conditionView != null) {
                conditionView.setTextColor(searchBarColor);
            }
        }

        // This label is searched across the whole widget, not only inside the weather clock.
        TextView dateLabel = findViewById(2131362517);
        if (dateLabel != null) {
            dateLabel.setTextColor(searchBarColor);
        }
    }

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK, which startActivity needs from a non-activity context, and
     * returns true only when startActivity returns normally. A SecurityException shows a toast and
     * logs the intent, and a NullPointerException prints its stack trace; both give false.
     * ActivityNotFoundException is not caught here and reaches the caller.
     */
    public final boolean launchIntent(View v, Intent intent, Object item) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (SecurityException e) {
            Toast.makeText(context, 2131951690, Toast.LENGTH_SHORT).show();
            Log.e("SearchWidgetView", "Launcher does not have the permission to launch " + intent + ". Make sure to create a MAIN intent-filter for the corresponding activity or use the exported attribute for this activity. "
                    + "tag=" + "onClickVoiceButton" + " intent=" + intent, e);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Sends ACTION_WEB_SEARCH to the global search activity's package when one is known; otherwise
     * any handler may take it.
     */
    public final void startVoiceSearch() {
        try {
            ComponentName searchComponent = ((SearchManager)
                    context.getSystemService(Context.SEARCH_SERVICE)).getGlobalSearchActivity();
            Intent voiceIntent = new Intent(android.speech.RecognizerIntent.ACTION_WEB_SEARCH);
            voiceIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (searchComponent != null) {
                voiceIntent.setPackage(searchComponent.getPackageName());
            }
            launchIntent(null, voiceIntent, "onClickVoiceButton");
        } catch (ActivityNotFoundException e) {
            Intent voiceIntent = new Intent(android.speech.RecognizerIntent.ACTION_WEB_SEARCH);
            voiceIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            boolean launched = false;
            try {
                launched = launchIntent(null, voiceIntent, "onClickVoiceButton");
            } catch (ActivityNotFoundException e2) {
            }
            if (!launched) {
                Toast.makeText(context, 2131951690, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Hides all four layouts, reloads style, colour and logo, then shows the layout that matches
     * the style. It returns early when logoContainer is missing, before any field is read.
     */
    public final void updateSearchBarStyle() {
        if (logoContainer == null) {
            return;
        }

        searchPicture.setVisibility(GONE);
        logoContainer.setVisibility(GONE);
        searchBarHolder.setVisibility(GONE);
        searchBar.setVisibility(GONE);

        // The per-widget key is the widget id as text; mode 4 is Context.MODE_MULTI_PROCESS. A
        // missing entry does not match google_style, so the stored style is kept.
        searchBarBackground = SettingData.getSearchBarBg(getContext());
        // The Google style chosen for this widget (SelectSearchStyleActivity) is the plain bar.
        if ("google_style".equals(getContext().getSharedPreferences("search_widget_pref", 4).getString(getAppWidgetId() + "", ""))) {
            searchBarBackground = 0;
        }
        searchBarColor = SettingData.getSearchBarColor(getContext());
        searchBarLogo = SettingData.getSearchBarLogo(getContext());

        // Built for every style but used only as the date-style root background and the plain bar
        // background.
        SearchDrawable drawable = new SearchDrawable(getContext(), searchBarBackground, searchBarColor, searchBarLogo);
        if (searchBarBackground == 6 || searchBarBackground == 7) {
            searchPicture.setVisibility(VISIBLE);
            searchPicture.updateStyle(searchBarBackground, searchBarColor);
        } else if (searchBarBackground == 3 || searchBarBackground == 4) {
            logoContainer.setVisibility(VISIBLE);

            // 根据logo模式缩小searchBarRoot的宽度
            RelativeLayout.LayoutParams rootParams = (RelativeLayout.LayoutParams) searchBarRoot.getLayoutParams();
            // The width is first reset to the width captured at construction, so a switch away
            // from logos 2 and 3 restores it; those two logos get 100 dp instead.
            rootParams.width = rootWidth;
            if (searchBarLogo >= 2 && searchBarLogo <= 3) {
                // logo模式2和3，缩小宽度
                int smallerWidth = Utilities.pxFromDp(100, getResources().getDisplayMetrics());
                rootParams.width = smallerWidth;
            }

            // updateDateText reads searchBarBackground and searchBarColor, so it must run after
            // they are set above.
            updateDateText();
            searchBarRoot.setBackgroundDrawable(drawable);
        } else if (searchBarBackground == 5) {
            // A logo index beyond either array leaves the three icons as they were, but the holder
            // is still shown.
            if (searchBarLogo < iconResIds.length && searchBarLogo < altIconResIds.length) {
                Drawable searchIconOneDrawable = ContextCompat.getDrawable(context, iconResIds[searchBarLogo]);
                Drawable searchIconTwoDrawable = ContextCompat.getDrawable(context, altIconResIds[searchBarLogo]);
                Drawable searchIconThreeDrawable;

                // Logos 0 and 2 keep the icons' own colours with one assist icon; any other logo
                // tints all three icons with searchBarColor and uses a different assist icon.
                if (searchBarLogo == 0 || searchBarLogo == 2) {
                    searchIconThreeDrawable = ContextCompat.getDrawable(context, 2131233235);
                    searchIconOne.setBackgroundDrawable(searchIconOneDrawable);
                    searchIconTwo.setBackgroundDrawable(searchIconTwoDrawable);
                } else {
                    searchIconThreeDrawable = ContextCompat.getDrawable(context, 2131233234);

                    // DrawableCompat.wrap gives a drawable that setTint can tint on every API
                    // level; the wrapper is what gets installed.
                    final Drawable wrapSearchIconOne = DrawableCompat.wrap(searchIconOneDrawable);
                    DrawableCompat.setTint(wrapSearchIconOne, searchBarColor);
                    searchIconOne.setBackgroundDrawable(wrapSearchIconOne);

                    final Drawable wrapSearchIconTwo = DrawableCompat.wrap(searchIconTwoDrawable);
                    DrawableCompat.setTint(wrapSearchIconTwo, searchBarColor);
                    searchIconTwo.setBackgroundDrawable(wrapSearchIconTwo);

                    final Drawable wrapAssistDrawable = DrawableCompat.wrap(searchIconThreeDrawable);
                    DrawableCompat.setTint(wrapAssistDrawable, searchBarColor);
                    searchIconThreeDrawable = wrapAssistDrawable;
                }
                searchIconThree.setBackgroundDrawable(searchIconThreeDrawable);
            }
            searchBarHolder.setVisibility(VISIBLE);
        } else {
            // Plain bar for every other style, including 0 and the google_style override. Logo 4
            // gets a fixed left icon, while the center icon still indexes altIconResIds with the
            // logo.
            if (searchBar != null) {
                searchBar.setVisibility(VISIBLE);
                searchBar.setBackgroundDrawable(drawable);
            }
            if (leftIcon != null) {
                leftIcon.setImageResource(searchBarLogo == 4 ? 2131233232 : iconResIds[searchBarLogo]);
            }
            if (centerIcon != null) {
                centerIcon.setImageResource(altIconResIds[searchBarLogo]);
            }
        }
    }

    @Override
    public final void onAttachedToWindow() {
        // Only the date styles get the refresh post and the time broadcasts; a date style chosen
        // later is registered in onSharedPreferenceChanged.
        if (SettingData.getSearchBarBg(getContext()) == 3 || SettingData.getSearchBarBg(getContext()) == 4) {
            Handler h = handler;
            if (h != null && refreshTask != null) h.post(refreshTask);
            registerDateTimeReceiver();
        }

        // Registered on each attach and removed on each detach, so style changes are heard only
        // while the widget is on screen.
        PreferenceManager.getDefaultSharedPreferences(context).registerOnSharedPreferenceChangeListener(this);
        super.onAttachedToWindow();
    }

    /** The date styles' time broadcasts; attach can happen more than once, so only when not already registered. */
    private void registerDateTimeReceiver() {
        //监听 系统时间变化 的广播
        IntentFilter intentFilter = new IntentFilter();      //实例化过滤器并设置要过滤的广播
        intentFilter.addAction(Intent.ACTION_DATE_CHANGED);  //系统日期改变
        intentFilter.addAction(Intent.ACTION_TIME_CHANGED);  //系统时间被设置
        intentFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED);  // 当前的地址位置（时区）发生变化
        if (!receiverRegistered) {
            // Flag value 2 is RECEIVER_EXPORTED, and callbacks run on the handler returned by the
            // view's getHandler.
            ContextCompat.registerReceiver(getContext(), dateTimeReceiver, intentFilter, null, getHandler(), 2);
            receiverRegistered = true;
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        if (receiverRegistered) {
            // Unregistering only while registered avoids the IllegalArgumentException
            // unregisterReceiver throws for an unknown receiver.
            getContext().unregisterReceiver(dateTimeReceiver);
            receiverRegistered = false;
        }

        Handler h = handler;
        // Removes any refreshTask post still queued, so it does not run after detach.
        if (h != null && refreshTask != null) h.removeCallbacks(refreshTask);

        PreferenceManager.getDefaultSharedPreferences(context).unregisterOnSharedPreferenceChangeListener(this);
        super.onDetachedFromWindow();
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Only the three search-bar keys trigger a restyle; any other preference change is
        // ignored. The google_style override is read again inside updateSearchBarStyle.
        if (TextUtils.equals(key, "pref_search_bar_background") || TextUtils.equals(key, "pref_search_bar_color")
                || TextUtils.equals(key, "pref_search_bar_logo")) {
            updateSearchBarStyle();
            // A date style chosen while attached hears the time broadcasts as one shown at attach does.
            if (searchBarBackground == 3 || searchBarBackground == 4) registerDateTimeReceiver();
        }
    }
}
