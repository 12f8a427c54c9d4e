/*
 * Loads the info banner for the repository's last banner id and turns it into onboarding dialog
 * data. Only a Data.Info result becomes DialogData.Info, and anything else becomes
 * DialogData.None.
 */
package alnera.ru.domain.usecases.onboarding

import io.reactivex.Single
import alnera.ru.domain.models.Data
import alnera.ru.domain.models.DialogData
import alnera.ru.domain.models.InfoBanner
import alnera.ru.domain.repositories.InfoBannerRepository

class InfoBannerDialogUseCase(
    private val infoBannerRepository: InfoBannerRepository,
) : BaseOnboardingUseCase() {

    /**
     * Passes the viewed banner id to the repository; OnboardingUseCase exposes this to its
     * callers.
     */
    fun bannerHasBeenViewed(id: Int) {
        infoBannerRepository.bannerHasBeenViewed(id)
    }

    override fun get(): Single<DialogData> {
        return infoBannerRepository.loadBanner(infoBannerRepository.lastBannerId).map {
            it.toInfoDialogData()
        }
    }

    private fun Data<*>.toInfoDialogData(): DialogData {
        return when (this) {
            is Data.Info<*> -> DialogData.Info(this.item as InfoBanner)
            else -> DialogData.None()
        }
    }
}
