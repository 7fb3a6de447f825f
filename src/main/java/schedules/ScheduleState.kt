package schedules

import stasis.client_android.lib.model.server.schedules.Schedule
import viewmodels.SchedulesViewModel

/** The local schedule form's state: the schedule being edited (null: a new one) and where it is saved. */
class ScheduleState(@JvmField val schedule: Schedule?, @JvmField val schedules: SchedulesViewModel)
