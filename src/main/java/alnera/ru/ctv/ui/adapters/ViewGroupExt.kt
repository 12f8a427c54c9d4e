/*
 * Inflates a layout with this group as parent, attaching it only when asked.
 */
@file:JvmName("BaseAdapterKt")

package alnera.ru.ctv.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

fun ViewGroup.inflate(layoutId: Int, attachToRoot: Boolean = false): View {
    return LayoutInflater.from(context).inflate(layoutId, this, attachToRoot)
}
