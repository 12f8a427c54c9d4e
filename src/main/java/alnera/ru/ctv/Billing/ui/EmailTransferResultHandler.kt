/*
 * Handles the result of looking up, by email, the devices whose subscription can be transferred,
 * and updates an EmailTransferSubscriptionFragment to match. A null result only marks the email
 * field with the error background. A successful result with devices gets title-cased device names
 * and opens TransferSubscriptionFragment. Any other result keeps the user on the email screen: it
 * rewires the buy button, re-delivers the pack data once the screen is resumed, shows the error
 * text, and starts an unblock timer when the attempt limit is reached.
 */
package alnera.ru.ctv.Billing.ui

import android.view.View

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import java.util.ArrayList
import java.util.Locale

import kotlin.jvm.internal.Ref

import alnera.ru.ctv.Others.Utils
import alnera.ru.ctv.R
import alnera.ru.domain.models.config.PackData
import alnera.ru.domain.utils.LogD

import tv.alnera.androidbillingmodule.service.DeviceData
import tv.alnera.androidbillingmodule.service.TransferDeviceListData

/**
 * emailRef.element is read only when each action runs, so the buy click listener uses whatever
 * value the ref holds at click time.
 */
class EmailTransferResultHandler(
    private val transferData: TransferDeviceListData?,
    private val fragment: EmailTransferSubscriptionFragment,
    private val emailRef: Ref.ObjectRef<String>,
    private val packData: PackData?
) {

    fun handle() {
        // A null result changes only the field background; the error text, buy button and pack
        // data are left as they were.
        if (transferData == null) {
            fragment.binding?.editTextInputEmail?.setBackground(
                ContextCompat.getDrawable(
                    fragment.requireContext(),
                    if (fragment.isDayTheme) R.drawable.edit_text_error_background else R.drawable.edit_text_error_background_dark
                )
            )
            return
        }

        // The list stays empty unless success is true, so a failed result always takes the else
        // branch below, even when its list has entries.
        val deviceList = ArrayList<DeviceData>()

        if (transferData.success) {
            for (deviceData in transferData.list) {
                val stringBuilder = StringBuilder()
                // For example, "  SAMSUNG  tv " becomes "samsung  tv" after lowercasing and
                // trimming; splitting gives "samsung", "" and "tv". The empty piece is skipped,
                // and the result is "Samsung Tv".
                for (s in deviceData.name.lowercase(Locale.getDefault()).trim().split(" ")) {
                    if (s.isEmpty()) continue
                    stringBuilder.append(s.substring(0, 1).uppercase(Locale.getDefault())).append(s.substring(1))
                        .append(" ")
                }
                // Only the name is replaced; copy keeps every other DeviceData field, such as
                // packId and deviceId, for the next screen.
                deviceList.add(deviceData.copy(name = stringBuilder.toString().trim()))
            }
        }

        LogD.d("subscription", "FragmentEmailTransferSubscription deviceList == $deviceList")

        val isNeedToOpenDeviceListFragment = deviceList.isNotEmpty()

        if (isNeedToOpenDeviceListFragment) {
            fragment.viewModel?.setSubscriptionEmail(emailRef.element)
            // The back stack entry lets Back return to the email screen; commitAllowingStateLoss
            // lets the replace go ahead even after state is saved.
            fragment.activity?.supportFragmentManager?.beginTransaction()
                ?.replace(R.id.fragment_container, TransferSubscriptionFragment.newInstance(emailRef.element, deviceList))
                ?.addToBackStack(null)
                ?.commitAllowingStateLoss()
        } else {
            fragment.binding?.buttonBuy?.setOnClickListener {
                fragment.replaceFragment(emailRef.element)
            }

            if (!Utils.isRunOnTV(fragment.requireContext())) {
                fragment.binding?.buttonBuy?.visibility = View.VISIBLE
            }

            // launchWhenResumed holds the pack delivery until the fragment is resumed.
            fragment.lifecycleScope.launchWhenResumed {
                fragment.onPackDataReceived(packData)
            }

            fragment.setErrorText(fragment.isDayTheme, transferData.message)

            if (transferData.message?.contains("Достигнут лимит попыток") == true) {
                // With no limit value, the unblock scheduling and the timer are skipped, but the
                // error text set above stays.
                val limit = transferData.limit ?: return

                // Clears earlier pending unblock callbacks, so repeated limit responses don't pile
                // up delayed re-enables.
                fragment.unBlockHandler.removeCallbacksAndMessages(null)

                // For a limit of 60 or less, the field is re-enabled, restyled and its error
                // cleared after one second. unBlockTimer still runs for every limit.
                if(limit <= 60L) {
                    fragment.unBlockHandler.postDelayed({
                        fragment.binding?.editTextInputEmail?.isEnabled = true
                        fragment.binding?.editTextInputEmail?.setBackgroundResource(if (fragment.isDayTheme) R.drawable.edit_text_background else R.drawable.edit_text_background_dark)
                        fragment.binding?.textViewError?.text = null
                    }, 1000L)
                }

                fragment.unBlockTimer(limit)
                LogD.d("subscription", transferData.limit.toString())
            }
        }
    }
}
