/*
 * Bundles up to five captured values with an integer mode so one object can act as a purchase-item
 * click handler, a Tasks continuation, a Smaato non-null consumer or a Tasks completion listener.
 * Each entry point casts the fields to the types it expects, so the object must be built with
 * arguments that match the method that will be invoked. Only accept reads the mode: mode 2 builds
 * a VAST video player presenter from a finished player result, and other modes build that player
 * result from a created VideoPlayer. onComplete settles a TaskCompletionSource from a Firebase
 * fetch and falls back to a stored snapshot on failure.
 */
package valvovia.callbacks5;

import android.app.Dialog;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.InternalHelpers;
import com.google.firebase.database.Query;
import com.google.firebase.database.core.Repo;
import com.google.firebase.database.core.view.QuerySpec;
import com.google.firebase.database.snapshot.IndexedNode;
import com.google.firebase.database.snapshot.Node;
import com.google.firebase.database.snapshot.NodeUtilities;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.smaato.sdk.core.log.Logger;
import com.smaato.sdk.core.util.Either;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.vast.model.MediaFile;
import com.smaato.sdk.video.vast.model.VastMediaFileScenario;
import com.smaato.sdk.video.vast.model.VastScenario;
import com.smaato.sdk.video.vast.tracking.VastErrorTracker;
import com.smaato.sdk.video.vast.tracking.macro.PlayerState;
import com.smaato.sdk.video.vast.vastplayer.SkipButtonVisibilityManager;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayerPresenter;
import com.smaato.sdk.video.vast.vastplayer.VideoPlayer;
import com.smaato.sdk.video.vast.vastplayer.VideoSettings;
import com.smaato.sdk.video.vast.vastplayer.VideoViewResizeManager;
import com.smaato.sdk.video.vast.vastplayer.a_2;
import com.smaato.sdk.video.vast.vastplayer.d_2;
import com.smaato.sdk.video.vast.vastplayer.exception.MalformedVideoPlayerException;
import com.smaato.sdk.video.vast.vastplayer.exception.UnsupportedVideoPlayerException;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenter;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import alnera.ru.ctv.Adapters.PurchaseAdapter;
import alnera.ru.ctv.Billing.mvvm.Billing;
import alnera.ru.ctv.Statitics.AdsPurchaiseReporter;

import valvovia.database.RepoSyncer;
import valvovia.vastplayer.VastComponentFactories;
import valvovia.vastplayer.VastPlayerContext;

import tv.alnera.androidbillingmodule.service.EnumPaymentService;

public final class CompositeCallback implements PurchaseAdapter.PurchaseInterface, Continuation, NonNullConsumer, OnCompleteListener {
    /**
     * Read only by accept; clickOnPurchase, onComplete and then ignore it.
     */
    public final int mode;
    /**
     * These five slots hold different types for each entry point, so their meaning is given where
     * each method casts them.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    public CompositeCallback(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, int mode) {
        this.mode = mode;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
        this.fifth = obj5;
    }

    @Override
    public final void clickOnPurchase(String str) {
        // Here first is the Billing, second the payment service, third the place the user acted,
        // fourth the flag and fifth the dialog, and the chosen item string is passed last.
        AtomicBoolean atomicBoolean = (AtomicBoolean) this.fourth;
        Dialog dialog = (Dialog) this.fifth;
        Billing.onPurchaseClicked((Billing) this.first, (EnumPaymentService) this.second, (AdsPurchaiseReporter.WhereUserDid) this.third, atomicBoolean, dialog, str);
    }

    @Override
    public final void accept(Object obj) {
        switch (this.mode) {
            case 2:
                Either either2 = (Either) obj;
                VastComponentFactories vastComponentFactories = (VastComponentFactories) this.first;
                // getClass() throws NullPointerException when first is null, so a missing
                // factories object fails here before the consumer is called.
                vastComponentFactories.getClass();
                Exception exception2 = (Exception) either2.right();
                NonNullConsumer nonNullConsumer2 = (NonNullConsumer) this.fifth;
                // An exception on the right side is passed on unchanged as a failure, so no
                // presenter is built and the consumer in fifth sees the same error.
                if (exception2 != null) {
                    nonNullConsumer2.accept(Either.right(exception2));
                    return;
                }
                // On success the left value is checked for null before it is used as a constructor
                // argument below.
                Objects.requireNonNull((d_2) either2.left());
                VastScenario vastScenario = (VastScenario) this.third;
                // The icon presenter is built from the scenario's media file scenario, while the
                // companion presenter below takes the whole scenario; both use the Logger in
                // second.
                VastElementPresenter iconPresenter = vastComponentFactories.iconFactory.create((Logger) this.second, vastScenario.vastMediaFileScenario);
                // The presenter is built from the logger, the value in fourth, both presenters,
                // the successful left value and a state machine created for the same scenario,
                // then delivered as a success.
                nonNullConsumer2.accept(Either.left(new VastVideoPlayerPresenter((Logger) this.second, (a_2) this.fourth, vastComponentFactories.companionFactory.create((Logger) this.second, vastScenario), iconPresenter, (d_2) either2.left(), vastComponentFactories.stateMachineFactory.create(vastScenario))));
                return;
            default:
                // In this mode first is the player context, second the media file scenario, third
                // the error tracker, fourth the consumer and fifth the video settings.
                VastErrorTracker vastErrorTracker = (VastErrorTracker) this.third;
                Either either = (Either) obj;
                VastPlayerContext vastPlayerContext = (VastPlayerContext) this.first;
                // Throws NullPointerException if the player context is null, before the result is
                // inspected.
                vastPlayerContext.getClass();
                MediaFile mediaFile = ((VastMediaFileScenario) this.second).mediaFile;
                Exception exception = (Exception) either.right();
                NonNullConsumer nonNullConsumer = (NonNullConsumer) this.fourth;
                if (exception == null) {
                    VideoPlayer videoPlayer = (VideoPlayer) Objects.requireNonNull((VideoPlayer) either.left());
                    long duration = videoPlayer.getDuration();
                    VideoSettings videoSettings = (VideoSettings) this.fifth;
                    // The duration is stored in the shared settings before they are handed to the
                    // skip-button manager and to the result object below.
                    videoSettings.updateVideoDurationMillis(duration);
                    VideoViewResizeManager resizeManager = VideoViewResizeManager.create(mediaFile);
                    SkipButtonVisibilityManager skipButtonVisibilityManager = SkipButtonVisibilityManager.create(videoSettings);
                    // Sound only when the ringer mode is normal (2) and video sound is enabled
                    videoPlayer.setVolume(videoPlayer.getRingerMode() == 2 && videoSettings.isVideoSoundOn ? 1.0F : 0.0F);
                    nonNullConsumer.accept(Either.left(new d_2(videoPlayer, resizeManager, skipButtonVisibilityManager, vastPlayerContext.playerSupport, videoSettings)));
                    return;
                }
                // Report the player creation failure with the matching VAST error code
                try {
                    // Rethrowing the stored exception lets the catch clauses choose the code by
                    // type: an unsupported or malformed player is tracked as 405, and any other
                    // exception as 400.
                    throw exception;
                } catch (UnsupportedVideoPlayerException | MalformedVideoPlayerException e) {
                    vastErrorTracker.track(new PlayerState.Builder().setErrorCode(405).build());
                } catch (Exception e2) {
                    vastErrorTracker.track(new PlayerState.Builder().setErrorCode(400).build());
                }
                // Whichever code was tracked, the original exception still reaches the consumer as
                // a failure.
                nonNullConsumer.accept(Either.right(exception));
                return;
        }
    }

    @Override
    public final void onComplete(Task task) {
        // Here first is the syncer, second the source to settle, third a fallback snapshot, fourth
        // the query and fifth the repo that posts events; getClass() rejects a null syncer.
        RepoSyncer repoSyncer = (RepoSyncer) this.first;
        repoSyncer.getClass();
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.second;
        // If the source was already completed elsewhere, this callback does nothing, since
        // completing a TaskCompletionSource twice throws IllegalStateException.
        if (!taskCompletionSource.getTask().isComplete()) {
            if (task.isSuccessful()) {
                Node nodeFromJSON = NodeUtilities.NodeFromJSON(task.getResult());
                Query query = (Query) this.fourth;
                List applyServerOverwrite;
                QuerySpec querySpec = query.getSpec();
                Repo repo = (Repo) repoSyncer.repo;
                // The query is kept synced while the fetched data is written, and the keepSynced
                // call with false after the result is set releases it again.
                repo.keepSynced(querySpec, true, true);
                // Queries that load all data at their path overwrite it directly; other queries
                // write a tagged overwrite using the tag the sync tree holds for that query.
                if (querySpec.loadsAllData()) {
                    applyServerOverwrite = repo.serverSyncTree.applyServerOverwrite(querySpec.getPath(), nodeFromJSON);
                } else {
                    applyServerOverwrite = repo.serverSyncTree.applyTaggedQueryOverwrite(querySpec.getPath(), nodeFromJSON, repo.getServerSyncTree().tagForQuery(querySpec));
                }
                ((Repo) this.fifth).postEvents(applyServerOverwrite);
                // The snapshot is indexed with the query's own index, so its children follow the
                // ordering that query uses.
                taskCompletionSource.setResult(InternalHelpers.createDataSnapshot(query.getRef(), IndexedNode.from(nodeFromJSON, query.getSpec().getIndex())));
                repo.keepSynced(querySpec, false, true);
                return;
            }
            DataSnapshot dataSnapshot = (DataSnapshot) this.third;
            // On failure, a fallback snapshot that exists becomes the result instead of an error;
            // the task's exception is used only when the fallback is empty.
            if (dataSnapshot.exists()) {
                taskCompletionSource.setResult(dataSnapshot);
            } else {
                // requireNonNull throws if a failed task carries no exception, instead of
                // completing the source with null.
                taskCompletionSource.setException((Exception) java.util.Objects.requireNonNull(task.getException()));
            }
        }
    }

    @Override
    public final Object then(Task task) {
        // All five captured values plus the finished task go to ConfigFetchHandler.a, and its
        // return value becomes this continuation's result.
        return ConfigFetchHandler.a((ConfigFetchHandler) this.first, (Task) this.second, (Task) this.third, (Date) this.fourth, (Map) this.fifth, task);
    }
}
