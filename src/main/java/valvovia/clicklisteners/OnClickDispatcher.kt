/*
 * Routes a view click to one of sixteen handlers, selected by the integer kind fixed at
 * construction, after casting target and argument to the types that branch expects. Most branches
 * forward straight to a handler, passing the clicked view along. Kind 4 runs inline: it ignores
 * repeated taps, reads and stores the entered email, validates it, and on success swaps the email
 * screen for the purchase screen.
 */
package valvovia.clicklisteners

import android.app.AlertDialog
import android.app.Dialog
import android.view.View
import android.widget.CheckBox

import com.google.android.material.snackbar.Snackbar
import com.inmobi.media.N7
import com.inmobi.media.m7
import com.ironsource.uh
import com.my.target.common.menu.MenuAction
import com.my.target.g_2
import com.my.target.l8
import com.my.target.mb
import com.my.target.o8
import com.smaato.sdk.core.mvvm.model.imagead.ImageAdContentView
import com.yandex.mobile.ads.impl.fy
import com.yandex.mobile.ads.impl.ka
import com.yandex.mobile.ads.impl.wb1
import com.yandex.mobile.ads.impl.y_2

import kotlin.jvm.internal.Ref
import kotlin.text.trim

import alnera.ru.ctv.Adapters.PurchaseAdapter
import alnera.ru.ctv.Billing.ui.BuySubscriptionFragment
import alnera.ru.ctv.Billing.ui.EmailTransferSubscriptionFragment
import alnera.ru.ctv.Dialogs.DialogUpdate
import alnera.ru.ctv.Dialogs.Interfaces.DialogUpdateInterface
import alnera.ru.ctv.Others.Utils
import alnera.ru.ctv.R
import alnera.ru.ctv.ui.dialogs.DialogRegion
import alnera.ru.ctv.ui.fragments.epg.model.ChannelModel
import alnera.ru.ctv.ui.fragments.epg.views.channels.EpgChannelsViewHolder
import alnera.ru.domain.models.config.PackData

import tv.alnera.androidbillingmodule.service.SkuDetailData

/**
 * Click listener that forwards the click to one of several handlers, chosen by [kind],
 * passing along [target] and [argument].
 */
class OnClickDispatcher(
    val target: Any?,
    val argument: Any?,
    val kind: Int
) : View.OnClickListener {
    /**
     * Each branch casts without checking, so a kind paired with a target or argument of another
     * type throws ClassCastException here instead of inside the handler.
     */
    override fun onClick(view: View) {
        when (kind) {
            0 -> PurchaseAdapter.onPurchaseClick(target as PurchaseAdapter, argument as SkuDetailData, view)
            1 -> EpgChannelsViewHolder.onLogoClick(target as ChannelModel, argument as EpgChannelsViewHolder, view)
            2 -> ImageAdContentView.b(target as ImageAdContentView, argument as View.OnClickListener, view)
            3 -> BuySubscriptionFragment.onNextClick(target as BuySubscriptionFragment, argument as PackData, view)
            4 -> {
                val emailFragment = target as EmailTransferSubscriptionFragment

                // Ignore repeated taps within 500 ms
                if (System.currentTimeMillis() - emailFragment.startClickTime >= 500) {
                    // The stamp moves only on accepted taps, so ignored taps do not extend the
                    // window: with startClickTime 1000, a tap at 1400 (gap 400) is dropped, and a
                    // tap at 1500 (gap 500) passes and sets the stamp to 1500.
                    emailFragment.startClickTime = System.currentTimeMillis()

                    // If binding or the field is null, the safe-call chain yields null, and
                    // toString turns that into the text "null", which is then stored and validated
                    // like typed input.
                    val email = emailFragment.binding?.editTextInputEmail?.text.toString().trim()
                    (argument as Ref.ObjectRef<String?>).element = email

                    // The Ref is written before validation, so whoever shares that holder sees the
                    // entered text even when it is rejected.
                    if (Utils.isCorrectMail(email)) {
                        emailFragment.binding?.progressBarLoader?.visibility = View.VISIBLE
                        emailFragment.removeErrorText(emailFragment.isDayTheme)
                        // element was assigned the non-null trimmed string just above, so the !!
                        // does not throw at this point.
                        emailFragment.viewModel?.setSubscriptionEmail(argument.element!!)

                        // The next screen is built before any back-stack change and receives
                        // mobilePriority and whereUserDid from the email fragment.
                        val fragment = BuySubscriptionFragment.newInstance(
                            emailFragment.mobilePriority,
                            emailFragment.whereUserDid
                        )

                        // Popping the current entry before adding the new one replaces the email
                        // screen on the back stack instead of stacking the purchase screen above
                        // it.
                        if (emailFragment.getActivity() != null) {
                            emailFragment.requireActivity().supportFragmentManager.popBackStack()
                        }
                        val activity = emailFragment.getActivity()
                        if (activity != null) {
                            activity.supportFragmentManager
                                .beginTransaction()
                                ?.replace(R.id.fragment_container, fragment)
                                ?.addToBackStack(null)
                                ?.commitAllowingStateLoss()
                        }
                    } else {
                        // On an invalid address the loader stays hidden and the back stack is
                        // untouched; only the themed error text changes.
                        emailFragment.setErrorText(emailFragment.isDayTheme, emailFragment.getString(R.string.incorrect_email))
                    }
                }
            }
            5 -> DialogUpdate.onUpdateClicked(target as DialogUpdateInterface, argument as AlertDialog, view)
            // Kinds 6 to 8 call method a on the target itself, while the other forwarding branches
            // pass the target as the first parameter.
            6 -> (target as g_2).a(argument as MenuAction, view)
            7 -> (target as mb).a(argument as l8, view)
            8 -> (target as o8).a(argument as l8, view)
            9 -> ka.b(target as ka, argument as fy.a_2, view)
            10 -> wb1.b(target as wb1, argument as CheckBox, view)
            11 -> y_2.b(target as y_2, argument as fy.c_2, view)
            12 -> N7.a(target as N7, argument as m7, view)
            13 -> DialogRegion.acceptRegionAndDismiss(
                target as DialogRegion,
                argument as Dialog,
                view
            )
            // Kinds 15 and above, and negative kinds, fall through to the last branch.
            14 -> Snackbar.a(target as Snackbar, argument as View.OnClickListener, view)
            else -> uh.b(target as uh, argument as uh.b_2, view)
        }
    }
}
