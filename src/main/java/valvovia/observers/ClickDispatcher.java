/*
 * Serves as one View.OnClickListener class for many click targets. The int given at construction
 * picks a branch in onClick, which casts the stored target to the type that branch expects and
 * passes it, usually with the clicked view, to a static handler. Two branches do their own work on
 * input holders: one empties a text field and the other toggles password masking. Codes 0 to 28
 * each have a branch, and any other value falls to the last one. A target of the wrong type for
 * its code throws ClassCastException when the click arrives.
 */
package valvovia.observers;

import android.app.AlertDialog;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.applovin.mediation.nativeAds.MaxNativeAd;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.smaato.sdk.core.mvvm.view.SmaatoSdkViewDelegate;
import com.smaato.sdk.interstitial.view.InterstitialAdActivity;
import com.smaato.sdk.nativead.view.NativeAdRendererImpl;
import com.smaato.sdk.nativead.view.RendererHelper;
import com.yandex.div.core.view2.errors.ErrorView;
import com.yandex.div.internal.widget.menu.OverflowMenuWrapper;

import alnera.ru.ctv.Billing.ui.BuySubscriptionFragment;
import alnera.ru.ctv.Billing.ui.EmailTransferSubscriptionFragment;
import alnera.ru.ctv.Billing.ui.GeneratingSubscriptionQrFragment;
import alnera.ru.ctv.Billing.ui.TransferSubscriptionFragment;
import alnera.ru.ctv.Dialogs.DialogUpdate;
import alnera.ru.ctv.Menu.MenuClass;
import alnera.ru.ctv.Others.SearchComponent;
import alnera.ru.ctv.ui.fragments.EpgFragment;
import alnera.ru.ctv.ui.fragments.epg.EpgChannelsFragment;
import alnera.ru.ctv.ui.fragments.epg.views.epg.EpgViewHolder;
import alnera.ru.ctv.ui.fragments.sidebar.SidebarFragment;
import alnera.ru.ctv.ui.viewholders.ChannelsViewHolder;

import valvovia.input.ActionTarget;
import valvovia.input.PasswordInputHolder;
import valvovia.input.SearchInputHolder;

import ru.alnera.ads.slots.MainAdsManager;
import ru.alnera.ads.slots.exitroll.ExitRollManager;
import ru.alnera.ads.slots.pauseroll.PauseRollManager;
import ru.alnera.ads.slots.postroll.PostRollManager;

import tv.alnera.androidbillingmodule.service.strategy.yoomoney.yoomoneyWebView.ui.YooMoneyWebView;
import tv.alnera.androidbillingmodule.service.strategy.yoomoney.yoomoneyWebView.ui.YooMoneyWebViewFragment;

public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Set once in the constructor; it decides both how target is cast and which handler runs.
     */
    public final int switching_field;
    /**
     * Receiver of the click, whose runtime type must match the chosen branch, for example an
     * EpgFragment for code 0.
     */
    public final Object target;

    public ClickDispatcher(Object obj, int i) {
        this.switching_field = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.switching_field) {
            case 0:
                // Most handlers take the target first and the view second, and live on the
                // target's own class.
                EpgFragment.onCloseButtonClick$lambda$3((EpgFragment) this.target, view);
                return;
            case 1:
                {
                    // Clears the entered text.
                    SearchInputHolder holder = (SearchInputHolder) this.target;
                    EditText editText = holder.editText;
                    // A holder without an edit text does nothing, and refreshState is skipped as
                    // well.
                    if (editText != null) {
                        Editable text = editText.getText();
                        if (text != null) {
                            text.clear();
                        }
                        // Runs for any non-null field, even when getText gave null and nothing was
                        // cleared.
                        holder.refreshState();
                    }
                    return;
                }
            case 2:
                ((ActionTarget) this.target).performAction();
                return;
            case 3:
                {
                    // Toggles password masking while keeping the cursor position.
                    PasswordInputHolder holder = (PasswordInputHolder) this.target;
                    TextView editText = holder.editText;
                    if (editText != null) {
                        int selectionEnd = editText.getSelectionEnd();
                        TextView current = holder.editText;
                        // Text that is masked becomes plain, and any other state, including no
                        // transformation, becomes masked.
                        if (current != null && current.getTransformationMethod() instanceof PasswordTransformationMethod) {
                            holder.editText.setTransformationMethod(null);
                        } else {
                            holder.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        }
                        // getSelectionEnd gives -1 when there is no selection, and that value is
                        // not passed to setSelection.
                        if (selectionEnd >= 0) {
                            holder.editText.setSelection(selectionEnd);
                        }
                        // Runs only after the masking and the cursor are both settled.
                        holder.refreshState();
                    }
                    return;
                }
            case 4:
                EpgChannelsFragment.onToolbarInit$lambda$1((EpgChannelsFragment) this.target, view);
                return;
            case 5:
                YooMoneyWebView.initNavigation$lambda$0((YooMoneyWebView) this.target, view);
                return;
            case 6:
                YooMoneyWebViewFragment.initToolbar$lambda$3((YooMoneyWebViewFragment) this.target, view);
                return;
            case 7:
                InterstitialAdActivity.h((InterstitialAdActivity) this.target, view);
                return;
            case 8:
                OverflowMenuWrapper.a((OverflowMenuWrapper) this.target, view);
                return;
            case 9:
                EpgViewHolder.openChannelOnClick$lambda$0((EpgViewHolder) this.target, view);
                return;
            case 10:
                ErrorView.a((ErrorView) this.target, view);
                return;
            case 11:
                BuySubscriptionFragment.initActions$lambda$1((BuySubscriptionFragment) this.target, view);
                return;
            case 12:
                EmailTransferSubscriptionFragment.onButtonClick((EmailTransferSubscriptionFragment) this.target, view);
                return;
            case 13:
                GeneratingSubscriptionQrFragment.onClickListener$lambda$0((GeneratingSubscriptionQrFragment) this.target, view);
                return;
            case 14:
                TransferSubscriptionFragment.initActions$lambda$1((TransferSubscriptionFragment) this.target, view);
                return;
            case 15:
                // Here the target is the EditText itself rather than a fragment.
                SidebarFragment.enableSearchText$lambda$12((EditText) this.target, view);
                return;
            case 16:
                // Here the target is an AlertDialog rather than the class that owns the handler.
                DialogUpdate.updateDialog$lambda$13((AlertDialog) this.target, view);
                return;
            case 17:
                MainAdsManager.disableAdsButton$lambda$11((MainAdsManager) this.target, view);
                return;
            case 18:
                SmaatoSdkViewDelegate.b((SmaatoSdkViewDelegate) this.target, view);
                return;
            case 19:
                MaterialDatePicker.b((MaterialDatePicker) this.target, view);
                return;
            case 20:
                NativeAdRendererImpl.b((NativeAdRendererImpl) this.target, view);
                return;
            case 21:
                // The argument order is reversed here: the view comes first and the target is a
                // Runnable.
                RendererHelper.b(view, (Runnable) this.target);
                return;
            case 22:
                MenuClass.sendSideBarEmail$lambda$2((MenuClass) this.target, view);
                return;
            case 23:
                // The target is a MaxNativeAd, handed to a static method on MaxNativeAdView.
                MaxNativeAdView.b((MaxNativeAd) this.target, view);
                return;
            case 24:
                ExitRollManager.handleClick((ExitRollManager) this.target, view);
                return;
            case 25:
                SearchComponent.expandSearchWidth$lambda$0((SearchComponent) this.target, view);
                return;
            case 26:
                ChannelsViewHolder.configureListeners$lambda$0((ChannelsViewHolder) this.target, view);
                return;
            case 27:
                PauseRollManager.handleDisableAdsClick((PauseRollManager) this.target, view);
                return;
            case 28:
                PostRollManager.handleDisableAdsClick((PostRollManager) this.target, view);
                return;
            default:
                ((com.my.target.d_2) this.target).a(view);
                return;
        }
    }
}
