/*
 * Reacts to the outcome of sending a problem report from MainActivity. onError clears the report
 * dialog's in-progress state and runs the problem-session error dialog. onSuccess records a
 * ProblemReporter event from the dialog's report source, the problem list and the activity's tv
 * mode, then runs the success dialog. In both cases the dialog runnable runs on a new thread,
 * which then waits on activity.tv_dialog_lock until notified.
 */
package alnera.ru.ctv;

import java.util.ArrayList;

import alnera.ru.ctv.Functionaly.Interfaces.SendProblemTVInterface;
import alnera.ru.ctv.Statitics.ProblemReporter;

public final class ProblemReportCallback implements SendProblemTVInterface {
    public final MainActivity activity;
    public final ArrayList problems;

    public ProblemReportCallback(MainActivity activity, ArrayList problems) {
        this.activity = activity;
        this.problems = problems;
    }

    @Override
    public void onError() {
        activity.runOnUiThread(() -> {
            MainActivity.getReportDialogOf(activity).onTransferInProgress(false);

            ( new Thread(() -> {
                MainActivity.ERROR_DIALOG_PROBLEM_SESSION.run();

                synchronized (activity.tv_dialog_lock) {
                    try {
                        // wait() releases the lock while blocked, so this thread stays parked
                        // until code elsewhere notifies on tv_dialog_lock. An interrupt is
                        // rethrown unchecked.
                        activity.tv_dialog_lock.wait();
                    } catch (InterruptedException e) {
                        throw new RuntimeException(e);
                    }
                }
            })).start();
        });
    }

    @Override
    public void onSuccess() {
        // The event is sent on the calling thread, before any hop to the UI thread.
        ProblemReporter.sendEvent(MainActivity.getReportDialogOf(activity).getReportSource(), problems, activity.tv_mode);

        activity.runOnUiThread(() -> {
            ( new Thread(() -> {
                MainActivity.SUCCESS_DIALOG_PROBLEM_SENT.run();

                synchronized (activity.tv_dialog_lock) {
                    try {
                        activity.tv_dialog_lock.wait();
                    } catch (InterruptedException e) {
                        throw new RuntimeException(e);
                    }
                }
            })).start();
        });
    }
}
