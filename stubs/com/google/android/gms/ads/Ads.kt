// Stand-in for the Google Mobile Ads service: no network; logs what it is asked.
package com.google.android.gms.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.Log
import android.view.View

object MobileAds {
    fun initialize(context: Context, appId: String) { Log.i("Ads", "initialize $appId") }
    /**
     * Calls the callback at once, with no real initialization behind it.
     */
    fun initialize(context: Context, onComplete: () -> Unit) { Log.i("Ads", "initialize"); onComplete() }
}

class AdRequest { class Builder { fun build() = AdRequest() } }

open class AdListener { open fun onAdClosed() {} }

class AdView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    fun loadAd(request: AdRequest) { Log.i("Ads", "banner requested") }
}

class InterstitialAd(context: Context) {
    var adUnitId = ""
    var adListener = AdListener()
    var isLoaded = false

    fun loadAd(request: AdRequest) {
        Log.i("Ads", "interstitial requested $adUnitId")
        // Marks the ad loaded on the next main-looper turn without any network request.
        Handler(Looper.getMainLooper()).post { isLoaded = true; Log.i("Ads", "interstitial loaded") }
    }

    fun show() {
        Log.i("Ads", "interstitial shown")
        isLoaded = false
        // Calls onAdClosed immediately, whereas the real ad calls it only when the user dismisses
        // it.
        adListener.onAdClosed()
    }
}
