package ro.mirivio.staff.feature.waiter.domain.model

import java.util.UUID

/** O închidere: motivul forțat (doar fără valuri) și cheia ei de idempotență. */
data class CloseIntent(
    val reason: String?,
    val idempotencyKey: String = UUID.randomUUID().toString(),
)
