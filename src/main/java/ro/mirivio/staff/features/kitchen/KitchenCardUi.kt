package ro.mirivio.staff.features.kitchen

import ro.mirivio.staff.core.network.OrderDetailDto
import ro.mirivio.staff.core.ui.components.PpbOrderCardModel

/** Cum lucrează stația: bucătăria duce comanda prin stări, barul doar își marchează partea gata. */
enum class ProductionMode(val drivesWorkflow: Boolean) { KITCHEN(true), BAR(false) }

/** Cardul unei comenzi și acțiunile din spatele butoanelor lui. */
data class KitchenCardUi(
    val publicId: String,
    val model: PpbOrderCardModel,
    /** Starea în care trece comanda la butonul principal / secundar („accepted”, „cancelled”...). */
    val primaryAction: String?,
    val secondaryAction: String?,
    /** Secțiunea pe care butonul principal o marchează gata („bar”), în locul unei tranziții. */
    val forwardStation: String?,
    val forwarded: Boolean,
    val kind: String?,
    val type: String?,
    val scheduledFor: String?,
)

/** Secțiunile comenzii („kitchen”, „bar”): din rânduri și din lista de secțiuni. */
fun presentSections(order: OrderDetailDto): Set<String> =
    order.lines.mapNotNull { it.section }.toSet() + order.sections.map { it.section }
