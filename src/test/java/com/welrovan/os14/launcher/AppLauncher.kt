/*
 * Resolves this app's own launcher activity through the package manager, builds and starts it
 * under Robolectric with native graphics, and reports what it shows. Output goes two ways: dump
 * walks the content view depth-first and prints one line per view, and the decor view is drawn
 * into a bitmap that is written out as a PNG. The companion main runs the same test through
 * JUnitCore and turns its outcome into the process exit code.
 */
package com.welrovan.os14.launcher

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the app the way a launcher does: resolve the MAIN/LAUNCHER activity from the manifest, start it with
 * that intent, let the main looper run, then print the window's view tree and save a PNG of it.
 * Not picked up by `mvn test` (name doesn't end in Test); run it with
 *   mvn -q test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppLauncher {
    @Test
    fun launch() {
        val context = RuntimeEnvironment.getApplication()
        // setPackage limits resolution to this package, so no other LAUNCHER activity known to the
        // package manager can be chosen.
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.packageName)
        // resolveActivity returns null when nothing matches; error then throws
        // IllegalStateException, and the test fails with that message.
        val info = context.packageManager.resolveActivity(intent, 0)
            ?: error("no LAUNCHER activity in AndroidManifest.xml")
        // Making the intent explicit hands the activity the same component-bearing intent that a
        // launcher would send.
        intent.setClassName(info.activityInfo.packageName, info.activityInfo.name)
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(info.activityInfo.name) as Class<Activity>
        val activity = Robolectric.buildActivity(cls, intent).setup().get()
        // Idling runs whatever the start posted to the main looper, so the view tree and its sizes
        // are settled before they are read.
        shadowOf(Looper.getMainLooper()).idle()

        println("Launched ${info.activityInfo.name} (app '${context.applicationInfo.loadLabel(context.packageManager)}')")
        val root = activity.window.decorView
        dump(activity.findViewById<View>(android.R.id.content), "")
        // The bitmap takes the decor view's laid-out size, so it covers the whole window and not
        // only the content view that is dumped.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val png = File("target/launch.png")
        // use closes the stream even if compress throws; PNG is lossless, so the quality value 100
        // has no effect.
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot ${root.width}x${root.height}: ${png.absolutePath}")
    }

    private fun dump(view: View, indent: String) {
        // A view without an id prints no #name; any other view shows its resource entry name.
        val id = if (view.id != View.NO_ID) "#" + view.resources.getResourceEntryName(view.id) else ""
        val text = (view as? TextView)?.text?.let { " \"$it\"" } ?: ""
        println("$indent${view.javaClass.simpleName}$id$text")
        // Each level of depth adds two spaces, so the printed indent mirrors the tree.
        if (view is ViewGroup) for (i in 0 until view.childCount) dump(view.getChildAt(i), "$indent  ")
    }

    companion object {
        /** Same thing from a plain `java` command line (needs -Drobolectric.usePreinstrumentedJars=false). */
        @JvmStatic
        fun main(args: Array<String>) {
            // Exit code 0 means every test passed and 1 means any failure, so a script can check
            // the result.
            System.exit(if (JUnitCore.runClasses(AppLauncher::class.java).wasSuccessful()) 0 else 1)
        }
    }
}
