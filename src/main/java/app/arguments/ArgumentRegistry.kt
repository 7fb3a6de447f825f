/*
 * Keeps one MutableLiveData per key. register sets its value, observe subscribes with a lifecycle
 * owner, and whichever comes first creates the entry. A dialog may therefore observe before its
 * parent registers and still receive the set later.
 */
package app.arguments

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.auth.ArgumentTypeCheck

/**
 * The argument sets a screen registers for the dialogs it opens, by key; a dialog finds its key in its own
 * arguments (under [ARGUMENTS_KEY]) and observes its set, checked by [ArgumentTypeCheck]. It lives as long as
 * its screen, so a dialog recreated after a configuration change finds its set again.
 */
class ArgumentRegistry : ViewModel() {
    private val sets = HashMap<String, MutableLiveData<Any>>()

    fun register(key: String, arguments: Any) {
        // Registering again under the same key replaces the value and notifies current observers.
        // As with any setValue, this must run on the main thread.
        sets.getOrPut(key) { MutableLiveData() }.value = arguments
    }

    fun <T> observe(key: String, owner: LifecycleOwner, check: Any, observer: Function1<T, Any?>) {
        // Each value first goes through check, and it is check's result, not the raw value, that
        // is cast to T and passed to the observer.
        @Suppress("UNCHECKED_CAST")
        sets.getOrPut(key) { MutableLiveData() }.observe(owner) { observer((check as Function1<Any?, Any?>)(it) as T) }
    }

    companion object {
        const val ARGUMENTS_KEY: String = "arguments_key"

        /**
         * ViewModelProvider scopes the registry to the given fragment, so parent and dialog share
         * one instance only because both look it up on the parent.
         */
        @JvmStatic
        fun of(fragment: Fragment): ArgumentRegistry = ViewModelProvider(fragment)[ArgumentRegistry::class.java]

        /** The set registered by [dialog]'s parent for it, of the type [kind] of ArgumentTypeCheck stands for. */
        @JvmStatic
        fun <T> observeArguments(dialog: Fragment, kind: Int, observer: Function1<T, Any?>) {
            // requireArguments throws when the dialog has no arguments at all; a bundle without
            // the key gives the IllegalArgumentException below.
            val key = dialog.requireArguments().getString(ARGUMENTS_KEY)
                ?: throw IllegalArgumentException("No argument set key found for [${dialog.javaClass.name}]")
            // The registry is the parent fragment's, so the dialog must be a child fragment, or
            // requireParentFragment throws.
            of(dialog.requireParentFragment()).observe(key, dialog, ArgumentTypeCheck(key, kind), observer)
        }
    }
}
