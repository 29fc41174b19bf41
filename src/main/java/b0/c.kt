/*
 * Runs one deferred action picked by kind. Kind 24 gives b to the sink held in the handler's
 * primary, and skips delivery when that is null. Any other kind does nothing.
 */
package b0

import camera.dispatch.TaggedHandler

/** Kind 24 hands b to the event sink of the scanner handler a, when it has one. */
class c(private val kind: Int, private val a: Any?, private val b: Any?) : Runnable {
    override fun run() {
        when (kind) {
            24 -> ((a as TaggedHandler).primary as f7.g_2?)?.a(b)
        }
    }
}
