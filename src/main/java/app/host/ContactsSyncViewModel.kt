/*
 * Holds the contacts-sync screen state in four LiveData flags and runs contacts permission
 * requests through a host given by setController. loadSettings copies the per-account UserConfig
 * flags into both the private snapshot fields and the LiveData. The toggle methods flip the
 * LiveData and write straight into UserConfig, so saveContactsConfig can compare the snapshot with
 * the current LiveData. onPermissionAction either opens app settings or shows a confirm dialog
 * that requests permissions with code 4113, and the activity must forward that result to
 * onRequestPermissionsResult. setController must run before any activity-dependent call, or those
 * calls return without effect.
 */
package app.host

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.SystemClock
import android.provider.Settings
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import org.telegram.messenger.ApplicationLoader
import org.telegram.messenger.ContactsController
import org.telegram.messenger.FileLog
import org.telegram.messenger.UserConfig
import org.telegram.ui.ActionBar.AlertDialog
import org.telegram.ui.Components.AlertsCreator

class ContactsSyncViewModel : ViewModel() {
    /**
     * Set by refreshPermissionState from read-and-write permission, and set to true by
     * onRequestPermissionsResult when READ_CONTACTS alone is granted; onPermissionAction reads it
     * to choose its branch.
     */
    val permissionGrantedData = MutableLiveData<Boolean>()
    val syncPhoneData = MutableLiveData<Boolean>()
    val writeContactsData = MutableLiveData<Boolean>()
    val allPermissionsData = MutableLiveData<Boolean>()

    /**
     * Supplies the activity, dialog display, contacts controller and user config; while null,
     * dialogs, permission requests and settings launches do nothing.
     */
    private var controller: ParentHost? = null

    /**
     * Snapshot of the stored flags taken by loadSettings; isSyncEnabled compares it with the
     * LiveData to detect changes made on screen.
     */
    private var syncPhoneToContacts = false
    private var writeContactsToPhone = false
    /**
     * elapsedRealtime at the moment the dialog was confirmed; used to measure how quickly a denial
     * came back.
     */
    private var lastRequestTime: Long = 0L

    fun setController(controller: ParentHost) {
        this.controller = controller
    }

    /**
     * postValue delivers later on the main thread, so a toggle called before delivery reads the
     * old or null value.
     */
    fun loadSettings(account: Int) {
        val syncPhone = UserConfig.getInstance(account).syncPhoneToContacts
        val writePhone = UserConfig.getInstance(account).writeContactsToPhone
        syncPhoneToContacts = syncPhone
        writeContactsToPhone = writePhone
        syncPhoneData.postValue(syncPhone)
        writeContactsData.postValue(writePhone)
    }

    /**
     * When either permission is missing, both toggle flags are forced to false for display only;
     * UserConfig and the snapshot stay as they were, so a later saveContactsConfig sees a
     * difference if a stored flag was true.
     */
    fun refreshPermissionState() {
        val hasContactsReadPermission = ContactsController.hasContactsPermission()
        val hasContactsWritePermission = ContactsController.hasContactsWritePermission()
        FileLog.d("hasContactReadPermission:$hasContactsReadPermission hasContactWritePermission:$hasContactsWritePermission")

        val allPermissionGranted = hasContactsReadPermission && hasContactsWritePermission
        permissionGrantedData.postValue(allPermissionGranted)
        if (!allPermissionGranted) {
            writeContactsData.postValue(false)
            syncPhoneData.postValue(false)
            allPermissionsData.postValue(false)
        } else {
            allPermissionsData.postValue(true)
        }
    }

    /**
     * A null value, before anything has been posted, counts as not granted and leads to the
     * request path.
     */
    fun onPermissionAction() {
        if (permissionGrantedData.value == true) {
            openAppSettings()
        } else {
            requestContactsPermission()
        }
    }

    fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // 4113 matches the request code used in requestContactsPermission; results for other codes
        // are ignored.
        if (requestCode != 4113) return
        for (i in permissions.indices) {
            // Skips indices that have no grant result instead of reading past the end of the
            // array.
            if (grantResults.size <= i) continue
            if (Manifest.permission.READ_CONTACTS != permissions[i]) continue
            // Only the READ_CONTACTS entry decides the outcome; the WRITE_CONTACTS and
            // GET_ACCOUNTS results are not checked.
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                permissionGrantedData.postValue(true)
                allPermissionsData.postValue(true)
            } else {
                val elapsedRealtime = SystemClock.elapsedRealtime()
                // Opens app settings only when the denial arrives within 200 ms of the confirm
                // tap: confirm at 10000 ms and denial at 10150 ms gives 150, which is under 200,
                // while a denial at 10300 ms does nothing.
                if (elapsedRealtime - lastRequestTime < 200L) {
                    try {
                        openAppSettings()
                    } catch (e: Exception) {
                        FileLog.e(e)
                    }
                }
            }
            // Stops at the first READ_CONTACTS entry, so any later duplicate is not examined.
            return
        }
    }

    /**
     * Opens the details screen for one fixed package at once and, 200 ms later on the app handler,
     * for a second fixed package; each launch catches its own failure, so one failing does not
     * stop the other.
     */
    fun openContactsSettings() {
        try {
            launchAppSettings("org.telegram.messenger")
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        ApplicationLoader.applicationHandler.postDelayed({
            openWebAppSettings()
        }, 200L)
    }

    /**
     * Reads the displayed value rather than UserConfig, with null taken as false, and stores the
     * inverse in both places; displayed true becomes false.
     */
    fun toggleWriteContactsToPhone(account: Int) {
        val currentValue = writeContactsData.value ?: false
        val newValue = !currentValue
        UserConfig.getInstance(account).writeContactsToPhone = newValue
        writeContactsData.postValue(newValue)
    }

    fun toggleSyncPhoneToContacts(account: Int) {
        val current = syncPhoneData.value ?: false
        val newValue = !current
        UserConfig.getInstance(account).syncPhoneToContacts = newValue
        syncPhoneData.postValue(newValue)
        // Imports contacts only when sync goes from off to on; turning it off imports nothing.
        if (!current) {
            controller?.contactsController?.importNewAddContacts()
        }
    }

    /**
     * Saves UserConfig only when at least one flag differs from the loadSettings snapshot; with no
     * change nothing is written.
     */
    fun saveContactsConfig() {
        if (!isSyncEnabled()) {

            controller?.userConfig?.saveConfig(false)
        }
    }

    private fun isSyncEnabled(): Boolean {
        // A null LiveData value never equals the Boolean snapshot, so a flag that was never posted
        // counts as changed.
        return writeContactsToPhone == writeContactsData.value && syncPhoneToContacts == syncPhoneData.value
    }

    private fun hasPermission(permission: String): Boolean {
        // Below API 23 permissions are granted at install time, so true is returned without a
        // check.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return true
        val activity = controller?.parentActivity ?: return false
        return activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
    }

    private fun requestContactsPermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return
        controller?.parentActivity ?: return
        val readGranted = hasPermission(Manifest.permission.READ_CONTACTS)
        val writeGranted = hasPermission(Manifest.permission.WRITE_CONTACTS)
        // The dialog appears only when at least one of the two permissions is missing.
        if (readGranted && writeGranted) return

        showPermissionDialog(ConfirmCallback {
            // Stamped before the request so onRequestPermissionsResult can measure how fast the
            // answer came.
            lastRequestTime = SystemClock.elapsedRealtime()
            val permissions = mutableListOf(
                Manifest.permission.READ_CONTACTS,
                Manifest.permission.WRITE_CONTACTS,
            )
            permissions.add(Manifest.permission.GET_ACCOUNTS)
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    currentActivity()?.requestPermissions(
                        permissions.toTypedArray(),
                        4113
                    )
                }
            } catch (e: Exception) {
                FileLog.e(e)
            }
        })
    }

    private fun showPermissionDialog(callback: ConfirmCallback) {
        val host = controller ?: return
        val activity = host.parentActivity ?: return
        val builder: AlertDialog.Builder = AlertsCreator.createContactsPermissionDialog(activity) { which ->
            if (which != 0) {
                callback.onConfirm()
            }
        }
        val target = controller ?: return
        target.showDialog(builder.create())
    }

    private fun currentActivity(): Activity? {
        return controller?.parentActivity
    }

    private fun openAppSettings() {
        // With no activity, launchAppSettings also finds none and starts nothing.
        val packageName = currentActivity()?.packageName ?: ""
        launchAppSettings(packageName)
    }

    /**
     * Builds an application-details intent addressed as package:name; startActivity throws when
     * nothing handles it, which only some callers catch.
     */
    private fun launchAppSettings(packageName: String) {
        val intent = Intent().apply {
            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            data = Uri.parse("package:$packageName")
        }
        currentActivity()?.startActivity(intent)
    }

    private fun openWebAppSettings() {
        try {
            launchAppSettings("org.telegram.messenger.web")
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Single-method interface so requestContactsPermission can pass a lambda to
     * showPermissionDialog.
     */
    fun interface ConfirmCallback {
        fun onConfirm()
    }

    companion object
}
