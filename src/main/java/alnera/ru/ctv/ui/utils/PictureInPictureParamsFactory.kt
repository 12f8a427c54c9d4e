/*
 * Builds PictureInPictureParams with a fixed 16:9 aspect ratio, using the builder that
 * PipParamsBuilderProvider supplies.
 */
package alnera.ru.ctv.ui.utils

import android.app.PictureInPictureParams
import android.os.Build
import android.util.Rational
import androidx.annotation.RequiresApi
import kotlin.jvm.JvmStatic
import valvovia.pipcompat.PipAutoEnterHelper
import valvovia.utils.PipParamsBuilderProvider

object PictureInPictureParamsFactory {
    @JvmStatic
    @RequiresApi(Build.VERSION_CODES.O)
    fun create(): PictureInPictureParams {
        val aspectRatio = Rational(16, 9)
        // On Android 12 (S) and newer, the builder first goes through
        // PipAutoEnterHelper.enableAutoEnter before build. From O up to S, it is built directly.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PipAutoEnterHelper.enableAutoEnter(PipParamsBuilderProvider.builder()
                    .setAspectRatio(aspectRatio))
                .build()
        }
        else PipParamsBuilderProvider.builder().setAspectRatio(aspectRatio)
            .build()
    }
}
