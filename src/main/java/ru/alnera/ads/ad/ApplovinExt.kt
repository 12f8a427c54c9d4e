/*
 * Runs AppLovin SDK initialization so that only one request at a time starts the SDK. Every
 * request is posted to the main looper, so the flag check in initializeOrQueue always runs on the
 * main thread. The flag and callback list in ResumeLaunchAction hold the shared state. The first
 * request sets the flag and calls initialize. Later requests join the list until the SDK's
 * completion callback drains it and clears the flag.
 */
package ru.alnera.ads.ad

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration
import com.applovin.sdk.AppLovinSdkInitializationConfiguration
import valvovia.applovin.ResumeLaunchAction

// Starts the SDK initialization once; calls arriving while it is running are queued
private fun initializeOrQueue(
    sdkKey: String,
    context: Context,
    sdk: AppLovinSdk,
    config: (AppLovinSdkConfiguration) -> Unit
) {
    if (!ResumeLaunchAction.isStarted) {
        // The flag is set before initialize is called, so a request posted in the meantime is
        // queued instead of starting a second initialization.
        ResumeLaunchAction.isStarted = true

        val initConfig = AppLovinSdkInitializationConfiguration.builder(sdkKey, context)
            .setMediationProvider("max")
            .build()
        Log.d("AppLovinSdk", "initialize was called status: ${sdk.isInitialized}")
        sdk.initialize(initConfig) { configAppLovin ->
            notifyInitialized(config, configAppLovin)
        }
        Log.d("AppLovinSdk", "initialize was called #2 status: ${sdk.isInitialized}")
    } else {
        synchronized(ResumeLaunchAction.pendingCallbacks) {
            ResumeLaunchAction.pendingCallbacks += config
        }
    }
}

// Delivers the configuration to all queued callers, then to the one that started the initialization
private fun notifyInitialized(
    config: (AppLovinSdkConfiguration) -> Unit,
    configAppLovin: AppLovinSdkConfiguration
) {
    synchronized(ResumeLaunchAction.pendingCallbacks) {
        ResumeLaunchAction.pendingCallbacks.forEach { callback ->
            callback(configAppLovin)
        }
        ResumeLaunchAction.pendingCallbacks.clear()
    }
    // The flag is cleared only after the queue is drained, so the next request starts a fresh
    // initialize.
    ResumeLaunchAction.isStarted = false
    config(configAppLovin)
    Log.d("AppLovinSdk", "INVOKED!")
}

fun AppLovinSdk.initialize(
    sdkKey: String,
    context: Context,
    config: (AppLovinSdkConfiguration) -> Unit
) {
    Handler(Looper.getMainLooper()).post {
        initializeOrQueue(sdkKey, context, this@initialize, config)
    }
}
