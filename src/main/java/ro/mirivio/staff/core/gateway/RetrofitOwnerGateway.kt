/*
 * Reads owner reports from the API and returns only each response's data. Nothing is caught here,
 * so a failed call reaches the caller.
 */
package ro.mirivio.staff.core.gateway

import javax.inject.Inject
import ro.mirivio.staff.core.network.ApiService

/** Rapoartele patronului, citite din API; livrările sunt lista comună `deliveries`. */
class RetrofitOwnerGateway @Inject constructor(private val api: ApiService) {
    /**
     * Each method makes one API call and unwraps its data field.
     */
    suspend fun home() = api.ownerHome().data
    suspend fun attention() = api.ownerAttention().data
    suspend fun zones() = api.ownerZones().data
    suspend fun opsTiming() = api.ownerOpsTiming().data
    suspend fun peakHours() = api.ownerPeakHours().data
    suspend fun salesChange() = api.ownerSalesChange().data
    /**
     * Owner deliveries come from the shared deliveries endpoint, not an owner-specific one.
     */
    suspend fun deliveries() = api.deliveries().data
}
