package alnera.ru.common.ui.base

/** A screen state a BaseViewModel holds. */
interface ViewModelState

/** A one-shot side effect a BaseViewModel sends to its screen. */
interface ViewModelSideEffect
