/*
 * Runs action with a side effect's content only when contentIfNotHandled yields a non-null value;
 * otherwise nothing happens.
 */
package valvovia.commonui

import alnera.ru.common.ui.base.SideEffect

class SideEffectHandler(val action: suspend (Any) -> Unit) {
    suspend operator fun invoke(sideEffect: SideEffect) {
        sideEffect.contentIfNotHandled?.let { content ->
            action(content)
        }
    }
}
