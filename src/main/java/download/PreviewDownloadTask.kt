/*
 * A runnable that downloads the pack at url into dir and, on success, moves to the main thread to
 * finish the views queued for that URL.
 */
package download

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.lib.request.R
import com.lib.request.Request
import java.io.File

/**
 * Downloads and unpacks one resource pack for Request.setPreview, then shows the preview on each view
 * still waiting for that pack (its url tag unchanged); the queue for the URL is then cleared.
 */
class PreviewDownloadTask(
    val url: String,
    val dir: File,
    val context: Context,
    val radius: Int
) : Runnable {
    override fun run() {
        Request.downloadResource(context, url, dir, object : Request.DownloadCallback {
            override fun onSuc() {
                // View tags and previews are set on views, so the rest runs on the main looper.
                Handler(Looper.getMainLooper()).post { showWaiting() }
            }
        })
    }

    private fun showWaiting() {
        // The queue is removed under the map's lock so no other task takes the same views. A
        // missing queue ends the work here.
        val queue = synchronized(Request.pendingViews) { Request.pendingViews.remove(url) } ?: return
        for (ref in queue) {
            val view = ref?.get() ?: continue
            // A view reused for a different URL since it was queued is skipped.
            if (url != view.getTag(R.id.url_bg_preview)) continue
            // The tag holds the last path looked up, "<name>.svg"; the unpacked file may be any type.
            val name = File(view.getTag(R.id.file_bg_preview) as String).name.substringBeforeLast('.')
            // A view whose file isn't found keeps its tags and is skipped.
            val file = Request.findCachedFile(context, name, url) ?: continue
            // Both tags are cleared before the preview is set, so the view no longer counts as
            // waiting.
            view.setTag(R.id.url_bg_preview, null)
            view.setTag(R.id.file_bg_preview, null)
            Request.setLocalPreview(context, view, file, radius)
        }
    }
}
