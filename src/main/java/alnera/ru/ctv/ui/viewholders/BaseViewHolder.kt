/*
 * Base RecyclerView holder that carries the theme and TV-mode flags and resolves the
 * LifecycleOwner its subclasses observe data with.
 */
package alnera.ru.ctv.ui.viewholders

import android.content.ContextWrapper
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.internal.managers.ViewComponentManager

abstract class BaseViewHolder<T>(
    itemView: View,
    val isWhiteTheme: Boolean,
    val tvMode: Boolean
) : RecyclerView.ViewHolder(itemView) {
    val lifecycleOwner: LifecycleOwner

    init {
        // The item view's context must be a ContextWrapper whose base is either a LifecycleOwner
        // or a Hilt FragmentContextWrapper. Any other shape throws ClassCastException here.
        val baseContext = (itemView.context as ContextWrapper).baseContext
        lifecycleOwner = when (baseContext) {
            is LifecycleOwner -> baseContext
            // Hilt wraps fragment contexts; unwrap to reach the hosting LifecycleOwner
            else -> (baseContext as ViewComponentManager.FragmentContextWrapper).baseContext as LifecycleOwner
        }
    }

    abstract fun bind(item: T)
    abstract fun unbind()
}
