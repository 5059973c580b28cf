package ro.mirivio.staff

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.PrintStream
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.JUnitCore

/** The README start command's run: a new user's start prints the login screen's text and saves its screenshot. */
class StartTest {
    @Test
    fun startPrintsTheLoginScreenAndSavesItsScreenshot() {
        val png = File("target/screenshots/start.png").apply { delete() }
        val out = ByteArrayOutputStream()
        val console = System.out
        System.setOut(PrintStream(out, true, "UTF-8"))
        val result = try { JUnitCore.runClasses(StartApp::class.java) } finally { System.setOut(console) }
        assertTrue(result.failures.toString(), result.wasSuccessful())
        assertTrue(out.toString("UTF-8"), listOf("EMAIL", "PAROLĂ", "Intră").all { it in out.toString("UTF-8") })
        assertTrue(png.length() > 0)
    }
}
