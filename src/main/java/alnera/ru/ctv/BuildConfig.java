package alnera.ru.ctv;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.online.tv.kyrgyzstan";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "kopyyTV";
  public static final int VERSION_CODE = 11;
  public static final String VERSION_NAME = "1.0.9";
}
