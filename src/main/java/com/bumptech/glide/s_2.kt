/*
 * Has two roles, picked by constructor: driving a MediaPlayer on a SurfaceView, or supplying a
 * Glide registry once. Fields b, c and d mean view, player and surface holder in the first role,
 * and Glide, module list and app module in the second.
 */
package com.bumptech.glide

import android.media.MediaPlayer
import android.os.Build
import android.view.SurfaceHolder
import android.view.SurfaceView
import androidx.tracing.Trace
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.module.GlideModule
import com.bumptech.glide.util.GlideSuppliers.GlideSupplier
import support.MediaPlayerCompat
import video.SurfaceCallback

class s_2 : GlideSupplier<Any?> {
    @JvmField
    var a: Boolean = false

    @JvmField
    val b: Any?

    @JvmField
    var c: Any? = null

    @JvmField
    var d: Any? = null

    constructor(surfaceView: SurfaceView?) {
        b = surfaceView
    }

    constructor(glide: Glide?, list: List<*>?, module: AppGlideModule?) {
        b = glide
        c = list
        d = module
    }

    /**
     * Attaches the new player to d only if a holder is already stored, then registers
     * SurfaceCallback on the view's holder.
     */
    fun createPlayer() {
        c = MediaPlayer()
        val holder = (b as SurfaceView).holder
        (d as SurfaceHolder?)?.let { surfaceHolder ->
            (c as MediaPlayer).setDisplay(surfaceHolder)
        }
        holder.addCallback(SurfaceCallback(this))
    }

    /**
     * API 26 and up pass the full Long to MediaPlayerCompat; older versions pass an Int, so
     * 3000000000 becomes -1294967296. Nothing happens while c is null.
     */
    fun seekTo(position: Long) {
        val api = Build.VERSION.SDK_INT
        if (api >= 26) {
            (c as MediaPlayer?)?.let { MediaPlayerCompat.seekTo(it, position) }
        } else {
            (c as MediaPlayer?)?.seekTo(position.toInt())
        }
    }

    override fun get(): Any? {
        // Guards against re-entrant registry initialization
        if (!a) {
            // a is set before building and never cleared, so each instance builds at most one
            // registry; any later or nested call throws below.
            a = true
            Trace.beginSection("Glide registry")
            try {
                return RegistryFactory.createAndInitRegistry(b as Glide, c as List<GlideModule>, d as AppGlideModule?)
            } finally {
                // Ending the section in finally keeps tracing balanced even when the registry build throws.
                Trace.endSection()
            }
        }
        throw IllegalStateException("Recursive Registry initialization! In your AppGlideModule and LibraryGlideModules, Make sure you're using the provided Registry rather calling glide.getRegistry()!")
    }
}
