package ro.mirivio.staff.core.session

import ro.mirivio.staff.navigation.Zone

/** Ce oferă shell-ul: zonele permise de abilități și marcajul de abilități învechite. */
data class ShellState(val zones: List<Zone> = emptyList(), val abilitiesStale: Boolean = false)
