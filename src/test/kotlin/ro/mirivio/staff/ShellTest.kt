/*
 * Drives the whole app through MainActivity under Robolectric against a fresh fake backend per
 * test, logging in through the UI and asserting on both the screen and stored state. The private
 * ComposeTestRule helpers wait up to ten seconds for text or tagged nodes because server replies
 * land asynchronously. For state outside the UI the tests use await instead. ShellTest starts with
 * no stored session through an Android compose rule. ShellStartTest uses an empty compose rule and
 * launches the activity itself, so a session, changed users or intent extras can be set up first.
 */
package ro.mirivio.staff

import android.Manifest
import android.app.Application
import android.content.Intent
import android.provider.Settings
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelected
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import androidx.test.espresso.Espresso
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ro.mirivio.staff.core.printing.PrintService
import ro.mirivio.staff.core.printing.PrinterStore
import ro.mirivio.staff.core.session.LastRouteStore
import ro.mirivio.staff.stubs.StaffApiStub.Companion.PASSWORD

/**
 * With shown set to false it waits until no node contains the text, so it can also prove that
 * something has gone.
 */
private fun ComposeTestRule.shows(text: String, shown: Boolean = true) =
    waitUntil(10_000) { onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() == shown }

private fun ComposeTestRule.showsLogin() = waitUntil(10_000) { onAllNodes(hasTestTag("loginButton")).fetchSemanticsNodes().isNotEmpty() }

/**
 * Waits for the login screen first, then types the email with the shared PASSWORD constant.
 */
private fun ComposeTestRule.login(email: String) {
    showsLogin()
    onNodeWithTag("email").performTextInput(email)
    onNodeWithTag("password").performTextInput(PASSWORD)
    onNodeWithTag("loginButton").performClick()
}

/** Waits for the button [text], brings it into view in a scrolling sheet ([scroll]) and taps it. */
private fun ComposeTestRule.click(text: String, scroll: Boolean = false) {
    val button = hasText(text) and hasClickAction()
    waitUntil(10_000) { onAllNodes(button).fetchSemanticsNodes().isNotEmpty() }
    onNode(button).apply { if (scroll) performScrollTo() }.performClick()
}

/** The app through MainActivity as a new user starts it: no stored session. */
@RunWith(RobolectricTestRunner::class)
class ShellTest {
    /**
     * The backend at order 0 starts the server and sets the base URL property before the rule at
     * order 1 launches MainActivity, so the app's network stack points at it.
     */
    @get:Rule(order = 0) val backend = StubBackend()
    @get:Rule(order = 1) val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun eachZoneUserLandsOnItsZoneAndLogsOutFromTheAccountSheet() {
        val lastRoute = LastRouteStore(backend.context)
        // Set before any login so each login can register this push token as a device, which
        // logout must then remove.
        backend.tokenStore.pushToken = "push-1"
        // Each pair is a seed email and a text its zone's first screen shows. The loop logs each
        // user in and out in turn on the same activity.
        for ((email, title) in listOf("patron@staff.test" to "Vânzări", "bucatarie@staff.test" to "Bucătărie",
            "bar@staff.test" to "Bar", "curier@staff.test" to "Livrări", "operator@staff.test" to "Comandă telefonică",
            "ospatar@staff.test" to "Mese")) {
            rule.login(email)
            rule.shows(title)
            val id = backend.stub.user(email).id
            // Device registration completes after login without blocking the UI, so this waits
            // instead of asserting at once.
            rule.await { backend.stub.devices[id]?.contains("push-1") == true }
            // Stores an open table before logout so the test can check that logout clears it.
            lastRoute.rememberOpenTable("1", 1)
            rule.onNodeWithContentDescription("Cont").performClick()
            // The logout button sits low in the account sheet and has to be scrolled into view.
            rule.click("Deconectare", scroll = true)
            rule.showsLogin()
            assertNull(backend.tokenStore.token)
            // Logout must unregister the push token on the server as well as drop the local token.
            assertTrue(backend.stub.devices[id]!!.isEmpty())
            assertNull(lastRoute.openTable)
        }
        // The login is the only destination left: Back leaves the app.
        Espresso.pressBackUnconditionally()
        assertTrue(rule.activity.isFinishing)
    }

    @Test
    fun userWithoutZonesGetsNoZonesWhoseLogoutReturnsToLogin() {
        // This user has no zone, so the shell shows its no-zones screen, which has its own logout
        // button outside the account sheet.
        rule.login("fara-zona@staff.test")
        rule.shows("Nicio zonă disponibilă")
        rule.click("Deconectare")
        rule.showsLogin()
        assertNull(backend.tokenStore.token)
    }

    @Test
    fun multiZoneUserSwitchesZonesAndTheWaiterKeepsItsOpenTable() {
        val lastRoute = LastRouteStore(backend.context)
        rule.login("multi@staff.test")
        rule.shows("Nicio comandă")
        // Right after login the app asks only for the notification permission, read from
        // Robolectric's shadow of the activity.
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), shadowOf(rule.activity).lastRequestedPermission.requestedPermissions.toList())
        rule.click("Ospătar")
        rule.click("Intră în tură")
        rule.click("Masa 1")
        rule.shows("COMANDA CURENTĂ")
        // The table screen got its arguments from waiter/table/1?versiune=1.
        assertEquals("1" to 1L, lastRoute.openTable)
        // Switching to the kitchen zone and back must restore the waiter's table screen rather
        // than the floor.
        rule.click("Bucătărie")
        rule.shows("Nicio comandă")
        rule.click("Ospătar")
        rule.shows("COMANDA CURENTĂ")
        // Back from the table returns to the floor, and leaving the table clears the remembered
        // open table.
        Espresso.pressBack()
        // The floor reloads when shown again: the table just opened is taken.
        rule.waitUntil(10_000) { rule.onAllNodes(hasText("Masa 1") and hasText("Ocupată", substring = true)).fetchSemanticsNodes().isNotEmpty() }
        assertNull(lastRoute.openTable)
    }

    @Test
    fun revokedTokenReturnsToLogin() {
        rule.login("bucatarie@staff.test")
        rule.shows("Bucătărie")
        // Clearing the server's tokens invalidates the session without telling the app.
        backend.stub.tokens.clear()
        // Opening the account sheet calls GET me, which now answers 401.
        rule.onNodeWithContentDescription("Cont").performClick()
        rule.showsLogin()
        // The 401 reply must also clear the stored token, not just show the login screen.
        assertNull(backend.tokenStore.token)
    }

    @Test
    fun versionStatesFromTheStandIn() {
        val gate = rule.activity.versionGate
        // Each check's reply replaces the last one: a step starts only once the check before it has landed.
        rule.await { gate.state.value.currentVersion == "0.18.0" }
        fun serverSays(notes: String, vararg fields: Pair<String, Any?>) {
            // Each call uses different notes so the wait below can tell this reply from the
            // previous one.
            backend.stub.appVersion = mapOf("notes" to notes, *fields)
            // Back from the background: onStart checks the version again.
            rule.activityRule.scenario.moveToState(Lifecycle.State.CREATED).moveToState(Lifecycle.State.RESUMED)
            rule.await { gate.state.value.notes == notes }
        }
        val update = arrayOf("status" to "update_available", "current_version" to "1.1.0", "download_url" to "https://x.test/app.apk")
        serverSays("Nou", *update)
        rule.shows("Versiunea 1.1.0 este disponibilă.")
        // Dismissing the offer for 1.1.0 must keep it hidden when the server offers the same
        // version again.
        rule.click("Mai târziu")
        serverSays("Tot 1.1.0", *update)
        rule.shows("Versiunea 1.1.0", shown = false)
        // An ok status without a version must show the message that no version is configured on
        // the server.
        serverSays("Fără versiune", "status" to "ok")
        rule.shows("Versiunea aplicației nu este configurată pe server.")
        serverSays("Blocată", "status" to "blocked", "current_version" to "2.0.0", "download_url" to "https://x.test/app.apk")
        rule.shows("Actualizare obligatorie")
        // The blocking gate covers the app, so even the login fields are gone.
        rule.onNodeWithTag("email").assertDoesNotExist()
        rule.click("ACTUALIZEAZĂ")
        // The update button must start an activity whose data is the download URL.
        assertEquals("https://x.test/app.apk", shadowOf(rule.activity.application).nextStartedActivity.dataString)
    }
}

/** The app through MainActivity started with a stored session or with intent extras. */
@RunWith(RobolectricTestRunner::class)
class ShellStartTest {
    /**
     * The backend rule runs first, so the test body can sign in or edit users before it launches
     * the activity itself.
     */
    @get:Rule(order = 0) val backend = StubBackend()
    @get:Rule(order = 1) val rule = createEmptyComposeRule()

    /**
     * String values become string extras; any other value must be an array, or the cast throws.
     */
    private fun launch(vararg extras: Pair<String, Any>) = ActivityScenario.launch<MainActivity>(
        Intent(backend.context, MainActivity::class.java).apply {
            extras.forEach { (k, v) -> if (v is String) putExtra(k, v) else putExtra(k, v as Array<*>) }
        })

    @Test
    fun storedTokenGoesThroughBootstrapAndTheStaleBannerLogsOut() {
        // signIn stores the session directly, so the launch skips the login screen.
        backend.signIn("multi@staff.test")
        // Changing this user's abilities on the server after the session was stored makes them
        // differ from the stored ones, which the bootstrap reports with a banner.
        backend.stub.users[7] = backend.stub.users[7].copy(abilities = listOf("bar"))
        launch().use {
            rule.shows("Bucătărie")
            rule.shows("Drepturile tale s-au schimbat pe server.")
            rule.click("OK")
            rule.showsLogin()
            assertNull(backend.tokenStore.token)
        }
    }

    @Test
    fun kitchenUserWithAPrinterGetsPrintSyncAndTheBatteryGate() {
        // Saves a printer before launch so the app has a printer to sync the print service to.
        PrinterStore(backend.context).save("00:11:22:33:44:55", "Imprimanta bucătăriei")
        backend.signIn("bucatarie@staff.test")
        launch().use {
            rule.shows("Nicio comandă")
            val app = shadowOf(backend.context as Application)
            // Synced on launch and again after the start-up routing.
            assertEquals(2, generateSequence { app.nextStartedService }.count { it.component?.className == PrintService::class.java.name })
            // After the services, the next started activity must be the system request to ignore
            // battery optimizations.
            assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, app.nextStartedActivity.action)
        }
    }

    @Test
    fun deepLinkOpensAnAllowedZoneAndDropsAnUnknownOne() {
        backend.signIn("multi@staff.test")
        // A zone counts as current when its label node is selected.
        fun inZone(label: String) = rule.waitUntil(10_000) { rule.onAllNodes(hasText(label) and isSelected()).fetchSemanticsNodes().isNotEmpty() }
        launch(MainActivity.EXTRA_DEEP_LINK to "bar").use { scenario ->
            inZone("Bar")
            // Recreated (a rotation) after the user moved on: the link already opened is not opened again.
            rule.click("Bucătărie")
            inZone("Bucătărie")
            // recreate rebuilds the activity with the same intent, so the deep link extra is still
            // present.
            scenario.recreate()
            rule.waitForIdle()
            rule.onNode(hasText("Bucătărie") and isSelected()).assertExists()
        }
        // courier is not one of this user's zones, so the link is dropped and the kitchen zone
        // opens.
        launch(MainActivity.EXTRA_DEEP_LINK to "courier").use {
            inZone("Bucătărie")
            rule.shows("Nicio comandă")
            rule.onNode(hasText("Bucătărie") and isSelected()).assertExists()
        }
    }

    @Test
    fun callExtrasShowThePeekAndTheOperatorScreenLooksThePhoneUp() {
        // Gives the user only kitchen and operator; kitchen comes first in Zone, so the app opens
        // there and operator has to be tapped.
        backend.stub.users[7] = backend.stub.users[7].copy(abilities = listOf("kitchen", "operator"))
        backend.signIn("multi@staff.test")
        // The extras carry a phone number, a peek title and peek lines. The peek must show on
        // whichever zone opens first.
        launch(MainActivity.EXTRA_CALL_PHONE to "0722111222", MainActivity.EXTRA_CALL_PEEK_TITLE to "Apel: Ana Popescu",
            MainActivity.EXTRA_CALL_PEEK_LINES to arrayOf("Str. Florilor 3")).use { scenario ->
            rule.shows("Nicio comandă")
            rule.onNodeWithText("Apel: Ana Popescu").assertExists()
            rule.click("Operator")
            // The operator screen shows the number looked up with its customer name, and opening
            // it hides the peek.
            rule.shows("Ana Popescu · 0722111222")
            rule.onNodeWithText("Apel: Ana Popescu").assertDoesNotExist()
            // Opening the operator screen asks for phone state and call log permissions, in that
            // order.
            scenario.onActivity {
                assertEquals(listOf(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CALL_LOG),
                    shadowOf(it).lastRequestedPermission.requestedPermissions.toList())
            }
        }
    }
}
