/*
 * Maps status text onto four table states.
 */
package ro.mirivio.staff.feature.waiter.domain.model

/** Starea operațională a mesei. */
enum class TableStatus {
    FREE, OCCUPIED, RESERVED, UNKNOWN;

    companion object {
        /**
         * Case-insensitive match; unmatched text gives UNKNOWN, never an exception.
         */
        fun from(value: String): TableStatus = entries.firstOrNull { it.name.equals(value, ignoreCase = true) } ?: UNKNOWN
    }
}
