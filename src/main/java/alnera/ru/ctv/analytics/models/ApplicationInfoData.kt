/*
 * Holds a fixed package name and version name. applicationId starts at 0 and can only be changed
 * from inside this class.
 */
package alnera.ru.ctv.analytics.models

import android.content.Context

class ApplicationInfoData constructor(
    context: Context,
){
    var applicationId = 0
        private set
    val packageName: String = "com.online.tv.kyrgyzstan"
    val appVersionName: String = "1.0.9.11"
}
