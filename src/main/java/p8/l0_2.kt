/*
 * Helpers behind onCompletion and catch. c runs a completion action with the flow's cause. g
 * collects a flow and keeps failures of the flow apart from failures of the downstream collector,
 * so only the flow's own are handed back to be caught.
 */
package p8

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

object l0_2 {
    /** Runs action with cause; what it throws, other than cause, gets cause as suppressed. */
    suspend fun c(collector: FlowCollector<Any?>, action: suspend FlowCollector<Any?>.(Throwable?) -> Unit, cause: Throwable?) {
        try {
            action(collector, cause)
        } catch (e: Throwable) {
            // Keeps cause visible when the action fails too; the identity check is needed because
            // addSuppressed throws on self-suppression.
            if (cause != null && cause !== e) e.addSuppressed(cause)
            throw e
        }
    }

    /** Collects flow into collector: returns what the flow threw, and rethrows what collector threw. */
    suspend fun g(flow: Flow<Any?>, collector: FlowCollector<Any?>): Throwable? {
        var fromCollector: Throwable? = null
        try {
            flow.collect { value ->
                try {
                    collector.emit(value)
                } catch (e: Throwable) {
                    // Records the collector's own exception before it unwinds through the flow's
                    // collect.
                    fromCollector = e
                    throw e
                }
            }
        } catch (e: Throwable) {
            // Identity marks the collector's failure (for example "down" in the catch test), which
            // must escape; anything else came from the flow and is returned.
            if (e === fromCollector) throw e
            return e
        }
        return null
    }
}
