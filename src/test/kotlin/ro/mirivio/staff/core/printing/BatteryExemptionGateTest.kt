/*
 * Checks BatteryExemptionGate against the system screen that asks to ignore battery optimizations.
 * The test flips the active and configured states and the PowerManager shadow's exemption flag,
 * then reads the next started activity from the application shadow after each change. The request
 * must appear only when the gate is active, configured and not exempt, and not again after active
 * goes off and back on.
 */
package ro.mirivio.staff.core.printing

import android.app.Application
import android.os.PowerManager
import android.provider.Settings
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BatteryExemptionGateTest {
    @get:Rule val rule = createComposeRule()

    @Test
    fun asksOnceOnlyWhenActiveConfiguredAndNotExempt() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val power = shadowOf(app.getSystemService(PowerManager::class.java))
        var active by mutableStateOf(false)
        var configured by mutableStateOf(true)
        // nextStartedActivity consumes the recorded intent, so each call sees only activities
        // started since the previous one; waitForIdle first lets the last state change recompose.
        fun asked(): String? { rule.waitForIdle(); return shadowOf(app).nextStartedActivity?.action }
        rule.setContent { BatteryExemptionGate(active, configured) }
        assertNull(asked()) // not active
        power.setIgnoringBatteryOptimizations(app.packageName, true)
        active = true
        assertNull(asked()) // already exempt
        power.setIgnoringBatteryOptimizations(app.packageName, false)
        configured = false
        assertNull(asked()) // no printer
        configured = true
        // All three conditions now hold at once, so this is the first and only expected request.
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, asked())
        active = false
        // The also block waits for the false value to recompose before true is assigned, so the
        // gate sees a real off-then-on change rather than one merged update.
        active = true.also { rule.waitForIdle() }
        assertNull(asked()) // only once
    }
}
