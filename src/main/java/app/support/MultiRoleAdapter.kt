/*
 * Bundles many unrelated Android, protobuf and data-access roles into one class. Each constructor
 * fixes an integer kind and stores that role's state in the untyped delegate. Each method then
 * casts delegate to the type its own role needs, so calling a method that belongs to another role
 * fails with a ClassCastException. The roles include bottom-sheet inset handling, toolbar and
 * popup menu callbacks, an accessibility dismiss action, a view model factory, per-key event
 * posting, schedule loading, reading nested protobuf messages and writing varint-encoded tags to
 * an okio sink. Among the methods, only schedules() and toString() look at kind; every other
 * member relies on the caller having built the matching role.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.support

import androidx.core.view.WindowInsetsCompat
import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.SystemClock
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.drawerlayout.widget.DrawerLayout
import app.api.DataManagementService
import app.api.OperationsApi
import app.discovery.ClientProvider
import app.discovery.FailedClientProvider
import app.events.Event
import app.formatting.ContextFormatter
import app.formatting.formatAsDateTime
import app.main.ToolbarMenuListener
import app.mapping.ListMapper
import app.persistence.ActiveScheduleDao
import app.persistence.ActiveScheduleEntity
import app.persistence.ActiveScheduleQuery
import app.persistence.LocalScheduleDao
import app.persistence.LocalScheduleEntity
import app.persistence.LocalScheduleQuery
import app.schedules.toActiveSchedule
import app.shared.BindingHolder
import layout.SortComparator
import app.status.StatusEntry
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.progressindicator.CircularProgressIndicator
import java.util.Arrays
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import androidx.appcompat.widget.MenuItemHoverListener
import androidx.appcompat.widget.ActionMenuAccess
import androidx.appcompat.widget.Toolbar.OnMenuItemClickListener
import stasis.client_android.activities.MainActivity
import stasis.client_android.activities.views.dialogs.InformationDialogFragment
import stasis.client_android.lib.discovery.exceptions.DiscoveryFailure
import stasis.client_android.lib.model.server.schedules.Schedule
import stasis.client_android.lib.ops.Operation
import retrofit2.Retrofit
import androidx.appcompat.view.menu.BaseMenuPresenter
import androidx.appcompat.view.menu.MenuAccess
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPresenter
import androidx.appcompat.view.menu.SubMenuBuilder
import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.emoji2.viewsintegration.EmojiEditTextHelper
import androidx.emoji2.viewsintegration.EmojiTextViewHelper
import androidx.fragment.app.FragmentAccess
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.ViewModelInitializer
import com.google.android.material.behavior.SwipeDismissAccess
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogAccess
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoReader32
import java.util.concurrent.ThreadFactory
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.reflect.jvm.internal.impl.descriptors.SourceFile
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaPackageFragment
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.withContext
import okhttp3.internal.concurrent.TaskRunner
import okhttp3.internal.connection.RealConnectionPool
import okio.BufferedSink
import okio.ByteString

/**
 * Shared implementation whose behaviour is selected by [kind]; [delegate] holds the state for that kind.
 */
class MultiRoleAdapter(
    val kind: Int,
    var delegate: Any?,
) : androidx.core.view.accessibility.AccessibilityViewCommand,
    androidx.core.view.OnApplyWindowInsetsListener,
    androidx.lifecycle.ViewModelProvider.Factory,
    MenuItemHoverListener,
    androidx.appcompat.view.menu.MenuPresenter.Callback,
    androidx.appcompat.view.menu.MenuBuilder.Callback,
    kotlin.reflect.jvm.internal.impl.descriptors.SourceElement {
    /**
     * Leaves delegate null, so only members that never read delegate work on such an instance:
     * getContainingFile(), and toString() for any kind other than 27.
     */
    constructor(kind: Int, flag: Boolean) : this(kind, null as Any?)

    /**
     * Kind 3: schedules() reads active schedules through this DAO. The constructor also builds a
     * live query over the active_schedules table, mapped with ListMapper(14).
     */
    constructor(dao: ActiveScheduleDao) : this(3, dao) {
        dao.database.invalidationTracker.createLiveData(arrayOf("active_schedules"), ActiveScheduleQuery(dao, 1)).map(
            ListMapper(14),
        )
    }

    /**
     * Kind 4: any kind other than 3 takes the local branch of schedules(), which reads through
     * this DAO. A live query over local_schedules is also built and mapped with ListMapper(15).
     */
    constructor(dao: LocalScheduleDao) : this(4, dao) {
        dao.database.invalidationTracker.createLiveData(arrayOf("local_schedules"), LocalScheduleQuery(dao, 1)).map(
            ListMapper(15),
        )
    }

    /**
     * Kind 27: toString() prints this fragment together with its binary class keys.
     */
    constructor(packageFragment: LazyJavaPackageFragment) : this(27, packageFragment)

    /**
     * Kind 19, keeping only the progress indicator as delegate.
     */
    constructor(layout: LinearLayout, view: TextView, indicator: CircularProgressIndicator) : this(19, indicator)

    /**
     * Kind 17: create() searches these initializers.
     */
    constructor(initializers: Array<ViewModelInitializer<*>>) : this(17, initializers)

    /**
     * Picks initial state by kind. Kind 16 gets an empty concurrent map for post(), 23 an empty
     * insertion-ordered set, and 28 a provider reference. Every other kind, including 3 or 4
     * passed here, gets a RealConnectionPool on the shared TaskRunner rather than a DAO.
     */
    constructor(kind: Int) : this(kind, null as Any?) {
        when (kind) {
            16 -> delegate = ConcurrentHashMap<String, MutableLiveData<Event>>()
            23 -> delegate = LinkedHashSet<Any>()
            // Until a working ClientProvider is stored in this reference, operationsApi and
            // dataManagementService call client() on this FailedClientProvider.
            28 ->
                delegate =
                    AtomicReference<ClientProvider>(
                        FailedClientProvider(DiscoveryFailure("No discovery provider found", 0)),
                    )
            else -> delegate = RealConnectionPool(TaskRunner.INSTANCE, 5, 5L, TimeUnit.MINUTES)
        }
    }

    /**
     * Kind 14: begin(), end() and forward() all use this reader.
     */
    constructor(delegate: ProtoReader32) : this(14, delegate) {
        ArrayList<Any>()
    }

    /**
     * Kind 15: writeBytes(), writeTag() and both varint writers append to this sink.
     */
    constructor(sink: BufferedSink) : this(15, sink)

    /**
     * Kind 20, keeping only the last LinearLayout as delegate.
     */
    constructor(layout: ConstraintLayout, first: LinearLayout, button: Button, last: LinearLayout) : this(20, last)

    /**
     * Kind 8, wrapping the text view in an emoji helper.
     */
    constructor(view: TextView) : this(8, EmojiTextViewHelper(view))

    /**
     * Kind 7, wrapping the edit text in an emoji helper.
     */
    constructor(text: EditText) : this(7, EmojiEditTextHelper(text))

    /**
     * Kind 18: a pool with no core threads and no thread limit. A SynchronousQueue holds no tasks,
     * so each submission goes to an idle thread or starts a new one. Threads left idle for 60
     * seconds end.
     */
    constructor(threadFactory: ThreadFactory) : this(
        18,
        ThreadPoolExecutor(0, Int.MAX_VALUE, 60L, TimeUnit.SECONDS, SynchronousQueue<Runnable>(), threadFactory),
    )

    /**
     * Evaluated on every read. It takes whichever provider the kind-28 reference holds now, casts
     * that provider's client to Retrofit and creates a new OperationsApi proxy. A provider swapped
     * into the reference is therefore used by the next read.
     */
    val operationsApi: OperationsApi
        get() =
            (((delegate as AtomicReference<*>).get() as ClientProvider).client() as Retrofit)
                .create(OperationsApi::class.java) as OperationsApi

    /**
     * Same lookup as operationsApi, creating a DataManagementService proxy from the current
     * provider's Retrofit client.
     */
    val dataManagementService: DataManagementService
        get() =
            (((delegate as AtomicReference<*>).get() as ClientProvider).client() as Retrofit)
                .create(DataManagementService::class.java) as DataManagementService

    /**
     * Rebuilds the dialog's edge-to-edge callback for the new insets. The old callback is removed
     * from the behavior first, so callbacks for stale insets do not accumulate. The new one is
     * stored on the dialog and given its window. The insets are returned unchanged.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val dialog = delegate as BottomSheetDialog
        val previous = BottomSheetDialogAccess.edgeToEdgeCallback(dialog)
        if (previous != null) {
            dialog.behavior.removeBottomSheetCallback(previous)
        }
        val created = BottomSheetDialogAccess.newEdgeToEdgeCallback(dialog, insets)
        BottomSheetDialogAccess.setEdgeToEdgeCallback(dialog, created)
        BottomSheetDialogAccess.setWindow(created, dialog.window)
        val behavior: BottomSheetBehavior<*> = dialog.behavior
        // The callback is read back from the dialog, and the contains check stops it from being
        // registered twice on the behavior.
        val current = BottomSheetDialogAccess.edgeToEdgeCallback(dialog)
        val callbacks = BottomSheetDialogAccess.callbacks(behavior)
        if (!callbacks.contains(current)) {
            callbacks.add(current)
        }
        return insets
    }

    /**
     * Acts only when the ActionMenuView has a click listener. Toolbar menu providers are asked
     * first, and the first to return true ends the search. Otherwise the toolbar's item listener,
     * which must be a ToolbarMenuListener, chooses by item id which information dialog
     * MainActivity shows. An unknown id or a missing listener returns false, leaving the item
     * unhandled.
     */
    override fun onMenuItemSelected(menu: MenuBuilder, item: MenuItem): Boolean {
        val clickListener = ActionMenuAccess.clickListener(delegate as ActionMenuView)
        if (clickListener != null) {
            val toolbar: Toolbar = ActionMenuAccess.toolbarOf(delegate as ActionMenuView)
            for (provider in ActionMenuAccess.menuProviders(toolbar)) {
                if (provider.onMenuItemSelected(item)) {
                    return true
                }
            }
            // With no toolbar item listener, nothing else can handle the item.
            val menuItemListener: OnMenuItemClickListener = ActionMenuAccess.menuItemListener(toolbar) ?: return false
            val listener = menuItemListener as ToolbarMenuListener
            val itemId = item.itemId
            val activity = listener.activity as MainActivity
            val drawer: View = (listener.binding as BindingHolder).view as DrawerLayout
            when (itemId) {
                2131296358 -> {
                    val application: Context = activity.application
                    // The !! throws if the system service lookup returns null.
                    val manager: ConnectivityManager = application.getSystemService(ConnectivityManager::class.java)!!
                    // No active network maps to NoConnection and a metered one to LimitedNetwork;
                    // otherwise there is no restriction.
                    val restriction: Operation.Restriction? =
                        if (manager.activeNetwork == null) {
                            Operation.Restriction.NoConnection
                        } else if (manager.isActiveNetworkMetered) {
                            Operation.Restriction.LimitedNetwork
                        } else {
                            null
                        }
                    val context = drawer.context
                    // listOfNotNull gives zero or one restriction, each formatted in the drawer's
                    // context; any entries are joined with blank lines and passed as the message
                    // string's argument.
                    val details = listOfNotNull(restriction).joinToString("\n\n", transform = ContextFormatter(context, 1))
                    val dialog = InformationDialogFragment()
                    dialog.withTitle(activity.getString(2131886109))
                    dialog.withMessage(activity.getString(2131886108, details))
                    dialog.show(
                        activity.supportFragmentManager,
                        "stasis.client_android.activities.views.dialogs.InformationDialogFragment",
                    )
                }
                2131296513 -> {
                    // While the shared reference holds no message id, no dialog is shown and the
                    // item counts as unhandled.
                    val messageId = (listener.messageIdRef as AtomicReference<Int?>).get() ?: return false
                    val dialog = InformationDialogFragment()
                    dialog.withTitle(activity.getString(2131886249))
                    dialog.withMessage(activity.getString(messageId))
                    dialog.show(
                        activity.supportFragmentManager,
                        "stasis.client_android.activities.views.dialogs.InformationDialogFragment",
                    )
                }
                2131296581 -> {
                    val dialog = InformationDialogFragment()
                    dialog.withTitle(activity.getString(2131886362))
                    dialog.withMessage(activity.getString(2131886361))
                    dialog.show(
                        activity.supportFragmentManager,
                        "stasis.client_android.activities.views.dialogs.InformationDialogFragment",
                    )
                }
                2131296848 -> {
                    val dialog = InformationDialogFragment()
                    dialog.withTitle(activity.getString(2131886489))
                    dialog.withMessage(activity.getString(2131886488))
                    dialog.show(
                        activity.supportFragmentManager,
                        "stasis.client_android.activities.views.dialogs.InformationDialogFragment",
                    )
                }
                2131297251 -> {
                    // With no timestamps map stored, the item is reported unhandled and no dialog
                    // opens.
                    val timestamps =
                        (listener.timestampsRef as AtomicReference<Map<String, StatusEntry>?>).get() ?: return false
                    val dialog = InformationDialogFragment()
                    dialog.withTitle(activity.getString(2131886937))
                    // Builds one formatted line per map entry, in the map's iteration order, from
                    // the entry's key and its timestamp rendered as date-time. For example, two
                    // entries yield a two-element array.
                    val items =
                        timestamps.map { (key, entry) ->
                            val context = drawer.context
                            activity.getString(2131886938, key, formatAsDateTime(entry.timestamp, context))
                        }.toTypedArray()
                    // Reuses any bundle already on the fragment, so adding items keeps its earlier
                    // values.
                    val arguments = dialog.arguments ?: Bundle()
                    arguments.putStringArray("items", items)
                    dialog.arguments = arguments
                    dialog.show(
                        activity.supportFragmentManager,
                        "stasis.client_android.activities.views.dialogs.InformationDialogFragment",
                    )
                }
                else -> return false
            }
            // Every handled id reaches this point and marks the item as consumed.
            return true
        }
        return false
    }

    /**
     * Closing a submenu also closes its root menu, passing false. The close is then forwarded to
     * the presenter's callback, if one is set.
     */
    override fun onCloseMenu(menu: MenuBuilder, allMenusAreClosing: Boolean) {
        if (menu is SubMenuBuilder) {
            menu.rootMenu.close(false)
        }
        val callback = (delegate as BaseMenuPresenter).callback
        callback?.onCloseMenu(menu, allMenusAreClosing)
    }

    /**
     * Returns false for the presenter's own menu. Any other menu is cast to SubMenuBuilder, and
     * its item id is recorded on the presenter before the callback is asked. With no callback, the
     * open is reported unhandled.
     */
    override fun onOpenSubMenu(menu: MenuBuilder): Boolean {
        val presenter = delegate as BaseMenuPresenter
        if (menu === MenuAccess.presenterMenu(presenter)) {
            return false
        }
        ActionMenuAccess.setOpenSubMenuId(presenter, (menu as SubMenuBuilder).item.itemId)
        val callback = presenter.callback ?: return false
        return callback.onOpenSubMenu(menu)
    }

    /**
     * Cancels all pending hover actions, then finds, by identity, which showing menu the hovered
     * menu is. If none matches, it returns without scheduling anything. Otherwise the action is
     * built with the next showing menu, or null for the last one. For example, a hover in the menu
     * at index 0 of two passes showing[1].
     */
    override fun onItemHoverEnter(menu: MenuBuilder, item: MenuItem) {
        val popup = delegate as MenuPresenter
        // A null token makes the handler drop every callback and message, not only those for this
        // menu.
        MenuAccess.hoverHandler(popup).removeCallbacksAndMessages(null)
        val showing = MenuAccess.showingMenus(popup)
        val size = showing.size
        var index = 0
        while (true) {
            if (index >= size) {
                // Marks the not-found case, so the caller returns without scheduling.
                index = -1
                break
            }
            if (menu === MenuAccess.infoMenu(showing[index])) {
                break
            }
            index++
        }
        if (index == -1) {
            return
        }
        index++
        val next = if (index < showing.size) showing[index] else null
        val action = MenuAccess.hoverAction(popup, next, item, menu)
        // Posting with the menu as token lets onItemHoverExit() cancel exactly this delayed action, which runs
        // 200 ms later.
        val uptime = SystemClock.uptimeMillis() + 200L
        MenuAccess.hoverHandler(popup).postAtTime(action, menu, uptime)
    }

    /**
     * Runs only when the behavior allows swiping this view. The view is moved one full width
     * sideways, made fully transparent, and the dismiss listener is notified. For example, a
     * 300-px view with direction 0 in a right-to-left layout moves by -300. Direction 1 in a
     * left-to-right layout also moves it left; every other case moves it right.
     */
    override fun perform(view: View, arguments: AccessibilityViewCommand.CommandArguments?): Boolean {
        val behavior = delegate as SwipeDismissBehavior<*>
        if (behavior.canSwipeDismissView(view)) {
            val rtl = view.layoutDirection == 1
            val direction = SwipeDismissAccess.swipeDirection(behavior)
            view.offsetLeftAndRight(
                if (direction == 0 && rtl || direction == 1 && !rtl) -view.width else view.width,
            )
            view.alpha = 0.0f
            behavior.listener?.onDismiss(view)
            return true
        }
        return false
    }

    /**
     * Forwards the mode change to the ActionMenuView's menu builder callback, if one is set.
     */
    override fun onMenuModeChange(menu: MenuBuilder) {
        val callback = ActionMenuAccess.menuBuilderCallback(delegate as ActionMenuView)
        callback?.onMenuModeChange(menu)
    }

    /**
     * Starts a nested message on the kind-14 reader and widens its int token to Long. end()
     * narrows the token back, so it must come from begin() on this same reader.
     */
    fun begin(): Long = (delegate as ProtoReader32).beginMessage().toLong()

    /**
     * Removes only the callbacks and messages whose token is this menu; hover actions for other
     * menus stay pending.
     */
    override fun onItemHoverExit(menu: MenuBuilder, item: MenuItem) {
        MenuAccess.hoverHandler(delegate as MenuPresenter).removeCallbacksAndMessages(menu)
    }

    /**
     * Takes the first initializer whose class equals the requested class exactly, so a subclass or
     * superclass does not match. It runs that initializer with the extras. No match, or an
     * initializer that returns null, throws IllegalArgumentException naming the class. The search
     * runs over a copy of the array.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        val kClass = modelClass.kotlin
        val initializers = delegate as Array<ViewModelInitializer<*>>
        val copy = Arrays.copyOf(initializers, initializers.size)
        var match: ViewModelInitializer<*>? = null
        for (initializer in copy) {
            if (initializer.clazz == kClass) {
                match = initializer
                break
            }
        }
        var viewModel: T? = null
        if (match != null) {
            viewModel = match.initializer.invoke(extras) as T
        }
        if (viewModel == null) {
            throw IllegalArgumentException("No initializer set for given class " + kClass.qualifiedName)
        }
        return viewModel
    }

    /**
     * Ends the message opened with this token and returns the unknown fields collected inside it,
     * including those passed to forward().
     */
    fun end(token: Long): ByteString = (delegate as ProtoReader32).endMessageAndGetUnknownFields(token.toInt())

    /**
     * Marks the activity's fragment manager state as not saved.
     */
    fun dispatch() {
        FragmentAccess.fragmentsOf(delegate as FragmentActivity).noteStateNotSaved()
    }

    /**
     * Creates the live data for a key on first use, so a new key needs no registration. postValue
     * delivers on the main thread, and observers see only the last of several values posted before
     * delivery.
     */
    fun post(key: String, value: Event) {
        val events = delegate as ConcurrentHashMap<String, MutableLiveData<Event>>
        events.getOrPut(key) { MutableLiveData() }.postValue(value)
    }

    /**
     * Hands a field tag to the reader, which reads that field and keeps it among the unknown
     * fields returned by end().
     */
    fun forward(value: Int) {
        (delegate as ProtoReader32).readUnknownField(value)
    }

    /**
     * Kind 3 loads active schedule entities; every other kind loads local ones. Each query runs on
     * the database's query executor while the caller suspends. Results are sorted by
     * SortComparator(17) or SortComparator(19).
     */
    suspend fun schedules(): Any =
        when (kind) {
            3 -> {
                val dao = delegate as ActiveScheduleDao
                val entities =
                    suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                        suspend { withContext(dao.database.queryExecutor.asCoroutineDispatcher()) { ActiveScheduleQuery(dao, 0).call() } }.startCoroutineUninterceptedOrReturn(continuation)
                    } as Iterable<ActiveScheduleEntity>
                entities.map { toActiveSchedule(it) }.sortedWith(SortComparator(17))
            }
            else -> {
                val dao = delegate as LocalScheduleDao
                val entities =
                    suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                        suspend { withContext(dao.database.queryExecutor.asCoroutineDispatcher()) { LocalScheduleQuery(dao, 0).call() } }.startCoroutineUninterceptedOrReturn(continuation)
                    } as Iterable<LocalScheduleEntity>
                // Each local entity becomes a Schedule from its id, name, false, start, interval,
                // and created passed twice.
                entities.map { entity ->
                    Schedule(entity.id, entity.name, false, entity.start, entity.interval, entity.created, entity.created)
                }.sortedWith(SortComparator(19))
            }
        }

    /**
     * Appends the bytes as they are, with no length prefix or tag.
     */
    fun writeBytes(value: ByteString) {
        (delegate as BufferedSink).write(value)
    }

    fun writeTag(
        fieldNumber: Int,
        fieldEncoding: FieldEncoding,
    ) {
        // The field number is shifted left three bits, and the low bits hold the encoding value.
        // For example, field 2 with encoding value 2 gives (2 shl 3) or 2 = 18, written as one
        // varint byte.
        writeVarint32((fieldNumber shl 3) or fieldEncoding.value)
    }

    override fun toString(): String =
        when (kind) {
            // Kind 27 prints the package fragment followed by its binary class keys; other kinds
            // fall back to the default text.
            27 -> {
                val fragment = delegate as LazyJavaPackageFragment
                "$fragment: ${fragment.`getBinaryClasses$descriptors_jvm`().keys}"
            }
            else -> super.toString()
        }

    /**
     * Always reports no source file, whatever the kind.
     */
    override fun getContainingFile(): SourceFile = SourceFile.NO_SOURCE_FILE

    /**
     * Writes a base-128 varint: low seven bits first, with the high bit set on every byte except
     * the last. For example, 300 gives (300 and 127) or 128 = 172, then 300 ushr 7 = 2, so the
     * bytes are 172, 2. Because ushr shifts in zeros, a negative int ends after five bytes.
     */
    fun writeVarint32(value: Int) {
        val sink = delegate as BufferedSink
        var remaining = value
        while (true) {
            // Nothing above the low seven bits remains, so this byte goes out without the
            // continuation bit.
            if ((remaining and 127.inv()) == 0) {
                sink.writeByte(remaining)
                return
            }
            // Emit seven bits in this chunk.
            sink.writeByte((remaining and 127) or 128)
            remaining = remaining ushr 7
        }
    }

    /**
     * Uses the same scheme as writeVarint32 for Long. A negative value takes ten bytes, since ushr
     * clears the sign bit after the first shift.
     */
    fun writeVarint64(value: Long) {
        val sink = delegate as BufferedSink
        var remaining = value
        while (true) {
            if ((remaining and 127L.inv()) == 0L) {
                // Only the low seven bits remain, so truncating to Int loses nothing.
                sink.writeByte(remaining.toInt())
                return
            }
            // Emit seven bits in this chunk.
            sink.writeByte((remaining.toInt() and 127) or 128)
            remaining = remaining ushr 7
        }
    }
}
