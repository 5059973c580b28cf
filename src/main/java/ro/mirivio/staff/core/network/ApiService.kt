/*
 * Declares the staff app's HTTP API as a Retrofit interface. Each suspend function maps to one
 * request on a path relative to the Retrofit base URL, and Retrofit builds the implementation and
 * decodes the response body into the declared return type. Customer, cart, print-job, table,
 * location, shift and membership ids go into paths as Long, while public order and delivery ids,
 * table-session ids and line keys go in as String. Calls that return a decoded body throw on a
 * non-2xx status, whereas the calls returning Response<Unit> hand the status back for the caller
 * to check. Several write calls also take an Idempotency-Key header that the caller makes.
 */
package ro.mirivio.staff.core.network

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import ro.mirivio.staff.core.version.AppVersionDto
import ro.mirivio.staff.feature.waiter.data.remote.AddDraftItemRequest
import ro.mirivio.staff.feature.waiter.data.remote.CloseSessionRequest
import ro.mirivio.staff.feature.waiter.data.remote.ClosedSessionDto
import ro.mirivio.staff.feature.waiter.data.remote.OpenTableSessionRequest
import ro.mirivio.staff.feature.waiter.data.remote.RecordPaymentRequest
import ro.mirivio.staff.feature.waiter.data.remote.SendWaveRequest
import ro.mirivio.staff.feature.waiter.data.remote.SessionPaymentDto
import ro.mirivio.staff.feature.waiter.data.remote.TableBillDto
import ro.mirivio.staff.feature.waiter.data.remote.TableDraftDto
import ro.mirivio.staff.feature.waiter.data.remote.TableSessionDto
import ro.mirivio.staff.feature.waiter.data.remote.TableWaveDto
import ro.mirivio.staff.feature.waiter.data.remote.UpdateDraftItemRequest
import ro.mirivio.staff.feature.waiter.data.remote.WaiterBootstrapDto
import ro.mirivio.staff.feature.waiter.data.remote.WaiterFloorDto
import ro.mirivio.staff.feature.waiter.data.remote.WaiterJoinRequestDto
import ro.mirivio.staff.feature.waiter.data.remote.WaiterMembershipResponseDto
import ro.mirivio.staff.feature.waiter.data.remote.WaiterShiftDetailDto
import ro.mirivio.staff.feature.waiter.data.remote.WaiterShiftDto
import ro.mirivio.staff.feature.waiter.data.remote.WaiterShiftSummaryDto

/**
 * Retrofit contract of the staff API.
 */
interface ApiService {

    /**
     * No method here declares an authorization header parameter, so the token from this call is
     * not passed through any of these signatures.
     */
    @POST("auth/token")
    suspend fun login(@Body body: LoginRequest): Wrapped<TokenData>

    /**
     * Takes no id or query, so which account MeData describes is not chosen by anything in this
     * signature.
     */
    @GET("me")
    suspend fun me(): Wrapped<MeData>

    /**
     * Called with no argument, Retrofit sends GET orders?per_page=100. A caller that passes a
     * value replaces the default rather than adding a second per_page.
     */
    @GET("orders")
    suspend fun orders(@Query("per_page") perPage: Int = 100): PageData<OrderSummaryDto>

    /** Same listing as [orders], with the order lines included. */
    @GET("orders?include=lines")
    suspend fun ordersWithLines(
        @Query("per_page") perPage: Int = 100
    ): PageData<OrderDetailDto>

    /**
     * The same publicId string keys reject, transition, reprint, both settlement calls and
     * markSectionReady.
     */
    @GET("orders/{publicId}")
    suspend fun order(@Path("publicId") publicId: String): WrappedOrder

    @POST("orders/{publicId}/reject")
    suspend fun rejectOrder(@Path("publicId") publicId: String, @Body body: RejectRequest): WrappedOrder

    /**
     * Uses the same TransitionRequest body type as transitionDelivery but returns the order
     * wrapper instead of the delivery one.
     */
    @POST("orders/{publicId}/transition")
    suspend fun transition(@Path("publicId") publicId: String, @Body body: TransitionRequest): WrappedOrder

    @POST("orders/{publicId}/reprint")
    suspend fun reprint(@Path("publicId") publicId: String): Wrapped<ReprintResultDto>

    @POST("orders/{publicId}/settlement/settle")
    suspend fun settleOrder(
        @Path("publicId") publicId: String,
        @Body body: SettleRequest
    ): WrappedSettlementOutcome

    /**
     * Unlike settleOrder, this sends no body, only the public id in the path, and returns the same
     * outcome wrapper type.
     */
    @POST("orders/{publicId}/settlement/defer-to-owner")
    suspend fun deferSettlementToOwner(
        @Path("publicId") publicId: String
    ): WrappedSettlementOutcome

    // ── Waiter dine-in (shifts, tables, sessions) ──────────────────────
    @GET("waiter/bootstrap")
    suspend fun waiterBootstrap(): Wrapped<WaiterBootstrapDto>

    @GET("waiter/shift-summary")
    suspend fun waiterShiftSummary(): Wrapped<WaiterShiftSummaryDto>

    /**
     * Break, resume and leave address a shift membership by its own id, not the shift id that
     * joinWaiterShift takes. All three return the same membership response type as the join.
     */
    @POST("waiter/shift-memberships/{membership}/break")
    suspend fun startWaiterBreak(
        @Path("membership") membership: Long,
    ): Wrapped<WaiterMembershipResponseDto>

    @POST("waiter/shift-memberships/{membership}/resume")
    suspend fun resumeWaiterShift(
        @Path("membership") membership: Long,
    ): Wrapped<WaiterMembershipResponseDto>

    @GET("waiter/locations/{location}/shifts")
    suspend fun waiterShifts(@Path("location") location: Long): Wrapped<List<WaiterShiftDto>>

    /**
     * waiterShifts lists a location's shifts as WaiterShiftDto, while this returns a separate
     * detail type for a single shift.
     */
    @GET("waiter/shifts/{shift}")
    suspend fun waiterShift(@Path("shift") shift: Long): Wrapped<WaiterShiftDetailDto>

    /**
     * The caller supplies the Idempotency-Key. By the header's usual convention, a retry of the
     * same join resends the same key and a new join uses a new one. The same header also appears
     * on opening a table session, sending a wave, recording a payment, closing a session and
     * placing a call order.
     */
    @POST("waiter/shifts/{shift}/memberships")
    suspend fun joinWaiterShift(
        @Path("shift") shift: Long,
        @Header("Idempotency-Key") idempotencyKey: String,
        @Body body: WaiterJoinRequestDto,
    ): Wrapped<WaiterMembershipResponseDto>

    @POST("waiter/shift-memberships/{membership}/leave")
    suspend fun leaveWaiterShift(
        @Path("membership") membership: Long,
    ): Wrapped<WaiterMembershipResponseDto>

    /**
     * The floor is read per location, with the same Long location id that waiterShifts takes.
     */
    @GET("waiter/locations/{location}/floor")
    suspend fun waiterFloor(@Path("location") location: Long): Wrapped<WaiterFloorDto>

    @GET("waiter/tables/{table}/session")
    suspend fun getTableSession(@Path("table") table: Long): Wrapped<TableSessionDto>

    /**
     * Unlike getTableSession, which is a plain GET, this POST carries an Idempotency-Key and an
     * OpenTableSessionRequest body. Both calls return TableSessionDto.
     */
    @POST("waiter/tables/{table}/sessions")
    suspend fun openOrResumeTableSession(
        @Path("table") table: Long,
        @Header("Idempotency-Key") idempotencyKey: String,
        @Body body: OpenTableSessionRequest,
    ): Wrapped<TableSessionDto>

    /**
     * From here on, the table-session calls address the session by a String id, while the table
     * calls above use Long table ids.
     */
    @GET("waiter/sessions/{session}/draft")
    suspend fun tableDraft(@Path("session") session: String): Wrapped<TableDraftDto>

    /**
     * Each draft mutation returns a full TableDraftDto rather than only the changed line, so the
     * caller can take the draft from the response instead of calling tableDraft again.
     */
    @POST("waiter/sessions/{session}/draft/items")
    suspend fun addTableDraftItem(
        @Path("session") session: String,
        @Body body: AddDraftItemRequest,
    ): Wrapped<TableDraftDto>

    /**
     * lineKey goes into the path with Retrofit's default encoding, so reserved characters in a key
     * are escaped instead of changing the path.
     */
    @PATCH("waiter/sessions/{session}/draft/items/{lineKey}")
    suspend fun updateTableDraftItem(
        @Path("session") session: String,
        @Path("lineKey") lineKey: String,
        @Body body: UpdateDraftItemRequest,
    ): Wrapped<TableDraftDto>

    @DELETE("waiter/sessions/{session}/draft/items/{lineKey}")
    suspend fun removeTableDraftItem(
        @Path("session") session: String,
        @Path("lineKey") lineKey: String,
    ): Wrapped<TableDraftDto>

    /**
     * Returns the sent wave as a TableWaveDto, the same type that tableWaves lists and
     * cancelTableWave returns.
     */
    @POST("waiter/sessions/{session}/send")
    suspend fun sendTableWave(
        @Path("session") session: String,
        @Header("Idempotency-Key") idempotencyKey: String,
        @Body body: SendWaveRequest,
    ): Wrapped<TableWaveDto>

    @GET("waiter/sessions/{session}/orders")
    suspend fun tableWaves(@Path("session") session: String): Wrapped<List<TableWaveDto>>

    /**
     * Cancelling needs both the session id and the order id in the path, so an order id alone is
     * not enough to build this request.
     */
    @POST("waiter/sessions/{session}/orders/{order}/cancel")
    suspend fun cancelTableWave(
        @Path("session") session: String,
        @Path("order") order: String,
    ): Wrapped<TableWaveDto>

    @GET("waiter/sessions/{session}/bill")
    suspend fun tableBill(@Path("session") session: String): Wrapped<TableBillDto>

    /**
     * Returns the single recorded payment. sessionPayments lists the session's payments in the
     * same SessionPaymentDto shape.
     */
    @POST("waiter/sessions/{session}/payments")
    suspend fun recordPayment(
        @Path("session") session: String,
        @Header("Idempotency-Key") idempotencyKey: String,
        @Body body: RecordPaymentRequest,
    ): Wrapped<SessionPaymentDto>

    @GET("waiter/sessions/{session}/payments")
    suspend fun sessionPayments(@Path("session") session: String): Wrapped<List<SessionPaymentDto>>

    /**
     * Closing returns a ClosedSessionDto rather than a TableSessionDto and, like recordPayment,
     * needs an Idempotency-Key made by the caller.
     */
    @POST("waiter/sessions/{session}/close")
    suspend fun closeSession(
        @Path("session") session: String,
        @Header("Idempotency-Key") idempotencyKey: String,
        @Body body: CloseSessionRequest,
    ): Wrapped<ClosedSessionDto>

    /**
     * Sits with the waiter calls but uses the orders/{publicId} path. The section string is
     * URL-encoded into the path, and the call returns the order wrapper as transition does.
     */
    @POST("orders/{publicId}/sections/{section}/ready")
    suspend fun markSectionReady(
        @Path("publicId") publicId: String,
        @Path("section") section: String,
    ): WrappedOrder

    // ── Catalogue ──────────────────────────────────────────────────────
    @GET("products")
    suspend fun products(
        @Query("q") q: String? = null,
        @Query("per_page") perPage: Int = 100,
        @Query("page") page: Int = 1
    ): PageData<ProductDto>

    // ── Customers ──────────────────────────────────────────────────────
    @GET("customers/search")
    suspend fun searchCustomers(
        @Query("phone") phone: String,
        @Query("per_page") perPage: Int = 25
    ): PageData<CustomerHitDto>

    @GET("customers/{id}")
    suspend fun customer(@Path("id") id: Long): Wrapped<CustomerDto>

    /**
     * Posts to the same customer id that customer(id) reads, and returns only the saved AddressDto
     * rather than the whole customer.
     */
    @POST("customers/{id}/addresses")
    suspend fun saveCustomerAddress(
        @Path("id") id: Long,
        @Body body: SaveAddressRequest
    ): Wrapped<AddressDto>

    @GET("schedule-options")
    suspend fun scheduleOptions(): Wrapped<ScheduleOptionsDto>

    // ── Deliveries and courier cash session ─────────────────────────────
    @GET("delivery-zones")
    suspend fun deliveryZones(): PageData<ZoneDto>

    /**
     * Called with no argument, this sends GET deliveries?per_page=100.
     */
    @GET("deliveries")
    suspend fun deliveries(@Query("per_page") perPage: Int = 100): PageData<DeliveryDto>

    @GET("deliveries/{publicId}")
    suspend fun deliveryDetail(@Path("publicId") publicId: String): WrappedDeliveryDetail

    @POST("deliveries/{publicId}/address-pin")
    suspend fun confirmAddressPin(
        @Path("publicId") publicId: String,
        @Body body: ConfirmAddressPinRequest
    ): Wrapped<AddressPinOutcomeDto>

    @POST("deliveries/{publicId}/claim")
    suspend fun claimDelivery(@Path("publicId") publicId: String): WrappedDelivery

    /**
     * Claiming is a POST and releasing is a DELETE on the same deliveries/{publicId}/claim path.
     * Because release returns Response<Unit>, a 4xx or 5xx arrives as a value the caller must
     * check with isSuccessful, not as an exception.
     */
    @DELETE("deliveries/{publicId}/claim")
    suspend fun releaseDelivery(@Path("publicId") publicId: String): Response<Unit>

    @POST("deliveries/{publicId}/transition")
    suspend fun transitionDelivery(
        @Path("publicId") publicId: String,
        @Body body: TransitionRequest
    ): WrappedDelivery

    /**
     * Unlike transitionDelivery, which returns WrappedDelivery, this returns the same detail
     * wrapper as deliveryDetail.
     */
    @POST("deliveries/{publicId}/progress")
    suspend fun progressDelivery(
        @Path("publicId") publicId: String,
        @Body body: ProgressRequest
    ): WrappedDeliveryDetail

    @GET("courier/cash-session")
    suspend fun cashSession(): WrappedCashSession

    /**
     * A read-only GET that can be fetched before closeCashSession posts the close.
     */
    @GET("courier/cash-session/close-context")
    suspend fun cashCloseContext(): WrappedCashCloseContext

    /**
     * Posts the CloseCashSessionRequest and returns the same cash-session wrapper that cashSession
     * reads.
     */
    @POST("courier/cash-session/close")
    suspend fun closeCashSession(@Body body: CloseCashSessionRequest): WrappedCashSession

    // ── Carts ────────────────────────────────────────────────────────────
    @POST("carts")
    suspend fun openCart(): Wrapped<CartOpenedDto>

    /**
     * With the defaults, cart(7) sends GET carts/7?type=delivery. Retrofit drops null query
     * values, so zone_id appears only when a zone id is passed.
     */
    @GET("carts/{id}")
    suspend fun cart(
        @Path("id") id: Long,
        @Query("type") type: String = "delivery",
        @Query("zone_id") zoneId: Long? = null
    ): Wrapped<CartDto>

    /**
     * The three cart item mutations return only an HTTP status in Response<Unit>. The caller must
     * check isSuccessful itself and call cart again to see the changed lines.
     */
    @POST("carts/{id}/items")
    suspend fun addCartItem(
        @Path("id") id: Long,
        @Body body: AddCartItemRequest
    ): Response<Unit>

    @PATCH("carts/{id}/items/{lineKey}")
    suspend fun updateCartItem(
        @Path("id") id: Long,
        @Path("lineKey") lineKey: String,
        @Body body: UpdateCartItemRequest
    ): Response<Unit>

    @DELETE("carts/{id}/items/{lineKey}")
    suspend fun removeCartItem(
        @Path("id") id: Long,
        @Path("lineKey") lineKey: String
    ): Response<Unit>

    /**
     * Placing the order is the only cart call with an Idempotency-Key, so repeats of the same
     * placement should carry the same key.
     */
    @POST("carts/{id}/place")
    suspend fun placeCallOrder(
        @Path("id") id: Long,
        @Header("Idempotency-Key") idempotencyKey: String,
        @Body body: PlaceCallOrderRequest
    ): Wrapped<PlacedOrderDto>

    @GET("owner/home")
    suspend fun ownerHome(): Wrapped<OwnerHomeDto>

    @GET("owner/attention")
    suspend fun ownerAttention(): Wrapped<AttentionDto>

    @GET("app-version")
    suspend fun appVersion(): Wrapped<AppVersionDto>

    // ── Print jobs ───────────────────────────────────────────────────────
    @GET("print-jobs")
    suspend fun printJobs(
        @Query("page") page: Int = 1,
        @Query("per_page") perPage: Int = 50
    ): PageData<PrintJobDto>

    /**
     * Claim and result both post to print-jobs/{id}, each with its own body type, and return a
     * PrintJobDto. printJobs pages through the same type 50 at a time by default, not the 100 used
     * for orders and products.
     */
    @POST("print-jobs/{id}/claim")
    suspend fun claimPrintJob(
        @Path("id") id: Long,
        @Body body: PrintClaimRequest
    ): Wrapped<PrintJobDto>

    @POST("print-jobs/{id}/result")
    suspend fun printJobResult(
        @Path("id") id: Long,
        @Body body: PrintResultRequest
    ): Wrapped<PrintJobDto>

    // ── Device-token registration ───────────────────────────────────────────
    @POST("devices")
    suspend fun registerDevice(@Body body: DeviceTokenRequest): Response<Unit>

    /** DELETE with a body, which the plain @DELETE annotation does not allow. */
    @HTTP(method = "DELETE", path = "devices", hasBody = true)
    suspend fun unregisterDevice(@Body body: DeviceTokenRequest): Response<Unit>

    // ── Owner read models ──────────────────────────────────────────────────
    @GET("owner/zones")
    suspend fun ownerZones(): Wrapped<OwnerZonesDto>

    @GET("owner/ops-timing")
    suspend fun ownerOpsTiming(): Wrapped<OpsTimingDto>

    @GET("owner/peak-hours")
    suspend fun ownerPeakHours(): Wrapped<PeakHoursDto>

    @GET("owner/sales-change")
    suspend fun ownerSalesChange(): Wrapped<SalesChangeDto>

    /**
     * Returns the dedicated WrappedReasons type rather than the generic Wrapped type used by most
     * single-object reads here.
     */
    @GET("rejection-reasons")
    suspend fun rejectionReasons(): WrappedReasons
}
