package ro.mirivio.staff.navigation

/** Maparea abilități → zone. */
object Zones {

    /** Zonele permise de abilități, în ordinea enumului. */
    fun forAbilities(abilities: Set<String>): List<Zone> =
        Zone.entries.filter { it.ability in abilities }

    /** Prima zonă din listă, sau null dacă lista e goală. */
    fun defaultZone(zones: List<Zone>): Zone? = zones.firstOrNull()
}
