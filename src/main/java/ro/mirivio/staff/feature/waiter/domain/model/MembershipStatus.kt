package ro.mirivio.staff.feature.waiter.domain.model

/** Starea ospătarului în tură; orice valoare necunoscută e [LEFT]. */
enum class MembershipStatus(val label: String) {
    ON_DUTY("În tură"),
    ON_BREAK("În pauză"),
    LEFT("Ieșit din tură");

    companion object {
        fun from(value: String): MembershipStatus = entries.firstOrNull { it.name == value.uppercase() } ?: LEFT
    }
}
