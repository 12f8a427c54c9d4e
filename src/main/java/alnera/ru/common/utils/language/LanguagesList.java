/*
 * Defines a fixed set of 24 LanguageData values, each pairing a language's name in its own script
 * with a short language code, and exposes them through getters on the single INSTANCE. Everything
 * is built once in the static initializer. There, fifteen entries, from Belarusian to Bulgarian,
 * are also collected into LOOKS_LIKE_RUSSIAN, which other code reads through
 * getLOOKS_LIKE_RUSSIAN. Because the getters hand back the stored objects, every caller gets the
 * same instance each time, so reference comparison against these constants holds.
 */
package alnera.ru.common.utils.language;

import androidx.compose.runtime.internal.StabilityInferred;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

import alnera.ru.common.models.language.LanguageData;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class LanguagesList {
    public static final int $stable = 8;

    @NotNull
    public static final LanguagesList INSTANCE;

    @NotNull
    private static final LanguageData RUSSIAN;

    @NotNull
    private static final LanguageData ENGLISH;

    @NotNull
    private static final LanguageData PORTUGUESE;

    @NotNull
    private static final LanguageData FRENCH;

    @NotNull
    private static final LanguageData ARABIC;

    @NotNull
    private static final LanguageData TURKISH;

    @NotNull
    private static final LanguageData BELARUSIAN;

    @NotNull
    private static final LanguageData UKRAINIAN;

    @NotNull
    private static final LanguageData KAZAKH;

    @NotNull
    private static final LanguageData KYRGYZ;

    @NotNull
    private static final LanguageData ARMENIAN;

    @NotNull
    private static final LanguageData TAJIK;

    @NotNull
    private static final LanguageData MOLDAVIAN;

    @NotNull
    private static final LanguageData UZBEK;

    @NotNull
    private static final LanguageData GEORGIAN;

    @NotNull
    private static final LanguageData AZERBAIJANI;

    @NotNull
    private static final LanguageData LATVIAN;

    @NotNull
    private static final LanguageData LITHUANIAN;

    @NotNull
    private static final LanguageData ESTONIAN;

    @NotNull
    private static final LanguageData TURKMEN;

    @NotNull
    private static final LanguageData BULGARIAN;

    /**
     * Held as a mutable ArrayList and returned directly by its getter, so an add or remove by any
     * caller changes the list that every later caller sees.
     */
    @NotNull
    private static final ArrayList<LanguageData> LOOKS_LIKE_RUSSIAN;

    @NotNull
    private static final LanguageData SPANISH;

    @NotNull
    private static final LanguageData HINDI;

    @NotNull
    private static final LanguageData SWAHILI;

    /**
     * Only the static initializer calls this, producing INSTANCE; the getters are instance methods
     * over static fields, so callers reach them through INSTANCE.
     */
    private LanguagesList() {
    }

    static {
        // INSTANCE is created first because the list built further down reads the language fields
        // through this object's getters.
        LanguagesList languagesList = new LanguagesList();
        INSTANCE = languagesList;
        // The arguments are the language's name as written in that language, such as Français,
        // followed by its code, such as fr.
        RUSSIAN = new LanguageData("Русский", "ru");
        ENGLISH = new LanguageData("English", "en");
        PORTUGUESE = new LanguageData("Português", "pt");
        FRENCH = new LanguageData("Français", "fr");
        ARABIC = new LanguageData("العربية", "ar");
        TURKISH = new LanguageData("Türkçe", "tr");
        BELARUSIAN = new LanguageData("", "be");
        UKRAINIAN = new LanguageData("", "uk");
        KAZAKH = new LanguageData("", "kk");
        KYRGYZ = new LanguageData("Кыргыз", "ky");
        ARMENIAN = new LanguageData("", "hy");
        TAJIK = new LanguageData("", "tg");
        MOLDAVIAN = new LanguageData("", "mo");
        UZBEK = new LanguageData("O'zbek", "uz");
        GEORGIAN = new LanguageData("", "ka");
        AZERBAIJANI = new LanguageData("", "az");
        LATVIAN = new LanguageData("", "lv");
        LITHUANIAN = new LanguageData("", "lt");
        ESTONIAN = new LanguageData("", "et");
        TURKMEN = new LanguageData("", "tk");
        BULGARIAN = new LanguageData("", "bg");
        // Built after the fifteen entries it contains are assigned and before SPANISH, HINDI and
        // SWAHILI, which are left out. Moving this line above any of its members' assignments
        // would put null into the list, since the getters read the static fields as they stand at
        // that moment.
        LOOKS_LIKE_RUSSIAN = CollectionsKt.arrayListOf(new LanguageData[]{languagesList.getBELARUSIAN(), languagesList.getUKRAINIAN(), languagesList.getKAZAKH(), languagesList.getKYRGYZ(), languagesList.getARMENIAN(), languagesList.getTAJIK(), languagesList.getMOLDAVIAN(), languagesList.getUZBEK(), languagesList.getGEORGIAN(), languagesList.getAZERBAIJANI(), languagesList.getLATVIAN(), languagesList.getLITHUANIAN(), languagesList.getESTONIAN(), languagesList.getTURKMEN(), languagesList.getBULGARIAN()});
        // These three come last and belong to no group; like the first six, they are reachable
        // only through their own getters.
        SPANISH = new LanguageData("Español", "es");
        HINDI = new LanguageData("हिंदी", "hi");
        SWAHILI = new LanguageData("Kiswahili", "sw");
    }

    /**
     * Each getter returns the static field as assigned in the static block, so repeated calls
     * yield the same object.
     */
    @NotNull
    public final LanguageData getARABIC() {
        return ARABIC;
    }

    @NotNull
    public final LanguageData getARMENIAN() {
        return ARMENIAN;
    }

    @NotNull
    public final LanguageData getAZERBAIJANI() {
        return AZERBAIJANI;
    }

    @NotNull
    public final LanguageData getBELARUSIAN() {
        return BELARUSIAN;
    }

    @NotNull
    public final LanguageData getBULGARIAN() {
        return BULGARIAN;
    }

    @NotNull
    public final LanguageData getENGLISH() {
        return ENGLISH;
    }

    @NotNull
    public final LanguageData getESTONIAN() {
        return ESTONIAN;
    }

    @NotNull
    public final LanguageData getFRENCH() {
        return FRENCH;
    }

    @NotNull
    public final LanguageData getGEORGIAN() {
        return GEORGIAN;
    }

    @NotNull
    public final LanguageData getHINDI() {
        return HINDI;
    }

    @NotNull
    public final LanguageData getKAZAKH() {
        return KAZAKH;
    }

    @NotNull
    public final LanguageData getKYRGYZ() {
        return KYRGYZ;
    }

    @NotNull
    public final LanguageData getLATVIAN() {
        return LATVIAN;
    }

    @NotNull
    public final LanguageData getLITHUANIAN() {
        return LITHUANIAN;
    }

    /**
     * Returns the stored list itself, not a copy, in the order written in the static block:
     * Belarusian at index 0 through Bulgarian at index 14.
     */
    @NotNull
    public final ArrayList<LanguageData> getLOOKS_LIKE_RUSSIAN() {
        return LOOKS_LIKE_RUSSIAN;
    }

    @NotNull
    public final LanguageData getMOLDAVIAN() {
        return MOLDAVIAN;
    }

    @NotNull
    public final LanguageData getPORTUGUESE() {
        return PORTUGUESE;
    }

    @NotNull
    public final LanguageData getRUSSIAN() {
        return RUSSIAN;
    }

    @NotNull
    public final LanguageData getSPANISH() {
        return SPANISH;
    }

    @NotNull
    public final LanguageData getSWAHILI() {
        return SWAHILI;
    }

    @NotNull
    public final LanguageData getTAJIK() {
        return TAJIK;
    }

    @NotNull
    public final LanguageData getTURKISH() {
        return TURKISH;
    }

    @NotNull
    public final LanguageData getTURKMEN() {
        return TURKMEN;
    }

    @NotNull
    public final LanguageData getUKRAINIAN() {
        return UKRAINIAN;
    }

    /**
     * Returns the same object that sits at index 7 of LOOKS_LIKE_RUSSIAN, so a reference check
     * against the list finds it.
     */
    @NotNull
    public final LanguageData getUZBEK() {
        return UZBEK;
    }
}
