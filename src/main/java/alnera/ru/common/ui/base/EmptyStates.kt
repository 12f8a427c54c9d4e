/*
 * Sealed placeholder state whose single shown case, None, is a singleton object.
 */
package alnera.ru.common.ui.base

sealed class EmptyStates : ViewModelState {
    object None : EmptyStates()
}
