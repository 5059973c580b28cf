package ro.mirivio.staff.features.kitchen

import ro.mirivio.staff.core.network.AddedDto
import ro.mirivio.staff.core.network.ChangedDto
import ro.mirivio.staff.core.network.IncludedDto
import ro.mirivio.staff.core.network.OrderDetailDto
import ro.mirivio.staff.core.network.OrderLineDto
import ro.mirivio.staff.core.ui.StaffFormatters
import ro.mirivio.staff.core.ui.components.PpbOrderCardModel
import ro.mirivio.staff.core.ui.components.PpbOrderContext
import ro.mirivio.staff.core.ui.components.PpbOrderLine
import ro.mirivio.staff.core.ui.components.PpbOrderLineModifier
import ro.mirivio.staff.core.ui.components.ppbOrderStatus
import ro.mirivio.staff.core.ui.theme.PpbIcons

/** Romanian display verbs for the state-machine actions the backend advertises. */
val VERB: Map<String, String> =
    mapOf(
        "accepted" to "Acceptă",
        "rejected" to "Respinge",
        "cancelled" to "Anulează",
        "preparing" to "Începe prepararea",
        "ready" to "E gata",
        "delivering" to "Trimite la livrare",
        "delivered" to "Predată",
    )

/**
 * Build the card UI for an order detail as seen by a staff member whose station runs with the given
 * [mode]. [busy] and [isNew] are passed through to the card model.
 *
 * Note the one-button rule: `rejected` is pulled out of `allowed_transitions` and rendered as a
 * separate reject button, so it is never the primary.
 */
@Suppress("LongParameterList")
fun OrderDetailDto.toKitchenCardUi(
    busy: Boolean,
    isNew: Boolean,
    mode: ProductionMode,
): KitchenCardUi {
    // Lines are mapped once here, so both station modes render them identically.
    val lines = lines.map { it.toPpbOrderLine() }
    return if (mode.drivesWorkflow) {
        toKitchenModeCard(busy, isNew, lines)
    } else {
        toBarModeCard(busy, isNew, lines)
    }
}

/**
 * The main order card, shown to a station that drives the status workflow. Bar work is surfaced
 * only as a small drink badge.
 */
@Suppress("ReturnCount")
private fun OrderDetailDto.toKitchenModeCard(
    busy: Boolean,
    isNew: Boolean,
    lines: List<PpbOrderLine>,
): KitchenCardUi {
    // rejected is dropped here because the reject button depends only on can_reject, not on this
    // list. For delivery orders the delivering step is also dropped, so the courier's hand-off
    // never appears as a button.
    val transitions =
        allowed_transitions
            .filterNot { it == "rejected" }
            // Delivery rides with the courier, not kitchen staff.
            .filterNot { type == "delivery" && it == "delivering" }
    val rest = transitions.filterNot { it == "cancelled" }
    // cancelled is never primary. Secondary is the second workflow step, and only falls back to
    // cancelled when there is none. For example, ["accepted","cancelled"] gives accepted and
    // cancelled, and ["cancelled"] alone gives no primary and cancelled as secondary. An action
    // missing from VERB is labelled with its raw name.
    val primary = rest.getOrNull(0) // the next real workflow step
    val secondary =
        rest.getOrNull(1)
            ?: transitions.firstOrNull { it == "cancelled" }
    val rejectLabel = if (can_reject) VERB.getValue("rejected") else null

    // The placeholder appears only when the card would otherwise have no button at all.
    val placeholder =
        if (primary == null && secondary == null && rejectLabel == null) {
            if (type == "delivery") {
                "Nicio acțiune disponibilă. Comanda așteaptă curierul."
            } else {
                "Nicio acțiune disponibilă. Comanda așteaptă ridicarea de către client."
            }
        } else {
            null
        }

    // Context block for phone / online and dine-in orders; other orders get the kind badge instead.
    val context = orderContext()
    val kindBadge =
        when {
            // A context block replaces the kind badge. prepay follows the same rule and is set
            // only for delivery orders without context.
            context != null -> null
            type == "delivery" -> "LIVRARE"
            else -> "RIDICARE"
        }
    val prepay = context == null && type == "delivery"
    // Bar progress badge, and whether the bar section is already ready.
    val drinksBadge = barSectionBadge()
    val drinksReady = sections.firstOrNull { it.section == "bar" }?.ready == true
    return KitchenCardUi(
        publicId = public_id,
        model =
            PpbOrderCardModel(
                orderNumber = order_number,
                time = placed_at,
                kindBadge = kindBadge,
                prepay = prepay,
                drinksBadge = drinksBadge,
                drinksReady = drinksReady,
                status = ppbOrderStatus(status),
                lines = lines,
                note = customer_notes,
                primaryLabel =
                    primary?.let { VERB[it] ?: it },
                secondaryLabel = secondary?.let { VERB[it] ?: it },
                rejectLabel = rejectLabel,
                busy = busy,
                isNew = isNew,
                placeholder = placeholder,
                context = context,
            ),
        primaryAction = primary,
        secondaryAction = secondary,
        forwardStation = null,
        forwarded = false,
        kind = kind,
        type = type,
        scheduledFor = scheduled_for,
    )
}

/**
 * The card shown to a station that does not drive the workflow: the bar marks its part ready,
 * which forwards the order to the kitchen.
 */
private fun OrderDetailDto.toBarModeCard(
    busy: Boolean,
    isNew: Boolean,
    lines: List<PpbOrderLine>,
): KitchenCardUi {
    val bar = sections.firstOrNull { it.section == "bar" }
    // The bar counts as forwarded only when its section is marked ready. A missing bar section
    // keeps the order unforwarded, so the card offers "Băuturile sunt gata" with forwardStation
    // "bar".
    val forwarded = bar?.ready == true
    val model =
        if (forwarded) {
            PpbOrderCardModel(
                orderNumber = order_number,
                time = placed_at,
                kindBadge = null,
                prepay = false,
                drinksBadge = null,
                drinksReady = false,
                status = null,
                lines = lines,
                note = customer_notes,
                primaryLabel = null,
                secondaryLabel = null,
                rejectLabel = null,
                busy = busy,
                isNew = isNew,
                statusLine = "Trimis bucătăriei · ${StaffFormatters.clock(bar?.ready_at)}",
                waitingLabel = "așteaptă",
                timeLabel = "trimis ${StaffFormatters.clock(bar?.ready_at)}",
                dimmed = true,
            )
        } else {
            PpbOrderCardModel(
                orderNumber = order_number,
                time = placed_at,
                kindBadge = null,
                prepay = false,
                drinksBadge = null,
                drinksReady = false,
                status = null,
                lines = lines,
                note = customer_notes,
                primaryLabel = "Băuturile sunt gata",
                secondaryLabel = null,
                rejectLabel = null,
                busy = busy,
                isNew = isNew,
                waitingLabel = "așteaptă",
            )
        }
    // Bar mode never sends a workflow transition. Its only action is the station forward signalled
    // through forwardStation.
    return KitchenCardUi(
        publicId = public_id,
        model = model,
        primaryAction = null,
        secondaryAction = null,
        forwardStation = if (forwarded) null else "bar",
        forwarded = forwarded,
        kind = kind,
        type = type,
        scheduledFor = scheduled_for,
    )
}

/**
 * What the place is, framed as one context block read at a glance: a table (with its waiter), or a
 * delivery / pickup with its timing, plus the address to act on.
 */
// Four branches (dine-in, delivery, pickup, nothing) build four optional
// domain blocks; splitting them would scatter the block-building logic.
@Suppress("ReturnCount", "LongMethod")
private fun OrderDetailDto.orderContext(): PpbOrderContext? {
    val phoneBadge = if (kind == "phone") "tel." else null
    return when (kind) {
        "dine_in" -> {
            // The table code wins over the name. A dine-in order with neither one non-blank gets
            // no context at all, so the card falls back to the kind badge.
            val where =
                table?.code?.takeIf { it.isNotBlank() }
                    ?: table?.name?.takeIf { it.isNotBlank() }
                    ?: return null
            val waiterName = waiter?.takeIf { it.isNotBlank() }
            PpbOrderContext(
                icon = PpbIcons.masa,
                headline = if (waiterName == null) where else "$where · Ospătar: $waiterName",
            )
        }
        "phone", "online" -> {
            val label = StaffFormatters.clockAtBusiness(scheduled_for)
            // When the formatter yields no label, the order is shown as due now.
            val timing = if (label == null) "Acum" else "Ora $label"
            if (type == "delivery") {
                // Blank parts are skipped and an all-blank address becomes null. For example,
                // street "A", details "" and zone "B" give "A, B".
                val addressLine =
                    address
                        ?.let { listOfNotNull(it.street, it.details, it.zone) }
                        ?.filter { it.isNotBlank() }
                        ?.takeIf { it.isNotEmpty() }
                        ?.joinToString(", ")
                PpbOrderContext(
                    icon = PpbIcons.livrare,
                    headline = "LIVRARE · $timing",
                    address = addressLine,
                    badge = phoneBadge,
                    voucher = true,
                )
            } else {
                PpbOrderContext(
                    icon = PpbIcons.pachet,
                    headline = "RIDICARE · $timing",
                    badge = phoneBadge,
                )
            }
        }
        else -> null
    }
}

/**
 * The bar's part of the card, when the order has one: "Bar în lucru" until it is marked ready,
 * then "Bar" with who marked it.
 */
private fun OrderDetailDto.barSectionBadge(): String? {
    // There is no badge unless presentSections lists the bar. If the bar is listed but has no
    // section entry, the badge reads "Bar în lucru".
    if ("bar" !in presentSections(this)) return null
    val section = sections.firstOrNull { it.section == "bar" }
    // A ready section with no ready_by shows just "Bar".
    return if (section?.ready == true) {
        "Bar${section.ready_by?.let { " $it" } ?: ""}"
    } else {
        "Bar în lucru"
    }
}

fun OrderLineDto.toPpbOrderLine(): PpbOrderLine {
    // With a variant the title reads "name (variant)", otherwise just the name.
    val title = if (variant == null) name else "$name ($variant)"
    // Added modifiers come before changed ones, and isAdded tells them apart in the card.
    val modifiers =
        added.map {
            PpbOrderLineModifier(
                text = it.toModifierText(),
                isAdded = true,
            )
        } +
            changed.map {
                PpbOrderLineModifier(
                    text = it.toModifierText(),
                    isAdded = false,
                )
            }
    return PpbOrderLine(
        quantity = quantity,
        title = title,
        modifiers = modifiers,
        included = included.map { it.toIncludedText() },
        note = note,
        takeaway = takeaway,
    )
}

private fun IncludedDto.toIncludedText(): String =
    buildString {
        append(name)
        // A null or blank amount leaves just the name.
        amount?.takeIf { it.isNotBlank() }?.let { append(" $it") }
    }

private fun AddedDto.toModifierText(): String =
    buildString {
        append(name)
        portion?.let { append(" $it") }
        // A quantity of 1 is implied, so only 2 and up are shown, as " ×2".
        if (qty > 1) append(" ×$qty")
    }

private fun ChangedDto.toModifierText(): String =
    buildString {
        append(name)
        portion?.let { append(" $it") }
    }
