/*
 * Shows a subscription payment as a QR code and watches the purchase outcome. onCreateView
 * observes the view model's packs and uses only the first non-null pack to fill in the price and
 * rate texts. It then observes the payment URLs and, using only the first entry, starts
 * buySubscriptionYooMoneyForQr once a subscription email is available. That call takes two
 * callbacks. The token callback turns each token into a payment URL, draws it as a bitmap and
 * schedules it to hide; the result callback either pops back to the subscription screen or hides
 * the code. onStop removes the view model's QR listeners, and theme colours are reapplied whenever
 * the configuration changes.
 */
package alnera.ru.ctv.Billing.ui

import android.content.res.Configuration
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import alnera.ru.ctv.Fragments.BaseFragment
import alnera.ru.ctv.R
import alnera.ru.ctv.Statitics.AdsPurchaiseReporter
import alnera.ru.ctv.ViewModels.SubscriptionBuyViewModel
import alnera.ru.ctv.databinding.FragmentGeneratingSubscriptionQrBinding
import alnera.ru.ctv.ui.math.TLoader
import alnera.ru.domain.ManualDI
import alnera.ru.domain.models.config.PackData
import alnera.ru.domain.models.config.PaymentData
import tv.alnera.androidbillingmodule.service.EnumPaymentService

class GeneratingSubscriptionQrFragment : BaseFragment() {

    /**
     * Nullable, and every use goes through ?., so view-model callbacks that arrive while no view
     * is inflated change nothing.
     */
    private var binding: FragmentGeneratingSubscriptionQrBinding? = null

    private var viewModel: SubscriptionBuyViewModel? = null

    /**
     * Fixed payment service that is passed to every purchase started from this screen.
     */
    private val service: EnumPaymentService = EnumPaymentService.yooMoneyWebView

    /**
     * Stays Menu unless getFromBundle finds a value under "where_user_did" in savedInstanceState;
     * the value is forwarded to the purchase call.
     */
    private var whereUserDid: AdsPurchaiseReporter.WhereUserDid = AdsPurchaiseReporter.WhereUserDid.Menu

    /**
     * Bound to the main looper, so the delayed hide runs on the UI thread where it may touch
     * views.
     */
    private val qrHideHandler = Handler(Looper.getMainLooper())

    /**
     * INVISIBLE rather than GONE, so the container keeps its space in the layout.
     */
    private val hideQrRunnable = Runnable { binding?.qrKodeContainer?.visibility = View.INVISIBLE }

    /**
     * Encodes text with a UTF-8 hint at the container's current size, falling back to 250 by 250
     * when there is no binding, then copies the matrix into a bitmap one pixel at a time.
     */
    private fun generateQRCode(text: String): Bitmap? {
        val hints = hashMapOf<EncodeHintType, Any>()
        hints[EncodeHintType.CHARACTER_SET] = "UTF-8"
        val writer = QRCodeWriter()
        return try {
            val bitMatrix = writer.encode(
                text,
                BarcodeFormat.QR_CODE,
                binding?.qrKodeContainer?.width ?: 250,
                binding?.qrKodeContainer?.height ?: 250,
                hints
            )
            val width = bitMatrix.width
            val height = bitMatrix.height
            // RGB_565 has no alpha channel, which is enough for a two-colour image.
            val bmp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
            for (x in 0 until width) {
                for (y in 0 until height) {
                    // As ARGB ints, -0x1000000 is opaque black for a set module and -0x1 is opaque
                    // white for an empty one.
                    bmp.setPixel(x, y, if (bitMatrix.get(x, y)) -0x1000000 else -0x1)
                }
            }
            bmp
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    // Rebuilds the payment URL, substituting the token, pack name and app link query parameters
    private fun replaceUrlParams(original: String, newPackName: String, newToken: String): String {
        val uri = Uri.parse(original)
        val builder = Uri.Builder()
            .scheme(uri.scheme)
            .authority(uri.authority)
            .path(uri.path)

        uri.queryParameterNames.forEach { param ->
            val newValue = when (param) {
                "token" -> newToken
                "packname" -> newPackName
                "applink" -> "https://tvapp.example/payment-success"
                else -> uri.getQueryParameter(param)
            }
            builder.appendQueryParameter(param, newValue)
        }

        return builder.build().toString()
    }

    /**
     * TLoader.getTheme picks the light or dark variant for each view. It runs from onCreateView
     * and again from onConfigurationChanged.
     */
    private fun setTheme() {
        val isWhite = TLoader.getTheme(context)
        binding?.root?.setBackgroundResource(if(isWhite) R.color.colorLightGray000 else R.color.colorDarkGray000)
        binding?.toolbar?.setBackgroundResource(if(isWhite) R.color.colorLightGray000 else R.color.colorDarkGray000)
        binding?.textViewTitle?.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                if(isWhite) R.color.colorLightGray600 else R.color.colorDarkGray500
            )
        )
        binding?.buttonBack?.setImageResource(if(isWhite) R.drawable.selector_ic_back else R.drawable.selector_ic_back_dark)
        binding?.buttonBack?.setBackgroundResource(if(isWhite) R.color.colorLightGray000 else R.color.colorDarkGray000)
        binding?.paymentSum?.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                if(isWhite) R.color.colorLightGray600 else R.color.colorDarkGray500
            )
        )
        binding?.rate?.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                if(isWhite) R.color.colorLightGray600 else R.color.colorDarkGray500
            )
        )
        binding?.textViewDescription?.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                if(isWhite) R.color.colorLightGray400 else R.color.colorDarkGray400
            )
        )
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Keeps colours in step with a theme change that is delivered without recreating the view.
        setTheme()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentGeneratingSubscriptionQrBinding.inflate(inflater, container, false)

        val whereUser = getFromBundle<AdsPurchaiseReporter.WhereUserDid>(savedInstanceState, "where_user_did")
        whereUserDid = whereUser ?: whereUserDid

        setTheme()

        viewModel = ManualDI.provideSubscriptionBuyViewModel(requireContext())

        binding?.buttonBack?.setOnClickListener {
            requireActivity().supportFragmentManager.popBackStack()
        }

        // Captured by the observer; the pack == null guard means only the first non-null emission
        // is used, so the nested payment observer and the purchase are set up once.
        var pack: PackData? = null

        viewModel?.packs?.observe(viewLifecycleOwner) { packData ->
            if (packData != null && pack == null) {
                pack = packData

                // Checked before calling requireContext, which would throw if the fragment were
                // detached.
                if (context != null) {
                    binding?.paymentSum?.text = String.format(
                        requireContext().getString(R.string.payment_summ_subscription_qr),
                        pack?.price
                    )

                    binding?.rate?.text = String.format(
                        requireContext().getString(R.string.rate_subscription_qr),
                        pack?.getName(viewModel!!.isRussianLanguage()),
                        pack?.getDuration(viewModel!!.isRussianLanguage())
                    )
                }

                // Same first-emission pattern. An empty list leaves it null, so a later emission
                // can still start the purchase. If the list has an entry but the email is null,
                // later emissions are ignored.
                var paymentData: PaymentData? = null

                viewModel?.getPaymentUrl()?.observe(viewLifecycleOwner) { list ->
                    if (paymentData == null) {
                        paymentData = list.firstOrNull()
                        val email = viewModel?.getSubscriptionEmail()
                        if (paymentData != null && email != null) {
                            viewModel?.buySubscriptionYooMoneyForQr(
                                service,
                                pack!!.identifier,
                                pack!!.getName(viewModel!!.isRussianLanguage()),
                                email,
                                whereUserDid,
                                { success ->
                                    if (success) {
                                        // Both checks are needed because popping the back stack
                                        // after its state is saved throws IllegalStateException.
                                        // Flag 1 (POP_BACK_STACK_INCLUSIVE) also removes the
                                        // "SubscriptionFragment" entry itself.
                                        val activity = activity
                                        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                                            val fragmentManager = activity.supportFragmentManager
                                            if (!fragmentManager.isStateSaved) {
                                                fragmentManager.popBackStack("SubscriptionFragment", 1)
                                            }
                                        }
                                    } else {
                                        // On failure the code is hidden and the listeners are
                                        // dropped, so no further tokens redraw it.
                                        binding?.qrKodeContainer?.visibility = View.INVISIBLE
                                        viewModel?.deleteQrListeners()
                                    }
                                },
                                { token ->
                                    val url = replaceUrlParams(
                                        original = paymentData!!.paymentMethodUrl,
                                        newPackName = pack!!.getName(viewModel!!.isRussianLanguage()),
                                        newToken = token
                                    )
                                    // Runs for every token delivered, and each new token replaces
                                    // the image. Removing the pending hide first means only the
                                    // latest code's ten-minute timer remains.
                                    val qrCode = generateQRCode(url)
                                    binding?.qrKodeContainer?.setImageBitmap(qrCode)
                                    binding?.qrKodeContainer?.visibility = View.VISIBLE
                                    // Hide the QR code after ten minutes
                                    qrHideHandler.removeCallbacks(hideQrRunnable)
                                    qrHideHandler.postDelayed(
                                        hideQrRunnable,
                                        600_000L
                                    )
                                }
                            )
                        }
                    }
                }
            }
        }

        return binding?.root
    }

    override fun onStop() {
        // Stops token and result callbacks while the screen is not visible; the pending hide stays
        // scheduled.
        viewModel?.deleteQrListeners()
        super.onStop()
    }

    companion object {
        @JvmStatic
        fun newInstance(whereUserDid: AdsPurchaiseReporter.WhereUserDid): GeneratingSubscriptionQrFragment =
            GeneratingSubscriptionQrFragment().apply {
                // Stores the entry point under the same key that onCreateView reads.
                arguments = bundleOf("where_user_did" to whereUserDid)
            }
    }
}
