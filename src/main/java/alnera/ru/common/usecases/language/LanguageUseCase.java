/*
 * Passes language reads and writes straight through to LanguageRepository. The list of languages
 * it reads also decides whether more than one language can be chosen.
 */
package alnera.ru.common.usecases.language;

import java.util.List;

import alnera.ru.common.models.language.LanguageData;
import alnera.ru.common.repositories.language.LanguageRepository;

import org.jetbrains.annotations.NotNull;

/**
 * The app's language: the one chosen in settings, sent as lang with the config, playlist and EPG
 * requests.
 */
public class LanguageUseCase {
    /**
     * Set once in the constructor; every method reads through it, so nothing is cached here.
     */
    @NotNull
    private final LanguageRepository languageRepository;

    public LanguageUseCase(@NotNull LanguageRepository languageRepository) {
        this.languageRepository = languageRepository;
    }

    @NotNull
    public LanguageData getLanguage() {
        return languageRepository.getLanguage();
    }

    public void setLanguage(@NotNull LanguageData languageData) {
        languageRepository.setLanguage(languageData);
    }

    @NotNull
    public List<LanguageData> getAllLanguages() {
        return languageRepository.getLanguages();
    }

    public boolean isMultiLanguageSupported() {
        // True only with two or more languages; an empty or one-entry list gives false. The list
        // is read again from the repository on each call.
        return languageRepository.getLanguages().size() > 1;
    }
}
