package valvovia.applovin

import com.applovin.sdk.AppLovinSdkConfiguration

/** State of the one AppLovin initialization run at a time: started flag and callers waiting on it. */
object ResumeLaunchAction {
    @Volatile
    var isStarted: Boolean = false

    val pendingCallbacks: MutableList<(AppLovinSdkConfiguration) -> Unit> = mutableListOf()
}
