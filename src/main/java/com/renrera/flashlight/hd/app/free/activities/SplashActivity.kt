/*
 * Gates entry on the camera permission: with it granted, MainActivity opens after 3 seconds, and
 * without it the system prompt appears. Denials are counted in SharePrefs, and after two a dialog
 * sends the user to the app's settings page. Returning from there rechecks the permission and
 * either continues or asks again. The first run also stores a first-run flag and turns sound on.
 */
package com.renrera.flashlight.hd.app.free.activities

import android.Manifest.permission
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.renrera.flashlight.hd.app.free.utilities.SharePrefs
import com.renrera.flashlight.hd.app.free.utilities.Utility

@Suppress("DEPRECATION")
class SplashActivity : AppCompatActivity() {

    private var requiredPermissions = arrayOf(permission.CAMERA)//camera requested here for flashLight Action...
    var deniednum: Int = 0

    /**
     * Its result code is ignored; only the permission's current state decides.
     */
    private val settingsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (checkpermission())
                onLoadSplash()
            else
                requestPermission()
        }
    private fun checkpermission(): Boolean {

        return ContextCompat.checkSelfPermission(
            this,
            permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED
    }

    private fun onLoadSplash() {

        val mIntent = Intent(this, MainActivity::class.java)
        startActivity(mIntent)
    }

    /**
     * From a fresh count: 0 gives the system prompt, a denial makes it 1 and prompts again, and a
     * second denial makes it 2, so this shows the settings dialog. Later launches with 2 stored go
     * straight to the dialog.
     */
    private fun requestPermission() {
        deniednum = SharePrefs.getPermissionDenials(this@SplashActivity)
        if (deniednum == 2) {
            AlertDialog.Builder(this)
                .setMessage("Camera permission is required to use the flashlight and camera features")
                .setPositiveButton("Go to settings") { dialog, i ->
                    dialog?.dismiss()
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    intent.data = Uri.fromParts("package", packageName, null)
                    deniednum = 2
                    settingsLauncher.launch(intent)
                }
                .setNegativeButton("Go back") { dialog, _ ->
                    dialog.dismiss()
                }
                .show()
        } else
            requestPermissions(requiredPermissions, 100)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // finishAffinity closes this activity and those below it in the task.
        finishAffinity()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!Utility.getFirstRunCheck(applicationContext)) {
            Utility.setFirstRunCheck(applicationContext, true)
            Utility.setSound(applicationContext, true)
        }

        if (!checkpermission()) {
            requestPermission()
        } else
            Handler(Looper.getMainLooper()).postDelayed({
                onLoadSplash()
            }, 3000)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        deniednum = SharePrefs.getPermissionDenials(this@SplashActivity)
        if (requestCode == 100)
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                onLoadSplash()
            } else
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_DENIED && (deniednum <= 1)) {

                    deniednum += 1
                    SharePrefs.setPermissionDenials(this@SplashActivity, deniednum)
                    requestPermission()
                } else {
                    AlertDialog.Builder(this)
                        .setMessage("Camera permission is required to use this App.")
                        .setPositiveButton("Go to settings") { dialog, i ->
                            dialog?.dismiss()
                            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                            intent.data = Uri.fromParts("package", packageName, null)
                            deniednum = 2
                            SharePrefs.setPermissionDenials(this@SplashActivity, deniednum)
                            settingsLauncher.launch(intent)
                        }
                        .setNegativeButton("Go back") { dialog, _ ->
                            dialog.dismiss()
                        }
                        .show()
                }
    }
}
