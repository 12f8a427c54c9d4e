/*
 * Lets one stored int back six interfaces, so the same object can be passed wherever a shape
 * drawer, split strategy, value factory, animation factory, player listener invocation or
 * coroutine task context is needed. Every method only reads the same final field and none changes
 * state, so one instance can fill several roles at once. Splitting passes this object, the
 * Splitter and the text to a SplitIterator with the fixed argument 3. The value factory wraps the
 * int in a new IntValue on each call.
 */
package valvovia.helpers;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.media2.exoplayer.external.BasePlayer;
import androidx.media2.exoplayer.external.Player;

import com.google.common.base.Splitter;

import java.util.Iterator;

import kotlinx.coroutines.scheduling.TaskContext;

import valvovia.animation.AnimationFactory;
import valvovia.text.SplitIterator;
import valvovia.text.SplitStrategy;
import valvovia.values.IntValue;
import valvovia.values.Value;
import valvovia.values.ValueFactory;

/* The single int serves as corner radius, animation resource, task mode or repeat mode, depending on the role. */
public final class MultiRoleHolder implements ShapeDrawer, SplitStrategy, ValueFactory, AnimationFactory, BasePlayer.ListenerInvocation, TaskContext {
    public final int value;

    public MultiRoleHolder(int i) {
        this.value = i;
    }

    /**
     * Empty body, so finishing a task triggers no work here.
     */
    @Override // kotlinx.coroutines.scheduling.TaskContext
    public void afterTask() {
    }

    @Override // valvovia.text.SplitStrategy
    public Iterator iterator(Splitter splitter, CharSequence charSequence) {
        return new SplitIterator(this, splitter, charSequence, 3);
    }

    @Override // valvovia.values.ValueFactory
    public Value call() {
        return new IntValue(this.value);
    }

    @Override // valvovia.helpers.ShapeDrawer
    public void draw(Canvas canvas, RectF rectF, Paint paint) {
        int i = this.value;
        // The same int is widened to float for both the x and y radius, so corners are circular; a
        // value of 12 gives each corner a radius of 12.
        canvas.drawRoundRect(rectF, i, i, paint);
    }

    @Override // valvovia.animation.AnimationFactory
    public Animation createAnimation(Context context) {
        // The value must be a valid animation resource id; otherwise AnimationUtils.loadAnimation
        // throws Resources.NotFoundException.
        return AnimationUtils.loadAnimation(context, this.value);
    }

    @Override // kotlinx.coroutines.scheduling.TaskContext
    public int getTaskMode() {
        return this.value;
    }

    @Override // androidx.media2.exoplayer.external.BasePlayer.ListenerInvocation
    public void invokeListener(Player.EventListener eventListener) {
        // Every listener is told that the repeat mode equals the stored int, which must be one of
        // Player's REPEAT_MODE constants.
        eventListener.onRepeatModeChanged(this.value);
    }
}
