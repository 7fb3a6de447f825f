/*
 * Wraps server-session calls for dataset definitions and entries in two forms. Reads go through
 * load, which returns a LiveData at once and posts the value later. Writes go through call with
 * the caller's result handler. Both launch in the given scope, turn a returned value into Success
 * and an exception into Failure, and record analytics through the shared AnalyticsViewModel.
 */
package viewmodels

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.cache.Failure
import app.cache.Result
import app.cache.Success
import analytics.AnalyticsViewModel
import app.sync3.DatasetMetadata
import java.util.UUID
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import stasis.client_android.R
import stasis.client_android.lib.model.server.api.requests.CreateDatasetDefinition
import stasis.client_android.lib.model.server.api.requests.UpdateDatasetDefinition
import stasis.client_android.lib.model.server.datasets.DatasetDefinition
import stasis.client_android.lib.model.server.datasets.DatasetEntry

/**
 * The dataset definitions and entries of this device on the server, through the app's server session; each
 * load runs in the screen's scope and posts its value (failures are recorded by the analytics and left out).
 */
class DatasetsViewModel(private val model: AnalyticsViewModel, private val scope: CoroutineScope) {
    /**
     * The session is read again on every use, so each call picks up whatever session the model
     * holds at that moment.
     */
    private val session get() = model.serverSession

    fun deviceId(): UUID = model.state.info.deviceId

    fun definitions(): LiveData<List<DatasetDefinition>> = load("get_dataset_definitions") { session.api.definitions() }

    fun definition(id: UUID): LiveData<DatasetDefinition> = load("get_dataset_definition") { session.api.fetchDefinition(id) }

    /** The entries of the definition, newest first. */
    fun entries(definition: UUID): LiveData<List<DatasetEntry>> =
        load("get_dataset_entries") { session.api.entries(definition).sortedByDescending { it.created } }

    fun entry(id: UUID): LiveData<DatasetEntry> = load("get_dataset_entry") { session.api.entry(id) }

    fun metadata(entry: DatasetEntry): LiveData<DatasetMetadata> = load("get_dataset_metadata") {
        // A Success with null metadata becomes an IllegalStateException, and a Failure's exception
        // is rethrown. Either way call turns it into a Failure, so nothing is posted.
        when (val result = session.fetchMetadata(entry)) {
            is Success<*> -> result.value as DatasetMetadata? ?: throw IllegalStateException("No metadata found for entry [${entry.id}]")
            is Failure<*> -> throw result.exception
        }
    }

    /** The newest entry of all definitions, or null when there is none. */
    fun latestEntry(): LiveData<DatasetEntry?> = load("get_latest_entry") {
        // This makes one latestEntry request per definition. Definitions without an entry drop
        // out, and when none is left, null is posted as the value.
        session.api.definitions().mapNotNull { session.api.latestEntry(it.id, null) }.maxByOrNull { it.created }
    }

    fun createDefinition(request: CreateDatasetDefinition, f: (Result<*>) -> Any?) =
        call(f) { session.api.create(request) }

    fun updateDefinition(id: UUID, request: UpdateDatasetDefinition, f: (Result<*>) -> Any?) =
        call(f) { session.api.updateDefinition(id, request); Unit }

    /**
     * Only the analytics see the outcome; the caller gets nothing back.
     */
    fun deleteDefinition(id: UUID) = call({ model.analytics.recordResult(it, "delete_dataset_definition") }) {
        session.api.deleteDefinition(id); Unit
    }

    fun deleteEntry(id: UUID) = call({ model.analytics.recordResult(it, "delete_dataset_entry") }) {
        session.api.deleteEntry(id); Unit
    }

    private fun <T> load(event: String, block: suspend () -> T): LiveData<T> {
        val data = MutableLiveData<T>()
        // A failure is recorded but not posted, so the LiveData returned for that load never gets
        // a value.
        call({ result ->
            model.analytics.recordResult(result, event)
            if (result is Success) data.postValue(result.value)
        }, block)
        return data
    }

    private fun <T> call(f: (Result<T>) -> Any?, block: suspend () -> T) {
        scope.launch {
            val result: Result<T> = try {
                Success(block())
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Failure(e)
            }
            // f runs inside the coroutine, on the scope's dispatcher.
            f(result)
        }
    }

    companion object {
        /** "3 versions, 30 days", "latest only, 30 days" or "all versions, 30 days". */
        @JvmStatic
        fun retentionText(retention: DatasetDefinition.Retention, context: Context): String {
            val versions = when (retention.policy.policyType) {
                "at-most" -> context.getString(R.string.retention_at_most, retention.policy.versions ?: 0)
                "latest-only" -> context.getString(R.string.retention_latest_only)
                else -> context.getString(R.string.retention_all)
            }
            return context.getString(R.string.retention_text, versions, retention.duration.toDays())
        }
    }
}
