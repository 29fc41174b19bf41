/*
 * Wraps downstream for one operator picked by kind, and any kind other than 0 or 2 filters.
 * Take-while ends collection by throwing an abort that records this collector in T. That lets an
 * abort raised elsewhere be told apart and passed on.
 */
package p8

import kotlinx.coroutines.flow.FlowCollector

/** Collects for one operator: take while (kind 0), map (kind 2) or filter (kind 3). */
class t_2(private val kind: Int, private val function: Any, private val downstream: FlowCollector<Any?>) :
    FlowCollector<Any?> {
    constructor(downstream: FlowCollector<Any?>, function: Any, kind: Int) : this(kind, function, downstream)

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {
            // With values 1, 2, 3, 1 and the test "below 3", 3 throws, so the last 1 is never
            // seen.
            0 -> if ((function as suspend (Any?) -> Boolean)(value)) downstream.emit(value) else throw q8.a_2(this)
            2 -> downstream.emit((function as suspend (Any?) -> Any?)(value))
            else -> if ((function as suspend (Any?) -> Boolean)(value)) downstream.emit(value)
        }
    }
}
