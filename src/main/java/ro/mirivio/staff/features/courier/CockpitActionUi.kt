/*
 * Pairs a `to` string with a label as one immutable value.
 */
package ro.mirivio.staff.features.courier

/**
 * Equality and hashing compare both fields.
 */
data class CockpitActionUi(val to: String, val label: String)
