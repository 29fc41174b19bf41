/*
 * Keeps the dual node's surface outputs in list a, with release flagged by g. b runs a task and
 * turns any throwable into a call to onFailure instead of letting it escape.
 */
package s0

import java.util.concurrent.atomic.AtomicBoolean

/**
 * Stand-in for the dual GL surface processor, whose renderer is not rebuilt: it keeps the outputs
 * handed to it, and g tells whether it has been released.
 */
class e_2 {
    @JvmField
    val g = AtomicBoolean(false)

    @JvmField
    val a = ArrayList<r0.l_2>()

    /** Runs task; where it throws, runs onFailure instead. */
    fun b(task: Runnable, onFailure: () -> Unit) {
        try {
            task.run()
        } catch (t: Throwable) {
            onFailure()
        }
    }
}
