/*
 * Renders a modal bottom sheet where staff configure one product before adding it to an order:
 * variant, per-option counts, product quantity and an optional kitchen or bar note.
 * PpbConfiguratorSheet holds three pieces of state keyed by product id: variant id, an
 * option-id-to-count map and quantity. On every recomposition it re-runs
 * ConfiguratorValidator.validate and rebuilds the unit price from them. Option taps go through
 * ConfiguratorValidator.afterTap, whose result replaces the whole map. The add button is disabled
 * while busy or invalid, and onAdd receives a copy of the current state. With stickyAction the
 * quantity, total and button sit in a fixed footer under the scrolling content; otherwise they
 * scroll inline.
 */
package ro.mirivio.staff.core.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import ro.mirivio.staff.core.network.ProductDto
import ro.mirivio.staff.core.ui.ConfiguratorValidator
import ro.mirivio.staff.core.ui.StaffFormatters
import ro.mirivio.staff.core.ui.theme.PpbColors
import ro.mirivio.staff.core.ui.theme.PpbDimensions
import ro.mirivio.staff.core.ui.theme.PpbIcon
import ro.mirivio.staff.core.ui.theme.PpbIcons
import ro.mirivio.staff.core.ui.theme.PpbPrimaryButton
import ro.mirivio.staff.core.ui.theme.PpbSpacing
import ro.mirivio.staff.core.ui.theme.PpbTheme
import ro.mirivio.staff.core.ui.theme.PpbTokens

/**
 * Formats single amounts, such as variant prices and option surcharges, through
 * StaffFormatters.lei; the running total below uses its own "%.2f" format instead.
 */
private fun lei(value: Double): String = StaffFormatters.lei(value)

/**
 * Configuratorul produsului: variantă, opțiuni, cantitate și observație.
 * Populat DOAR din produs — niciodată hardcodat; fiecare produs dă reguli
 * diferite. Validarea rulează aici pentru feedback imediat.
 */
@Composable
fun PpbConfiguratorSheet(
    product: ProductDto,
    busy: Boolean,
    onDismiss: () -> Unit,
    onAdd: (variantId: Long?, selection: Map<Long, Int>, quantity: Int) -> Unit,
    addLabel: String = "Adaugă în comandă",
    stickyAction: Boolean = false,
    noteEnabled: Boolean = false,
    note: String = "",
    onNoteChange: (String) -> Unit = {},
) {
    // Varianta implicită = cea marcată default, altfel prima.
    val variantId = remember(product.id) {
        // Is null when the product has no variants; the total then falls back to base_price and
        // onAdd receives a null variant id. Keying on product.id resets the choice when the sheet
        // is reused for another product.
        mutableStateOf((product.variants.firstOrNull { it.is_default } ?: product.variants.firstOrNull())?.id)
    }
    // Maps option id to chosen count and is seeded from ConfiguratorValidator.initialSelection. It
    // is a snapshot state map, so edits trigger recomposition and revalidation, and it resets when
    // product.id changes.
    val selection = remember(product.id) {
        mutableStateMapOf<Long, Int>().apply { putAll(ConfiguratorValidator.initialSelection(product)) }
    }
    // Starts at 1 for each product; every stepper callback keeps it within 1..20.
    val quantity = remember(product.id) { mutableIntStateOf(1) }

    // Not remembered: it is recomputed on every recomposition from the current variant, selection
    // and quantity, and feeds the group error texts, the button's enabled state, its label and its
    // accessibility state.
    val validation = ConfiguratorValidator.validate(product, variantId.value, selection, quantity.value)
    val liveVariant = product.variants.firstOrNull { it.id == variantId.value }
    // Uses the selected variant's price if that variant exists and has a price, else
    // product.base_price; a variant with a null price therefore costs the base price.
    val base = liveVariant?.price ?: product.base_price
    // Adds count × price_modifier for every option in every group; options missing from the map
    // count 0. Example: base 30.0, option A at +5.0 with count 2 and option B at +0.0 with count 1
    // gives 30 + 10 + 0 = 40.0.
    val unit = base +
        product.option_groups.flatMap { it.options }.sumOf { (selection[it.id] ?: 0).toDouble() * it.price_modifier }

    // Produsele SIMPLE (niciun variant, grup sau include) nu au ce configura.
    val complex = product.option_groups.isNotEmpty() ||
        product.variants.size > 1 ||
        product.included.isNotEmpty()
    // Only complex products get the immersive layout when stickyAction is set. It skips the
    // partially expanded state and fills the height so the pinned footer sits at the bottom.
    val immersiveSheet = stickyAction && complex
    // The button needs both an idle caller (busy false) and a valid configuration.
    val addEnabled = !busy && validation.valid
    // A disabled button shows the validator's first message in place of its label. If it is
    // disabled only because busy is true and the state is valid, firstMessage is presumably null,
    // so the plain addLabel appears.
    val addLabelForState = when {
        !addEnabled -> validation.firstMessage ?: addLabel
        else -> addLabel
    }
    // Accessibility state mirrors the visible label. It is the validation message when one blocks
    // the button; otherwise, including the busy-only case, it is "activ".
    val addStateLabel = when {
        !addEnabled && validation.firstMessage != null -> validation.firstMessage
        else -> "activ"
    }
    // selection.toMap() hands the caller a new read-only map, so later edits to the sheet's state
    // map do not change what was passed.
    val addAction = { onAdd(variantId.value, selection.toMap(), quantity.value) }
    // Used by the sticky footer stepper; together with the increment lambda below it keeps
    // quantity within 1..20, matching the inline stepper's callbacks.
    val decrementQuantity = { if (quantity.value > 1) quantity.value -= 1 }
    val incrementQuantity = { if (quantity.value < 20) quantity.value += 1 }

    // The sheet state is remembered inside this composition. The Close button and dismissing the
    // sheet both call the same onDismiss.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = immersiveSheet),
        shape = RectangleShape,
        containerColor = PpbColors.canvas,
    ) {
        // Fills the height only in immersive mode. That gives the weighted content column below a
        // bounded height to share with the footer.
        Column(
            Modifier
                .fillMaxWidth()
                .then(if (immersiveSheet) Modifier.fillMaxHeight() else Modifier),
        ) {
            // Header: nume produs | Închide.
            Row(
                Modifier
                    .fillMaxWidth()
                    .background(PpbColors.surface)
                    .padding(start = PpbSpacing.lg),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Takes the remaining width through its weight so the Close target keeps its size;
                // long names wrap to two lines and then ellipsize.
                Text(
                    product.name,
                    modifier = Modifier.weight(1f),
                    style = PpbTokens.typography.titleM,
                    color = PpbColors.ink,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                )
                // A minimum size of secondaryAction in both directions keeps the Close touch
                // target usable even though its content is just a short label.
                Box(
                    Modifier
                        .clickable(role = Role.Button, onClick = onDismiss)
                        .sizeIn(minWidth = PpbDimensions.secondaryAction, minHeight = PpbDimensions.secondaryAction)
                        .padding(horizontal = PpbSpacing.lg),
                    contentAlignment = Alignment.Center,
                ) {
                    Text("Închide", style = PpbTokens.typography.label, color = PpbColors.action)
                }
            }
            // Separates the header from the content; the same one-hairline divider is reused
            // between list rows.
            PpbHairline()

            // In immersive mode weight(1f) bounds this scrolling column so the footer stays
            // visible beneath it; otherwise it sizes to its content and the whole sheet body
            // scrolls.
            Column(
                Modifier
                    .fillMaxWidth()
                    .then(if (immersiveSheet) Modifier.weight(1f) else Modifier)
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = PpbSpacing.lg),
            ) {
                Spacer(Modifier.height(PpbSpacing.lg))

                // The note section is controlled by the caller: the text arrives in note and every
                // edit goes back through onNoteChange.
                if (noteEnabled) {
                    PpbProductNote(
                        note = note,
                        onNoteChange = onNoteChange,
                    )
                    Spacer(Modifier.height(PpbSpacing.xl))
                }

            // *** Secțiunea INCLUSE — informativă, nu atinge
            // prețul: ce include produsul, ÎNAINTE de opțiuni.
            if (product.included.isNotEmpty()) {
                Text(
                    "INCLUSE · DIN PARTEA CASEI",
                    style = PpbTokens.typography.label,
                    color = PpbColors.muted,
                )
                Spacer(Modifier.height(PpbSpacing.sm))
                Column(
                    Modifier
                        .fillMaxWidth()
                        .background(PpbColors.surface)
                        .border(PpbDimensions.hairline, PpbColors.hairline)
                        .padding(PpbSpacing.md),
                    verticalArrangement = Arrangement.spacedBy(PpbSpacing.xs),
                ) {
                    // Each included item gets a check icon and its name. The amount is shown only
                    // when it is non-null and not blank.
                    product.included.forEach { item ->
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            PpbIcon(PpbIcons.bifa, null, tint = PpbColors.success, size = PpbDimensions.iconSmall)
                            Spacer(Modifier.width(PpbSpacing.sm))
                            Text(item.name, style = PpbTokens.typography.bodyL, color = PpbColors.ink, modifier = Modifier.weight(1f))
                            item.amount?.takeIf { it.isNotBlank() }?.let {
                                Text(it, style = PpbTokens.typography.numeric, color = PpbColors.muted)
                            }
                        }
                    }
                }
                Spacer(Modifier.height(PpbSpacing.xl))
            }

            // *** Secțiunea VARIANTĂ (obligatorie) ***
            if (product.variants.size > 1) {
                // Shown only for two or more variants, because a single variant is already chosen
                // by the default logic above and leaves nothing to pick.
                Text(
                    "VARIANTĂ (OBLIGATORIE)",
                    style = PpbTokens.typography.label,
                    color = PpbColors.muted,
                )
                Spacer(Modifier.height(PpbSpacing.sm))
                Column(
                    Modifier
                        .fillMaxWidth()
                        .background(PpbColors.surface)
                        .border(PpbDimensions.hairline, PpbColors.hairline),
                ) {
                    // A row is marked selected by comparing ids. Tapping it sets variantId, which
                    // changes the base price and the validation on the next recomposition.
                    product.variants.forEachIndexed { i, variant ->
                        val selected = variantId.value == variant.id
                        Row(
                            Modifier
                                .fillMaxWidth()
                                .clickable(role = Role.RadioButton) { variantId.value = variant.id }
                                .sizeIn(minHeight = PpbDimensions.secondaryAction)
                                .padding(horizontal = PpbSpacing.md),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            PpbIcon(
                                if (selected) PpbIcons.radioActiv else PpbIcons.radio,
                                null,
                                tint = if (selected) PpbColors.action else PpbColors.muted,
                            )
                            Spacer(Modifier.width(PpbSpacing.sm))
                            Text(
                                variant.name,
                                style = if (selected) PpbTokens.typography.bodyL.copy(fontWeight = FontWeight.Bold)
                                else PpbTokens.typography.bodyL,
                                color = PpbColors.ink,
                                modifier = Modifier.weight(1f),
                            )
                            // Variants without their own price show no amount; the total for them
                            // uses product.base_price.
                            variant.price?.let {
                                Text(lei(it), style = PpbTokens.typography.numeric, color = PpbColors.ink)
                            }
                        }
                        // Dividers go between rows only, never after the last one; the option
                        // lists below use the same rule.
                        if (i < product.variants.lastIndex) PpbHairline()
                    }
                }
                Spacer(Modifier.height(PpbSpacing.xl))
            }

            // *** Grupurile de opțiuni — populate DIN produs, cu numărători ***
            product.option_groups.forEach { group ->
                val required = group.is_required || group.min_select > 0
                // This flag drives the row role and icon, whether a count stepper appears, and
                // whether the header shows the max limit.
                val singleChoice = ConfiguratorValidator.isSingleChoice(group)
                // Groups of kind "included_choice" get the "from the house" header and never show
                // a surcharge label on their options.
                val included = group.kind == "included_choice"
                // La alegerea multiplă antetul arată plafonul „max N", dacă există.
                val header = buildString {
                    // Included groups skip the required and max markers and show only the name
                    // with the house suffix.
                    if (included) append("${group.name.uppercase()} · DIN PARTEA CASEI")
                    else {
                        append(group.name.uppercase())
                        if (required) append(" (OBLIGATORIU)")
                        if (!singleChoice) {
                            // Example: a required multi-choice group named "Sosuri" with
                            // max_select 2 yields "SOSURI (OBLIGATORIU) · ALEGE MAX 2"; with a
                            // null max_select the max part is omitted.
                            group.max_select?.let { append(" · ALEGE MAX $it") }
                        }
                    }
                }
                Text(header, style = PpbTokens.typography.label, color = PpbColors.muted)
                // Group errors are keyed by group id, so each message appears under its own
                // group's header in the action color.
                validation.groupErrors[group.id]?.let {
                    Spacer(Modifier.height(PpbSpacing.xs))
                    Text(it, style = PpbTokens.typography.label, color = PpbColors.action)
                }
                Spacer(Modifier.height(PpbSpacing.sm))
                Column(
                    Modifier
                        .fillMaxWidth()
                        .background(PpbColors.surface)
                        .border(PpbDimensions.hairline, PpbColors.hairline),
                ) {
                    // Each option's count is read from the shared map, and 0 means unselected.
                    group.options.forEachIndexed { i, option ->
                        val count = selection[option.id] ?: 0
                        Row(
                            Modifier
                                .fillMaxWidth()
                                .clickable(
                                    role = if (singleChoice) Role.RadioButton else Role.Checkbox,
                                ) {
                                    // afterTap returns the complete selection after the tap, e.g.
                                    // swapping the chosen option in a single-choice group.
                                    // Clearing and refilling keeps the same remembered state map
                                    // instance that validation, pricing and addAction all read.
                                    val remapped = ConfiguratorValidator.afterTap(group, option.id, selection)
                                    selection.clear()
                                    selection.putAll(remapped)
                                }
                                .sizeIn(minHeight = PpbDimensions.secondaryAction)
                                .padding(horizontal = PpbSpacing.md),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // Radio pentru alegere unică, casetă pentru alegere multiplă.
                            PpbIcon(
                                when {
                                    // Single-choice groups use radio icons and multi-choice groups
                                    // use checkboxes; any count above 0 counts as ticked.
                                    singleChoice && count > 0 -> PpbIcons.radioActiv
                                    singleChoice -> PpbIcons.radio
                                    count > 0 -> PpbIcons.casetaActiv
                                    else -> PpbIcons.caseta
                                },
                                null,
                                tint = if (count > 0) PpbColors.action else PpbColors.muted,
                            )
                            Spacer(Modifier.width(PpbSpacing.sm))
                            Column(modifier = Modifier.weight(1f)) {
                                Text(option.name, style = PpbTokens.typography.bodyL, color = PpbColors.ink)
                                // The portion label, if present, is shown as a muted second line
                                // under the option name.
                                option.portion_label?.let {
                                    Text(it, style = PpbTokens.typography.label, color = PpbColors.muted)
                                }
                            }
                            // Stepper-ul apare doar la opțiunile bifate din
                            // grupurile cu alegere multiplă.
                            if (count > 0 && !singleChoice) {
                                // Dropping the count to 0 removes the key, so the row returns to
                                // its unticked look and the stepper disappears. count is captured
                                // at composition, and each change recomposes, so the next tap
                                // reads the updated value. This increment lambda applies no upper
                                // bound.
                                PpbOptionStepper(
                                    value = count,
                                    onDecrement = {
                                        if (count - 1 <= 0) selection.remove(option.id)
                                        else selection[option.id] = count - 1
                                    },
                                    onIncrement = { selection[option.id] = count + 1 },
                                )
                                Spacer(Modifier.width(PpbSpacing.sm))
                            }
                            // Zero-price options and included groups show no surcharge text;
                            // others show it prefixed with "+".
                            if (!included && option.price_modifier != 0.0) {
                                Text("+${lei(option.price_modifier)}", style = PpbTokens.typography.numeric, color = PpbColors.ink)
                            }
                        }
                        if (i < group.options.lastIndex) PpbHairline()
                    }
                }
                Spacer(Modifier.height(PpbSpacing.xl))
            }

                // In sticky mode the quantity, total and button live in the pinned footer, so only
                // spacing remains at the end of the scroll.
                if (stickyAction) {
                    Spacer(Modifier.height(PpbSpacing.lg))
                } else {
                    Text(
                        "CANTITATE PRODUS · 1–20",
                        style = PpbTokens.typography.label,
                        color = PpbColors.muted,
                    )
                    Spacer(Modifier.height(PpbSpacing.sm))
                    // Same 1..20 bounds as the footer stepper, written inline here.
                    PpbProductQuantityStepper(
                        value = quantity.value,
                        onDecrement = {
                            if (quantity.value > 1) quantity.value -= 1
                        },
                        onIncrement = {
                            if (quantity.value < 20) quantity.value += 1
                        },
                    )

                    Spacer(Modifier.height(PpbSpacing.lg))
                    // Total equals unit × quantity, formatted with two decimals under the ro-RO
                    // locale, which uses a comma as decimal separator. Example: unit 40.0 × 3
                    // gives "120,00".
                    Text(
                        "%.2f".format(java.util.Locale("ro", "RO"), unit * quantity.value),
                        style = PpbTokens.typography.numericStrong,
                        color = PpbColors.ink,
                        modifier = Modifier.fillMaxWidth(),
                        textAlign = TextAlign.End,
                    )
                    Spacer(Modifier.height(PpbSpacing.sm))
                    // navigationBarsPadding keeps this inline button, the last element of the
                    // scroll, clear of the system navigation bar; its semantics carry
                    // addStateLabel.
                    PpbPrimaryButton(
                        addLabelForState,
                        addAction,
                        Modifier
                            .navigationBarsPadding()
                            .semantics { stateDescription = addStateLabel },
                        enabled = addEnabled,
                    )
                    Spacer(Modifier.height(PpbSpacing.xl))
                }
            }

            // The footer sits outside the scrolling column, so it stays visible regardless of
            // scroll position; in immersive mode the weighted content above pushes it to the
            // bottom.
            if (stickyAction) {
                PpbHairline()
                Column(
                    Modifier
                        .fillMaxWidth()
                        .background(PpbColors.surface)
                        .padding(horizontal = PpbSpacing.lg, vertical = PpbSpacing.md)
                        .navigationBarsPadding(),
                ) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // Reuses the shared decrement and increment lambdas, which keep quantity
                        // within 1..20.
                        PpbProductQuantityStepper(
                            value = quantity.value,
                            onDecrement = decrementQuantity,
                            onIncrement = incrementQuantity,
                        )
                        Spacer(Modifier.width(PpbSpacing.md))
                        Text(
                            "%.2f".format(java.util.Locale("ro", "RO"), unit * quantity.value),
                            style = PpbTokens.typography.numericStrong,
                            color = PpbColors.ink,
                            modifier = Modifier.weight(1f),
                            textAlign = TextAlign.End,
                        )
                    }
                    Spacer(Modifier.height(PpbSpacing.sm))
                    // No navigationBarsPadding here because the enclosing footer column already
                    // applies it.
                    PpbPrimaryButton(
                        addLabelForState,
                        addAction,
                        Modifier.semantics { stateDescription = addStateLabel },
                        enabled = addEnabled,
                    )
                }
            }
        }
    }
}

/**
 * Shows a collapsible note editor whose open state is local and starts open, while the text itself
 * stays with the caller. When closed with a non-blank note, the header line shows the note;
 * otherwise it shows a fixed underlined label. Input is cut to 120 characters before it is passed
 * on, and a counter shows the current length.
 */
@Composable
private fun PpbProductNote(
    note: String,
    onNoteChange: (String) -> Unit,
) {
    // Plain remember without a key, so the open state resets to true whenever this composable
    // re-enters composition.
    var expanded by remember { mutableStateOf(true) }
    // Only a closed, non-blank note replaces the header label. A closed empty note still shows the
    // label so the field stays discoverable.
    val collapsed = !expanded && note.isNotBlank()
    Column(Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(role = Role.Button) { expanded = !expanded }
                .sizeIn(minHeight = PpbDimensions.secondaryAction),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = if (collapsed) note else "Observație bucătărie / bar",
                modifier = Modifier.weight(1f),
                style = if (collapsed) PpbTokens.typography.lineNote else PpbTokens.typography.bodyM.copy(
                    textDecoration = TextDecoration.Underline,
                ),
                color = PpbColors.action,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            // The chevron is rotated -90° while open and 90° while closed.
            PpbIcon(
                PpbIcons.chevron,
                null,
                Modifier.rotate(if (expanded) -90f else 90f),
                PpbColors.muted,
            )
        }
        if (expanded) {
            Spacer(Modifier.height(PpbSpacing.sm))
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(PpbColors.surface)
                    .border(PpbDimensions.hairline, PpbColors.action)
                    .padding(PpbSpacing.md),
                contentAlignment = Alignment.TopStart,
            ) {
                // The hint is drawn under the text field in the same TopStart-aligned Box and
                // disappears as soon as the note has any character.
                if (note.isEmpty()) {
                    Text(
                        "fără ceapă, fără sare, bine făcut",
                        style = PpbTokens.typography.bodyM,
                        color = PpbColors.muted,
                    )
                }
                // take(120) truncates both typed and pasted text. The field is controlled, so it
                // shows new text only once the caller writes it back into note.
                BasicTextField(
                    value = note,
                    onValueChange = { onNoteChange(it.take(120)) },
                    modifier = Modifier.fillMaxWidth(),
                    textStyle = PpbTokens.typography.bodyM.copy(color = PpbColors.ink),
                    cursorBrush = SolidColor(PpbColors.action),
                )
            }
            Spacer(Modifier.height(PpbSpacing.xs))
            // Counts characters of the current note against the 120 limit enforced in
            // onValueChange, e.g. "37/120".
            Text(
                text = "${note.length}/120",
                modifier = Modifier.fillMaxWidth(),
                style = PpbTokens.typography.numeric,
                color = PpbColors.muted,
                textAlign = TextAlign.End,
            )
        }
    }
}

/**
 * Preview with an empty note: open, showing the hint and "0/120".
 */
@PpbPreviews
@Composable
private fun PpbProductNoteEmptyPreview() {
    PpbTheme {
        PpbProductNote(note = "", onNoteChange = {})
    }
}

@PpbPreviews
@Composable
private fun PpbProductNoteFilledPreview() {
    // Preview with a filled note; since the editor starts open, it shows the text in the field
    // rather than in the header.
    PpbTheme {
        PpbProductNote(note = "fără ceapă, fără sare, bine făcut", onNoteChange = {})
    }
}

@PpbPreviews
@Composable
private fun PpbProductNoteOpenPreview() {
    PpbTheme {
        PpbProductNote(note = "fără ceapă, fără sare, bine făcut", onNoteChange = {})
    }
}

/**
 * Draws a full-width divider that is one hairline tall, in the hairline color.
 */
@Composable
private fun PpbHairline() {
    Box(Modifier.fillMaxWidth().height(PpbDimensions.hairline).background(PpbColors.hairline))
}

/**
 * Wraps the shared stepper with option-specific accessibility descriptions. Unlike the product
 * stepper it passes no canDecrement or canIncrement, so their enabled state is left to
 * PpbQuantityStepper's own handling.
 */
@Composable
private fun PpbOptionStepper(value: Int, onDecrement: () -> Unit, onIncrement: () -> Unit) {
    PpbQuantityStepper(
        value = value,
        onDecrement = onDecrement,
        onIncrement = onIncrement,
        decrementContentDescription = "Scade cantitatea opțiunii",
        incrementContentDescription = "Crește cantitatea opțiunii",
    )
}

/**
 * Stepper-ul de cantitate al produsului configurat, limitat la 1–20 bucăți.
 */
@Composable
private fun PpbProductQuantityStepper(value: Int, onDecrement: () -> Unit, onIncrement: () -> Unit) {
    // Sets canDecrement and canIncrement to match the 1..20 bounds, so the buttons disable at the
    // ends while the callers' lambdas guard the same range.
    PpbQuantityStepper(
        value = value,
        onDecrement = onDecrement,
        onIncrement = onIncrement,
        decrementContentDescription = "Scade cantitatea produsului",
        incrementContentDescription = "Crește cantitatea produsului",
        size = PpbStepperSize.Regular,
        canDecrement = value > 1,
        canIncrement = value < 20,
    )
}
