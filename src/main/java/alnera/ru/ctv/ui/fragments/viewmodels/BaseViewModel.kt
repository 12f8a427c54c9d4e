/*
 * Shared base for view models that holds one CompositeDisposable and passes the adaptive-theme
 * check on to the presets repository.
 */
package alnera.ru.ctv.ui.fragments.viewmodels

import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import alnera.ru.domain.PresetsRepository

abstract class BaseViewModel(
        private val presetsRepository : PresetsRepository) : ViewModel() {

    val compositeDisposable = CompositeDisposable()

    fun disposeAll () {
        // clear() disposes the held subscriptions but leaves the container usable for new ones,
        // unlike dispose().
        compositeDisposable.clear()
    }

    fun isAdaptiveTheme(adaptive: Boolean) : Boolean {
        return presetsRepository.isAdaptiveTheme(adaptive)
    }
}
