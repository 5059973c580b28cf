/*
 * The two states a table session can be in, without parsing.
 */
package ro.mirivio.staff.feature.waiter.domain.model

enum class TableSessionStatus { ACTIVE, CLOSED }
