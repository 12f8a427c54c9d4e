/*
 * Passes menu selections to collectors through a shared flow that replays the last item, so late
 * subscribers still receive the latest destination.
 */
package alnera.ru.common.ui.navigation

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class MenuNavigationManagerATV {

    private val _menuNavigation = MutableSharedFlow<MenuItem>(replay = 1)

    val menuNavigation: SharedFlow<MenuItem> = _menuNavigation.asSharedFlow()

    fun navigateTo(menuItem: MenuItem) {
        _menuNavigation.tryEmit(menuItem)
    }
}
