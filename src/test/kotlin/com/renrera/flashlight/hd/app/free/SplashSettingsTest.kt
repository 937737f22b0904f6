/*
 * Checks the splash screen's first-run setup, its timed hand-off to the main screen and its
 * handling of camera permission denials. It then checks the settings screen reached from the main
 * screen. Robolectric shows no system prompt, so permission answers are fed by calling
 * onRequestPermissionsResult directly. Settings tests launch the main screen first, because the
 * click sound they check plays on that screen's MediaPlayer. Stored values are read back through
 * Utility and SharePrefs.
 */
package com.renrera.flashlight.hd.app.free

import android.Manifest.permission.CAMERA
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import com.renrera.flashlight.hd.app.free.activities.MainActivity
import com.renrera.flashlight.hd.app.free.activities.SettingsActivity
import com.renrera.flashlight.hd.app.free.activities.SplashActivity
import com.renrera.flashlight.hd.app.free.utilities.SharePrefs
import com.renrera.flashlight.hd.app.free.utilities.Utility
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer.State

@RunWith(RobolectricTestRunner::class)
class SplashSettingsTest {
    @Before
    fun setUp() = Device.setUp()

    @Test
    fun firstRunTurnsSoundOnOnlyOnce() {
        Device.grant(CAMERA)
        Device.open<Activity>(Device.launcher)
        assertTrue(Utility.getFirstRunCheck(Device.app))
        assertTrue(Utility.getSound(Device.app))
        Utility.setSound(Device.app, false)
        Device.open<Activity>(Device.launcher)
        assertFalse(Utility.getSound(Device.app))
    }

    @Test
    fun withThePermissionTheMainScreenOpensAfterThreeSeconds() {
        Device.grant(CAMERA)
        val splash = Device.open<Activity>(Device.launcher)
        // At 2900 ms nothing has started yet. The main screen starts within the next 100 ms, at
        // the 3000 ms mark.
        Device.idle(2900)
        assertNull(Device.next(splash))
        Device.idle(100)
        assertEquals(MainActivity::class.java.name, Device.next(splash)!!.component!!.className)
    }

    @Test
    fun denialsAreCountedAndAtTwoTheSettingsDialogLeadsToAppSettings() {
        // CAMERA is not granted here, so the splash asks for it as soon as it is created.
        val splash = Device.open<SplashActivity>(Device.launcher)
        var asked = shadowOf(splash).lastRequestedPermission
        assertEquals(CAMERA, asked.requestedPermissions[0])
        for (denials in 1..2) {
            // Answers with the request's own code and permissions, as the system would.
            splash.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PERMISSION_DENIED))
            assertEquals(denials, SharePrefs.getPermissionDenials(splash))
            // The first denial asks again; at the count of 2 the settings dialog shows instead.
            val again = shadowOf(splash).lastRequestedPermission
            // !== compares identity: a new request object means the splash asked again.
            assertEquals(denials == 1, again !== asked)
            asked = again
        }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        // The positive button opens the app's system settings page for a result, so coming back
        // goes through the result path.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Device.idle()
        val settings = shadowOf(splash).nextStartedActivityForResult
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.action)
        assertEquals("package:com.renrera.flashlight.hd.app.free", settings.intent.dataString)
        // Back from app settings with the permission now held, the main screen opens.
        Device.grant(CAMERA)
        // The result code is CANCELED, as it is on return from the settings page. The main screen
        // still opens, so the held permission decides the outcome.
        shadowOf(splash).receiveResult(settings.intent, Activity.RESULT_CANCELED, null)
        assertEquals(MainActivity::class.java.name, Device.next(splash)!!.component!!.className)
    }

    private fun openSettings(): Pair<MainActivity, SettingsActivity> {
        val main = Device.launchMain<MainActivity>()
        Device.tap(main.binding.settingsBtn)
        return main to Device.open(Device.next(main)!!)
    }

    @Test
    fun soundSwitchIsStoredAndObeyedByTheNextClickSound() {
        val (main, settings) = openSettings()
        // On, because the first launch in openSettings turned sound on.
        assertTrue(settings.binding.sound.isChecked)
        settings.binding.sound.performClick()
        assertFalse(Utility.getSound(Device.app))
        // Device.setUp gives sounds a 50 ms length, so 100 ms lets any earlier click finish. With
        // sound off, the tap leaves the player completed; with sound on, it is STARTED again.
        Device.idle(100)
        Device.tap(main.binding.clickOffBtn)
        assertEquals(State.PLAYBACK_COMPLETED, shadowOf(main.mediaPlayer).state)
        settings.binding.sound.performClick()
        Device.tap(main.binding.clickOffBtn)
        assertEquals(State.STARTED, shadowOf(main.mediaPlayer).state)
    }

    @Test
    fun rateUsOpensTheStorePage() {
        val settings = openSettings().second
        // Robolectric records the market intent without resolving it, so the fallback branch is
        // not taken.
        settings.binding.rateUsBtn.performClick()
        val store = Device.next(settings)!!
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=com.renrera.flashlight.hd.app.free", store.dataString)
    }

    @Test
    fun shareAppOffersTheStoreLink() {
        val settings = openSettings().second
        settings.binding.shareAppBtn.performClick()
        val chooser = Device.next(settings)!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the SEND intent. Only the tail of the shared text is checked.
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("details?id=com.renrera.flashlight.hd.app.free"))
    }

    @Test
    fun backReturnsToTheMainScreen() {
        val settings = openSettings().second
        settings.binding.backBtn.performClick()
        assertTrue(settings.isFinishing)
    }
}
