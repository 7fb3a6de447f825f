/*
 * Keeps a LiveData copy of the rules held in a RulesStore. Every write goes through change, which
 * runs the store call on the IO dispatcher in viewModelScope and then posts the store's full rule
 * list. init does the same with no write, which loads the first list.
 */
package viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.rules.RulesStore
import filters.RuleRecord
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import stasis.client_android.lib.model.server.datasets.DatasetDefinition

/**
 * The rules of the rules store as LiveData, refreshed after every change; changes run on the IO dispatcher.
 */
class RulesViewModel(application: Application) : AndroidViewModel(application) {
    private val store = RulesStore(application)
    private val current = MutableLiveData<List<RuleRecord>>()

    @JvmField
    val rules: LiveData<List<RuleRecord>> = current

    init {
        refresh()
    }

    fun put(rule: RuleRecord) = change { store.put(rule) }

    fun delete(id: Long) = change { store.delete(id) }

    /** Removes every rule (called on the IO dispatcher). */
    fun clear() {
        // This runs on the caller's thread, unlike put and delete; postValue lets it run off the
        // main thread.
        store.clear()
        current.postValue(store.rules())
    }

    /** Stores the default rules (called on the IO dispatcher). */
    fun restoreDefaults() {
        store.restoreDefaults()
        current.postValue(store.rules())
    }

    /** The definitions and the rules together, each time either changes. */
    fun withDefinitions(definitions: LiveData<List<DatasetDefinition>>): LiveData<Pair<List<DatasetDefinition>, List<RuleRecord>>> {
        val both = MediatorLiveData<Pair<List<DatasetDefinition>, List<RuleRecord>>>()
        // Nothing is emitted until both sources hold a value.
        val update = { _: Any? ->
            val defs = definitions.value
            val list = rules.value
            if (defs != null && list != null) both.value = Pair(defs, list)
        }
        both.addSource(definitions, update)
        both.addSource(rules, update)
        return both
    }

    private fun refresh() = change { }

    private fun change(block: () -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            block()
            // The list is reread from the store after the write. postValue keeps only the last of
            // several posts made before the main thread takes one.
            current.postValue(store.rules())
        }
    }

}
