package alnera.ru.common.modules

import alnera.ru.common.usecases.language.LanguageUseCase
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/** Hands the language use case to code that Hilt does not inject (the context wrapper, ManualDI). */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface LanguageProvider {
    val languageUseCase: LanguageUseCase
}
