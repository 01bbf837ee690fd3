/*
 * Downloads one theme archive on a background thread into a target directory, then unpacks it with
 * ZipExtractTask, driving a download button on whichever of two activities started it. The
 * constructor chosen fixes mode, and every callback branches on it to reach that activity's
 * button. onPreExecute marks the button, doInBackground copies the connection into a
 * DownloadOutputStream and sets failed on a short copy or any exception, and onProgressUpdate
 * turns one-value updates into a percentage of contentLength. onPostExecute then either returns
 * the button to state 0 or marks it finished and extracts. contentLength and failed are written on
 * the worker thread and read afterwards in the main-thread callbacks.
 */
package app.themestore.ui

import android.content.Context
import android.os.AsyncTask
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.g
import com.welrovan.theme.R
import com.welrovan.theme.store.ThemeDetailActivity
import com.welrovan.theme.store.ThemeDownloadActivity
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.io.OutputStream
import java.net.URL
import utils.ZipExtractTask

class ThemeDownloadTask : AsyncTask<Any?, Any?, Any?> {
    // 0 drives ThemeDetailActivity, 1 drives ThemeDownloadActivity
    val mode: Int
    /**
     * Typed by the constructor used; each callback casts it back according to mode.
     */
    val activity: AppCompatActivity
    /**
     * Only handed on to ZipExtractTask after a successful download.
     */
    var context: Context? = null
    /**
     * Stays null if the constructor cannot parse the URL, and file then stays null as well.
     */
    var url: URL? = null
    var file: File? = null
    /**
     * Set from the connection in doInBackground and -1 when the server gives no length, which
     * skips the completeness check. It is 0 until then, and onProgressUpdate skips updates at 0 to
     * avoid dividing by it.
     */
    var contentLength = 0
    var progressCount = 0
    // Set when the download did not complete: onPostExecute then neither unpacks nor marks it done.
    var failed = false

    // Holds the log tag in mode 0 and the output stream in mode 1
    var logTag: Any? = null

    constructor(
        activity: ThemeDetailActivity,
        url: String,
        targetDirectory: String,
        context: Context?
    ) {
        mode = 0
        this.activity = activity
        // Only mode 0 sets a string tag; mode 1 logs with the literal and stores its stream in
        // this field.
        logTag = "DownLoaderTaskUtil"
        if (context != null) {
            this.context = context
        }
        if (!java.io.File(g.themesDir).exists()) {
            java.io.File(targetDirectory).mkdir()
        }
        try {
            this.url = java.net.URL(url)
            // The file name is the last segment of the URL's file part: a URL ending in
            // /themes/ocean.zip gives targetDirectory/ocean.zip.
            val fileName = java.io.File(this.url!!.file).name
            file = java.io.File(targetDirectory, fileName)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The same setup runs a second time
        if (context != null) {
            this.context = context
        }
        if (!java.io.File(g.themesDir).exists()) {
            java.io.File(targetDirectory).mkdir()
        }
        try {
            this.url = java.net.URL(url)
            val fileName = java.io.File(this.url!!.file).name
            file = java.io.File(targetDirectory, fileName)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Same directory and URL setup as the first constructor, run once and with no log tag.
     */
    constructor(activity: ThemeDownloadActivity, url: String, targetDirectory: String, context: Context?) {
        mode = 1
        this.activity = activity
        progressCount = 0
        if (context != null) {
            this.context = context
        }
        if (!java.io.File(g.themesDir).exists()) {
            java.io.File(targetDirectory).mkdir()
        }
        try {
            this.url = java.net.URL(url)
            val fileName = java.io.File(this.url!!.file).name
            file = java.io.File(targetDirectory, fileName)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Returns the bytes copied, or 0 when an existing complete file is reused; callers learn
     * success only through failed.
     */
    @Deprecated("Deprecated in Java")
    override fun doInBackground(vararg params: Any?): Any {
        var bytesCopied: Long = 0
        try {
            when (mode) {
                0 -> {
                    // url!! throws when the URL was not parsed, and the outer catch then marks the
                    // task failed.
                    val connection = url!!.openConnection()
                    if (connection != null) {
                        contentLength = connection.contentLength
                        if (file?.exists() == true) {
                            val downloadedLength = if (file!!.exists()) {
                                val stream = FileInputStream(file)
                                val available = stream.available().toLong()
                                stream.close()
                                available
                            } else 0L
                            // A file of the full length is already there
                            if (downloadedLength == contentLength.toLong()) {
                                file?.name
                                // Returning here leaves failed false, so onPostExecute still marks
                                // the button finished and extracts the existing file.
                                return bytesCopied
                            }
                        }
                        val fileStream = DownloadOutputStream(this, file!!)
                        // Two values, 0 and the length in KB (2097152 bytes gives 2048);
                        // onProgressUpdate acts only on one-value updates, so this one leaves the
                        // button unchanged.
                        publishProgress(*arrayOf<Int>(0, contentLength / 1024))
                        // The copy prints its own exceptions and returns the count so far, so a
                        // dropped connection shows only as the short count checked next.
                        // A stream that fails to open leaves the file to be closed here.
                        val input = try { connection.getInputStream() } catch (e: Exception) { fileStream.close(); throw e }
                        bytesCopied = copyStreamToFile(input, fileStream).toLong()
                        // A short download fails the task, so onPostExecute does not extract it;
                        // it isn't checked at all when the length is unknown.
                        if (bytesCopied != contentLength.toLong() && contentLength != -1) {
                            Log.e(
                                logTag as String?,
                                "Download incomplete bytesCopied=" + bytesCopied + ", length" + contentLength
                            )
                            failed = true
                        }
                        // copyStreamToFile's finally has already closed the buffered wrapper, and
                        // with it this stream.
                        fileStream.close()
                    }
                }

                1 -> {
                    val connection = url!!.openConnection()
                    if (connection != null && file != null) {
                        contentLength = connection.contentLength
                        if (file!!.exists()) {
                            val downloadedLength = if (file!!.exists()) {
                                val stream = FileInputStream(file)
                                val available = stream.available().toLong()
                                stream.close()
                                available
                            } else 0L
                            if (downloadedLength == contentLength.toLong()) {
                                file!!.name
                                // Same reuse rule as mode 0: a complete existing file returns 0
                                // without copying.
                                return bytesCopied
                            }
                        }
                        val fileStream = DownloadOutputStream(this, file!!, 0.toByte())
                        logTag = fileStream
                        publishProgress(*arrayOf<Int>(0, contentLength / 1024))
                        val input = try { connection.getInputStream() } catch (e: Exception) { fileStream.close(); throw e }
                        // Same loop as copyStreamToFile, typed for any OutputStream.
                        bytesCopied = copyStreamToOutput(
                            input,
                            fileStream
                        ).toLong()
                        // Logs with a literal tag because logTag now holds the stream.
                        if (bytesCopied != contentLength.toLong() && contentLength != -1) {
                            Log.e(
                                "DownLoaderTaskUtil",
                                "Download incomplete bytesCopied=" + bytesCopied + ", length" + contentLength
                            )
                            failed = true
                        }
                        fileStream.close()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Lets onPostExecute reset the button instead of extracting; bytesCopied keeps
            // whatever count was reached before the exception.
            failed = true
        }
        return bytesCopied
    }

    @Deprecated("Deprecated in Java")
    override fun onProgressUpdate(vararg values: Any?) {
        // AsyncTask hands the values over as an Object array, so each one is cast, not the array.
        val progress = values.map { it as Int }
        when (mode) {
            0 -> {
                val current = progress[0]
                // Only one-value updates move the button, and contentLength 0 is skipped.
                // progress[0] is read in contentLength's unit: 512000 of 2048000 gives 25 for the
                // bar and 25.0 for the text.
                if (progress.size == 1 && contentLength != 0) {
                    (activity as ThemeDetailActivity).binding.downloadButton.setProgress(progress[0] * 100 / contentLength)
                    (activity as ThemeDetailActivity).binding.downloadButton.setProgressText("", progress[0] * 100f / contentLength)
                }
            }

            1 -> {
                val btnDownload = (activity as ThemeDownloadActivity).downloadButton
                // Mode 1 sets only the bar, no text, and skips the update while the activity's
                // button is null.
                if (btnDownload != null && progress.size == 1 && contentLength != 0) {
                    btnDownload.progress = progress[0] * 100 / contentLength
                    btnDownload.postInvalidate()
                }
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onPostExecute(result: Any?) {
        // A failed download offers the download again.
        if (failed) {
            // Mode 0 calls setState(0) and mode 1 assigns state = 0; each then invalidates so the
            // redraw shows state 0.
            if (mode == 0) (activity as ThemeDetailActivity).binding.downloadButton.apply { setState(0); invalidate() }
            else (activity as ThemeDownloadActivity).downloadButton.apply { state = 0; invalidate() }
            return
        }
        when (mode) {
            0 -> {
                (activity as ThemeDetailActivity).binding.downloadButton.setProgress(100)
                (activity as ThemeDetailActivity).binding.downloadButton.setState(3)
                (activity as ThemeDetailActivity).binding.downloadButton.currentText = (activity as ThemeDetailActivity).resources.getString(R.string.interstitial_dialog_go_shopping_problem)
                (activity as ThemeDetailActivity).binding.downloadButton.invalidate()
                if (!isCancelled) {
                    val filePath = file?.path
                    val fileName = file?.name
                    // The folder is g.themesDir plus the name up to its first dot: ocean.v2.zip
                    // gives g.themesDir + "ocean/". split(".") here splits on the literal dot.
                    val directoryName =
                        g.themesDir + fileName!!.split(".")[0] + "/"
                    // file is non-null here, since a null file makes file!! throw in
                    // doInBackground and so sets failed.
                    ZipExtractTask(filePath!!, directoryName, context).execute()
                }
            }

            1 -> {
                val btnDownload = (activity as ThemeDownloadActivity).downloadButton
                // Flag 2 follows the flag 1 set in onPreExecute.
                btnDownload.flag = 2
                btnDownload.postInvalidate()
                if (!isCancelled) {
                    val filePath = file?.path!!
                    val fileName = file?.name!!
                    // The escaped-dot regex gives the same prefix as mode 0's literal split.
                    val fileNamePrefix = fileName.split("\\.".toRegex()).toTypedArray()[0]
                    val directoryName = if (fileNamePrefix != null) g.themesDir + fileNamePrefix + "/" else null
                    ZipExtractTask(filePath, directoryName!!, context).execute()
                }
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onPreExecute() {
        when (mode) {
            // State 1 here is followed by 3 on success or 0 on failure in onPostExecute.
            0 -> (activity as ThemeDetailActivity).binding.downloadButton.setState(1)
            1 -> {
                val btnDownload = (activity as ThemeDownloadActivity).downloadButton
                if (btnDownload != null) {
                    btnDownload.flag = 1
                    btnDownload.postInvalidate()
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun copyStreamToFile(input: InputStream, output: DownloadOutputStream?): Int {
            val BUFFER_SIZE = 8192
            val buffer = ByteArray(BUFFER_SIZE)
            val inputStream = BufferedInputStream(input, BUFFER_SIZE)
            val outputStream = BufferedOutputStream(output, BUFFER_SIZE)
            var total = 0
            var bytesRead: Int
            try {
                // apply stores the read count in bytesRead before the -1 end-of-stream test,
                // because a Kotlin assignment is not an expression.
                while (inputStream.read(buffer, 0, BUFFER_SIZE).apply { bytesRead = this } != -1) {
                    outputStream.write(buffer, 0, bytesRead)
                    total += bytesRead
                }
                outputStream.flush()
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                try {
                    // Both closes share one try, so a failing output close skips the input close.
                    outputStream.close()
                    inputStream.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return total
        }

        @JvmStatic
        fun copyStreamToOutput(input: InputStream, output: OutputStream?): Int {
            val BUFFER_SIZE = 8192
            val buffer = ByteArray(BUFFER_SIZE)
            val inputStream = BufferedInputStream(input, BUFFER_SIZE)
            val outputStream = BufferedOutputStream(output, BUFFER_SIZE)
            var total = 0
            var bytesRead: Int
            try {
                while (inputStream.read(buffer, 0, BUFFER_SIZE).apply { bytesRead = this } != -1) {
                    outputStream.write(buffer, 0, bytesRead)
                    total += bytesRead
                }
                outputStream.flush()
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                try {
                    outputStream.close()
                    inputStream.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return total
        }

        // Lets other classes reach the protected publishProgress
        @JvmStatic
        fun publishProgressArray(task: ThemeDownloadTask, progress: Array<Any?>) {
            // Values reach onProgressUpdate unchanged, where each must cast to Int; only a single
            // value moves the button.
            task.publishProgress(*progress)
        }

        @JvmStatic
        fun publishProgressIntegers(task: ThemeDownloadTask, vararg progress: Int?) {
            task.publishProgress(*progress)
        }
    }
}
