/*
 * Converts a table's draft order and its placed waves from network DTOs into domain models. Draft
 * lines carry their options and option id pairs, and waves carry their placed lines. Each function
 * copies fields one to one, with snake_case names becoming camelCase. Only optionIds is reshaped:
 * the raw nested lists become pairs.
 */
package ro.mirivio.staff.feature.waiter.data.mapper

import ro.mirivio.staff.feature.waiter.data.remote.TableDraftDto
import ro.mirivio.staff.feature.waiter.data.remote.TableDraftLineDto
import ro.mirivio.staff.feature.waiter.data.remote.TableDraftOptionDto
import ro.mirivio.staff.feature.waiter.data.remote.TableWaveDto
import ro.mirivio.staff.feature.waiter.data.remote.TableWaveLineDto
import ro.mirivio.staff.feature.waiter.domain.model.TableDraft
import ro.mirivio.staff.feature.waiter.domain.model.TableDraftLine
import ro.mirivio.staff.feature.waiter.domain.model.TableDraftOption
import ro.mirivio.staff.feature.waiter.domain.model.TableWave
import ro.mirivio.staff.feature.waiter.domain.model.TableWaveLine

/**
 * subtotal, total and hasUnavailable are taken from the server as given and are not derived from
 * the mapped lines.
 */
fun TableDraftDto.toDomain(): TableDraft = TableDraft(
    sessionId = table_session_id,
    lines = lines.map(TableDraftLineDto::toDomain),
    subtotal = subtotal,
    total = total,
    hasUnavailable = has_unavailable,
)

/**
 * For optionIds, input [[a,b],[c],[d,e,f]] gives [(a,b)], because the one- and three-element
 * entries are skipped. The pairs that are kept stay in their original order, and an empty
 * option_ids gives an empty list.
 */
fun TableDraftLineDto.toDomain(): TableDraftLine = TableDraftLine(
    lineKey = line_key,
    productId = product_id,
    variantId = variant_id,
    name = name,
    configLabel = config_label,
    variantName = variant_name,
    options = options.map(TableDraftOptionDto::toDomain),
    // Only entries with exactly two elements become pairs; others are dropped.
    optionIds = option_ids.mapNotNull { pair ->
        if (pair.size == 2) pair[0] to pair[1] else null
    },
    quantity = quantity,
    unitPrice = unit_price,
    lineTotal = line_total,
    available = available,
    note = note,
    takeaway = takeaway,
)

fun TableDraftOptionDto.toDomain(): TableDraftOption = TableDraftOption(
    name = name,
    portion = portion,
    price = price,
    qty = qty,
    kind = kind,
)

/**
 * The numeric id and publicId are both kept. cancelledBy and cancelledAt are passed through
 * unchanged, so a wave that is not cancelled keeps whatever the DTO holds.
 */
fun TableWaveDto.toDomain(): TableWave = TableWave(
    id = id,
    publicId = public_id,
    orderNumber = order_number,
    status = status,
    total = total,
    placedAt = placed_at,
    lines = lines.map(TableWaveLineDto::toDomain),
    waveNumber = wave_number,
    ticketPrinted = ticket_printed,
    cancelledBy = cancelled_by,
    cancelledAt = cancelled_at,
)

/**
 * Has the same six fields as BillLine but builds the separate TableWaveLine type.
 */
fun TableWaveLineDto.toDomain(): TableWaveLine = TableWaveLine(
    name = name,
    variantName = variant_name,
    quantity = quantity,
    lineTotal = line_total,
    note = note,
    takeaway = takeaway,
)
