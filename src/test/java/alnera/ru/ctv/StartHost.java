package alnera.ru.ctv;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.InputDevice;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowUIModeManager;
import org.robolectric.shadows.ShadowViewRootImpl;
import org.robolectric.shadows.ShadowWindowManagerGlobal;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import com.google.gson.Gson;

import backend.BackendServer;

/**
 * The start host (not a test): starts the backend stand-in, launches MainActivity from its launcher intent and obeys
 * the commands read from standard input (GUIDE.md, "Start"). Run by build/start.sh with JUnitCore; the system
 * property app.qualifiers (Robolectric's resource qualifiers) makes the device a TV when it holds "television".
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class StartHost {
    private static BackendServer backend;
    private static int port;
    /** The activity launched last. */
    static ActivityController<? extends Activity> launched;

    static boolean isTv() {
        return System.getProperty("app.qualifiers", "").contains("television");
    }

    /**
     * Starts the stand-in before the application is made, and points the app's domain and the JVM's trust at it. The
     * device, like every device, has an ANDROID_ID; on a TV its UI mode service reports a television.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        backend = startBackend(0);
        device();
    }

    /**
     * What the device holds before the application starts: its ANDROID_ID and, on a TV, the UI mode and windows out of
     * touch mode (a remote, no touch screen).
     */
    static void device() {
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "5a1e7c0de0d1ce00");
        if (isTv()) {
            ReflectionHelpers.setStaticField(ShadowUIModeManager.class, "sharedCurrentModeType", Configuration.UI_MODE_TYPE_TELEVISION);
            ReflectionHelpers.callStaticMethod(ShadowWindowManagerGlobal.class, "setInTouchMode", ClassParameter.from(boolean.class, false));
        }
    }

    /** Also for the tests: starts the stand-in on the port (0: any) and points the JVM's trust and app.domain at it. */
    public static BackendServer startBackend(int port) throws Exception {
        BackendServer server = BackendServer.start(port);
        System.setProperty("javax.net.ssl.trustStore", server.trustStorePath());
        System.setProperty("javax.net.ssl.trustStorePassword", server.trustStorePassword());
        System.setProperty("app.domain", server.domain());
        return server;
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    /**
     * Launches the activity that the launcher intent names (a TV's launcher: the leanback one), as a launcher starts
     * the app, on a device of the qualifiers in app.qualifiers, which is on Wi-Fi.
     */
    static ActivityController<? extends Activity> launch() throws Exception {
        RuntimeEnvironment.setQualifiers(System.getProperty("app.qualifiers", ""));
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager network = context.getSystemService(ConnectivityManager.class);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(), wifi);
        Intent intent = isTv() ? context.getPackageManager().getLeanbackLaunchIntentForPackage(context.getPackageName()) : null;
        intent = intent != null ? intent : context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        launched = Robolectric.buildActivity(type, intent).setup();
        return launched;
    }

    /** Runs the main looper and lets background threads work, in steps of 100 ms of real and looper time. */
    static void waitFor(double seconds) throws InterruptedException {
        for (long step = 0; step < Math.max(1, Math.round(seconds * 10)); step++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** The shown window roots (activity, dialogs, popups), topmost last. */
    @SuppressWarnings("unchecked")
    static List<View> roots() throws Exception {
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        Field views = global.getDeclaredField("mViews");
        views.setAccessible(true);
        List<View> shown = new ArrayList<>();
        for (View root : new ArrayList<>((List<View>) views.get(global.getMethod("getInstance").invoke(null)))) {
            if (root.isShown()) {
                shown.add(root);
            }
        }
        return shown;
    }

    /** All shown views under the roots, in drawing order. */
    static List<View> views() throws Exception {
        List<View> all = new ArrayList<>();
        for (View root : roots()) {
            collect(root, all);
        }
        return all;
    }

    private static void collect(View view, List<View> all) {
        if (!view.isShown()) {
            return;
        }
        all.add(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), all);
            }
        }
    }

    static String idName(View view) {
        try {
            return view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return "";
        }
    }

    /** The topmost shown view whose id name or text is the given one, or null. */
    static View find(String idOrText) throws Exception {
        View found = null;
        for (View view : views()) {
            boolean byText = view instanceof TextView && idOrText.contentEquals(((TextView) view).getText());
            if (idOrText.equals(idName(view)) || byText) {
                found = view;
            }
        }
        return found;
    }

    /** The view itself or its nearest clickable ancestor, as a touch would reach it. */
    static View clickable(View view, boolean longClick) {
        View target = view;
        while (!(longClick ? target.isLongClickable() : target.isClickable()) && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        return (longClick ? target.isLongClickable() : target.isClickable()) ? target : view;
    }

    /**
     * A tap on the view: a text field takes the focus, an item of a list is clicked as the list does on a tap, else the
     * nearest clickable view.
     */
    static void click(View view) {
        if (view instanceof EditText && view.requestFocus()) {
            return;
        }
        for (View item = view; !item.isClickable() && item.getParent() instanceof View; item = (View) item.getParent()) {
            if (item.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) item.getParent();
                int position = list.getPositionForView(item);
                list.performItemClick(item, position, list.getItemIdAtPosition(position));
                return;
            }
        }
        clickable(view, false).performClick();
    }

    /**
     * A key press (down and up) into the topmost window, as the device's input does: through its ViewRootImpl, so the
     * activity or dialog, the focused view and then focus navigation get it.
     */
    static void key(int code) throws Exception {
        List<View> roots = roots();
        View top = roots.get(roots.size() - 1);
        for (View root : roots) {
            if (root.hasWindowFocus() != (root == top)) {
                ((ShadowViewRootImpl) Shadow.extract(root.getViewRootImpl())).callWindowFocusChanged(root == top);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            top.getViewRootImpl().dispatchInputEvent(new KeyEvent(now, now, action, code, 0, 0,
                    KeyCharacterMap.VIRTUAL_KEYBOARD, 0, 0, InputDevice.SOURCE_KEYBOARD | InputDevice.SOURCE_DPAD));
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static String describe(View view) {
        StringBuilder line = new StringBuilder(view.getClass().getSimpleName());
        String id = idName(view);
        if (!id.isEmpty()) {
            line.append(" #").append(id);
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText().toString().replace("\n", "\\n")).append('"');
        }
        if (view.isFocused()) {
            line.append(" focused");
        }
        if (view.isSelected()) {
            line.append(" selected");
        }
        if (view instanceof Checkable && ((Checkable) view).isChecked()) {
            line.append(" checked");
        }
        return line.toString();
    }

    static void shot(String file) throws Exception {
        List<View> roots = roots();
        View root = roots.get(0);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (View view : roots) {
            int[] at = new int[2];
            view.getLocationOnScreen(at);
            canvas.save();
            canvas.translate(at[0], at[1]);
            view.draw(canvas);
            canvas.restore();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Hands the running activity a VIEW intent for the link, as the system does for a single-task activity whose
     * filter takes it: paused, onNewIntent, resumed.
     */
    static void view(ActivityController<? extends Activity> controller, String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addCategory(Intent.CATEGORY_BROWSABLE)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ResolveInfo target = controller.get().getPackageManager().resolveActivity(intent, 0);
        if (target == null || !target.activityInfo.name.equals(controller.get().getClass().getName())) {
            System.out.println("no activity of the app takes " + uri);
            return;
        }
        controller.pause().newIntent(intent).resume();
    }

    /** Stops the stand-in, or starts it again on the port that it had, as a network that goes and comes back. */
    static void backend(String arg) throws Exception {
        if (arg.equals("stop")) {
            port = backend.port();
            backend.stop();
        } else if (arg.equals("start")) {
            backend = BackendServer.start(port);
        } else if (arg.equals("calls")) {
            // What the stand-in received so far, counted by path (the own metrica's events by their name).
            Map<String, Integer> counts = new TreeMap<>();
            for (backend.Call call : backend.requests()) {
                String name = "";
                if (call.path.startsWith("/internal/api/v1/event") && call.body.startsWith("{")) {
                    name = " " + new Gson().fromJson(call.body, Map.class).get("event_name");
                }
                counts.merge(call.method + " " + call.path + name, 1, Integer::sum);
            }
            counts.forEach((call, count) -> System.out.println(call + " x" + count));
        } else {
            System.out.println("backend stop|start|calls");
        }
    }

    /**
     * Answers the app's last permission request (allow or deny), as the system's permission dialog does: the grant, then
     * the result to the activity.
     */
    static void permission(ActivityController<? extends Activity> controller, String answer) {
        ShadowActivity.PermissionsRequest request = shadowOf(controller.get()).getLastRequestedPermission();
        if (request == null) {
            System.out.println("no permission request");
            return;
        }
        boolean allow = answer.equals("allow");
        if (allow) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        }
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        controller.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    /** Turns a VPN on or off on the device's active network; the system's connectivity broadcast tells the app. */
    static void vpn(String arg) {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = context.getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        if (arg.equals("on")) {
            shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_VPN);
        }
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /** Leaves the activity, unless it has already finished, as the user leaves the app. */
    static void close(ActivityController<? extends Activity> controller) {
        if (!controller.get().isDestroyed()) {
            controller.pause().stop().destroy();
        }
    }

    /** Obeys one command (launch: leaves the app and launches it again); returns false on quit. */
    static boolean obey(ActivityController<? extends Activity> controller, String line) throws Exception {
        String[] parts = line.trim().split("\\s+", 2);
        String arg = parts.length > 1 ? parts[1] : "";
        switch (parts[0]) {
            case "key": {
                key(KeyEvent.keyCodeFromString("KEYCODE_" + arg.toUpperCase()));
                break;
            }
            case "click":
            case "longclick": {
                View view = find(arg);
                if (view == null) {
                    System.out.println("no view " + arg);
                } else if (parts[0].equals("click")) {
                    click(view);
                } else {
                    clickable(view, true).performLongClick();
                }
                break;
            }
            case "type": {
                View focused = null;
                for (View root : roots()) {
                    focused = root.findFocus() != null ? root.findFocus() : focused;
                }
                if (focused instanceof EditText) {
                    ((EditText) focused).getText().append(arg);
                } else {
                    System.out.println("no text field focused");
                }
                break;
            }
            case "wait":
                waitFor(Double.parseDouble(arg));
                return true;
            case "screen":
                for (View view : views()) {
                    System.out.println(describe(view));
                }
                break;
            case "shot":
                shot(arg);
                break;
            case "view":
                view(controller, arg);
                break;
            case "launch":
                close(controller);
                launch();
                break;
            case "backend":
                backend(arg);
                break;
            case "vpn":
                vpn(arg);
                break;
            case "permission":
                permission(controller, arg);
                break;
            case "player":
                System.out.println(PlayerDevice.state(controller.get()));
                break;
            case "quit":
                return false;
            default:
                if (!parts[0].isEmpty()) {
                    System.out.println("unknown command " + parts[0]);
                }
        }
        shadowOf(Looper.getMainLooper()).idle();
        return true;
    }

    @Test
    public void run() throws Exception {
        PlayerDevice.setUp();
        System.out.println("started " + launch().get().getClass().getName() + " against " + backend.domain());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            try {
                if (!obey(launched, line)) {
                    break;
                }
            } catch (Exception e) {
                System.out.println("failed: " + line + ": " + e);
            }
            System.out.flush();
        }
        close(launched);
    }
}
