package m8

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ensureActive

object a0_2 {
    /** Throws when the context's Job is no longer active. */
    fun h(context: CoroutineContext) {
        context.ensureActive()
    }
}
