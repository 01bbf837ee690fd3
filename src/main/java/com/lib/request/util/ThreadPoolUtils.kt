/*
 * One shared cached pool: idle threads are reused, and new ones are made whenever all are busy.
 */
package com.lib.request.util

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** Runs downloads and unpacking off the main thread. */
object ThreadPoolUtils {
    @JvmField
    val executor: ExecutorService = Executors.newCachedThreadPool()
}
