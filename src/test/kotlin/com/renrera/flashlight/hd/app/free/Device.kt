package com.renrera.flashlight.hd.app.free

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorManager
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.os.Looper
import android.view.View
import androidx.core.content.FileProvider
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.renrera.flashlight.hd.app.free.utilities.Application
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowSensor
import java.time.Duration

/** The device that the Android host gives the app: a back camera, with a flash unless told otherwise. */
object Device {
    val app get() = RuntimeEnvironment.getApplication()
    val cameras get() = app.getSystemService(CameraManager::class.java)
    /** The intent that the host sends to start the app: the manifest's launcher activity. */
    val launcher get() = app.packageManager.getLaunchIntentForPackage(app.packageName)!!

    fun setUp(flash: Boolean = true) {
        // MediaPlayer.create needs the host's decoder to answer for the click sound.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(50, 0) }
        val back = ShadowCameraCharacteristics.newCameraCharacteristics()
        shadowOf(back).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK)
        shadowOf(back).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, flash)
        shadowOf(cameras).addCamera("0", back)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, flash)
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
        Application.countAds = 0
        InterstitialAd.showError = null
        // Each test stands for a new process, but FileProvider keeps its roots, which hold the
        // test's own files folder, in a static cache.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    val sensors get() = app.getSystemService(SensorManager::class.java)

    /** A tap below the interstitial gate's count, so that the tapped action runs at once. */
    fun tap(view: View) {
        Application.countAds = 0
        view.performClick()
    }

    fun drawableOf(view: View) = shadowOf(view.background).createdFromResId

    /** A torch that was never switched is off. */
    fun torch() = runCatching { shadowOf(cameras).getTorchMode("0") }.getOrDefault(false)

    fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    fun grant(vararg permissions: String) = shadowOf(app).grantPermissions(*permissions)

    /** Creates, starts and resumes the activity that an intent names, as the host does; the controller drives it on. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> start(intent: Intent): ActivityController<T> =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup()

    fun <T : Activity> open(intent: Intent): T = start<T>(intent).get()

    fun next(from: Activity): Intent? = shadowOf(from).nextStartedActivity

    /** Launches the app from its launcher intent, with the camera permission held, and follows the splash. */
    fun <T : Activity> launchMain(): T {
        grant(android.Manifest.permission.CAMERA)
        val splash = open<Activity>(launcher)
        idle(3000)
        return open(next(splash)!!)
    }
}
