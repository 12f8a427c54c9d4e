package alnera.ru.ctv.Constants;

/**
 * Fixed words of the statistics events and the player's quality name. autoVideoQuality is the
 * value VideoFragment compares with "auto".
 */
public final class CommonStrings {
    public static final String autoVideoQuality = "auto";
    public static final String autoQuality = "auto";
    public static final String highQuality = "high";
    public static final String lowQuality = "low";
    public static final String yesEventName = "yes";
    public static final String noEventName = "no";
    public static final String enableEventName = "enable";
    public static final String disableEventName = "disable";
    public static final String regionEventName = "region";
    public static final String regionNotSendName = "not set";
    public static final String timeEventName = "time";
    public static final String moscowTime = "moscow";
    public static final String localTime = "local";
    public static final String languageEventName = "language";
    public static final String themeEventName = "theme";
    public static final String nightTheme = "night";
    public static final String systemTheme = "system";
    public static final String platform = "platform";
    public static final String platformAndroid = "android";
    public static final String platformAndroidTv = "android tv";

    private CommonStrings() {
    }
}
