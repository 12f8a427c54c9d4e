/*
 * Collects a plain-text debug report about the app, device, user settings, current channel and
 * stream, and delivers it through an email chooser. sendReport asks MainViewModel.loadInfo for
 * stream info, then sendReportWithDebug puts a title string and the id in front of
 * getDebugInformation's text and hands the result to sendEmail. getDebugInformation is public and
 * SendProblemTV also uses it for its form body. All labels come from one shared EnglishDictionary
 * instance.
 */
package alnera.ru.ctv.Functionaly;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import java.util.Calendar;

import alnera.ru.ctv.Constants.Enums.ProblemSource;
import alnera.ru.ctv.Others.NetworkManager;
import alnera.ru.ctv.Others.UserAgent;
import alnera.ru.ctv.Others.Utils;
import alnera.ru.ctv.R;
import alnera.ru.ctv.ui.debug.DebugDictionary;
import alnera.ru.ctv.ui.debug.DebugInfo;
import alnera.ru.ctv.ui.debug.EnglishDictionary;
import alnera.ru.ctv.ui.fragments.viewmodels.MainViewModel;
import alnera.ru.data.presets.PresetsRepositoryImpl;
import alnera.ru.domain.ManualDI;
import alnera.ru.domain.PresetsRepository;

public class SendProblem {

    /**
     * Shared by every static method here; supplies each field label, the on/off words and the
     * screen names used in the report.
     */
    private static final DebugDictionary debugDictionary = new EnglishDictionary();

    /**
     * Builds the report as label: value lines joined by \n. Version, device, date, ids, settings
     * and connection type always appear; the screen, the stream details taken from url, the DRM
     * status and the last player error appear only when available. For example, with a null url
     * and a null screen, the Screen, IP, server, operator and location lines are all omitted.
     */
    public static String getDebugInformation(@NonNull Context context, @Nullable String url, @Nullable ProblemSource screen) {
        final PresetsRepository repository = PresetsRepositoryImpl.getInstance(context);
        StringBuilder stringBuilder = new StringBuilder();
        final String newLine = "\n";

        stringBuilder
                .append(debugDictionary.getAppVersion())
                .append(": 11 (1.0.9)")
                .append(newLine);

        stringBuilder
                .append(debugDictionary.getDevice())
                .append(": ")
                .append(Utils.getDeviceModel(context))
                .append(" ")
                .append("(Android ")
                .append(Build.VERSION.RELEASE)
                .append(")")
                .append(newLine);

        stringBuilder
                .append(debugDictionary.getDateOnDevice())
                .append(": ")
                .append(Calendar.getInstance().getTime())
                .append(newLine);

        stringBuilder
                .append(debugDictionary.getAppId())
                .append(": ")
                .append("com.online.tv.kyrgyzstan")
                .append(newLine);

        stringBuilder
                .append(debugDictionary.getProfileId())
                .append(": ")
                .append(repository.getAppmetricaDeviceId())
                .append(newLine);

        stringBuilder
                .append(debugDictionary.getInstaller())
                .append(": ")
                .append(context.getPackageManager().getInstallerPackageName("com.online.tv.kyrgyzstan"))
                .append(newLine);

        if (screen != null) {
            stringBuilder
                    .append(debugDictionary.getScreen())
                    .append(": ")
                    .append(getScreenName(screen))
                    .append(newLine);
        }

        stringBuilder
                .append(debugDictionary.getChannel())
                .append(": ")
                .append(repository.getLastChannelForDebugInfo())
                .append(newLine);

        stringBuilder
                .append(debugDictionary.getForeign())
                .append(": ")
                .append(repository.getLastChannelIsForeign())
                .append(newLine);

        stringBuilder
                .append(debugDictionary.getChannelQuality())
                .append(": ")
                .append(repository.getLastPlayerQuality())
                .append(newLine);

        stringBuilder
                .append(debugDictionary.getTime())
                .append(": ")
                .append(repository.getMoscowFlag() ? debugDictionary.getTimeCapital() : debugDictionary.getTimeLocal())
                .append(newLine);

        stringBuilder
                .append(debugDictionary.getRegion())
                .append(": ")
                .append(repository.getRegionName())
                .append(newLine);

        stringBuilder
                .append(debugDictionary.getDataSaver())
                .append(": ")
                .append(repository.getMobilePriority() ? debugDictionary.getOn() : debugDictionary.getOff())
                .append(newLine);

        stringBuilder
                .append(debugDictionary.getSleepTimer())
                .append(": ")
                .append(repository.getTimerFlag()
                        ? debugDictionary.getOn() + "; " + repository.getTimerTime()
                        : debugDictionary.getOff())
                .append(newLine);

        stringBuilder
                .append(debugDictionary.getTimezone())
                .append(": ")
                .append(repository.getUserTimeZone())
                .append(newLine);

        stringBuilder
                .append(debugDictionary.getSubscription())
                .append(": ")
                .append(repository.getSubscriptionName())
                .append(newLine);

        stringBuilder
                .append(debugDictionary.getConnectionType())
                .append(": ")
                .append(NetworkManager.Companion.getType(context).getString())
                .append(newLine);

        // All four network lines come from one DebugInfo built from the url, so they are skipped
        // together when loadInfo supplies no url.
        if (url != null) {
            DebugInfo debugInfo = new DebugInfo(url);
            stringBuilder
                    .append(debugDictionary.getIp())
                    .append(": ")
                    .append(debugInfo.getIP())
                    .append(newLine);

            stringBuilder
                    .append(debugDictionary.getServerName())
                    .append(": ")
                    .append(debugInfo.getServerNameWithTime())
                    .append(newLine);

            stringBuilder
                    .append(debugDictionary.getTelecomOperator())
                    .append(": ")
                    .append(debugInfo.getServiceProvider())
                    .append(newLine);

            stringBuilder
                    .append(debugDictionary.getLocation())
                    .append(": ")
                    .append(debugInfo.getLocation())
                    .append(newLine);
        }

        // The DRM status line depends on a recorded last channel; when there is none, the line is
        // left out.
        if (repository.getLastChannelForDebugInfo() != null) {
            stringBuilder
                    .append(debugDictionary.getStrm())
                    .append(": ")
                    .append(repository.getLastChannelDrmStatus())
                    .append(newLine);
        }

        stringBuilder
                .append(debugDictionary.getUserAgent())
                .append(": ")
                .append("\n");
        // The user agent sits on its own line after the label and is the same value that
        // SendProblemTV sends as its User-Agent header.
        stringBuilder.append(UserAgent.getXLHDAgent(context)).append(newLine);

        final String lastError = PresetsRepositoryImpl.getInstance(context).getLastPlayerError();
        // The player error comes last and has no trailing newline, so the text ends on that line
        // when it is present.
        if (lastError != null) {
            stringBuilder
                    .append(debugDictionary.getPlayerError())
                    .append(": ")
                    .append(lastError);
        }

        return stringBuilder.toString();
    }

    /**
     * Maps each ProblemSource constant to its dictionary label; the switch expression has no
     * default, so it must list every constant to compile.
     */
    private static String getScreenName(@NonNull ProblemSource problemSource) {
        return switch (problemSource) {
            case PLAYER -> debugDictionary.getSourcePlayer();
            case SIDE_BAR -> debugDictionary.getSourceSideBar();
            case CHANNEL_LIST -> debugDictionary.getSourceChannelList();
            case PLAYLIST_ERROR -> debugDictionary.getSourceError();
        };
    }

    private static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm != null && cm.getActiveNetworkInfo() != null;
    }

    @UiThread
    private static void sendEmail(Context context, String text) {
        try {
            String debugEmail = context.getResources().getString(R.string.debug_email);

            String nowChannel = ManualDI.providePresetsRepository(context).getLastChannelForDebugInfo();

            Intent intent = new Intent(Intent.ACTION_SENDTO);
            intent.setData(Uri.parse("mailto:"));
            intent.putExtra(Intent.EXTRA_SUBJECT,
                    context.getResources().getString(R.string.debug_problem_name)
                            + " "
                            + context.getResources().getString(R.string.debug_problem_name_app)
                            + (nowChannel != null ? " " + nowChannel : ""));
            intent.putExtra(Intent.EXTRA_TEXT, text);
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{debugEmail});
            final Intent chooser = Intent.createChooser(intent, context.getString(R.string.write_dev_title));
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The chooser is started only when it resolves and Utils.getAvailableApps also accepts
            // the mail intent; otherwise a long toast is shown instead.
            if (chooser.resolveActivity(context.getPackageManager()) != null &&
                    Utils.getAvailableApps(context, intent))
                context.startActivity(chooser);
            else
                Toast.makeText(context, R.string.no_mail_client_title, Toast.LENGTH_LONG).show();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * The email is composed inside the loadInfo callback, so it is sent whenever MainViewModel
     * delivers the info string, and that string becomes the url for the network lines.
     */
    public static void sendReport(
                        @NonNull Context context,
                        @Nullable String idEmailString,
                        @NonNull MainViewModel mainViewModel,
                        @NonNull ProblemSource problemSource) {
        mainViewModel.loadInfo(info -> sendReportWithDebug(context, idEmailString, info, problemSource));
    }

    private static void sendReportWithDebug(@NonNull Context context, @Nullable String idEmailString,
                                            @Nullable String url, @NonNull ProblemSource problemSource) {
        final String serverURL = context.getResources().getString(R.string.report_issue_title);
        String debugInfo = url;
        // The body is the report-title resource, then the id string and a newline, then the debug
        // text, e.g. title + 12345 + \n + the report lines.
        sendEmail(context, serverURL + idEmailString + "\n" + getDebugInformation(context, debugInfo, problemSource));
    }
}
