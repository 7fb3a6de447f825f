package flows

import kotlinx.coroutines.flow.FlowCollector

/**
 * One collector instance shared by every caller that must pass a collector to collect a flow but
 * needs none of its values.
 */
object FlowCollectors {
    /** Takes every value and keeps none: for flows that are run for what they do. */
    @JvmField
    val DEFAULT: FlowCollector<Any?> = FlowCollector { }
}
