/*
 * Holds a fixed catalogue of LanguageData values, each built from a display name and a two-letter
 * code such as "ru" or "en", and one grouping list, LOOKS_LIKE_RUSSIAN, made of fifteen of them.
 * The values live in static final fields and are also read through instance getters on the single
 * INSTANCE. Kotlin-style callers write LanguagesList.INSTANCE.getENGLISH(), while Java callers can
 * read LanguagesList.ENGLISH directly. Both routes give the same object.
 */
package alnera.ru.ctv.ui.languages;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

import alnera.ru.common.models.language.LanguageData;

import org.jetbrains.annotations.NotNull;

public final class LanguagesList {
    @NotNull
    public static final LanguagesList INSTANCE = new LanguagesList();
    /**
     * RUSSIAN is not part of LOOKS_LIKE_RUSSIAN; only the fifteen entries listed there belong to
     * that group.
     */
    public static final LanguageData RUSSIAN = new LanguageData("Русский", "ru");
    public static final LanguageData ENGLISH = new LanguageData("English", "en");

    public static final LanguageData PORTUGUESE = new LanguageData("Português", "pt");

    public static final LanguageData FRENCH = new LanguageData("Français", "fr");

    public static final LanguageData ARABIC = new LanguageData("العربية", "ar");

    public static final LanguageData TURKISH = new LanguageData("Türkçe", "tr");
    public static final LanguageData BELARUSIAN = new LanguageData("", "be");
    public static final LanguageData UKRAINIAN = new LanguageData("", "uk");
    public static final LanguageData KAZAKH = new LanguageData("", "kk");
    public static final LanguageData KYRGYZ = new LanguageData("Кыргызча", "ky");
    public static final LanguageData ARMENIAN = new LanguageData("", "hy");
    public static final LanguageData TAJIK = new LanguageData("", "tg");
    public static final LanguageData MOLDAVIAN = new LanguageData("", "mo");
    public static final LanguageData UZBEK = new LanguageData("O'zbek", "uz");
    public static final LanguageData GEORGIAN = new LanguageData("", "ka");

    public static final LanguageData AZERBAIJANI = new LanguageData("Azerbaijani", "az");
    public static final LanguageData LATVIAN = new LanguageData("", "lv");
    public static final LanguageData LITHUANIAN = new LanguageData("", "lt");
    public static final LanguageData ESTONIAN = new LanguageData("", "et");
    public static final LanguageData TURKMEN = new LanguageData("", "tk");
    public static final LanguageData BULGARIAN = new LanguageData("", "bg");

    /**
     * Must stay below the fifteen constants it names, because static fields initialise in textual
     * order and moving it above them would fill the list with nulls. Its getter hands out this
     * same ArrayList, so an add or remove through it changes the group for every caller.
     */
    private static final ArrayList<LanguageData> LOOKS_LIKE_RUSSIAN = CollectionsKt.arrayListOf(new LanguageData[]{BELARUSIAN, UKRAINIAN, KAZAKH, KYRGYZ,
            ARMENIAN, TAJIK, MOLDAVIAN, UZBEK, GEORGIAN, AZERBAIJANI, LATVIAN, LITHUANIAN,
            ESTONIAN, TURKMEN, BULGARIAN});

    /**
     * SPANISH, HINDI and SWAHILI are declared after the group and are not in it. To add one of
     * them, first move its declaration above LOOKS_LIKE_RUSSIAN.
     */
    public static final LanguageData SPANISH = new LanguageData("Español", "es");

    public static final LanguageData HINDI = new LanguageData("हिंदी", "hi");
    public static final LanguageData SWAHILI = new LanguageData("Kiswahili", "sw");

    /**
     * Private, so INSTANCE stays the only object of this class.
     */
    private LanguagesList() {
    }

    /**
     * Each getter returns the shared static object itself rather than a new one, so identity
     * comparison against these constants works.
     */
    @NotNull
    public final LanguageData getRUSSIAN() {
        return RUSSIAN;
    }

    @NotNull
    public final LanguageData getENGLISH() {
        return ENGLISH;
    }

    @NotNull
    public final LanguageData getPORTUGUESE() {
        return PORTUGUESE;
    }

    @NotNull
    public final LanguageData getFRENCH() {
        return FRENCH;
    }

    @NotNull
    public final LanguageData getARABIC() {
        return ARABIC;
    }

    @NotNull
    public final LanguageData getTURKISH() {
        return TURKISH;
    }

    @NotNull
    public final LanguageData getBELARUSIAN() {
        return BELARUSIAN;
    }

    @NotNull
    public final LanguageData getUKRAINIAN() {
        return UKRAINIAN;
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
    public final LanguageData getARMENIAN() {
        return ARMENIAN;
    }

    @NotNull
    public final LanguageData getTAJIK() {
        return TAJIK;
    }

    @NotNull
    public final LanguageData getMOLDAVIAN() {
        return MOLDAVIAN;
    }

    @NotNull
    public final LanguageData getUZBEK() {
        return UZBEK;
    }

    @NotNull
    public final LanguageData getGEORGIAN() {
        return GEORGIAN;
    }

    @NotNull
    public final LanguageData getAZERBAIJANI() {
        return AZERBAIJANI;
    }

    @NotNull
    public final LanguageData getLATVIAN() {
        return LATVIAN;
    }

    @NotNull
    public final LanguageData getLITHUANIAN() {
        return LITHUANIAN;
    }

    @NotNull
    public final LanguageData getESTONIAN() {
        return ESTONIAN;
    }

    @NotNull
    public final LanguageData getTURKMEN() {
        return TURKMEN;
    }

    @NotNull
    public final LanguageData getBULGARIAN() {
        return BULGARIAN;
    }

    @NotNull
    public final ArrayList<LanguageData> getLOOKS_LIKE_RUSSIAN() {
        return LOOKS_LIKE_RUSSIAN;
    }

    @NotNull
    public final LanguageData getSPANISH() {
        return SPANISH;
    }

    @NotNull
    public final LanguageData getHINDI() {
        return HINDI;
    }

    @NotNull
    public final LanguageData getSWAHILI() {
        return SWAHILI;
    }
}
