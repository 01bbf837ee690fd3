/*
 * None of these helpers keep state. fetchWeather and getVideoSize turn every failure into a
 * fallback result instead of throwing, while postForm reports failures through its callback. The
 * switch and site helpers parse comma-separated text.
 */
package util;

import android.content.Context;
import android.graphics.Point;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import android.os.Bundle;

import java.io.IOException;

import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Media helpers of the launcher's screens.
 */
public final class ToastUtil {
    private ToastUtil() {
    }

    /** A city's weather report from the weather server; null when it cannot be had. */
    public static com.weather.widget.WeatherData fetchWeather(String city, com.weather.widget.WeatherInfo info) {
        try {
            String json = com.weather.widget.WidgetWeatherActivity.readWeatherData(city);
            // A null body and any exception during the read or parse both give null, so callers
            // must test the result.
            return json == null ? null : weatherdata.WeatherParser.parse(json);
        } catch (Exception e) {
            return null;
        }
    }

    /** The switch widget's choice, in its order: all the keys, the first four shown. */
    public static final String[] SWITCH_KEYS = {"bluetooth", "wifi", "rotation", "ringer", "brightness"};

    /** The four switches of the given switch widget, as its settings saved them (first four keys else). */
    public static java.util.ArrayList<String> loadSwitchKeys(Context context, int widgetId) {
        // Each widget keeps one comma-joined string under its own key, so widget 7 reads
        // switches_7.
        String saved = context.getSharedPreferences("switch_widget", Context.MODE_PRIVATE)
                .getString("switches_" + widgetId, "bluetooth,wifi,rotation,ringer");
        // Copied into an ArrayList because Arrays.asList is fixed-size, so callers may add or
        // remove. Nothing is trimmed, so "wifi, ringer" yields " ringer".
        return new java.util.ArrayList<>(java.util.Arrays.asList(saved.split(",")));
    }

    /** The search page's top sites: one "title,url" a line; a line without a comma is its own title. */
    public static java.util.ArrayList<sitedata.WebsiteItem> parseSites(String text) {
        java.util.ArrayList<sitedata.WebsiteItem> sites = new java.util.ArrayList<>();
        for (String line : text.split("\n")) {
            String site = line.trim();
            // Only the first comma splits the line, so "Docs,x,y" gives title "Docs" and url
            // "x,y".
            int comma = site.indexOf(',');
            // Blank lines are dropped after trimming; a line " News " gives "News" as both title
            // and url.
            if (!site.isEmpty()) {
                sites.add(comma < 0 ? new sitedata.WebsiteItem(site, site) : new sitedata.WebsiteItem(site.substring(0, comma).trim(), site.substring(comma + 1).trim()));
            }
        }
        return sites;
    }

    /** A video's frame size as shown (its rotation applied), read from its file path when given, else its uri; 0x0 if unreadable. */
    public static Point getVideoSize(Context context, Uri uri, String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (path != null) {
                retriever.setDataSource(path);
            } else {
                retriever.setDataSource(context, uri);
            }
            int width = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            int height = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            int rotation = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
            // A 90 or 270 degree rotation swaps the sides: a 1920x1080 stream rotated 90 gives
            // 1080x1920.
            return rotation % 180 == 0 ? new Point(width, height) : new Point(height, width);
        } catch (RuntimeException e) {
            // Reached for unreadable sources and for non-numeric metadata, since
            // IllegalArgumentException and NumberFormatException are both RuntimeExceptions.
            return new Point(0, 0);
        } finally {
            try {
                retriever.release();
            } catch (IOException | RuntimeException ignored) {
                // Already released or never opened.
            }
        }
    }

    private static int parse(String value) {
        // A missing value counts as 0; a non-numeric one throws, which ends in the 0x0 result.
        return value == null ? 0 : Integer.parseInt(value);
    }

    /** Posts params as a form to url in the background; callback (may be null) hears the answer. */
    public static void postForm(String url, Bundle params, Callback callback) {
        FormBody.Builder form = new FormBody.Builder();
        for (String key : params.keySet()) {
            // Every value is sent as its String.valueOf text, so a null value is sent as "null".
            form.add(key, String.valueOf(params.get(key)));
        }
        // Creates a new OkHttpClient for each call. enqueue returns at once, and the callback runs
        // on an OkHttp worker thread, not the main thread.
        new OkHttpClient().newCall(new Request.Builder().url(url).post(form.build()).build()).enqueue(
                callback != null ? callback : new Callback() {
                    @Override
                    public void onFailure(okhttp3.Call call, IOException e) {
                    }

                    @Override
                    public void onResponse(okhttp3.Call call, okhttp3.Response response) {
                        // The default callback closes the response to release its connection.
                        response.close();
                    }
                });
    }
}
