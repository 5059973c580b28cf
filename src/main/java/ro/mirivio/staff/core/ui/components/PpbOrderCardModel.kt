package ro.mirivio.staff.core.ui.components

import androidx.annotation.DrawableRes

/** Starea unei comenzi, cu eticheta afișată pe card. */
enum class PpbOrderStatus(val label: String) {
    PLACED("Nouă"),
    ACCEPTED("Acceptată"),
    PREPARING("În preparare"),
    READY("Gata"),
    DELIVERING("În livrare"),
    DELIVERED("Predată"),
    CANCELLED("Anulată"),
    REJECTED("Respinsă"),
}

/** Starea cu numele [status] de la server, sau null pentru una necunoscută. */
fun ppbOrderStatus(status: String?): PpbOrderStatus? = PpbOrderStatus.entries.firstOrNull { it.name.equals(status, true) }

/** Locul comenzii dintr-o privire: masa cu ospătarul, sau livrarea / ridicarea cu ora și adresa. */
data class PpbOrderContext(
    @DrawableRes val icon: Int,
    val headline: String,
    val address: String? = null,
    val badge: String? = null,
    /** Comanda pleacă cu bon. */
    val voucher: Boolean = false,
)

/** Un rând al comenzii: cantitatea, produsul și ce i s-a adăugat sau schimbat. */
data class PpbOrderLine(
    val quantity: Int,
    val title: String,
    val modifiers: List<PpbOrderLineModifier> = emptyList(),
    val included: List<String> = emptyList(),
    val note: String? = null,
    val takeaway: Boolean = false,
)

/** Tot ce arată cardul unei comenzi; butoanele apar doar pentru etichetele care nu sunt null. */
data class PpbOrderCardModel(
    val orderNumber: String,
    /** Momentul plasării (ISO). */
    val time: String?,
    val kindBadge: String?,
    val prepay: Boolean,
    val drinksBadge: String?,
    val drinksReady: Boolean,
    val status: PpbOrderStatus?,
    val lines: List<PpbOrderLine>,
    val note: String?,
    val primaryLabel: String?,
    val secondaryLabel: String?,
    val rejectLabel: String?,
    val busy: Boolean = false,
    /** Comanda a apărut de la încărcarea trecută. */
    val isNew: Boolean = false,
    /** Textul arătat când cardul nu are niciun buton. */
    val placeholder: String? = null,
    val context: PpbOrderContext? = null,
    val statusLine: String? = null,
    val waitingLabel: String? = null,
    val timeLabel: String? = null,
    val dimmed: Boolean = false,
)
