/*
 * Declares the Retrofit calls for payments, subscriptions, restoring and transferring, each sent
 * as a POST with a header map from the caller. Several calls share one path and differ only in the
 * form fields or body they send and the type the reply is parsed into. Results arrive as RxJava
 * Observable or Single streams, converted by whatever Retrofit instance creates this interface.
 */
package tv.alnera.androidbillingmodule.service.strategy.yoomoney.request

import io.reactivex.Observable
import io.reactivex.Single
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Query
import tv.alnera.androidbillingmodule.service.TransferDeviceListData
import tv.alnera.androidbillingmodule.service.TransferSubscriptionData
import tv.alnera.androidbillingmodule.service.strategy.google.data.SubscriptionData
import tv.alnera.androidbillingmodule.service.strategy.yoomoney.request.data.ConfirmationData
import tv.alnera.androidbillingmodule.service.strategy.yoomoney.request.data.DisableSubscriptionRequestData
import tv.alnera.androidbillingmodule.service.strategy.yoomoney.request.data.PaymentData
import tv.alnera.androidbillingmodule.service.strategy.yoomoney.request.data.YMWPurchaseData

internal interface PaymentApi {
    /**
     * Sends a payment token together with the pack identifier to the shared payment path.
     */
    @FormUrlEncoded
    @POST("api/v4/payment")
    fun payment(
        @HeaderMap headers: MutableMap<String, String>,
        @Field("payment_token") paymentToken: String,
        @Field("identifier") identifier: String
    ): Observable<PaymentData>

    /**
     * Posts only the identifier to the payment path and parses the reply as ConfirmationData
     * instead of PaymentData.
     */
    @FormUrlEncoded
    @POST("api/v4/payment")
    fun getConformationToken(
        @HeaderMap headers: MutableMap<String, String>,
        @Field("identifier") identifier: String
    ): Observable<ConfirmationData>

    /**
     * Works like getConformationToken but adds an email form field.
     */
    @FormUrlEncoded
    @POST("api/v4/payment")
    fun getConformationTokenWithEmail(
        @HeaderMap headers: MutableMap<String, String>,
        @Field("identifier") identifier: String,
        @Field("email") email: String
    ): Observable<ConfirmationData>

    /**
     * The subscription path is shared by three calls. This one sends a body built by the caller
     * and returns a Single, so it emits exactly one value or an error.
     */
    @POST("api/v4/subscription")
    fun sendSubsPacks(
        @HeaderMap headers: MutableMap<String, String>,
        @Query("lang") lang: String,
        @Body body: RequestBody
    ): Single<SubscriptionData>

    /**
     * Posts no body, passing only the language as a query parameter, and reads the reply as a
     * purchase list.
     */
    @POST("api/v4/subscription")
    fun getSubscriptions(
        @HeaderMap headers: MutableMap<String, String>,
        @Query("lang") lang: String
    ): Observable<YMWPurchaseData>

    /**
     * Sends the same kind of request as sendSubsPacks, but parses the reply as
     * DisableSubscriptionRequestData.
     */
    @POST("api/v4/subscription")
    fun disableSubscription(
        @HeaderMap headers: MutableMap<String, String>,
        @Query("lang") lang: String,
        @Body body: RequestBody
    ): Observable<DisableSubscriptionRequestData>

    /**
     * Shares its response type with disableSubscription but posts to a separate path.
     */
    @POST("api/v4/restore-subscription")
    fun restoreSubscription(
        @HeaderMap headers: MutableMap<String, String>,
        @Body body: RequestBody
    ): Observable<DisableSubscriptionRequestData>

    /**
     * The sub-transfer path is shared with transferSubscription. Here a raw body is sent and a
     * device list comes back.
     */
    @POST("api/v4/sub-transfer")
    fun getSubTransferDeviceList(
        @HeaderMap headers: MutableMap<String, String>,
        @Body body: RequestBody
    ): Observable<TransferDeviceListData>

    /**
     * The action defaults to transfer. Retrofit repeats the pack_id field once for each list
     * element, so two ids send two pack_id entries.
     */
    @FormUrlEncoded
    @POST("api/v4/sub-transfer")
    fun transferSubscription(
        @HeaderMap headers: MutableMap<String, String>,
        @Field("action") action: String = "transfer",
        @Field("pack_id") packIds: List<String>,
        @Field("email") email: String,
        @Field("device_id") deviceId: String
    ): Observable<TransferSubscriptionData>
}
