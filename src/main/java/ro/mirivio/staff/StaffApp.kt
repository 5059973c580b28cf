package ro.mirivio.staff

import android.app.Application
import dagger.hilt.android.HiltAndroidApp

/** Rădăcina de injecție a aplicației. */
@HiltAndroidApp(Application::class)
class StaffApp : Hilt_StaffApp()
