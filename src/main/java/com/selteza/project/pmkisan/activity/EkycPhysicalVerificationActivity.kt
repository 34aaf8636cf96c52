/*
 * Shows a beneficiary's details and runs a face-capture eKYC step that is gated first by an MPIN
 * check and then by a consent checkbox. The action button opens the MPIN dialog, and verifyMpin
 * sends an encrypted request whose reply reaches MpinCheckCallback. On success that callback calls
 * buildConsentDialog, which leads to launchFaceCapture, onActivityResult and
 * handleCaptureResponse. From there submitFaceAuthentication sends a second encrypted request, and
 * FaceAuthCallback handles its reply. Both requests use the same envelope: JSON encrypted with the
 * CryptoHelper key and IV, followed by "@" and the Android ID. The context, regId and cryptoHelper
 * fields are exposed read-only because both callbacks read them from the activity.
 */
package com.selteza.project.pmkisan.activity

import errors.CrashHandler
import app.common.AppConstants
import app.common.BaseActivity
import app.common.CryptoHelper
import app.common.DateFormatter
import rdservice.FaceRequestFactory
import rdservice.XmlResponse
import rdservice.IntentChecker
import dashboard.DashboardAllDetail
import app.network.RetrofitClients
import app.binding.SettingsBinding
import mpin.MpinRequest
import response.ApiResponse
import com.selteza.project.pmkisan.R
import com.selteza.project.pmkisan.model.TokenEncryptedRequest
import com.selteza.project.pmkisan.model.face_authentication.request.FaceAuthRequest
import com.google.gson.Gson
import com.selteza.project.pmkisan.remote.RequestInterface
import com.selteza.project.pmkisan.utility.MyApplication
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import retrofit2.Callback

class EkycPhysicalVerificationActivity : BaseActivity() {
    /**
     * Used by verifyMpin; faceService is used by submitFaceAuthentication. Both have the same
     * interface type but are created from different Retrofit clients in onCreate.
     */
    private lateinit var mpinService: RequestInterface
    private lateinit var faceService: RequestInterface

    private var toolbar: Toolbar? = null
    /**
     * Set to this in onCreate; the callbacks pass it to the dialog helpers.
     */
    lateinit var context: Context
        private set
    private lateinit var binding: SettingsBinding
    /**
     * Filled from the "reg_id" extra; FaceAuthCallback forwards it to the question list screen.
     */
    var regId: String? = null
        private set
    private var selectedUser: DashboardAllDetail? = null
    /**
     * Shared with both callbacks, which decrypt replies with the same key and IV used here to
     * encrypt requests.
     */
    lateinit var cryptoHelper: CryptoHelper
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        onSecurityPassed()
        super.onCreate(savedInstanceState)

        // Block screenshots and screen recording of this screen
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)

        // Initialize the crash handler
        Thread.setDefaultUncaughtExceptionHandler(CrashHandler(this))

        setContentView(R.layout.activity_register_aadhar)
        binding = SettingsBinding.inflate(layoutInflater)
        // The binding root replaces the layout set two lines above, so the toolbar lookup below
        // searches the binding's view tree.
        setContentView(binding.root)

        val toolbarId = R.id.toolbar
        toolbar = findViewById(toolbarId)
        setSupportActionBar(toolbar)
        // The Up arrow ends in onSupportNavigateUp.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        // Initialize CryptoHelper
        cryptoHelper = CryptoHelper(this)

        context = this
        mpinService = RetrofitClients.getUpdateForgotMpinServiceRetrofit().create(RequestInterface::class.java)
        faceService = RetrofitClients.getAadharFaceApiRetrofit().create(RequestInterface::class.java)

        intent?.let {
            // If the extra is absent, calling toString on the null result stores the text "null",
            // not a null value.
            regId = it.getStringExtra("reg_id").toString()
            selectedUser = it.getSerializableExtra("selected_user") as DashboardAllDetail?

            if (it.getSerializableExtra("selected_user") != null) {
                populateUserDetails(selectedUser!!)
            }
        }

        binding.actionButton.setOnClickListener {
            // Starts the chain: MPIN, then consent, then face capture, then upload.
            showMpinDialog()
        }

        observeSessionData()
    }

    override fun onResume() {
        super.onResume()
        // checkSecurity runs on every return to the foreground, not only at creation.
        checkSecurity()
    }

    /**
     * Each value is prefixed with a space. The two dates are set only when non-null: the created
     * date goes through reformatDate, and the updated date is converted from DATETIME_FORMAT to
     * DATE_FORMAT_DMY. An exception stops the remaining fields from being filled but leaves the
     * earlier ones already set.
     */
    private fun populateUserDetails(user: DashboardAllDetail) {
        try {
            binding.benName.text = " " + user.name
            binding.benFatherName.text = " " + user.fatherName
            binding.benDistrict.text = " " + user.district
            binding.benMobile.text = " " + user.mobile
            binding.benVillage.text = " " + user.village
            user.createdDate?.let {
                binding.benCreatedDate.text = " " + DateFormatter.reformatDate(it)
            }
            binding.benBlock.text = " " + user.block
            user.updatedDate?.let {
                val formattedDateUpdate = DateFormatter.convertDate(it, DateFormatter.DATETIME_FORMAT, DateFormatter.DATE_FORMAT_DMY)
                binding.benUpdatedDate.text = " " + formattedDateUpdate
            }
        } catch (e: Exception) {
            e.message.toString()
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // Runs the back handling, including its exit animation, before finishing.
        onBackPressed()
        finish()
        return true
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Called after super.onBackPressed so the custom exit animation replaces the default one.
        overridePendingTransition(R.anim.condition_leave_from_right, R.anim.activity_swipe_right_to_left)
    }
    /**
     * Internal because MpinCheckCallback calls it once the MPIN is accepted. The dialog cannot be
     * cancelled by tapping outside it. The cancel button closes it without capturing, and OK
     * continues only when the checkbox is ticked; otherwise an alert appears and the dialog stays
     * open.
     */
    internal fun buildConsentDialog() {
        val dialog = Dialog(this).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setCancelable(false)
            setContentView(R.layout.layout_consent)
        }

        val btnCancel = dialog.findViewById<ImageButton>(R.id.btn_cancel_consent)
        val btnOk = dialog.findViewById<Button>(R.id.button_ok_mpin_dialog)
        val consentText = dialog.findViewById<TextView>(R.id.text_content_disclaimer)
        val translatedText = dialog.findViewById<TextView>(R.id.alternateText)
        val consentCheckbox = dialog.findViewById<CheckBox>(R.id.checkboxInput)
        btnCancel.setOnClickListener {
            dialog.dismiss()
        }

        btnOk.setOnClickListener {
            when {
                consentCheckbox.isChecked.not() -> {
                    showAlertDialog(context, resources.getString(R.string.alert_title), getString(R.string.txt_consent_box))
                }
                else -> {
                    dialog.dismiss()
                    launchFaceCapture()
                }
            }
        }

        dialog.apply {
            // The width is set after the content view and before show so the dialog spans the
            // screen.
            window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            show()
        }
    }
    /**
     * If no installed app handles the capture action, an install prompt is shown instead.
     * Otherwise the encoded payload goes in the "request" extra, and the request code 123 must
     * match the check in onActivityResult.
     */
    private fun launchFaceCapture() {
        val intent = Intent("in.gov.uidai.rdservice.face.CAPTURE")
        val pm = packageManager

        if (!IntentChecker.isResolvable(intent, pm)) {
            showInstallFaceRdPrompt()
            return
        }

        val payload = FaceRequestFactory.build()
        val request = FaceRequestFactory.encode(payload)
        intent.putExtra("request", request)
        startActivityForResult(intent, 123)
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            // Cancelled captures, a missing data intent or any other request code are ignored
            // without a message.
            data != null && requestCode == 123 && resultCode == Activity.RESULT_OK -> {
                val response = data.getStringExtra("response")
                handleCaptureResponse(response!!)
            }

        }
    }
    /**
     * A capture that does not parse as successful is dropped silently. On success the parsed
     * object is re-serialised to JSON and sent, rather than the raw XML.
     */
    private fun handleCaptureResponse(response: String) {
        val xmlResponse = XmlResponse.fromXML(response)
        if (xmlResponse.isSuccess) {
            submitFaceAuthentication(response = Gson().toJson(xmlResponse).toString())
        }
    }
    private fun showInstallFaceRdPrompt() {
        showInstallDialog(getString(R.string.ekyc___face_rd_not_found))
    }
    /**
     * The request shape depends on mListType. For "PVineligible", compared case-insensitively, the
     * request adds the answers, Aadhaar and relative name held by PhyVeriQuestionListActivity,
     * plus the location extras. Every other type gets the eight-field request.
     */
    private fun submitFaceAuthentication(response: String) {
        checkSessionTimeout()
        // This dialog goes to FaceAuthCallback, which dismisses it.
        val progressDialog: ProgressDialog
        progressDialog = ProgressDialog(this)
        try {
            progressDialog.setMessage("Loading...")
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER)
            progressDialog.show()
            val request = when {
                getStringPref("mListType", "").equals("PVineligible", ignoreCase = true) -> {
                    FaceAuthRequest(
                        getStringPref("userid", ""), response,
                        AppConstants.TOKEN, regId,
                        getStringPref("username", ""),
                        getStringPref("org_level", ""),
                        cryptoHelper.getAndroidId(),
                        getStringPref("mListType", ""),
                        getStringPref("mFYId", ""),
                        PhyVeriQuestionListActivity.answers,
                        "${intent.getStringExtra("latitude")}"
                        ,"${intent.getStringExtra("longitude")}",
                        "${intent.getStringExtra("address")}",
                        PhyVeriQuestionListActivity.aadhaar,
                        PhyVeriQuestionListActivity.relativeName
                    )

                }

                else -> {
                    FaceAuthRequest(
                        getStringPref("userid", ""), response,
                        AppConstants.TOKEN, regId,
                        getStringPref("username", ""),
                        getStringPref("org_level", ""),
                        cryptoHelper.getAndroidId(),
                        getStringPref("mListType", "")
                    )
                }
            }

            // Same envelope as verifyMpin: if encrypt returned "XYZ" and the Android ID were
            // "abc", the body would be "XYZ@abc".
            val dd = Gson().toJson(request)

            val keyBytes = cryptoHelper.hexToBytes(CryptoHelper.encryptionKey)
            val ivBytes = cryptoHelper.hexToBytes(CryptoHelper.encryptionIv)
            val encryptedRequest = cryptoHelper.encrypt(dd, keyBytes, ivBytes)
            val finalString = "$encryptedRequest@${cryptoHelper.getAndroidId()}"
            val encryptedRequestData = TokenEncryptedRequest(finalString)
            // The callback takes ownership of the progress dialog and dismisses it when a reply or
            // failure arrives.
            val callback: Callback<ApiResponse> = FaceAuthCallback(progressDialog, this@EkycPhysicalVerificationActivity)
            val call = faceService.getFaceRecognizeOther(encryptedRequestData)
            call.enqueue(callback)
        } catch (exception: Exception) {
            // Reached only when building or encrypting the request throws before enqueueing;
            // network errors go to the callback instead.
            progressDialog.dismiss()
            showAlertDialog(
                context,
                resources.getString(R.string.dialog_error_title),
                resources.getString(R.string.dialog_error_message)
            )
        }
    }
    /**
     * OK checks emptiness first and then requires exactly six characters, so "12345" shows the
     * invalid-MPIN alert; only length is checked here. The dialog is handed to verifyMpin so that
     * MpinCheckCallback can close it only when the MPIN is accepted.
     */
    private fun showMpinDialog() {
        val dialog = Dialog(this).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setCancelable(false)
            setContentView(R.layout.update_mpin_dialog)
        }

        val cancelButton = dialog.findViewById<Button>(R.id.button_cancel_mpin_dialog)
        val okButton = dialog.findViewById<Button>(R.id.button_ok_mpin_dialog)
        val forgotMpinButton = dialog.findViewById<TextView>(R.id.txt_forgot_mpin)
        val titleText = dialog.findViewById<TextView>(R.id.txtTitle)
        val mpinField = dialog.findViewById<EditText>(R.id.edOldMpin)

        forgotMpinButton.setOnClickListener {
            // The dialog is closed before the forgot-MPIN screen opens.
            dialog.dismiss()
            startActivity(Intent(this, ForgotMpinActivity::class.java))
            overridePendingTransition(R.anim.condition_leave_from_right, R.anim.activity_swipe_right_to_left)
        }

        cancelButton.setOnClickListener {
            dialog.dismiss()
        }

        okButton.setOnClickListener {
            when {
                mpinField.text.isEmpty() -> {
                    showAlertDialog(context, resources.getString(R.string.alert_title), getString(R.string.txt_mpinedit_blank))
                }
                mpinField.text.length != 6 -> {
                    showAlertDialog(context, resources.getString(R.string.alert_title), getString(R.string.txt_ine_not_valid_error))
                }
                else -> {
                    val enteredMpin = mpinField.text.toString()
                    verifyMpin(enteredMpin, dialog)
                }
            }
        }

        dialog.apply {
            window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            show()
        }
    }
    /**
     * Sends the user id, Android ID, entered MPIN and token in the shared envelope. On failure the
     * MPIN dialog stays open so the user can retry.
     */
    private fun verifyMpin(
        mpin: String,
        dialog: Dialog
    ) {
        checkSessionTimeout()
        val progressDialog: ProgressDialog
        progressDialog = ProgressDialog(this)
        try {
            progressDialog.setMessage("Loading...")
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER)
            progressDialog.show()
            val request = MpinRequest(
                getStringPref("userid", ""),
                cryptoHelper.getAndroidId(),
                mpin,
                AppConstants.TOKEN
            )
            val dd = Gson().toJson(request)

            val keyBytes = cryptoHelper.hexToBytes(CryptoHelper.encryptionKey)
            val ivBytes = cryptoHelper.hexToBytes(CryptoHelper.encryptionIv)
            val encryptedRequest = cryptoHelper.encrypt(dd, keyBytes, ivBytes)
            val finalString = "$encryptedRequest@${cryptoHelper.getAndroidId()}"
            val encryptedRequestData = TokenEncryptedRequest(finalString)
            val callback: Callback<ApiResponse> = MpinCheckCallback(progressDialog, this@EkycPhysicalVerificationActivity, dialog)
            val call = mpinService.checkMpin(encryptedRequestData)
            call.enqueue(callback)
        } catch (exception: Exception) {
            progressDialog.dismiss()
            showAlertDialog(
                context,
                resources.getString(R.string.dialog_error_title),
                resources.getString(R.string.dialog_error_message)
            )
        }
    }
    /**
     * Tied to this activity's lifecycle, so updates arrive only while it is active. A null or
     * empty message is ignored; any other message opens the exit dialog.
     */
    private fun observeSessionData() {
        (applicationContext as MyApplication).getMessageData().observe(this, LiveDataObserver { data ->
            if (!TextUtils.isEmpty(data)) {
                showExitDialog(data, this)
            }
        })
    }
    private fun showInstallDialog(message: String) {
        val builder = AlertDialog.Builder(context)
        // title is the activity's own title.
        builder.setTitle(title)
        builder.setMessage(message)
        builder.setCancelable(true)
        // The positive button closes the prompt and opens the capture app's store page through
        // ACTION_VIEW.
        builder.setPositiveButton(R.string.txt_ekyc___go_to_play_store) { dialogInterface, _ ->
            dialogInterface.cancel()
            val uri = Uri.parse("https://play.google.com/store/apps/details?id=in.gov.uidai.facerd")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            startActivity(intent)
        }
        val alert = builder.create()
        alert.show()
    }

    companion object
}
