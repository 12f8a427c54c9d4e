package alnera.ru.ctv.ui.player.controls

import android.view.ViewGroup
import alnera.ru.common.usecases.epg.CurrentEpgUseCase
import alnera.ru.domain.ProfileType

object PlayerControlsFactory {
    @JvmStatic
    fun create(
        container: ViewGroup,
        currentEpgUseCase: CurrentEpgUseCase,
        isTVFullMode: Boolean,
        profileType: ProfileType,
        isFullMobileMode: Boolean,
        isRtl: Boolean,
        isLocked: Boolean,
        isPauseClicked: Boolean,
    ): PlayerControls {
        // Any profile other than DEFAULT gets the kids controls, whatever the TV or mobile flags
        // say. The TV flag is checked before the mobile one, and only the TV variant receives
        // isRtl.
        return if (profileType == ProfileType.DEFAULT) {
            if (isTVFullMode) {
                TVPlayerControls(container, currentEpgUseCase, isRtl, isLocked, isPauseClicked)
            } else {
                if (isFullMobileMode) {
                    MobilePlayerControls(container, currentEpgUseCase, isLocked, isPauseClicked)
                } else {
                    MiniMobilePlayerControls(container, currentEpgUseCase, isLocked, isPauseClicked)
                }
            }
        } else {
            KidsMobilePlayerControls(container, currentEpgUseCase, isLocked, isPauseClicked)
        }
    }
}
