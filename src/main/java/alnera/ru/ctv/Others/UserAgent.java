/*
 * Assembles identification strings from fixed app constants, Build fields, system settings and the
 * TV-mode flag from ManualDI. getXLHDAgent and getKidsXLHDAgent only route into getBaseUserAgent,
 * which writes a JSON-shaped object by plain concatenation; getDevInfo instead gives a
 * colon-separated summary that embeds the agent returned by ManualDI.provideXLHDAgent. Device
 * names are title-cased by getThisDeviceName and URL-encoded by getDeviceName.
 */
package alnera.ru.ctv.Others;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.net.URLEncoder;
import java.util.Locale;

import alnera.ru.domain.ManualDI;
import alnera.ru.domain.ProfileType;

public class UserAgent { // Класс предоставляет желаемую строку для User-Agent, включающая в себя данные об устройстве, а также версию приложения

    public static String getKidsXLHDAgent(final Context context) {
        return getBaseUserAgent(context, ProfileType.KIDS);
    }

    public static String getBaseUserAgent(final Context context, final ProfileType profileType) {
        final String versionName = getVersionName();
        final int versionCode = getVersionCode();
        final String applicationId = getPackageName();
        final int sdk = getBuildVersion();
        final String deviceFullName = getDeviceName(context);
        final String deviceId = getDeviceId(context);

        // All values, numbers included, are written as quoted strings; is_huawei becomes "1" or
        // "0" and platform becomes "android.tv" in TV mode. Only the device name is URL-encoded,
        // so its spaces and quotes are escaped before insertion.
        return "{" + "\"platform\":" + "\"" + (ManualDI.provideTvMode(context) ? "android.tv" : "android") + "\"," +
                "\"app\":" + "\"" + applicationId + "\"," +
                "\"version_name\":" + "\"" + versionName + "\"," +
                "\"version_code\":" + "\"" + versionCode + "\"," +
                "\"sdk\":" + "\"" + sdk + "\"," +
                "\"name\":" + "\"" + deviceFullName + "\"," +
                 "\"device_id\":" + "\"" + deviceId + "\"," +
                "\"is_huawei\":" + "\"" + isHuaweiDevice() + "\"}";
    }

    public static String getXLHDAgent(final Context context) {
        return getBaseUserAgent(context, ProfileType.DEFAULT);
    }

    public static String getXLHDAgent(final Context context, final ProfileType profileType) {
        return getBaseUserAgent(context, profileType);
    }

    private static int getBuildVersion() {
        // Any exception while reading SDK_INT yields 0 instead of propagating.
        try {
            return Build.VERSION.SDK_INT;
        } catch (Exception e) {
            return 0;
        }
    }

    public static String getDevInfo(Context context) {
        // Any failure, including one from ManualDI.provideXLHDAgent, yields a fixed error marker;
        // both results begin and end with a space for embedding in other text.
        try {
            StringBuilder sb = new StringBuilder();
            sb.append(" {os:").append(System.getProperty("os.version"));
            sb.append(":sdk:").append(Build.VERSION.SDK);
            sb.append(":device:").append(Build.DEVICE);
            sb.append(":model:").append(Build.MODEL);
            sb.append(":product:").append(Build.PRODUCT);
            sb.append(":vc:").append(getVersionCode());
            sb.append(":vn:").append(getVersionName());
            sb.append(":").append(getFlavorName());
            sb.append(":X-LHD-Agent: ").append(ManualDI.provideXLHDAgent(context)).append("} ");
            return sb.toString();
        } catch (Exception e) {
            return " {error:error_dev_info} ";
        }
    }

    public static String getDeviceName(Context context) {
        String deviceName = getThisDeviceName(context);
        // Single-argument URLEncoder.encode uses the platform default charset; spaces become +, so
        // "Abc Tv Box" is returned as "Abc+Tv+Box".
        return URLEncoder.encode(deviceName);
    }

    @SuppressLint("HardwareIds")
    public static String getDeviceId(final Context context) {
        try {
            return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception ignored) {
            return "device_id_null";
        }
    }

    private static String getFlavorName() {
        return "kopyyTV";
    }

    public static String getPackageName() {
        return "com.online.tv.kyrgyzstan";
    }

    public static String getThisDeviceName(Context context) {
        String brand = Build.BRAND;
        int apiVersion = Build.VERSION.SDK_INT;
        // Fallback used below API 25 or when reading DEVICE_NAME throws: lowercase brand, a plus
        // sign and the model, e.g. brand Abc and model Box1 give "abc+Box1", later title-cased as
        // one word to "Abc+box1".
        String deviceNameLocal = brand.toLowerCase() + "+" + Build.MODEL;
        try {
            if (apiVersion >= 25) {
                // With brand Abc and DEVICE_NAME "Abc Tv Box", removing the brand leaves " tv box"
                // and the name becomes "abc  tv box"; the split below drops the empty piece,
                // giving "Abc Tv Box". A null DEVICE_NAME throws here and keeps the fallback.
                String value = Settings.Global.getString(context.getContentResolver(), Settings.Global.DEVICE_NAME).toLowerCase().replace(brand.toLowerCase(), "");
                deviceNameLocal = brand.toLowerCase() + " " + value;
            }
        } catch (Exception e) { }
        final StringBuilder result = new StringBuilder();
        final String[] array = deviceNameLocal.toLowerCase().split(" ");
        for (final String part : array) {
            if (part.length() > 0) {
                result.append(part.substring(0, 1).toUpperCase());
                result.append(part.substring(1));
                result.append(" ");
            }
        }
        return result.toString().trim();
    }

    public static int getVersionCode() {
        return 11;
    }

    public static String getVersionName() {
        return "1.0.9";
    }

    private static byte isHuaweiDevice() {
        final String manufacturer = Build.MANUFACTURER;
        // Locale.ROOT keeps the lowercasing independent of the device language; a byte 1 or 0 is
        // returned so it prints as a digit in the agent.
        return (byte) (manufacturer.toLowerCase(Locale.ROOT).contains("huawei") ? 1 : 0);
    }
}
