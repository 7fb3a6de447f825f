package app.support

import O.y0_2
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
import app.shared.ItemComparator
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
import app.ui.F0_2
import app.ui.U0
import app.ui.Y0_2
import stasis.client_android.activities.MainActivity
import stasis.client_android.activities.views.dialogs.InformationDialogFragment
import stasis.client_android.lib.discovery.exceptions.DiscoveryFailure
import stasis.client_android.lib.model.server.schedules.Schedule
import stasis.client_android.lib.ops.Operation

/**
 * Shared implementation whose behaviour is selected by [kind]; [delegate] holds the state for that kind.
 */
class MultiRoleAdapter(
    val kind: Int,
    var delegate: Any?,
) : P.s_2,
    O.s_2,
    e1.a_2,
    androidx.lifecycle.b0_2,
    F0_2,
    l.x_2,
    l.k_2,
    V2.N_2 {
    constructor(kind: Int, flag: Boolean) : this(kind, null as Any?)

    /**
     * Kind 3, with this DAO as the delegate that schedules() reads.
     */
    constructor(dao: ActiveScheduleDao) : this(3, dao) {
        androidx.lifecycle.S_2.g(
            dao.database.e().b(arrayOf("active_schedules"), ActiveScheduleQuery(dao, 1)),
            ListMapper(14),
        )
    }

    /**
     * Kind 4, which schedules() handles in its non-3 branch.
     */
    constructor(dao: LocalScheduleDao) : this(4, dao) {
        androidx.lifecycle.S_2.g(
            dao.database.e().b(arrayOf("local_schedules"), LocalScheduleQuery(dao, 1)),
            ListMapper(15),
        )
    }

    constructor(packageFragment: i3.p_2) : this(27, packageFragment)

    constructor(layout: LinearLayout, view: TextView, indicator: CircularProgressIndicator) : this(19, indicator)

    constructor(initializers: Array<k0.f_2<*>>) : this(17, initializers)

    /**
     * Kind 16 backs post(). Kind 28 starts with a failing provider; the API getters read whatever
     * provider the reference holds at each call.
     */
    constructor(kind: Int) : this(kind, null as Any?) {
        when (kind) {
            16 -> delegate = ConcurrentHashMap<String, androidx.lifecycle.F_2<Event>>()
            23 -> delegate = LinkedHashSet<Any>()
            28 ->
                delegate =
                    AtomicReference<ClientProvider>(
                        FailedClientProvider(DiscoveryFailure("No discovery provider found", 0)),
                    )
            else -> delegate = l4.m_2(k4.d_2.i)
        }
    }

    constructor(delegate: j2.a_2) : this(14, delegate) {
        ArrayList<Any>()
    }

    constructor(sink: u4.j_2) : this(15, sink)

    constructor(layout: ConstraintLayout, first: LinearLayout, button: Button, last: LinearLayout) : this(20, last)

    constructor(view: TextView) : this(8, e0.g_2(view))

    constructor(text: EditText) : this(7, D.f_2(text))

    /**
     * With no core threads and a SynchronousQueue, each task goes to an idle thread or a new one.
     * Threads idle for 60 seconds are dropped.
     */
    constructor(threadFactory: i4.a_2) : this(
        18,
        ThreadPoolExecutor(0, Int.MAX_VALUE, 60L, TimeUnit.SECONDS, SynchronousQueue<Runnable>(), threadFactory),
    )

    /**
     * This is valid only for kind 28; any other delegate throws ClassCastException.
     */
    val operationsApi: OperationsApi
        get() =
            (((delegate as AtomicReference<*>).get() as ClientProvider).client() as v5.j_2)
                .a(OperationsApi::class.java) as OperationsApi

    val dataManagementService: DataManagementService
        get() =
            (((delegate as AtomicReference<*>).get() as ClientProvider).client() as v5.j_2)
                .a(DataManagementService::class.java) as DataManagementService

    /**
     * The previous insets callback is removed before a new one is built from these insets, so the
     * behaviour never holds a stale one.
     */
    override fun C(view: View, insets: y0_2): y0_2 {
        val dialog = delegate as d1.h
        val previous = dialog.n
        if (previous != null) {
            dialog.g.X.remove(previous)
        }
        val created = d1.g_2(dialog.j, insets)
        dialog.n = created
        created.e(dialog.window)
        val behavior: BottomSheetBehavior<*> = dialog.g
        val current = dialog.n
        val callbacks = behavior.X
        // This guard keeps the current callback registered only once, even if the list already has
        // it.
        if (!callbacks.contains(current)) {
            callbacks.add(current)
        }
        return insets
    }

    override fun b(menu: l.m_2, item: MenuItem): Boolean {
        val clickListener = (delegate as ActionMenuView).A
        if (clickListener != null) {
            val toolbar: Toolbar = (clickListener as U0).b
            // Any provider whose check returns true consumes the click before the toolbar listener
            // is consulted.
            for (provider in toolbar.H_3.d as CopyOnWriteArrayList<g0.M_2>) {
                if (provider.a.p()) {
                    return true
                }
            }
            // Without a toolbar listener the click is reported as unhandled.
            val menuItemListener: Y0_2 = toolbar.J ?: return false
            val listener = menuItemListener as ToolbarMenuListener
            val itemId = item.itemId
            val activity = listener.activity as MainActivity
            val drawer: View = (listener.binding as BindingHolder).view as DrawerLayout
            when (itemId) {
                2131296358 -> {
                    val application: Context = activity.application
                    val manager: ConnectivityManager = application.getSystemService(ConnectivityManager::class.java)
                    // No active network gives NoConnection and a metered one gives LimitedNetwork.
                    // When neither applies, the details text is empty.
                    val restriction: Operation.Restriction? =
                        if (manager.activeNetwork == null) {
                            Operation.Restriction.NoConnection
                        } else if (manager.isActiveNetworkMetered) {
                            Operation.Restriction.LimitedNetwork
                        } else {
                            null
                        }
                    val context = drawer.context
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
                    // If no message id is set, no dialog is shown and the click is left unhandled.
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
                    val timestamps =
                        (listener.timestampsRef as AtomicReference<Map<String, StatusEntry>?>).get() ?: return false
                    val dialog = InformationDialogFragment()
                    dialog.withTitle(activity.getString(2131886937))
                    val items =
                        timestamps.map { (key, entry) ->
                            val context = drawer.context
                            activity.getString(2131886938, key, formatAsDateTime(entry.timestamp, context))
                        }.toTypedArray()
                    // The existing arguments bundle is reused, so keys already stored on the
                    // dialog are kept.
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
            // Returning true marks the item as consumed for every matched id.
            return true
        }
        return false
    }

    override fun c(menu: l.m_2, allMenusAreClosing: Boolean) {
        if (menu is l.E_2) {
            menu.z.k().c(false)
        }
        val callback = (delegate as m.k_2).f
        callback?.c(menu, allMenusAreClosing)
    }

    /**
     * The presenter's own menu is not forwarded to the callback.
     */
    override fun d(menu: l.m_2): Boolean {
        val presenter = delegate as m.k_2
        if (menu === presenter.d) {
            return false
        }
        presenter.z = (menu as l.E_2).A.a
        val callback = presenter.f ?: return false
        return callback.d(menu)
    }

    /**
     * Finds the closing menu in the showing list. If it is absent, nothing is posted; otherwise
     * the entry after it (or null if it is last) goes to the action.
     */
    override fun f(menu: l.m_2, item: l.o_2) {
        val popup = delegate as l.g_2
        // A null token removes every pending callback, not just this menu's.
        popup.g.removeCallbacksAndMessages(null)
        val showing = popup.i
        val size = showing.size
        var index = 0
        while (true) {
            if (index >= size) {
                index = -1
                break
            }
            if (menu === (showing[index] as l.f_2).b) {
                break
            }
            index++
        }
        if (index == -1) {
            return
        }
        index++
        val next = if (index < showing.size) showing[index] as l.f_2 else null
        val action = l.e_2(this, next, item, menu)
        // Posting with the menu as token lets j() cancel exactly this delayed action, which runs
        // 200 ms later.
        val uptime = SystemClock.uptimeMillis() + 200L
        popup.g.postAtTime(action, menu, uptime)
    }

    /**
     * When the view can be dismissed, it is pushed one full width off screen and hidden.
     */
    override fun g(view: View): Boolean {
        val behavior = delegate as SwipeDismissBehavior<*>
        if (behavior.w(view)) {
            val rtl = view.layoutDirection == 1
            val direction = behavior.e
            view.offsetLeftAndRight(
                if (direction == 0 && rtl || direction == 1 && !rtl) -view.width else view.width,
            )
            view.alpha = 0.0f
            return true
        }
        return false
    }

    override fun h(menu: l.m_2) {
        val callback = (delegate as ActionMenuView).v
        callback?.h(menu)
    }

    fun begin(): Long = (delegate as j2.a_2).c()

    override fun j(menu: l.m_2, item: l.o_2) {
        (delegate as l.g_2).g.removeCallbacksAndMessages(menu)
    }

    /**
     * The first initializer whose class equals the requested one is used. It throws
     * IllegalArgumentException when none matches or the match yields null.
     */
    override fun <T : androidx.lifecycle.Z_2> k(modelClass: Class<T>, extras: k0.e_2): T {
        val kClass = k2.c_2.z(modelClass)
        val initializers = delegate as Array<k0.f_2<*>>
        val copy = Arrays.copyOf(initializers, initializers.size)
        var match: k0.f_2<*>? = null
        for (initializer in copy) {
            if (initializer.a == kClass) {
                match = initializer
                break
            }
        }
        var viewModel: T? = null
        if (match != null) {
            viewModel = match.b.v(extras) as T
        }
        if (viewModel == null) {
            throw IllegalArgumentException("No initializer set for given class " + kClass.l())
        }
        return viewModel
    }

    /**
     * The token is narrowed to Int before it is passed on.
     */
    fun end(token: Long): u4.l_2 = (delegate as j2.a_2).d(token.toInt())

    fun dispatch() {
        (delegate as g0.D_2).h.U()
    }

    /**
     * Kotlin's getOrPut on a concurrent map uses putIfAbsent, so concurrent first posts for a key
     * share one holder.
     */
    fun post(key: String, value: Event) {
        val events = delegate as ConcurrentHashMap<String, androidx.lifecycle.F_2<Event>>
        events.getOrPut(key) { androidx.lifecycle.F_2() }.h(value)
    }

    fun forward(value: Int) {
        (delegate as j2.a_2).k(value)
    }

    /**
     * Kind 3 reads active schedules; every other kind treats the delegate as a LocalScheduleDao.
     * Both results come back sorted.
     */
    suspend fun schedules(): Any =
        when (kind) {
            3 -> {
                val dao = delegate as ActiveScheduleDao
                val entities =
                    suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                        p4.d_2.Y(ActiveScheduleQuery(dao, 0), dao.database, continuation, true, false)
                    } as Iterable<ActiveScheduleEntity>
                entities.map { toActiveSchedule(it) }.sortedWith(ItemComparator(17))
            }
            else -> {
                val dao = delegate as LocalScheduleDao
                val entities =
                    suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                        p4.d_2.Y(LocalScheduleQuery(dao, 0), dao.database, continuation, true, false)
                    } as Iterable<LocalScheduleEntity>
                entities.map { entity ->
                    Schedule(entity.id, entity.name, false, entity.start, entity.interval, entity.created, entity.created)
                }.sortedWith(ItemComparator(19))
            }
        }

    fun writeBytes(value: u4.l_2) {
        (delegate as u4.j_2).j(value)
    }

    fun writeTag(
        fieldNumber: Int,
        fieldEncoding: j2.d_2,
    ) {
        // The tag is the field number shifted left by three, ORed with the encoding's value. For
        // example, field 1 with value 2 gives 10.
        writeVarint32((fieldNumber shl 3) or fieldEncoding.b)
    }

    override fun toString(): String =
        when (kind) {
            // Kind 27 prints the fragment followed by the keys of its map.
            27 -> {
                val fragment = delegate as i3.p_2
                "$fragment: ${(p4.l_2.K(fragment.j, i3.p_2.n[0]) as Map<*, *>).keys}"
            }
            else -> super.toString()
        }

    /**
     * Writes little-endian base-128: the low seven bits go first, and every byte except the last
     * has its high bit set. For example, 300 is written as 0xAC, 0x02. Because of ushr, a negative
     * value ends after five bytes instead of looping.
     */
    fun writeVarint32(value: Int) {
        val sink = delegate as u4.j_2
        var v = value
        while (true) {
            if ((v and 127.inv()) == 0) {
                sink.R(v)
                return
            }
            // Emit seven bits in this chunk.
            sink.R((v and 127) or 128)
            v = v ushr 7
        }
    }

    /**
     * Same scheme as the 32-bit version. Since ushr shifts in zeros, a negative value always ends
     * after ten bytes.
     */
    fun writeVarint64(value: Long) {
        val sink = delegate as u4.j_2
        var l = value
        while (true) {
            if ((l and 127L.inv()) == 0L) {
                sink.R(l.toInt())
                return
            }
            // Emit seven bits in this chunk.
            sink.R((l.toInt() and 127) or 128)
            l = l ushr 7
        }
    }
}
