/*
 * The owner's home figures for today.
 */
package ro.mirivio.staff.core.network

import kotlinx.serialization.Serializable

/**
 * Counts decode as 0 when absent, whereas avg_prep_minutes stays null, so a missing average
 * differs from zero.
 */
@Serializable
data class OwnerHomeDto(
    val revenue_today: Double = 0.0,
    val orders_today: Int = 0,
    val open_orders: Int = 0,
    val late_orders: Int = 0,
    val attention_count: Int = 0,
    val avg_prep_minutes: Double? = null,
    val active_couriers: Int = 0,
)
