package alnera.ru.ctv.ui.dialogs.infobanner

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import androidx.fragment.app.DialogFragment
import alnera.ru.ctv.ui.math.TLoader
import alnera.ru.domain.models.InfoBanner

/**
 * The onboarding's info banner: a title, a text, an optional link button and, unless the banner
 * is non-skippable, a skip button. Closing it answers the host with the banner's id when it is
 * not to be shown again (show-once, or "do not show again" ticked), else with null.
 */
abstract class BaseInfoBannerDialog : DialogFragment() {
    fun interface InfoBannerDialogInterface {
        fun onAction(infoBannerId: Int?)
    }

    var infoBanner: InfoBanner? = null
    var checkBox: CheckBox? = null
    private var dialogInterface: InfoBannerDialogInterface? = null

    val whiteTheme: Boolean
        get() = TLoader.getTheme(context)

    fun setDialogInterface(listener: InfoBannerDialogInterface) {
        dialogInterface = listener
    }

    abstract fun getDialogLayout(): ViewGroup?

    abstract fun updateTheme()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        isCancelable = false
        return getDialogLayout()
    }

    fun getSkipButtonVisibility(): Int = if (infoBanner?.nonSkippable == 1) View.GONE else View.VISIBLE

    fun getCheckBoxVisibility(): Int = if (infoBanner?.showOnce == 1) View.GONE else View.VISIBLE

    fun getGoButtonVisibility(): Int = if (infoBanner?.url.isNullOrEmpty()) View.GONE else View.VISIBLE

    fun setupButtonText(button: Button) {
        infoBanner?.buttonText?.takeIf { it.isNotBlank() }?.let { button.text = it }
    }

    fun onGoClicked() {
        infoBanner?.url?.let { url ->
            try {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        close()
    }

    fun onSkipClicked() = close()

    private fun close() {
        val banner = infoBanner
        val viewedId = if (banner != null && (banner.showOnce == 1 || checkBox?.isChecked == true)) banner.id else null
        dialogInterface?.onAction(viewedId)
        dismissAllowingStateLoss()
    }
}
