/*
 * Decides whether and how to ask the user for permission to post notifications, and opens system
 * settings when the permission cannot be asked for directly. showNotificationPrompt gates every
 * prompt on a JSON config read from AppPreferences. launch then checks the current permission
 * state and, for each NotificationPlacements value, shows a dialog or bottom sheet, fires the
 * permission launcher, opens settings, or only reports back through the banner callback.
 * requestPermissionFromSettings is the shared fallback that opens the notification or app details
 * screen.
 */
package app.com.brochill.notification

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings

import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager

import app.com.brochill.helpers.AppPreferences
import app.com.brochill.util.Utils

import kotlinx.serialization.decodeFromString

object LaunchNotificationPrompt {
    /**
     * Returns null when the key is absent or the stored JSON fails to decode, so a missing or
     * broken config never blocks a prompt.
     */
    private fun getPermissionPromptData(): PermissionPromptData? {
        val notificationPermissionConfig =
            AppPreferences.getInstance().getString("notification_permission_prompt_config") ?: return null
        return try {
            Utils.json.decodeFromString<PermissionPromptData?>(notificationPermissionConfig)
        } catch (e: Exception) {
            null
        }
    }

    // True on Android 13 (API 33) and above, where the runtime permission can be requested
    private fun isBelowAndroid13(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
    }
    /*
    Check if notifications are allowed on this device
     */
    fun isNotificationEnabled(context: Context): Boolean {
        // Answers from the app-level notification setting through NotificationManagerCompat,
        // always using the application context whatever context is passed in.
        return NotificationManagerCompat.from(context.applicationContext).areNotificationsEnabled()
    }
    /*
        Check whether to show the notification prompt in the given place in the app,
        based on the stored notification_permission_prompt_config:
        showPrompt enables the prompt, places lists the places where it may be shown.
        Each call needs a unique place name.
     */
    fun showNotificationPrompt(placeName:String):Boolean{
        // This place name skips the config and always allows the prompt.
        if (placeName == "validation_not_needed")return true
        // Worked case: with showPrompt true and places ["dashboard"], "dashboard" returns true and
        // "shorts" returns false. With no usable config this block is skipped and every place
        // returns true.
        getPermissionPromptData()?.let {
            Utils.vlogException(it)
            if (!it.showPrompt)return false
            if (!it.places.contains(placeName))return false
        }
        return true
    }

    fun launch(
        context: Activity,
        packageName: String,
        supportFragmentManager: FragmentManager,
        requestPermissionLauncher: ActivityResultLauncher<String>,
        placements: NotificationPlacements,
        appSession: Boolean,
        placeName: String,
        banner: ((String?) -> Unit),
    ) {
        // Checks run in this order: config gate, then the appSession flag, then the permission
        // state. A true appSession stops after logging, before any dialog is shown.
        if (!showNotificationPrompt(placeName))return
        Utils.vlogException("show notification prompt in $placeName")
        if (appSession) return
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // In the granted branch the banner callback always gets "granted", and only the REVOKE
            // placement shows a further dialog, which opens this app's details screen in system
            // settings.
            banner.invoke("granted")
            // The app can already post notifications.
            when (placements) {
                NotificationPlacements.REVOKE -> {
                    NotificationRevokeDialog(revoke = {
                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        val uri = Uri.fromParts("package", packageName, null)
                        intent.data = uri
                        context.startActivity(intent)
                    }).let {
                        it.show(supportFragmentManager, "revoke")
                    }
                }

                else -> {

                }
            }

        } else if (ActivityCompat.shouldShowRequestPermissionRationale(
                context, Manifest.permission.POST_NOTIFICATIONS
            )
        ) {
            // Rationale branch: the user has refused at least once, so SHORTS, LEARNMORE and a
            // non-"trigger" DASHBOARD answer go to settings instead of asking again, while BANNERS
            // only reports "success".
            when (placements) {
                NotificationPlacements.SHORTS -> {
                    NotificationPromptBottomSheet(
                        requestPermission = {
                            requestPermissionFromSettings(packageName, context)
                        },
                    ).let {
                        it.show(supportFragmentManager, "bottomSheetPrompt")
                    }


                }

                NotificationPlacements.DASHBOARD -> {
                    // The dialog gets TOSETTINGS here and TOOSPOPUP in the branch below. Its
                    // callback answer "trigger" is passed on as "granted", and any other answer
                    // leads to settings.
                    NotificationPromptDialog(
                        NotificationPermission.TOSETTINGS,
                        { request ->
                            if (request == "trigger") {
                                banner.invoke("granted")
                            } else {
                                requestPermissionFromSettings(packageName, context)
                            }

                        },
                    ).let {
                        // Not cancelable, so back presses and outside touches do not dismiss it;
                        // it closes only through its own controls.
                        it.isCancelable = false
                        it.show(supportFragmentManager, "NOTIFICATIONPROMPT")
                    }


                }

                NotificationPlacements.BANNERS -> {
                    banner.invoke("success")
                }

                NotificationPlacements.LEARNMORE -> {
                    requestPermissionFromSettings(packageName, context)
                }

                else -> {

                }

            }


        } else {
            // Remaining case: no rationale is due, which holds both before the first request and
            // after the user chose not to be asked again. On API 33 and above the system request
            // is launched; below it, settings are opened.
            when (placements) {
                NotificationPlacements.SHORTS -> {
                    NotificationPromptBottomSheet(
                        {
                            if (isBelowAndroid13()) {
                                // You can directly ask for the permission.
                                // The registered ActivityResultCallback gets the result of this request.
                                requestPermissionLauncher.launch(
                                    Manifest.permission.POST_NOTIFICATIONS
                                )
                            } else {
                                requestPermissionFromSettings(packageName, context)
                            }
                        }).show(supportFragmentManager, "bottomSheetPrompt")
                }

                NotificationPlacements.DASHBOARD -> {
                    NotificationPromptDialog(
                        NotificationPermission.TOOSPOPUP,
                        { request ->
                            if (request == "trigger") {
                                banner.invoke("granted")
                            } else {
                                if (isBelowAndroid13()) {
                                    // You can directly ask for the permission.
                                    // The registered ActivityResultCallback gets the result of this request.
                                    requestPermissionLauncher.launch(
                                        Manifest.permission.POST_NOTIFICATIONS
                                    )
                                } else {
                                    requestPermissionFromSettings(packageName, context)
                                }
                            }

                        },
                    ).let {
                        it.isCancelable = false
                        it.show(supportFragmentManager, "NOTIFICATIONPROMPT")
                    }


                }

                // BANNERS reports "success" in both refused branches and leaves the actual banner
                // handling to the caller's callback.
                NotificationPlacements.BANNERS -> {
                    banner.invoke("success")
                }

                NotificationPlacements.LEARNMORE -> {
                    if (isBelowAndroid13()) {
                        // You can directly ask for the permission.
                        // The registered ActivityResultCallback gets the result of this request.
                        requestPermissionLauncher.launch(
                            Manifest.permission.POST_NOTIFICATIONS
                        )
                    } else {
                        requestPermissionFromSettings(packageName, context)
                    }
                }

                else -> {

                }

            }
        }
    }


    /**
     * From API 26 this opens this app's notification settings page by package name; older versions
     * lack that page, so the app details screen is shown instead.
     */
    private fun requestPermissionFromSettings(packageName: String, activity: Activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The action string and the extra key are the platform values of
            // Settings.ACTION_APP_NOTIFICATION_SETTINGS and Settings.EXTRA_APP_PACKAGE, written
            // out as literals.
            val intent = Intent("android.settings.APP_NOTIFICATION_SETTINGS")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("android.provider.extra.APP_PACKAGE", packageName)
            activity.startActivity(intent)
        } else {
            // older versions of Android
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            val uri = Uri.fromParts("package", packageName, null)
            intent.data = uri
            activity.startActivity(intent)
        }
    }

}
