/*
 * Shows the front-flash layout with the window set to full screen, hiding the status bar, so the
 * layout fills the whole display.
 */
package com.renrera.flashlight.hd.app.free.activities

import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.renrera.flashlight.hd.app.free.R

class FrontFlashActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_front_flash)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

    }

}
