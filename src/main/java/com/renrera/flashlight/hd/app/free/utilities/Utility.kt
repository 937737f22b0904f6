/*
 * Reads and writes app settings in one private preferences file. Every accessor reopens that file
 * through prefs, which SharePrefs also uses. Setters call apply, so the stored value changes at
 * once and is written to disk later.
 */
package com.renrera.flashlight.hd.app.free.utilities

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's settings, kept in SharedPreferences.
 */
object Utility {
    internal fun prefs(context: Context): SharedPreferences =
        context.getSharedPreferences("flashlight_settings", Context.MODE_PRIVATE)

    fun getSound(context: Context): Boolean = prefs(context).getBoolean("sound", false)

    fun setSound(context: Context, on: Boolean) = prefs(context).edit().putBoolean("sound", on).apply()

    fun getFirstRunCheck(context: Context): Boolean = prefs(context).getBoolean("first_run_done", false)

    fun setFirstRunCheck(context: Context, done: Boolean) =
        prefs(context).edit().putBoolean("first_run_done", done).apply()

    /** "no" until the in-app review has run, then "yes". */
    fun getRateBoxStatus(context: Context): String = prefs(context).getString("rate_box", "no")!!

    fun setRateBoxStatus(context: Context, status: String) =
        prefs(context).edit().putString("rate_box", status).apply()
}
