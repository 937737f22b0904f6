/*
 * Blinks the device torch while the screen is open, with the seek bar's progress as the length in
 * milliseconds of each on or off phase. A self-reposting Runnable on handler flips the torch of
 * the first camera id, and onCreate starts it after 500 ms. Leaving by back or backBtn turns the
 * torch off, removes the pending tick and opens MainActivity. A banner ad is requested at creation
 * and shown once it loads.
 */
package com.renrera.flashlight.hd.app.free.activities

import android.content.Intent
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.SeekBar
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import com.renrera.flashlight.hd.app.free.R
import com.renrera.flashlight.hd.app.free.databinding.ActivitySosBinding
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

class SosActivity : AppCompatActivity() {

    val handler = Handler()
    lateinit var binding: ActivitySosBinding

    private var cameraManager: CameraManager? = null

    var cameraId: String? = null
    val runnable: Runnable = object : Runnable {
        private var isOn = false

        // Sets the torch to isOn, then flips it, so the first tick turns it off; with progress 300
        // each phase lasts 300 ms. A CameraAccessException skips the repost, halting the loop
        // until the seek bar moves.
        override fun run() {
            try {
                cameraManager!!.setTorchMode(cameraManager!!.cameraIdList[0], isOn)
                isOn = !isOn
                handler.postDelayed(this, binding.seekBar.progress.toLong())
            } catch (e: CameraAccessException) {
                e.printStackTrace()
            }
        }

        fun isOn(): Boolean {
            return isOn
        }

        fun setOn(isOn: Boolean) {
            this.isOn = isOn
        }
    }

    private fun navigateToMainActivity() {
        try {
            cameraManager!!.setTorchMode(cameraId!!, false)
        } catch (e: CameraAccessException) {
            e.printStackTrace()
        }
        // Without this the pending tick could switch the torch back on.
        handler.removeCallbacks(runnable)
        val intent = Intent(this, MainActivity::class.java)
        startActivity(intent)
    }

    private fun setupBackPressedCallback() {
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                navigateToMainActivity()
            }
        })
    }

    fun banner_ad(){
        val adView = findViewById<AdView>(R.id.adView)

        if (adView!!.isLoading){
           adView.visibility = View.GONE
        }else
        {
            val adRequest = AdRequest.Builder()
                .build()
            adView.loadAd(adRequest)

        }
        // Set an AdListener to handle the ad loading callbacks
        adView.adListener = object : AdListener() {
            override fun onAdLoaded() {
                adView.visibility = View.VISIBLE
            }

            override fun onAdFailedToLoad(errorCode: LoadAdError) {
                adView.visibility = View.GONE
            }
        }
    }
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // From API 33 super hands the press to onBackPressedDispatcher, whose callback runs the
        // same navigation.
        if (Build.VERSION.SDK_INT < 33){
            navigateToMainActivity()
        }else{
            super.onBackPressed()
        }
    }

    /** As on leaving by the back button: the torch goes off and the blinking stops with the screen. */
    override fun onDestroy() {
        super.onDestroy()
        try {
            cameraManager!!.setTorchMode(cameraId!!, false)
        } catch (e: CameraAccessException) {
            e.printStackTrace()
        }
        handler.removeCallbacks(runnable)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySosBinding.inflate(layoutInflater)
        setContentView(binding.root)

        banner_ad()
        setupBackPressedCallback()

        cameraManager = getSystemService(CAMERA_SERVICE) as CameraManager
        cameraId = cameraManager!!.cameraIdList[0]


        handler.postDelayed(runnable, 500)

        binding.backBtn.setOnClickListener {
            navigateToMainActivity()
        }


        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Replacing the pending tick applies the new speed at once and keeps one chain:
                // going from 1000 to 200 flips in 200 ms, not up to 1000.
                handler.removeCallbacks(runnable)
                handler.postDelayed(runnable, progress.toLong())
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}


            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
    }
}
