/*
 * Renders the bill of a table session as a bottom sheet driven by TableBillViewModel's ui state,
 * sending every action back to that view model. The only local state is the typed amount text,
 * which is parsed here and passed with a method to requestPayment. When ui.confirming is set, a
 * dialog outside the sheet asks to confirm or cancel that payment. A fiscal failure panel offers
 * retryFiscal, the split buttons fill ui.splits, and closing the table depends on canClose,
 * canSubmitClose and busy together.
 */
package ro.mirivio.staff.feature.waiter.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import java.util.Locale
import ro.mirivio.staff.core.ui.StaffFormatters
import ro.mirivio.staff.core.ui.StaffFormatters.lei
import ro.mirivio.staff.core.ui.components.PpbBottomSheet
import ro.mirivio.staff.core.ui.components.PpbLoadingState
import ro.mirivio.staff.core.ui.theme.PpbColors
import ro.mirivio.staff.core.ui.theme.PpbOutlinedButton
import ro.mirivio.staff.core.ui.theme.PpbPrimaryButton
import ro.mirivio.staff.core.ui.theme.PpbSecondaryButton
import ro.mirivio.staff.core.ui.theme.PpbSpacing
import ro.mirivio.staff.core.ui.theme.PpbTokens
import ro.mirivio.staff.feature.waiter.domain.model.PaymentMethod

/**
 * Labels for the payment list and the confirmation dialog; cash and card match their wire values,
 * OTHER gets a Romanian label.
 */
private fun PaymentMethod.label() = when (this) {
    PaymentMethod.CASH -> "cash"
    PaymentMethod.CARD -> "card"
    PaymentMethod.OTHER -> "altă metodă"
}

/**
 * Foaia „Cont”: valurile, totalurile, plățile, încasarea (tot restul, o sumă cu confirmare, părți
 * egale), eșecul fiscal cu reîncercare și închiderea mesei.
 */
@Composable
fun TableBillSheet(viewModel: TableBillViewModel) {
    val ui by viewModel.ui.collectAsState()
    // Kept with remember, so it survives recomposition but not leaving the composition; nothing
    // here clears it after a payment.
    var amount by remember { mutableStateOf("") }
    // Accepts a comma as decimal separator: "12,50" becomes 12.5, while blank or non-numeric text
    // gives null and disables both collect buttons.
    val typed = amount.replace(',', '.').toDoubleOrNull()
    // Dismissing the sheet calls dismiss on the view model, which owns the open flag read by
    // TableOrderContent.
    PpbBottomSheet(onDismiss = viewModel::dismiss, title = "Cont") {
        Column(
            Modifier.verticalScroll(rememberScrollState()).padding(horizontal = PpbSpacing.lg),
            verticalArrangement = Arrangement.spacedBy(PpbSpacing.sm),
        ) {
            // Tapping the message clears it through dismissError.
            ui.message?.let { Text(it, Modifier.clickable(onClick = viewModel::dismissError), color = PpbColors.action) }
            ui.fiscalError?.let { failure ->
                Column(Modifier.fillMaxWidth().background(PpbColors.neutralWash).padding(PpbSpacing.md)) {
                    Text(failure.message, color = PpbColors.action)
                    Row(horizontalArrangement = Arrangement.spacedBy(PpbSpacing.sm)) {
                        // Retry is disabled while busy so a second attempt cannot start
                        // mid-request; Renunță stays enabled and only dismisses the failure.
                        PpbPrimaryButton("Reîncearcă încasarea", viewModel::retryFiscal, enabled = !ui.busy)
                        PpbSecondaryButton("Renunță", viewModel::dismissFiscalError)
                    }
                }
            }
            val bill = ui.bill
            // Until the bill arrives only the placeholder shows; totals, payments, collection and
            // the close button all wait for it.
            if (bill == null) {
                PpbLoadingState("Se încarcă contul…")
            } else {
                // A null wave number renders as a dash.
                bill.waves.forEach { wave ->
                    Text("Val ${wave.waveNumber ?: "—"} · ${wave.orderNumber} · ${lei(wave.total)}", style = PpbTokens.typography.label)
                    wave.lines.forEach { Text("${it.quantity}× ${it.name} · ${lei(it.lineTotal)}", style = PpbTokens.typography.bodyM) }
                }
                Amount("Total", bill.total)
                Amount("Achitat", bill.paid)
                Amount("Rest de plată", bill.remaining)
                // Overpaid appears only when positive; Total, Achitat and Rest always show.
                if (bill.overpaid > 0) Amount("Plătit în plus", bill.overpaid)
                // vatRate is a fraction: 0.19 shows as 19%, and toInt truncates, so 0.095 would
                // show 9%.
                Amount("TVA ${(bill.vatRate * 100).toInt()}%", bill.vatAmount)
                // Payments appear in the order of ui.payments, each with a clock time from
                // StaffFormatters.clock.
                ui.payments.forEach {
                    Text("${StaffFormatters.clock(it.createdAt)} · ${it.method.label()} · ${lei(it.amount)}", style = PpbTokens.typography.bodyM)
                }
                // Collection and split controls appear only while something remains to pay; at
                // remaining 0 only totals and the close controls stay.
                if (bill.remaining > 0) {
                    Row(horizontalArrangement = Arrangement.spacedBy(PpbSpacing.sm)) {
                        // Pay-all passes only the method; the amount is left to the view model.
                        PpbPrimaryButton("Tot cash", { viewModel.payAll(PaymentMethod.CASH) }, enabled = !ui.busy)
                        PpbPrimaryButton("Tot card", { viewModel.payAll(PaymentMethod.CARD) }, enabled = !ui.busy)
                    }
                    OutlinedTextField(
                        amount, { amount = it }, Modifier.fillMaxWidth(), label = { Text("Sumă de încasat") }, singleLine = true,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                    )
                    Row(horizontalArrangement = Arrangement.spacedBy(PpbSpacing.sm)) {
                        // Both buttons share the parsed value and differ only in the method sent
                        // to requestPayment.
                        PpbSecondaryButton("Încasează cash", { typed?.let { viewModel.requestPayment(it, PaymentMethod.CASH) } }, enabled = typed != null)
                        PpbSecondaryButton("Încasează card", { typed?.let { viewModel.requestPayment(it, PaymentMethod.CARD) } }, enabled = typed != null)
                    }
                    Text("ÎMPARTE EGAL", style = PpbTokens.typography.label, color = PpbColors.muted)
                    // Offers equal splits into 2 to 6 parts; the computed parts come back in
                    // ui.splits and are listed below.
                    Row(horizontalArrangement = Arrangement.spacedBy(PpbSpacing.xs)) {
                        (2..6).forEach { n -> PpbOutlinedButton({ viewModel.splitEqually(n) }) { Text("$n") } }
                    }
                    // Atingerea unei părți o pune în câmpul sumei; ultima parte ia restul de bani.
                    ui.splits.forEachIndexed { index, part ->
                        Text(
                            lei(part) + if (index == ui.absorbingPartIndex) " (ia restul)" else "",
                            Modifier.clickable { amount = String.format(Locale.ROOT, "%.2f", part) },
                            style = PpbTokens.typography.numericStrong,
                            color = if (index == ui.absorbingPartIndex) PpbColors.action else PpbColors.ink,
                        )
                    }
                    // Clearing the split is offered only while parts exist.
                    if (ui.splits.isNotEmpty()) PpbSecondaryButton("Fără împărțire", viewModel::clearSplit)
                }
                // The reason field and its remaining-characters counter appear only when the view
                // model asks for a reason; each edit goes to onCloseReasonChanged.
                if (ui.needsCloseReason) {
                    OutlinedTextField(ui.closeReason, viewModel::onCloseReasonChanged, Modifier.fillMaxWidth(), label = { Text("Motivul închiderii") })
                    Text("Mai sunt necesare ${ui.closeReasonRemaining} caractere", style = PpbTokens.typography.label, color = PpbColors.muted)
                }
                // Enabled only when canClose and canSubmitClose are both true and no request is
                // running.
                PpbPrimaryButton("Închide masa", viewModel::close, enabled = ui.canClose && ui.canSubmitClose && !ui.busy)
            }
        }
    }
    // Composed outside the sheet content so it overlays it; an outside tap and Renunță both call
    // cancelConfirmation.
    ui.confirming?.let { confirmation ->
        AlertDialog(
            onDismissRequest = viewModel::cancelConfirmation,
            title = { Text("Confirmi încasarea?") },
            text = { Text("${lei(confirmation.amount)} ${confirmation.method.label()} · cont ${lei(confirmation.bill)} · rest ${lei(confirmation.remaining)}") },
            confirmButton = { PpbPrimaryButton("Confirmă", viewModel::confirmPayment) },
            dismissButton = { PpbSecondaryButton("Renunță", viewModel::cancelConfirmation) },
        )
    }
}

/**
 * Label and value row: the label takes the free width, pushing the lei-formatted value to the
 * right edge.
 */
@Composable
private fun Amount(label: String, value: Double) {
    Row(Modifier.fillMaxWidth()) {
        Text(label, Modifier.weight(1f), style = PpbTokens.typography.bodyM, color = PpbColors.ink)
        Text(lei(value), style = PpbTokens.typography.numeric, color = PpbColors.ink)
    }
}
