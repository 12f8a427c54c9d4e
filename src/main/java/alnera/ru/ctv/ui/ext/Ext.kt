package alnera.ru.ctv.ui.ext

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import alnera.ru.domain.ManualDI

/** Whether the player shares the screen with the channel list (the app's conditions). */
fun Context.isSplitPlayer(): Boolean = ManualDI.provideConditionsData(this).splitPlayerAvailable

fun Fragment.isSplitPlayer(): Boolean = requireContext().isSplitPlayer()

/** The screen's width in portrait: its shorter side, in pixels. */
fun Context.getPortraitWidth(): Int =
    resources.displayMetrics.let { minOf(it.widthPixels, it.heightPixels) }

/** The screen's shorter side, in pixels. */
fun Context.getDisplayMinSize(): Int = getPortraitWidth()

/** The screen's longer side, in pixels. */
fun Context.getDisplayMaxSize(): Int =
    resources.displayMetrics.let { maxOf(it.widthPixels, it.heightPixels) }

/** Minimises the app: the home screen comes to the front and the activity keeps running. */
fun Fragment.svApp() {
    startActivity(
        Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    )
}
