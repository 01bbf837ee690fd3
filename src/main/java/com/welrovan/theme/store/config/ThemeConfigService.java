/*
 * Fetches the theme store's JSON configs with OkHttp and keeps the raw bodies in static fields
 * shared across the process. The getters return nothing until load has run; loadThemes calls load
 * itself when nothing is cached. Every request goes through ServerInterceptor, and resolve
 * rewrites a single URL the same way for code that needs the address itself. WpaperConfigService
 * reuses fetch and HOST.
 */
package com.welrovan.theme.store.config;

import android.content.Context;

import com.lib.request.PrefUtils;
import com.lib.request.interceptor.ServerInterceptor;
import com.welrovan.theme.store.ThemeLatestView;
import com.welrovan.theme.store.ThemeSearchMainActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;

import model.ThemeItem;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The theme store's config from its server (through the "server_url" setting): the theme list and
 * the search labels. load fetches both; the getters give what was last fetched, null before that.
 */
public final class ThemeConfigService {
    public static final String HOST = "https://themestore.example/";
    /**
     * Holds the raw body of the theme list. It is null until the first fetch, and a failed refresh
     * overwrites an earlier good value with null.
     */
    static String themeConfig;
    static String labelConfig;

    private ThemeConfigService() {
    }

    /** Blocks on the network: call it off the main thread. */
    public static void load(Context context) {
        // The two fetches run one after the other, and the second runs even when the first fails,
        // so one field can be null while the other is set.
        themeConfig = fetch(context, HOST + "themes.json");
        labelConfig = fetch(context, HOST + "theme_labels.json");
    }

    /**
     * The store's themes: those last fetched, fetched (with the labels) when none are in hand or
     * fresh asks for it. Blocks on the network when it fetches: call it off the main thread.
     */
    public static ArrayList<ThemeItem> loadThemes(Context context, boolean fresh) {
        if (fresh || themeConfig == null) {
            load(context);
        }
        // Parsing is left to ThemeLatestView; themeConfig can still be null here when the fetch
        // failed.
        return ThemeLatestView.parseThemes(themeConfig);
    }

    public static String getThemeConfig() {
        return themeConfig;
    }

    public static String getLabelConfig() {
        return labelConfig;
    }

    /** One group of the last fetched labels ("Style", "Shape", "Color", "Life"); empty when none came. */
    public static ArrayList<String> getLabels(String group) {
        try {
            // Expects a body shaped like {"data": {group: [...]}}. A missing config, a missing
            // "data" or a missing group all end in the catch, which covers runtime exceptions as
            // well as JSONException.
            return ThemeSearchMainActivity.Companion.parseStrings(
                    new JSONObject(labelConfig).getJSONObject("data").getJSONArray(group));
        } catch (JSONException | RuntimeException e) {
            // No labels, or not this group.
            return new ArrayList<>();
        }
    }

    /** url as the app reaches it: on the server_url setting's server when one is set, as ServerInterceptor maps requests. */
    public static String resolve(Context context, String url) {
        String server = context.getSharedPreferences(PrefUtils.prefName, Context.MODE_PRIVATE).getString(PrefUtils.serverKey, null);
        HttpUrl base = server == null ? null : HttpUrl.parse(server);
        HttpUrl target = HttpUrl.parse(url);
        if (base == null || target == null) {
            return url;
        }
        return target.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port())
                .encodedPath("/" + target.host() + target.encodedPath()).build().toString();
    }

    /** The body of url, or null when it can't be had. */
    static String fetch(Context context, String url) {
        // A new client with ServerInterceptor is built on every call, so each fetch goes through
        // the server_url mapping.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new ServerInterceptor(context)).build();
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            // A non-success status and an IOException both give null, so callers cannot tell them
            // apart. Try-with-resources closes the response.
            return response.isSuccessful() ? response.body().string() : null;
        } catch (IOException e) {
            return null;
        }
    }
}
