package messaging

/**
 * A message to the analytics collector that is no event: with [force], the collector sends the events it holds
 * at once instead of after its delay.
 */
class SyncStatus(@JvmField val force: Boolean)
