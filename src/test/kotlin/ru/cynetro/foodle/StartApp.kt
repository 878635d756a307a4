package ru.cynetro.foodle

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import ru.cynetro.foodle.ui.intro.IntroActivity
import ru.cynetro.foodle.ui.start.StartActivity
import java.io.File
import java.time.Duration

/**
 * Starts the app for a person to look at, not a test (the normal run does not pick it up; the
 * README gives the command). Robolectric is the host: the backend replacement runs and the stored
 * API endpoint points at it, then the launcher activity starts with the manifest's FoodleApp, and
 * the screens a first-run user reaches follow (start, intro, address map). Each screen's visible
 * texts are printed and its picture is saved under target/start/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {

    @Test
    fun run() {
        val session = BackendSession()
        println("Backend replacement: ${session.backend.baseUrl()}")
        // Granted before any activity starts, so the screens run as they would with the permission
        // given.
        shadowOf(session.app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // The launcher intent comes from the manifest. !! fails if no activity declares the
        // launcher category.
        val launch = session.app.packageManager.getLaunchIntentForPackage(session.app.packageName)!!
        val start = Robolectric.buildActivity(StartActivity::class.java, launch).setup().get()
        // Advances the main looper clock by 700 ms so delayed posts, such as timed transitions,
        // run.
        idle(700)
        show(start, "1-start")

        // The user reads each intro page and taps "next" on it.
        val intro = follow(start) as IntroActivity
        // One pass per intro page. The tap on the last page is the one that leads to the address
        // map.
        for (page in 1..intro.viewPager.adapter!!.count) {
            show(intro, "2-intro-$page")
            intro.buttonNext.performClick()
            idle(1000)
        }
        show(follow(intro), "3-address-map")
        session.stop()
    }

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Waits for the screen that activity opens (the backend answers on other threads) and opens it. */
    @Suppress("UNCHECKED_CAST")
    private fun follow(activity: Activity): Activity {
        var next: Intent? = null
        // At most 200 rounds of 50 ms looper time plus 50 ms real time: about 10 s of real
        // waiting.
        for (i in 0 until 200) {
            next = shadowOf(activity).nextStartedActivity
            if (next != null) break
            idle(50)
            // idleFor only moves the looper's clock. The real sleep gives backend threads time to
            // answer.
            Thread.sleep(50)
        }
        // next!! fails if nothing started within the 200 rounds. The new activity is built from
        // that intent, so its extras carry over.
        val type = Class.forName(next!!.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, next).setup().get().also { idle(700) }
    }

    private fun show(activity: Activity, name: String) {
        val root = activity.window.decorView
        // createBitmap throws if the window has zero width or height, so the window must be laid
        // out first.
        val picture = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(picture))
        println("== $name: ${activity.javaClass.simpleName}")
        texts(root).forEach { println("   $it") }
        val file = File("target/start/$name.png")
        file.parentFile!!.mkdirs()
        // PNG is lossless, and the quality value is ignored for it.
        file.outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("   picture: ${file.absolutePath}")
    }

    private fun texts(view: View): List<String> = when {
        // A hidden view, or one wholly outside the screen, contributes nothing, and neither do its
        // children.
        !view.isShown || !view.getGlobalVisibleRect(Rect()) -> emptyList()
        // An empty field reports its hint instead. Blank results are dropped.
        view is TextView -> listOf(view.text.ifBlank { view.hint ?: "" }.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
