/*
 * h builds its executor on first use, and each task is posted to handler's looper, not run inline.
 */
package x

import android.os.Handler
import java.util.concurrent.Executor

/** The camera's threads: h is an executor that posts to handler. */
class m_2(private val handler: Handler) {
    @JvmField
    val h: Lazy<Executor> = lazy { Executor { handler.post(it) } }

    fun a(): Handler = handler
}
