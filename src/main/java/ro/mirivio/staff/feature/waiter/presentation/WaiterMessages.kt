/*
 * Turns each non-success StaffResult into a Romanian message for the waiter; where a variant
 * carries a server message, that message wins over the default text.
 */
package ro.mirivio.staff.feature.waiter.presentation

import ro.mirivio.staff.core.result.StaffResult

/** Mesajul pentru ospătar al unui apel eșuat. */
internal fun failureMessage(result: StaffResult<*>): String = when (result) {
    // These three cases carry no text, so their messages are always the fixed ones.
    StaffResult.Offline -> "Ești offline. Reîncearcă după ce revine semnalul."
    StaffResult.Timeout -> "Serverul nu a răspuns. Reîncearcă."
    StaffResult.Unauthorized -> "Sesiunea de lucru a expirat. Autentifică-te din nou."
    is StaffResult.Forbidden -> result.message ?: "Nu mai ai acces la masa asta."
    is StaffResult.Conflict -> result.message ?: "Masa s-a schimbat între timp. Reîncarcă."
    is StaffResult.ValidationError -> result.message ?: "Datele nu sunt complete."
    is StaffResult.ServerError -> result.message ?: "Serverul a întâmpinat o problemă."
    is StaffResult.Success -> ""
}
