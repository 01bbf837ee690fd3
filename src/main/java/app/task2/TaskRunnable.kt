/*
 * Runs one of several small jobs, chosen by an integer tag, against the target and owner objects
 * given to a constructor. Each branch casts target and owner to the types it expects, so the tag
 * and the objects passed in must match, or run throws ClassCastException. The tag-5 branch posts
 * itself again to drive a scroll animation until the scroller finishes. Every other branch does
 * its work once per run.
 */
package app.task2

import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import android.view.View

import com.android.billingclient.api.a_2
import com.android.billingclient.api.c0_2
import com.android.billingclient.api.e0_2
import com.android.wallpaperpicker.WallpaperCropActivity
import com.android.wallpaperpicker.WallpaperPickerActivity
import com.gallery.imageselector.entry.Image
import com.welrovan.theme.store.view.WallpaperDetailScrollBehavior

import crop.CropTask

import gallery.ImageLoadCallback

import platform.ApiLevels

import status.LoadStatus

import java.util.ArrayList
import java.util.Collections

class TaskRunnable : Runnable {

    /**
     * Selects the branch in run. Any value other than 0, 1, 2, 4, 5 and 7 (for example 3 or 6)
     * takes the final else branch.
     */
    val tag: Int
    var target: Any?
    val owner: Any?

    override fun run() {
        when (tag) {
            0 -> {
                // A failure to start the activity, such as no activity matching the intent, is
                // printed instead of thrown.
                try {
                    (target as Context).startActivity(owner as Intent?)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // commit writes the removal synchronously on the thread running this task.
            2 -> {
                (target as SharedPreferences.Editor).remove(owner as String?).commit()
            }

            1 -> {
                val client = target as a_2
                client.k(c0_2.a(24, 3, e0_2.m))
            }

            4 -> {
                val uri: Uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                val context = target as Context
                // Only GIF images are selected, ordered by date_added ascending, and the query
                // blocks whichever thread calls run.
                val cursor: Cursor? = context.contentResolver.query(
                    uri,
                    arrayOf("_data", "_display_name", "date_added", "_id"),
                    "mime_type = ?",
                    arrayOf("image/gif"),
                    "date_added"
                )
                val list = ArrayList<Image>()
                // A null cursor leaves the list empty, and the callback is still invoked with the
                // result built from that empty list.
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        // A row that fails to read is printed and skipped, so one bad row does not
                        // drop the rows after it.
                        try {
                            val path = cursor.getString(cursor.getColumnIndex("_data"))
                            val name = cursor.getString(cursor.getColumnIndex("_display_name"))
                            val dateAdded = cursor.getLong(cursor.getColumnIndex("date_added"))
                            val id = cursor.getLong(cursor.getColumnIndex("_id"))
                            val contentUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id)
                            list.add(Image(path, dateAdded, name, 1L, contentUri))
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    cursor.close()
                }
                // Reversing the ascending query order puts the most recently added GIF first.
                Collections.reverse(list)
                val images = com.bumptech.glide.f.buildMediaFolders(context, list, false)
                (owner as ImageLoadCallback).onImagesLoaded(images)
            }

            5 -> {
                val wallpaperDetailScrollBehavior = owner as WallpaperDetailScrollBehavior
                // computeScrollOffset returns false once the scroller is finished, which ends the
                // self-posting loop.
                if (wallpaperDetailScrollBehavior.scroller.computeScrollOffset()) {
                    val currY = wallpaperDetailScrollBehavior.scroller.currY
                    (target as View).setTranslationY(currY.toFloat())
                    // postOnAnimation is only available from Jelly Bean on, so older devices fall
                    // back to a plain post.
                    if (ApiLevels.ATLEAST_JELLY_BEAN) {
                        (target as View).postOnAnimation(this)
                    } else {
                        (target as View).post(this as Runnable)
                    }
                }
            }

            7 -> {
                val wallpaperCropActivity = owner as WallpaperCropActivity
                // The identity check means that if the activity has since started a different crop
                // task, this stale runnable leaves the progress view alone.
                if (wallpaperCropActivity.cropTask === target as CropTask) {
                    wallpaperCropActivity.progressView.setVisibility(View.VISIBLE)
                }
            }

            else -> {
                // The picker refreshes only when the status state equals 2, and any other state
                // makes this a no-op.
                if ((target as LoadStatus).state == 2) {
                    (owner as WallpaperPickerActivity).refresh(true)
                }
            }
        }
    }

    /**
     * Generic form: obj becomes target and obj2 becomes owner, in that order.
     */
    constructor(i: Int, obj: Any?, obj2: Any?) {
        tag = i
        target = obj
        owner = obj2
    }

    /**
     * Always builds the scroll-animation job (tag 5) that moves the given view.
     */
    constructor(wallpaperDetailScrollBehavior: WallpaperDetailScrollBehavior, view: View) {
        tag = 5
        owner = wallpaperDetailScrollBehavior
        target = view
    }

    // The flag only tells this overload apart from the other constructor
    constructor(ownerObj: Any?, i: Int, obj: Any?, flag: Boolean) {
        // The argument order is reversed here: the first argument is the owner and the third is
        // the target.
        tag = i
        owner = ownerObj
        target = obj
    }
}
