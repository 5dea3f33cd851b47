/*
 * Each test writes a JSON tree to a temporary file, points the firebase.database.file property at
 * it, starts MainActivity and runs the main looper for half a second, then finds the shown dialogs
 * by their title text. Before each test the top-level sharedPreferences is set to the test's own
 * "pref" file, and the property is cleared after it so that no later test reads an old tree.
 */
package app.dialog

import android.content.Intent
import android.os.Looper.getMainLooper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.bumptech.glide.sharedPreferences
import com.garvavex.ehsaaskafalatprogram.feature_main.presentation.activities.MainActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import viewmodels.MainViewModel
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import java.io.File
import java.time.Duration

/** The remote update and flexible dialogs, as the home screen registers them at its start. */
@RunWith(RobolectricTestRunner::class)
class RemoteDialogsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = app.getSharedPreferences("pref", 0)

    @Before
    fun usePrefs() { sharedPreferences = prefs }

    @After
    fun dropTree() {
        System.clearProperty("firebase.database.file")
    }

    private fun home(tree: String): MainActivity {
        val file = File.createTempFile("tree", ".json").apply { writeText(tree) }
        System.setProperty("firebase.database.file", file.path)
        // setup() takes the activity through create, start, resume and visible, so the dialogs are
        // registered as they would be at launch.
        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        // Half a second lets the tree be read and the dialogs shown.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500))
        return activity
    }

    /**
     * Only dialogs still showing count; each is matched by its AlertDialog title or by the app's
     * own dialog_title view, which the bottom sheet uses.
     */
    private fun titled(title: String) = ShadowDialog.getShownDialogs().filter {
        it.isShowing && (it.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text
            ?: it.findViewById<TextView>(com.garvavex.ehsaaskafalatprogram.R.id.dialog_title)?.text)?.toString() == title
    }

    private fun logged(tag: String) = ShadowLog.getLogsForTag(tag).map { it.msg }

    @Test
    fun updateDialogOpensLinkAndForcedLaterShowsItAgain() {
        // Not cancellable and forced; the ignored list holds 5, not this app's version (1, per the
        // log checked below), so the dialog shows.
        val home = home("""{"update_dialog": {"title": "New version", "message": "Get it", "updateLink": "https://example.com/app",
            "cancellable": false, "ignoreVersionsList": [5], "forceUpdate": true}}""")
        val dialog = titled("New version").single() as AlertDialog
        assertEquals("New version", (home.viewModel.value as MainViewModel).updateState.value?.title)
        assertFalse(shadowOf(dialog).isCancelable)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(getMainLooper()).idle()
        val opened = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://example.com/app", opened.dataString)
        // Later on a forced dialog replaces it with a new dialog of the same title.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        shadowOf(getMainLooper()).idle()
        assertEquals("Later", (titled("New version").single() as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).text)
        assertNotSame(dialog, titled("New version").single())
        // This tree has no flexible_dialog node, and its absence is logged.
        assertTrue(logged("FlexibleDynamicDialogs").contains("onCancelled: Snapshot Doesn't exist"))
    }

    @Test
    fun laterClosesUnforcedUpdateDialogAndIgnoredVersionShowsNone() {
        // forceUpdate is false, so Later simply closes the dialog.
        home("""{"update_dialog": {"title": "New version", "updateLink": "u", "forceUpdate": false}}""")
        (titled("New version").single() as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        shadowOf(getMainLooper()).idle()
        assertTrue(titled("New version").isEmpty())

        // The app's version is 1 here, so listing 1 suppresses the dialog and is logged.
        home("""{"update_dialog": {"title": "Ignored", "updateLink": "u", "ignoreVersionsList": [1]}}""")
        assertTrue(titled("Ignored").isEmpty())
        assertTrue(logged("AppUpdateDialogUtils").contains("buildAndShowDialog: Version Ignored 1"))
    }

    @Test
    fun flexibleDialogShowsOnceAsDefaultDialog() {
        val tree = """{"flexible_dialog": {"type": "DEFAULT", "showOnce": true, "defaultDialog": {"title": "Hello",
            "positiveButtonTitle": "OK"}}}"""
        home(tree)
        assertEquals(1, titled("Hello").size)
        // showOnce records the shown dialog under dialog_flexible_dialog, and the second launch on
        // the same tree reads that flag and shows nothing.
        assertTrue(prefs.getBoolean("dialog_flexible_dialog", false))
        // This tree has no update_dialog node.
        assertTrue(logged("AppUpdateDialogUtils").contains("onCancelled: Snapshot Doesn't exist"))
        // Forgets the first dialog so the check below sees only the second launch.
        ShadowDialog.reset()
        home(tree)
        assertTrue(titled("Hello").isEmpty())
    }

    @Test
    fun flexibleDialogAsBottomSheet() {
        // Type BOTTOM_SHEET reads bottomSheetDialog and shows a BottomSheetDialog.
        home("""{"flexible_dialog": {"type": "BOTTOM_SHEET", "showOnce": false, "bottomSheetDialog": {"title": "Sheet"}}}""")
        assertTrue(titled("Sheet").single() is BottomSheetDialog)
    }
}
