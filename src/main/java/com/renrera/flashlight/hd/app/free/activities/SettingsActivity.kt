/*
 * Runs the settings screen: a switch that stores the sound flag through Utility, and buttons that
 * open the app's store listing, share a store link or close the screen. Every view is reached
 * through the binding, so it has to be inflated and set as content before any listener is
 * attached. The activity keeps no state of its own, and each change is written at once.
 */
package com.renrera.flashlight.hd.app.free.activities

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.renrera.flashlight.hd.app.free.databinding.ActivitySettingsBinding
import com.renrera.flashlight.hd.app.free.utilities.Utility

class SettingsActivity : AppCompatActivity() {

    /**
     * Public so tests can reach the views; reading it before onCreate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivitySettingsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The switch shows the stored sound setting, which every click sound reads.
        binding.sound.isChecked = Utility.getSound(applicationContext)
        binding.sound.setOnCheckedChangeListener { _, isChecked ->
            Utility.setSound(applicationContext, isChecked)
        }

        binding.rateUsBtn.setOnClickListener {
            // The store app's market scheme is tried first; with no app to handle it,
            // startActivity throws, and the same listing opens as a web page.
            try {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
            } catch (anfe: ActivityNotFoundException) {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(STORE_PAGE + packageName)))
            }
        }

        binding.shareAppBtn.setOnClickListener {
            val share = Intent(Intent.ACTION_SEND)
            share.type = "text/plain"
            share.putExtra(Intent.EXTRA_TEXT, STORE_PAGE + packageName)
            startActivity(Intent.createChooser(share, "Share via..."))
        }

        binding.backBtn.setOnClickListener {
            finish()
        }
    }

    companion object {
        private const val STORE_PAGE = "https://play.google.com/store/apps/details?id="
    }
}
