/*
 * Checks the SOS, front-light and paint screens that the main screen opens. Robolectric records
 * the started intent but does not start it, so each test taps a button on the main screen and then
 * builds the next activity itself. Time moves only through the main looper, which lets torch and
 * colour changes be checked at exact millisecond steps. A controller is kept where a test must
 * pause, resume or destroy a screen.
 */
package com.renrera.flashlight.hd.app.free

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import com.renrera.flashlight.hd.app.free.activities.FrontFlashActivity
import com.renrera.flashlight.hd.app.free.activities.MainActivity
import com.renrera.flashlight.hd.app.free.activities.SosActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.android.controller.ActivityController
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ScreensTest {
    private lateinit var main: MainActivity

    @Before
    fun setUp() {
        Device.setUp()
        main = Device.launchMain()
    }

    /**
     * Device.tap resets the ad counter, so the intent is started at once rather than after an
     * interstitial; next(main) then holds it.
     */
    private fun <T : android.app.Activity> startFrom(button: View): ActivityController<T> {
        Device.tap(button)
        return Device.start(Device.next(main)!!)
    }

    private fun <T : android.app.Activity> openFrom(button: View): T = startFrom<T>(button).get()

    @Test
    fun sosBlinksWithTheSeekBarValueAsTheLength() {
        val sos = openFrom<SosActivity>(main.binding.sosBtn)
        // The seek bar's starting value is the blink length in ms. The torch is still off after
        // 500 ms, lights at 500 + length and goes off one length later.
        val length = sos.binding.seekBar.progress.toLong()
        assertTrue(length > 0)
        Device.idle(500)
        assertFalse(Device.torch())
        Device.idle(length)
        assertTrue(Device.torch())
        Device.idle(length)
        assertFalse(Device.torch())
        // After setting 700, the torch stays off for 699 ms and lights at 700, so the step is
        // checked to the millisecond.
        sos.binding.seekBar.progress = 700
        Device.idle(699)
        assertFalse(Device.torch())
        Device.idle(1)
        assertTrue(Device.torch())
    }

    @Test
    fun sosBackButtonOrKeyStopsTheBlinkingAndReturnsToTheMainScreen() {
        // Runs the same checks for the on-screen back button and for the system back key, with a
        // fresh SOS screen each time.
        for (back in listOf<(SosActivity) -> Unit>({ it.binding.backBtn.performClick() }, { it.onBackPressedDispatcher.onBackPressed() })) {
            val sos = openFrom<SosActivity>(main.binding.sosBtn)
            // Waits for the first flash so that a lit torch is there to be turned off.
            Device.idle(500 + sos.binding.seekBar.progress.toLong())
            assertTrue(Device.torch())
            back(sos)
            assertFalse(Device.torch())
            assertEquals(MainActivity::class.java.name, Device.next(sos)!!.component!!.className)
            // Two more seconds with the torch off show that no blink step is still queued after
            // leaving.
            Device.idle(2000)
            assertFalse(Device.torch())
        }
    }

    @Test
    fun sosClosedByTheSystemLeavesTheTorchOff() {
        val sos = startFrom<SosActivity>(main.binding.sosBtn)
        val length = sos.get().binding.seekBar.progress.toLong()
        Device.idle(500 + length)
        assertTrue(Device.torch())
        // The screen is closed through its lifecycle with no back press. Three more lengths pass
        // and the torch stays off, so the blinking ends with the screen.
        sos.pause().stop().destroy()
        repeat(3) { Device.idle(length); assertFalse(Device.torch()) }
    }

    @Test
    fun energySaverOpensTheWhiteFullScreenLight() {
        val light = openFrom<FrontFlashActivity>(main.binding.energySaverBtn)
        // The layout root is the content frame's first child. Its ColorDrawable must be plain
        // white, and the window flags must include full-screen.
        val root = light.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as ConstraintLayout
        assertEquals(Color.WHITE, (root.background as ColorDrawable).color)
        assertTrue(light.window.attributes.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN != 0)
    }

    /**
     * Sends one ACTION_DOWN at the given fraction of the bar's width, y 1, with the same down and
     * event time.
     */
    private fun touch(bar: View, fraction: Float) {
        val now = SystemClock.uptimeMillis()
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, bar.width * fraction, 1f, 0))
    }

    private fun background(paint: PaintActivity) = (paint.binding.linearLyoutBg.background as ColorDrawable).color

    @Test
    fun paintColourBarSetsTheBackgroundAndTheAlphaBarFadesIt() {
        val paint = openFrom<PaintActivity>(main.binding.paintBtn)
        // A touch at 1/7 of the width must give an opaque red with no green or blue, and red above
        // 240.
        touch(paint.binding.colorSeekBar, 1 / 7f)
        val red = background(paint)
        assertEquals(listOf(255, 0, 0), listOf(Color.alpha(red), Color.green(red), Color.blue(red)))
        assertTrue(Color.red(red) > 240)
        // Half way along the alpha bar, the red hue is kept: red and 0xFFFFFF drops the old alpha,
        // and 128 shl 24 puts 0x80 in the top byte.
        touch(paint.binding.alphaSeekBar, 0.5f)
        assertEquals(red and 0xFFFFFF or (128 shl 24), background(paint))
    }

    @Test
    fun paintFlashBlinksAgainstWhiteUntilTheTorchButtonRestoresEverything() {
        val paint = openFrom<PaintActivity>(main.binding.paintBtn)
        touch(paint.binding.colorSeekBar, 1 / 7f)
        val picked = background(paint)
        // Flash hides the magic button and swaps the background between the picked colour and
        // white every 100 ms, starting on the picked colour.
        paint.binding.flashBtn.performClick()
        Device.idle()
        assertEquals(picked, background(paint))
        assertEquals(View.GONE, paint.binding.magicBtn.visibility)
        Device.idle(100)
        assertEquals(Color.WHITE, background(paint))
        Device.idle(100)
        assertEquals(picked, background(paint))
        Device.idle(100)
        // The torch button stops the swapping mid-cycle and restores the picked colour. A further
        // second shows no swap still pending, and all four controls are visible again.
        paint.binding.torchBtn.performClick()
        assertEquals(picked, background(paint))
        Device.idle(1000)
        assertEquals(picked, background(paint))
        val b = paint.binding
        assertTrue(listOf(b.alphaSeekBar, b.colorSeekBar, b.flashBtn, b.magicBtn).all { it.visibility == View.VISIBLE })
    }

    @Test
    fun paintMagicPausesWhileTheScreenIsAwayAndGoesOnWhenItReturns() {
        val screen = startFrom<PaintActivity>(main.binding.paintBtn)
        screen.get().binding.magicBtn.performClick()
        Device.idle()
        // Paused for 3 s, the colour stays red. After resume it moves on to green, so the cycle
        // does not advance while the screen is away.
        screen.pause()
        Device.idle(3000)
        assertEquals(Color.RED, background(screen.get()))
        screen.resume()
        Device.idle()
        assertEquals(Color.GREEN, background(screen.get()))
    }

    @Test
    fun paintMagicStepsThroughTheSevenColoursUntilTheTorchButtonStopsIt() {
        val paint = openFrom<PaintActivity>(main.binding.paintBtn)
        paint.binding.magicBtn.performClick()
        // Reads the colour at 0 ms and then after each second: seven colours, with the eighth
        // reading back at red.
        val seen = (0 until 8).map { Device.idle(if (it == 0) 0 else 1000); background(paint) }
        assertEquals(listOf(Color.RED, Color.GREEN, Color.BLUE, Color.CYAN, Color.DKGRAY, Color.MAGENTA, Color.YELLOW, Color.RED), seen)
        assertEquals(View.GONE, paint.binding.colorSeekBar.visibility)
        paint.binding.torchBtn.performClick()
        Device.idle(2000)
        // After the torch button the background reads 0, which is transparent, and the colour bar
        // is back.
        assertEquals(0, background(paint))
        assertEquals(View.VISIBLE, paint.binding.colorSeekBar.visibility)
    }
}
