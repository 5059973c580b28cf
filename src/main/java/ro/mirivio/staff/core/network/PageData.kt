/*
 * One page of results with its paging indices.
 */
package ro.mirivio.staff.core.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON names current_page and last_page map to the camel-case properties.
 */
@Serializable
data class PageData<T>(
    val data: List<T>,
    val skipped: Int = 0,
    @SerialName("current_page") val currentPage: Int,
    @SerialName("last_page") val lastPage: Int,
) {
    /**
     * Page 2 of 5 gives true; page 5 of 5 gives false.
     */
    val hasMore: Boolean get() = currentPage < lastPage
}
