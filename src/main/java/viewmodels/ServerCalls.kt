/*
 * Server calls on SyncCore: GET requests whose JSON body Moshi reads into typed lists, and one
 * DELETE.
 */
package viewmodels

import app.sync.state.SyncCore
import com.squareup.moshi.Types
import java.util.UUID
import stasis.client_android.lib.model.server.datasets.DatasetDefinition
import stasis.client_android.lib.model.server.schedules.Schedule

/** The dataset definitions of this device's user (datasets/definitions). */
internal suspend fun SyncCore.definitions(): List<DatasetDefinition> =
    call("GET", url("datasets/definitions"))!!.use {
        // The generic List type is built at run time because List<DatasetDefinition> is erased. A
        // null response, a null body or a JSON null throws NullPointerException, and use closes
        // the response in that case too.
        moshi.adapter<List<DatasetDefinition>>(Types.newParameterizedType(List::class.java, DatasetDefinition::class.java))
            .fromJson(it.body!!.source())!!
    }

/** Deletes one dataset entry (datasets/entries/ID). */
internal suspend fun SyncCore.deleteEntry(entry: UUID) = send("DELETE", url("datasets/entries/$entry"))

/** The server's public schedules (schedules/public). */
internal suspend fun SyncCore.schedules(): List<Schedule> =
    call("GET", url("schedules/public"))!!.use {
        moshi.adapter<List<Schedule>>(Types.newParameterizedType(List::class.java, Schedule::class.java))
            .fromJson(it.body!!.source())!!
    }
