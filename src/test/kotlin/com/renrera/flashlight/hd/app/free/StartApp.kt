package com.renrera.flashlight.hd.app.free

import android.app.Activity
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the app under Robolectric the way the Android host does, prints the screens that open and
 * saves target/main-screen.png. Run by the README's start command; not part of the test run.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        Device.setUp()
        val splash = Device.open<Activity>(Device.launcher)
        println("Opened ${splash.localClassName}")
        // The user allows the permission that the splash asks for.
        val asked = shadowOf(splash).lastRequestedPermission
        Device.grant(*asked.requestedPermissions)
        splash.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        Device.idle(3000)
        val main = Device.open<Activity>(Device.next(splash)!!)
        Device.idle(100)
        println("Opened ${main.localClassName}; torch on: ${Device.torch()}")
        val screen = main.window.decorView
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(bitmap))
        File("target/main-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Saved target/main-screen.png")
    }
}
