/*
 * Wraps a Context and, when built, switches the default JVM locale and the base context's resource
 * configuration to the language from LanguageUseCase. LanguageUseCase is fetched through a Hilt
 * entry point on the application context.
 */
package alnera.ru.ctv.ui.kit

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import dagger.hilt.android.EntryPointAccessors
import java.util.Locale
import alnera.ru.common.modules.LanguageProvider
import alnera.ru.common.usecases.language.LanguageUseCase

class NewContextWrapper(base: Context) : ContextWrapper(base) {

    private val languageUseCase: LanguageUseCase by lazy {
        val appContext = base.applicationContext
        val entryPoint = EntryPointAccessors.fromApplication(appContext, LanguageProvider::class.java)
        entryPoint.languageUseCase
    }

    init {
        // isoName becomes the language part only, with no country set.
        val locale = Locale(languageUseCase.language.isoName)
        Locale.setDefault(locale)
        val configuration = Configuration(base.resources.configuration).apply { setLocale(locale) }
        // Changes base's shared Resources in place, not just this wrapper.
        base.resources.updateConfiguration(configuration, base.resources.displayMetrics)
    }
}
