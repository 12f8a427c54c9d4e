/*
 * Lists the devices linked to an email that a subscription can be transferred from, and runs the
 * transfer for the device the user picks. newInstance stores the email and device list as
 * arguments. onCreateView loads them through getFromBundle, creates the view model and themes the
 * views, then builds a TransferAdapter each time the view model's pack list emits. Picking a
 * device opens TransferSubscriptionDialog. Its result starts a transfer through the YooMoney web
 * view service and then records the mobile priority choice. The theme is reapplied on
 * configuration changes, and teardown destroys the view model and pops the back stack.
 */
package alnera.ru.ctv.Billing.ui

import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.clearFragmentResultListener
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import alnera.ru.ctv.Fragments.BaseFragment
import alnera.ru.ctv.R
import alnera.ru.ctv.ViewModels.SubscriptionTransferViewModel
import alnera.ru.ctv.databinding.FragmentTransferSubscriptionBinding
import alnera.ru.ctv.ui.math.TLoader
import alnera.ru.domain.ManualDI
import alnera.ru.domain.models.config.PackData
import alnera.ru.domain.utils.LogD

import tv.alnera.androidbillingmodule.service.DeviceData
import tv.alnera.androidbillingmodule.service.EnumPaymentService

class TransferSubscriptionFragment : BaseFragment() {

    private var email = ""
    private var deviceList: List<DeviceData> = emptyList()
    private var binding: FragmentTransferSubscriptionBinding? = null
    private var viewModel: SubscriptionTransferViewModel? = null
    /**
     * Starts at creation time, so device clicks within 500 ms of the fragment being created are
     * ignored as well.
     */
    private var startClickTime: Long = System.currentTimeMillis()

    companion object {

        @JvmStatic
        fun newInstance(email: String, deviceList: List<DeviceData>): TransferSubscriptionFragment {
            val fragment = TransferSubscriptionFragment()
            fragment.arguments = bundleOf(
                "email" to email,
                "device_list" to deviceList
            )
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // A null from getFromBundle keeps the current value: an empty string or list the first
        // time, the earlier value on later view creations.
        email = getFromBundle(savedInstanceState, "email") ?: email
        deviceList = getFromBundle(savedInstanceState, "device_list") ?: deviceList

        LogD.d("subscription", "FragmentTransferSubscription open")

        // A new view model is created on every view creation, and init runs before packs is
        // observed.
        viewModel = ManualDI.provideSubscriptionTransferViewModel(requireContext())
        viewModel?.init()

        binding = FragmentTransferSubscriptionBinding.inflate(inflater, container, false)
        setTheme()

        binding?.buttonBack?.setOnClickListener {
            onBackClick()
        }

        val title = requireContext().getString(R.string.email_transfer_from)
        // The title resource is a format string; the email fills its placeholder.
        binding?.textViewTitle?.text = String.format( title, email )

        binding?.recyclerView?.layoutManager = LinearLayoutManager(requireContext())

        // Each emission builds a fresh adapter. The device list comes from the bundle, and the
        // packs are used only to look up pack names.
        viewModel?.packs?.observe(viewLifecycleOwner) { packList ->
            showDeviceList(packList)
        }

        return binding?.root ?: return null
    }

    override fun onDestroy() {
        viewModel?.destroy()

        // popBackStack throws IllegalStateException once the manager's state is saved, so it is
        // skipped then, and also when the fragment is detached.
        if (activity != null && !requireActivity().supportFragmentManager.isStateSaved) {
            requireActivity().supportFragmentManager.popBackStack()
        }

        super.onDestroy()
    }

    private fun onBackClick() {
        requireActivity().supportFragmentManager.popBackStack()
    }

    private fun setTheme() {
        val theme = TLoader.getTheme(context)
        // Passing true recycles the views already shown, so they are rebound and pick up the new
        // theme colours.
        binding?.recyclerView?.let {
            it.swapAdapter(it.adapter, true)
        }
        // TLoader.getTheme returning true selects the light colour set, false the dark one.
        binding?.let {
            binding?.root?.setBackgroundResource(if (theme) R.color.colorLightGray000 else R.color.colorDarkGray000)
            binding?.toolbar?.setBackgroundResource(if (theme) R.color.colorLightGray000 else R.color.colorDarkGray000)
            binding?.textViewTitle?.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    if (theme) R.color.colorLightGray600 else R.color.colorDarkGray500
                )
            )
            binding?.textViewDescription?.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    if (theme) R.color.colorLightGray400 else R.color.colorDarkGray400
                )
            )
            binding?.buttonBack?.setImageResource(if (theme) R.drawable.selector_ic_back else R.drawable.selector_ic_back_dark)
            binding?.buttonBack?.setBackgroundResource(if (theme) R.color.colorLightGray000 else R.color.colorDarkGray000)
        }
    }

    private fun showDeviceList(packList: List<PackData>?) {
        // The click callback keeps the pack list from this emission, so a later emission must
        // rebuild the adapter to refresh the lookups.
        val adapter = TransferAdapter {
            onDeviceSelected(packList, it)
        }
        adapter.deviceList = deviceList
        binding?.recyclerView?.adapter = adapter
    }

    private fun onDeviceSelected(packList: List<PackData>?, deviceData: DeviceData) {

        // Clicks less than 500 ms after the previous accepted one are dropped, so a double tap
        // opens only one dialog.
        if (System.currentTimeMillis() - startClickTime < 500) return
        startClickTime = System.currentTimeMillis()

        val dialog = TransferSubscriptionDialog.newInstance(deviceData.name)

        // The result listener is registered in a later main-looper message rather than inline,
        // ahead of the dialog's add transaction.
        val handler = Handler(Looper.getMainLooper())
        handler.post {
            bindResultListener(dialog, deviceData, packList)
        }
        requireActivity().supportFragmentManager.beginTransaction().add(dialog, null).commitAllowingStateLoss()
    }

    private fun bindResultListener(dialog: TransferSubscriptionDialog, deviceData: DeviceData, packs: List<PackData>?) {
        // The listener removes itself after the first result, so one dialog answers one transfer.
        // A missing mobile priority flag counts as false.
        dialog.setFragmentResultListener("transfer_subscription_request_key") { requestKey: String, bundle: Bundle ->
            val mobilePriority = bundle.getBoolean("mobile_priority_bundle_key", false)
            // transferSubscription decides whether and when the trailing lambda runs; only that
            // lambda applies the priority choice.
            viewModel?.transferSubscription(EnumPaymentService.yooMoneyWebView, deviceData.packId, getPackName(packs, deviceData), deviceData.deviceId, email) {
                applyMobilePriority(mobilePriority)
            }
            dialog.clearFragmentResultListener("transfer_subscription_request_key")
        }
    }

    private fun getPackName(packList: List<PackData>?, deviceData: DeviceData): String? {
        // Returns null when packList is null or no pack has a matching packId. viewModel!! throws
        // if the view model is null when a match is found.
        return packList?.find {
            it.packId == deviceData.packId
        }?.getName(viewModel!!.isRussianLanguage())
    }

    private fun applyMobilePriority(mobilePriority: Boolean) {
        // The pop waits until the fragment is resumed, while both priority calls below run at
        // once, in this order.
        lifecycleScope.launchWhenResumed {
            requireActivity().supportFragmentManager.popBackStack()
        }
        viewModel?.setMobilePriorityBeforeSub()
        viewModel?.setMobilePriority(mobilePriority)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Re-themes the existing views on configuration change, since the views are not recreated
        // here.
        setTheme()
    }
}
