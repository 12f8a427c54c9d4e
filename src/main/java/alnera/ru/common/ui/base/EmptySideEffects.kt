/*
 * Sealed side-effect type that declares no effects of its own, for view models that have none.
 */
package alnera.ru.common.ui.base

sealed class EmptySideEffects : ViewModelSideEffect
