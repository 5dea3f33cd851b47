/*
 * Resolves the launcher activity through the package manager, builds it with Robolectric, lets 2.5
 * s of main-looper time pass, and follows at most one activity that it started. It then walks the
 * decor view tree to print the visible texts. Finally it renders the view into an ARGB PNG, giving
 * it a fixed 480 × 800 layout when it has no size yet.
 */
package com.garvavex.ehsaaskafalatprogram

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * The start program (not a test: it asserts nothing). Launches the app from its launcher intent
 * with the database stand-in on stubs/sample-database.json, waits past the 2 s splash, prints the
 * activity reached and the texts on screen, and writes target/app-start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1300dp")
class AppStart {

    companion object {
        @JvmStatic
        @BeforeClass
        fun useSampleDatabase() {
            // Set only when absent, so a value given on the command line wins.
            if (System.getProperty("firebase.database.file") == null) {
                System.setProperty("firebase.database.file", File("stubs/sample-database.json").absolutePath)
            }
        }
    }

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        // first takes the first matching launcher activity and throws if none is declared.
        val info = app.packageManager.queryIntentActivities(launcher, 0).first().activityInfo
        // Naming the class makes the launcher intent explicit for the resolved activity.
        launcher.setClassName(info.packageName, info.name)
        // setup runs the activity through create, start and resume.
        var activity: Activity = Robolectric.buildActivity(activityClass(info.name), launcher).setup().get()
        println("Started: ${activity.javaClass.name}")

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500))
        // Reading nextStartedActivity consumes the start; null means the first activity is the one
        // reported.
        val next = shadowOf(activity).nextStartedActivity
        if (next != null) {
            activity = Robolectric.buildActivity(activityClass(next.component!!.className), next).setup().get()
            // One more second lets the next activity's posted work run before its texts are read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        }

        println("Reached: ${activity.javaClass.name}")
        val root = activity.window.decorView
        printTexts(root)

        // createBitmap throws on a zero width or height, so a view that hasn't been laid out gets
        // a fixed 480 × 800 layout first.
        if (root.width == 0 || root.height == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, 480, 800)
        }
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val png = File("target/app-start.png")
        // Creates the target directory if it doesn't exist.
        png.parentFile.mkdirs()
        FileOutputStream(png).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${png.absolutePath}")
    }

    @Suppress("UNCHECKED_CAST")
    private fun activityClass(name: String) = javaClass.classLoader!!.loadClass(name) as Class<Activity>

    private fun printTexts(view: View) {
        // Skips invisible and gone views together with their whole subtree.
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) println("Text: ${view.text}")
        // Children are visited depth-first in child order, so texts print in layout order.
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
