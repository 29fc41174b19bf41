package p8

object l0_2 {
    /** Runs action with cause; what it throws, other than cause, gets cause as suppressed. */
    suspend fun c(collector: h_2<Any?>, action: u1.m_2, cause: Throwable?) {
        try {
            action.d(collector, cause)
        } catch (e: Throwable) {
            if (cause != null && cause !== e) e.addSuppressed(cause)
            throw e
        }
    }

    /** Collects flow into collector: returns what the flow threw, and rethrows what collector threw. */
    suspend fun g(flow: g_2<Any?>, collector: h_2<Any?>): Throwable? {
        var fromCollector: Throwable? = null
        try {
            flow.n(object : h_2<Any?> {
                override suspend fun a(value: Any?) {
                    try {
                        collector.a(value)
                    } catch (e: Throwable) {
                        fromCollector = e
                        throw e
                    }
                }
            })
        } catch (e: Throwable) {
            if (e === fromCollector) throw e
            return e
        }
        return null
    }
}
