package ro.mirivio.staff.feature.waiter.domain.model

/** Metoda de plată; [wire] e valoarea trimisă serverului. */
enum class PaymentMethod(val wire: String) {
    CASH("cash"), CARD("card"), OTHER("other");

    companion object {
        fun from(value: String?): PaymentMethod = entries.firstOrNull { it.wire.equals(value, ignoreCase = true) } ?: OTHER
    }
}
