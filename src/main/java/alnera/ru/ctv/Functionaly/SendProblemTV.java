/*
 * Sends a problem report from the TV flow as an asynchronous form POST instead of an email.
 * sendReport waits for MainViewModel.loadInfo, and then sendReportWithDebug posts the comment and
 * email fields. The response is handled by a TaggedWrapper that is given this sender, so the
 * listener should be set through setSendProblemTVInterface before sendReport is called.
 */
package alnera.ru.ctv.Functionaly;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import alnera.ru.ctv.Constants.Enums.ProblemSource;
import alnera.ru.ctv.Functionaly.Interfaces.SendProblemTVInterface;
import alnera.ru.ctv.Others.UserAgent;
import alnera.ru.ctv.R;
import alnera.ru.ctv.ui.fragments.viewmodels.MainViewModel;

import valvovia.common.TaggedWrapper;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class SendProblemTV {

    /**
     * Null until setSendProblemTVInterface is called; nothing here checks it.
     */
    private SendProblemTVInterface sendProblemTVInterface;

    public SendProblemTV() {}

    // Lets the request callback reach the listener of this sender.
    public static SendProblemTVInterface getSendProblemTVInterface(SendProblemTV sendProblemTV) {
        return sendProblemTV.sendProblemTVInterface;
    }

    public void sendReport(@NonNull Context context, @Nullable String idEmailString, @NonNull String problemText,
                           @NonNull MainViewModel mainViewModel) {
        mainViewModel.loadInfo(info -> sendReportWithDebug(context, idEmailString, problemText, info));
    }

    private void sendReportWithDebug(@NonNull Context context, @Nullable String idEmailString, @NonNull String problemText, @Nullable String debugInfo) {
        final String serverURL = context.getResources().getString(R.string.report_issue_title);

        FormBody postData = new FormBody.Builder()
                .add("comment", serverURL + problemText + SendProblem.getDebugInformation(context, debugInfo, ProblemSource.PLAYER))
                .add("email", idEmailString != null ? idEmailString : "")
                .build();

        Request request = new Request.Builder()
                .header("User-Agent", UserAgent.getXLHDAgent(context))
                // The app.domain setting points the report at the backend stand-in in runs and tests.
                .url("https://" + (System.getProperty("app.domain") != null ? System.getProperty("app.domain") : "tv-service.example") + "/api/v4/feedback")
                .post(postData)
                .build();

        // A new client is built for each report.
        OkHttpClient client = new OkHttpClient.Builder().build();
        client.newCall(request).enqueue(new TaggedWrapper(this, 26));
    }

    public void setSendProblemTVInterface(SendProblemTVInterface sendProblemTVInterface) {
        this.sendProblemTVInterface = sendProblemTVInterface;
    }

}
