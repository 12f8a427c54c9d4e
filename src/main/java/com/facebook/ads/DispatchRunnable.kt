/*
 * Runs one of many unrelated small actions, chosen by taskId, on a target object, so that any of
 * them can be posted as a plain Runnable. Each branch casts target to the type its action needs,
 * so the id and the target must be paired correctly or run throws ClassCastException. Ids 0 to 28
 * have their own branches, and every other id, including negative ones, falls to the last branch.
 * Most branches act once, while 14 and 15 loop until their message queue returns null.
 */
package com.facebook.ads

import android.util.Log
import android.view.View
import androidx.appcompat.app.i_2
import androidx.appcompat.app.k_2
import androidx.appcompat.view.menu.MenuBuilder
import androidx.customview.widget.ViewDragHelper
import androidx.databinding.ViewDataBinding
import androidx.media2.common.BaseResult
import androidx.media2.exoplayer.external.source.ads.AdsLoader
import androidx.media2.exoplayer.external.source.hls.HlsSampleStreamWrapper
import androidx.media2.session.LibraryResult
import androidx.media2.session.s_2
import androidx.mediarouter.app.MediaRouteControllerDialog
import androidx.mediarouter.media.g0
import androidx.mediarouter.media.p0
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.recyclerview.widget.ThreadUtil
import androidx.recyclerview.widget.TileList
import androidx.recyclerview.widget.v_2
import androidx.viewpager.widget.ViewPager
import androidx.work.CoroutineWorker
import androidx.work.impl.background.systemalarm.SystemAlarmDispatcher
import com.facebook.ads.internal.dynamicloading.DynamicLoaderFactory
import com.google.android.material.textfield.TextInputLayout
import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.crashlytics.internal.common.CrashlyticsBackgroundWorker
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient
import java.util.concurrent.ExecutionException
import java.util.concurrent.atomic.AtomicBoolean
import valvovia.background.BackgroundProxy
import valvovia.concurrent.CancellableHolder
import valvovia.disposables.DisposableHolder
import valvovia.mainthread.MainThreadProxy
import valvovia.mediasession.LibraryResultTask
import valvovia.mediawidget.VideoSurfaceViewImpl
import valvovia.mediawidget.VideoTextureViewImpl
import valvovia.menu.ToolbarMenuBuilderCallback
import valvovia.menu.ToolbarMenuPresenterCallback
import valvovia.messagequeue.SyncMessageQueue

class DispatchRunnable(val target: Any, val taskId: Int) : Runnable {

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (taskId) {
            0 -> {
                (target as MediaView).let {
                    // Old views and the component API are dropped before a new media view API is
                    // built from the context; it is attached before initialize receives the
                    // constructor params and this view.
                    it.removeAllViews()
                    it.mAdComponentViewApi = null
                    it.mMediaViewApi = DynamicLoaderFactory.makeLoader(it.mConstructorParams.getContext()).createMediaViewApi()
                    it.attachAdComponentViewApi(it.mMediaViewApi)
                    it.mMediaViewApi!!.initialize(it.mConstructorParams, it)
                }
            }
            1 ->
            (target as View).isNestedScrollingEnabled = true
            // Tasks 2 and 3 complete their target's future with a LibraryResult of result code -1.
            2 -> (target as LibraryResultTask).resultFuture.set(LibraryResult(-1))
            3 -> (target as s_2).a.set(LibraryResult(-1))
            4 ->
                (target as TextInputLayout).apply {
                    // Calls performClick on endLayout.h, then jumpDrawablesToCurrentState, so its
                    // drawables skip any state-change animation.
                    endLayout.h.run {
                        performClick()
                        jumpDrawablesToCurrentState()
                    }
                }
            // Tasks 5 and 6 tell the surface listener, when one is set, that the take-over on this
            // view is done.
            5 -> (target as VideoSurfaceViewImpl).let { it.surfaceListener?.onSurfaceTakeOverDone(it) }
            6 -> (target as VideoTextureViewImpl).let { it.surfaceListener?.onSurfaceTakeOverDone(it) }
            7 ->
                try {
                    // Blocks until the future completes; a non-zero result code, an
                    // ExecutionException or an interruption is only logged.
                    with((target as ListenableFuture<*>).get() as BaseResult) {
                        if (resultCode != 0) {
                            Log.e("VideoView",
                                    "calling setSurface(null) was not successful. ResultCode: $resultCode")
                        }
                    }
                } catch (e: ExecutionException) {
                    Log.e("VideoView",
                            "calling setSurface(null) was not successful.",
                            e)
                } catch (e: InterruptedException) {
                    Log.e("VideoView",
                            "calling setSurface(null) was not successful.",
                            e)
                }
            8 ->
                (target as ViewPager).let {
                    // Puts the pager back in the idle scroll state (0) before populate runs.
                    it.setScrollState(0)
                    it.populate()
                }
            9 ->
                (target as CrashlyticsBackgroundWorker).isExecutorThread.set(true)
            10 ->
                (target as CancellableHolder).let {
                    it.cancellable.cancel()
                }
            11 ->
                (target as CoroutineWorker).apply {
                    // The job is cancelled only when the future was already cancelled; otherwise
                    // nothing happens.
                    if (future.isCancelled) {
                        job.cancel()
                    }
                }
            12 ->
                (target as AdsLoader).stop()
            13 ->
                (target as v_2).let {
                    val state = it.B
                    val flingAnimator = it.A
                    // When B is 1 or 2, it becomes 3 and A animates from its current value to 0
                    // over 500 ms. Only for 1 is the running animation cancelled first, and other
                    // values are left alone.
                    when (state) {
                        1 -> {
                            flingAnimator.cancel()
                            it.B = 3
                            flingAnimator.setFloatValues(flingAnimator.animatedValue as Float, 0f)
                            flingAnimator.duration = 500L
                            flingAnimator.start()
                        }
                        2 -> {
                            it.B = 3
                            flingAnimator.setFloatValues(flingAnimator.animatedValue as Float, 0f)
                            flingAnimator.duration = 500L
                            flingAnimator.start()
                        }
                    }
                }
            14 ->
                    (target as MainThreadProxy).apply {
                        // Drains the queue and dispatches each message by what to the main-thread
                        // callback, using arg1 and arg2 or the tile in data. Unknown codes are
                        // logged and skipped, and the loop ends when next returns null.
                        var msg = (queue as SyncMessageQueue).next()
                        var what: Int
                        while (msg != null) {
                            what = msg.what
                            when (what) {
                                1 -> (callback as ThreadUtil.MainThreadCallback<Any>).updateItemCount(msg.arg1, msg.arg2)
                                2 -> {
                                    val tile = msg.data as TileList.Tile<Any>
                                    (callback as ThreadUtil.MainThreadCallback<Any>).addTile(msg.arg1, tile)
                                }
                                3 -> (callback as ThreadUtil.MainThreadCallback<Any>).removeTile(msg.arg1, msg.arg2)
                                else -> Log.e("ThreadUtil", "Unsupported message, what=$what")
                            }
                            msg = (queue as SyncMessageQueue).next()
                        }
                    }
            15 ->
                while (true) {
                    val proxy = target as BackgroundProxy
                    val msg = (proxy.queue as SyncMessageQueue).next()
                    if (msg == null) {
                        (proxy.backgroundRunning as AtomicBoolean).set(false)
                        return
                    }
                    val what = msg.what
                    when (what) {
                        // A refresh first drops any other queued refresh, so only this one runs,
                        // with arg1.
                        1 -> {
                            (proxy.queue as SyncMessageQueue).removeMessages(1)
                            (proxy.callback as ThreadUtil.BackgroundCallback<Any>).refresh(msg.arg1)
                        }
                        // Before updateRange gets arg1 to arg5, all queued range updates and tile
                        // loads (what 2 and 3) are dropped.
                        2 -> {
                            (proxy.queue as SyncMessageQueue).removeMessages(2)
                            (proxy.queue as SyncMessageQueue).removeMessages(3)
                            (proxy.callback as ThreadUtil.BackgroundCallback<Any>)
                                    .updateRange(msg.arg1, msg.arg2, msg.arg3, msg.arg4, msg.arg5)
                        }
                        3 -> (proxy.callback as ThreadUtil.BackgroundCallback<Any>).loadTile(msg.arg1, msg.arg2)
                        4 -> {
                            val tile = msg.data as TileList.Tile<Any>
                            (proxy.callback as ThreadUtil.BackgroundCallback<Any>).recycleTile(tile)
                        }
                        else -> Log.e("ThreadUtil", "Unsupported message, what=$what")
                    }
                }
            16 ->
                (target as StaggeredGridLayoutManager).checkForGaps()
            17 ->
                (target as DisposableHolder).let {
                    it.disposable.dispose()
                }
            18 ->
                (target as ViewDragHelper).setDragState(0)
            19 ->
                (target as MediaRouteControllerDialog).startGroupListFadeInAnimation()
            20 ->
                (target as SystemAlarmDispatcher).dequeueAndCheckForCompletion()
            21 ->
                (target as ViewDataBinding).run {
                    // The pending-rebind flag is cleared while holding this runnable's lock, and
                    // then collected references are processed.
                    synchronized(this@DispatchRunnable) {
                        mPendingRebind = false
                    }
                    ViewDataBinding.processReferenceQueue()
                    if (!mRoot.isAttachedToWindow) {
                        // Don't execute the pending bindings until the View
                        // is attached again.
                        mRoot.removeOnAttachStateChangeListener(ViewDataBinding.ROOT_REATTACHED_LISTENER)
                        // Removing before adding keeps a single registration of the reattach
                        // listener, however often this runs while detached.
                        mRoot.addOnAttachStateChangeListener(ViewDataBinding.ROOT_REATTACHED_LISTENER)
                    } else {
                        executePendingBindings()
                    }
                }
            22 ->
                (target as HlsSampleStreamWrapper.Callback).onPrepared()
            23 ->
                (target as androidx.mediarouter.media.v_2).f()
            24 ->
                (target as g0).j()
            25 -> (target as p0).a()
            26 -> (target as FirebaseDatabase).repo.purgeOutstandingWrites()
            27 -> (target as ConfigRealtimeHttpClient).beginRealtimeHttpStream()
            28 -> (target as i_2).run {
                // Bit 0x1 of S leads to k(0) and bit 0x1000 leads to k(108), both when both bits
                // are set; R_2 and S are then reset so no bit is handled twice.
                if (S and 1 != 0) {
                    k(0)
                }
                if (S and 0x1000 != 0) {
                    k(108)
                }
                R_2 = false
                S = 0
            }
            else -> (target as k_2).let {
                        it.run {
                            val cb = b
                            val hasMenu = e
                            val decorToolbar = a
                            // Menu callbacks are installed on the toolbar only once, and e records
                            // that this has been done.
                            if (!hasMenu) {
                                decorToolbar.setMenuCallbacks(ToolbarMenuPresenterCallback(this), ToolbarMenuBuilderCallback(this))
                                e = true
                            }
                            val menu = decorToolbar.menu
                            val mb = if (menu is MenuBuilder) menu else null
                            // Item-change dispatch is paused while the menu is rebuilt and resumed
                            // in finally, even if a callback throws.
                            mb?.stopDispatchingItemsChanged()
                            try {
                                menu.clear()
                                // onPreparePanel runs only when onCreatePanelMenu returns true; if
                                // either returns false, the half-built menu is cleared again.
                                if (!cb.onCreatePanelMenu(
                                                0, menu) ||
                                        !cb.onPreparePanel(0, null, menu)) {
                                    menu.clear()
                                }
                            } finally {
                                mb?.startDispatchingItemsChanged()
                            }
                        }
            }
        }
    }
}
