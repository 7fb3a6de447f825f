/*
 * Function object that maps schedule table rows to Schedule values for display and sorts them with
 * SortComparator; the kind picks both the row type and the comparator.
 */
package app.mapping

import app.persistence.ActiveScheduleEntity
import app.persistence.LocalScheduleEntity
import app.schedules.toActiveSchedule
import layout.SortComparator
import stasis.client_android.lib.model.server.schedules.Schedule

/**
 * Maps the rows of a schedules table to what the screens show. Kind 14: active schedules, sorted by id. Kind 15:
 * local schedules as (not public) schedules, sorted by id.
 */
class ListMapper(private val kind: Int) : (List<*>) -> List<Any> {
    override fun invoke(entities: List<*>): List<Any> =
        when (kind) {
            14 -> entities.map { toActiveSchedule(it as ActiveScheduleEntity) }.sortedWith(SortComparator(17))
            else ->
                entities.map {
                    // Any kind other than 14 takes this branch, and each row must be a
                    // LocalScheduleEntity or the cast fails.
                    val entity = it as LocalScheduleEntity
                    // The created time fills both of the last two Schedule arguments.
                    Schedule(entity.id, entity.name, false, entity.start, entity.interval, entity.created, entity.created)
                }.sortedWith(SortComparator(19))
        }
}
