/*
 * Throws the same e on every emit, so collecting into it fails at the first value.
 */
package p8

import kotlinx.coroutines.flow.FlowCollector

/** A collector that throws e at any emission. */
class x0_2(private val e: Throwable) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        throw e
    }
}
