/*
 * Writes a three-option tree to a temp file, points the database-file property at it, and checks
 * that the single launcher activity is SplashActivity. The main looper is idled in two steps to
 * pin the splash delay between 1.9 s and 2.1 s, after which the splash has started MainActivity
 * and is finishing. MainActivity is then built from that intent, and its options list must hold
 * the tree's titles in order.
 */
package com.garvavex.ehsaaskafalatprogram

import android.content.Intent
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import ads.OptionsAdapter
import com.garvavex.ehsaaskafalatprogram.feature_main.presentation.activities.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/** The app started from its launcher intent reaches the home screen with the remote option cards. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun launcherShowsSplashThenHomeCards() {
        val tree = File.createTempFile("tree", ".json")
        // The options mix layout types, yet all three titles must appear in the tree's order.
        tree.writeText("""{"options": [{"layoutType": "TEXT_VIEW", "txtTitle": "First"},
            {"layoutType": "ITEM_ONE", "txtTitle": "Second"}, {"layoutType": "ITEM_FIVE", "txtTitle": "Third"}]}""")
        System.setProperty("firebase.database.file", tree.absolutePath)
        val app = RuntimeEnvironment.getApplication()
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        // single fails if the app declares no launcher activity or more than one.
        val info = app.packageManager.queryIntentActivities(launcher, 0).single().activityInfo
        assertEquals(SplashActivity::class.java.name, info.name)

        val splash = Robolectric.buildActivity(SplashActivity::class.java, launcher.setClassName(app, info.name)).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900))
        // peek leaves the start in place, so this shows that nothing has been started at 1.9 s.
        assertEquals(null, shadowOf(splash).peekNextStartedActivity())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        // By 2.1 s the start is there; reading it here consumes it.
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertEquals(true, splash.isFinishing)

        // Building from the splash's own intent starts the home screen the way the splash asked.
        val home = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        val list = home.findViewById<RecyclerView>(R.id.rv_options)
        val titles = (list.adapter as OptionsAdapter).items.map { it.txtTitle }
        assertEquals(listOf("First", "Second", "Third"), titles)
        System.clearProperty("firebase.database.file")
    }
}
