package ro.mirivio.staff.feature.waiter.data.mapper

import ro.mirivio.staff.feature.waiter.data.remote.BillLineDto
import ro.mirivio.staff.feature.waiter.data.remote.BillWaveDto
import ro.mirivio.staff.feature.waiter.data.remote.ClosedSessionDto
import ro.mirivio.staff.feature.waiter.data.remote.SessionPaymentDto
import ro.mirivio.staff.feature.waiter.data.remote.TableBillDto
import ro.mirivio.staff.feature.waiter.domain.model.BillLine
import ro.mirivio.staff.feature.waiter.domain.model.BillWave
import ro.mirivio.staff.feature.waiter.domain.model.ClosedSession
import ro.mirivio.staff.feature.waiter.domain.model.FiscalStatus
import ro.mirivio.staff.feature.waiter.domain.model.PaymentMethod
import ro.mirivio.staff.feature.waiter.domain.model.SessionPayment
import ro.mirivio.staff.feature.waiter.domain.model.TableBill

/**
 * The amounts are copied exactly as the server sent them, so remaining, overpaid and isCovered are
 * never checked against total and paid here. Each wave, and each line within it, is mapped in the
 * order received.
 */
fun TableBillDto.toDomain(): TableBill = TableBill(
    sessionId = table_session_id,
    waves = waves.map(BillWaveDto::toDomain),
    total = total,
    paid = paid,
    remaining = remaining,
    overpaid = overpaid,
    vatAmount = vat_amount,
    vatRate = vat_rate,
    isCovered = is_covered,
)

fun BillWaveDto.toDomain(): BillWave = BillWave(
    orderId = order_id,
    orderNumber = order_number,
    waveNumber = wave_number,
    status = status,
    total = total,
    lines = lines.map(BillLineDto::toDomain),
)

fun BillLineDto.toDomain(): BillLine = BillLine(
    name = name,
    variantName = variant_name,
    quantity = quantity,
    lineTotal = line_total,
    note = note,
    takeaway = takeaway,
)

/**
 * The method and fiscal_status strings are turned into enums through their from functions. Only
 * the name is kept from taken_by, so any other fields of that object are lost.
 */
fun SessionPaymentDto.toDomain(): SessionPayment = SessionPayment(
    id = id,
    amount = amount,
    method = PaymentMethod.from(method),
    takenBy = taken_by.name,
    createdAt = created_at,
    fiscalStatus = FiscalStatus.from(fiscal_status),
    fiscalReference = fiscal_reference,
    reversesPaymentId = reverses_payment_id,
)

/**
 * A missing bill stays null instead of failing, so callers must handle a closed session that has
 * no bill.
 */
fun ClosedSessionDto.toDomain(): ClosedSession = ClosedSession(
    sessionId = table_session_id,
    status = status,
    closedAt = closed_at,
    closeReason = close_reason,
    bill = bill?.toDomain(),
)
