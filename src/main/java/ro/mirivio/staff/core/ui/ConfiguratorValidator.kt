/*
 * Checks a product configuration and computes selection changes, where a selection maps option ids
 * to counts. validate combines the variant rule, each group's minimum and maximum, and the 1–20
 * quantity range into one result. afterTap turns a tap into the next selection: radio behaviour
 * for single-choice groups, and a capped toggle for the rest.
 */
package ro.mirivio.staff.core.ui

import ro.mirivio.staff.core.network.OptionGroupDto
import ro.mirivio.staff.core.network.ProductDto

/** Regulile configuratorului: varianta, minimul și maximul fiecărui grup, cantitatea 1–20. */
object ConfiguratorValidator {
    /** [groupErrors] are cheia `group.id`; [firstMessage] e primul mesaj, pentru butonul inactiv. */
    data class Result(val valid: Boolean, val firstMessage: String?, val groupErrors: Map<Long, String>)

    /** Nimic bifat: grupurile obligatorii blochează adăugarea până sunt alese. */
    fun initialSelection(product: ProductDto): Map<Long, Int> = emptyMap()

    fun isSingleChoice(group: OptionGroupDto): Boolean = group.max_select == 1

    fun validate(product: ProductDto, variantId: Long?, selection: Map<Long, Int>, quantity: Int): Result {
        // A variant is demanded only when there are two or more to choose from.
        val variantError = if (product.variants.size > 1 && variantId == null) "Alege varianta" else null
        val groupErrors = product.option_groups.mapNotNull { group ->
            val count = group.options.sumOf { selection[it.id] ?: 0 }
            // A required group needs at least one pick even if min_select is 0; min_select 0 with
            // is_required true gives min 1.
            val min = maxOf(group.min_select, if (group.is_required) 1 else 0)
            val max = group.max_select
            when {
                count < min -> group.id to "Alege cel puțin $min"
                // A null max_select leaves the group unbounded.
                max != null && count > max -> group.id to "Maxim $max"
                else -> null
            }
        }.toMap()
        val firstMessage = variantError ?: groupErrors.values.firstOrNull()
        // An out-of-range quantity makes the result invalid but adds no message.
        return Result(firstMessage == null && quantity in 1..20, firstMessage, groupErrors)
    }

    /** Noua selecție după atingerea opțiunii [optionId] din [group]. */
    fun afterTap(group: OptionGroupDto, optionId: Long, selection: Map<Long, Int>): Map<Long, Int> {
        val ids = group.options.map { it.id }
        val picked = (selection[optionId] ?: 0) > 0
        if (isSingleChoice(group)) {
            // Picks outside this group are kept, and every pick inside it is dropped before the
            // new one is added.
            val others = selection.filterKeys { it !in ids }
            // Tapping the picked option clears an optional group but leaves a required one
            // selected.
            return if (picked && !group.is_required) others else others + (optionId to 1)
        }
        if (picked) return selection - optionId
        val count = ids.sumOf { selection[it] ?: 0 }
        // At the cap, for example 2 picked with max 2, a new tap returns the selection unchanged.
        return if (group.max_select != null && count >= group.max_select) selection else selection + (optionId to 1)
    }
}
