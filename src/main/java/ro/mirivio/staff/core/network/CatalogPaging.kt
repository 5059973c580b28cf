package ro.mirivio.staff.core.network

/**
 * "Get ALL products" helper.
 *
 * The product list is paginated, so this walks every page instead of
 * returning only the first one.
 *
 * Returns a [PageData] whose `skipped` aggregates across pages.
 *
 * @param pageLimit  safety cap on the number of pages fetched (default 20 →
 *   up to 2000 products at 100/page), so a malformed `last_page` can't loop forever.
 */
suspend fun ApiService.allProducts(
    query: String? = null,
    pageLimit: Int = 20,
): PageData<ProductDto> {
    val first = products(query, CATALOG_PAGE_SIZE, 1)
    if (!first.hasMore) return first
    val all = first.data.toMutableList()
    var skipped = first.skipped
    var page = first.currentPage
    // Bounded by both lastPage and pageLimit: lastPage 30 with the default cap stops after page
    // 20.
    while (page < first.lastPage && page < pageLimit) {
        page += 1
        val next = products(query, CATALOG_PAGE_SIZE, page)
        all.addAll(next.data)
        skipped += next.skipped
        if (next.data.isEmpty()) break // server stopped returning rows — stop paging
    }
    // A page below lastPage here means the result was cut short.
    return PageData(all, skipped, page, first.lastPage)
}

/** Per-page size for full-catalogue paging. */
const val CATALOG_PAGE_SIZE = 100
