/*
 * Defers a size measurement until the view is about to draw. On each pre-draw pass it reads the
 * view's size, padding and layout params through a weakly held size determiner. Once both
 * dimensions are usable it notifies every pending SizeReadyCallback, unregisters the determiner's
 * listener and empties the callback list. Kind 0 works with CustomViewSizeDeterminer and kind 1
 * with ViewSizeDeterminer; the two branches run the same steps and differ only in log tag and
 * determiner type.
 */
package valvovia.id;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.bumptech.glide.request.target.SizeReadyCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public final class ViewSizePreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final int kind;
    /**
     * Weak so that a registered listener does not by itself keep the determiner, and through it
     * the view, alive.
     */
    public final WeakReference targetRef;

    public ViewSizePreDrawListener(CustomViewSizeDeterminer sizeDeterminer) {
        this.kind = 0;
        this.targetRef = new WeakReference(sizeDeterminer);
    }

    @Override // android.view.ViewTreeObserver.OnPreDrawListener
    public final boolean onPreDraw() {
        switch (this.kind) {
            case 0:
                // Level 2 is Log.VERBOSE, so this message appears only when verbose logging is
                // enabled for the tag.
                if (Log.isLoggable("CustomViewTarget", 2)) {
                    Log.v("CustomViewTarget", "OnGlobalLayoutListener called attachStateListener=" + this);
                }
                // Null once the determiner has been garbage collected; the pass then does nothing
                // and still returns true.
                CustomViewSizeDeterminer customDeterminer = (CustomViewSizeDeterminer) this.targetRef.get();
                if (customDeterminer != null) {
                    ArrayList arrayList = customDeterminer.callbacks;
                    // With no waiting callbacks there is no one to report a size to, so measuring
                    // is skipped.
                    if (!arrayList.isEmpty()) {
                        View view = customDeterminer.view;
                        int paddingRight = view.getPaddingRight() + view.getPaddingLeft();
                        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                        // A missing LayoutParams is passed as a requested width of 0, together
                        // with the view width and the summed left and right padding.
                        int targetWidth = customDeterminer.getTargetDimension(view.getWidth(), layoutParams != null ? layoutParams.width : 0, paddingRight);
                        int paddingBottom = view.getPaddingBottom() + view.getPaddingTop();
                        ViewGroup.LayoutParams layoutParams2 = view.getLayoutParams();
                        int targetHeight = customDeterminer.getTargetDimension(view.getHeight(), layoutParams2 != null ? layoutParams2.height : 0, paddingBottom);
                        // A dimension counts as ready when it is positive or equals
                        // Integer.MIN_VALUE; for example, a width of 0 fails the test, so the
                        // callbacks stay queued and the check repeats on the next pre-draw.
                        if ((targetWidth > 0 || targetWidth == Integer.MIN_VALUE) && (targetHeight > 0 || targetHeight == Integer.MIN_VALUE)) {
                            // Iterating a copy lets a callback add or remove entries during
                            // onSizeReady without a ConcurrentModificationException in this loop.
                            Iterator it = new ArrayList(arrayList).iterator();
                            while (it.hasNext()) {
                                ((SizeReadyCallback) it.next()).onSizeReady(targetWidth, targetHeight);
                            }
                            ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
                            // Removing a listener from an observer that is no longer alive throws
                            // IllegalStateException, hence the check.
                            if (viewTreeObserver.isAlive()) {
                                viewTreeObserver.removeOnPreDrawListener(customDeterminer.preDrawListener);
                            }
                            // Dropping the listener reference and clearing the callbacks means
                            // each waiting callback is notified only once.
                            customDeterminer.preDrawListener = null;
                            arrayList.clear();
                        }
                    }
                }
                // Always true, so the pending draw goes ahead.
                return true;
            default:
                if (Log.isLoggable("ViewTarget", 2)) {
                    Log.v("ViewTarget", "OnGlobalLayoutListener called attachStateListener=" + this);
                }
                ViewSizeDeterminer viewDeterminer = (ViewSizeDeterminer) this.targetRef.get();
                if (viewDeterminer != null) {
                    ArrayList arrayList2 = viewDeterminer.callbacks;
                    if (!arrayList2.isEmpty()) {
                        View view2 = viewDeterminer.view;
                        int paddingRight2 = view2.getPaddingRight() + view2.getPaddingLeft();
                        ViewGroup.LayoutParams layoutParams3 = view2.getLayoutParams();
                        int targetWidth2 = viewDeterminer.getTargetDimension(view2.getWidth(), layoutParams3 != null ? layoutParams3.width : 0, paddingRight2);
                        int paddingBottom2 = view2.getPaddingBottom() + view2.getPaddingTop();
                        ViewGroup.LayoutParams layoutParams4 = view2.getLayoutParams();
                        int targetHeight2 = viewDeterminer.getTargetDimension(view2.getHeight(), layoutParams4 != null ? layoutParams4.height : 0, paddingBottom2);
                        if ((targetWidth2 > 0 || targetWidth2 == Integer.MIN_VALUE) && (targetHeight2 > 0 || targetHeight2 == Integer.MIN_VALUE)) {
                            Iterator it2 = new ArrayList(arrayList2).iterator();
                            while (it2.hasNext()) {
                                ((SizeReadyCallback) it2.next()).onSizeReady(targetWidth2, targetHeight2);
                            }
                            ViewTreeObserver viewTreeObserver2 = view2.getViewTreeObserver();
                            if (viewTreeObserver2.isAlive()) {
                                viewTreeObserver2.removeOnPreDrawListener(viewDeterminer.preDrawListener);
                            }
                            viewDeterminer.preDrawListener = null;
                            arrayList2.clear();
                        }
                    }
                }
                return true;
        }
    }

    /**
     * Builds the kind 1 variant, which drives a ViewSizeDeterminer through the default branch.
     */
    public ViewSizePreDrawListener(ViewSizeDeterminer sizeDeterminer) {
        this.kind = 1;
        this.targetRef = new WeakReference(sizeDeterminer);
    }
}
