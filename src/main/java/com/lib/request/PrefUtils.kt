/*
 * Static helpers for Request. Cached JSON goes to <external files>/res/<cacheKey>, each cache's
 * version is an int in request_prefs, and resource zips are unpacked beside themselves on the
 * calling thread.
 */
package com.lib.request

import android.content.Context
import java.io.File
import java.util.zip.ZipInputStream

/** Where Request keeps its JSON caches, their versions and the unpacked resource packs. */
class PrefUtils {
    companion object {
        const val prefName = "request_prefs"
        const val versionSuffix = "_version"
        // Unpacked packs live under <external files>/res/<resDir>/<zip name>.
        const val resDir = "unzip"
        // The server that every request goes to when set (see ServerInterceptor).
        const val serverKey = "server_url"

        fun readText(file: File): String = file.readText()

        fun saveCache(context: Context?, cacheKey: String?, text: String) {
            // Throws if context or cacheKey is null; a key containing slashes makes subfolders,
            // which mkdirs creates.
            val file = File(File(context!!.getExternalFilesDir(null), "res"), cacheKey!!)
            file.parentFile?.mkdirs()
            file.writeText(text)
        }

        fun saveVersion(context: Context?, version: Int, cacheKey: String?) {
            // For cacheKey "themes", the stored key is "themes_version".
            context!!.getSharedPreferences(prefName, Context.MODE_PRIVATE).edit()
                .putInt(cacheKey + versionSuffix, version).apply()
        }

        fun deleteFile(file: File) {
            file.deleteRecursively()
        }

        /** Unpacks "<dir>.zip" into "<dir>" and deletes the zip; entries leaving the folder are skipped. */
        @JvmStatic
        fun handleZipFile(zip: File) {
            // For /x/pack.zip the target folder is /x/pack.
            val dir = File(zip.path.removeSuffix(".zip"))
            dir.mkdirs()
            ZipInputStream(zip.inputStream()).use { input ->
                while (true) {
                    val entry = input.nextEntry ?: break
                    val out = File(dir, entry.name)
                    // Canonical paths are compared with a trailing separator. An entry named
                    // "../a" resolves outside the folder and is skipped, and so is a path in a
                    // sibling folder such as /x/pack2.
                    if (!out.canonicalPath.startsWith(dir.canonicalPath + File.separator)) continue
                    if (entry.isDirectory) {
                        out.mkdirs()
                    } else {
                        out.parentFile?.mkdirs()
                        // Copies only the current entry, because the stream reports its end at the
                        // end of each entry.
                        out.outputStream().use { input.copyTo(it) }
                    }
                }
            }
            zip.delete()
        }
    }
}
