package app.api

import app.sync.state.ServerSession

/** The commands of this device, as the poller reads them. */
class CommandsClient(@JvmField val api: ServerSession)
