/*
 * Turns the screen into a colored light: a color slider and an alpha slider set the background of
 * linearLyoutBg, and two buttons start repeating loops. The flash loop swaps the background
 * between the picked color and white every 100 ms, and the magic loop steps through a seven-color
 * array every second. Each loop is a Runnable that reposts itself on its own Handler, so stopping
 * it means removing its pending post. isFlash and isMagic record which loop should run, onPause
 * stops both, onResume restarts the flagged ones, and torchBtn clears both.
 */
package com.renrera.flashlight.hd.app.free

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.graphics.ColorUtils
import com.renrera.flashlight.hd.app.free.databinding.ActivityPaintBinding

class PaintActivity : AppCompatActivity() {

    /**
     * Last color picked on colorSeekBar; the alpha slider builds on it and the magic and torch
     * buttons restore it, so alpha changes are not kept here.
     */
    var color_val: Int = 0
    /**
     * Second color of the flash loop, set together with color_val; until a color is picked it is
     * 0, which as an ARGB int is fully transparent.
     */
    private var color2: Int = 0
    private val color1 = Color.WHITE
    var colorWithAlpha: Int = 0
    lateinit var binding: ActivityPaintBinding
    var isFlash = false
    var isMagic = false
    /**
     * One white and color cycle takes two ticks, so 200 ms.
     */
    private val blinkInterval = 100L
    private val blinkIntervalMagic = 1000L
    private lateinit var handler: Handler
    private lateinit var handler_flash: Handler
    private lateinit var blinkRunnable: Runnable
    private lateinit var blinkRunnable_flash: Runnable



    /**
     * The click handlers call stopBlinking first, so posting here does not start a second
     * self-reposting chain beside a running one.
     */
    private fun startBlinking() {
        handler.post(blinkRunnable)
    }

    private fun startBlinkingFlash() {
        handler_flash.post(blinkRunnable_flash)
    }

    private fun stopBlinking() {
        handler.removeCallbacks(blinkRunnable)
    }

    private fun stopBlinkingFlash() {
        handler_flash.removeCallbacks(blinkRunnable_flash)
    }

    private var isColor1Visible = true // To track which color is currently visible


    /**
     * When the flag is true this sets color2, else white, then flips it; starting from true, ticks
     * go color2, white, color2. The flag is not reset on stop, so a restart continues the
     * alternation.
     */
    private fun toggleBackgroundColor() {
        val newColor = if (isColor1Visible) color2 else color1
        binding.linearLyoutBg.setBackgroundColor(newColor)
        isColor1Visible = !isColor1Visible // Toggle the visibility state
    }
    // Array of colors for the magical effect

    private val colors_array = arrayOf(Color.RED,Color.GREEN,Color.BLUE,Color.CYAN,Color.DKGRAY,Color.MAGENTA,Color.YELLOW)
    private var currentIndex = 0 // Index of the next color to show

    // Function to change the background color
    private fun toggleMagicColor() {
        // Example: with currentIndex 6 this shows YELLOW and wraps the index to (6 + 1) % 7 = 0,
        // so RED is next; the index survives a stop.
        val newColor = colors_array[currentIndex]
        binding.linearLyoutBg.setBackgroundColor(newColor)
        currentIndex = (currentIndex + 1) % colors_array.size // Move to the next color, looping back if necessary
    }



    override fun onResume() {
        super.onResume()
        // Goes on with the loop that onPause stopped.
        if (isFlash) startBlinkingFlash()
        if (isMagic) startBlinking()
    }

    override fun onPause() {
        super.onPause()
        // No blink loop runs while the screen is away, so none outlives it.
        stopBlinkingFlash()
        stopBlinking()
    }
    @SuppressLint("MissingInflatedId")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPaintBinding.inflate(layoutInflater)
        setContentView(binding.root)


        handler_flash = Handler()
        // Define the blinking task
        blinkRunnable_flash = object : Runnable {
            override fun run() {
                // Toggle the background color between the chosen color and white
                toggleBackgroundColor()
                // Schedule the next run after blinkInterval milliseconds
                handler_flash.postDelayed(this, blinkInterval)
            }
        }

        handler = Handler()
        // Define the blinking task
        blinkRunnable = object : Runnable {
            override fun run() {
                // Switch the background to the next color of the array
                toggleMagicColor()
                // Schedule the next run after blinkIntervalMagic milliseconds
                handler.postDelayed(this, blinkIntervalMagic)
            }
        }

        // Stores the pick for restore and for the flash loop, and puts the alpha slider back to
        // 255, fully opaque.
        binding.colorSeekBar.setOnColorChangeListener { position, color ->
            binding.linearLyoutBg.setBackgroundColor(color)
            color_val = color
            binding.alphaSeekBar.setAlphaValue(255)
            color2 = color
        }


        binding.alphaSeekBar.setOnAlphaChangeListener { position, value ->
            colorWithAlpha = ColorUtils.setAlphaComponent(color_val, value)
            binding.linearLyoutBg.setBackgroundColor(colorWithAlpha)
        }

        // Starting magic hides flashBtn, so flash cannot start while magic runs; stopping puts
        // back color_val without any slider alpha.
        binding.magicBtn.setOnClickListener(View.OnClickListener {
            if (!isMagic) {
                isMagic = true
                binding.alphaSeekBar.visibility = View.GONE
                binding.colorSeekBar.visibility = View.GONE
                binding.flashBtn.visibility = View.GONE
                stopBlinking()
                startBlinking()

            }else{
                isMagic = false
                binding.alphaSeekBar.visibility = View.VISIBLE
                binding.colorSeekBar.visibility = View.VISIBLE
                binding.flashBtn.visibility = View.VISIBLE
                stopBlinking()
                binding.linearLyoutBg.setBackgroundColor(color_val)

            }
        })


        // Stops whichever loop runs and clears both flags, so onResume restarts nothing.
        binding.torchBtn.setOnClickListener {
            if (isFlash){
                stopBlinkingFlash()
            }
            if (isMagic){
                stopBlinking()
            }
            binding.alphaSeekBar.visibility = View.VISIBLE
            binding.colorSeekBar.visibility = View.VISIBLE
            isFlash = false
            isMagic = false
            binding.flashBtn.visibility = View.VISIBLE
            binding.magicBtn.visibility = View.VISIBLE
            binding.linearLyoutBg.setBackgroundColor(color_val)

        }


        // colorSeekBar stays visible while flashing, and picks update color2, so the next colored
        // tick already uses the new color.
        binding.flashBtn.setOnClickListener(View.OnClickListener {
            if (!isFlash) {
                binding.alphaSeekBar.visibility = View.GONE
                binding.magicBtn.visibility = View.GONE
                isFlash = true
                stopBlinkingFlash()
                startBlinkingFlash()
            }else{
                binding.alphaSeekBar.visibility = View.VISIBLE
                binding.magicBtn.visibility = View.VISIBLE
                isFlash = false
                stopBlinkingFlash()
            }
        })



    }
}
