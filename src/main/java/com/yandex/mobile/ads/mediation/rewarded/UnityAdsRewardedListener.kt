/*
 * Forwards Unity rewarded-ad callbacks to the mediation framework's rewarded listener. Show,
 * click, dismiss and leave-application events pass straight through. The two load-failure
 * callbacks are first turned into MediatedAdRequestError objects by the error factory and then
 * reported as failures to load.
 */
package com.yandex.mobile.ads.mediation.rewarded

import com.monetization.ads.mediation.base.MediatedAdRequestError
import com.monetization.ads.mediation.rewarded.MediatedRewardedAdapterListener
import com.yandex.mobile.ads.mediation.base.UnityAdsErrorFactory
import com.yandex.mobile.ads.mediation.intermediate.UnityRewardedView

public class UnityAdsRewardedListener(errorFactory: UnityAdsErrorFactory, mediatedRewardedAdapterListener: MediatedRewardedAdapterListener) : UnityRewardedView.Listener {
    private final val errorFactory: UnityAdsErrorFactory
    private final val mediatedRewardedAdapterListener: MediatedRewardedAdapterListener

    init {
        this.errorFactory = errorFactory
        this.mediatedRewardedAdapterListener = mediatedRewardedAdapterListener
    }

    override fun onRewarded() {
        // The reward is reported as null, so no reward details from Unity are passed on.
        this.mediatedRewardedAdapterListener.onRewarded(null)
    }

    override fun onRewardedAdClicked() {
        this.mediatedRewardedAdapterListener.onRewardedAdClicked()
    }

    override fun onRewardedAdDismissed() {
        this.mediatedRewardedAdapterListener.onRewardedAdDismissed()
    }

    override fun onRewardedAdLeftApplication() {
        this.mediatedRewardedAdapterListener.onRewardedAdLeftApplication()
    }

    override fun onRewardedAdShown() {
        this.mediatedRewardedAdapterListener.onRewardedAdShown()
    }

    override fun onRewardedNotReadyToLoad(placementId: String) {
        // The error is built from the placement id that was not ready.
        val mediatedAdRequestError: MediatedAdRequestError = this.errorFactory.createNotReadyError(placementId)
        this.mediatedRewardedAdapterListener.onRewardedAdFailedToLoad(mediatedAdRequestError)
    }

    override fun onRewardedUnsupportedToLoad() {
        // Unlike the not-ready case, the factory call here takes no placement id.
        val mediatedAdRequestError: MediatedAdRequestError = this.errorFactory.createNotSupportedError()
        this.mediatedRewardedAdapterListener.onRewardedAdFailedToLoad(mediatedAdRequestError)
    }
}
