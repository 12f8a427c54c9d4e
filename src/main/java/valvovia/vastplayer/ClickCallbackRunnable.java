/*
 * Runs a click result on the held presenter later, wherever a Runnable is accepted: kind 0 calls
 * onClickSuccess and every other kind calls onClickFailure.
 */
package valvovia.vastplayer;

public final class ClickCallbackRunnable implements Runnable {
    public final PresenterHolder holder;
    public final int kind;

    public ClickCallbackRunnable(PresenterHolder presenterHolder, int i) {
        this.kind = i;
        this.holder = presenterHolder;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.holder.presenter.onClickSuccess();
                return;
            default:
                this.holder.presenter.onClickFailure();
                return;
        }
    }
}
