/*
 * Drives the app's side-menu actions. These are an info dialog, a star-rating flow, the settings
 * screen, sharing, problem reports and opening a channel link. One instance keeps the context,
 * activity and view model it was built with, and stores the last dialog it opened in currentDialog
 * so closeDialog and isCurrentDialogAppInfo can act on it; the dismiss listeners clear that field.
 * The rating flow starts in showFromMenuEstimate, which records the picked star count in
 * default_estimate. On send, grades above 3 are reported and then the store page opens; lower
 * grades open a second dialog for an optional email and text. Both routes end in sendEstimate.
 */
package alnera.ru.ctv.Menu;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.Patterns;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import alnera.ru.ctv.Constants.Enums.ProblemSource;
import alnera.ru.ctv.Constants.Enums.SideBarEvent;
import alnera.ru.ctv.Constants.Enums.SideBarSource;
import alnera.ru.ctv.Functionaly.SendProblem;
import alnera.ru.ctv.Others.SimpleDialog;
import alnera.ru.ctv.Others.UserAgent;
import alnera.ru.ctv.Others.Utils;
import alnera.ru.ctv.Others.ViewExtKt;
import alnera.ru.ctv.Others.WebViewDialog;
import alnera.ru.ctv.R;
import alnera.ru.ctv.Statitics.ApplicationStatisticsReporter;
import alnera.ru.ctv.ui.fragments.SettingsFragment;
import alnera.ru.ctv.ui.fragments.viewmodels.MainViewModel;
import alnera.ru.domain.ManualDI;
import alnera.ru.domain.rating.RatingRepository;

public class MenuClass {
    private final MainViewModel mainViewModel;
    private Activity activity;
    private Context context;
    /**
     * Star grade picked in the rating dialog, from 1 to 5. It starts at 5 because all five stars
     * are drawn lit when the dialog opens, and it is set back to 5 at the end of each send.
     */
    private int default_estimate = 5;

    /**
     * Created lazily on the first orientation change with 3 spans; after that only its orientation
     * is switched.
     */
    private GridLayoutManager gridLayoutManager;

    /**
     * The dialog most recently opened by a show method, or null once a dismiss listener has
     * cleared it; read by closeDialog and isCurrentDialogAppInfo.
     */
    private Dialog currentDialog;

    public MenuClass(@NonNull Context context, @NonNull Activity activity, @NonNull MainViewModel viewModel) {
        this.context = context;
        this.activity = activity;
        this.mainViewModel = viewModel;
    }

    /**
     * Dismissing fires the dialog's own dismiss listener, which is what resets currentDialog; with
     * no dialog showing this does nothing.
     */
    public void closeDialog() {
        if (currentDialog != null && currentDialog.isShowing()) {
            currentDialog.dismiss();
        }
    }

    /**
     * The info dialog built by showFromMenuCtvInfo is an AppInfoDialog, so this is true while that
     * dialog is on screen.
     */
    public boolean isCurrentDialogAppInfo() {
        return currentDialog != null && currentDialog.isShowing() && currentDialog instanceof AppInfoDialog;
    }

    /**
     * Portrait scrolls horizontally, and every other orientation value, including undefined, falls
     * to vertical. For example, ORIENTATION_LANDSCAPE gives RecyclerView.VERTICAL. The context
     * argument is used only when the manager is first created.
     */
    public void onConfigurationChanged(int orientation, Context context) {
        if (gridLayoutManager == null) {
            gridLayoutManager = new GridLayoutManager(context, 3);
        }

        switch (orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                gridLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
                break;
            default:
                gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
                break;
        }
    }

    /**
     * Opens the channel link and prefers a dedicated app over a browser. It first collects the
     * packages that handle any web URL, then counts the handlers of the channel URL that are
     * outside that set.
     */
    public void openTelegram() {
        ApplicationStatisticsReporter.sendSideBarEvent(
                SideBarEvent.TELEGRAM,
                SideBarSource.ICON,
                Utils.isRunOnTV(context),
                UserAgent.getVersionName()
        );
        final String telegramUrl = "https://t.me/examplechannel";
        // Packages able to open a generic https link; this set tells browsers apart from apps that
        // register for the channel link specifically.
        final Set<String> browserPackages = new HashSet<>();

        {
            // A bare https URI is enough to match browser activities, because they register for
            // the scheme rather than for a particular host.
            final Intent launchIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://"));
            final PackageManager packageManager = context.getPackageManager();
            final List<ResolveInfo> resolvedList = packageManager.queryIntentActivities(launchIntent, 0);
            for (ResolveInfo info : resolvedList) {
                String packageName = info.activityInfo.packageName;
                if (packageName != null) {
                    browserPackages.add(packageName);
                }
            }
        }

        Intent launchIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(telegramUrl));
        final List<ResolveInfo> resolvedList = context.getPackageManager().queryIntentActivities(
                launchIntent, 0
        );
        // Target the app directly only when exactly one candidate package remains
        int appActivities = 0;
        if (!resolvedList.isEmpty()) {
            for (ResolveInfo info : resolvedList) {
                String packageName = info.activityInfo.packageName;
                if (packageName != null && !browserPackages.contains(packageName)) {
                    appActivities++;
                    // Each non-browser match overwrites the package, so with several matches the
                    // last one is set until the check below clears it.
                    launchIntent.setPackage(info.activityInfo.packageName);
                }
            }
        }
        // With zero or several non-browser handlers the package is cleared, so the system picks
        // the handler; for example, two matching apps leave the choice to the system instead of
        // the last one found.
        if (appActivities != 1) {
            launchIntent.setPackage(null);
        }
        // This call is not wrapped in a try block, so an ActivityNotFoundException propagates to
        // the caller if nothing can view the URL.
        context.startActivity(launchIntent);
    }

    /**
     * Hands the report to SendProblem together with the view model. channelUrl may be null, and
     * the info dialog passes an empty string with the side-bar source.
     */
    public void sendEmail(@Nullable String channelUrl, @NonNull ProblemSource source) {
        SendProblem.sendReport(context, channelUrl, mainViewModel, source);
    }

    //CTV_INFO DIALOG
    public void showFromMenuCtvInfo(boolean isLightTheme) {
        // TV builds get focus-driven underlines and focus-aware button colours instead of
        // permanent underlines.
        boolean isTv = Utils.isRunOnTV(context);

        TextView privacyPolicy, termsOfUse;

        final AppInfoDialog ctvInfoDialog = new AppInfoDialog(context);
        // Recorded before show so closeDialog can reach it; the dismiss listener set further down
        // clears it again.
        currentDialog = ctvInfoDialog;
        // Must come before setContentView, because Android rejects window-feature requests once
        // content has been set.
        ctvInfoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (isLightTheme) {
            ctvInfoDialog.setContentView(R.layout.dialog_ctv_info);
        } else {
            ctvInfoDialog.setContentView(R.layout.dialog_ctv_info_longnight);
        }

        // The label resource is followed by the version name and the version code in brackets,
        // e.g. name 2.5 with code 120 gives the label then "2.5 (120)".
        TextView versionTextView = ctvInfoDialog.findViewById(R.id.versionText);
        versionTextView.setText(
                context.getString(R.string.version_app)
                        + " "
                        + UserAgent.getVersionName()
                        + " ("
                        + UserAgent.getVersionCode()
                        + ")"
        );
        Button ctvInfoButtonOk = ctvInfoDialog.findViewById(R.id.buttonCtvInfo);
        // Picks one of three backgrounds: TV light, TV dark, or a single non-TV selector used for
        // both themes.
        int resId;
        if (isTv) {
            if (isLightTheme) {
                resId = R.drawable.bg_selector_dialog_info_tv;
            } else {
                resId = R.drawable.bg_selector_dialog_info_tv_dark;
            }
        } else {
            resId = R.drawable.bg_selector_dialog_info;
        }

        ctvInfoButtonOk.setBackground(
                context.getResources().getDrawable(resId)
        );

        // Only TV gets a colour state list, so the text colour can follow the button's focus
        // state.
        if (isTv) {
            ctvInfoButtonOk.setTextColor(
                    context.getResources().getColorStateList(R.color.button_dialog_text_color_selector)
            );
        }

        // OK only dismisses the dialog, which then runs the dismiss listener set below.
        ctvInfoButtonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ctvInfoDialog.dismiss();
            }
        });

        privacyPolicy = ctvInfoDialog.findViewById(R.id.privacy_policy_text_view);
        termsOfUse = ctvInfoDialog.findViewById(R.id.terms_of_use_text_view);
        final TextView emailTextView = ctvInfoDialog.findViewById(R.id.mail_text_view);

        emailTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendEmail("", ProblemSource.SIDE_BAR);
            }
        });

        // On touch devices all three links are underlined once and stay that way. Each text is
        // rewrapped as a SpannableString so the underline can span its full length, e.g. 0 to 12
        // for a 12-character link.
        if (!isTv) {
            SpannableString content;

            content = new SpannableString(privacyPolicy.getText().toString());
            content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
            privacyPolicy.setText(content);

            content = new SpannableString(termsOfUse.getText().toString());
            content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
            termsOfUse.setText(content);

            content = new SpannableString(emailTextView.getText().toString());
            content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
            emailTextView.setText(content);
        } else {
            // On TV the focused link is shown underlined
            privacyPolicy.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    // Gaining focus rebuilds the text from the string resource with an underline,
                    // and losing focus sets the plain resource back. After the first focus change
                    // the link therefore shows the resource text, not the layout text.
                    if (b) {
                        SpannableString content = new SpannableString(
                                context.getResources().getString(R.string.personal_data_processing_policy));
                        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
                        privacyPolicy.setText(content);
                    } else {
                        privacyPolicy.setText(R.string.personal_data_processing_policy);
                    }
                }
            });

            termsOfUse.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    // Same focus handling as the privacy link, using the terms-of-use string.
                    if (b) {
                        SpannableString content = new SpannableString(
                                context.getResources().getString(R.string.terms_of_use));
                        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
                        termsOfUse.setText(content);
                    } else {
                        termsOfUse.setText(R.string.terms_of_use);
                    }
                }
            });

            emailTextView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    // Same focus handling again, using the email string.
                    if (b) {
                        SpannableString content = new SpannableString(
                                context.getResources().getString(R.string.email));
                        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
                        emailTextView.setText(content);
                    } else {
                        emailTextView.setText(R.string.email);
                    }
                }
            });
        }

        privacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The info dialog is cancelled at once, and the WebView dialog opens when the
                // privacy-policy link event arrives from the view model. The event is observed
                // against the activity's lifecycle, so the activity must be an AppCompatActivity
                // or the cast throws.
                ctvInfoDialog.cancel();
                ViewExtKt.observeAsEvent(mainViewModel.getPrivacyPolicy(), (AppCompatActivity) activity, link -> {
                    // If the WebView dialog cannot be shown, a simple dialog appears instead, with
                    // the link formatted into the error message.
                    try {
                        new WebViewDialog().show(context, link, context.getString(R.string.personal_data_processing_policy));
                    } catch (Exception e) {
                        SimpleDialog.show(
                                context,
                                context.getString(R.string.personal_data_processing_policy),
                                String.format(context.getString(R.string.personal_data_processing_policy_error), link),
                                Utils.checkBrowser(context)
                        );
                    }
                });
            }
        });
        termsOfUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In this handler the info dialog is cancelled only once the link event arrives
                // inside the observer, not at the moment of the click.
                ViewExtKt.observeAsEvent(mainViewModel.getUserAgreement(), (AppCompatActivity) activity, link -> {
                    ctvInfoDialog.cancel();
                    try {
                        new WebViewDialog().show(context, link, context.getString(R.string.terms_of_use));
                    } catch (Exception e) {
                        SimpleDialog.show(
                                context,
                                context.getString(R.string.terms_of_use),
                                String.format(context.getString(R.string.terms_of_use_error), link),
                                Utils.checkBrowser(context)
                        );
                    }
                });
            }
        });

        // Both cancel and dismiss end in this listener, so every way of closing the info dialog
        // clears currentDialog.
        ctvInfoDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                currentDialog = null;
            }
        });

        ctvInfoDialog.show();
    }

    /**
     * Opens the star-rating dialog, with all five stars drawn lit and each star tap updating
     * default_estimate.
     */
    public void showFromMenuEstimate(boolean isLightTheme) {
        final EstimateDialog estimateDialog = new EstimateDialog(context);
        currentDialog = estimateDialog;
        estimateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (isLightTheme) {
            estimateDialog.setContentView(R.layout.estimate_dialog);
        } else {
            estimateDialog.setContentView(R.layout.estimate_dialog_long_night);
        }

        // Clears currentDialog only if it still points at this dialog. The dismiss callback can
        // run after send has already opened the low-grade dialog and stored it there.
        estimateDialog.setOnDismissListener(dialogInterface -> {
            if (currentDialog == estimateDialog) {
                currentDialog = null;
            }
        });

        // The views are looked up after show; setContentView has already inflated them, so the
        // lookups succeed.
        estimateDialog.show();

        ImageView oneStar = estimateDialog.findViewById(R.id.star_one);
        ImageView twoStar = estimateDialog.findViewById(R.id.star_two);
        ImageView threeStar = estimateDialog.findViewById(R.id.star_three);
        ImageView fourStar = estimateDialog.findViewById(R.id.star_four);
        ImageView fiveStar = estimateDialog.findViewById(R.id.star_five);

        // Each star gets the lit icon and the star tint, giving the initial five-star state.
        setUpImageStar(oneStar);
        setUpImageStar(twoStar);
        setUpImageStar(threeStar);
        setUpImageStar(fourStar);
        setUpImageStar(fiveStar);

        Button cancelEstimate = estimateDialog.findViewById(R.id.cancelEstimate);
        Button sendEstimate = estimateDialog.findViewById(R.id.sendEstimate);

        cancelEstimate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                estimateDialog.dismiss();
            }
        });
        sendEstimate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The grade is reported before the branch. Grades above 3, e.g. 4 or 5, are sent
                // as a rating and the store page opens after 1000 ms. Grades 1 to 3 open the
                // feedback dialog instead.
                ApplicationStatisticsReporter.sendRateAppGrade(default_estimate);
                estimateDialog.dismiss();
                if (default_estimate > 3) {
                    // The info string loaded by the view model becomes the text of the rating, and
                    // the email is left empty.
                    mainViewModel.loadInfo(info -> sentGoodEstimate(default_estimate + "", info));
                    // Handler() binds to the looper of the calling thread, which here is the UI
                    // thread handling the click.
                    new Handler().postDelayed(() -> {
                        estimateDialog.dismiss();
                        requestPlayMarket();
                    }, 1000);
                } else {
                    estimateDialog.dismiss();
                    // The grade is turned into a string at this point and carried into the
                    // feedback dialog.
                    openOtherDialog(default_estimate + "", isLightTheme);
                }
                default_estimate = 5;
            }
        });

        oneStar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping a star lights it and every star before it. getBooleanFlags always lights
                // the first star, so for star three the flags true, true, false, false give lit,
                // lit, lit, off, off.
                setOnStarEstimate(oneStar, twoStar, threeStar, fourStar, fiveStar, getBooleanFlags(false, false, false, false));
                default_estimate = 1;
            }
        });
        twoStar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setOnStarEstimate(oneStar, twoStar, threeStar, fourStar, fiveStar, getBooleanFlags(true, false, false, false));
                default_estimate = 2;
            }
        });
        threeStar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setOnStarEstimate(oneStar, twoStar, threeStar, fourStar, fiveStar, getBooleanFlags(true, true, false, false));
                default_estimate = 3;
            }
        });
        fourStar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setOnStarEstimate(oneStar, twoStar, threeStar, fourStar, fiveStar, getBooleanFlags(true, true, true, false));
                default_estimate = 4;
            }
        });
        fiveStar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setOnStarEstimate(oneStar, twoStar, threeStar, fourStar, fiveStar, getBooleanFlags(true, true, true, true));
                default_estimate = 5;
            }
        });

    }

    /**
     * Low-grade feedback dialog. The email is optional but must match the email pattern when
     * given, and the text may be empty. A NullPointerException while building the dialog, such as
     * setting a listener on a view the layout lacks, is printed and no dialog is shown.
     */
    private void openOtherDialog(String point, boolean isLightTheme) {
        final String POINT = point;
        try {
            final Dialog otherDialog = new BadEstimateDialog(context);
            // Replaces the rating dialog in currentDialog; the rating dialog's guard keeps its
            // late dismiss callback from clearing this.
            currentDialog = otherDialog;
            otherDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (isLightTheme) {
                otherDialog.setContentView(R.layout.bad_estimate_dialog);
            } else {
                otherDialog.setContentView(R.layout.bad_estimate_dialog_night);
            }

            final EditText emailEstimate = otherDialog.findViewById(R.id.emailEstimate);
            final EditText textEstimate = otherDialog.findViewById(R.id.textEstimate);

            final Button cancelEstimate = otherDialog.findViewById(R.id.cancelEstimate);
            final Button sendEstimate = otherDialog.findViewById(R.id.sendEstimate);

            cancelEstimate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    otherDialog.dismiss();
                }
            });
            sendEstimate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The agent string and the device ID are gathered here and passed to
                    // sendEstimate together with the grade, email and text.
                    final String XLHDAgent = UserAgent.getXLHDAgent(context);
                    final String email = emailEstimate.getText().toString();
                    final String text = textEstimate.getText().toString();

                    // An empty email skips validation and sends at once. A non-empty email that
                    // fails the pattern shows a toast and leaves the dialog open for correction.
                    if (email.length() > 0) {
                        if (isValidEmail(email)) {
                            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                            // Secure.getString returns null when the setting is absent, so null is
                            // replaced by an empty string.
                            if (androidId == null) {
                                androidId = "";
                            }

                            sendEstimate(POINT, androidId, email, text, XLHDAgent);
                            otherDialog.dismiss();
                        } else {
                            Toast.makeText(context, R.string.estimate_incorrect_email, Toast.LENGTH_LONG).show();
                        }
                    } else {
                        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                        if (androidId == null) {
                            androidId = "";
                        }

                        sendEstimate(POINT, androidId, email, text, XLHDAgent);
                        otherDialog.dismiss();
                    }
                }
            });

            // Clears currentDialog without a check, since no later dialog in the rating flow
            // replaces it.
            otherDialog.setOnDismissListener(dialogInterface -> currentDialog = null);

            otherDialog.show();
        } catch (NullPointerException exc) {
            exc.printStackTrace();
        }
    }

    /**
     * Tries the store app's market scheme first and falls back to the web store page if no app
     * handles that scheme. Any other failure, including nothing able to open the web page, is
     * printed and ignored.
     */
    private void requestPlayMarket() {
        try {
            final String appPackageName = context.getPackageName();
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
            } catch (ActivityNotFoundException anfe) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
            }
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }

    /**
     * Gets the repository from ManualDI on each call. Email, text and grade are sent only when
     * loadInfo calls back.
     */
    private void sendEstimate(String point, String androidId, String email, String text, String agent) {
        RatingRepository ratingRepository = ManualDI.provideRatingRepository(context);

        mainViewModel.loadInfo(info -> ratingRepository.send(email, text, point));
    }

    /**
     * Good grades take the same path as low ones, with an empty email; the text is the info string
     * the caller loaded.
     */
    private void sentGoodEstimate(String point, String text) {
        final String XLHDAgent = UserAgent.getXLHDAgent(context);

        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (androidId == null) {
            androidId = "";
        }

        sendEstimate(point, androidId, "", text, XLHDAgent);
    }

    /**
     * Lit and unlit icons both get the same star tint. SRC_ATOP colours only the drawn pixels, so
     * the two states differ by icon shape alone.
     */
    private void setOnImageStarEstimate(ImageView imageView, boolean isOn) {
        if (isOn) {
            imageView.setImageResource(R.drawable.channels_ic_favourite_on);
        } else {
            imageView.setImageResource(R.drawable.channels_ic_favourite_off);
        }
        int color = imageView.getContext().getResources().getColor(R.color.colorStar);
        imageView.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * isOn must hold at least five entries, one per star in order from one to five.
     */
    private void setOnStarEstimate(
            ImageView oneStar,
            ImageView twoStar,
            ImageView threeStar,
            ImageView fourStar,
            ImageView fiveStar,
            boolean[] isOn
    ) {
        setOnImageStarEstimate(oneStar, isOn[0]);
        setOnImageStarEstimate(twoStar, isOn[1]);
        setOnImageStarEstimate(threeStar, isOn[2]);
        setOnImageStarEstimate(fourStar, isOn[3]);
        setOnImageStarEstimate(fiveStar, isOn[4]);
    }

    /**
     * Index 0 is always true, so at least one star is lit; the four arguments set stars two to
     * five.
     */
    private boolean[] getBooleanFlags(boolean one, boolean two, boolean three, boolean four) {
        boolean[] set = {true, one, two, three, four};
        return set;
    }

    /**
     * Matches the lit state of setOnImageStarEstimate and is used only to draw the initial stars.
     */
    private void setUpImageStar(ImageView imageView) {
        imageView.setImageResource(R.drawable.channels_ic_favourite_on);
        int color = imageView.getContext().getResources().getColor(R.color.colorStar);
        imageView.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Replaces whatever is in fragment_container and adds the change to the back stack, so Back
     * returns to the previous fragment.
     */
    public void showFromMenuSettings(FragmentManager fragmentManager) {
        ApplicationStatisticsReporter.sendSideBarEvent(
                SideBarEvent.SETTINGS,
                SideBarSource.ICON,
                Utils.isRunOnTV(context),
                UserAgent.getVersionName()
        );
        SettingsFragment settingsFragment = new SettingsFragment();
        fragmentManager.beginTransaction().replace(R.id.fragment_container, settingsFragment).addToBackStack(null).commit();
    }

    /**
     * Sends the view model's share text through a system chooser, with the app name as the
     * subject. Any exception, including having no activity to receive the share, is printed and
     * swallowed.
     */
    public void showFromMenuShare() {
        try {
            ApplicationStatisticsReporter.sendSideBarEvent(
                    SideBarEvent.SHARE,
                    SideBarSource.ICON,
                    Utils.isRunOnTV(context),
                    UserAgent.getVersionName()
            );
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
            String linkShare = mainViewModel.getShareText();
            sendIntent.putExtra(Intent.EXTRA_TEXT, linkShare);

            context.startActivity(Intent.createChooser(sendIntent, context.getString(R.string.choose_action)));
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }

    /**
     * Matches the whole string against Android's EMAIL_ADDRESS pattern, so a value with
     * surrounding spaces fails.
     */
    private boolean isValidEmail(CharSequence email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
