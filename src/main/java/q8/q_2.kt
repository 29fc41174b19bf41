/*
 * Runs combine. A producer starts one child per flow, and each child sends its values, tagged with
 * the flow's index, into a single channel. The calling coroutine reads the channel, keeps the
 * latest value per index, and calls transform once every index has a value. By coroutineScope's
 * rules, a failing flow cancels the rest and the call rethrows.
 */
package q8

import kotlin.coroutines.Continuation
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Combines flows: each one is collected in its own child coroutine and, once all have a value,
 * every new value hands a copy of the latest ones to transform. Ends when all flows have ended.
 */
class q_2(
    private val flows: Array<Flow<*>>,
    private val transform: p8.u_2,
    private val collector: FlowCollector<Any?>,
    continuation: Continuation<Any?>?,
) : suspend (Any?) -> Any? {
    override suspend fun invoke(scope: Any?): Any? = coroutineScope {
        // Default capacity is rendezvous, so each flow waits at every send until the reader takes
        // the value.
        val values = Channel<IndexedValue<Any?>>()
        launch {
            coroutineScope {
                flows.forEachIndexed { index, flow ->
                    launch {
                        flow.collect { value -> values.send(IndexedValue(index, value)) }
                    }
                }
            }
            // Closing only after every child has finished ends the loop below; without it the
            // reader would wait forever.
            values.close()
        }
        val latest = arrayOfNulls<Any?>(flows.size)
        val seen = BooleanArray(flows.size)
        // Values that arrive before every flow has one only update latest. For example, a then b
        // before any number emit nothing, and 1 then gives b1.
        for ((index, value) in values) {
            latest[index] = value
            seen[index] = true
            // copyOf gives transform a snapshot that later writes cannot change. Since the final
            // set holds both flows' last values, flows a,b and 1,2 always end with b2.
            if (seen.all { it }) transform.a(collector, latest.copyOf())
        }
    }
}
