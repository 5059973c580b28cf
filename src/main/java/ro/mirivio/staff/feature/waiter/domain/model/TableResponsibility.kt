package ro.mirivio.staff.feature.waiter.domain.model

/** Cine răspunde de masă: nimeni, eu sau alt ospătar. */
enum class TableResponsibility {
    UNASSIGNED, MINE, OTHER;

    companion object {
        fun from(value: String): TableResponsibility =
            entries.firstOrNull { it.name.equals(value, ignoreCase = true) } ?: UNASSIGNED
    }
}
