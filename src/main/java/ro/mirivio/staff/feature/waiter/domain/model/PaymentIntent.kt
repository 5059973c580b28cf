/*
 * Payment request in which each new instance draws a random idempotency key unless one is passed,
 * and copy keeps the key.
 */
package ro.mirivio.staff.feature.waiter.domain.model

import java.util.UUID

data class PaymentIntent(
    val amount: Double,
    val method: PaymentMethod,
    val idempotencyKey: String = UUID.randomUUID().toString(),
)
