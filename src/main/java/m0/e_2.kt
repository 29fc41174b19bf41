/*
 * TaggedHandler's completeWith passes its String result to onResult, and null is allowed.
 */
package m0

import kotlinx.coroutines.flow.Flow

/** A flow that also takes a deferred result. */
interface e_2 : Flow<Any?> {
    fun onResult(result: String?)
}
