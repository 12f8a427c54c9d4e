/*
 * Sets the platform key of a caller-supplied event map to the Android TV value or the plain
 * Android value, chosen by the flag.
 */
package alnera.ru.ctv.Statitics.Common

import kotlin.jvm.JvmStatic
import alnera.ru.ctv.Constants.CommonStrings

object CommonMethods {

    @JvmStatic
    fun addPlatformOnMap(
        isAndroidTv: Boolean,
        eventMap: MutableMap<String, Any>
    ){
        eventMap[CommonStrings.platform] =
            if(isAndroidTv) CommonStrings.platformAndroidTv
            else            CommonStrings.platformAndroid
    }
}
