package alnera.ru.ctv;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;

import backend.BackendServer;

/**
 * The app on a TV for the UI jobs' tests (one test class a job, as the app keeps process-wide singletons): the
 * backend stand-in, the launch from the TV launcher through the onboarding dialogs, and the start host's commands.
 */
public abstract class TvApp {
    protected static BackendServer backend;
    protected ActivityController<? extends Activity> app;

    @BeforeClass
    public static void startBackend() throws Exception {
        System.setProperty("app.qualifiers", StartTest.TV);
        backend = StartHost.startBackend(0);
        StartHost.device();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    /** Launches the app and goes through the onboarding dialogs as a person does. */
    protected void start() throws Exception {
        app = StartHost.launch();
        run("wait 8", "click skip_button", "wait 2", "click button_location_disallow", "wait 2", "click button_ok", "wait 5");
    }

    /** Installs an e-mail app on the device, which the system's chooser offers for mailto: links. */
    protected static void mailApp() {
        ResolveInfo mail = new ResolveInfo();
        mail.activityInfo = new ActivityInfo();
        mail.activityInfo.packageName = "mail.app";
        mail.activityInfo.name = "mail.app.Compose";
        mail.activityInfo.exported = true;
        ShadowPackageManager device = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        device.addResolveInfoForIntent(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")), mail);
        device.addResolveInfoForIntent(new Intent(Intent.ACTION_CHOOSER), mail);
    }

    /** The next activity that the app started with this action, or null. */
    protected static Intent started(String action) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (next != null && !action.equals(next.getAction())) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return next;
    }

    protected void run(String... lines) throws Exception {
        for (String line : lines) {
            StartHost.obey(app, line);
        }
    }

    /** The texts of the shown views with this id. */
    protected static List<String> texts(String id) throws Exception {
        List<String> texts = new ArrayList<>();
        for (View view : StartHost.views()) {
            if (id.equals(StartHost.idName(view))) {
                texts.add(((TextView) view).getText().toString());
            }
        }
        return texts;
    }
}
