package ro.mirivio.staff.navigation

/** Rutele de navigare ale aplicației. */
object Routes {
    const val BOOTSTRAP = "bootstrap"
    const val LOGIN = "login"
    const val NO_ZONES = "no-zones"

    fun noZones(rawRole: String) = "no-zones/$rawRole"

    const val OPERATOR = "operator"

    const val WAITER = "waiter"

    /** Sesiunea pe masă; `versiune` poartă versiunea asignării mesei. */
    const val WAITER_TABLE_SESSION = "waiter/table/{tableId}?versiune={assignmentVersion}"

    /**
     * Must produce the same shape as WAITER_TABLE_SESSION, with the version in the `versiune`
     * query parameter, or the route will not match.
     */
    fun waiterTableSession(tableId: String, assignmentVersion: Long) =
        "waiter/table/$tableId?versiune=$assignmentVersion"

    const val KITCHEN = "kitchen"

    const val COURIER = "courier"

    // Tab-urile owner-ului.
    const val OWNER = "owner"
    const val OWNER_OPS = "owner/ops"
    const val OWNER_SALES = "owner/sales"
    const val OWNER_PEAK = "owner/peak"
    const val OWNER_DELIVERIES = "owner/deliveries"
    const val OWNER_ZONES = "owner/zones-late"
    const val OWNER_ATTENTION = "owner/attention"

    const val BAR = "bar"

    const val COURIER_CASH = "courier/cash"

    /** Detaliul unei livrări; `publicId`-ul e identificatorul public al
     * livrării. */
    const val COURIER_DELIVERY = "courier/delivery/{publicId}"

    /**
     * The id fills a single path segment, so an id containing "/" would not match the pattern.
     */
    fun courierDelivery(publicId: String) = "courier/delivery/$publicId"

    /** Predarea livrării, subrută a livrării. */
    const val COURIER_HANDOVER = "courier/delivery/{publicId}/handover"

    /**
     * Handover and undelivered share the delivery prefix and differ only by the trailing segment.
     */
    fun courierHandover(publicId: String) =
        "courier/delivery/$publicId/handover"

    /** Livrarea nelivrată, subrută a livrării. */
    const val COURIER_UNDELIVERED = "courier/delivery/{publicId}/undelivered"

    fun courierUndelivered(publicId: String) =
        "courier/delivery/$publicId/undelivered"
}
