/*
 * Cancellation hook for a c_2 task. When the signal fires, it calls task.e.a() first and then
 * calls cancel(false) on the task.
 */
package valvovia.print;

import android.os.CancellationSignal;

import androidx.print.c_2;

public final class PrintCancelListener implements CancellationSignal.OnCancelListener {
    public final c_2 task;

    public PrintCancelListener(c_2 task) {
        this.task = task;
    }

    @Override
    public final void onCancel() {
        c_2 task = this.task;
        task.e.a();
        task.cancel(false);
    }
}
