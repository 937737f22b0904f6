package com.renrera.flashlight.hd.app.free.utilities

import android.content.Context

object SharePrefs {
    private const val DENIALS = "camera_permission_denials"

    /** How many times the camera permission was denied, as SplashActivity stores it. */
    fun getPermissionDenials(context: Context): Int = Utility.prefs(context).getInt(DENIALS, 0)

    fun setPermissionDenials(context: Context, count: Int) = Utility.prefs(context).edit().putInt(DENIALS, count).apply()
}
