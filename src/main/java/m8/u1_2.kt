/*
 * Forwards each result, success or failure, unchanged to uCont. Code that runs under it sees the
 * context given here instead of uCont's.
 */
package m8

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/** A continuation with context that resumes uCont; kind 1 is a flow's scope. */
class u1_2(override val context: CoroutineContext, private val uCont: Continuation<Any?>, private val kind: Int) :
    Continuation<Any?> {
    override fun resumeWith(result: Result<Any?>) {
        uCont.resumeWith(result)
    }
}
