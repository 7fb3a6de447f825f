/*
 * Checks the schedules screen on Robolectric. The list starts with the server's one public
 * schedule, and local schedules are created, edited and deleted through a form dialog and a
 * confirmation. After each change both the SchedulesViewModel's localSchedules and the list's item
 * count are compared with what is expected. Helpers wait for a dialog by tag, scroll a row into
 * view before returning it, and fill and save the form, optionally with a start date and time. The
 * steps must run in order, since picked carries the start chosen in the first form to checks made
 * after later edits.
 */
package stasis.client_android.activities.fragments.schedules

import android.content.DialogInterface
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.formatting.formatAsDateTime
import app.network.internal.RecoveryDestination
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.timepicker.MaterialTimePicker
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import viewmodels.SchedulesViewModel
import stasis.client_android.R
import stasis.client_android.activities.fragments.Screens
import stasis.client_android.activities.fragments.Screens.Companion.find
import stasis.client_android.activities.fragments.Screens.Companion.waitFor
import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId

@RunWith(RobolectricTestRunner::class)
class ScheduleFragmentTest {
    private val screens = Screens()

    @After
    fun stop() = screens.stop()

    @Test
    fun localSchedulesAreCreatedEditedAndDeletedBesideThePublicOnes() {
        val activity = screens.open(R.id.schedulesFragment)
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        val screen = host.childFragmentManager.primaryNavigationFragment as ScheduleFragment
        val list = screen.requireView().find<RecyclerView>(R.id.schedules_recycler_view)
        val store = ViewModelProvider(activity)[SchedulesViewModel::class.java].localSchedules // as stored after each change
        // Waits until the store holds exactly the expected schedules in order and the list has one
        // row more, for the public schedule. A null start in a triple skips the start check.
        fun stored(vararg expected: Triple<String, Duration, LocalDateTime?>) =
            waitFor({ store.value.orEmpty().map { "${it.info} ${it.interval} ${it.start}" } + list.adapter!!.itemCount }) {
                val now = store.value.orEmpty()
                now.size == expected.size && list.adapter!!.itemCount == 1 + expected.size && now.zip(expected).all { (s, e) ->
                    s.info == e.first && s.interval == e.second && (e.third == null || s.start == e.third)
                }
            }
        fun dialog(tag: String): DialogFragment {
            waitFor { (screen.childFragmentManager.findFragmentByTag(tag) as DialogFragment?)?.dialog?.isShowing == true }
            return screen.childFragmentManager.findFragmentByTag(tag) as DialogFragment
        }
        fun row(position: Int): View {
            // Scrolls first, because findViewHolderForAdapterPosition returns null for a row that
            // is not laid out.
            list.scrollToPosition(position)
            waitFor { list.findViewHolderForAdapterPosition(position) != null }
            return list.findViewHolderForAdapterPosition(position)!!.itemView
        }
        // Set by form whenever a date is given, then compared with the start the store keeps.
        var picked: LocalDateTime? = null
        fun form(open: () -> Unit, name: String, amount: String, unit: String, date: LocalDate? = null) {
            open()
            val form = dialog(LocalScheduleFormDialogFragment::class.java.name)
            val view = form.requireView()
            view.find<TextInputLayout>(R.id.schedule_info_layout).editText!!.setText(name)
            if (date != null) {
                // The date is set as the button's text, in the format the screen itself uses,
                // instead of through a date picker.
                view.find<Button>(R.id.date_button).text = RecoveryDestination.dateFormatter(activity).format(date)
                view.find<Button>(R.id.time_button).performClick()
                // The time picker opens as a child of the form, and its view must exist before it
                // is set and confirmed.
                waitFor { form.childFragmentManager.fragments.any { it is MaterialTimePicker && it.view != null } }
                val picker = form.childFragmentManager.fragments.filterIsInstance<MaterialTimePicker>().single()
                picker.hour = 7
                picker.minute = 30
                picked = date.atTime(picker.hour, picker.minute) // 7:30 or 19:30, after the picker's AM/PM
                picker.requireView().find<View>(com.google.android.material.R.id.material_timepicker_ok_button).performClick()
            }
            // The amount and the unit make the interval: 6 and "hours" give Duration.ofHours(6).
            view.find<TextInputLayout>(R.id.input_duration_input_layout).editText!!.setText(amount)
            (view.find<TextInputLayout>(R.id.input_duration_output_layout).editText as AutoCompleteTextView).setText(unit, false)
            view.find<View>(R.id.schedule_save_button).performClick()
        }
        waitFor { list.adapter!!.itemCount == 1 } // the server's public schedule
        // a tap on the public row shows or hides its assignments part; the row stays
        for (shown in listOf(View.GONE, View.VISIBLE)) {
            // The loop expects GONE on the first tap and VISIBLE on the second, so the footer
            // starts shown, and the row itself stays visible both times.
            row(0).performClick()
            assertEquals(View.VISIBLE, row(0).visibility)
            assertEquals(shown, row(0).find<View>(R.id.footer).visibility)
        }
        // Ends in Unit so that it fits form's open parameter.
        val fab = { screen.requireView().find<View>(R.id.fab_button).performClick(); Unit }

        // photos gets a fixed start on that date at the picked time and a six-hour interval.
        form(fab, "photos", "6", "hours", LocalDate.of(2030, 1, 15))
        stored(Triple("photos", Duration.ofHours(6), picked))
        val start = formatAsDateTime(picked!!.atZone(ZoneId.systemDefault()).toInstant(), activity) // a future start is the next
        // Row 1 is the first local schedule, because row 0 stays the public one.
        assertEquals("From $start, every 6 hours", row(1).find<TextView>(R.id.primary_view).text.toString())
        assertEquals("Next: $start", row(1).find<TextView>(R.id.secondary_view).text.toString())
        form(fab, "docs", "", "days") // no amount: one
        // The store now lists docs before photos, whose start is not checked here.
        stored(Triple("docs", Duration.ofDays(1), null), Triple("photos", Duration.ofHours(6), null))
        assertTrue(row(1).find<TextView>(R.id.primary_view).text.endsWith(", every 1 day"))

        // edit the photos schedule (its row), then delete the docs one (its button, after the confirmation)
        form({ row(2).performClick() }, "photos weekly", "7", "days")
        stored(Triple("docs", Duration.ofDays(1), null), Triple("photos weekly", Duration.ofDays(7), null))
        // The action button on a local row reads Remove.
        assertEquals("Remove", row(1).find<Button>(R.id.action_button).text.toString())
        row(1).find<View>(R.id.action_button).performClick()
        val confirmation = dialog("stasis.client_android.activities.views.dialogs.ConfirmationDialogFragment").dialog as AlertDialog
        confirmation.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Only the edited photos schedule is left, and its start still equals the picked one,
        // since the edit gave no date.
        stored(Triple("photos weekly", Duration.ofDays(7), picked))
    }
}
