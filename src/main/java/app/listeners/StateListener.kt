/*
 * Implementations pair a node filter, shouldHandle, with onStateChanged, which receives the node
 * and a boolean.
 */
package app.listeners

import app.state.StateNode

/**
 * Told when a node's state changes, for the nodes it handles.
 */
interface StateListener {
    fun onStateChanged(node: StateNode, flag: Boolean)

    fun shouldHandle(node: StateNode): Boolean
}
