/*
 * Renders the phone order from a single OperatorUiState snapshot and sends every tap back to an
 * OperatorViewModel method, so the screen keeps no state of its own beyond the scroll position.
 * The top bar stays fixed while the middle column scrolls and shows either the confirmation of a
 * placed order or the editable form. The form runs top to bottom: phone search, customer, order
 * type, address and zone, products, cart, time slot and the place button, and each section appears
 * only once the state holds the data it needs. The product configurator is drawn over the whole
 * screen while a product is being configured.
 */
package ro.mirivio.staff.features.operator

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
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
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
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.input.KeyboardType
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import ro.mirivio.staff.core.network.CartDto
import ro.mirivio.staff.core.network.PlacedOrderDto
import ro.mirivio.staff.core.ui.StaffFormatters
import ro.mirivio.staff.core.ui.components.PpbConfiguratorSheet
import ro.mirivio.staff.core.ui.components.PpbQuantityStepper
import ro.mirivio.staff.core.ui.components.PpbTopBar
import ro.mirivio.staff.core.ui.components.PpbTopNavTrailingActions
import ro.mirivio.staff.core.ui.components.PpbZoneTab
import ro.mirivio.staff.core.ui.theme.PpbColors
import ro.mirivio.staff.core.ui.theme.PpbDimensions
import ro.mirivio.staff.core.ui.theme.PpbIcon
import ro.mirivio.staff.core.ui.theme.PpbIconButton
import ro.mirivio.staff.core.ui.theme.PpbIcons
import ro.mirivio.staff.core.ui.theme.PpbPrimaryButton
import ro.mirivio.staff.core.ui.theme.PpbSecondaryButton
import ro.mirivio.staff.core.ui.theme.PpbSpacing
import ro.mirivio.staff.core.ui.theme.PpbTokens

/**
 * Zona operatorului: comanda telefonică, de la apelant la plasare. Un apel predat aplicației
 * deschide ecranul cu numărul căutat.
 */
@Composable
fun OperatorScreen(
    onLogout: () -> Unit,
    tabs: List<PpbZoneTab>,
    route: String,
    onZone: (String) -> Unit,
    viewModel: OperatorViewModel = hiltViewModel(),
) {
    // Collecting with the lifecycle stops state updates from recomposing the form while the screen
    // is in the background; everything below reads this one snapshot.
    val ui by viewModel.ui.collectAsStateWithLifecycle()
    Column(Modifier.fillMaxSize().background(PpbColors.canvas)) {
        PpbTopBar(
            tabs, route, onZone,
            title = { Text("Comandă telefonică", style = PpbTokens.typography.titleM, color = PpbColors.ink) },
            actions = { PpbTopNavTrailingActions(onLogout = onLogout) },
        )
        // weight(1f) gives the scrolling column the height the top bar leaves, so a long form
        // scrolls under a fixed title instead of pushing it away.
        Column(
            Modifier.weight(1f).verticalScroll(rememberScrollState()).padding(PpbSpacing.lg),
            verticalArrangement = Arrangement.spacedBy(PpbSpacing.sm),
        ) {
            // Copying placed into a local val lets Kotlin smart-cast it to non-null; the
            // confirmation replaces the form until reset clears placed.
            val placed = ui.placed
            if (placed != null) Placed(placed, viewModel::reset) else OrderForm(ui, viewModel)
        }
    }
    // The sheet sits outside the scrolling column, so it covers the whole screen; dismissing it
    // calls configure(null), which clears configuring and removes the sheet.
    ui.configuring?.let {
        PpbConfiguratorSheet(it, ui.busy, onDismiss = { viewModel.configure(null) }, onAdd = viewModel::add, addLabel = "Adaugă în coș")
    }
}

@Composable
private fun OrderForm(ui: OperatorUiState, vm: OperatorViewModel) {
    // The search button is disabled while busy, so no second request can start during a running
    // one; the view model ignores a phone that is blank after trimming.
    Section("TELEFON")
    Row(verticalAlignment = Alignment.CenterVertically) {
        Field(ui.phone, vm::onPhone, "phone", Modifier.weight(1f), KeyboardType.Phone)
        Spacer(Modifier.width(PpbSpacing.sm))
        PpbSecondaryButton("Caută", vm::search, enabled = !ui.busy)
    }
    // hits is null before the first search, so nothing is listed; a hit shows as selected when its
    // id matches the loaded customer, and a tap loads that customer.
    ui.hits?.forEach { hit ->
        Choice("${hit.name ?: "Fără nume"} · ${hit.phone}", ui.customer?.id == hit.id) { vm.pickCustomer(hit.id) }
    }
    // The new-customer name field appears only after a search that did not lead to a chosen
    // customer. Example: zero hits and no customer shows the hint and the name field; picking a
    // hit hides both.
    if (ui.hits != null && ui.customer == null) {
        if (ui.hits.isEmpty()) Text("Niciun client cu acest număr.", style = PpbTokens.typography.bodyM, color = PpbColors.muted)
        Section("CLIENT NOU · NUME")
        Field(ui.name, vm::onName, "name")
    }

    // Both rows read the single delivery flag, so exactly one is ever selected; switching makes
    // the view model re-read the cart so the totals match the type.
    Section("TIP")
    Choice("Livrare", ui.delivery) { vm.setDelivery(true) }
    Choice("Ridicare", !ui.delivery) { vm.setDelivery(false) }
    // The address controls need a loaded customer, since saved addresses and saving a new one both
    // belong to it; the zone list shows for every delivery, including a new customer.
    if (ui.delivery) {
        ui.customer?.let { customer ->
            Section("ADRESĂ")
            // Each address is labelled by joining its non-null street and details, so an address
            // with only a street shows just the street.
            customer.addresses.forEach { address ->
                Choice(listOfNotNull(address.street, address.details).joinToString(", "), ui.addressId == address.id) { vm.pickAddress(address) }
            }
            Field(ui.street, vm::onStreet, "street", placeholder = "Adresă nouă: stradă, număr")
            Field(ui.details, vm::onDetails, "details", placeholder = "Bloc, scară, apartament")
            // Saving is blocked while busy or while the street is blank; details may stay empty.
            PpbSecondaryButton("Salvează adresa", vm::saveAddress, enabled = !ui.busy && ui.street.isNotBlank())
        }
        Section("ZONĂ DE LIVRARE")
        // Each zone row shows its fee; picking one sets zoneId and re-reads the cart.
        ui.zones.forEach { zone ->
            Choice("${zone.name} · ${StaffFormatters.lei(zone.delivery_fee)}", ui.zoneId == zone.id) { vm.pickZone(zone.id) }
        }
    }

    Section("PRODUSE")
    // Products pass selected = null, so they render as plain button rows that open the
    // configurator rather than as radio rows.
    ui.catalog.forEach { product ->
        Choice(product.name, selected = null) { vm.configure(product) }
    }
    // The cart section appears only after the first product is added, because cart stays null
    // until then.
    ui.cart?.let { Cart(it, ui.delivery, ui.busy, vm) }

    Section("ORA")
    // The as-soon-as-possible row is offered only when the schedule allows it and counts as
    // selected while scheduledFor is null; a slot the formatter cannot read is shown as its raw
    // string.
    if (ui.schedule.asap) Choice("Cât mai repede", ui.scheduledFor == null) { vm.pickSlot(null) }
    ui.schedule.slots.forEach { slot ->
        Choice(StaffFormatters.clockAtBusiness(slot) ?: slot, ui.scheduledFor == slot) { vm.pickSlot(slot) }
    }

    // message carries both errors and notices from the view model; the test tag lets UI tests find
    // it.
    ui.message?.let { Text(it, style = PpbTokens.typography.bodyM, color = PpbColors.action, modifier = Modifier.testTag("message")) }
    // The button is enabled whenever the view model is idle; an empty cart or a delivery without
    // address and zone is refused in the view model and reported through message.
    PpbPrimaryButton("Plasează comanda", vm::place, Modifier.fillMaxWidth(), enabled = !ui.busy)
}

@Composable
private fun Cart(cart: CartDto, delivery: Boolean, busy: Boolean, vm: OperatorViewModel) {
    Section("COȘ")
    cart.lines.forEach { line ->
        Text(listOfNotNull(line.name, line.variant_name).joinToString(" · "), style = PpbTokens.typography.bodyL, color = PpbColors.ink)
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Decrement stops at 1, so a line reaches zero only through the delete button.
            // Example: at quantity 2, minus sends setQuantity(key, 1) and then minus is disabled.
            PpbQuantityStepper(
                value = line.quantity,
                onDecrement = { vm.setQuantity(line.line_key, line.quantity - 1) },
                onIncrement = { vm.setQuantity(line.line_key, line.quantity + 1) },
                decrementContentDescription = "Scade cantitatea",
                incrementContentDescription = "Crește cantitatea",
                canDecrement = !busy && line.quantity > 1,
                canIncrement = !busy,
            )
            // The line total takes the remaining width, which keeps the delete button at the right
            // edge.
            Text(StaffFormatters.lei(line.line_total), Modifier.weight(1f).padding(horizontal = PpbSpacing.sm),
                style = PpbTokens.typography.numeric, color = PpbColors.ink)
            PpbIconButton(PpbIcons.gunoi, "Șterge", "Șterge", { vm.remove(line.line_key) }, enabled = !busy, tint = PpbColors.action)
        }
    }
    Total("Subtotal", cart.subtotal)
    // The delivery fee row shows only for delivery; the total is the cart's own total, not a sum
    // made here.
    if (delivery) Total("Livrare", cart.delivery_fee)
    Total("Total", cart.total)
}

@Composable
private fun Placed(placed: PlacedOrderDto, onNew: () -> Unit) {
    // Falls back to the public id when the order has no number.
    Text("Comanda ${placed.order_number ?: placed.public_id} a fost plasată", style = PpbTokens.typography.titleM, color = PpbColors.ink)
    Total("Total", placed.total)
    // A new order calls reset, which clears placed and brings back an empty form with the loaded
    // zones, slots and catalog.
    PpbPrimaryButton("Comandă nouă", onNew, Modifier.fillMaxWidth())
}

@Composable
private fun Section(title: String) {
    // The top padding separates groups on top of the column's own spacing.
    Text(title, Modifier.padding(top = PpbSpacing.md), style = PpbTokens.typography.label, color = PpbColors.muted)
}

@Composable
private fun Total(label: String, amount: Double) {
    // The label takes the free width, so the amount sits at the right edge.
    Row(Modifier.fillMaxWidth()) {
        Text(label, Modifier.weight(1f), style = PpbTokens.typography.bodyL, color = PpbColors.ink)
        Text(StaffFormatters.lei(amount), style = PpbTokens.typography.numericStrong, color = PpbColors.ink)
    }
}

/** Un rând de ales: radio când [selected] nu e null, altfel un rând simplu care deschide ceva. */
@Composable
private fun Choice(text: String, selected: Boolean?, onClick: () -> Unit) {
    // The click role follows selected: Button when it is null, RadioButton otherwise, so
    // accessibility services announce each kind correctly; the minimum height keeps rows as tall
    // as a secondary action.
    Row(
        Modifier
            .fillMaxWidth()
            .background(PpbColors.surface)
            .border(PpbDimensions.hairline, PpbColors.hairline)
            .clickable(role = if (selected == null) Role.Button else Role.RadioButton, onClick = onClick)
            .sizeIn(minHeight = PpbDimensions.secondaryAction)
            .padding(horizontal = PpbSpacing.md),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The radio icon is drawn only for radio rows, filled and tinted as the action color when
        // the row is selected.
        selected?.let {
            PpbIcon(if (it) PpbIcons.radioActiv else PpbIcons.radio, null, tint = if (it) PpbColors.action else PpbColors.muted)
            Spacer(Modifier.width(PpbSpacing.sm))
        }
        Text(text, style = PpbTokens.typography.bodyL, color = PpbColors.ink)
    }
}

/**
 * A single-line input of fixed height whose text is always the value passed in; the tag becomes
 * the test tag used to find the field.
 */
@Composable
private fun Field(
    value: String,
    onChange: (String) -> Unit,
    tag: String,
    modifier: Modifier = Modifier,
    type: KeyboardType = KeyboardType.Text,
    placeholder: String = "",
) {
    Box(
        modifier
            .fillMaxWidth()
            .height(PpbDimensions.secondaryAction)
            .background(PpbColors.surface)
            .border(BorderStroke(PpbDimensions.hairline, PpbColors.hairline))
            .padding(horizontal = PpbSpacing.md),
        contentAlignment = Alignment.CenterStart,
    ) {
        // BasicTextField has no placeholder of its own, so a Text is drawn underneath it in the
        // Box and only while the value is empty.
        if (value.isEmpty()) Text(placeholder, style = PpbTokens.typography.bodyM, color = PpbColors.muted)
        // onChange goes straight to the view model and value comes back from state, so the field
        // shows exactly what the state holds.
        BasicTextField(
            value = value,
            onValueChange = onChange,
            textStyle = PpbTokens.typography.bodyM.copy(color = PpbColors.ink),
            keyboardOptions = KeyboardOptions(keyboardType = type),
            singleLine = true,
            cursorBrush = SolidColor(PpbColors.action),
            modifier = Modifier.fillMaxWidth().testTag(tag),
        )
    }
}
