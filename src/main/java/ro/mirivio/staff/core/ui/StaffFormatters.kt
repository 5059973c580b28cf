package ro.mirivio.staff.core.ui

import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

/** Formatele de afișare: ore din momentele ISO-8601 ale serverului și sume în lei. */
object StaffFormatters {
    private val hourMinute = DateTimeFormatter.ofPattern("HH:mm")

    /** Fusul orar al restaurantului, pentru orele programate. */
    private val business = ZoneId.of("Europe/Bucharest")

    /** Ora (HH:mm) momentului [iso] în fusul dispozitivului; „—” când lipsește sau nu se poate citi. */
    fun clock(iso: String?): String = at(iso, ZoneId.systemDefault()) ?: "—"

    /** Ora (HH:mm) momentului [iso] în fusul restaurantului, sau null când lipsește. */
    fun clockAtBusiness(iso: String?): String? = at(iso, business)

    private fun at(iso: String?, zone: ZoneId): String? = iso?.let {
        runCatching { OffsetDateTime.parse(it).atZoneSameInstant(zone).format(hourMinute) }.getOrNull()
    }

    /** Suma în lei, cu două zecimale și virgulă: „12,50 lei”. */
    fun lei(amount: Double): String = String.format(Locale.forLanguageTag("ro-RO"), "%,.2f lei", amount)
}
