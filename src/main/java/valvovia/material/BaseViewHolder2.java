/*
 * Abstract RecyclerView view holder that only passes its item view to the superclass.
 */
package valvovia.material;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolder2 extends RecyclerView.ViewHolder {
    public BaseViewHolder2(View view) {
        super(view);
    }
}
