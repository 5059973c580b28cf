package ro.mirivio.staff.feature.waiter.presentation

import ro.mirivio.staff.feature.waiter.domain.model.PaymentIntent

/** Bonul fiscal nu s-a emis: mesajul și plata de retrimis, cu aceeași cheie. */
data class FiscalFailure(val message: String, val intent: PaymentIntent)
