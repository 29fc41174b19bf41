package q8

import java.util.concurrent.CancellationException

/** Aborts a flow; T is the collector that raised it. */
class a_2(@JvmField val T: Any) : CancellationException("Flow was aborted, no more elements needed")
