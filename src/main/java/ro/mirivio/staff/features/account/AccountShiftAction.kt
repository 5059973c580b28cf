package ro.mirivio.staff.features.account

import ro.mirivio.staff.feature.waiter.domain.model.MembershipStatus

/** O acțiune pe tură: eticheta butonului și mesajul arătat după reușită. */
enum class AccountShiftAction(val label: String, val done: String) {
    ENTER("Intră în tură", "Ai intrat în tură."),
    LEAVE("Ieși din tură", "Ai ieșit din tură."),
    BREAK("Ia o pauză", "Ești în pauză."),
    RESUME("Reia tura", "Ai reluat tura."),
}

/** Acțiunile permise din starea curentă: în tură pauză sau ieșire, în pauză reluare sau ieșire, altfel intrare. */
fun accountActions(status: MembershipStatus): List<AccountShiftAction> = when (status) {
    MembershipStatus.ON_DUTY -> listOf(AccountShiftAction.BREAK, AccountShiftAction.LEAVE)
    MembershipStatus.ON_BREAK -> listOf(AccountShiftAction.RESUME, AccountShiftAction.LEAVE)
    MembershipStatus.LEFT -> listOf(AccountShiftAction.ENTER)
}
