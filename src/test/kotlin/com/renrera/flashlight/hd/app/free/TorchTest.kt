/*
 * Checks the main screen's torch controls against a simulated camera: the flashlight toggle, the
 * 400 ms finger flash, shake and clap modes, camera capture, the battery dots, and a device with
 * no flash. Torch state comes from the shadow CameraManager through Device.torch. Each button's
 * state comes from the drawable resource its background was made from. Shake and clap modes depend
 * on the wall clock or a recording thread, so those tests sleep in real time and feed sensor
 * events or audio levels by hand. Most tests first tap the flashlight off, since the screen opens
 * with it lit.
 */
package com.renrera.flashlight.hd.app.free

import android.Manifest.permission.CAMERA
import android.Manifest.permission.RECORD_AUDIO
import android.app.Activity
import android.hardware.SensorManager
import android.os.BatteryManager
import android.os.Environment
import android.provider.MediaStore
import android.net.Uri
import android.view.View
import com.renrera.flashlight.hd.app.free.activities.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

@RunWith(RobolectricTestRunner::class)
class TorchTest {
    @Before
    fun setUp() = Device.setUp()

    private fun launch(): MainActivity = Device.launchMain()

    @Test
    fun mainScreenStartsWithTheTorchOn() {
        val main = launch()
        assertTrue(Device.torch())
        assertEquals(R.drawable.flash_light_on_icon, Device.drawableOf(main.binding.flashLightBtn))
    }

    @Test
    fun withoutAFlashTheToastShowsAndTorchControlsChangeNothing() {
        // The camera added by @Before has a flash, so it is removed and setUp runs again with
        // flash false.
        shadowOf(Device.cameras).removeCamera("0")
        Device.setUp(flash = false)
        val main = launch()
        assertEquals("Device does not have a flash", ShadowToast.getTextOfLatestToast())
        // Neither tap changes the torch or the images; the latest toast is the answer to the
        // second tap.
        Device.tap(main.binding.flashLightBtn)
        Device.tap(main.binding.clickOffBtn)
        assertEquals("Flash not available", ShadowToast.getTextOfLatestToast())
        assertFalse(Device.torch())
        assertEquals(R.drawable.flash_light_off_icon, Device.drawableOf(main.binding.flashLightBtn))
        assertEquals(R.drawable.click_off_icon, Device.drawableOf(main.binding.clickOffBtn))
    }

    @Test
    fun flashlightButtonTogglesTheTorchAndItsImage() {
        val main = launch()
        Device.tap(main.binding.flashLightBtn)
        assertFalse(Device.torch())
        assertEquals(R.drawable.flash_light_off_icon, Device.drawableOf(main.binding.flashLightBtn))
        Device.tap(main.binding.flashLightBtn)
        assertTrue(Device.torch())
        assertEquals(R.drawable.flash_light_on_icon, Device.drawableOf(main.binding.flashLightBtn))
    }

    @Test
    fun fingerButtonLightsTheTorchFor400Ms() {
        val main = launch()
        // The torch is turned off first so the pulse can be seen. It is lit at 399 ms and off at
        // 400, when the button image also turns back.
        Device.tap(main.binding.flashLightBtn)
        Device.tap(main.binding.clickOffBtn)
        assertTrue(Device.torch())
        assertEquals(R.drawable.click_on_icon, Device.drawableOf(main.binding.clickOffBtn))
        Device.idle(399)
        assertTrue(Device.torch())
        Device.idle(1)
        assertFalse(Device.torch())
        assertEquals(R.drawable.click_off_icon, Device.drawableOf(main.binding.clickOffBtn))
    }

    /** The screen reads the wall clock, so readings are spaced in real time. */
    private fun shake(change: Float, afterMs: Long) {
        // Only the x value is set, so each reading's size equals change. afterMs spaces it from
        // the previous reading in real time.
        Thread.sleep(afterMs)
        val sensor = Device.sensors.getDefaultSensor(android.hardware.Sensor.TYPE_ACCELEROMETER)
        val values = floatArrayOf(change, 0f, 0f)
        shadowOf(Device.sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensor, values).build())
    }

    @Test
    fun shakeModeTogglesTheTorchOnFastReadingsOnly() {
        val main = launch()
        Device.tap(main.binding.flashLightBtn)
        Device.tap(main.binding.shakePhoneBtn)
        assertEquals(R.drawable.shake_phone_on, Device.drawableOf(main.binding.shakePhoneBtn))
        // From 0, a jump to 30 turns the torch on. 30 to 32 is too small to count. 32 down to 2 is
        // a 30 jump and turns it off.
        shake(0f, 0)
        shake(30f, 120)
        assertTrue(Device.torch())
        shake(32f, 120)
        assertTrue(Device.torch())
        shake(2f, 120)
        assertFalse(Device.torch())
        shake(0f, 120)
        Device.tap(main.binding.shakePhoneBtn)
        assertFalse(Device.torch())
        // Leaving shake mode turns the torch off and unregisters every sensor listener.
        assertTrue(shadowOf(Device.sensors).listeners.isEmpty())
        assertEquals(R.drawable.shake_phone_off, Device.drawableOf(main.binding.shakePhoneBtn))
    }

    @Test
    fun clapModeTogglesTheTorchOnLoudBuffersOnly() {
        val levels = LinkedBlockingQueue<Short>()
        // Each read waits up to 5 ms for a queued level and fills the whole buffer with it; with
        // nothing queued it returns 0 samples.
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInShortArray(audioData: ShortArray, offset: Int, size: Int, blocking: Boolean): Int {
                val level = levels.poll(5, TimeUnit.MILLISECONDS) ?: return 0
                audioData.fill(level, offset, offset + size)
                return size
            }
        })
        // Queues the levels plus a quiet 0, waits up to 5 s for the reader to take them all,
        // sleeps 20 ms more, then runs the main looper so any torch change posted there lands.
        fun hear(vararg sounds: Short) {
            sounds.forEach(levels::put)
            levels.put(0)
            val until = System.nanoTime() + 5_000_000_000
            while (levels.isNotEmpty() && System.nanoTime() < until) Thread.sleep(5)
            Thread.sleep(20)
            Device.idle()
        }
        val main = launch()
        Device.tap(main.binding.flashLightBtn)
        Device.grant(RECORD_AUDIO)
        Device.tap(main.binding.clapPhoneBtn)
        assertEquals(R.drawable.clap_btn_on, Device.drawableOf(main.binding.clapPhoneBtn))
        // 5000 leaves the torch off. -20000 turns it on, so a negative level counts as loud too.
        // 20000 then turns it off.
        hear(5000)
        assertFalse(Device.torch())
        hear(-20000)
        assertTrue(Device.torch())
        hear(20000)
        assertFalse(Device.torch())
        hear(20000)
        Device.tap(main.binding.clapPhoneBtn)
        assertFalse(Device.torch())
        assertEquals(R.drawable.clap_btn_off, Device.drawableOf(main.binding.clapPhoneBtn))
        // Recording has stopped: a loud buffer is no longer read.
        Thread.sleep(50)
        levels.put(20000)
        Thread.sleep(50)
        // The level is still queued 50 ms later, so nothing polled it.
        assertEquals(1, levels.size)
    }

    @Test
    fun clapModeGivesTheMicrophoneBackWhenTheScreenCloses() {
        // Counts reads on the recording thread; each read returns no data after 1 ms.
        val reads = AtomicInteger()
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInShortArray(audioData: ShortArray, offset: Int, size: Int, blocking: Boolean): Int {
                reads.incrementAndGet()
                Thread.sleep(1)
                return 0
            }
        })
        Device.grant(CAMERA, RECORD_AUDIO)
        // Built directly so the controller can destroy it. Both permissions are granted first, so
        // the clap tap starts recording at once.
        val screen = Robolectric.buildActivity(MainActivity::class.java).setup()
        Device.tap(screen.get().binding.clapPhoneBtn)
        screen.pause().stop().destroy()
        Thread.sleep(50)
        // After 50 ms for the thread to wind down, the count must not change over the next 50 ms.
        val closed = reads.get()
        Thread.sleep(50)
        assertEquals(closed, reads.get())
    }

    @Test
    fun clapModeWithoutTheMicrophonePermissionAsksForIt() {
        val main = launch()
        // Without RECORD_AUDIO, the tap asks for it and leaves clap mode off.
        Device.tap(main.binding.clapPhoneBtn)
        assertEquals(RECORD_AUDIO, shadowOf(main).lastRequestedPermission.requestedPermissions[0])
        assertFalse(main.isClapBtnClicked)
    }

    @Test
    fun cameraButtonLightsTheTorchAndAsksForAPictureIntoANewFile() {
        val main = launch()
        Device.tap(main.binding.flashLightBtn)
        // With the torch off first, the camera button lights it and starts a capture for a result.
        Device.tap(main.binding.cameraBtn)
        assertTrue(Device.torch())
        val capture = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.action)
        val uri = capture.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        // The output is a FileProvider URI for main.file, which sits in the app's external
        // pictures folder.
        assertEquals("com.renrera.flashlight.hd.app.free.fileprovider", uri.authority)
        assertEquals(main.getExternalFilesDir(Environment.DIRECTORY_PICTURES), main.file!!.parentFile)
        assertTrue(uri.path!!.endsWith(main.file!!.name))
    }

    @Test
    fun batteryDotsFollowTheLevelBands() {
        val battery = Device.app.getSystemService(BatteryManager::class.java)
        val v = View.VISIBLE
        val i = View.INVISIBLE
        // 85 shows four dots, and each step of 20 down hides one more. At 15 the first dot is gone
        // and the red dot shows instead.
        val bands = mapOf(
            85 to listOf(v, v, v, v, View.GONE), 65 to listOf(v, v, v, i, View.GONE),
            45 to listOf(v, v, i, i, View.GONE), 25 to listOf(v, i, i, i, View.GONE),
            15 to listOf(View.GONE, i, i, i, v))
        for ((level, shown) in bands) {
            shadowOf(battery).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, level)
            // A new main screen is launched for each level, so it reads the capacity set just
            // before.
            val b = launch().binding
            val dots = listOf(b.batteryDot1, b.batteryDot2, b.batteryDot3, b.batteryDot4, b.batteryDotRed)
            assertEquals("level $level", shown, dots.map { it.visibility })
        }
    }
}
