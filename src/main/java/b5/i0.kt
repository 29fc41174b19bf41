/*
 * Writes to Android's Log: a at debug level, and l at error level with a throwable.
 */
package b5

import android.util.Log

object i0 {
    fun a(tag: String, message: String) {
        Log.d(tag, message)
    }

    fun l(tag: String, message: String, t: Throwable) {
        Log.e(tag, message, t)
    }
}
