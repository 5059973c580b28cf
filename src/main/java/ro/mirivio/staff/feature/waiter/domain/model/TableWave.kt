/*
 * Order wave at a table; both flags are recomputed on each read from the raw status string.
 */
package ro.mirivio.staff.feature.waiter.domain.model

data class TableWave(
  val id: String,
  val publicId: String,
  val orderNumber: String,
  val status: String,
  val total: Double,
  val placedAt: String?,
  val lines: List<TableWaveLine>,
  val waveNumber: Int?,
  val ticketPrinted: Boolean,
  val cancelledBy: String?,
  val cancelledAt: String?,
) {
  /**
   * Exact, case-sensitive match, so "Placed" gives false.
   */
  val cancellable: Boolean
    get() = CANCELLABLE.contains(status)

  /**
   * Both started statuses are also cancellable, so a started wave reads as cancellable too.
   */
  val kitchenStarted: Boolean
    get() = STARTED.contains(status)

  private companion object {
    val CANCELLABLE = setOf("placed", "accepted", "preparing", "ready")
    val STARTED = setOf("preparing", "ready")
  }
}
