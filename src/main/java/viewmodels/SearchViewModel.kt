/*
 * Runs one search per call in the given scope and posts its result list once. Definitions are
 * handled one by one, each with one latest-entry request and one metadata fetch. Any exception
 * anywhere turns the whole result into an empty list.
 */
package viewmodels

import analytics.AnalyticsViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.cache.Success
import app.sync3.DatasetMetadata
import java.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import stasis.client_android.lib.model.server.datasets.DatasetDefinition
import stasis.client_android.lib.model.server.datasets.DatasetEntry

/**
 * Searches the files of the backups: for each definition, its latest entry up to the given time and the files of
 * that entry's metadata whose paths match the query (a regular expression, case-insensitive).
 */
class SearchViewModel(private val model: AnalyticsViewModel, private val scope: CoroutineScope) {
    private val session get() = model.serverSession

    /** One result per definition that has an entry up to [until]: the definition, the entry and the matching paths. */
    class Result(
        @JvmField val definition: DatasetDefinition,
        @JvmField val entry: DatasetEntry,
        @JvmField val matches: List<String>,
    )

    fun search(query: String, until: Instant): LiveData<List<Result>> {
        val data = MutableLiveData<List<Result>>()
        scope.launch {
            val results = runCatching {
                val regex = Regex(query, RegexOption.IGNORE_CASE) // a query that is no regular expression finds nothing
                session.api.definitions().mapNotNull { definition ->
                    val entry = session.api.latestEntry(definition.id, until) ?: return@mapNotNull null
                    // A Failure or null metadata skips the definition, just as a missing entry
                    // does.
                    val metadata = (session.fetchMetadata(entry) as? Success<DatasetMetadata?>)?.value ?: return@mapNotNull null
                    val paths = metadata.filesystem.entities.keys.map { it.toString() } // changed or not since an earlier entry
                    // containsMatchIn finds the pattern anywhere in the path, so the query "jpg"
                    // matches "/Photos/A.JPG". A definition with no matching path still yields a
                    // Result with an empty list.
                    Result(definition, entry, paths.filter { regex.containsMatchIn(it) }.sorted())
                }
            }
            // The event is recorded even when the search failed.
            model.analytics.recordEvent("search")
            data.postValue(results.getOrDefault(emptyList()))
        }
        return data
    }
}
