/*
 * Drives a row of five rating stars. Each listener keeps the same five star views plus a type, and
 * a click calls the MenuClass handler for that many stars. All five views are passed in the same
 * order whichever star was clicked, so each handler sees the whole row.
 */
package valvovia.menu;

import android.view.View;
import android.widget.ImageView;

import alnera.ru.ctv.Menu.MenuClass;

public final class ImageViewsClickListener implements View.OnClickListener {
    public final int type;
    public final MenuClass menu;
    public final ImageView star1;
    public final ImageView star2;
    public final ImageView star3;
    public final ImageView star4;
    public final ImageView star5;

    /**
     * Types 0 to 3 select the one- to four-star handlers. Any other value, including negatives,
     * falls to the five-star handler, so listeners built with 0 to 4 cover the row.
     */
    public ImageViewsClickListener(MenuClass menuClass, ImageView star1, ImageView star2, ImageView star3, ImageView star4, ImageView star5, int i) {
        this.type = i;
        this.menu = menuClass;
        this.star1 = star1;
        this.star2 = star2;
        this.star3 = star3;
        this.star4 = star4;
        this.star5 = star5;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                MenuClass.selectOneStar(this.menu, this.star1, this.star2, this.star3, this.star4, this.star5, view);
                return;
            case 1:
                MenuClass.selectTwoStars(this.menu, this.star1, this.star2, this.star3, this.star4, this.star5, view);
                return;
            case 2:
                MenuClass.selectThreeStars(this.menu, this.star1, this.star2, this.star3, this.star4, this.star5, view);
                return;
            case 3:
                MenuClass.selectFourStars(this.menu, this.star1, this.star2, this.star3, this.star4, this.star5, view);
                return;
            default:
                MenuClass.selectFiveStars(this.menu, this.star1, this.star2, this.star3, this.star4, this.star5, view);
                return;
        }
    }
}
