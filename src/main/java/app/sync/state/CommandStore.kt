package app.sync.state

import android.content.SharedPreferences

/** Where the command poller keeps the last processed command ([preferences]) and who carries out new ones. */
class CommandStore(@JvmField val preferences: SharedPreferences, @JvmField val handler: CommandHandler)
