/*
 * Robolectric tests of DialogLauncher.showDialog building an AlertDialog from a DialogModel. They
 * cover the title, message, button texts, cancellability, centred title and what each button does.
 * A model with an image is shown only after the image has loaded or failed to load. A model with
 * show = false shows nothing. Native graphics mode makes the PNG written here real enough to
 * decode.
 */
package dialogs

import android.app.Activity
import android.content.DialogInterface
import android.graphics.Bitmap
import android.os.Looper.getMainLooper
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.garvavex.ehsaaskafalatprogram.R
import com.garvavex.ehsaaskafalatprogram.common_utils.actions_utils.enums.CommonActions
import com.garvavex.ehsaaskafalatprogram.common_utils.actions_utils.models.CommonActionsModel
import com.garvavex.ehsaaskafalatprogram.common_utils.dialog_utils.DialogModel
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DialogLauncherTest {
    /**
     * The app theme is applied so the AppCompat dialog can inflate.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get().apply { setTheme(R.style.Theme_App) }
    private val calls = mutableListOf<String>()
    /**
     * Each callback appends its name, so the test sees which callbacks ran and in what order.
     */
    private fun record(name: String): (DialogInterface) -> Any? = { calls += name }
    private fun latest() = ShadowDialog.getLatestDialog() as AlertDialog?

    @Test
    fun buttonsRunCallbackOnNoneElseCommonAction() {
        DialogLauncher.showDialog(activity, DialogModel(
            cancellable = false, title = "T", message = "M",
            positiveButtonTitle = "Yes", positiveButtonAction = CommonActionsModel("toasted", action = CommonActions.TOAST),
            negativeButtonTitle = "No", negativeButtonAction = CommonActionsModel(),
            neutralButtonTitle = "Skip"), record("pos"), record("neg"), record("neu"))
        val dialog = latest()!!
        assertTrue(dialog.isShowing)
        assertFalse(shadowOf(dialog).isCancelable)
        assertEquals("T", title())
        assertEquals(Gravity.CENTER_HORIZONTAL, titleGravity())
        assertEquals("M", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        val buttons = listOf(AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL).map { dialog.getButton(it) }
        assertEquals(listOf("Yes", "No", "Skip"), buttons.map { it.text.toString() })
        buttons.forEach { it.performClick() }
        shadowOf(getMainLooper()).idle()
        // Only the negative button's callback ran: its action model is empty. The positive button
        // ran its TOAST action instead, and the neutral button, given no action, recorded nothing.
        assertEquals(listOf("neg"), calls)
        assertEquals("toasted", ShadowToast.getTextOfLatestToast())
        assertFalse(dialog.isShowing)

        // With centeredStyle off the title keeps its default gravity, and an unset cancellable
        // leaves the dialog cancellable.
        DialogLauncher.showDialog(activity, DialogModel(centeredStyle = false, title = "Plain"))
        assertNotEquals(Gravity.CENTER_HORIZONTAL, titleGravity())
        assertTrue(shadowOf(latest()).isCancelable)
    }

    @Test
    fun imageDialogShowsOnceLoadedOrFailedAndShowFalseShowsNothing() {
        // A real 8×8 PNG so the image load succeeds.
        val png = File.createTempFile("image", ".png")
        png.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        DialogLauncher.showDialog(activity, DialogModel(title = "Loaded", image = png.toURI().toString()))
        // Nothing shows synchronously; the dialog waits for the image.
        assertNull(latest())
        waitFor { latest()?.isShowing == true }
        assertEquals("Loaded", title())
        // The loaded image sits as the first child of the dialog's custom frame.
        assertNotNull((latest()!!.findViewById<FrameLayout>(androidx.appcompat.R.id.custom)!!.getChildAt(0) as ImageView).drawable)

        // A missing file still ends in a shown dialog, only later.
        DialogLauncher.showDialog(activity, DialogModel(title = "Failed", image = "file:///no/such/image.png"))
        waitFor { title() == "Failed" }
        assertTrue(latest()!!.isShowing)

        // Cleared so latest() can only return a dialog shown after this point.
        ShadowDialog.reset()
        DialogLauncher.showDialog(activity, DialogModel(show = false, title = "Hidden"))
        DialogLauncher.showDialog(activity, DialogModel(show = false, title = "Hidden", image = "file:///no/such/image.png"))
        // About one second of idling gives any late image callback time to show a dialog.
        repeat(20) { Thread.sleep(50); shadowOf(getMainLooper()).idle() }
        assertNull(latest())
    }

    /**
     * Masked so vertical gravity flags do not affect the horizontal check.
     */
    private fun titleGravity() = latest()!!.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.gravity and Gravity.HORIZONTAL_GRAVITY_MASK
    private fun title() = latest()?.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text?.toString()

    /**
     * Polls up to 200 times at 50 ms intervals, about ten seconds, then fails.
     */
    private fun waitFor(done: () -> Boolean) {
        for (i in 0 until 200) {
            shadowOf(getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
        fail("timed out")
    }
}
