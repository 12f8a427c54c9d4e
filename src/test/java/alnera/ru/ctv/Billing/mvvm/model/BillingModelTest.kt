/*
 * Each test builds a BillingModel for its own device id against one BackendServer started for the
 * whole class, so distinct ids keep the paid marks from setPaid apart between tests. Every
 * callback-style request goes through await, which idles the main looper until the request's
 * answer arrives. The JVM trust store points at the server's store, so HTTPS calls from the model
 * and from OkHttp accept its certificate.
 */
package alnera.ru.ctv.Billing.mvvm.model

import alnera.ru.ctv.Billing.mvvm.data.DataSubscribed
import alnera.ru.ctv.Billing.mvvm.data.LiveDataHasSubscribed
import alnera.ru.ctv.Billing.mvvm.interfaces.RequestBuyYoomoneyPurchacesCallBack
import android.app.Activity
import android.os.Looper
import backend.BackendServer
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import tv.alnera.androidbillingmodule.interfaces.listeners.RequestTransferDeviceListListener
import tv.alnera.androidbillingmodule.interfaces.listeners.RequestTransferListener
import tv.alnera.androidbillingmodule.service.EnumPaymentService
import tv.alnera.androidbillingmodule.service.EnumPurchaseState
import tv.alnera.androidbillingmodule.service.PurchaseData
import tv.alnera.androidbillingmodule.service.TransferDeviceListData
import tv.alnera.androidbillingmodule.service.strategy.yoomoney.yoomoneyWebView.callBacks.YooMoneyDisableSubscriptionCallBack

/** The billing model against the payment server stand-in: a device is paid only after the test marks it so. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class BillingModelTest {
    companion object {
        /**
         * Assigned in startBackend; reading it before then throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var backend: BackendServer
        private val yoo = EnumPaymentService.yooMoneyWebView

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend = BackendServer.start(0)
            // Set before any model or client exists, since the default SSL context reads these
            // properties when it is first created.
            System.setProperty("javax.net.ssl.trustStore", backend.trustStorePath())
            System.setProperty("javax.net.ssl.trustStorePassword", backend.trustStorePassword())
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = backend.stop()
    }

    /**
     * The device_id in this JSON is the id later passed to setPaid, which is how a test marks this
     * model's device as paid.
     */
    private fun model(device: String) =
        BillingModel(backend.domain(), "test", """{"device_id":"$device","name":"tv $device"}""", "", "ru")

    /** Runs the main looper until the request hands its answer over. */
    private fun <T> await(request: (MutableList<T>) -> Unit): T {
        val answers = mutableListOf<T>()
        request(answers)
        // The list is checked before each sleep, so an answer given at once returns without
        // waiting. Otherwise await waits about 400 × 25 ms, or 10 s, before throwing the
        // AssertionError. Only the first answer counts.
        repeat(400) {
            if (answers.isNotEmpty()) return answers[0]
            Thread.sleep(25)
            shadowOf(Looper.getMainLooper()).idle()
        }
        throw AssertionError("no answer from the payment server")
    }

    private fun purchases(model: BillingModel) =
        await<Map<String, PurchaseData>> { out -> model.requestPurcases(yoo) { out.add(it.result!!) } }

    /** The QR token for the pack and e-mail, or the error text (prefixed "error:"). */
    private fun qrToken(model: BillingModel, email: String) = await<String> { out ->
        model.requestQrToken(yoo, "premium_month", "Premium", email, object : RequestBuyYoomoneyPurchacesCallBack {
            // Success and bank error add nothing, so if only they are called, await times out;
            // only onError and the token lambda give an answer.
            override fun onSuccess(purchases: Map<String, PurchaseData>, state: EnumPurchaseState) {}
            override fun onError(message: String, state: EnumPurchaseState) { out.add("error:$message") }
            override fun onBankError(state: EnumPurchaseState) {}
        }) { out.add(it) }
    }

    private fun deviceList(model: BillingModel, email: String) = await<TransferDeviceListData> { out ->
        model.getSubscriptionTransferDeviceList(yoo, listOf("10"), email, object : RequestTransferDeviceListListener {
            override fun onSuccess(transferDeviceListData: TransferDeviceListData) { out.add(transferDeviceListData) }
            // A refused list throws from the callback instead of adding an answer.
            override fun onError(errorMessage: String?) = throw AssertionError(errorMessage)
        })
    }

    @Test
    fun subscribedOnlyAfterTheTestMarksTheDevicePaid() {
        val model = model("status-tv")
        val state = LiveDataHasSubscribed()
        // With the device unpaid, the purchases map does not make the state subscribed.
        state.setHasSubscribed(hashMapOf(yoo to DataSubscribed(purchases(model))), false)
        assertFalse(state.isHasSubscribed)

        backend.setPaid("status-tv", "10")
        val paid = purchases(model)
        state.setHasSubscribed(hashMapOf(yoo to DataSubscribed(paid)), false)
        assertTrue(state.isHasSubscribed)
        assertEquals("premium_month", state.sku_id)
        // The pack id matches the "10" given to setPaid.
        assertEquals(10L, paid.getValue("premium_month").packId)
        assertFalse(state.subscribeInfo.isCanceled)
    }

    @Test
    fun buyRefusesABadEmailAndThePaidPageLeavesTheDeviceUnpaid() {
        val model = model("buy-phone")
        // The "error:" prefix comes from onError, and startsWith leaves room for any text after
        // the message.
        assertTrue(qrToken(model, "not-an-email").startsWith("error:Invalid e-mail"))
        val token = qrToken(model, "buyer@example.com")
        assertTrue(token.startsWith("ct-"))

        // Redirects are not followed, so the POST's own answer body is read as it is.
        val client = OkHttpClient.Builder().followRedirects(false).build()
        val page = client.newCall(Request.Builder().url("https://${backend.domain()}/payment?token=$token&applink=lhd://lime.billing.redirect").build())
            .execute().body!!.string()
        assertTrue(page.contains("buyer@example.com"))
        val sent = client.newCall(Request.Builder().url("https://${backend.domain()}/payment?token=$token&applink=lhd://lime.billing.redirect")
            .post(FormBody.Builder().build()).build()).execute().body!!.string()
        assertTrue(sent.contains("url=lhd://lime.billing.redirect"))
        // Sending the payment page does not by itself mark the device paid.
        assertTrue(purchases(model).isEmpty())
    }

    @Test
    fun transferMovesThePaidPackAndTheListHasAnAttemptLimit() {
        val old = model("old-tv")
        // The token is not used; the request is made for old-tv before that device is marked paid.
        qrToken(old, "family@example.com")
        backend.setPaid("old-tv", "10")
        val new = model("new-tv")

        val list = deviceList(new, "family@example.com")
        assertTrue(list.success)
        assertEquals(listOf("old-tv"), list.list.map { it.deviceId })
        val moved = await<Boolean> { out ->
            new.transferSubscription(yoo, listOf("10"), "old-tv", "family@example.com", object : RequestTransferListener {
                override fun onSuccess() { out.add(true) }
                override fun onError(errorMessage: String?) { out.add(false) }
            })
        }
        assertTrue(moved)
        // The pack now shows for the new device and no longer for the old one.
        assertTrue(purchases(new).containsKey("premium_month"))
        assertTrue(purchases(old).isEmpty())

        deviceList(new, "family@example.com")
        deviceList(new, "family@example.com")
        // This is the fourth list request for this device and e-mail, and the server refuses it
        // with a limit between 1 and 60.
        val limited = deviceList(new, "family@example.com")
        assertFalse(limited.success)
        assertTrue(limited.message.contains("Достигнут лимит попыток"))
        assertTrue(limited.limit!! in 1..60)
    }

    @Test
    fun cancelKeepsThePackUntilItsEndAndAnUnpaidDeviceCannotCancel() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val model = model("cancel-tv")
        // init needs a running activity, hence the one built above; its first answer maps the
        // payment service to true.
        val inited = await<Map<*, *>> { out -> model.init(activity) { map, _ -> out.add(map) } }
        assertEquals(mapOf(yoo to true), inited)
        // A lambda, so that the same request can be sent again after the device is marked paid.
        val cancel = {
            await<String> { out ->
                model.disableSubscription(yoo, 10, "Premium", object : YooMoneyDisableSubscriptionCallBack {
                    override fun onDisableSubscriptionSuccess() { out.add("ok") }
                    override fun onDisableSubscriptionError(message: String, purchaseState: EnumPurchaseState) { out.add(message) }
                })
            }
        }
        assertTrue(cancel().startsWith("No active subscription"))

        backend.setPaid("cancel-tv", "10")
        assertEquals("ok", cancel())
        val purchase = purchases(model).getValue("premium_month")
        assertTrue(purchase.isCanceled)
        // The subscription is cancelled but its end time is still in the future, so the pack stays
        // until then.
        assertTrue(purchase.purchaseTimeEnd > System.currentTimeMillis())
    }
}
