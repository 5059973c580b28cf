/*
 * Builds the account bottom sheet: it collects AccountViewModel's ui state, asks the view model to
 * load once, and draws identity, shift, cash, tables, an optional printer section, the version and
 * a logout button from that one state snapshot. Shift buttons call back into the view model and
 * pass onShiftChanged along so the caller is told after a successful action. Every section is a
 * private composable reading plain fields from AccountUiState or WaiterShiftSummary, and each is
 * framed the same way: a muted label from AccountSectionLabel above a surface-coloured box with a
 * hairline border and large padding.
 */
package ro.mirivio.staff.features.account

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import ro.mirivio.staff.core.ui.StaffFormatters
import ro.mirivio.staff.core.ui.components.PpbBottomSheet
import ro.mirivio.staff.core.ui.components.PpbLoadingState
import ro.mirivio.staff.core.ui.theme.PpbColors
import ro.mirivio.staff.core.ui.theme.PpbDimensions
import ro.mirivio.staff.core.ui.theme.PpbIcon
import ro.mirivio.staff.core.ui.theme.PpbIcons
import ro.mirivio.staff.core.ui.theme.PpbPrimaryButton
import ro.mirivio.staff.core.ui.theme.PpbSecondaryButton
import ro.mirivio.staff.core.ui.theme.PpbSpacing
import ro.mirivio.staff.core.ui.theme.PpbTokens
import ro.mirivio.staff.feature.waiter.domain.model.MembershipStatus
import ro.mirivio.staff.feature.waiter.domain.model.WaiterShiftSummary
import ro.mirivio.staff.features.printer.PrinterSection

/**
 * Foaia de cont: identitatea, tura, cash-ul și mesele din tură, imprimanta (opțional),
 * versiunea aplicației și deconectarea.
 *
 * @param onShiftChanged apelat după ce o acțiune pe tură a reușit.
 * @param showsPrinter afișează secțiunea de imprimantă.
 */
@Composable
fun AccountSheet(
    onDismiss: () -> Unit,
    onLogout: () -> Unit,
    onShiftChanged: () -> Unit,
    viewModel: AccountViewModel = hiltViewModel(),
    showsPrinter: Boolean = false,
) {
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, so the
    // sheet re-reads the latest state when it comes back to the foreground.
    val state by viewModel.ui.collectAsStateWithLifecycle()
    // The Unit key runs load() once when the sheet enters composition, not on every recomposition;
    // it runs again only if the sheet leaves and re-enters composition.
    LaunchedEffect(Unit) { viewModel.load() }
    PpbBottomSheet(onDismiss = onDismiss, title = "Cont") {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = PpbSpacing.lg),
        ) {
            // The top spacer and the two bottom spacers sit outside the loading branch, so the
            // spinner and the full content get the same outer spacing.
            Spacer(Modifier.height(PpbSpacing.lg))
            // While loading, the spinner replaces everything, including the logout button, so the
            // user can only dismiss the sheet until loading ends.
            if (state.loading) {
                PpbLoadingState("Se încarcă…")
            } else {
                // Error and message are independent, so both bands can show at once, error first,
                // with the action colour for errors and the info colour for messages.
                state.error?.let { AccountBand(it, PpbColors.action, PpbIcons.eroare) }
                state.message?.let { AccountBand(it, PpbColors.info, PpbIcons.info) }

                AccountIdentity(state)

                Spacer(Modifier.height(PpbSpacing.xl))
                AccountShift(state, viewModel, onShiftChanged)

                Spacer(Modifier.height(PpbSpacing.xl))
                // Cash and tables need a summary that is non-null and has inShift true; the
                // spacers live inside the let, so no empty gap is left when the block is skipped.
                state.summary?.takeIf { it.inShift }?.let { shift ->
                    AccountCash(shift)
                    Spacer(Modifier.height(PpbSpacing.xl))
                    AccountTables(shift)
                    Spacer(Modifier.height(PpbSpacing.xl))
                }

                // Secțiunea de imprimantă apare doar când apelantul o cere.
                if (showsPrinter) {
                    // Nothing is passed in, so PrinterSection gets nothing from AccountUiState.
                    PrinterSection()
                    Spacer(Modifier.height(PpbSpacing.xl))
                }

                AccountVersion()

                Spacer(Modifier.height(PpbSpacing.xl))
                PpbSecondaryButton(
                    label = "Deconectare",
                    onClick = onLogout,
                    modifier = Modifier.fillMaxWidth(),
                )
            }
            Spacer(Modifier.height(PpbSpacing.xl))
            // This spacer's height equals the navigation bar inset, so the logout button can be
            // scrolled clear of the system bar.
            Spacer(Modifier.navigationBarsPadding())
        }
    }
}

/**
 * Shows name and restaurant always; the email line is dropped when blank and the roles line when
 * the list is empty.
 */
@Composable
private fun AccountIdentity(state: AccountUiState) {
    AccountSectionLabel("CINE SUNT")
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(PpbColors.surface)
            .border(BorderStroke(PpbDimensions.hairline, PpbColors.hairline))
            .padding(PpbSpacing.lg),
        verticalArrangement = Arrangement.spacedBy(PpbSpacing.xs),
    ) {
        Text(state.userName, style = PpbTokens.typography.titleM, color = PpbColors.ink)
        if (state.userEmail.isNotBlank()) {
            Text(state.userEmail, style = PpbTokens.typography.bodyM, color = PpbColors.muted)
        }
        if (state.roleLabels.isNotEmpty()) {
            // Roles are joined with a middle dot, so labels A and B show as "A · B".
            AccountIconRow(PpbIcons.persoana, state.roleLabels.joinToString(" · "))
        }
        AccountIconRow(PpbIcons.masa, state.restaurantName)
    }
}

/**
 * With no membership it shows only a hint; otherwise it shows a title, role and coloured status,
 * then one button for each action that accountActions returns for the current status.
 */
@Composable
private fun AccountShift(
    state: AccountUiState,
    viewModel: AccountViewModel,
    onShiftChanged: () -> Unit,
) {
    AccountSectionLabel("TURA")
    val membership = state.membership
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(PpbColors.surface)
            .border(BorderStroke(PpbDimensions.hairline, PpbColors.hairline))
            .padding(PpbSpacing.lg),
        verticalArrangement = Arrangement.spacedBy(PpbSpacing.md),
    ) {
        if (membership == null) {
            Text(
                text = "Nu ești într-o tură. Intră dintr-o tură disponibilă, pe ecranul de mese.",
                style = PpbTokens.typography.bodyM,
                color = PpbColors.muted,
            )
        } else {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Column(Modifier.weight(1f)) {
                    // The shift title falls back to the role label, so with no title the role
                    // appears twice, once as title and once as subtitle.
                    Text(
                        state.shiftTitle ?: membership.roleLabel,
                        style = PpbTokens.typography.bodyL,
                        color = PpbColors.ink,
                    )
                    Text(
                        membership.roleLabel,
                        style = PpbTokens.typography.bodyM,
                        color = PpbColors.muted,
                    )
                }
                Text(
                    membership.statusLabel,
                    style = PpbTokens.typography.status,
                    color = when (membership.status) {
                        // Only ON_DUTY and ON_BREAK get their own colour; any other status is
                        // muted.
                        MembershipStatus.ON_DUTY -> PpbColors.success
                        MembershipStatus.ON_BREAK -> PpbColors.warning
                        else -> PpbColors.muted
                    },
                )
            }

            // Buttons are drawn in the order accountActions returns them.
            accountActions(membership.status).forEach { action ->
                val onClick: () -> Unit = when (action) {
                    // Each branch yields a lambda, hence the double braces: the outer pair is the
                    // when branch and the inner is the click handler; with only one pair the view
                    // model call would run during composition. The when has no else, so a new
                    // AccountShiftAction value needs its own branch here before this compiles.
                    AccountShiftAction.ENTER -> { { viewModel.enterShift(onShiftChanged) } }
                    AccountShiftAction.LEAVE -> { { viewModel.leave(onShiftChanged) } }
                    AccountShiftAction.BREAK -> { { viewModel.startBreak(onShiftChanged) } }
                    AccountShiftAction.RESUME -> { { viewModel.resume(onShiftChanged) } }
                }
                // Intrarea și reluarea sunt butoane principale; restul sunt secundare, pe toată lățimea.
                if (action in setOf(AccountShiftAction.ENTER, AccountShiftAction.RESUME)) {
                    // Primary buttons keep their own width; the secondary ones below stretch to
                    // full width.
                    PpbPrimaryButton(
                        label = action.label,
                        onClick = onClick,
                        enabled = !state.busy,
                    )
                } else {
                    PpbSecondaryButton(
                        label = action.label,
                        onClick = onClick,
                        modifier = Modifier.fillMaxWidth(),
                        enabled = !state.busy,
                    )
                }
            }
        }
    }
}

@Composable
private fun AccountVersion() {
    AccountSectionLabel("APLICAȚIA")
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(PpbColors.surface)
            .border(BorderStroke(PpbDimensions.hairline, PpbColors.hairline))
            .padding(PpbSpacing.lg),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            "Versiune",
            modifier = Modifier.weight(1f),
            style = PpbTokens.typography.bodyM,
            color = PpbColors.muted,
        )
        Text("0.18.0 (312)", style = PpbTokens.typography.numericStrong, color = PpbColors.ink)
    }
}

/**
 * Cash to hand over is the large figure; card and other amounts are smaller muted rows; the
 * collected total is always shown.
 */
@Composable
private fun AccountCash(shift: WaiterShiftSummary) {
    AccountSectionLabel("CASH DE PREDAT")
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(PpbColors.surface)
            .border(BorderStroke(PpbDimensions.hairline, PpbColors.hairline))
            .padding(PpbSpacing.lg),
        verticalArrangement = Arrangement.spacedBy(PpbSpacing.sm),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                "Numerar încasat de tine",
                modifier = Modifier.weight(1f),
                style = PpbTokens.typography.bodyM,
                color = PpbColors.muted,
            )
            Text(StaffFormatters.lei(shift.cashToHandOver), style = PpbTokens.typography.numericXl, color = PpbColors.ink)
        }
        // Rândurile de card și alte metode apar doar dacă e ceva de arătat.
        if (shift.card != 0.0 || shift.other != 0.0) {
            AccountFineRow("Card (ajuns deja la bancă)", shift.card)
            if (shift.other != 0.0) AccountFineRow("Alte metode", shift.other)
        }
        AccountFineRow("Total încasat de tine", shift.collectedTotal)
    }
}

/**
 * Shows counts of tables opened and closed by the user and the volume on their tables, followed by
 * a note on why volume and cash can differ.
 */
@Composable
private fun AccountTables(shift: WaiterShiftSummary) {
    AccountSectionLabel("MESELE MELE")
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(PpbColors.surface)
            .border(BorderStroke(PpbDimensions.hairline, PpbColors.hairline))
            .padding(PpbSpacing.lg),
        verticalArrangement = Arrangement.spacedBy(PpbSpacing.sm),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                "Deschise de tine",
                modifier = Modifier.weight(1f),
                style = PpbTokens.typography.bodyM,
                color = PpbColors.muted,
            )
            Text(shift.tablesOpened.toString(), style = PpbTokens.typography.numericStrong, color = PpbColors.ink)
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                "Închise de tine",
                modifier = Modifier.weight(1f),
                style = PpbTokens.typography.bodyM,
                color = PpbColors.muted,
            )
            Text(shift.tablesClosed.toString(), style = PpbTokens.typography.numericStrong, color = PpbColors.ink)
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                "Rulat pe mesele tale",
                modifier = Modifier.weight(1f),
                style = PpbTokens.typography.bodyM,
                color = PpbColors.muted,
            )
            Text(StaffFormatters.lei(shift.volume), style = PpbTokens.typography.numericStrong, color = PpbColors.ink)
        }
        // By this note, volume counts tables the user opened even when a colleague collected, so
        // it can exceed cashToHandOver.
        Text(
            text =
                "Rulajul poate fi mai mare decât numerarul tău: o masă deschisă de tine și încasată de " +
                    "un coleg intră aici, nu la cash.",
            style = PpbTokens.typography.bodyM,
            color = PpbColors.muted,
        )
    }
}

/**
 * Label on the left taking the spare width, amount formatted by StaffFormatters.lei on the right,
 * both muted.
 */
@Composable
private fun AccountFineRow(text: String, amount: Double) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(text, modifier = Modifier.weight(1f), style = PpbTokens.typography.bodyM, color = PpbColors.muted)
        Text(StaffFormatters.lei(amount), style = PpbTokens.typography.numeric, color = PpbColors.muted)
    }
}

/**
 * It emits two siblings straight into the caller's layout with no wrapper, so in a Column they
 * stack as label, small gap, then the section box. It is internal, not private, so code elsewhere
 * in the module can call it.
 */
@Composable
internal fun AccountSectionLabel(text: String) {
    Text(text, style = PpbTokens.typography.label, color = PpbColors.muted)
    Spacer(Modifier.height(PpbSpacing.sm))
}

@Composable
private fun AccountIconRow(icon: Int, text: String) {
    // Small muted icon, a small gap, then muted text; the icon is an Int passed straight to
    // PpbIcon.
    Row(verticalAlignment = Alignment.CenterVertically) {
        PpbIcon(icon, null, tint = PpbColors.muted, size = PpbDimensions.iconSmall)
        Spacer(Modifier.width(PpbSpacing.sm))
        Text(text, style = PpbTokens.typography.bodyM, color = PpbColors.muted)
    }
}

// Bandă de mesaj: o bară colorată în stânga, apoi iconița și textul.
@Composable
private fun AccountBand(text: String, color: Color, icon: Int) {
    // IntrinsicSize.Min gives the row the height of its tallest content, so the 3 dp bar's
    // fillMaxHeight spans exactly the icon and text height; inside the vertical scroll the height
    // would otherwise have no bound for the bar to fill.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
            .background(PpbColors.surface)
            .padding(bottom = PpbSpacing.md),
        verticalAlignment = Alignment.Top,
    ) {
        Box(
            modifier = Modifier.width(3.dp).fillMaxHeight().background(color),
        )
        Row(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = PpbSpacing.md, vertical = PpbSpacing.sm),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The icon takes the band colour while the text stays ink, so only the bar and the
            // icon carry the error or info tint.
            PpbIcon(icon, null, tint = color, size = PpbDimensions.iconSmall)
            Spacer(Modifier.width(PpbSpacing.sm))
            Text(text, modifier = Modifier.weight(1f), style = PpbTokens.typography.bodyM, color = PpbColors.ink)
        }
    }
}
