/*
 * Exercises the request library against a LocalServer rooted in a temporary folder; the server's
 * recorded request lines show what was fetched. Before each test the server URL is saved in the
 * library's preferences, which sends the library's remote URLs to it; after each test Glide is
 * torn down and the server stopped. The tests cover a versioned JSON list with its cache, resource
 * packs in zip and .arar form unpacked under external files, SVG decoding through Glide and to
 * bitmaps, and per-URL download progress. Background work is awaited with waitFor on a condition.
 */
package com.lib.request;

import static server.MainLooperWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.PictureDrawable;
import android.net.ConnectivityManager;
import android.widget.ImageView;

import org.robolectric.RuntimeEnvironment;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import app.glide.progress.ProgressRegistry;
import app.wallpaper.recommend.ColorHolderViewModel;

import com.android.wallpaper.picker.CustomizationPickerActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import server.LocalServer;

/** The request library against the stand-in server: remote JSON, resource packs, SVG, progress. */
@RunWith(RobolectricTestRunner.class)
public class RequestTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final Context context = RuntimeEnvironment.getApplication();
    private LocalServer server;

    /**
     * Element type for the JSON "nodes" array; only name is read back.
     */
    static final class Node {
        String name;
    }

    @Before
    public void startServer() throws Exception {
        server = new LocalServer(folder.getRoot());
        // commit writes synchronously, so the URL is stored before any request in the test is
        // made.
        context.getSharedPreferences(PrefUtils.prefName, Context.MODE_PRIVATE).edit()
                .putString(PrefUtils.serverKey, server.url()).commit();
    }

    @After
    public void stopServer() {
        // Glide outlives the test's application; the next test builds it anew.
        Glide.tearDown();
        server.stop();
    }

    /**
     * Creates parent folders first, and returns the file so tests that load locally can use it
     * directly.
     */
    private File serve(String path, byte[] bytes) throws Exception {
        File file = new File(folder.getRoot(), path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), bytes);
        return file;
    }

    /**
     * The viewBox is always 30 by 20 with a red rect; size supplies the width and height
     * attributes, or an empty string leaves the document unsized.
     */
    private static String svg(String size) {
        return "<svg xmlns='http://www.w3.org/2000/svg' " + size + " viewBox='0 0 30 20'><rect width='30' height='20' fill='#f00'/></svg>";
    }

    @Test
    public void remoteJsonIsCachedThenUpgradedWithTheSavedVersion() throws Exception {
        serve("cfg.example/frames/index.json", "{\"nodes\":[{\"name\":\"a\"},{\"name\":\"b\"}],\"version\":\"3\"}".getBytes());
        List<String> events = new ArrayList<>();
        Request.Callback<Node> callback = new Request.Callback<Node>() {
            @Override
            public void onResult(ArrayList<Node> nodes) {
                events.add("result " + nodes.size() + " " + nodes.get(0).name);
            }

            @Override
            public void onUpgrade(ArrayList<Node> nodes) {
                events.add("upgrade " + nodes.size() + " " + nodes.get(1).name);
            }

            @Override
            public void onFail(Throwable t) {
                events.add("fail " + t);
            }
        };
        // First call: nothing is cached and the saved version is 0, so the only callback is
        // onUpgrade with the fetched list.
        Request.Companion.newRetrofitReqData(context, "https://cfg.example/frames/", "frame_cfg", "frame_widget", callback, Node.class);
        waitFor(() -> events.size() == 1);
        // "upgrade 2 b": two nodes, the second named b.
        assertEquals("upgrade 2 b", events.get(0));
        assertEquals("GET /cfg.example/frames/?type=frame_widget&version=0", server.requests.get(0));
        // The JSON version "3" is saved as the int 3 under the name plus versionSuffix, and not at
        // once, so it is awaited before the second call.
        waitFor(() -> context.getSharedPreferences(PrefUtils.prefName, Context.MODE_PRIVATE).getInt("frame_cfg" + PrefUtils.versionSuffix, 0) == 3);

        // The cached list is handed over at once, and the check now sends the saved version.
        Request.Companion.newRetrofitReqData(context, "https://cfg.example/frames/", "frame_cfg", "frame_widget", callback, Node.class);
        // The cached list arrives through onResult during the call itself, before any wait; the
        // version check then adds the third event.
        assertEquals("result 2 a", events.get(1));
        waitFor(() -> events.size() == 3);
        assertEquals("GET /cfg.example/frames/?type=frame_widget&version=3", server.requests.get(1));

        // Offline, the same check is answered from the HTTP cache, stale as it is, not by the server.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Request.Companion.newRetrofitReqData(context, "https://cfg.example/frames/", "frame_cfg", "frame_widget", callback, Node.class);
        // The offline call again gives a result and then an upgrade, events 4 and 5, while the
        // server still holds only two requests.
        waitFor(() -> events.size() == 5);
        assertEquals("upgrade 2 b", events.get(4));
        assertEquals(2, server.requests.size());
    }

    @Test
    public void theIconPageHandsTheServedThemedIconMarksToItsHolder() throws Exception {
        // Two empty nodes are enough, since only the count is checked.
        serve("res.widgetres.example/themed_icon/index.json", "{\"nodes\":[{},{}],\"version\":\"1\"}".getBytes());
        CustomizationPickerActivity activity = Robolectric.buildActivity(CustomizationPickerActivity.class).setup().get();
        // The view model's liveData holds another MutableLiveData, which is unwrapped here; the
        // inner one receives the marks.
        MutableLiveData<?> marks = (MutableLiveData<?>) new ViewModelProvider(activity).get(ColorHolderViewModel.class).liveData.getValue();
        waitFor(() -> marks.getValue() != null);
        assertEquals(2, ((List<?>) marks.getValue()).size());
        // contains rather than an index, since the activity may send other requests too.
        assertTrue(server.requests.contains("GET /res.widgetres.example/themed_icon/?type=themed_icon&version=0"));
    }

    @Test
    public void aResourcePackIsDownloadedUnpackedAndShownOnTheWaitingView() throws Exception {
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("icon.svg"));
            out.write(svg("width='30' height='20'").getBytes());
        }
        serve("res.example/packs/skin.zip", zip.toByteArray());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ImageView view = new ImageView(activity);
        activity.setContentView(view);
        // Laid out at 60 by 40 so the view has a size when the image is loaded into it.
        view.layout(0, 0, 60, 40);

        // The query becomes part of the unpack folder's name: "skin.zip?v2" unpacks into "skinv2",
        // as the assertions below show.
        Request.Companion.setPreview(context, view, "icon", "https://res.example/packs/skin.zip?v2", 0);
        waitFor(() -> view.getDrawable() != null);

        File unpacked = new File(context.getExternalFilesDir(null), "res/" + PrefUtils.resDir + "/skinv2");
        assertTrue(new File(unpacked, "icon.svg").isFile());
        // The downloaded zip is removed once it has been unpacked.
        assertFalse(new File(unpacked.getPath() + ".zip").exists());
        // findCachedFile maps the name "icon" and the pack URL to the unpacked icon.svg.
        assertEquals(unpacked.getPath() + "/icon.svg", Request.Companion.findCachedFile(context, "icon", "https://res.example/packs/skin.zip?v2").getPath());
    }

    /**
     * Builds the same one-entry SVG zip as the test above, in memory.
     */
    private byte[] svgPack() throws Exception {
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("icon.svg"));
            out.write(svg("width='30' height='20'").getBytes());
        }
        return zip.toByteArray();
    }

    private ImageView shownView() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ImageView view = new ImageView(activity);
        activity.setContentView(view);
        view.layout(0, 0, 60, 40);
        return view;
    }

    @Test
    public void aPreviewAfterADownloadOfTheSamePackFetchesItAgainAndShowsIt() throws Exception {
        serve("res.example/packs/later.zip", svgPack());
        List<String> done = new ArrayList<>();
        // The pack first goes to a folder other than the one setPreview unpacks into, so the
        // preview must fetch it itself rather than treat it as present.
        Request.Companion.downloadResource(context, "https://res.example/packs/later.zip", new File(folder.getRoot(), "elsewhere"), () -> done.add("ok"));
        waitFor(() -> !done.isEmpty());
        ImageView view = shownView();
        Request.Companion.setPreview(context, view, "icon", "https://res.example/packs/later.zip", 0);
        waitFor(() -> view.getDrawable() != null);
    }

    @Test
    public void aPreviewWhosePackFailedToComeAsksForItAgain() throws Exception {
        ImageView view = shownView();
        Request.Companion.setPreview(context, view, "icon", "https://res.example/packs/late.zip", 0);
        // The file is not served yet, so this first request gets a 404.
        waitFor(() -> server.requests.size() == 1); // not served yet: 404
        // Gives the failed answer time to be handled, so the second setPreview meets a failed
        // download, not one still pending.
        Thread.sleep(300); // its answer handled
        serve("res.example/packs/late.zip", svgPack());
        // The second call must send a new request, now answered with the pack.
        Request.Companion.setPreview(context, view, "icon", "https://res.example/packs/late.zip", 0);
        waitFor(() -> view.getDrawable() != null);
    }

    @Test
    public void anArarPackIsUnpackedWhateverTypeTheServerSends() throws Exception {
        // An .arar pack is ten key bytes (the zip password, bit-inverted), then the zip (served
        // here without a password).
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        // The key bytes are written first, so the zip stream starts at offset ten.
        for (byte b : "secretpass".getBytes()) {
            zip.write(~b);
        }
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("icon.png"));
            out.write(new byte[]{1, 2, 3});
        }
        serve("res.example/packs/theme.arar", zip.toByteArray());
        File target = new File(context.getExternalFilesDir(null), "res/" + PrefUtils.resDir + "/theme");
        List<String> done = new ArrayList<>();

        Request.Companion.downloadResource(context, "https://res.example/packs/theme.arar", target, () -> done.add("ok"));
        waitFor(() -> !done.isEmpty());

        // The entry's three bytes come out of unpacking intact.
        assertEquals(3, new File(target, "icon.png").length());
        // A pack already there is not fetched again.
        Request.Companion.downloadResource(context, "https://res.example/packs/theme.arar", target, () -> done.add("again"));
        assertEquals(Arrays.asList("ok", "again"), done);
        assertEquals(1, server.requests.size());
    }

    @Test
    public void glideDecodesSvgFilesToPicturesOfTheRequestedSize() throws Exception {
        File file = serve("local/logo.svg", svg("width='30' height='20'").getBytes());
        // submit(60, 40) asks for 60 by 40; the picture takes that size rather than the document's
        // 30 by 20.
        FutureTarget<PictureDrawable> picture = Glide.with(context).as(PictureDrawable.class).load(file).submit(60, 40);
        waitFor(picture::isDone);
        assertEquals(60, picture.get().getIntrinsicWidth());
        assertEquals(40, picture.get().getIntrinsicHeight());
    }

    @Test
    public void anSvgBitmapTakesTheDocumentSizeOr400() throws Exception {
        // The files are placed in the folder the pack URL "shapes.zip" unpacks into, so loadBitmap
        // finds them without downloading.
        File dir = new File(context.getExternalFilesDir(null), "res/" + PrefUtils.resDir + "/shapes");
        dir.mkdirs();
        Files.write(new File(dir, "sized.svg").toPath(), svg("width='30' height='20'").getBytes());
        Files.write(new File(dir, "unsized.svg").toPath(), svg("").getBytes());

        Bitmap sized = Request.Companion.loadBitmap(context, "sized", "https://res.example/shapes.zip");
        // No width or height in the document, so the bitmap falls back to 400 by 400.
        Bitmap unsized = Request.Companion.loadBitmap(context, "unsized", "https://res.example/shapes.zip");

        assertEquals(30, sized.getWidth());
        assertEquals(20, sized.getHeight());
        assertEquals(400, unsized.getWidth());
        assertEquals(400, unsized.getHeight());
    }

    @Test
    public void imageDownloadProgressIsReportedInHundredthsOfAPercent() throws Exception {
        byte[] data = new byte[50000];
        // A fixed seed makes the 50000 bytes the same in every run.
        new Random(1).nextBytes(data);
        serve("img.example/big.bin", data);
        String url = "https://img.example/big.bin";
        List<Integer> progress = new ArrayList<>();
        // Registering reports 0 at once, which is checked before any download starts.
        ProgressRegistry.registerListener(url, progress::add);
        assertEquals(Integer.valueOf(0), progress.get(0));

        Glide.with(context).downloadOnly().load(url).submit();
        // 10000 is 100% in hundredths of a percent; 25000 of the 50000 bytes would report 5000.
        waitFor(() -> progress.contains(10000));

        // Each post reads the count when it runs, so later posts may repeat a value, never lower it.
        for (int i = 1; i < progress.size(); i++) {
            assertTrue(progress.get(i) >= progress.get(i - 1));
        }
        // Once complete, the listener is dropped.
        assertEquals(null, ProgressRegistry.listeners.get(url));
        assertNotNull(server.requests.get(0));
    }
}
