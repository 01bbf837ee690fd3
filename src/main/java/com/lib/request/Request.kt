/*
 * Fetches JSON node lists and resource packs through Retrofit and OkHttp, keeps them under the
 * app's external "res" folder, and shows preview images taken from unpacked packs.
 * newRetrofitReqData first replays a cached JSON file through Callback.onResult, then asks the
 * network and passes any body to handleResponse, which calls onUpgrade and stores the text and
 * version. downloadResource and setPreview both merge concurrent requests for one URL: the first
 * caller puts a waiter list into pendingDownloads or pendingViews and starts the work, later
 * callers only join that list, and endDownload removes the list when the fetch ends.
 * findCachedFile and setPreview share one rule for turning a pack URL into a folder and a name
 * into an image file.
 */
package com.lib.request

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.core.view.ViewCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.ViewTarget
import com.bumptech.glide.request.transition.Transition
import com.caverock.androidsvg.RenderOptions
import com.caverock.androidsvg.SVG
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ironsource.DownloadSaveTask
import com.lib.request.interceptor.DecryptInterceptor
import com.lib.request.interceptor.NetInterceptor
import com.lib.request.interceptor.NoNetInterceptor
import com.lib.request.interceptor.ServerInterceptor

import com.lib.request.interceptor.UnzipInterceptor
import com.lib.request.services.NodeService
import com.lib.request.util.ThreadPoolUtils
import download.PreviewDownloadTask
import java.io.File
import java.io.FilenameFilter
import java.lang.ref.WeakReference
import java.lang.reflect.Type
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.create


/**
 * Holds only nested types and a companion object, so the pending maps are shared by every caller
 * in the process.
 */
class Request {

    /**
     * onResult is fed only from the local cache file and onUpgrade only from a fresh response;
     * onFail has an empty default, so an implementer that does not override it ignores errors.
     */
    interface Callback<T> {
        fun onResult(nodes: ArrayList<T>)
        fun onUpgrade(nodes: ArrayList<T>)

        // 默认忽略失败
        fun onFail(t: Throwable) {}
    }

    /**
     * onSuc is called directly only when the target file already has content; otherwise the
     * callback is queued on the URL's waiter list.
     */
    interface DownloadCallback {
        fun onSuc()
    }

    /**
     * Parses the body as a JsonResult with a null type argument and gives handleResponse no
     * context, cache key or callback.
     */
    internal class ReqDataDisRect3 : retrofit2.Callback<ResponseBody?> {
        override fun onResponse(
            call: Call<ResponseBody?>,
            response: Response<ResponseBody?>
        ) {
            val type = TypeToken.getParameterized(
                JsonResult::class.java,
                *arrayOf<Type?>(null)
            ).type
            handleResponse<Any>(null, null, response, null, type)
        }

        override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
            throw NullPointerException()
        }
    }

    companion object {
        // ==========================================
        // 全局任务缓存区 (用于并发排队)
        // ==========================================
        // 记录正在等待同一资源包的 View
        internal val pendingViews = HashMap<String?, ArrayList<WeakReference<View?>?>?>()

        // 记录正在下载的地址及等待它的回调
        private val pendingDownloads = HashMap<String?, ArrayList<DownloadCallback?>?>()

        /**
         * 核心请求方法
         */
        fun <T> newRetrofitReqData(
            context: Context, baseUrl: String, cacheKey: String, updateSeed: String,
            callback: Callback<T>, beanType: Type
        ) {
            // A new client and Retrofit are built on every call, and each client opens the same
            // "request_cache" folder.
            val client = createClient(context)
            val retrofit = createRetrofit(client, baseUrl)

            // 读取本地缓存
            val cacheFile = File(File(context.getExternalFilesDir(null), "res"), cacheKey)
            // A missing cache file gives empty text, which skips the cached replay and keeps the
            // request version at 0.
            val localJson = if (cacheFile.exists()) PrefUtils.readText(cacheFile) else ""

            // For a beanType Foo this is JsonResult<Foo>, so nodes come back as an ArrayList of
            // Foo.
            val listType = TypeToken.getParameterized(JsonResult::class.java, beanType).type

            // 获取当前版本号
            val prefs = context.getSharedPreferences(PrefUtils.prefName, Context.MODE_PRIVATE)
            // Defaults to 0 when no version has been saved for this key.
            val currentVer = prefs.getInt(cacheKey + PrefUtils.versionSuffix, 0)

            // 没有本地缓存时按版本 0 请求
            var requestVer = 0

            // 先回调缓存数据，解析失败时忽略
            if (localJson.isNotEmpty()) {
                // Swallows both a parse failure of the cached text and any exception thrown inside
                // onResult.
                runCatching {
                    val cachedNodes =
                        Gson().fromJson<JsonResult<T>>(localJson, listType).nodes
                    if (cachedNodes != null) {
                        callback.onResult(cachedNodes)
                    }
                }
                // The stored version is sent only when cache text exists; if the file is gone but
                // the preference remains, version 0 is sent.
                requestVer = currentVer
            }

            // 发起网络检查
            val service = retrofit.create<NodeService>()
            val call: Call<ResponseBody>
            val cb: retrofit2.Callback<ResponseBody?>
            // An empty updateSeed fetches baseUrl as a plain URL; otherwise checkUpdate sends the
            // seed and the version as text. Both branches answer the same way.
            if (updateSeed.isEmpty()) {
                call = service.fetchUrl(baseUrl)
                cb = object : retrofit2.Callback<ResponseBody?> {
                    override fun onResponse(
                        call: Call<ResponseBody?>,
                        res: Response<ResponseBody?>
                    ) {
                        handleResponse(context, cacheKey, res, callback, listType)
                    }

                    override fun onFailure(
                        call: Call<ResponseBody?>,
                        t: Throwable
                    ) {
                        callback.onFail(t)
                    }
                }
            } else {
                call = service.checkUpdate(updateSeed, requestVer.toString())
                cb = object : retrofit2.Callback<ResponseBody?> {
                    override fun onResponse(
                        call: Call<ResponseBody?>,
                        res: Response<ResponseBody?>
                    ) {
                        handleResponse(context, cacheKey, res, callback, listType)
                    }

                    override fun onFailure(
                        call: Call<ResponseBody?>,
                        t: Throwable
                    ) {
                        callback.onFail(t)
                    }
                }
            }
            // Asynchronous; on Android, Retrofit runs these callbacks on the main thread by
            // default.
            call.enqueue(cb)
        }


        private fun <T> handleResponse(
            context: Context?,
            cacheKey: String?,
            res: Response<ResponseBody?>,
            callback: Callback<T>?,
            listType: Type
        ) {
            // Retrofit leaves body null for unsuccessful HTTP codes, so those reach onFail here.
            val body = res.body()
            if (body == null) {
                callback!!.onFail(Throwable("response is null"))
                return
            }

            // string() reads the whole body and closes it, so the body cannot be read a second
            // time.
            val str = body.string()
            // An empty body or the literal "[]" returns without any callback or cache write, so
            // the stored data and version stay as they were.
            if (str.isEmpty() || TextUtils.equals("[]", str)) return

            runCatching {
                JSONObject(str).toString(2)
            }

            // Any exception from parsing, onUpgrade, saving or the version conversion goes to
            // onFail. The steps run in order: with a missing or non-numeric version, onUpgrade has
            // already run and the text is already stored, but the saved version stays old.
            val failure = runCatching {
                val json = Gson().fromJson<JsonResult<T>>(str, listType)

                // 回调数据
                val nodes = json.nodes
                if (nodes != null) {
                    callback!!.onUpgrade(nodes)
                }

                // 写入缓存和版本号
                PrefUtils.saveCache(context, cacheKey, str)
                PrefUtils.saveVersion(context, json.version!!.toInt(), cacheKey)
            }.exceptionOrNull()
            if (failure != null) {
                callback!!.onFail(failure)
            }
        }

        /**
         * 带有队列排队的下载保护
         */
        fun downloadResource(
            context: Context,
            url: String,
            targetFile: File,
            callback: DownloadCallback
        ) {
            // An empty URL returns without calling the callback.
            if (url.isEmpty()) return
            // A non-empty file counts as done, and onSuc runs on the caller's thread with no
            // network.
            if (targetFile.exists() && targetFile.length() > 0) {
                callback.onSuc()
                return
            }

            // The service is built even when this caller only joins a download that is already
            // running.
            val service = createRetrofit(
                createClient(context),
                "https://resources.example/"
            )
                .create<NodeService>()

            // 如果当前 URL 已经在下载列表中，则将回调加入排队
            // Under the lock endDownload takes, so a waiter never joins a list already ended.
            synchronized(pendingDownloads) {
            // Only the first caller for a URL creates the waiter list and starts the stream;
            // endDownload later finds the entry by this list's identity.
            if (!pendingDownloads.containsKey(url)) {
                val waiters = ArrayList<DownloadCallback?>()
                pendingDownloads[url] = waiters

                service.streamUrl(url).enqueue(object : retrofit2.Callback<ResponseBody?> {
                    override fun onResponse(
                        call: Call<ResponseBody?>,
                        response: Response<ResponseBody?>
                    ) {
                        // A null body ends the fetch as not served, which also frees the previews
                        // waiting on this URL.
                        if (response.body() == null) endDownload(waiters, false)
                        if (response.body() != null) {
                            // Saving runs on the shared pool, off the callback thread, and gets
                            // the waiter list and the first caller's callback.
                            ThreadPoolUtils.executor.execute(
                                DownloadSaveTask(
                                    targetFile,
                                    response,
                                    waiters,
                                    callback
                                )
                            )
                        }
                    }

                    // A network failure ends the fetch as not served.
                    override fun onFailure(
                        call: Call<ResponseBody?>,
                        t: Throwable
                    ) {
                        // 失败时不通知等待中的回调
                        endDownload(waiters, false)
                    }
                })
            }
            // Every caller, the first one included, is appended here while still holding the lock.
            // endDownload takes the same lock, so it waits until this add is done.
            pendingDownloads[url]?.add(callback)
            }
        }

        /**
         * The fetch these waiters joined is over: a later ask of its URL fetches again (a kept pack
         * answers at once). A fetch that failed also lets go of the previews waiting on it, so their
         * next setPreview asks again.
         */
        @JvmStatic
        fun endDownload(waiters: ArrayList<*>, served: Boolean) {
            // Matches by identity (===) because waiters only hold the list, not the URL. A list
            // that is already gone returns early. The scan is linear over the pending downloads.
            val url = synchronized(pendingDownloads) {
                val entry = pendingDownloads.entries.firstOrNull { it.value === waiters } ?: return
                pendingDownloads.remove(entry.key)
                entry.key
            }
            // The pendingViews lock is taken after the pendingDownloads lock is released, so the
            // two locks are never nested here.
            if (!served) synchronized(pendingViews) { pendingViews.remove(url) }
        }

        fun loadBitmap(
            context: Context,
            name: String,
            urlZip: String
        ): Bitmap? {
            // Null when the pack folder has no matching image.
            val file = findCachedFile(context, name, urlZip)
            if (file == null) return null

            // SVG 需要先渲染到 Bitmap 上
            var bitmap: Bitmap? = null
            // The format is chosen only by the file-name suffix.
            if (file.getName().endsWith("svg")) {
                val input = file.inputStream()
                // use closes the stream once parsing returns.
                val svg = input.use { SVG.getFromInputStream(it) }

                // A missing or zero width falls back to 400 px. The height below follows the same
                // rule. An empty document throws "SVG document is empty".
                val w =
                    if (svg.documentWidth > 0) svg.documentWidth.toInt() else 400

                val h =
                    if (svg.documentHeight > 0) svg.documentHeight.toInt() else 400

                // ARGB_8888 takes 4 bytes per pixel, so the 400×400 fallback uses 640,000 bytes.
                val b = Bitmap.createBitmap(
                    w,
                    h,
                    Bitmap.Config.ARGB_8888
                )
                val canvas = Canvas(b)
                val opt = RenderOptions()
                // The viewport covers the whole bitmap, so the SVG is scaled to fill w×h.
                opt.viewPort(
                    0f,
                    0f,
                    canvas.width.toFloat(),
                    canvas.height.toFloat()
                )
                svg.renderToCanvas(canvas, opt)
                bitmap = b
            } else {
                // BitmapFactory returns null for data it cannot decode, and that null becomes the
                // result.
                bitmap = file.inputStream().use { BitmapFactory.decodeStream(it) }
            }

            return bitmap
        }

        internal fun createRetrofit(client: OkHttpClient, baseUrl: String): Retrofit {
            var baseUrl = baseUrl
            run {
                // Retrofit rejects a base URL without a trailing slash; ".../api" becomes
                // ".../api/".
                if (!baseUrl.endsWith("/")) baseUrl += "/"
                return Retrofit.Builder()
                    .client(client)
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create(Gson()))
                    .build()
            }
        }

        internal fun createClient(context: Context): OkHttpClient {
            // OkHttp's Cache takes a size bound: 10 MiB.
            val cache = Cache(File(context.cacheDir, "request_cache"), 10L * 1024 * 1024)

            val builder = OkHttpClient.Builder()
            builder.cache(cache)
            // Connect and read wait up to 30 s, write up to 300 s.
            builder.connectTimeout(30000L, TimeUnit.MILLISECONDS)
            builder.writeTimeout(300000L, TimeUnit.MILLISECONDS)
            builder.readTimeout(30000L, TimeUnit.MILLISECONDS)
            // Application interceptors run in the order added, before any network interceptor.
            builder.addInterceptor(ServerInterceptor(context))
            // Offline, the cache is asked before any network (so an application interceptor);
            // online, responses are marked stale as they are stored (so a network interceptor).
            builder.addInterceptor(NoNetInterceptor(context))
            builder.addNetworkInterceptor(NetInterceptor(context))
            // On the way back, the response passes the network interceptors in reverse order:
            // DecryptInterceptor sees it first, then UnzipInterceptor, then NetInterceptor.
            builder.addNetworkInterceptor(UnzipInterceptor(context))
            builder.addNetworkInterceptor(DecryptInterceptor())
            return builder.build()
        }

        fun findCachedFile(
            context: Context,
            name: String,
            urlZip: String
        ): File? {
            var ret: File? = null
            // An empty string or the text "null" means no pack, and the result is null.
            if (urlZip.isEmpty() || urlZip == "null") return ret
            val rootDir = File(context.getExternalFilesDir(null), "res")

            // 寻找解压后的目录
            var end: Int = urlZip.lastIndexOf("?")
            // Without a query, the name runs to the end of the URL.
            if (end == -1) end = urlZip.length
            var zipName: String =
                urlZip.subSequence(urlZip.lastIndexOf("/") + 1, end).toString()
            // In the pattern the dot matches any character, so every run of one character plus
            // "zip" is removed: "pack.zip" becomes "pack".
            zipName = Pattern.compile(".zip").matcher(zipName).replaceAll("")
            // Appends up to 7 characters after the "?". For "pack.zip?v=1234567" this gives
            // "packv=12345".
            if (end < urlZip.length) zipName =
                zipName + urlZip.subSequence(
                    end + 1,
                    ((end + 8).coerceAtMost(urlZip.length))
                )
            val localDir = File(File(rootDir, PrefUtils.resDir), zipName)

            // 按优先级寻址
            ret = File(localDir, "$name.png")
            if (!ret.exists()) ret = File(localDir, "$name.9.png")
            if (!ret.exists()) ret = File(localDir, "$name.jpg")
            if (!ret.exists()) ret = File(localDir, "$name.jpeg")
            if (!ret.exists()) ret = File(localDir, "$name.svg")

            return if (ret.exists()) ret else null
        }

        fun setLocalPreview(
            ctx: Context,
            iv: View,
            f: File,
            radius: Int
        ) {
            @Suppress("UNCHECKED_CAST")
            val gr = Glide.with(ctx).load(f).placeholder(null as Drawable?) as RequestBuilder<Drawable>
            // A positive radius center-crops first, then rounds the corners by that many pixels.
            if (radius > 0) gr.apply(
                RequestOptions()
                    .transform(MultiTransformation(CenterCrop(), RoundedCorners(radius)))
            )

            gr.into(
                object : ViewTarget<View, Drawable>(iv) {
                    override fun onResourceReady(
                        drawable: Drawable,
                        transition: Transition<in Drawable>?
                    ) {
                        val image = drawable as Drawable?
                        iv.post {
                            if (iv is ImageView) iv.setImageDrawable(image)
                            else ViewCompat.setBackground(iv, image)
                        }
                    }

                    // On failure the view is left as it is.
                    override fun onLoadFailed(error: Drawable?) {
                    }
                }
            )

        }

        fun setPreview(
            context: Context, view: View, name: String,
            urlZip: String, radius: Int
        ) {
            // With no pack URL the view is cleared and nothing is downloaded.
            if (urlZip.isEmpty() || urlZip == "null") {
                if (view is ImageView) view.setImageDrawable(null)
                else view.setBackgroundDrawable(null)
                return
            }

            val rootDir = File(context.getExternalFilesDir(null), "res")

            // 寻找解压后的目录
            var end: Int = urlZip.lastIndexOf("?")
            if (end == -1) end = urlZip.length
            var zipName: String =
                urlZip.subSequence(urlZip.lastIndexOf("/") + 1, end).toString()
            zipName = Pattern.compile(".zip").matcher(zipName).replaceAll("")
            // Same folder rule as findCachedFile. zipName itself is kept without the query for the
            // cleanup below.
            val dirName: String = if (end < urlZip.length)
                zipName + urlZip.subSequence(
                    end + 1,
                    ((end + 8).coerceAtMost(urlZip.length))
                )
            else zipName
            val localDir = File(File(rootDir, PrefUtils.resDir), dirName)

            // 按优先级寻址
            var fileFound: File? = File(localDir, "$name.png")
            fileFound!!.path
            if (!fileFound.exists()) {
                fileFound = File(localDir, "$name.9.png")
            }
            if (!fileFound.exists()) {
                fileFound = File(localDir, "$name.jpg")
            }
            if (!fileFound.exists()) {
                fileFound = File(localDir, "$name.jpeg")
            }
            if (!fileFound.exists()) {
                fileFound = File(localDir, "$name.svg")
            }

            // Clears the waiting marks, so a view that was queued earlier is no longer tagged with
            // a pending URL or file.
            if (fileFound.exists()) {
                // 找到本地资源，显示
                view.setTag(R.id.url_bg_preview, null)
                view.setTag(R.id.file_bg_preview, null)
                setLocalPreview(context, view, fileFound, radius)
            } else {
                // 没找到：清理旧版本目录，清空显示并下载
                val parent = File(rootDir, PrefUtils.resDir)
                val finalZipName: String = zipName
                // Deletes every folder under the resource dir whose name starts with zipName plus
                // "v"; when the current query starts with "v", this includes the target folder.
                val files = parent.listFiles(object : FilenameFilter {
                    override fun accept(dir: File, fileName: String?): Boolean {
                        return fileName != null && fileName.startsWith("${finalZipName}v")
                    }
                })

                if (files != null) {
                    for (old in files) PrefUtils.deleteFile(old)
                }

                // The old image is cleared while the view waits for the download.
                if (view is ImageView) view.setImageDrawable(null)
                else ViewCompat.setBackground(view, null)

                synchronized(pendingViews) {
                    // A later view for a URL already being fetched only joins the queue and
                    // returns, so one task serves them all.
                    if (pendingViews.containsKey(urlZip)) {
                        val queue = pendingViews.get(urlZip)
                        view.setTag(R.id.url_bg_preview, urlZip) // 标记当前 View 正在等待
                        view.setTag(R.id.file_bg_preview, fileFound.path)
                        queue!!.add(WeakReference<View?>(view))
                        return
                    } else {
                        // Weak references keep a waiting view from being held alive by this map.
                        val q = ArrayList<WeakReference<View?>?>()
                        view.setTag(R.id.url_bg_preview, urlZip) // 标记当前 View 正在等待
                        view.setTag(R.id.file_bg_preview, fileFound.path)
                        q.add(WeakReference<View?>(view))
                        pendingViews[urlZip] = q
                    }
                }
                // 添加队列并启动下载
                val task: PreviewDownloadTask =
                    PreviewDownloadTask(
                        urlZip,
                        localDir,
                        context,
                        radius
                    )
                // Only the first view for a URL gets here, and the task runs on the shared pool
                // outside the lock.
                ThreadPoolUtils.executor.execute(task)
            }
        }
    }
}
