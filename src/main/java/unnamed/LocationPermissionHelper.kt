/*
 * Requests location access for a host activity in stages. If location services are off, it shows a
 * prompt. If fine location is already granted, it can show the notification-settings dialog and
 * then runs the callback. Otherwise it shows an explanation dialog and asks PermissionX for fine
 * and coarse location, and handlePermissionResult decides what follows. The three dialog
 * references live at object level and are shared by every call, so each new dialog overwrites its
 * field.
 */
package unnamed

import com.permissionx.guolindev.PermissionX
import android.Manifest
import android.app.Dialog
import androidx.core.app.ActivityCompat
import com.jallenia.base.util.AppUtil
import com.jallenia.base.util.LocationUtil
import com.jallenia.base.util.Utils
import com.jallenia.weather.AdActivityHost

/**
 * 权限处理帮助类
 */
object LocationPermissionHelper {

    /**
     * Object-level state that persists across requests and activities.
     */
    private var gpsDialog: Dialog? = null
    private var permissionDialog: Dialog? = null
    private var settingsDialog: Dialog? = null

    /**
     * @param withSettingsDialog 是否显示设置通知弹窗
     */
    fun requestLocation(withSettingsDialog: Boolean, activity: AdActivityHost<*, *>, callback: () -> Unit) {
        // This path hands the prompt action 1, whose deny branch opens GPS settings, and the
        // callback is not run here.
        if (!LocationUtil.isLocationEnabled()) {
            showSettingsPrompt(
                action = 1,
                withSettingsDialog = withSettingsDialog,
                activity,
                callback
            )
            return
        }

        if (PermissionX.isGranted(Utils.getApp(), Manifest.permission.ACCESS_FINE_LOCATION)) {
            // The dialog is shown first and the callback is invoked right after, without waiting
            // for the dialog.
            if (withSettingsDialog) {
                showSettingsDialog(activity)
            }
            callback()
            return
        }

        // The explanation stays visible during the system request and is dismissed in
        // handlePermissionResult on either outcome.
        permissionDialog = DialogHelper.showPermissionTipDialog("定位权限使用说明：", "用于提供精准的天气信息", activity)

        PermissionX.init(activity)
            .permissions(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ).request { allGranted, granted, denied ->
                handlePermissionResult(
                    activity,
                    callback,
                    withSettingsDialog,
                    allGranted,
                    granted,
                    denied
                )
            }
    }

    private fun handlePermissionResult(
        activity: AdActivityHost<*, *>,
        callback: () -> Unit,
        withSettingsDialog: Boolean,
        allGranted: Boolean,
        granted: List<Any?>,
        denied: List<Any?>
    ) {
        // On full grant the settings dialog is shown whatever withSettingsDialog is, unlike the
        // already-granted branch in requestLocation.
        if (allGranted) {
            showSettingsDialog(activity)
            callback.invoke()
            permissionDialog?.dismiss()
        } else {
            permissionDialog?.dismiss()
            // After a denial, a false rationale result usually means the user chose not to be
            // asked again, so only a trip to app settings can help. A true result ends the flow
            // without running the callback.
            val shouldShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_FINE_LOCATION)
            if (!shouldShowRationale) {
                showSettingsPrompt(
                    action = 2,
                    withSettingsDialog = withSettingsDialog,
                    activity,
                    callback
                )
            }
        }
    }

    /**
     * action chooses what onDeny does: 1 opens GPS settings, 2 opens this app's settings page, and
     * 3 restarts requestLocation with the same arguments; any other value does nothing. onAllow
     * always shows the settings dialog.
     */
    fun showSettingsPrompt(action: Int, withSettingsDialog: Boolean, activity: AdActivityHost<*, *>,callback: () -> Unit) {
        gpsDialog = DialogHelper.showLocationPermissionDialog(
            activity,
            object : DialogHelper.PermissionListener {
                override fun onAllow() {
                    showSettingsDialog(activity)
                }

                override fun onDeny() {
                    when (action) {
                        1 -> {
                            // 跳转到GPS设置
                            LocationUtil.openGpsSettings(activity)
                        }

                        2 -> {
                            AppUtil.toSelfSettingActivity(activity)
                        }

                        3 -> {
                            // 重新检查权限
                            requestLocation(withSettingsDialog, activity, callback)
                        }
                    }
                }
            },
        )
    }

    /**
     * Does nothing for a null or unavailable activity. A dialog that is still showing is closed
     * before being replaced, so the field never loses track of a visible dialog.
     */
    private fun showSettingsDialog(activity: AdActivityHost<*, *>?) {
        if (activity != null && !ActivityUtils.isUnavailable(activity)) {
            settingsDialog?.apply {
                if (isShowing) {
                    dismiss()  // 如果正在显示，先关闭
                }
            }
            settingsDialog = DialogHelper.showNotificationDialog(
                activity,
                OpenSelfSettingsAction(activity)
            )
        }
    }

    /**
     * Kept as a function object so the notification dialog can call it to open the app's settings
     * page.
     */
    private class OpenSelfSettingsAction(private val activity: AdActivityHost<*, *>) : () -> Unit {
        override fun invoke() {
            AppUtil.toSelfSettingActivity(activity)
        }
    }
}
