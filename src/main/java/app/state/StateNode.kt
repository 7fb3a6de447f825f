package app.state

/**
 * A node whose state listeners are told about.
 */
interface StateNode
