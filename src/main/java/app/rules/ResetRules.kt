/*
 * Resets the rules by running the model's clear and then its restoreDefaults, each on the model's
 * IO scope, and shows a toast once both are done.
 */
package app.rules

import android.content.Context
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import stasis.client_android.R
import stasis.client_android.activities.fragments.rules.RulesFragment

/**
 * Must be called from a coroutine; await resumes on the caller's dispatcher, so the toast is made
 * on the caller's thread and not on IO.
 */
internal suspend fun RulesFragment.resetRulesToDefaults(context: Context) {
    // Each step runs on the model's scope; the next one starts only after it has completed.
    val clearModel = rulesModel
    // The deferred lets this function suspend until the IO job finishes, so clearing completes
    // before defaults are restored.
    val cleared = CompletableDeferred<Unit>()
    // IO keeps the database work off the caller's thread.
    clearModel.viewModelScope.launch(Dispatchers.IO) {
        clearModel.clear()
        cleared.complete(Unit)
    }
    cleared.await()

    val restoreModel = rulesModel
    val restored = CompletableDeferred<Unit>()
    restoreModel.viewModelScope.launch(Dispatchers.IO) {
        restoreModel.restoreDefaults()
        restored.complete(Unit)
    }
    restored.await()

    // This is reached only after both jobs have signalled completion, so the toast always follows
    // the restore.
    Toast.makeText(context, context.getString(R.string.fragments__rules__toast), Toast.LENGTH_SHORT).show()
}
