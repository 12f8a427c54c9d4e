/*
 * Binds a list of DeviceData into rows, each showing a device name and a transfer button that
 * hands that device to listener. Text and button colours follow the light or dark choice from
 * TLoader.getTheme. The first row ever bound asks for focus once, giving key navigation a starting
 * point. Assigning deviceList does not notify the adapter, so the caller must call a notify method
 * afterwards.
 */
package alnera.ru.ctv.Billing.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import alnera.ru.ctv.R
import alnera.ru.ctv.databinding.ItemTransferSubscriptionBinding
import alnera.ru.ctv.ui.math.TLoader
import tv.alnera.androidbillingmodule.service.DeviceData

class TransferAdapter(val listener: (DeviceData) -> Unit) : RecyclerView.Adapter<TransferAdapter.TransferHolder>() {

    /**
     * Set on the first bind and never reset, so rebinding or a new list does not move focus again.
     */
    private var isFirstFocusRequested = false

    var deviceList: List<DeviceData> = emptyList()

    override fun getItemCount() = deviceList.size

    override fun onBindViewHolder(holder: TransferHolder, position: Int) {
        if (!isFirstFocusRequested) {
            isFirstFocusRequested = true
            holder.binding.root.requestFocus()
        }

        val isWhite = TLoader.getTheme(holder.binding.root.context)

        holder.binding.textViewDeviceName.text = deviceList[position].name
        holder.binding.textViewDeviceName.setTextColor(
            ContextCompat.getColor(
                holder.binding.root.context,
                if (isWhite) R.color.colorLightGray600 else R.color.colorDarkGray500
            )
        )
        holder.binding.buttonTransfer.setOnClickListener {
            // Looks up deviceList at click time, using the position captured when the row was
            // bound.
            listener(deviceList[position])
        }
        holder.binding.buttonTransfer.setBackgroundResource(if(isWhite) R.drawable.bg_selector_dialog_button_tv else R.drawable.bg_selector_dialog_button_tv_dark)
        holder.binding.buttonTransfer.setTextColor(
            ContextCompat.getColorStateList(
                holder.binding.root.context,
                if (isWhite) R.color.button_dialog_text_accent_color_selector else R.color.button_dialog_text_accent_color_selector_dark
            )
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TransferHolder {
        return TransferHolder(
            ItemTransferSubscriptionBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    class TransferHolder(val binding: ItemTransferSubscriptionBinding) : RecyclerView.ViewHolder(binding.root)
}
