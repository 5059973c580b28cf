/*
 * Alias for the data envelope carrying a single CashSessionDto payload.
 */
package ro.mirivio.staff.core.network

typealias WrappedCashSession = Wrapped<CashSessionDto>
