package ro.mirivio.staff.feature.waiter.domain.model

/** Apartenența ospătarului la o tură: tura, starea și rolul în ea. */
data class WaiterMembership(
    val id: Long,
    val shiftId: Long,
    val status: MembershipStatus,
    val roleLabel: String,
) {
    val statusLabel: String get() = status.label
}
