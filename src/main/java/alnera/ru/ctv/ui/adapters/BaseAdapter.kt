/*
 * Holds a replaceable item list for RecyclerView adapters and binds each holder to the item at its
 * position, unbinding it on recycle. Subclasses define how new items arrive, and a theme change
 * redraws every row only when multi-theme is enabled.
 */
package alnera.ru.ctv.ui.adapters

import android.annotation.SuppressLint
import android.util.Log

import androidx.recyclerview.widget.RecyclerView

import alnera.ru.ctv.ui.viewholders.BaseViewHolder

abstract class BaseAdapter<T, VH : BaseViewHolder<T>>(
    items: List<T>,
    isWhiteTheme: Boolean,
    private val isMultiThemeSupported: Boolean
) : RecyclerView.Adapter<VH>() {

    internal var items: List<T> = items

    var isWhiteTheme: Boolean = isWhiteTheme

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: VH, position: Int) = holder.bind(items[position])

    override fun onViewRecycled(holder: VH) {
        holder.unbind()
        super.onViewRecycled(holder)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun reset() {
        items = emptyList()
        notifyDataSetChanged()
    }

    abstract fun updateItems(items: List<T>)

    @SuppressLint("NotifyDataSetChanged")
    fun updateTheme(isWhiteTheme: Boolean) {
        // A call with the current theme causes no redraw, and adapters built without multi-theme
        // only log an error and keep their theme.
        if (isMultiThemeSupported) {
            if (this.isWhiteTheme != isWhiteTheme) {
                this.isWhiteTheme = isWhiteTheme
                notifyDataSetChanged()
            }
        } else {
            Log.e(javaClass.name, "Multi-theme is unsupported in this adapter!")
        }
    }
}
