/*
 * Starts a suspend block at once in the calling thread with receiver as its argument. completion
 * gets the result if the block suspends.
 */
package b5

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

object fd {
    /** Starts block on receiver without dispatch: its value, or COROUTINE_SUSPENDED. */
    fun a(completion: Continuation<Any?>, alwaysRethrow: Boolean, receiver: Any?, block: suspend (Any?) -> Any?): Any? =
        block.startCoroutineUninterceptedOrReturn(receiver, completion)
}
