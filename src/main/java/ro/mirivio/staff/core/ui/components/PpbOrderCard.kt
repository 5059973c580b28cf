/*
 * Draws a kitchen or bar order card from a PpbOrderCardModel, and draws each of its lines. The
 * card stacks, top to bottom: a header, a row of chips, an optional place row, the lines and note,
 * the action buttons, a placeholder and an optional reprint link. Every button and the link share
 * one enabled flag taken from busy. Elapsed minutes come from the ISO placement time measured
 * against now. The default for now is read when the card composes, so a caller that passes its own
 * value controls when the count changes.
 */
package ro.mirivio.staff.core.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import java.time.OffsetDateTime
import ro.mirivio.staff.core.ui.StaffFormatters
import ro.mirivio.staff.core.ui.theme.PpbColors
import ro.mirivio.staff.core.ui.theme.PpbDimensions
import ro.mirivio.staff.core.ui.theme.PpbIcon
import ro.mirivio.staff.core.ui.theme.PpbPrimaryButton
import ro.mirivio.staff.core.ui.theme.PpbSecondaryButton
import ro.mirivio.staff.core.ui.theme.PpbSpacing
import ro.mirivio.staff.core.ui.theme.PpbTokens

/**
 * Cardul unei comenzi pe tabla bucătăriei sau a barului: antetul cu numărul, ora și minutele scurse
 * (față de [now]), insignele, locul, rândurile, observația și butoanele. [onReprint] null ascunde
 * „Retipărește”.
 */
@Composable
fun PpbOrderCard(
    model: PpbOrderCardModel,
    modifier: Modifier = Modifier,
    now: Long = System.currentTimeMillis(),
    onPrimary: () -> Unit = {},
    onSecondary: () -> Unit = {},
    onReject: () -> Unit = {},
    onReprint: (() -> Unit)? = null,
) {
    val type = PpbTokens.typography
    // Dimmed cards fade to half opacity as a whole; new cards get a 2 dp action-coloured border
    // instead of the hairline.
    Column(
        modifier.fillMaxWidth().alpha(if (model.dimmed) 0.5f else 1f).background(PpbColors.surface)
            .border(if (model.isNew) 2.dp else PpbDimensions.hairline, if (model.isNew) PpbColors.action else PpbColors.hairline)
            .padding(PpbSpacing.md),
        verticalArrangement = Arrangement.spacedBy(PpbSpacing.sm),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(PpbSpacing.sm)) {
            Text("#${model.orderNumber}", style = type.titleM, color = PpbColors.ink)
            // A preset timeLabel overrides the formatted time; clock falls back to a dash when the
            // time is missing or unparsable.
            Text(model.timeLabel ?: StaffFormatters.clock(model.time), style = type.numeric, color = PpbColors.muted)
            // The weighted spacer pushes the elapsed minutes to the right edge.
            Spacer(Modifier.weight(1f))
            // Omitted when the time is missing or unparsable; placed at 12:00 with now at 12:17:40
            // gives 17 min, since the division truncates.
            minutesSince(model.time, now)?.let {
                // When waitingLabel is set, it comes before the minutes, separated by a space.
                Text(listOfNotNull(model.waitingLabel, "$it min").joinToString(" "), style = type.numeric, color = PpbColors.muted)
            }
        }
        // Chips appear in a fixed order; the status chip prefers the enum label over the free-text
        // statusLine.
        Row(horizontalArrangement = Arrangement.spacedBy(PpbSpacing.xs)) {
            if (model.isNew) Chip("NOU", PpbColors.action)
            model.kindBadge?.let { Chip(it, PpbColors.ink) }
            if (model.prepay) Chip("PLĂTITĂ", PpbColors.success)
            // The drinks chip is success-coloured once drinks are ready, and warning-coloured
            // until then.
            model.drinksBadge?.let { Chip(it, if (model.drinksReady) PpbColors.success else PpbColors.warning) }
            (model.status?.label ?: model.statusLine)?.let { Chip(it, PpbColors.info) }
        }
        model.context?.let { ctx ->
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(PpbSpacing.sm)) {
                // A null contentDescription marks the icon as decorative for accessibility.
                PpbIcon(ctx.icon, contentDescription = null)
                // The weighted text column takes the free width, pushing the place chips to the
                // end.
                Column(Modifier.weight(1f)) {
                    Text(ctx.headline, style = type.bodyL, color = PpbColors.ink)
                    ctx.address?.let { Text(it, style = type.bodyM, color = PpbColors.muted) }
                }
                ctx.badge?.let { Chip(it, PpbColors.muted) }
                if (ctx.voucher) Chip("Bon", PpbColors.muted)
            }
        }
        model.lines.forEach { PpbOrderLineItem(it) }
        PpbLineNote(model.note)
        // While busy, one flag disables every button and the reprint link.
        val enabled = !model.busy
        // Each action appears only when its label is non-null; the primary one spans the full
        // width.
        model.primaryLabel?.let { PpbPrimaryButton(it, onPrimary, Modifier.fillMaxWidth(), enabled) }
        // Secondary and reject split the row equally by weight; if only one is present, it fills
        // the row.
        Row(horizontalArrangement = Arrangement.spacedBy(PpbSpacing.sm)) {
            model.secondaryLabel?.let { PpbSecondaryButton(it, onSecondary, Modifier.weight(1f), enabled) }
            model.rejectLabel?.let { PpbSecondaryButton(it, onReject, Modifier.weight(1f), enabled) }
        }
        model.placeholder?.let { Text(it, style = type.bodyM, color = PpbColors.muted) }
        // Reprint is a clickable text link, hidden when onReprint is null.
        onReprint?.let {
            // clickable comes before padding, so the vertical padding is part of the touch target.
            Text("Retipărește", style = type.label, color = PpbColors.action,
                modifier = Modifier.clickable(enabled = enabled, onClick = it).padding(vertical = PpbSpacing.xs))
        }
    }
}

/** Un rând al comenzii: cantitatea și produsul, modificările, ce include, observația și „la pachet”. */
@Composable
fun PpbOrderLineItem(line: PpbOrderLine) {
    val type = PpbTokens.typography
    Column {
        // Quantity, then a multiplication sign and the title, for example 2× Pizza.
        Text("${line.quantity}× ${line.title}", style = type.bodyL, color = PpbColors.ink)
        // Added modifiers are prefixed with a plus, changed ones with a tilde.
        line.modifiers.forEach { Text((if (it.isAdded) "+ " else "~ ") + it.text, style = type.bodyM, color = PpbColors.muted) }
        // Included items are joined into one comma-separated line, shown only when there are any.
        if (line.included.isNotEmpty()) Text("include: ${line.included.joinToString(", ")}", style = type.bodyM, color = PpbColors.muted)
        PpbLineNote(line.note)
        // Takeaway lines end with an action-coloured marker.
        if (line.takeaway) Text("LA PACHET", style = type.status, color = PpbColors.action)
    }
}

/**
 * Outlined text badge whose border and text use the same colour.
 */
@Composable
private fun Chip(text: String, color: Color) {
    Text(text, style = PpbTokens.typography.status, color = color,
        modifier = Modifier.border(PpbDimensions.hairline, color).padding(horizontal = PpbSpacing.xs, vertical = 2.dp))
}

/** Minutele trecute de la momentul ISO [iso] până la [now]; null când lipsește. */
private fun minutesSince(iso: String?, now: Long): Long? = iso?.let {
    // runCatching turns a parse failure into null; the millisecond difference is divided by 60 000
    // and truncated to whole minutes.
    runCatching { (now - OffsetDateTime.parse(it).toInstant().toEpochMilli()) / 60_000 }.getOrNull()
}
