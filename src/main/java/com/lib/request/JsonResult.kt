/*
 * Both fields start null until set by whatever reads the body.
 */
package com.lib.request

/** The body of a remote JSON list: its nodes and the version to save beside the cache. */
class JsonResult<T> {
    var nodes: ArrayList<T>? = null
    var version: String? = null
}
