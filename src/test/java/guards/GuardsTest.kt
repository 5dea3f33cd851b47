/*
 * Robolectric test of Guards.showBottomSheetDialog with a BottomDialogModel. It checks that the
 * sheet binds its image, texts and three buttons and honours cancellable = false. The negative
 * button, flagged not dismissible, leaves the sheet open after its toast; the positive one closes
 * it and toasts.
 */
package guards

import android.app.Activity
import android.os.Looper.getMainLooper
import android.widget.ImageView
import android.widget.TextView
import com.garvavex.ehsaaskafalatprogram.R
import com.garvavex.ehsaaskafalatprogram.common_utils.actions_utils.enums.CommonActions
import com.garvavex.ehsaaskafalatprogram.common_utils.actions_utils.models.CommonActionsModel
import com.garvavex.ehsaaskafalatprogram.common_utils.dialog_utils.BottomDialogModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class GuardsTest {
    /**
     * Themed with the app theme so the bottom sheet's layout can inflate.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get().apply { setTheme(R.style.Theme_App) }

    @Test
    fun bottomSheetButtonsDismissWhenFlaggedThenAct() {
        Guards.showBottomSheetDialog(activity, BottomDialogModel(
            cancellable = false, imageResource = R.drawable.splash_logo, title = "T", message = "M",
            positiveButtonTitle = "Go", positiveButtonAction = CommonActionsModel("went", action = CommonActions.TOAST),
            negativeButtonTitle = "Stay", negativeButtonAction = CommonActionsModel("stayed", action = CommonActions.TOAST),
            negativeActionDismissible = false,
            neutralButtonTitle = "Close", neutralButtonAction = CommonActionsModel("none")))
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        assertTrue(sheet.isShowing)
        assertFalse(shadowOf(sheet).isCancelable)
        assertNotNull(sheet.findViewById<ImageView>(R.id.dialog_image)!!.drawable)
        // Looks up a view in the sheet; the !! fails the test if the id is absent.
        fun button(id: Int) = sheet.findViewById<TextView>(id)!!
        assertEquals(listOf("T", "M", "Go", "Stay", "Close"),
            listOf(R.id.dialog_title, R.id.dialog_message, R.id.dialog_positive_button, R.id.dialog_negative_button,
                R.id.dialog_neutral_button).map { button(it).text.toString() })

        // negativeActionDismissible = false: the toast appears and the sheet stays open.
        button(R.id.dialog_negative_button).performClick()
        assertEquals("stayed", ShadowToast.getTextOfLatestToast())
        assertTrue(sheet.isShowing)
        button(R.id.dialog_positive_button).performClick()
        // The main looper is idled before checking that the sheet has closed.
        shadowOf(getMainLooper()).idle()
        assertFalse(sheet.isShowing)
        assertEquals("went", ShadowToast.getTextOfLatestToast())
        button(R.id.dialog_neutral_button).performClick()
        // Only "stayed" and "went" were toasted; the neutral model has no TOAST action, so the
        // count stays at 2.
        assertEquals(2, ShadowToast.shownToastCount())
    }
}
