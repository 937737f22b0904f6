package com.renrera.flashlight.hd.app.free.utilities

/**
 * The app's Application class; it holds the state that the screens share while the process lives.
 */
class Application : android.app.Application() {
    companion object {
        /** Counted taps on the main screen; an interstitial may show from 3 on. */
        var countAds = 0
        var goto_cam = ""
    }
}
