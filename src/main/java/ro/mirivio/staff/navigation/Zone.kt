package ro.mirivio.staff.navigation

/**
 * Zonele de lucru, în ordinea în care sunt oferite. [route] e ruta de start a grafului zonei,
 * [graphRoute] ruta grafului însuși, [ability] abilitatea de pe server care dă acces la zonă.
 */
enum class Zone(val route: String, val graphRoute: String, val label: String, val ability: String) {
    OWNER(Routes.OWNER, "zone/owner", "Patron", "owner"),
    KITCHEN(Routes.KITCHEN, "zone/kitchen", "Bucătărie", "kitchen"),
    BAR(Routes.BAR, "zone/bar", "Bar", "bar"),
    COURIER(Routes.COURIER, "zone/courier", "Curier", "courier"),
    OPERATOR(Routes.OPERATOR, "zone/operator", "Operator", "operator"),
    WAITER(Routes.WAITER, "zone/waiter", "Ospătar", "waiter"),
}
