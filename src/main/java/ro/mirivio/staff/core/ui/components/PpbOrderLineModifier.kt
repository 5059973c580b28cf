/*
 * Pairs a modifier's text with a flag marking it as added.
 */
package ro.mirivio.staff.core.ui.components

data class PpbOrderLineModifier(
    val text: String,
    val isAdded: Boolean
)
