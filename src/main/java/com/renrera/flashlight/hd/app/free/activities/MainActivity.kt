/*
 * Main screen of a flashlight app. It drives the back camera's torch through CameraManager in
 * several ways: an on/off button, a short finger flash, shake detection from the accelerometer and
 * clap detection from the microphone. It also opens other screens. onCreate waits for camera
 * permission, and initializeApp then loads ads, shows the battery level, picks a torch camera and
 * wires the buttons. Every torch change goes through setTorchMode, which does nothing while
 * hasFlash is false or cameraId is null. Most buttons share one ad gate that stores the chosen
 * action in Act and runs it when the interstitial closes. The back key opens a star-rating dialog
 * whose count_value picks the review, store or feedback path.
 */
package com.renrera.flashlight.hd.app.free.activities

import android.Manifest
import android.app.Dialog
import android.app.ProgressDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaPlayer
import android.media.MediaRecorder
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.BatteryManager
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider

import com.renrera.flashlight.hd.app.free.PaintActivity
import com.renrera.flashlight.hd.app.free.R
import com.renrera.flashlight.hd.app.free.databinding.ActivityMainBinding
import com.renrera.flashlight.hd.app.free.utilities.Application
import com.renrera.flashlight.hd.app.free.utilities.OpenAds
import com.renrera.flashlight.hd.app.free.utilities.Utility
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory

import java.io.File
import kotlin.math.abs

/**
 * Holds all torch, sensor, audio, ad and rating state for the screen. Everything changes on the
 * main thread except the microphone loop, which only reads isRecording and the AudioRecord it was
 * started with.
 */
@Suppress("DEPRECATION")
class MainActivity : AppCompatActivity() {

    // Audio Constants
    private val SAMPLE_RATE = 44100
    /**
     * Computed once when the activity object is built, for 44100 Hz mono 16-bit PCM.
     * startRecording passes it as the AudioRecord buffer size and also uses it as the length of
     * each ShortArray that the reading thread fills.
     */
    private val BUFFER_SIZE = AudioRecord.getMinBufferSize(
        SAMPLE_RATE,
        AudioFormat.CHANNEL_IN_MONO,
        AudioFormat.ENCODING_PCM_16BIT
    )

    // Late initialized properties
    lateinit var binding: ActivityMainBinding
    /**
     * Set only in initializeApp. Every click handler plays it when Utility.getSound returns true,
     * and onDestroy releases it.
     */
    lateinit var mediaPlayer: MediaPlayer
    /**
     * Found in the layout by banner_ad. Its visibility follows the result of the last banner load.
     */
    lateinit var mAdView: AdView
    lateinit var wifiManager: WifiManager

    // System services
    private var mSensorManager: SensorManager? = null
    private var mRecorder: MediaRecorder? = null
    private var mCameraManager: CameraManager? = null

    // Regular properties
    var interstitial: InterstitialAd? = null
    /**
     * True while clap mode is recording the microphone. gotoClapActivity flips it, and the button
     * drawable always changes with it.
     */
    var isClapBtnClicked = false
    /**
     * Action run by onAdDismissedFullScreenContent. The values 1 to 8 map to the goto methods
     * there, and any other value runs nothing. A click handler must set it before calling
     * showIntAd, because the action only runs after the ad closes.
     */
    var Act = 0
    /**
     * True while mSensorEventListener is registered for the accelerometer.
     */
    var isShakeBtnClicked = false
    /**
     * Torch state as seen by shake mode only. The flashlight, clap and finger paths never update
     * it, so a shake toggles from the state the previous shake left.
     */
    var isTorchOn = false
    /**
     * State of the flashlight button. The finger flash hands the torch back to this value after
     * its 400 ms pulse, so an enabled flashlight stays lit.
     */
    var isFlashBtnClicked = false
    /**
     * True only during the 400 ms finger flash.
     */
    var isFingerBtnClicked = false
    val req_code = 1331
    var file: File? = null
    /**
     * Alternates on every loud audio buffer. False means the next clap turns the torch on, and
     * true means it turns it off.
     */
    var is_first_clapped = false
    /**
     * Star count picked in the rating dialog, from 1 to 5, or 0 when no star was tapped. Both
     * back-press paths reset it to 0 before the dialog opens.
     */
    var count_value = 0
    /**
     * Content URI from FileProvider for the file in the file field. This URI, not the raw path, is
     * handed to the camera app.
     */
    var camera_pic_uri: Uri? = null
    /**
     * Id of the first camera that is back-facing and reports a flash unit. It stays null when none
     * matches, which turns every setTorchMode call into a no-op.
     */
    var cameraId: String? = null

    // Camera related properties
    private var cameraManager: CameraManager? = null
    /**
     * Starts from the system feature check. It is cleared when no torch camera is found, when
     * camera access fails during setup, or when setTorchMode gets an IllegalArgumentException.
     * Once false, the torch, clap and shake paths stop acting.
     */
    private var hasFlash = false

    // Audio recording properties
    @Volatile private var isRecording = false
    private var audioRecord: AudioRecord? = null

    // Permission request codes
    private val CAMERA_PERMISSION_REQUEST_CODE = 1001
    /**
     * A grant under this code only shows a toast, so the user taps the clap button again to start
     * listening.
     */
    private val AUDIO_PERMISSION_REQUEST_CODE = 1002

    // Camera launcher
    private val cameraLauncher: ActivityResultLauncher<Uri> = registerForActivityResult(
        ActivityResultContracts.TakePicture()
    ) { success ->
        if (success) {
            // TakePicture reports only success or failure. On success the camera app has already
            // written the image into the file behind camera_pic_uri.
            Toast.makeText(this, "Photo saved successfully", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Initializes the main components of the app after camera permission is granted
     */
    private fun initializeApp() {
        // Runs only once camera permission is held, either from onCreate or from
        // onRequestPermissionsResult after a grant. binding must already be inflated, because
        // set_battery and initializeCamera both write to its views.
        loadAdmobInterstital()
        banner_ad()

        // Initialize all required components
        mSensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager
        mCameraManager = getSystemService(Context.CAMERA_SERVICE) as CameraManager
        mRecorder = MediaRecorder()
        // Created before setupClickListeners because every handler may start it.
        mediaPlayer = MediaPlayer.create(this, R.raw.click)

        // Set up UI components
        set_battery()

        // Try to initialize camera
        initializeCamera()

        // Set up click listeners
        setupClickListeners()

        // Set up back press callback
        setupBackPressedCallback()
    }

    /**
     * Stops early when the system reports no camera flash. Otherwise it scans cameraIdList in
     * order and keeps the first id whose characteristics show both FLASH_INFO_AVAILABLE and a
     * back-facing lens. A front camera with a flash is skipped. On a match the torch is lit at
     * once, and the flashlight button is shown as on.
     */
    private fun initializeCamera() {
        cameraManager = getSystemService(Context.CAMERA_SERVICE) as CameraManager
        try {
            // Check if device has flash
            hasFlash = packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)
            if (!hasFlash) {
                Toast.makeText(this, "Device does not have a flash", Toast.LENGTH_SHORT).show()
                return
            }

            // Find camera with flash
            cameraId = cameraManager?.cameraIdList?.firstOrNull { id ->
                val characteristics = cameraManager?.getCameraCharacteristics(id)
                // Comparing with true makes a missing characteristic count as no flash, instead of
                // failing on null.
                val hasFlashLight = characteristics?.get(CameraCharacteristics.FLASH_INFO_AVAILABLE) == true
                val isBack = characteristics?.get(CameraCharacteristics.LENS_FACING) == CameraCharacteristics.LENS_FACING_BACK
                hasFlashLight && isBack
            }

            if (cameraId == null) {
                Toast.makeText(this, "No camera with flash found", Toast.LENGTH_SHORT).show()
                // Clearing the flag as well as leaving cameraId null disables the clap and shake
                // checks, which test only hasFlash.
                hasFlash = false
            } else {
                // Auto-enable flashlight when app starts
                binding.flashLightBtn.setBackgroundResource(R.drawable.flash_light_on_icon)
                // Kept in step with the torch being lit, so the first tap on the flashlight button
                // turns it off.
                isFlashBtnClicked = true
                setTorchMode(true)
            }
        } catch (e: CameraAccessException) {
            e.printStackTrace()
            Toast.makeText(this, "Camera access error: ${e.message}", Toast.LENGTH_SHORT).show()
            hasFlash = false
        }
    }

    /**
     * Loads and handles interstitial ads
     */
    fun loadAdmobInterstital() {
        // Starts an asynchronous load. The interstitial field stays null until onAdLoaded stores
        // the ad and attaches the full-screen callbacks. It is called again after every dismissal
        // and whenever a gated button finds no ad ready, so at most one load is usually in flight
        // per click.
        val adRequest = AdRequest.Builder().build()
        InterstitialAd.load(
            this,
            getString(R.string.interstitial_ad_id),
            adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    interstitial = null
                }

                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    interstitial = interstitialAd
                    // These callbacks run the deferred action for Act, keep
                    // OpenAds.interstitialShowing in step with the screen, and reset the click
                    // counter.
                    interstitial!!.fullScreenContentCallback = object : FullScreenContentCallback() {
                        override fun onAdDismissedFullScreenContent() {
                            // Handle different activity launches based on Act value
                            when {
                                // Act stays at its last value after the action runs. Only a new
                                // gated click that finds an ad changes it.
                                Act == 1 -> gotoPaintActivity()
                                Act == 2 -> gotoShakeActivity()
                                Act == 3 -> gotoSOSActivity()
                                Act == 4 -> gotoClapActivity()
                                Act == 5 -> gotoEnergySaverActivity()
                                Act == 6 -> gotoFlashLighActivity()
                                Act == 7 -> gotoCamActivity()
                                Act == 8 -> gotoSettingsActivity()
                            }
                            OpenAds.interstitialShowing = false
                            // After this reset, the next two counted clicks pass straight through
                            // (1 becomes 2, then 3), and the third click shows an ad again if one
                            // is loaded.
                            Application.countAds = 1
                            // Requests the next ad right away, so one may be ready by the time the
                            // counter reaches 3 again.
                            loadAdmobInterstital()
                        }

                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                            // The ad that could not show is dropped, and the chosen action runs as
                            // after a dismissal.
                            interstitial = null
                            onAdDismissedFullScreenContent()
                        }

                        override fun onAdShowedFullScreenContent() {
                            // Dropped as soon as it is shown, so the same ad is never shown twice.
                            // Buttons take the load-and-go path until onAdLoaded fires again.
                            interstitial = null
                            OpenAds.interstitialShowing = true
                        }
                    }
                }
            }
        )
    }

    /**
     * Takes the largest absolute sample among the first length values, ignoring the rest of the
     * buffer. If that peak is above 10000 on the 16-bit scale, the buffer counts as a clap and the
     * torch flips. For example, buffers peaking at 12000, 500 and 15000 turn the torch on, do
     * nothing, then turn it off.
     */
    private fun processAudioData(audioData: ShortArray, length: Int) {
        // Without a usable torch, each buffer is dropped before it is scanned.
        if (!hasFlash) return

        var maxAmplitude = 0
        for (i in 0 until length) {
            // Converting to Int before abs lets the sample -32768 become 32768, a value a Short
            // cannot hold.
            val absValue = Math.abs(audioData[i].toInt())
            if (absValue > maxAmplitude) {
                maxAmplitude = absValue
            }
        }

        val clapThreshold = 10000

        if (maxAmplitude > clapThreshold) {
            // Clap detected
            Log.d("check_clap", "yes")
            // Every buffer above the threshold flips the torch, so a sound that spans two
            // consecutive buffers toggles it twice.
            if (!is_first_clapped) {
                is_first_clapped = true
                setTorchMode(true) // Torch ON
            } else {
                is_first_clapped = false
                setTorchMode(false) // Torch OFF
            }

        } else {
            // No clap
            Log.d("check_clap", "no")
        }
    }

    /**
     * Checks if camera permission is granted
     */
    private fun checkCameraPermission(): Boolean {
        // Only the current grant state is read here, with no request. start_cam uses this check to
        // refuse capture when permission is missing.
        return ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Requests camera permission from user
     */
    private fun requestCameraPermission() {
        // The answer arrives in onRequestPermissionsResult under CAMERA_PERMISSION_REQUEST_CODE.
        ActivityCompat.requestPermissions(
            this,
            arrayOf(Manifest.permission.CAMERA),
            CAMERA_PERMISSION_REQUEST_CODE
        )
    }

    /*
  Choose Camera activity
   */
    fun gotoCamActivity() {
        // Lights the torch and then starts a photo capture, so the torch is on while the camera
        // app opens.
        if (Utility.getSound(applicationContext)) {
            mediaPlayer.start()
        }
        setTorchMode(true)
        start_cam()
    }

    /**
     * Initiates camera capture
     */
    fun start_cam() {
        // Builds a new file in the app's own external Pictures folder, turns it into a content URI
        // and launches the TakePicture contract with it. FileProvider requires the authority to
        // match one the app declares, and any mismatch or storage failure ends in the generic
        // catch as a toast.
        if (!checkCameraPermission()) {
            Toast.makeText(this, "Camera permission required", Toast.LENGTH_SHORT).show()
            return
        }

        try {
            // Create a file to save the image
            val storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            // The millisecond timestamp gives each capture its own file name, so earlier photos
            // are not overwritten.
            file = File(storageDir, "photo_${System.currentTimeMillis()}.jpg")

            // Get URI using FileProvider
            val authority = "${packageName}.fileprovider"
            camera_pic_uri = FileProvider.getUriForFile(
                this,
                authority,
                file!!
            )

            // Launch camera
            cameraLauncher.launch(camera_pic_uri!!)
        } catch (e: SecurityException) {
            Toast.makeText(this, "Camera access denied: ${e.message}", Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
            Toast.makeText(this, "Failed to start camera: ${e.message}", Toast.LENGTH_SHORT).show()
        }
    }

    // Sensor Event Listener
    private val mSensorEventListener: SensorEventListener = object : SensorEventListener {
        // Starts at 0, so on the first event diffTime is the whole epoch time. The speed comes out
        // near zero, and that event only records the starting axes.
        private var lastUpdate: Long = 0
        private var lastX = 0f
        private var lastY = 0f
        private var lastZ = 0f
        private val SHAKE_THRESHOLD = 800

        override fun onSensorChanged(event: SensorEvent) {
            val currTime = System.currentTimeMillis()
            // Events closer than 100 ms to the last sampled one are ignored entirely, including
            // the update of the last axes.
            if (currTime - lastUpdate > 100) {
                val diffTime = currTime - lastUpdate
                lastUpdate = currTime

                val x = event.values[0]
                val y = event.values[1]
                val z = event.values[2]

                // Change in the sum of the three axes, divided by the milliseconds elapsed and
                // scaled by 10000. For example, a sum going from 9.8 to 19.8 over 120 ms gives 10
                // / 120 * 10000 ≈ 833, which is above 800 and toggles the torch.
                val speed = abs(x + y + z - lastX - lastY - lastZ) / diffTime * 10000

                if (speed > SHAKE_THRESHOLD && hasFlash) {
                    // Toggle flashlight when shaking
                    if (isTorchOn) {
                        // Only this listener flips isTorchOn, so the flag alternates per detected
                        // shake whatever the other modes did to the torch.
                        isTorchOn = false
                        setTorchMode(false)
                    } else {
                        isTorchOn = true
                        setTorchMode(true)
                    }
                }

                // The new readings become the baseline only on sampled events, so the next
                // difference always spans at least 100 ms.
                lastX = x
                lastY = y
                lastZ = z
            }
        }

        override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {}
    }

    /**
     * Records the microphone on a background thread while isRecording is true, and hands each
     * buffer read to processAudioData on the main thread.
     */
    private fun startRecording() {
        val record = AudioRecord(
            MediaRecorder.AudioSource.MIC,
            SAMPLE_RATE,
            AudioFormat.CHANNEL_IN_MONO,
            AudioFormat.ENCODING_PCM_16BIT,
            BUFFER_SIZE
        )
        audioRecord = record
        record.startRecording()
        // Set after the record starts and before the thread is created, so the loop's first check
        // already sees true.
        isRecording = true
        Thread {
            while (isRecording) {
                // A new array is allocated for each read because the previous one may still be
                // queued on the main thread. Reusing it would let the next read overwrite samples
                // before processAudioData scans them.
                val buffer = ShortArray(BUFFER_SIZE)
                val read = record.read(buffer, 0, buffer.size)
                // read returns the number of shorts filled or a negative error code, and only
                // positive counts are passed on.
                if (read > 0) runOnUiThread { processAudioData(buffer, read) }
            }
        }.start()
    }

    private fun stopRecording() {
        // The flag is cleared first so the reading loop exits after its current read. The record
        // is then stopped and released. This must only follow startRecording, because audioRecord
        // is dereferenced with !!.
        isRecording = false
        audioRecord!!.stop()
        audioRecord!!.release()
        audioRecord = null
    }

    /**
     * Every torch change in the screen goes through here, and it does nothing without hasFlash and
     * a cameraId. A CameraAccessException leaves hasFlash set, so later calls try again. An
     * IllegalArgumentException disables the torch for the rest of the session.
     */
    private fun setTorchMode(enable: Boolean) {
        if (!hasFlash) return

        cameraId?.let { id ->
            try {
                cameraManager?.setTorchMode(id, enable)
            } catch (e: CameraAccessException) {
                e.printStackTrace()
                Toast.makeText(this, "Failed to control flashlight: ${e.message}", Toast.LENGTH_SHORT).show()
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
                Toast.makeText(this, "Camera does not support flashlight", Toast.LENGTH_SHORT).show()
                hasFlash = false
            }
        }
    }

    /**
     * Reads the charge percentage once, at initialization, and shows one dot per 20 points from 20
     * upward. For example, 65 shows three dots and 85 shows four. The view is not refreshed
     * afterward.
     */
    private fun set_battery() {
        val batteryManager = getSystemService(BATTERY_SERVICE) as BatteryManager
        val batLevel = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)

        if (batLevel >= 80) {
            binding.batteryDot1.visibility = View.VISIBLE
            binding.batteryDot2.visibility = View.VISIBLE
            binding.batteryDot3.visibility = View.VISIBLE
            binding.batteryDot4.visibility = View.VISIBLE
        } else if (batLevel in 60..79) {
            binding.batteryDot1.visibility = View.VISIBLE
            binding.batteryDot2.visibility = View.VISIBLE
            binding.batteryDot3.visibility = View.VISIBLE
            binding.batteryDot4.visibility = View.INVISIBLE
        } else if (batLevel in 40..59) {
            binding.batteryDot1.visibility = View.VISIBLE
            binding.batteryDot2.visibility = View.VISIBLE
            binding.batteryDot3.visibility = View.INVISIBLE
            binding.batteryDot4.visibility = View.INVISIBLE
        } else if (batLevel in 20..39) {
            binding.batteryDot1.visibility = View.VISIBLE
            binding.batteryDot2.visibility = View.INVISIBLE
            binding.batteryDot3.visibility = View.INVISIBLE
            binding.batteryDot4.visibility = View.INVISIBLE
        } else if (batLevel < 20) {
            binding.batteryDotRed.visibility = View.VISIBLE
            binding.batteryDot1.visibility = View.GONE
            binding.batteryDot2.visibility = View.INVISIBLE
            binding.batteryDot3.visibility = View.INVISIBLE
            binding.batteryDot4.visibility = View.INVISIBLE
        }
    }

    /**
     * Registered with this activity as lifecycle owner, so it is active only while the activity is
     * started. It exists only after initializeApp has run.
     */
    private fun setupBackPressedCallback() {
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Clears stars left over from an earlier dialog, so the yes button sees only stars
                // picked this time.
                count_value = 0
                back_press_dialog()
            }
        })
    }

    /**
     * Each gated button follows the same steps. It runs its action at once until
     * Application.countAds reaches 3. After that it shows a loaded interstitial and defers the
     * action through Act, or, when no ad is loaded, starts a load and runs the action at once.
     * Every click then adds 1 to the counter.
     */
    private fun setupClickListeners() {
        binding.paintBtn.setOnClickListener {
            // For example, with countAds at 3 and an ad loaded, a click sets Act and shows the ad,
            // and the counter goes to 4. Dismissal then resets it to 1 and runs the action. With
            // no ad loaded, the action runs now and the counter keeps climbing.
            if (Application.countAds >= 3) {
                if (interstitial != null) {
                    Act = 1
                    // Act must be set before showIntAd, because the action only runs from the
                    // dismissal callback once the ad closes.
                    showIntAd()
                } else {
                    // The reload does not delay this click; its result only affects later clicks.
                    loadAdmobInterstital()
                    gotoPaintActivity()
                }
            } else {
                gotoPaintActivity()
            }
            // Counted whether or not an ad was shown, including the deferred case.
            Application.countAds += 1
        }

        binding.shakePhoneBtn.setOnClickListener {
            if (Application.countAds >= 3) {
                if (interstitial != null) {
                    Act = 2
                    showIntAd()
                } else {
                    loadAdmobInterstital()
                    gotoShakeActivity()
                }
            } else {
                gotoShakeActivity()
            }
            Application.countAds += 1
        }

        binding.sosBtn.setOnClickListener {
            if (Application.countAds >= 3) {
                if (interstitial != null) {
                    Act = 3
                    showIntAd()
                } else {
                    loadAdmobInterstital()
                    gotoSOSActivity()
                }
            } else {
                gotoSOSActivity()
            }
            Application.countAds += 1
        }

        binding.clapPhoneBtn.setOnClickListener {
            if (Application.countAds >= 3) {
                if (interstitial != null) {
                    Act = 4
                    showIntAd()
                } else {
                    loadAdmobInterstital()
                    gotoClapActivity()
                }
            } else {
                gotoClapActivity()
            }
            Application.countAds += 1
        }

        binding.energySaverBtn.setOnClickListener {
            if (Application.countAds >= 3) {
                if (interstitial != null) {
                    Act = 5
                    showIntAd()
                } else {
                    loadAdmobInterstital()
                    gotoEnergySaverActivity()
                }
            } else {
                gotoEnergySaverActivity()
            }
            Application.countAds += 1
        }

        binding.flashLightBtn.setOnClickListener {
            if (Application.countAds >= 3) {
                if (interstitial != null) {
                    Act = 6
                    showIntAd()
                } else {
                    loadAdmobInterstital()
                    gotoFlashLighActivity()
                }
            } else {
                gotoFlashLighActivity()
            }
            Application.countAds += 1
        }

        binding.cameraBtn.setOnClickListener {
            // The camera button skips the ad gate but still adds to the counter, so it can bring
            // the next gated click to the ad threshold.
            gotoCamActivity()
            Application.countAds += 1
        }

        binding.settingsBtn.setOnClickListener {
            if (Application.countAds >= 3) {
                if (interstitial != null) {
                    Act = 8
                    showIntAd()
                } else {
                    loadAdmobInterstital()
                    gotoSettingsActivity()
                }
            } else {
                gotoSettingsActivity()
            }
            Application.countAds += 1
        }

        // Add click listener for the finger flashlight button
        binding.clickOffBtn.setOnClickListener {
            if (Utility.getSound(applicationContext)) {
                mediaPlayer.start()
            }
            
            // Returns after the sound but before any drawable or flag changes, so the button shows
            // no feedback without a torch camera.
            if (!hasFlash || cameraId == null) {
                return@setOnClickListener
            }
            
            // Briefly flash the torch with visual feedback
            binding.clickOffBtn.setBackgroundResource(R.drawable.click_on_icon)
            isFingerBtnClicked = true
            // A second tap within the 400 ms posts another restore. The first restore then ends
            // the torch and the icon early.
            setTorchMode(true)
            
            // After a short delay, give the torch back the flashlight button's state and update the
            // button
            Handler(Looper.getMainLooper()).postDelayed({
                setTorchMode(isFlashBtnClicked)
                binding.clickOffBtn.setBackgroundResource(R.drawable.click_off_icon)
                isFingerBtnClicked = false
            }, 400) // 400ms flash duration
        }

        binding.moreAppsBtn.setOnClickListener {
            if (Utility.getSound(applicationContext)) {
                mediaPlayer.start()
            }
            try {
                // Opens a store developer page through any app that handles the view intent.
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio&hl=en&gl=US")
                    )
                )
            } catch (e: ActivityNotFoundException) {
                // The chooser tells the user that no app can open the page, where a second plain
                // start would throw again.
                startActivity(
                    Intent.createChooser(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio&hl=en&gl=US")
                        ), null
                    )
                )
            }
        }

        // Only plays the click sound; nothing else is attached to this button.
        binding.removeAdsBtn.setOnClickListener {
            if (Utility.getSound(applicationContext)) {
                mediaPlayer.start()
            }
        }
    }

    /**
     * Opens FrontFlashActivity; the rear torch is left as it is.
     */
    fun gotoEnergySaverActivity() {
        if (Utility.getSound(applicationContext)) {
            mediaPlayer.start()
        }
        startActivity(
            Intent(
                this@MainActivity,
                FrontFlashActivity::class.java
            )
        )
    }

    fun gotoPaintActivity() {
        if (Utility.getSound(applicationContext)) {
            mediaPlayer.start()
        }
        startActivity(
            Intent(
                this@MainActivity,
                PaintActivity::class.java
            )
        )
    }

    /**
     * Toggles the rear torch in place rather than opening a screen. The icon, isFlashBtnClicked
     * and the torch change together. Without a flash it shows a toast and leaves the flag
     * unchanged.
     */
    fun gotoFlashLighActivity() {
        if (Utility.getSound(applicationContext)) {
            mediaPlayer.start()
        }

        if (!hasFlash) {
            Toast.makeText(this, "Flash not available", Toast.LENGTH_SHORT).show()
            return
        }

        if (!isFlashBtnClicked) {
            binding.flashLightBtn.setBackgroundResource(R.drawable.flash_light_on_icon)
            isFlashBtnClicked = true
            setTorchMode(true)
        } else {
            binding.flashLightBtn.setBackgroundResource(R.drawable.flash_light_off_icon)
            isFlashBtnClicked = false
            setTorchMode(false)
        }
    }

    /**
     * Without microphone permission it only asks for it and returns, so the button stays off until
     * the user taps again after granting. Turning clap mode off also forces the torch off,
     * whatever the last clap did. The on path does not check hasFlash, because processAudioData
     * drops buffers itself.
     */
    fun gotoClapActivity() {
        if (Utility.getSound(applicationContext)) {
            mediaPlayer.start()
        }

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.RECORD_AUDIO), AUDIO_PERMISSION_REQUEST_CODE)
            return
        }

        if (!isClapBtnClicked) {
            binding.clapPhoneBtn.setBackgroundResource(R.drawable.clap_btn_on)
            isClapBtnClicked = true
            startRecording()
        } else {
            setTorchMode(false)
            binding.clapPhoneBtn.setBackgroundResource(R.drawable.clap_btn_off)
            isClapBtnClicked = false
            stopRecording()
        }
    }

    /**
     * Turns the torch off before leaving, so it is not left lit behind the settings screen.
     */
    fun gotoSettingsActivity() {
        if (Utility.getSound(applicationContext)) {
            mediaPlayer.start()
        }
        setTorchMode(false)
        startActivity(
            Intent(
                this@MainActivity,
                SettingsActivity::class.java
            )
        )
    }

    /**
     * Registers the shake listener at SENSOR_DELAY_NORMAL when enabling. Disabling unregisters it
     * and forces the torch off. isTorchOn is not reset, so the next shake session toggles from the
     * flag's last value.
     */
    fun gotoShakeActivity() {
        if (Utility.getSound(applicationContext)) {
            mediaPlayer.start()
        }
        if (!isShakeBtnClicked) {
            binding.shakePhoneBtn.setBackgroundResource(R.drawable.shake_phone_on)
            isShakeBtnClicked = true
            mSensorManager!!.registerListener(
                mSensorEventListener,
                mSensorManager!!.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_NORMAL
            )
        } else {
            binding.shakePhoneBtn.setBackgroundResource(R.drawable.shake_phone_off)
            isShakeBtnClicked = false
            mSensorManager!!.unregisterListener(mSensorEventListener)
            setTorchMode(false)
        }
    }

    /**
     * Opens SosActivity without changing the torch.
     */
    fun gotoSOSActivity() {
        if (Utility.getSound(applicationContext)) {
            mediaPlayer.start()
        }
        startActivity(
            Intent(
                this@MainActivity,
                SosActivity::class.java
            )
        )
    }

    /**
     * Shows a non-cancelable progress dialog for 2000 ms, then shows the interstitial. The field
     * is checked again at that moment because it may have changed during the wait. The deferred
     * Act action runs only from the ad's callbacks.
     */
    private fun showIntAd() {
        val dialog = ProgressDialog(this)
        dialog.setMessage(getString(R.string.please_wait))
        dialog.setTitle(getString(R.string.laoding_text))
        dialog.isIndeterminate = true
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.show()

        Handler(Looper.getMainLooper()).postDelayed({
            dialog.dismiss()
            if (interstitial != null) {
                interstitial!!.show(this@MainActivity)
                // Set here as well as in onAdShowedFullScreenContent, so the flag is already true
                // right after show is called.
                OpenAds.interstitialShowing = true
            }
        }, 2000)
    }

    /**
     * Builds a new rating dialog on each call. Star taps set count_value. Yes picks a path from
     * it: 4 or 5 stars open the in-app review while the rate box status is "no" and the store page
     * otherwise, 1 to 3 stars open the feedback email, and 0 opens the store page. No sends the
     * user to the home screen.
     */
    fun back_press_dialog() {
        runOnUiThread {
            val dialog = Dialog(this)
            dialog.setContentView(R.layout.rating_dialog_box)
            val window = dialog.window
            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.setTitle(null)
            dialog.setCancelable(true)
            val no_btn = dialog.findViewById<Button>(R.id.no_btn)
            val yes_btn = dialog.findViewById<Button>(R.id.yes_btn)
            yes_btn.setOnClickListener { view ->
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
                // For example, 4 stars with status "no" request the review flow, while 2 stars
                // reach show_feedback_dialog.
                if (count_value > 3) {
                    if (Utility.getRateBoxStatus(applicationContext) == "no") {
                        val manager = ReviewManagerFactory.create(this@MainActivity)
                        val request = manager.requestReviewFlow()
                        request.addOnCompleteListener(OnCompleteListener<ReviewInfo?> { task ->
                            if (task.isSuccessful) {
                                // We got the ReviewInfo object
                                val reviewInfo = task.result
                                val flow = manager.launchReviewFlow(this@MainActivity, reviewInfo)
                                // The flag is written once the flow completes, so later 4 and 5
                                // star answers go to the store page instead.
                                flow.addOnCompleteListener {
                                    // Mark the rating box as shown once the review flow finishes
                                    Utility.setRateBoxStatus(applicationContext, "yes")
                                }
                            } else {
                                // If the review info could not be obtained, the store page opens
                                // instead, so the user still has somewhere to rate.
                                rateUsDialog()
                            }
                        })
                    } else {
                        rateUsDialog()
                    }
                } else if (count_value > 0) {
                    show_feedback_dialog()
                } else {
                    rateUsDialog()
                }
            }

            //stars
            val iv_star1 = dialog.findViewById<ImageView>(R.id.btn1)
            val iv_star4 = dialog.findViewById<ImageView>(R.id.btn4)
            val iv_star3 = dialog.findViewById<ImageView>(R.id.btn3)
            val iv_star5 = dialog.findViewById<ImageView>(R.id.btn5)
            val iv_star2 = dialog.findViewById<ImageView>(R.id.btn2)
            no_btn.setOnClickListener { view ->
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
                // The home intent in a new task only moves the app to the background. This
                // activity is not finished.
                val startMain = Intent(Intent.ACTION_MAIN)
                startMain.addCategory(Intent.CATEGORY_HOME)
                startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(startMain)
            }
            // Each star fills itself and every star before it, and empties the rest, so
            // count_value always equals the number of filled stars.
            iv_star1.setOnClickListener { view ->
                iv_star1.setImageResource(R.drawable.fav_icon_star)
                iv_star2.setImageResource(R.drawable.star_unfill)
                iv_star3.setImageResource(R.drawable.star_unfill)
                iv_star4.setImageResource(R.drawable.star_unfill)
                iv_star5.setImageResource(R.drawable.star_unfill)
                count_value = 1
            }
            iv_star2.setOnClickListener { view ->
                iv_star1.setImageResource(R.drawable.fav_icon_star)
                iv_star2.setImageResource(R.drawable.fav_icon_star)
                iv_star3.setImageResource(R.drawable.star_unfill)
                iv_star4.setImageResource(R.drawable.star_unfill)
                iv_star5.setImageResource(R.drawable.star_unfill)
                count_value = 2
            }
            iv_star3.setOnClickListener { view ->
                iv_star1.setImageResource(R.drawable.fav_icon_star)
                iv_star2.setImageResource(R.drawable.fav_icon_star)
                iv_star3.setImageResource(R.drawable.fav_icon_star)
                iv_star4.setImageResource(R.drawable.star_unfill)
                iv_star5.setImageResource(R.drawable.star_unfill)
                count_value = 3
            }
            iv_star4.setOnClickListener { view ->
                iv_star1.setImageResource(R.drawable.fav_icon_star)
                iv_star2.setImageResource(R.drawable.fav_icon_star)
                iv_star3.setImageResource(R.drawable.fav_icon_star)
                iv_star4.setImageResource(R.drawable.fav_icon_star)
                iv_star5.setImageResource(R.drawable.star_unfill)
                count_value = 4
            }
            iv_star5.setOnClickListener { view ->
                iv_star1.setImageResource(R.drawable.fav_icon_star)
                iv_star2.setImageResource(R.drawable.fav_icon_star)
                iv_star3.setImageResource(R.drawable.fav_icon_star)
                iv_star4.setImageResource(R.drawable.fav_icon_star)
                iv_star5.setImageResource(R.drawable.fav_icon_star)
                count_value = 5
            }
            if (dialog.isShowing) {
                dialog.dismiss()
            }
            dialog.show()
        }
    }

    /**
     * Tries the store's market scheme first. If no app handles it, it opens the same listing as a
     * web page instead.
     */
    fun rateUsDialog() {
        try {
            val packageName = applicationContext.packageName
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=$packageName")
                )
            )
        } catch (anfe: ActivityNotFoundException) {
            val packageName = applicationContext.packageName
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                )
            )
        }
    }

    /**
     * Offers to send feedback by email. ACTION_SENDTO with a mailto URI limits the chooser to
     * email apps. The subject carries the app name and count_value, for example "Rating: 2
     * Stars.". The no button sends the user to the home screen, as in the rating dialog.
     */
    fun show_feedback_dialog() {
        runOnUiThread {
            val dialog = Dialog(this)
            dialog.setContentView(R.layout.feedback_dialog_box)
            val window = dialog.window
            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.setTitle(null)
            dialog.setCancelable(true)
            val no_btn = dialog.findViewById<Button>(R.id.no_btn)
            val yes_btn = dialog.findViewById<Button>(R.id.yes_btn)
            yes_btn.setOnClickListener {
                if (dialog.isShowing) {
                    dialog.dismiss()
                }

                // Set all the information here.
                val emailIntent = Intent(Intent.ACTION_SENDTO) // it's not ACTION_SEND
                emailIntent.setData(Uri.parse("mailto:"))
                emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(""))
                emailIntent.putExtra(
                    Intent.EXTRA_SUBJECT,
                    "Feedback for the " + getString(R.string.app_name) + " App - Rating: " + count_value + " Stars."
                )
                // The chooser lets the user pick among several email apps.
                this@MainActivity.startActivity(Intent.createChooser(emailIntent, "Email via..."))
            }
            no_btn.setOnClickListener {
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
                val startMain = Intent(Intent.ACTION_MAIN)
                startMain.addCategory(Intent.CATEGORY_HOME)
                startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(startMain)
            }
            if (dialog.isShowing) {
                dialog.dismiss()
            }
            dialog.show()
        }
    }

    /**
     * Starts a banner load unless one is already in progress, and hides the view in that case. The
     * listener then shows the banner on load and hides it on failure.
     */
    fun banner_ad() {
        mAdView = findViewById(R.id.adView)
        if (!mAdView.isLoading()) {
            val adRequest: AdRequest = AdRequest.Builder().build()
            mAdView.loadAd(adRequest)
        } else {
            mAdView.setVisibility(View.GONE)
        }
        mAdView.setAdListener(object : AdListener() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                mAdView.setVisibility(View.GONE)
            }

            override fun onAdLoaded() {
                mAdView.setVisibility(View.VISIBLE)
            }
        })
    }

    /**
     * Below API 33 this shows the rating dialog directly and never calls super. From 33 on, super
     * hands the press to onBackPressedDispatcher, where the callback from setupBackPressedCallback
     * shows the same dialog. Before initializeApp runs, that callback is missing, so back behaves
     * normally there.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (Build.VERSION.SDK_INT < 33) {
            count_value = 0
            back_press_dialog()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Binding is inflated and set before initializeApp because several init steps write to its
     * views. Without camera permission, nothing else is set up until the permission result
     * arrives.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        if (checkCameraPermission()) {
            initializeApp()
        } else {
            requestCameraPermission()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            CAMERA_PERMISSION_REQUEST_CODE -> {
                // An empty result, as when the request is interrupted, counts as a denial. A
                // denial closes the screen.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Permission granted, initialize the app
                    initializeApp()
                } else {
                    // Permission denied, show message and close app
                    Toast.makeText(this, "Camera permission is required for flashlight functionality", Toast.LENGTH_LONG).show()
                    finish()
                }
            }
            AUDIO_PERMISSION_REQUEST_CODE -> {
                // Only informs the user; clap mode starts on the next tap of the clap button.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "Audio permission granted", Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(this, "Audio permission is required for clap detection", Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Clears Application.goto_cam each time this screen returns to the foreground.
        Application.goto_cam = ""
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the shake listener even when shake mode is off, so no sensor callback reaches
        // the destroyed activity.
        mSensorManager!!.unregisterListener(mSensorEventListener)
        // Clap mode's microphone is given back with the screen.
        if (isRecording) stopRecording()
        // Frees the recorder and the click player created in initializeApp.
        mRecorder?.release()
        mediaPlayer.release()
    }
}
