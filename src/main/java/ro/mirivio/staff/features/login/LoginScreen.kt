/*
 * Draws the staff sign-in form and forwards every edit and submit to LoginViewModel, whose ui
 * state decides what is shown. The email and password text come from that state, and each
 * keystroke goes back through onEmail and onPassword, so the view model owns the values. Only
 * password visibility is kept locally. Login starts from the button or the keyboard Done action,
 * and both are blocked while loading is true. When the state carries a goTo value, the screen
 * hands it to onLoggedIn and then calls onNavigated.
 */
package ro.mirivio.staff.features.login

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import ro.mirivio.staff.core.ui.theme.PpbColors
import ro.mirivio.staff.core.ui.theme.PpbDimensions
import ro.mirivio.staff.core.ui.theme.PpbPrimaryButton
import ro.mirivio.staff.core.ui.theme.PpbSpacing
import ro.mirivio.staff.core.ui.theme.PpbTokens

/**
 * onLoggedIn receives the goTo string unchanged. The view model comes from Hilt unless a caller,
 * such as a test, passes one in.
 */
@Composable
fun LoginScreen(onLoggedIn: (String) -> Unit, viewModel: LoginViewModel = hiltViewModel()) {
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, so state
    // updates made in the background are picked up on return.
    val ui by viewModel.ui.collectAsStateWithLifecycle()
    // Held with remember rather than rememberSaveable, so it resets to masked after a
    // configuration change. The effect below is keyed on the boolean, not the text, so typing "ab"
    // after "a" does not restart it.
    var passwordVisible by remember { mutableStateOf(false) }
    // Hide the password again once the field has been cleared
    LaunchedEffect(ui.password.isEmpty()) { if (ui.password.isEmpty()) passwordVisible = false }

    // Keyed on goTo, so the block runs again only when the value changes; an equal value set twice
    // in a row would not navigate a second time.
    LaunchedEffect(ui.goTo) {
        ui.goTo?.let {
            // The callback runs before onNavigated, so the view model is told only after
            // navigation has been requested.
            onLoggedIn(it)
            viewModel.onNavigated()
        }
    }

    // imePadding comes before verticalScroll, so the keyboard inset shrinks the scroll viewport
    // and lower fields can be scrolled above the keyboard.
    Column(
        Modifier
            .fillMaxSize()
            .background(PpbColors.canvas)
            .imePadding()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = PpbSpacing.xl, vertical = 0.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            "ACME BISTRO",
            color = PpbColors.ink,
            textAlign = TextAlign.Center,
            style = PpbTokens.typography.titleXl,
        )
        Spacer(Modifier.height(PpbSpacing.xs))
        Text(
            "STAFF APP",
            color = PpbColors.action,
            textAlign = TextAlign.Center,
            style = PpbTokens.typography.label,
        )
        Spacer(Modifier.height(PpbSpacing.xxl))
        Text("EMAIL", color = PpbColors.muted, style = PpbTokens.typography.label)
        Spacer(Modifier.height(PpbSpacing.xs))
        // The email box uses a hairline border, while the password box uses a thicker ink border.
        Box(
            Modifier
                .fillMaxWidth()
                .height(52.dp)
                .background(PpbColors.surface)
                .border(BorderStroke(PpbDimensions.hairline, PpbColors.hairline))
                .padding(horizontal = PpbSpacing.md, vertical = 0.dp),
            contentAlignment = Alignment.CenterStart,
        ) {
            // Since value is ui.email, typed text appears only once the view model's state
            // reflects what onEmail received. The testTag lets UI tests find this node.
            BasicTextField(
                value = ui.email,
                onValueChange = viewModel::onEmail,
                textStyle = PpbTokens.typography.bodyM.copy(color = PpbColors.ink),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
                singleLine = true,
                cursorBrush = SolidColor(PpbColors.action),
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag("email"),
            )
        }
        Spacer(Modifier.height(PpbSpacing.lg))
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
            Text("PAROLĂ", color = PpbColors.muted, style = PpbTokens.typography.label)
            // The label flips together with the masking, so it always names the action the next
            // tap performs.
            Text(
                if (passwordVisible) "Ascunde" else "Arată",
                modifier = Modifier.clickable { passwordVisible = !passwordVisible },
                color = PpbColors.action,
                style = PpbTokens.typography.bodyM.copy(fontSize = 14.sp, fontWeight = FontWeight.Bold, textDecoration = TextDecoration.Underline),
            )
        }
        Spacer(Modifier.height(PpbSpacing.xs))
        Box(
            Modifier
                .fillMaxWidth()
                .height(52.dp)
                .background(PpbColors.surface)
                .border(BorderStroke(1.5.dp, PpbColors.ink))
                .padding(horizontal = PpbSpacing.md, vertical = 0.dp),
            contentAlignment = Alignment.CenterStart,
        ) {
            // Done triggers the same login as the button. Its loading check copies the button's
            // enabled flag, so a second request is not started while one is in flight.
            BasicTextField(
                value = ui.password,
                onValueChange = viewModel::onPassword,
                textStyle = PpbTokens.typography.numeric.copy(color = PpbColors.ink, fontSize = 16.sp),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(onDone = { if (!ui.loading) viewModel.login() }),
                singleLine = true,
                visualTransformation = if (passwordVisible) VisualTransformation.None else PasswordVisualTransformation(),
                cursorBrush = SolidColor(PpbColors.action),
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag("password"),
            )
        }
        // The spacer sits inside the let block, so no gap is left when error is null.
        ui.error?.let {
            Spacer(Modifier.height(PpbSpacing.sm))
            Text(it, color = PpbColors.action, style = PpbTokens.typography.bodyM.copy(fontSize = 14.sp, fontWeight = FontWeight.SemiBold), modifier = Modifier.testTag("error"))
        }
        Spacer(Modifier.height(PpbSpacing.xl))
        // While loading, the label switches to the progress text and the button is disabled. This
        // mirrors the guard on the keyboard Done action.
        PpbPrimaryButton(
            if (ui.loading) "Se conectează…" else "Intră",
            viewModel::login,
            Modifier
                .fillMaxWidth()
                .testTag("loginButton"),
            enabled = !ui.loading,
        )
    }
}
