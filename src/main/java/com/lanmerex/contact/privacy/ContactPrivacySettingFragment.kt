/*
 * Shows a settings screen that combines three account privacy rows with controls for contact
 * permission, two-way contact sync and deleting cloud contacts. createView inflates the binding,
 * then initViews sets fixed texts and click listeners, initObserver links four LiveData streams of
 * an activity-scoped ContactsSyncViewModel to the rows, and initData loads settings and privacy
 * rules. Clicks on the sync and permission rows only call the view model, and the rows change when
 * its LiveData emits. The privacy summaries are rebuilt on every resume and on
 * privacyRulesUpdated. onFragmentDestroy saves the contact config and removes every observer that
 * initObserver added.
 */
package com.lanmerex.contact.privacy

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import colorutil.ColorUtils2
import com.lanmerex.common.AutoSizeEtx
import com.lanmerex.widget.DrawableFactory
import app.host.ContactsSyncViewModel
import app.host.ParentHost
import org.telegram.messenger.AccountInstance
import org.telegram.messenger.AndroidUtilities
import org.telegram.messenger.ContactsController
import org.telegram.messenger.LocaleController
import org.telegram.messenger.MessagesController
import org.telegram.messenger.NotificationCenter
import org.telegram.messenger.regular.databinding.LayoutContactPrivacySettingFragmentBinding
import org.telegram.ui.ActionBar.ActionBar
import org.telegram.ui.ActionBar.AlertDialog
import org.telegram.ui.ActionBar.BaseFragment
import org.telegram.ui.ActionBar.Theme
import org.telegram.ui.PrivacyControlActivity
import org.telegram.ui.PrivacySettingsActivity
import org.lanmerex.im.R
import app.search.resources.ViewUtils

class ContactPrivacySettingFragment : BaseFragment(), ParentHost, NotificationCenter.NotificationCenterDelegate {
    private lateinit var viewBinding: LayoutContactPrivacySettingFragmentBinding

    /**
     * Created on first access through viewModel, which happens in createView; the provider is
     * scoped to the host activity, so reopening this screen in the same activity gets the same
     * view model and its current values.
     */
    private val viewModelLazy: Lazy<ContactsSyncViewModel> = lazy { this@ContactPrivacySettingFragment.createViewModel() }

    private val viewModel: ContactsSyncViewModel
        get() = this.viewModelLazy.value

    /**
     * Each observer is a stored instance rather than an inline lambda, so onFragmentDestroy can
     * pass the same object to removeObserver.
     */
    private val permissionGrantedObserver = Observer<Boolean> { onContactPermissionChanged(it) }
    private val syncPhoneObserver = Observer<Boolean> { onReadContactChanged(it) }
    private val writeContactsObserver = Observer<Boolean> { onWriteContactChanged(it) }
    private val allPermissionsObserver = Observer<Boolean> { onReadSyncChanged(it) }

    private fun createViewModel(): ContactsSyncViewModel {
        val lifecycleOwner: FragmentActivity = this.lifecycleOwner
        return ViewModelProvider(lifecycleOwner).get(ContactsSyncViewModel::class.java)
    }

    private fun setupActionBar() {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back)
        actionBar.setAllowOverlayTitle(true)
        actionBar.setTitle(LocaleController.getString("ContactPrivacySettings", R.string.ContactPrivacySettings))
        actionBar.setActionBarMenuOnItemClick(object : ActionBar.ActionBarMenuOnItemClick() {
            public override fun onItemClick(id: Int) {
                // Only id -1 is handled; any other menu id is ignored.
                if (id == -1) {
                    finishFragment()
                }
            }
        })
        actionBar.setCastShadows(false)
    }

    private fun setupTitles() {
        viewBinding.tvContactPrivacy.setText(LocaleController.getString("ContactPrivacy", R.string.ContactPrivacy))
        viewBinding.tvContactSetting.setText(LocaleController.getString("ContactSetting", R.string.ContactSetting))
    }

    private fun setupLabels() {
        viewBinding.privacyPhone.setLeftText(LocaleController.getString(R.string.PrivacyPhone))
        viewBinding.privacyLastSeen.setLeftText(LocaleController.getString(R.string.PrivacyLastSeen))
        viewBinding.calls.setLeftText(LocaleController.getString(R.string.Calls))

        viewBinding.readContact.setLeftText(LocaleController.getString(R.string.SyncPhoneToContact))
        viewBinding.writeContact.setLeftText(LocaleController.getString(R.string.WriteContactToPhone))
        viewBinding.clearContact.setLeftText(LocaleController.getString("CloudContactsDelete", R.string.CloudContactsDelete))
    }

    private fun setupSyncClicks() {
        viewBinding.readContact.setOnClickListener { view -> onReadContactClick(view) }
        viewBinding.writeContact.setOnClickListener { view -> onWriteContactClick(view) }
    }

    private fun setupClearContactClick() {
        viewBinding.clearContact.setOnClickListener { view -> onClearContactClick(view) }
    }

    private fun setupReminderTexts() {
        viewBinding.friendlyReminderTitle.setText(LocaleController.getString("FriendlyReminder", R.string.FriendlyReminderTitle))
        viewBinding.friendlyReminderContent.setText(LocaleController.getString("FriendlyReminderContent", R.string.FriendlyReminderContent))
        viewBinding.solution.setText(LocaleController.getString("Solution", R.string.Solution))
        viewBinding.btClose.setText(LocaleController.getString("ToClose", R.string.ToClose))
        viewBinding.closeContactPermission.setText(LocaleController.getString("CloseContactPermission", R.string.CloseContactPermission))
        viewBinding.closeContactSync.setText(LocaleController.getString("CloseContactSync", R.string.CloseContactSync))

        viewBinding.btClose.setOnClickListener { view -> onCloseClick(view) }
    }

    private fun updatePrivacyRules() {
        viewBinding.privacyPhone.setRightText(PrivacySettingsActivity.formatRulesString(this.accountInstance, 6))
        viewBinding.privacyLastSeen.setRightText(PrivacySettingsActivity.formatRulesString(this.accountInstance, 0))
        viewBinding.calls.setRightText(PrivacySettingsActivity.formatRulesString(this.accountInstance, 2))

        // The listeners are set again on each refresh, which replaces the previous ones. Until the
        // first refresh in onResume, these rows have no listener. Each row opens
        // PrivacyControlActivity with the same rule key that builds its summary: 6, 0 and 2.
        viewBinding.privacyPhone.setOnClickListener { view -> openPhonePrivacy(view) }
        viewBinding.privacyLastSeen.setOnClickListener { view -> openLastSeenPrivacy(view) }
        viewBinding.calls.setOnClickListener { view -> openCallsPrivacy(view) }
    }

    /**
     * Driven by allPermissionsData. Only clickability and label color change here; the checked
     * state stays as the sync observers last set it. Because setOnClickListener on an Android View
     * makes it clickable again, this must run after setupSyncClicks, which initViews does before
     * initObserver.
     */
    private fun updateSyncSwitchEnabled(isEnabled: Boolean) {
        viewBinding.writeContact.isClickable = isEnabled
        viewBinding.readContact.isClickable = isEnabled
        if (isEnabled) {
            viewBinding.writeContact.setLeftTextColor(ViewUtils.getColorCompat(context, R.color.windowBackgroundWhiteBlackText))
            viewBinding.readContact.setLeftTextColor(ViewUtils.getColorCompat(context, R.color.windowBackgroundWhiteBlackText))
        } else {
            // Half-transparent labels while the switches cannot be used
            viewBinding.writeContact.setLeftTextColor(ColorUtils2.withAlpha(
                ViewUtils.getColorCompat(context, R.color.windowBackgroundWhiteBlackText), 127
            ))
            viewBinding.readContact.setLeftTextColor(ColorUtils2.withAlpha(
                ViewUtils.getColorCompat(context, R.color.windowBackgroundWhiteBlackText), 127
            ))
        }
    }

    /**
     * The context check covers only the texts and color. The permission row gets its click
     * listener only here, so the row does nothing until permissionGrantedData first emits.
     */
    private fun updateContactPermissionState(hasPermission: Boolean) {
        if (this.context != null) {
            val contactPermissionTitle = if (hasPermission) {
                LocaleController.getString("ContactPermissionAuthorized", R.string.ContactPermissionAuthorized)
            } else {
                LocaleController.getString("NoContactPermission", R.string.NoContactPermission)
            }
            val contactPermissionText = if (hasPermission) {
                LocaleController.getString("ToDisableContact", R.string.ToDisableContact)
            } else {
                LocaleController.getString("ToEnableContact", R.string.ToEnableContact)
            }
            val color = if (hasPermission) {
                ViewUtils.getColorCompat(context, R.color.windowBackgroundWhiteGrayText2)
            } else {
                ViewUtils.getColorCompat(context, R.color.fill_RedNormal)
            }
            viewBinding.contactPermissionTitle.text = contactPermissionTitle
            viewBinding.btEnableContact.text = contactPermissionText
            viewBinding.contactPermissionTitle.setTextColor(color)
        }

        viewBinding.contactPermission.setOnClickListener { view -> onContactPermissionClick(view) }
    }

    private fun setReadContactChecked(isChecked: Boolean) {
        viewBinding.readContact.setCheck(isChecked)
    }

    private fun setWriteContactChecked(isChecked: Boolean) {
        viewBinding.writeContact.setCheck(isChecked)
    }

    /**
     * 显示清除联系人对话框。
     */
    private fun showClearContactDialog() {
        // A Cancel click uses a null listener, which only dismisses; only Clear goes on to
        // confirmClearContacts.
        val builder = AlertDialog.Builder(parentActivity)
        builder.setTitle(LocaleController.getString("CloudContactsDelete", R.string.CloudContactsDelete))
        builder.setMessage(AndroidUtilities.replaceTags(LocaleController.getString("CloudContactsDeleteText", R.string.CloudContactsDeleteText)))
        builder.setNegativeButton(LocaleController.getString("Cancel", R.string.Cancel), null)
        builder.setPositiveButton(LocaleController.getString("Clear", R.string.Clear)) { dialogInterface: DialogInterface, i: Int -> confirmClearContacts(dialogInterface, i) }
        val alertDialog = builder.create()
        showDialog(alertDialog)
        // The positive button is looked up after showDialog, and the
        // cast assumes a TextView comes back for it, so that the destructive "Clear" action is
        // drawn in the theme's red.
        val textView = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE) as TextView
        textView.setTextColor(Theme.getColor(Theme.key_text_RedBold))
    }

    private fun confirmClearContacts(dialogInterface: DialogInterface, i: Int) {
        // The spinner cannot be cancelled, so it blocks the screen until deleteAllContacts calls
        // back into onContactsDeleted, which is the only place it is dismissed.
        val progressDialog = AlertDialog.Builder(parentActivity, AlertDialog.ALERT_TYPE_SPINNER, null).show()
        progressDialog.setCanCancel(false)
        contactsController.deleteAllContacts { onContactsDeleted(progressDialog) }
    }

    private fun onContactsDeleted(progressDialog: AlertDialog) {
        progressDialog.dismiss()
        // After the dismissal, the name resolver cache of this account is cleared as well.
        MessagesController.getInstance(this.currentAccount).userNameResolver.clearCache()
    }

    public override fun getAccountInstance(): AccountInstance {
        return super.getAccountInstance()
    }

    public override fun getContactsController(): ContactsController {
        return super.getContactsController()
    }

    public override fun createView(context: Context): View {
        // The "layout_inflater" string is the value of Context.LAYOUT_INFLATER_SERVICE.
        val layoutInflater = context.getSystemService("layout_inflater") as LayoutInflater
        // Inflated with a null parent and not attached; the root is returned and also stored in
        // fragmentView for BaseFragment.
        this.viewBinding = LayoutContactPrivacySettingFragmentBinding.inflate(layoutInflater, null, false)
        viewBinding.contactPermission.setBackground(DrawableFactory.createRoundedDrawable(
            ContextCompat.getColor(context, R.color.groupcreate_spanBackground),
            AutoSizeEtx.dpf2(6.0f)
        ))
        viewBinding.friendlyReminderRoot.setBackground(DrawableFactory.createRoundedDrawable(
            ContextCompat.getColor(context, R.color.groupcreate_spanBackground),
            AutoSizeEtx.dpf2(6.0f)
        ))
        // The fragment is passed to the view model as its ParentHost before any observer is added
        // or any settings load.
        this.viewModel.setController(this)
        this.initViews()
        // Runs after initViews, so LiveData values delivered when observing starts find the labels
        // and listeners already in place.
        this.initObserver()
        this.initData()
        this.fragmentView = viewBinding.getRoot()
        return this.viewBinding.getRoot()
    }

    public override fun onFragmentDestroy() {
        super.onFragmentDestroy()
        // The config is saved before the observers are removed; the view model itself lives on
        // with the activity.
        viewModel.saveContactsConfig()
        viewModel.permissionGrantedData.removeObserver(permissionGrantedObserver)
        viewModel.syncPhoneData.removeObserver(syncPhoneObserver)
        viewModel.writeContactsData.removeObserver(writeContactsObserver)
        viewModel.allPermissionsData.removeObserver(allPermissionsObserver)
        notificationCenter.removeObserver(this, NotificationCenter.privacyRulesUpdated)
    }

    /** The rules loaded (or changed) redraw the summaries of the privacy rows. */
    override fun didReceivedNotification(id: Int, account: Int, vararg args: Any?) {
        updatePrivacyRules()
    }

    public override fun onRequestPermissionsResultFragment(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // All results go to the view model unfiltered; the fragment does not read grantResults
        // itself, and changes reach the screen through the observed LiveData.
        viewModel.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    public override fun onResume() {
        super.onResume()
        // Runs on every return to the screen, for example after the system contact settings that
        // onCloseClick opens, so the permission state and the privacy summaries are read again
        // rather than kept from createView.
        this.viewModel.refreshPermissionState()
        updatePrivacyRules()
    }

    private fun initData() {
        // The settings are loaded for the current account before the rule check below.
        viewModel.loadSettings(this.currentAccount)
        // The privacy rows read the account's rules, which nothing may have loaded yet.
        if (contactsController.getPrivacyRules(0) == null) {
            contactsController.loadPrivacySettings()
        }
        // The flag is written as true each time the view is created; apply() stores it in the
        // background without waiting.
        MessagesController.getMainSettings(this.currentAccount).edit().putBoolean("open_privacy_setting", true).apply()
    }

    private fun initObserver() {
        // All four observers are bound to the host activity's lifecycle, not this fragment's, so
        // they are removed in onFragmentDestroy.
        viewModel.permissionGrantedData.observe(this.lifecycleOwner, permissionGrantedObserver)
        viewModel.syncPhoneData.observe(this.lifecycleOwner, syncPhoneObserver)
        viewModel.writeContactsData.observe(this.lifecycleOwner, writeContactsObserver)
        viewModel.allPermissionsData.observe(this.lifecycleOwner, allPermissionsObserver)
        notificationCenter.addObserver(this, NotificationCenter.privacyRulesUpdated)
    }

    private fun initViews() {
        setupActionBar()
        setupTitles()
        setupLabels()
        setupSyncClicks()
        setupClearContactClick()
        setupReminderTexts()
    }

    private fun onReadContactClick(view: View) {
        // The switch is not flipped here; it changes only when syncPhoneData emits and
        // onReadContactChanged calls setCheck.
        viewModel.toggleSyncPhoneToContacts(this.currentAccount)
    }

    private fun onReadContactChanged(isChecked: Boolean) {
        setReadContactChecked(isChecked)
    }

    private fun onWriteContactClick(view: View) {
        // As with the read switch, the visible state follows writeContactsData and not this click.
        viewModel.toggleWriteContactsToPhone(this.currentAccount)
    }

    private fun onWriteContactChanged(isChecked: Boolean) {
        setWriteContactChecked(isChecked)
    }

    private fun onContactPermissionChanged(isGranted: Boolean) {
        updateContactPermissionState(isGranted)
    }

    private fun onContactPermissionClick(view: View) {
        // All permission handling is left to the view model; whatever it does, the row text
        // changes only when permissionGrantedData emits again.
        viewModel.onPermissionAction()
    }

    private fun onClearContactClick(view: View) {
        showClearContactDialog()
    }

    private fun onReadSyncChanged(isGranted: Boolean) {
        // A false value dims both sync labels and makes the rows not clickable; true restores full
        // color and clickability.
        updateSyncSwitchEnabled(isGranted)
    }

    private fun openPhonePrivacy(view: View) {
        presentFragment(PrivacyControlActivity(6))
    }

    private fun openLastSeenPrivacy(view: View) {
        presentFragment(PrivacyControlActivity(0))
    }

    private fun openCallsPrivacy(view: View) {
        presentFragment(PrivacyControlActivity(2))
    }

    private fun onCloseClick(view: View) {
        // Handles the btClose button of the reminder block.
        viewModel.openContactsSettings()
    }
}
