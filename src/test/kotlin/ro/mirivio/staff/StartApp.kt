package ro.mirivio.staff

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.hasProgressBarRangeInfo
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The start (README): the stand-in server on this machine, then MainActivity under Robolectric pointed at it.
 * Prints the text the screen shows, saves target/screenshots/start.png, stops. STAFF_USER (a seed user's email)
 * starts with that user's stored session; STAFF_EXTRAS ("key=value;key=value") become the intent's extras.
 * Not a test: surefire does not pick it up; run by JUnitCore.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @get:Rule(order = 0) val backend = StubBackend()
    @get:Rule(order = 1) val rule = createEmptyComposeRule()

    @Test
    fun start() {
        System.getenv("STAFF_USER")?.takeIf { it.isNotBlank() }?.let { backend.signIn(it) }
        val intent = Intent(backend.context, MainActivity::class.java)
        System.getenv("STAFF_EXTRAS")?.split(';')?.filter { '=' in it }?.forEach { pair ->
            val (key, value) = pair.split('=', limit = 2)
            when (key) {
                MainActivity.EXTRA_CALL_CUSTOMER_ID -> intent.putExtra(key, value.toLong())
                MainActivity.EXTRA_CALL_PEEK_LINES -> intent.putExtra(key, value.split('|').toTypedArray())
                else -> intent.putExtra(key, value)
            }
        }
        ActivityScenario.launch<MainActivity>(intent).use { scenario ->
            // Settled: the start-up is over and no screen is still loading.
            rule.waitUntil(15_000) {
                rule.onAllNodes(hasProgressBarRangeInfo(ProgressBarRangeInfo.Indeterminate)).fetchSemanticsNodes().isEmpty()
            }
            rule.onAllNodes(isRoot(), useUnmergedTree = true).fetchSemanticsNodes().forEach { printTexts(it) }
            scenario.onActivity { screenshot(it.window.decorView) }
        }
    }

    private fun printTexts(node: SemanticsNode) {
        val texts = node.config.getOrNull(SemanticsProperties.EditableText)?.let { listOf(it) }
            ?: node.config.getOrNull(SemanticsProperties.Text).orEmpty()
        texts.map { it.text }.filter { it.isNotBlank() }.forEach(::println)
        node.children.forEach { printTexts(it) }
    }

    /** Draws every window (the activity's and any sheet's) at its place into one PNG. */
    private fun screenshot(decor: View) {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        val roots = global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<View>
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        for (root in roots) {
            val at = IntArray(2).also { root.getLocationOnScreen(it) }
            canvas.save(); canvas.translate(at[0].toFloat(), at[1].toFloat()); root.draw(canvas); canvas.restore()
        }
        val file = File("target/screenshots/start.png").apply { parentFile.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Captură: ${file.absolutePath}")
    }
}
