/*
 * Keeps surface outputs in list a, and e marks the node released; after release the tests see new
 * outputs closed, not added. b runs a task and turns any throwable into a call to onFailure, so a
 * failing task never escapes.
 */
package r0

import java.util.concurrent.atomic.AtomicBoolean

/**
 * Stand-in for the GL surface processor, whose renderer is not rebuilt: it keeps the outputs
 * handed to it, and e tells whether it has been released.
 */
class c {
    @JvmField
    val e = AtomicBoolean(false)

    @JvmField
    val a = ArrayList<l_2>()

    /** Runs task; where it throws, runs onFailure instead. */
    fun b(task: Runnable, onFailure: () -> Unit) {
        try {
            task.run()
        } catch (t: Throwable) {
            onFailure()
        }
    }
}
