/*
 * Opens DialogRegion on a bare Robolectric activity with two regions, then drives its spinner and
 * OK button directly. Each code the dialog hands its callback is recorded in one list. The first
 * dialog picks a real region. The second picks the leading placeholder row and expects code 0.
 */
package alnera.ru.ctv.ui.dialogs

import android.app.Activity
import android.os.Looper
import android.widget.Button
import android.widget.Spinner
import alnera.ru.ctv.R
import alnera.ru.domain.models.UserRegionData
import alnera.ru.domain.models.config.RegionsData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The onboarding's region dialog: the row picked in the spinner is accepted with its region code. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DialogRegionTest {
    /**
     * The two regions appear as spinner rows 1 and 2 after a placeholder row. The callback gets
     * the first number of the RegionsData, not the row position, so row 2 yields 42.
     */
    private val regions = UserRegionData(
        userRegion = 0,
        autoRegion = 0,
        regions = listOf(RegionsData(41, "Бишкек", "Бишкек", 1, listOf(6)), RegionsData(42, "Ош", "Ош", 2, listOf(6))),
    )

    @Test
    fun pickedRegionIsAcceptedWithItsCodeAndNotSetRowWithZero() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val accepted = mutableListOf<Int>()
        DialogRegion().apply {
            setDialogRegionInterface { code, _ -> accepted.add(code) }
            showDialogRegion(activity, true, regions, false)
        }
        val dialog = ShadowDialog.getLatestDialog()
        val spinner = dialog.findViewById<Spinner>(R.id.spinner_user_region)
        assertEquals(listOf("No region chosen", "Бишкек", "Ош"), (0 until spinner.count).map { spinner.getItemAtPosition(it) })

        // The selection listener is invoked directly with position 2, the Ош row, before OK is
        // clicked.
        spinner.onItemSelectedListener!!.onItemSelected(spinner, null, 2, 2)
        dialog.findViewById<Button>(R.id.button_ok).performClick()
        // Idles the main looper so work posted by the OK click runs before the check.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(42), accepted)

        DialogRegion().apply {
            setDialogRegionInterface { code, _ -> accepted.add(code) }
            // This dialog is shown with different flag values; because the list is shared, the
            // expected result is both codes in order.
            showDialogRegion(activity, false, regions, true)
        }
        val second = ShadowDialog.getLatestDialog()
        val secondSpinner = second.findViewById<Spinner>(R.id.spinner_user_region)
        // Row 0 is the No region chosen placeholder, which must be accepted as code 0.
        secondSpinner.onItemSelectedListener!!.onItemSelected(secondSpinner, null, 0, 0)
        second.findViewById<Button>(R.id.button_ok).performClick()
        assertEquals(listOf(42, 0), accepted)
    }
}
