package com.renrera.flashlight.hd.app.free.utilities

object OpenAds {
    /** True while an interstitial is on screen. */
    var interstitialShowing = false
}
