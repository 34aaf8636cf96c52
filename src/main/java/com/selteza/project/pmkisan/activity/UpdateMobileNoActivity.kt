/*
 * Lets a user find a beneficiary by an Aadhar number or a RegNo, confirm a new 10-digit mobile
 * number with an OTP, then request a second OTP against the identifier and submit everything to
 * update the record. Every server call follows one path: build a request object, turn it into JSON
 * with Gson, encrypt it with CryptoHelper using a hex-decoded key and IV, append "@" plus the
 * Android id, wrap it in TokenEncryptedRequest, and enqueue it with a nested Callback. Each
 * callback dismisses its ProgressDialog, decrypts data.output and branches on "True", "Expired" or
 * any other value. The steps must run in order: search, send mobile OTP (button3), validate it
 * (button1), which reveals button2 for the Aadhar OTP, then mSubmitBtn for the update. View
 * visibility acts as the gate between steps, and the field watchers hide later steps again
 * whenever an earlier field is edited.
 */
package com.selteza.project.pmkisan.activity

import app.aadhar.SearchAadharResponse
import aadharcheck.AadharCheckResponse
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import response.ApiResponse
import app.binding.RadioFormBinding
import com.google.gson.Gson
import com.selteza.project.pmkisan.R
import com.selteza.project.pmkisan.utility.MyApplication
import app.common.CryptoHelper
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import status.StatusResponse
import request.BeneficiaryRequest
import request.OtpRequest
import errors.CrashHandler
import rdservice.XmlResponse
import search.AadharRequest
import android.os.Bundle
import android.text.Html
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.view.WindowManager
import android.widget.RadioGroup
import androidx.appcompat.widget.Toolbar
import app.common.AppConstants
import app.common.BaseActivity
import app.common.DateFormatter
import app.network.RetrofitClients
import com.google.android.material.snackbar.Snackbar
import com.selteza.project.pmkisan.model.TokenEncryptedRequest
import com.selteza.project.pmkisan.remote.RequestInterface

/**
 * Calls such as checkSessionTimeout, showMessageDialog, isNetworkAvailable, hideSoftKeyboard and
 * isValidFixedRegNo are not defined here and come from BaseActivity.
 */
class UpdateMobileNoActivity : BaseActivity() {

    // ----------------------- Variables -----------------------

    private var mobileOtpTimer: CountDownTimer? = null
    /**
     * Same as mobileOtpTimer, but for the button2 resend countdown that starts after a successful
     * Aadhar OTP send.
     */
    private var aadhaarOtpTimer: CountDownTimer? = null
    /**
     * Either "Aadhar" or "RegNo", set by onIdTypeChanged. It is sent in every identifier-based
     * request and picks the length threshold in the editText2 watcher. The default matches the
     * radioButton1 branch.
     */
    private var idType: String = "Aadhar"


    /**
     * Assigned in onCreate before any listener is attached; the nested callback classes reach it
     * through their activity reference.
     */
    private lateinit var binding: RadioFormBinding
    private lateinit var apiService: RequestInterface
    /**
     * Shared by the request builders here and by every callback, which uses it with the same key
     * and IV to decrypt the response.
     */
    private lateinit var encryptor: CryptoHelper
    /**
     * Always this activity; the callbacks pass it as the dialog context.
     */
    private lateinit var context: Context
    private lateinit var toolbar: Toolbar

    /**
     * Set by AadhaarOtpSendCallback when the Aadhar OTP send succeeds and cleared to "" on every
     * failure path. It goes into the update request, so an update only carries a reference after a
     * successful Aadhar OTP request; before that it is null.
     */
    private var otpReference: String? = null
    /**
     * Receives the regNo field of a successful search response.
     */
    private var aadhaarNumber: String? = null
    /**
     * Set to the searched identifier when a search succeeds and cleared to "" when either OTP send
     * returns a non-success status.
     */
    private var mobileNumber: String? = null


    // ----------------------- Lifecycle -----------------------

    override fun onCreate(savedInstanceState: Bundle?) {
        onSecurityPassed()
        super.onCreate(savedInstanceState)
        // FLAG_SECURE keeps this window out of screenshots and off non-secure displays.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )



        // This replaces the process-wide default handler, so uncaught exceptions on any thread go
        // to this CrashHandler, not just those from this screen.
        Thread.setDefaultUncaughtExceptionHandler(CrashHandler(this))

        setContentView(R.layout.activity_update_mobileno)
        // The binding root becomes the displayed content, and every view below is reached through
        // binding.
        binding = RadioFormBinding.inflate(layoutInflater)
        setContentView(binding.root)

        toolbar = binding.toolbar
        setSupportActionBar(toolbar)
        val actionBar = supportActionBar
        // supportActionBar is non-null here because setSupportActionBar was called just before.
        actionBar!!.setDisplayHomeAsUpEnabled(true)

        // init must run before the listeners are attached because every click path uses apiService
        // and encryptor, which it assigns.
        init()
        setupViews()
        setupListeners()
        observeAppData()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Applies the fade transition as the activity leaves.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }

    /**
     * Routes the toolbar Up arrow through onBackPressed so it gets the same fade transition as the
     * back key.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        finish()
        return true
    }

    override fun onResume() {
        super.onResume()
        // Runs the inherited security check on every return to the foreground, not only on
        // creation.
        checkSecurity()
    }

    override fun onDestroy() {
        // Cancelling both timers stops their onTick from writing to button text after the activity
        // is gone.
        mobileOtpTimer?.cancel()
        aadhaarOtpTimer?.cancel()
        super.onDestroy()
    }

    // ----------------------- Init -----------------------

    private fun init() {
        encryptor = CryptoHelper(this)
        context = this
        // Uses the Retrofit instance for the beneficiary mobile update service; all five endpoints
        // below go through this one proxy.
        apiService = RetrofitClients.getBeneficiaryMobileUpdationServiceRetrofit()
            .create(RequestInterface::class.java)
    }

    private fun setupViews() {
        // The mobile-OTP section stays hidden until a search succeeds.
        binding.mVerifyMobOtpLL.setVisibility(View.GONE)
        binding.editText3.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            // Any mobile length under 10 hides the OTP entry, the submit-OTP button, the Aadhar
            // OTP button and the Aadhar OTP row, and clears the typed OTP. For example, deleting
            // one digit of a 10-digit number leaves 9 characters and forces a fresh OTP for the
            // edited number.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.length < 10) {
                    binding.linearLayout3.setVisibility(View.GONE)
                    binding.button1.setVisibility(View.GONE)
                    binding.mMobOtpET.setText("")
                    binding.button2.setVisibility(View.GONE)
                    binding.linearLayout1.setVisibility(View.GONE)
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })
        binding.editText2.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            // Any edit that drops the identifier below its full length returns the screen to the
            // search step. The threshold is 12 for Aadhar and 11 for RegNo, so 11 characters
            // resets in Aadhar mode but not in RegNo mode. Clearing editText3 here also fires the
            // mobile watcher with length 0, which repeats its hides.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (idType.equals("Aadhar", ignoreCase = true)) {
                    if (s.length < 12) {
                        binding.mVerifyMobOtpLL.setVisibility(View.GONE)
                        binding.mSearchBtn.setVisibility(View.VISIBLE)
                        binding.mMobOtpET.setText("")
                        binding.editText3.setText("")
                        binding.editText1.setText("")
                        binding.detailsLayout.setVisibility(View.GONE)
                        binding.linearLayout3.setVisibility(View.GONE)
                        binding.button2.setVisibility(View.GONE)
                        binding.linearLayout1.setVisibility(View.GONE)
                    }
                } else if (idType.equals("RegNo", ignoreCase = true)) {
                    if (s.length < 11) {
                        binding.mVerifyMobOtpLL.setVisibility(View.GONE)
                        binding.mSearchBtn.setVisibility(View.VISIBLE)
                        binding.mMobOtpET.setText("")
                        binding.editText3.setText("")
                        binding.editText1.setText("")
                        binding.detailsLayout.setVisibility(View.GONE)
                        binding.linearLayout3.setVisibility(View.GONE)
                        binding.button2.setVisibility(View.GONE)
                        binding.linearLayout1.setVisibility(View.GONE)
                    }
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })
    }

    private fun setupListeners() {
        // The checked id is ignored; onIdTypeChanged reads the radio buttons directly.
        binding.radioGroup.setOnCheckedChangeListener { group: RadioGroup?, checkedId: Int ->
            onIdTypeChanged(
                group,
                checkedId
            )
        }
        binding.mSearchBtn.setOnClickListener { v: View -> onSearchMobileClick(v) }
        binding.button3.setOnClickListener { v: View -> onRequestMobileOtpClick(v) }
        binding.mSubmitBtn.setOnClickListener { v: View -> onUpdateMobileClick(v) }
        binding.button2.setOnClickListener { v: View -> onRequestAadhaarOtpClick(v) }
        binding.button1.setOnClickListener { v: View -> onSubmitOtpClick(v) }
    }

    /**
     * Observes a String LiveData from MyApplication with this activity as lifecycle owner, so
     * messages only arrive while the screen is active.
     */
    private fun observeAppData() {
        (applicationContext as MyApplication).getMessageData()
            .observe(
                this
            ) { data: String -> this.onUserDataChanged(data) }
    }

    // ----------------------- Core Logic -----------------------

    private fun searchBeneficiaryMobile(value: String) {
        // The session check runs before any dialog is shown or request built; the same pattern
        // starts each network method.
        checkSessionTimeout()
        try {
            // This dialog is handed to the callback, which dismisses it on response or failure.
            val pd = ProgressDialog(this)
            pd.setMessage("Loading...")
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER)
            pd.show()
            // The search request carries the token, device id, current idType and the trimmed
            // identifier.
            val request =
                AadharRequest(
                    AppConstants.TOKEN,
                    encryptor.getAndroidId(),
                    idType,
                    value
                )

            val json = Gson().toJson(request)
            // Key and IV are stored as hex and converted to bytes on every call. The same pair is
            // used by the callbacks to decrypt responses.
            val encrypted = encryptor.encrypt(
                json,
                encryptor.hexToBytes(CryptoHelper.encryptionKey),
                encryptor.hexToBytes(CryptoHelper.encryptionIv)
            )
            // The Android id is appended after "@" outside the ciphertext, giving a body of the
            // form ciphertext@androidId.
            val finalRequest =
                TokenEncryptedRequest(encrypted + "@" + encryptor.getAndroidId())

            // The searched identifier is passed to the callback as its mobileNo argument, which it
            // stores with setMobileNumber on success.
            apiService.getSearchBeneficiaryMobile(finalRequest)
                .enqueue(BeneficiarySearchCallback(pd, this, value))

        } catch (e: Exception) {
            e.message!!
            // Any exception while building or enqueuing hides every later step and shows the
            // generic API-failure dialog.
            binding.detailsLayout.setVisibility(View.GONE)
            binding.mVerifyMobOtpLL.setVisibility(View.GONE)
            binding.linearLayout3.setVisibility(View.GONE)
            binding.button2.setVisibility(View.GONE)
            binding.linearLayout1.setVisibility(View.GONE)
            showMessageDialog(
                this,
                resources.getString(R.string.error),
                resources.getString(R.string.strApiFailed)
            )
        }
    }

    private fun requestAadhaarOtp(value: String) {
        checkSessionTimeout()
        try {
            val pd = ProgressDialog(this)
            pd.setMessage("Loading...")
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER)
            pd.show()
            // Same shape as the search request, but built as BeneficiaryRequest and sent to the
            // Aadhar OTP endpoint.
            val request =
                BeneficiaryRequest(
                    AppConstants.TOKEN,
                    encryptor.getAndroidId(),
                    idType,
                    value
                )

            val json = Gson().toJson(request)
            val encrypted = encryptor.encrypt(
                json,
                encryptor.hexToBytes(CryptoHelper.encryptionKey),
                encryptor.hexToBytes(CryptoHelper.encryptionIv)
            )
            val finalRequest =
                TokenEncryptedRequest(encrypted + "@" + encryptor.getAndroidId())

            // On success, AadhaarOtpSendCallback stores the returned reference and opens the
            // Aadhar OTP row.
            apiService.getBeneficiaryAadharOTP(finalRequest)
                .enqueue(AadhaarOtpSendCallback(pd, this))

        } catch (e: Exception) {
            binding.linearLayout1.setVisibility(View.GONE)
            // Clearing the reference keeps a later update from reusing one from an earlier
            // request.
            otpReference = ""
            showMessageDialog(
                this,
                resources.getString(R.string.error),
                resources.getString(R.string.strApiFailed)
            )
        }
    }

    private fun requestMobileOtp(value: String) {
        checkSessionTimeout()
        try {
            val pd = ProgressDialog(this)
            pd.setMessage("Loading...")
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER)
            pd.show()
            // The mobile OTP request holds only the token, device id and the number from
            // editText3, with no identifier.
            val request = OtpRequest(AppConstants.TOKEN, encryptor.getAndroidId(), value)

            val json = Gson().toJson(request)
            val encrypted = encryptor.encrypt(
                json,
                encryptor.hexToBytes(CryptoHelper.encryptionKey),
                encryptor.hexToBytes(CryptoHelper.encryptionIv)
            )
            val finalRequest =
                TokenEncryptedRequest(encrypted + "@" + encryptor.getAndroidId())

            apiService.getBeneficiaryMobileOTP(finalRequest)
                .enqueue(MobileOtpSendCallback(pd, this))

        } catch (e: Exception) {
            // Hides the OTP entry and its submit button so the user must request again.
            binding.linearLayout3.setVisibility(View.GONE)
            binding.button1.setVisibility(View.GONE)
            showMessageDialog(
                this,
                resources.getString(R.string.error),
                resources.getString(R.string.strApiFailed)
            )
        }
    }

    private fun updateBeneficiaryMobile(idValue: String, otp: String) {
        checkSessionTimeout()
        try {
            val pd = ProgressDialog(this)
            pd.setMessage("Loading...")
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER)
            pd.show()
            // The update combines the Aadhar OTP from editText1, the identifier, the new mobile
            // from editText3 and otpReference, so the mobile number must not change after
            // validation. The watcher on editText3 enforces this by hiding later steps.
            val request = BeneficiaryRequest(
                AppConstants.TOKEN,
                otp,
                encryptor.getAndroidId(),
                idType,
                idValue,
                binding.editText3.text.toString(),
                otpReference
            )

            val json = Gson().toJson(request)
            val encrypted = encryptor.encrypt(
                json,
                encryptor.hexToBytes(CryptoHelper.encryptionKey),
                encryptor.hexToBytes(CryptoHelper.encryptionIv)
            )
            val finalRequest =
                TokenEncryptedRequest(encrypted + "@" + encryptor.getAndroidId())
            // On "True", FarmerRedirectCallback shows a success dialog that opens
            // FarmersCornerPMK.
            apiService.getBeneficiaryMobileUpdate(finalRequest).enqueue(
                FarmerRedirectCallback(
                    pd,
                    this
                )
            )
        } catch (e: Exception) {
            showMessageDialog(
                this,
                resources.getString(R.string.error),
                resources.getString(R.string.strApiFailed)
            )
        }
    }

    private fun validateMobileOtp(mobileNo: String, otp: String) {
        checkSessionTimeout()
        try {
            val pd = ProgressDialog(this)
            pd.setMessage("Loading...")
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER)
            pd.show()
            // This four-argument OtpRequest carries the typed OTP with the mobile number for
            // server-side validation.
            val request =
                OtpRequest(AppConstants.TOKEN, otp, encryptor.getAndroidId(), mobileNo)

            val json = Gson().toJson(request)
            val encrypted = encryptor.encrypt(
                json,
                encryptor.hexToBytes(CryptoHelper.encryptionKey),
                encryptor.hexToBytes(CryptoHelper.encryptionIv)
            )
            val finalRequest =
                TokenEncryptedRequest(encrypted + "@" + encryptor.getAndroidId())

            apiService.getBeneficiaryMobileOTPValidate(finalRequest)
                .enqueue(MobileOtpValidateCallback(pd, this))

        } catch (e: Exception) {
            // Keeps the mobile OTP section visible so the user can retry, but hides the Aadhar OTP
            // step.
            binding.button2.setVisibility(View.GONE)
            binding.mVerifyMobOtpLL.setVisibility(View.VISIBLE)
            binding.linearLayout1.setVisibility(View.GONE)
            showMessageDialog(
                this,
                resources.getString(R.string.error),
                resources.getString(R.string.strApiFailed)
            )
        }
    }

    // ----------------------- XML Response -----------------------

    private fun parseXmlResponse(xmlData: String) {
        // Reached only from onActivityResult with request code 123; the XML text is parsed with
        // XmlResponse.fromXML.
        checkSessionTimeout()
        val response = XmlResponse.fromXML(xmlData)
        response.isSuccess()
    }

    // ----------------------- Beneficiary Details -----------------------

    private fun showBeneficiaryDetails(resp: SearchAadharResponse) {
        // Every label is bold HTML built with Html.fromHtml. Any exception stops filling the
        // remaining fields, and the ones already set keep their new text.
        try {
            binding.detailText3.text = Html.fromHtml(
                "<b>" + resources.getString(R.string.strFarmerName) + "</b>" + resp.farmerName
            )
            binding.detailText9.text = Html.fromHtml(
                "<b>" + resources.getString(R.string.registrationNumber) + " : </b>" + resp.regNo
            )

            // A null or empty dob leaves detailText4 unchanged. Otherwise a 4-character first part
            // of the "-" split means year first: "1980-05-17" is read with DATE_FORMAT_YMD, and
            // "17-05-1980" falls to DATE_FORMAT_DMY. Both are shown as DATE_FORMAT_DMMY.
            val dobRaw = resp.dob
            if (dobRaw != null && !dobRaw.equals("")) {
                val arr = dobRaw.split("-")
                if (arr[0].length == 4) {
                    binding.detailText4.text = Html.fromHtml(
                        "<b>" + resources.getString(R.string.dob) + " : </b>" +
                                DateFormatter.convertDate(
                                    dobRaw,
                                    DateFormatter.DATE_FORMAT_YMD,
                                    DateFormatter.DATE_FORMAT_DMMY
                                )
                    )
                } else {
                    binding.detailText4.text = Html.fromHtml(
                        "<b>" + resources.getString(R.string.dob) + " : </b>" +
                                DateFormatter.convertDate(
                                    dobRaw,
                                    DateFormatter.DATE_FORMAT_DMY,
                                    DateFormatter.DATE_FORMAT_DMMY
                                )
                    )
                }
            }

            binding.detailText11.text = Html.fromHtml(
                "<b>" + resources.getString(R.string.mobileno) + " : </b>" + resp.mobileNo
            )

            // Only "M" in any case shows Male; every other value shows Female.
            val gender =
                if (resp.gender.equals("M", ignoreCase = true)) "Male" else "Female"
            binding.textView5.text = Html.fromHtml(
                "<b>" + resources.getString(R.string.strgender) + " : </b>" + gender
            )

            binding.textView1.text = Html.fromHtml(
                "<b>" + resources.getString(R.string.aadhar_number) + " : </b>" + resp.aadharNo
            )

        } catch (e: Exception) {
        }
    }

    // ----------------------- Timers -----------------------

    private fun startMobileResendTimer() {
        // Disables button3 for 45 s with one tick per second. Integer division shows whole
        // seconds, so 44,300 ms remaining reads 44.
        binding.button3.setEnabled(false)
        binding.button3.setBackground(resources.getDrawable(R.drawable.bg_disabled))

        mobileOtpTimer = object : CountDownTimer(45000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                binding.button3.setText("Resend OTP in : " + millisUntilFinished / 1000 + " Sec")
            }

            override fun onFinish() {
                // When the countdown ends, the reset re-enables button3 and restores its label and
                // background.
                resetMobileResendButton()
            }
        }.start()
    }

    private fun startAadhaarResendTimer() {
        // Same 45-second lockout as the mobile timer, applied to button2 after an Aadhar OTP send.
        binding.button2.setEnabled(false)
        binding.button2.setBackground(resources.getDrawable(R.drawable.bg_disabled))

        aadhaarOtpTimer = object : CountDownTimer(45000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                binding.button2.setText("Resend OTP in : " + millisUntilFinished / 1000 + " Sec")
            }

            override fun onFinish() {
                resetAadhaarResendButton()
            }
        }.start()
    }

    /**
     * Works whether or not a timer was started. button3 goes back to the rightarrow label and the
     * normal background.
     */
    private fun resetMobileResendButton() {
        if (mobileOtpTimer != null) {
            mobileOtpTimer!!.cancel()
        }
        binding.button3.setEnabled(true)
        binding.button3.text = resources.getString(R.string.rightarrow)
        binding.button3.setBackground(resources.getDrawable(R.drawable.bg_buttons))
    }

    /**
     * Same as the mobile reset, but button2 goes back to the verifyOtp label.
     */
    private fun resetAadhaarResendButton() {
        if (aadhaarOtpTimer != null) {
            aadhaarOtpTimer!!.cancel()
        }
        binding.button2.setEnabled(true)
        binding.button2.text = resources.getString(R.string.verifyOtp)
        binding.button2.setBackground(resources.getDrawable(R.drawable.bg_buttons))
    }

    // ----------------------- Helper Getters & Setters -----------------------

    fun getIdType(): String {
        // Returns the current identifier type, "Aadhar" or "RegNo".
        return idType
    }

    fun setAadhaarNumber(aadhaarNumber: String?) {
        this.aadhaarNumber = aadhaarNumber
    }


    /**
     * The response callbacks write this activity's state through these setters.
     */
    fun setOtpReference(otpReference: String?) {
        this.otpReference = otpReference
    }

    fun setMobileNumber(mobileNumber: String?) {
        this.mobileNumber = mobileNumber
    }

    // ----------------------- Event Handlers -----------------------

    private fun onUserDataChanged(data: String?) {
        // Null or empty messages are ignored; any other text opens the exit dialog.
        if (!TextUtils.isEmpty(data)) {
            showExitDialog(data!!, this)
        }
    }

    /**
     * Reconfigures editText2 for the chosen type: 12 numeric characters for Aadhar, or 11 text
     * characters for RegNo. setText("") runs before idType changes, so the watcher sees the old
     * type, but length 0 is below both thresholds and resets either way. Both timers are reset so
     * a countdown from the previous identifier does not carry over.
     */
    private fun onIdTypeChanged(group: RadioGroup?, checkedId: Int) {
        if (binding.radioButton1.isChecked) {
            binding.textView10.setText(R.string.aadhar_number)
            binding.editText2.setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(12)))
            binding.editText2.inputType = InputType.TYPE_CLASS_NUMBER
            binding.editText2.setText("")
            idType = "Aadhar"
            binding.mSearchBtn.setVisibility(View.VISIBLE)
            binding.mVerifyMobOtpLL.setVisibility(View.GONE)
            binding.linearLayout3.setVisibility(View.GONE)
            binding.button2.setVisibility(View.GONE)
            binding.linearLayout1.setVisibility(View.GONE)
            resetMobileResendButton()
            resetAadhaarResendButton()
        } else if (binding.radioButton2.isChecked) {
            binding.textView10.setText(R.string.registrationNumber)
            binding.editText2.setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(11)))
            binding.editText2.inputType = InputType.TYPE_CLASS_TEXT
            binding.editText2.setText("")
            idType = "RegNo"
            binding.mSearchBtn.setVisibility(View.VISIBLE)
            binding.mVerifyMobOtpLL.setVisibility(View.GONE)
            binding.linearLayout3.setVisibility(View.GONE)
            binding.button2.setVisibility(View.GONE)
            binding.linearLayout1.setVisibility(View.GONE)
            resetMobileResendButton()
            resetAadhaarResendButton()
        }
    }

    private fun onSearchMobileClick(v: View) {
        // Each click handler checks connectivity first; without a connection it shows a long
        // Snackbar and sends no request.
        if (isNetworkAvailable()) {
            validateAndSearchMobile()
        } else {
            Snackbar.make(
                binding.coordinatorLayout,
                resources.getString(R.string.internet_connection),
                Snackbar.LENGTH_LONG
            ).setAction("Action", null).show()
        }
    }

    private fun onRequestAadhaarOtpClick(v: View) {
        // Without a connection no Aadhar OTP is requested and otpReference keeps its current
        // value.
        if (isNetworkAvailable()) {
            validateAndRequestAadhaarOtp()
        } else {
            Snackbar.make(
                binding.coordinatorLayout,
                resources.getString(R.string.internet_connection),
                Snackbar.LENGTH_LONG
            ).setAction("Action", null).show()
        }
    }

    private fun onRequestMobileOtpClick(v: View) {
        // Without a connection the mobile OTP section stays in its current state.
        if (isNetworkAvailable()) {
            validateAndRequestMobileOtp()
        } else {
            Snackbar.make(
                binding.coordinatorLayout,
                resources.getString(R.string.internet_connection),
                Snackbar.LENGTH_LONG
            ).setAction("Action", null).show()
        }
    }

    private fun onSubmitOtpClick(v: View) {
        // The OTP entered for the mobile number is only checked when the device is online.
        if (isNetworkAvailable()) {
            validateAndSubmitOtp()
        } else {
            Snackbar.make(
                binding.coordinatorLayout,
                resources.getString(R.string.internet_connection),
                Snackbar.LENGTH_LONG
            ).setAction("Action", null).show()
        }
    }

    private fun onUpdateMobileClick(v: View) {
        // The final update is only attempted when the device is online.
        if (isNetworkAvailable()) {
            validateAndUpdateMobile()
        } else {
            Snackbar.make(
                binding.coordinatorLayout,
                resources.getString(R.string.internet_connection),
                Snackbar.LENGTH_LONG
            ).setAction("Action", null).show()
        }
    }

    // ----------------------- Validation & Actions -----------------------

    private fun validateAndSearchMobile() {
        // Trimming with it <= ' ' removes spaces and control characters at both ends, so "
        // 123456789012 " passes as 12 digits. Aadhar needs exactly 12 digits; RegNo needs exactly
        // 11 characters that isValidFixedRegNo accepts. If neither radio button is checked, no
        // check runs and the trimmed text is searched as is.
        if (binding.radioButton1.isChecked) {
            if (binding.editText2.text.toString().trim { it <= ' ' }.length != 12) {
                showMessageDialog(
                    context,
                    resources.getString(R.string.error),
                    getString(R.string.strAadhaar)
                )
                return
            } else if (!TextUtils.isDigitsOnly(binding.editText2.text.toString().trim { it <= ' ' })) {
                showMessageDialog(
                    context,
                    resources.getString(R.string.error),
                    getString(R.string.strAadhaar)
                )
                return
            }
        }
        if (binding.radioButton2.isChecked) {
            if (binding.editText2.text.toString().trim { it <= ' ' }.length != 11) {
                showMessageDialog(
                    context,
                    resources.getString(R.string.error),
                    getString(R.string.strregno)
                )
                return
            } else if (!isValidFixedRegNo(binding.editText2.text.toString().trim { it <= ' ' })) {
                showMessageDialog(
                    context,
                    resources.getString(R.string.error),
                    getString(R.string.strregno)
                )
                return
            }
        }
        // The search is enqueued before the keyboard is hidden; both happen only after validation
        // passes.
        searchBeneficiaryMobile(binding.editText2.text.toString().trim { it <= ' ' })
        hideSoftKeyboard(binding.coordinatorLayout)
    }

    private fun validateAndRequestAadhaarOtp() {
        // Repeats the search's identifier checks, because the Aadhar OTP request sends the
        // identifier again.
        if (binding.radioButton1.isChecked) {
            if (binding.editText2.text.toString().trim { it <= ' ' }.length != 12) {
                showMessageDialog(
                    context,
                    resources.getString(R.string.error),
                    getString(R.string.strAadhaar)
                )
                return
            } else if (!TextUtils.isDigitsOnly(binding.editText2.text.toString().trim { it <= ' ' })) {
                showMessageDialog(
                    context,
                    resources.getString(R.string.error),
                    getString(R.string.strAadhaar)
                )
                return
            }
        }
        if (binding.radioButton2.isChecked) {
            if (binding.editText2.text.toString().trim { it <= ' ' }.length != 11) {
                showMessageDialog(
                    context,
                    resources.getString(R.string.error),
                    getString(R.string.strregno)
                )
                return
            } else if (!isValidFixedRegNo(binding.editText2.text.toString().trim { it <= ' ' })) {
                showMessageDialog(context, resources.getString(R.string.error), getString(R.string.strregno))
                return
            }
        }
        requestAadhaarOtp(binding.editText2.text.toString().trim { it <= ' ' })
        hideSoftKeyboard(binding.coordinatorLayout)
    }

    private fun validateAndRequestMobileOtp() {
        // Checks the untrimmed length only. Empty input and any length other than 10 both show the
        // strMobileNo message.
        if ((binding.editText3.text.length == 0)) {
            showMessageDialog(
                context,
                resources.getString(R.string.error),
                getString(R.string.strMobileNo)
            )
            return
        } else if (binding.editText3.text.length != 10) {
            showMessageDialog(
                context,
                resources.getString(R.string.error),
                getString(R.string.strMobileNo)
            )
            return
        }
        requestMobileOtp(binding.editText3.text.toString())
    }

    private fun validateAndSubmitOtp() {
        // The mobile OTP must be exactly 6 digits after trimming; it is validated together with
        // the trimmed number from editText3.
        if (binding.mMobOtpET.text.toString().trim { it <= ' ' }.length != 6) {
            showMessageDialog(
                context,
                resources.getString(R.string.error),
                getString(R.string.strotp)
            )
            return
        } else if (!TextUtils.isDigitsOnly(binding.mMobOtpET.text.toString().trim { it <= ' ' })) {
            showMessageDialog(
                context,
                resources.getString(R.string.error),
                getString(R.string.strotp)
            )
            return
        }
        validateMobileOtp(
            binding.editText3.text.toString().trim { it <= ' ' },
            binding.mMobOtpET.text.toString().trim { it <= ' ' })
        hideSoftKeyboard(binding.coordinatorLayout)
    }

    private fun validateAndUpdateMobile() {
        // The Aadhar OTP in editText1 must be 6 digits after trimming. A wrong length skips the
        // inner block and reaches the same strotp message as non-digit input.
        if (binding.editText1.text.toString().trim { it <= ' ' }.length == 6) {
            if (TextUtils.isDigitsOnly(
                    binding.editText1.text.toString().trim { it <= ' ' })
            ) {
                updateBeneficiaryMobile(
                    binding.editText2.text.toString().trim { it <= ' ' },
                    binding.editText1.text.toString().trim { it <= ' ' })
                hideSoftKeyboard(binding.coordinatorLayout)
                return
            } else {
                showMessageDialog(
                    context,
                    resources.getString(R.string.error),
                    getString(R.string.strotp)
                )
                return
            }
        }
        showMessageDialog(context, resources.getString(R.string.error), getString(R.string.strotp))
    }

    // ----------------------- Activity Result -----------------------

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 123 with RESULT_OK and a non-null Intent is handled; the XML text is
        // read from the "response" extra.
        if (data != null && requestCode == 123 && resultCode == RESULT_OK) {
            val xmlData = data.getStringExtra("response")
            parseXmlResponse(xmlData!!)
        }
    }


    /**
     * A nested class without an inner modifier, so it keeps the activity only through this
     * explicit reference. A missing body throws inside the try, and that exception path shows the
     * generic error.
     */
    private class FarmerRedirectCallback(
        private val dialog: ProgressDialog,
        private val activity: UpdateMobileNoActivity
    ) : Callback<ApiResponse> {
        override fun onResponse(call: Call<ApiResponse>, response: Response<ApiResponse>) {
            try {
                dialog.dismiss()
                val responseDataEncrypt = response.body()!!.data.output
                Log.e("RESPONSE_>>", response.body().toString())
                Log.e("RESPONSE_>>", responseDataEncrypt)
                val gson = Gson()
                val updateResponse = gson.fromJson(activity.encryptor.decrypt(responseDataEncrypt,activity.encryptor.hexToBytes(CryptoHelper.encryptionKey),activity.encryptor.hexToBytes(CryptoHelper.encryptionIv)),StatusResponse::class.java)
                // "True" ignores case and opens the success dialog. "Expired" shows the logout
                // dialog with the server message. Any other status shows the server message as an
                // error.
                if (updateResponse.status.equals("True", true)) {
                    Log.d("MESSAGE_UPDATE", updateResponse.status)
                    activity.showDialogOpenIntent(activity, activity.resources.getString(R.string.success), updateResponse.message, Intent(activity, FarmersCornerPMK::class.java))
                } else if (updateResponse.status.equals("Expired", true)) {
                    activity.showLogoutDialog(activity.context, activity.getString(R.string.error), updateResponse.message.toString())
                } else {
                    Log.d("MESSAGE_UPDATE", updateResponse.message)
                    activity.showErrorDialog(activity.context, activity.resources.getString(R.string.error), updateResponse.message)
                }
            } catch (e: Exception) {
                Log.d("RESPONSE_", e.message.toString())
                dialog.dismiss()
                activity.showErrorDialog(activity, activity.resources.getString(R.string.error), activity.resources.getString(R.string.something_went_wrong))
            }
        }

        override fun onFailure(call: Call<ApiResponse>, t: Throwable) {
            // On a transport failure, the error text goes to MyApplication.showError before the
            // generic dialog is shown.
            call.cancel()
            dialog.dismiss()
            (activity.applicationContext as MyApplication).showError(t.message)
            activity.showErrorDialog(activity, activity.resources.getString(R.string.error), activity.resources.getString(R.string.something_went_wrong))
        }
    }

    /**
     * Handles the Aadhar OTP send. Only "True" stores the returned reference, reveals
     * linearLayout1 for OTP entry and starts the button2 countdown. Every other outcome, including
     * exceptions and failures, clears otpReference to "".
     */
    private class AadhaarOtpSendCallback(private val dialog: ProgressDialog, private val activity: UpdateMobileNoActivity) :
        Callback<ApiResponse> {
        override fun onResponse(call: Call<ApiResponse>, response: Response<ApiResponse>) {
            try {
                dialog.dismiss()
                val responseDataEncrypt = response.body()!!.data.output
                Log.d("RESPONSE_", response.body().toString())
                Log.d("RESPONSE_", responseDataEncrypt)
                val gson = Gson()
                val otpResponse = gson.fromJson(activity.encryptor.decrypt(responseDataEncrypt,activity.encryptor.hexToBytes(CryptoHelper.encryptionKey),activity.encryptor.hexToBytes(CryptoHelper.encryptionIv)),StatusResponse::class.java)
                if (otpResponse.status.equals("True", true)) {
                    Log.d("MESSAGE_UPDATE", otpResponse.status)
                    activity.setOtpReference(otpResponse.reference)
                    activity.binding.linearLayout1.visibility = View.VISIBLE
                    activity.startAadhaarResendTimer()
                } else if (otpResponse.status.equals("Expired", true)) {
                    activity.setOtpReference("")
                    activity.showLogoutDialog(activity.context, activity.getString(R.string.error), otpResponse.message.toString())
                } else {
                    activity.setOtpReference("")
                    Log.d("MESSAGE_UPDATE", otpResponse.message)
                    // A non-success status also clears the stored mobile number and hides the
                    // Aadhar OTP row.
                    activity.setMobileNumber("")
                    activity.showErrorDialog(activity.context, activity.resources.getString(R.string.error), otpResponse.message)
                    activity.binding.linearLayout1.visibility = View.GONE
                }
            } catch (e: Exception) {
                Log.d("RESPONSE_", e.message.toString())
                dialog.dismiss()
                activity.setOtpReference("")
                activity.binding.linearLayout1.visibility = View.GONE
                activity.showErrorDialog(activity, activity.resources.getString(R.string.error), activity.resources.getString(R.string.something_went_wrong))
            }
        }

        override fun onFailure(call: Call<ApiResponse>, t: Throwable) {
            call.cancel()
            dialog.dismiss()
            (activity.applicationContext as MyApplication).showError(t.message)
            activity.setOtpReference("")
            activity.binding.linearLayout1.visibility = View.GONE
            activity.showErrorDialog(activity, activity.resources.getString(R.string.error), activity.resources.getString(R.string.something_went_wrong))
        }
    }

    /**
     * Handles the mobile OTP send. "True" reveals the OTP field (linearLayout3) and its submit
     * button (button1) and starts the button3 countdown. Errors hide both so the user must resend.
     */
    private class MobileOtpSendCallback(
        private val dialog: ProgressDialog,
        private val activity: UpdateMobileNoActivity
    ) : Callback<ApiResponse> {
        override fun onResponse(call: Call<ApiResponse>, response: Response<ApiResponse>) {
            try {
                dialog.dismiss()
                val responseDataEncrypt = response.body()!!.data.output
                Log.d("RESPONSE_", response.body().toString())
                Log.d("RESPONSE_", responseDataEncrypt)
                val gson = Gson()
                val otpResponse = gson.fromJson(activity.encryptor.decrypt(responseDataEncrypt,activity.encryptor.hexToBytes(CryptoHelper.encryptionKey),activity.encryptor.hexToBytes(CryptoHelper.encryptionIv)),StatusResponse::class.java)
                if (otpResponse.status.equals("True", true)) {
                    Log.d("MESSAGE_UPDATE", otpResponse.status)
                    activity.binding.linearLayout3.visibility = View.VISIBLE
                    activity.binding.button1.visibility = View.VISIBLE
                    activity.startMobileResendTimer()
                } else if (otpResponse.status.equals("Expired", true)) {
                    activity.showLogoutDialog(activity.context, activity.getString(R.string.error), otpResponse.message.toString())
                } else {
                    Log.d("MESSAGE_UPDATE", otpResponse.message)
                    activity.setMobileNumber("")
                    activity.showErrorDialog(activity.context, activity.resources.getString(R.string.error), otpResponse.message)
                    activity.binding.linearLayout3.visibility = View.GONE
                    activity.binding.button1.visibility = View.GONE
                }
            } catch (e: Exception) {
                Log.d("RESPONSE_", e.message.toString())
                dialog.dismiss()
                activity.binding.linearLayout3.visibility = View.GONE
                activity.binding.button1.visibility = View.GONE
                activity.showErrorDialog(activity, activity.resources.getString(R.string.error), activity.resources.getString(R.string.something_went_wrong))
            }
        }

        override fun onFailure(call: Call<ApiResponse>, t: Throwable) {
            call.cancel()
            dialog.dismiss()
            activity.binding.linearLayout3.visibility = View.GONE
            activity.binding.button1.visibility = View.GONE
            (activity.applicationContext as MyApplication).showError(t.message)
            activity.showErrorDialog(activity, activity.resources.getString(R.string.error), activity.resources.getString(R.string.something_went_wrong))
        }
    }

    /**
     * The outer AadharCheckResponse only carries the encrypted output. The decrypted
     * SearchAadharResponse reports success in its response field, not a status field.
     */
    private class BeneficiarySearchCallback(
        private val dialog: ProgressDialog,
        private val activity: UpdateMobileNoActivity
        ,val mobileNo:String
    ) : Callback<AadharCheckResponse> {
        override fun onResponse(call: Call<AadharCheckResponse>, response: Response<AadharCheckResponse>) {
            try {
                dialog.dismiss()
                Log.e("RESPONSE_>>", response.body().toString())
                val responseDataEncrypt = response.body()!!.data.output
                Log.e("RESPONSE_>>", responseDataEncrypt)
                val gson = Gson()
                val searchAadharResponse = gson.fromJson(activity.encryptor.decrypt(responseDataEncrypt,activity.encryptor.hexToBytes(CryptoHelper.encryptionKey),activity.encryptor.hexToBytes(CryptoHelper.encryptionIv)),SearchAadharResponse::class.java)
                if (searchAadharResponse.response.equals("True", true)) {
                    Log.d("RESPONSE_", searchAadharResponse.response.toString())
                    // On success, regNo and the searched identifier are stored, the details panel
                    // opens, and the search button hides. The mobile step opens while the OTP
                    // entry and Aadhar steps stay hidden, so the user starts from the mobile OTP.
                    activity.setAadhaarNumber(searchAadharResponse.regNo)
                    activity.setMobileNumber(mobileNo)
                    activity.binding.detailsLayout.visibility = View.VISIBLE
                    activity.binding.mSearchBtn.visibility = View.GONE
                    activity.binding.mVerifyMobOtpLL.visibility = View.VISIBLE
                    activity.binding.linearLayout3.visibility = View.GONE
                    activity.binding.button2.visibility = View.GONE
                    activity.binding.linearLayout1.visibility = View.GONE
                    activity.showBeneficiaryDetails(searchAadharResponse)
                } else if (searchAadharResponse.response.equals("Expired", true)) {
                    activity.showLogoutDialog(activity.context, activity.getString(R.string.error), searchAadharResponse.message.toString())
                } else {
                    Log.d("RESPONSE_", searchAadharResponse.message.toString())
                    // The server message is shown, and the screen returns to the search step with
                    // every later section hidden.
                    activity.showErrorDialog(activity.context, activity.resources.getString(R.string.error), searchAadharResponse.message.toString())
                    activity.binding.mVerifyMobOtpLL.visibility = View.GONE
                    activity.binding.mSearchBtn.visibility = View.VISIBLE
                    activity.binding.detailsLayout.visibility = View.GONE
                    activity.binding.mVerifyMobOtpLL.visibility = View.GONE
                    activity.binding.linearLayout3.visibility = View.GONE
                    activity.binding.button2.visibility = View.GONE
                    activity.binding.linearLayout1.visibility = View.GONE
                }
            } catch (e: Exception) {
                dialog.dismiss()
                activity.binding.mVerifyMobOtpLL.visibility = View.GONE
                activity.binding.detailsLayout.visibility = View.GONE
                activity.binding.linearLayout3.visibility = View.GONE
                activity.binding.button2.visibility = View.GONE
                activity.binding.linearLayout1.visibility = View.GONE
                activity.showErrorDialog(activity, activity.resources.getString(R.string.error), activity.resources.getString(R.string.something_went_wrong))
            }
        }

        /**
         * A transport failure hides all later steps but leaves the search button as it was.
         */
        override fun onFailure(call: Call<AadharCheckResponse>, t: Throwable) {
            call.cancel()
            dialog.dismiss()
            activity.binding.mVerifyMobOtpLL.visibility = View.GONE
            activity.binding.detailsLayout.visibility = View.GONE
            activity.binding.linearLayout3.visibility = View.GONE
            activity.binding.button2.visibility = View.GONE
            activity.binding.linearLayout1.visibility = View.GONE
            (activity.applicationContext as MyApplication).showError(t.message)
            activity.showMessageDialog(activity, activity.resources.getString(R.string.error), activity.resources.getString(R.string.something_went_wrong))
        }
    }

    /**
     * Handles mobile OTP validation. Only "True" reveals button2, so the Aadhar OTP can only be
     * requested after the new mobile number is confirmed.
     */
    private class MobileOtpValidateCallback(
        private val dialog: ProgressDialog,
        private val activity: UpdateMobileNoActivity
    ) : Callback<ApiResponse> {
        override fun onResponse(call: Call<ApiResponse>, response: Response<ApiResponse>) {
            try {
                dialog.dismiss()
                val responseDataEncrypt = response.body()!!.data.output
                val otpResponse = Gson().fromJson(activity.encryptor.decrypt(responseDataEncrypt, activity.encryptor.hexToBytes(CryptoHelper.encryptionKey), activity.encryptor.hexToBytes(CryptoHelper.encryptionIv)), StatusResponse::class.java)
                if (otpResponse.status.equals("True", true)) {
                    activity.binding.button2.visibility = View.VISIBLE
                    activity.binding.mVerifyMobOtpLL.visibility = View.VISIBLE
                } else if (otpResponse.status.equals("Expired", true)) {
                    activity.showLogoutDialog(activity.context, activity.getString(R.string.error), otpResponse.message.toString())
                } else {
                    // A rejected OTP hides button2 but leaves the mobile OTP section open for
                    // another attempt.
                    activity.binding.button2.visibility = View.GONE
                    activity.showMessageDialog(activity.context, activity.resources.getString(R.string.error), otpResponse.message)
                }
            } catch (e: Exception) {
                dialog.dismiss()
                activity.binding.button2.visibility = View.GONE
                activity.showMessageDialog(activity, activity.resources.getString(R.string.error), activity.resources.getString(R.string.something_went_wrong))
            }
        }

        override fun onFailure(call: Call<ApiResponse>, t: Throwable) {
            // A transport failure also hides button2 and shows the generic error message.
            call.cancel()
            dialog.dismiss()
            activity.binding.button2.visibility = View.GONE
            (activity.applicationContext as MyApplication).showError(t.message)
            activity.showMessageDialog(activity, activity.resources.getString(R.string.error), activity.resources.getString(R.string.something_went_wrong))
        }
    }
}
