/*
 * Runs a table's bill sheet for one session. It holds all screen state in one flow, loads the bill
 * and its payments through the repository, stages payments for confirmation, sends them, and
 * closes the session. bind must run first: reload, pay and close do nothing while no session is
 * bound. The busy flag lets only one payment or close request run at a time. The last payment that
 * got no answer is remembered, so an identical retry reuses it.
 */
package ro.mirivio.staff.feature.waiter.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ro.mirivio.staff.core.result.StaffResult
import ro.mirivio.staff.feature.waiter.domain.model.CloseIntent
import ro.mirivio.staff.feature.waiter.domain.model.PaymentIntent
import ro.mirivio.staff.feature.waiter.domain.model.PaymentMethod
import ro.mirivio.staff.feature.waiter.domain.repository.TableBillRepository

@HiltViewModel
class TableBillViewModel
    @Inject
    constructor(
        private val bills: TableBillRepository,
    ) : ViewModel() {
        // The only writable copy of the screen state; every action changes it through update.
        private val state = MutableStateFlow(TableBillUiState())
        // ui is the same flow object, exposed under the read-only StateFlow type.
        val ui: StateFlow<TableBillUiState> = state
        // Stays null until bind is called, and is read again at the start of every request.
        private var sessionId: String? = null
        // The last payment that got no answer (timeout or offline): the server may have recorded it,
        // so a retry with the same amount and method is sent again under its key.
        private var unanswered: PaymentIntent? = null

        // Only stores the id; loading happens in open or reload.
        fun bind(sessionId: String) {
            this.sessionId = sessionId
        }

        fun open() {
            // The sheet is shown before loading starts, so it opens with whatever bill is already
            // held.
            state.update { it.copy(open = true) }
            reload()
        }

        /** Closes the sheet and drops any staged confirmation or split. */
        fun dismiss() {
            state.update {
                it.copy(
                    open = false,
                    confirming = null,
                    splits = emptyList(),
                )
            }
        }

        fun dismissError() {
            state.update { it.copy(message = null) }
        }

        /** The fiscal failure is cleared explicitly, not as a transient message. */
        fun dismissFiscalError() {
            state.update { it.copy(fiscalError = null) }
        }

        /** Closes the confirmation without recording anything. */
        fun cancelConfirmation() {
            state.update { it.copy(confirming = null) }
        }

        /** Re-reads bill and payments from the server. */
        fun reload() {
            // With no bound session nothing happens, and loading is never set.
            val id = sessionId ?: return
            state.update { it.copy(loading = true, message = null) }
            viewModelScope.launch {
                // Bill and payments are fetched one after the other in a single coroutine, not in
                // parallel.
                val billResult = bills.bill(id)
                val paymentsResult = bills.payments(id)
                state.update {
                    // A failed fetch keeps the previous value. Only the bill result sets the
                    // message: if the bill succeeds but payments are offline, the old payments
                    // stay and no message is shown.
                    it.copy(
                        loading = false,
                        bill = (billResult as? StaffResult.Success)?.value ?: it.bill,
                        payments =
                            (paymentsResult as? StaffResult.Success)?.value
                                ?: it.payments,
                        message = if (billResult is StaffResult.Success) null else message(billResult),
                    )
                }
            }
        }

        fun payAll(method: PaymentMethod) {
            // Sends the whole remaining amount at once, without the confirmation step that
            // requestPayment uses.
            val remaining = state.value.bill?.remaining ?: return
            if (remaining <= 0.0) return
            pay(PaymentIntent(remaining, method))
        }

        /** Stages a payment for confirmation instead of sending it right away. */
        fun requestPayment(
            amount: Double,
            method: PaymentMethod,
        ) {
            // Total and remaining are copied at staging time. The amount is not checked against
            // the remaining balance here.
            val bill = state.value.bill ?: return
            if (amount <= 0.0) return
            state.update {
                it.copy(
                    confirming =
                        PaymentConfirmation(
                            amount = amount,
                            method = method,
                            bill = bill.total,
                            remaining = bill.remaining,
                        ),
                )
            }
        }

        /** Sends the staged payment. */
        fun confirmPayment() {
            val confirming = state.value.confirming ?: return
            // The confirmation is cleared before pay runs. If pay then returns early because it is
            // busy or unbound, the staged payment is lost.
            state.update { it.copy(confirming = null) }
            pay(PaymentIntent(confirming.amount, confirming.method))
        }

        /** Re-sends the payment whose fiscal receipt failed, with the same intent. */
        fun retryFiscal() {
            // The failure's intent is read before the state is cleared, because pay needs it.
            val failure = state.value.fiscalError ?: return
            state.update { it.copy(fiscalError = null) }
            pay(failure.intent)
        }

        fun splitEqually(parts: Int) {
            // With no bill loaded, the split becomes an empty list.
            state.update { it.copy(splits = it.bill?.splitEqually(parts) ?: emptyList()) }
        }

        /** Discards the proposed split. */
        fun clearSplit() {
            state.update { it.copy(splits = emptyList()) }
        }

        fun onCloseReasonChanged(value: String) {
            state.update { it.copy(closeReason = value, message = null) }
        }

        fun close() {
            val id = sessionId ?: return
            if (state.value.busy) return
            // canSubmitClose and closeReasonForRequest come from the UI state, so the reason
            // validation lives there.
            if (!state.value.canSubmitClose) return
            val reason = state.value.closeReasonForRequest
            state.update { it.copy(busy = true, message = null) }
            viewModelScope.launch {
                when (val result = bills.close(id, CloseIntent(reason = reason))) {
                    is StaffResult.Success ->
                        state.update {
                            // The server's bill replaces the shown one only when the response
                            // carries one; otherwise the old bill stays.
                            it.copy(
                                busy = false,
                                bill = result.value.bill ?: it.bill,
                                closed = true,
                            )
                        }
                    else -> state.update { it.copy(busy = false, message = message(result)) }
                }
            }
        }

        /** Sends one payment; on success the bill is reloaded from the server. */
        private fun pay(intent: PaymentIntent) {
            val id = sessionId ?: return
            if (state.value.busy) return
            // An exact Double match on amount, plus the same method, reuses the stored intent
            // object. For example, an unanswered 50.0 by card followed by another 50.0 by card
            // sends the stored intent, while 50.0 in cash sends the new one.
            val sent = unanswered?.takeIf { it.amount == intent.amount && it.method == intent.method } ?: intent
            // An earlier fiscal failure is cleared here too, so a direct payment also removes a
            // stale retry offer.
            state.update { it.copy(busy = true, message = null, fiscalError = null) }
            viewModelScope.launch {
                val result = bills.pay(id, sent)
                // Reset after every answer, so any result other than Timeout or Offline, including
                // errors, forgets the stored intent.
                unanswered = sent.takeIf { result is StaffResult.Timeout || result is StaffResult.Offline }
                when (result) {
                    is StaffResult.Success -> {
                        state.update {
                            // busy is released before reload, and reload then shows its own
                            // loading flag. The proposed split is dropped because the balance has
                            // changed.
                            it.copy(busy = false, splits = emptyList())
                        }
                        reload()
                    }
                    is StaffResult.ServerError -> {
                        // 503: the fiscal receipt was not issued; the intent is kept for a retry.
                        if (result.statusCode == 503) {
                            // The sent intent is kept, so retryFiscal resends exactly what was
                            // sent here, including a reused unanswered intent.
                            state.update {
                                it.copy(
                                    busy = false,
                                    fiscalError =
                                        FiscalFailure(
                                            message =
                                                result.message
                                                    ?: "Bonul fiscal nu s-a emis. Încasarea NU a fost înregistrată.",
                                            intent = sent,
                                        ),
                                )
                            }
                        } else {
                            // Any other server status is shown as an ordinary dismissible message.
                            state.update { it.copy(busy = false, message = message(result)) }
                        }
                    }
                    else -> state.update { it.copy(busy = false, message = message(result)) }
                }
            }
        }

        // Turns a failed result into text for the user. Conflict can return null, so no message is
        // shown. Success and any unlisted variant fall to the generic text.
        private fun message(result: StaffResult<*>): String? =
            when (result) {
                StaffResult.Offline -> "Ești offline. Reîncearcă după ce revine semnalul."
                StaffResult.Timeout -> "Serverul nu a răspuns. Reîncearcă — nu se încasează de două ori."
                StaffResult.Unauthorized -> "Sesiunea de lucru a expirat. Autentifică-te din nou."
                is StaffResult.Forbidden -> result.message ?: "Nu mai ai acces la masa asta."
                is StaffResult.Conflict -> result.message
                is StaffResult.ValidationError -> result.message ?: "Datele nu sunt complete."
                is StaffResult.ServerError -> result.message ?: "Serverul a întâmpinat o problemă."
                else -> "Operațiunea nu a putut fi finalizată."
            }
    }
