/*
 * Drives the main screen under Robolectric to check the interstitial gate and the rating dialog
 * that a back press opens. Each test starts from Device.setUp and Device.launchMain, so the tap
 * counter is 0, the camera permission is held and an interstitial has loaded. Ad tests set
 * Application.countAds by hand and then watch the wait dialog, the counter and what the screen
 * starts. Rating tests tap star buttons and read the next started intent. Time advances only
 * through the main looper, via Device.idle.
 */
package com.renrera.flashlight.hd.app.free

import android.Manifest.permission.RECORD_AUDIO
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Intent
import android.view.View
import android.widget.ImageView
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.renrera.flashlight.hd.app.free.activities.FrontFlashActivity
import com.renrera.flashlight.hd.app.free.activities.MainActivity
import com.renrera.flashlight.hd.app.free.activities.SettingsActivity
import com.renrera.flashlight.hd.app.free.activities.SosActivity
import com.renrera.flashlight.hd.app.free.utilities.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AdsRatingTest {
    private lateinit var main: MainActivity
    private val storePage = "market://details?id=com.renrera.flashlight.hd.app.free"

    @Before
    fun setUp() {
        Device.setUp()
        main = Device.launchMain()
    }

    /**
     * Returns a lambda so the check can run after the wait. nextStartedActivity pops the shadow's
     * queue. A check made before anything has started finds null and leaves the later intent for
     * the next call.
     */
    private fun started(screen: Class<*>) = { shadowOf(main).nextStartedActivity?.component?.className == screen.name }

    @Test
    fun fromThreeTapsALoadedAdShowsForTwoSecondsThenTheChosenActionRuns() {
        val b = main.binding
        // Pairs each gated button with a sign that its action ran: a started screen, a flag on the
        // activity, a microphone permission request, or the flash flag reading false.
        val actions = listOf(
            b.paintBtn to started(PaintActivity::class.java),
            b.shakePhoneBtn to { main.isShakeBtnClicked },
            b.sosBtn to started(SosActivity::class.java),
            b.clapPhoneBtn to { shadowOf(main).lastRequestedPermission?.requestedPermissions?.get(0) == RECORD_AUDIO },
            b.energySaverBtn to started(FrontFlashActivity::class.java),
            b.flashLightBtn to { !main.isFlashBtnClicked },
            b.settingsBtn to started(SettingsActivity::class.java))
        for ((button, ran) in actions) {
            // Each pass needs a loaded ad again, so after showing one the screen must already hold
            // a new one.
            assertNotNull(main.interstitial)
            // Puts the counter at the gate's threshold before the tap. After the ad the test
            // expects 1, not 4, so showing an ad restarts the count.
            Application.countAds = 3
            button.performClick()
            val wait = ShadowDialog.getLatestDialog() as ProgressDialog
            assertTrue(wait.isShowing)
            // Right after the tap only the wait dialog is up. The action runs once 2000 ms of
            // looper time pass.
            assertFalse(ran())
            Device.idle(2000)
            assertFalse(wait.isShowing)
            assertTrue(ran())
            assertEquals(1, Application.countAds)
        }
    }

    @Test
    fun anAdThatFailsToShowIsDroppedAndTheChosenActionRuns() {
        // Kept so the test can check that the failed ad is replaced by a new one rather than kept.
        val failing = main.interstitial
        InterstitialAd.showError = AdError()
        Application.countAds = 3
        main.binding.paintBtn.performClick()
        Device.idle(2000)
        assertTrue(started(PaintActivity::class.java)())
        assertNotNull(main.interstitial)
        assertNotSame(failing, main.interstitial)
    }

    @Test
    fun belowThreeOrWithoutALoadedAdTheActionRunsAtOnceAndAnAdIsRequested() {
        // The counter is 0 from setUp, so this tap is below the gate and the screen starts at
        // once.
        main.binding.paintBtn.performClick()
        assertTrue(started(PaintActivity::class.java)())
        // With no loaded ad the gate is skipped even at 3: no wait dialog shows and the counter
        // still rises to 4. The ad requested then loads once the looper runs.
        main.interstitial = null
        Application.countAds = 3
        main.binding.paintBtn.performClick()
        assertTrue(started(PaintActivity::class.java)())
        assertNull(ShadowDialog.getLatestDialog())
        assertEquals(4, Application.countAds)
        Device.idle()
        assertNotNull(main.interstitial)
    }

    @Test
    fun cameraTapCountsButNeverShowsAnAd() {
        // The camera button counts like the others but never reaches the gate, so even at 3 no
        // dialog shows.
        Application.countAds = 3
        main.binding.cameraBtn.performClick()
        assertNull(ShadowDialog.getLatestDialog())
        assertEquals(4, Application.countAds)
    }

    @Test
    fun bannersOnTheMainAndSosScreensShowOnceLoaded() {
        assertEquals(View.VISIBLE, main.binding.adsLayout.adView.visibility)
        Device.tap(main.binding.sosBtn)
        val sos = Device.open<SosActivity>(Device.next(main)!!)
        assertEquals(View.VISIBLE, sos.findViewById<AdView>(R.id.adView).visibility)
    }

    /**
     * Each call opens a new dialog with a back press. stars 1 to 5 taps btn1 to btn5 at index
     * stars - 1, and 0 taps none.
     */
    private fun ratingDialog(stars: Int): Dialog {
        main.onBackPressed()
        val dialog = ShadowDialog.getLatestDialog()
        if (stars > 0) dialog.findViewById<View>(starIds[stars - 1]).performClick()
        return dialog
    }

    private val starIds = listOf(R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4, R.id.btn5)

    /**
     * A star counts as filled when its image was made from fav_icon_star. The list follows starIds
     * order.
     */
    private fun filled(dialog: Dialog) = starIds.map { shadowOf(dialog.findViewById<ImageView>(it).drawable).createdFromResId == R.drawable.fav_icon_star }

    private fun yes(dialog: Dialog) = dialog.findViewById<View>(R.id.yes_btn).performClick()

    @Test
    fun starsFillUpToTheChosenOneAndEachBackPressStartsWithNone() {
        val first = ratingDialog(3)
        assertEquals(listOf(true, true, true, false, false), filled(first))
        first.findViewById<View>(R.id.btn5).performClick()
        assertEquals(listOf(true, true, true, true, true), filled(first))
        first.dismiss()
        // The second back press opens with no stars: count_value is 0. Yes with no stars still
        // leads to the store page.
        val again = ratingDialog(0)
        assertEquals(0, main.count_value)
        yes(again)
        assertEquals(storePage, Device.next(main)!!.dataString)
    }

    @Test
    fun yesWithFourStarsTriesTheInAppReviewThenTheStorePage() {
        yes(ratingDialog(4))
        var store: Intent? = null
        // The review answers asynchronously, so the loop allows up to 100 rounds of 50 ms (5 s of
        // looper time) for the store intent to appear.
        for (i in 0 until 100) {
            Device.idle(50)
            store = Device.next(main) ?: continue
            break
        }
        assertEquals(storePage, store!!.dataString)
    }

    @Test
    fun yesWithOneToThreeStarsOffersFeedbackByEmail() {
        // Two stars leads to a second dialog. Its Yes starts a chooser that wraps a SENDTO email,
        // with the star count in the subject.
        yes(ratingDialog(2))
        yes(ShadowDialog.getLatestDialog())
        val email = Device.next(main)!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, email.action)
        assertEquals("Feedback for the Flashlight HD App - Rating: 2 Stars.", email.getStringExtra(Intent.EXTRA_SUBJECT))
    }

    @Test
    fun noSendsTheUserToTheHomeScreen() {
        // No starts the home launcher intent and leaves this activity running.
        ratingDialog(5).findViewById<View>(R.id.no_btn).performClick()
        val home = Device.next(main)!!
        assertEquals(Intent.ACTION_MAIN, home.action)
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME))
        assertFalse(main.isFinishing)
    }

    @Test
    fun moreAppsOpensTheDevelopersStorePage() {
        main.binding.moreAppsBtn.performClick()
        assertEquals("https://play.google.com/store/apps/developer?id=Sample+Studio&hl=en&gl=US", Device.next(main)!!.dataString)
    }
}
