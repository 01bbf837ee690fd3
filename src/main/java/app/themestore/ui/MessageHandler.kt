/*
 * Handler bound to the given looper; every message goes to Handler's empty default.
 */
package app.themestore.ui

import android.os.Handler
import android.os.Looper
import android.os.Message

class MessageHandler(looper: Looper) : Handler(looper) {
    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
    }
}
