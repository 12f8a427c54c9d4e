/*
 * Static helpers for device and platform checks, connectivity, unit and date conversion, analytics
 * bucketing, e-mail validation, channel classification and remote-control digits. Methods are
 * independent except for a few links: isCastAllow builds on isRunOnTV, which reads the name
 * produced by UserAgent.getDeviceName, and isWebViewAvailable reads the webviewAvailable cache
 * that isWebViewAvailableNotCache writes. Several checks swallow exceptions and report false
 * rather than failing.
 */
package alnera.ru.ctv.Others;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.webkit.WebSettings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import alnera.ru.common.models.enums.UserGender;
import alnera.ru.ctv.R;
import alnera.ru.ctv.Values.Values;
import alnera.ru.domain.ManualDI;
import alnera.ru.domain.models.playlist.ChannelData;
import alnera.ru.domain.usecases.MuteUseCase;
import alnera.ru.domain.utils.player.LogicSelectionPlayer;

import tv.alnera.vitrinaevents.TechAnalytics;

public class Utils {
    @SuppressLint("StaticFieldLeak")
    public static final String VITRINA_OWNER = "vitrina";
    /**
     * Index matches digit, from KEYCODE_0 at 0 through KEYCODE_9 at 9, which
     * keyCodeToNumberOfButton relies on.
     */
    static final int[] array = {KeyEvent.KEYCODE_0, KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_2,
            KeyEvent.KEYCODE_3, KeyEvent.KEYCODE_4, KeyEvent.KEYCODE_5,
            KeyEvent.KEYCODE_6, KeyEvent.KEYCODE_7, KeyEvent.KEYCODE_8,
            KeyEvent.KEYCODE_9};
    private static final String EPG_TIME_START_FROM_BACKEND = "yyyy-MM-dd HH:mm:ss";
    private static final String EPG_TIME_START_FOR_STATISTICS = "dd.MM.yy, HH.mm";
    private static String HUAWEI = "huawei";
    private static String HONOR = "honor";
    /**
     * Null until the first WebView probe; afterwards holds the latest probe result for the whole
     * process.
     */
    private static Boolean webviewAvailable;

    public static boolean checkBrowser(@NonNull Context context) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse("https://www.google.ru"));
        PackageManager packageManager = context.getPackageManager();
        // From API 23 MATCH_ALL includes handlers that are not defaults; a hit needs an exported
        // activity with a non-null targetActivity, and a throw on one entry is logged and skipped.
        int intentFlags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PackageManager.MATCH_ALL : 0;
        List<ResolveInfo> list = packageManager.queryIntentActivities(i, intentFlags);
        for (int j = 0; j < list.size(); j++) {
            try {
                if ((list.get(j).activityInfo.exported) && (list.get(j).activityInfo.targetActivity != null)) {
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public static boolean checkInternetConnection(Context context) { // Метод для проверки подключения к сети Интернет
        if (context == null) {
            return false;
        }

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // From API 23 only the active network counts, and only if it has Wi-Fi, cellular or
        // Ethernet transport; older versions use the legacy NetworkInfo connected state.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Network nw = cm.getActiveNetwork();
            if (nw == null) return false;
            NetworkCapabilities actNw = cm.getNetworkCapabilities(nw);
            return actNw != null && (actNw.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || actNw.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) || actNw.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
            );
        } else {
            return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
        }
    }

    public static String convertDateTime(String stringDate) {
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern(EPG_TIME_START_FROM_BACKEND);
        DateTimeFormatter formatter1 = DateTimeFormatter.ofPattern(EPG_TIME_START_FOR_STATISTICS);
        // Input must match the backend pattern exactly or parse throws DateTimeParseException,
        // which is not caught here; the output drops seconds, shortens the year to two digits and
        // uses dots.
        LocalDateTime date = LocalDateTime.parse(stringDate, formatter);

        return date.format(formatter1);
    }

    public static int dpToPx(@NonNull Context context, int dp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Rounds to nearest: at density 1.5, 3 dp is 4.5 and becomes 5 px, whereas pxFromDp
        // truncates it to 4.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics));
    }

    public static boolean getAvailableApps(@NonNull Context context, Intent intent) {
        PackageManager packageManager = context.getPackageManager();
        // Flags 0 keeps default matching; the result is true as soon as any resolving activity is
        // exported, and a throw on one entry is logged and skipped.
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent, 0);

        for (int i = 0; i < list.size(); i++) {
            try {
                if (list.get(i).activityInfo.exported) {
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    @NonNull
    public static String getDeviceModel(@NonNull Context context) {
        String manufacturer = Build.BRAND;
        int apiVersion = Build.VERSION.SDK_INT;
        String deviceNameLocal = Build.MODEL;
        // Like UserAgent.getThisDeviceName but without a brand prefix: with brand Abc and
        // DEVICE_NAME "Abc Tv Box" the result is "Tv Box"; below API 25 or on a throw it is the
        // model title-cased word by word.
        try {
            if (apiVersion >= 25) {
                String deviceName = Settings.Global.getString(context.getContentResolver(), Settings.Global.DEVICE_NAME);
                deviceName = deviceName.toLowerCase().replace(manufacturer.toLowerCase(), "");
                deviceNameLocal = deviceName;
            }
        } catch (Exception ignored) {
        }
        StringBuilder result = new StringBuilder();
        String[] array = deviceNameLocal.toLowerCase().split(" ");
        for (String part : array) {
            if (part.length() > 0) {
                result.append(part.substring(0, 1).toUpperCase());
                result.append(part.substring(1));
                result.append(" ");
            }
        }
        return result.toString().trim();
    }

    public static DisplayMetrics getDisplayMetrics(@NonNull Context context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // API 30+ reads real metrics from the context's display, throwing if it has none; older
        // versions cast the context to Activity, so another context type throws, and use
        // getMetrics, which excludes some system decorations.
        if (Build.VERSION.SDK_INT >= 30) {
            Objects.requireNonNull(context.getDisplay()).getRealMetrics(displayMetrics);
        } else {
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        }

        return displayMetrics;
    }

    @NonNull
    public static String getResultAge(int age) {
        // Upper bounds are exclusive: 24 gives "18 to 24" and 25 gives "25 to 34"; negative ages
        // fall into "under 18".
        if (age < 18) {
            return "under 18";
        } else if (age < 25) {
            return "18 to 24";
        } else if (age < 35) {
            return "25 to 34";
        } else if (age < 45) {
            return "35 to 44";
        } else if (age < 55) {
            return "45 to 54";
        } else if (age < 65) {
            return "55 to 64";
        } else {
            return "65 and older";
        }
    }

    @NonNull
    public static String getResultGender(@NonNull UserGender gender) {
        // Any value other than MALE maps to "female".
        if (gender == UserGender.MALE) {
            return "male";
        } else {
            return "female";
        }
    }

    public static boolean isCastAllow(@Nullable Context context) {
        // False on null or TV; on API 30 exactly only tablets qualify, and every other version
        // allows casting.
        if (context == null || isRunOnTV(context)) {
            return false;
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.R) {
            return context.getResources().getBoolean(R.bool.is_tablet);
        } else {
            return true;
        }
    }

    public static boolean isCorrectMail(@NonNull String mail) {
        String regex = "[a-zA-Z0-9\\.\\_\\-]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z][a-zA-Z\\-]{0,25})";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(mail);
        return matcher.matches() && !mail.contains("..") && !mail.contains(".@");
    }

    public static boolean isFederalChannel(@NonNull Context context, @NonNull ChannelData channel) {
        try {
            // A new MuteUseCase is built per call; true needs a foreign player, sound not muted,
            // Vitrina analytics active, a Vitrina channel and a passing install-date check against
            // the install time in seconds. Any exception gives false.
            MuteUseCase muteUseCase = new MuteUseCase(ManualDI.provideMuteRepository(context));
            if (channel.getForeignPlayer() != null && !muteUseCase.isMuted()) {
                final long sessionInstallTs = ManualDI.provideInstallTsInSeconds(context);
                if (TechAnalytics.isVitrinaActivate() && channel.isVitrina() &&
                        LogicSelectionPlayer.checkDataInstallVitrinaPlayer(channel.getForeignPlayer().getValidFrom(), sessionInstallTs)) {
                    return true;
                }
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    public static boolean isPipAvailable(@NonNull Context context) {
        String deviceName = Build.MANUFACTURER.toLowerCase(Locale.ROOT);
        // Exact match of the lowercased manufacturer against HUAWEI and HONOR, so only those two
        // names disable picture-in-picture.
        return !deviceName.equals(HUAWEI) && !deviceName.equals(HONOR);
    }

    public static boolean isRunOnTV(@NonNull Context context) { // Метод для проверки, запущено ли приложение на ТВ-приставке или телевизоре
        try {
            UiModeManager uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
            String deviceName = Uri.decode(UserAgent.getDeviceName(context));

            // Any entry of LIME_BOX_NAME_LIST found inside the decoded device name marks a TV;
            // otherwise the UI mode decides, and any exception gives false.
            for (String element : Values.LIME_BOX_NAME_LIST) {
                if (deviceName.contains(element)) {
                    return true;
                }
            }

            return Values.LIME_BOX_NAME_LIST.contains(deviceName) || uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;
        } catch (Exception ignored) {
            return false;
        }
    }

    public static boolean isTablet(@NonNull Context context) {
        return context.getResources().getBoolean(R.bool.is_tablet);
    }

    public static boolean isVitrinaOwner(ChannelData channel) {
        try {
            // Exact, case-sensitive match; a null owner throws and is reported as false.
            return channel.getOwner().equals(VITRINA_OWNER);
        } catch (Exception e) {
            return false;
        }
    }

    @Deprecated
    public static boolean isVpnActive(@NonNull Context context) {
        int sdkVersion = Build.VERSION.SDK_INT;
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // From API 23 only the active network is checked; older versions report a VPN found on any
        // network.
        if (sdkVersion >= Build.VERSION_CODES.M) {
            Network network = connectivityManager.getActiveNetwork();
            NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);
            return capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
        } else {
            for (Network networks : connectivityManager.getAllNetworks()) {
                if (connectivityManager.getNetworkCapabilities(networks).hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                    return true;
                }
            }

            return false;
        }
    }

    public static boolean isWebViewAvailable(@NonNull Context context) {
        // Probes only while the cache is null; later calls reuse the cached result.
        if (webviewAvailable != null) return webviewAvailable;
        return isWebViewAvailableNotCache(context);
    }

    public static boolean isWebViewAvailableNotCache(@NonNull Context context) {
        try {
            // The return value is ignored; only whether getDefaultUserAgent throws matters, and
            // the outcome overwrites the cache on every call.
            WebSettings.getDefaultUserAgent(context);
            webviewAvailable = true;
        } catch (Exception e) {
            webviewAvailable = false;
        }
        return webviewAvailable;
    }

    public static int keyCodeToNumberOfButton(@NonNull Integer keyCode) {
        // KEYCODE_5 returns 5; any non-digit key code returns -1.
        for (int i = 0; i < array.length; i++) {
            if (array[i] == keyCode) return i;
        }

        return -1;
    }

    public static int pxFromDp(Context context, final int dp) {
        // Truncates toward zero: at density 1.5, 3 dp gives 4 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }
}
