/*
 * Shows one delivery's details and its action buttons. It also holds two helpers shared with the
 * cash screen: CourierPage, a scrolling page with a back button and a title, and CourierField, a
 * labelled single-line text field. The buttons come from ui.actions. The delivered and undelivered
 * steps hand off to other screens with the order's public id, and any other step is sent through
 * viewModel.progress.
 */
package ro.mirivio.staff.features.courier

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.input.KeyboardType
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import ro.mirivio.staff.core.ui.StaffFormatters
import ro.mirivio.staff.core.ui.components.PpbErrorState
import ro.mirivio.staff.core.ui.components.PpbLineNote
import ro.mirivio.staff.core.ui.components.PpbLoadingState
import ro.mirivio.staff.core.ui.components.PpbOrderLineItem
import ro.mirivio.staff.core.ui.theme.PpbColors
import ro.mirivio.staff.core.ui.theme.PpbDimensions
import ro.mirivio.staff.core.ui.theme.PpbPrimaryButton
import ro.mirivio.staff.core.ui.theme.PpbSecondaryButton
import ro.mirivio.staff.core.ui.theme.PpbSpacing
import ro.mirivio.staff.core.ui.theme.PpbTokens
import ro.mirivio.staff.features.kitchen.toPpbOrderLine

@Composable
fun CourierDeliveryScreen(
    onBack: () -> Unit,
    onConfirmed: (String) -> Unit,
    onUndelivered: (String) -> Unit,
    viewModel: CourierDeliveryViewModel = hiltViewModel(),
) {
    val ui by viewModel.ui.collectAsStateWithLifecycle()
    // Local copy so detail can be smart-cast in the else branch and inside the button callbacks.
    val detail = ui.detail
    // The title gains the order number only once the detail has loaded.
    CourierPage(if (detail == null) "Livrare" else "Livrare #${detail.order_number}", onBack) {
        when {
            // An error replaces the page only before the detail has loaded.
            detail == null && ui.error != null -> PpbErrorState(ui.error.orEmpty(), viewModel::load)
            detail == null -> PpbLoadingState("Se încarcă livrarea…")
            else -> {
                // Status codes missing from DELIVERY_STATUS are shown as they arrive.
                Text(DELIVERY_STATUS[detail.status] ?: detail.status, style = PpbTokens.typography.status, color = PpbColors.action)
                detail.address?.let { Text(it, style = PpbTokens.typography.bodyL, color = PpbColors.ink) }
                // Null zone, customer or phone values are dropped, so no stray separators appear;
                // with all three null, the line is empty.
                Text(listOfNotNull(detail.zone, detail.customer, detail.phone).joinToString(" · "), style = PpbTokens.typography.bodyM, color = PpbColors.muted)
                Text("De încasat: ${StaffFormatters.lei(detail.to_collect)}", style = PpbTokens.typography.numericStrong, color = PpbColors.ink)
                detail.lines.forEach { PpbOrderLineItem(it.toPpbOrderLine()) }
                PpbLineNote(detail.notes, maxLines = 4)
                // Errors after loading, such as a failed progress step, appear above the buttons.
                ui.error?.let { Text(it, color = PpbColors.action, style = PpbTokens.typography.bodyM) }
                // Butoanele sunt pașii trimiși de server; predarea și nelivrarea deschid ecranele lor.
                ui.actions.forEach { action ->
                    PpbPrimaryButton(
                        if (ui.busy == action) "Se trimite…" else action.label,
                        {
                            // busy holds the action being sent, so only that button reads "Se
                            // trimite…" while every button is disabled; the to value picks the
                            // route, and only "delivered" and "undelivered" leave this screen.
                            when (action.to) {
                                "delivered" -> onConfirmed(detail.public_id)
                                "undelivered" -> onUndelivered(detail.public_id)
                                else -> viewModel.progress(action)
                            }
                        },
                        Modifier.fillMaxWidth(),
                        enabled = ui.busy == null,
                    )
                }
            }
        }
    }
}

/** Pagina unui pas al curierului: „Înapoi”, titlul, apoi conținutul derulabil. */
@Composable
internal fun CourierPage(title: String, onBack: () -> Unit, content: @Composable () -> Unit) {
    // The header and content scroll together as one column; a LazyColumn placed in content would
    // be measured with unbounded height, which Compose rejects.
    Column(
        Modifier
            .fillMaxSize()
            .background(PpbColors.canvas)
            .verticalScroll(rememberScrollState())
            .padding(PpbSpacing.lg),
        verticalArrangement = Arrangement.spacedBy(PpbSpacing.md),
    ) {
        // The back button sits before the title on one row.
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(PpbSpacing.md)) {
            PpbSecondaryButton("Înapoi", onBack)
            Text(title, style = PpbTokens.typography.titleM, color = PpbColors.ink)
        }
        // content is emitted straight into the column, so each of its children gets the column's
        // md spacing.
        content()
    }
}

/** Un câmp de text cu eticheta deasupra. */
@Composable
internal fun CourierField(label: String, value: String, onChange: (String) -> Unit, type: KeyboardType, tag: String) {
    // The label is a separate Text emitted into the caller's layout, so it sits above the field
    // only when CourierField is called inside a Column.
    Text(label.uppercase(), style = PpbTokens.typography.label, color = PpbColors.muted)
    // BasicTextField draws no decoration, so the background, border and padding come from the
    // modifier; the text is fully controlled through value and onChange, and testTag exposes the
    // given tag to UI tests.
    BasicTextField(
        value = value,
        onValueChange = onChange,
        textStyle = PpbTokens.typography.bodyM.copy(color = PpbColors.ink),
        keyboardOptions = KeyboardOptions(keyboardType = type),
        singleLine = true,
        cursorBrush = SolidColor(PpbColors.action),
        modifier = Modifier
            .fillMaxWidth()
            .background(PpbColors.surface)
            .border(BorderStroke(PpbDimensions.hairline, PpbColors.hairline))
            .padding(PpbSpacing.md)
            .testTag(tag),
    )
}
