package ro.mirivio.staff.feature.waiter.presentation

import ro.mirivio.staff.feature.waiter.domain.model.PaymentMethod

/** O plată care așteaptă confirmarea, cu contul și restul de la momentul cererii. */
data class PaymentConfirmation(val amount: Double, val method: PaymentMethod, val bill: Double, val remaining: Double)
