/*
 * Runs a screen that looks up a beneficiary by a 12-digit aadhar number, shows the returned
 * details and then walks through MPIN check, an instruction dialog and face capture before a final
 * face-auth request. Every network step follows one pattern: compare the stored DEVICE_ID pref
 * with the current Android id, build a request object, turn it into JSON with Gson, encrypt it
 * with CryptoHelper's key and iv, send "ciphertext@androidId" inside a TokenEncryptedRequest, then
 * decrypt data.output and parse it into a status object. The usual order is search, action button,
 * MPIN dialog, verifyMpin, instruction dialog, face capture for request code 123,
 * onActivityResult, handleFaceResponse and submitFaceAuth. An OTP check also leads to the MPIN
 * dialog. A status of "Expired" at any step opens the logout dialog.
 */
package com.selteza.project.pmkisan.activity

import android.app.AlertDialog
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.selteza.project.pmkisan.R
import com.selteza.project.pmkisan.model.TokenEncryptedRequest
import com.selteza.project.pmkisan.model.face_authentication.request.FaceAuthRequest
import com.selteza.project.pmkisan.remote.RequestInterface
import com.selteza.project.pmkisan.utility.MyApplication
import app.common.AppConstants
import app.common.BaseActivity
import app.common.CryptoHelper
import app.common.DateFormatter
import errors.CrashHandler
import app.binding.EditFormBinding
import rdservice.FaceRequestFactory
import rdservice.IntentChecker
import rdservice.XmlResponse
import aadharcheck.AadharCheckResponse
import aadharcheck.FarmerDetails
import mpin.MpinRequest
import app.network.RetrofitClients
import checkrequest.AadharRequest
import response.ApiResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import status.StatusResponse
import tooltip.Tooltip
import verifyrequest.OtpRequest

/**
 * Screen state lives in the view binding and in the visibility of three areas: the search button,
 * the OTP row (mVerifyOtpLL) and the details panel. These are toggled together after each lookup
 * result.
 */
class EkycOtherBenActivity : BaseActivity() {


    // -------------------- CORE COMPONENTS --------------------
    private lateinit var ctx: android.app.Activity
    /**
     * Used by every request and response for the device id, hex-to-byte conversion of the key and
     * iv, encryption and decryption. It is created in onCreate, so no network method may run
     * before that.
     */
    private lateinit var cryptoHelper: CryptoHelper

    // -------------------- API --------------------
    private lateinit var apiService: RequestInterface
    /**
     * Each service comes from a different Retrofit client, so the lookup/OTP calls, the MPIN check
     * and the face-auth call may go to different base addresses. All three use the same
     * RequestInterface.
     */
    private lateinit var mpinService: RequestInterface
    private lateinit var faceService: RequestInterface

    // -------------------- DATA --------------------
    private var token: String? = null
    private var aadhar: String? = null
    /**
     * Cleared on each OTP response. Nothing else in this class adds to it.
     */
    private val items = mutableListOf<Any>()

    // -------------------- UI --------------------
    private lateinit var toolbar: Toolbar
    private lateinit var binding: EditFormBinding


    /**
     * Sets up security, the crash handler, the layout, the toolbar and the services, then wires
     * the listeners. The lookup and OTP buttons first check isNetworkAvailable and show a snackbar
     * when offline instead of calling the server.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate, so the base activity's security handling runs before the
        // activity is fully created.
        onSecurityPassed()
        super.onCreate(savedInstanceState)
        // FLAG_SECURE keeps the window out of screenshots and screen recordings, and blanks it in
        // the recent-apps view, while beneficiary details are on screen.
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)

        // Installs the handler for uncaught exceptions on every thread of the process, not only
        // for this activity.
        Thread.setDefaultUncaughtExceptionHandler(CrashHandler(this))
        setContentView(R.layout.activity_edit_form)

        // The binding's root becomes the final content view. All later view lookups through
        // binding refer to this inflated tree.
        binding = EditFormBinding.inflate(layoutInflater)
        setContentView(binding.root)

        toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        ctx = this
        cryptoHelper = CryptoHelper(this)

        apiService = RetrofitClients.getAadharEkycServiceRetrofit()
            .create(RequestInterface::class.java)
        mpinService = RetrofitClients.getUpdateForgotMpinServiceRetrofit()
            .create<RequestInterface>(RequestInterface::class.java)

        // The face service is only used by submitFaceAuth, at the end of the flow.
        faceService = RetrofitClients.getAadharFaceApiRetrofit()
            .create<RequestInterface>(RequestInterface::class.java)
        // The OTP row starts hidden. Nothing shown in this class makes it visible again; it is
        // only hidden again on shorter input or on failures.
        binding.mVerifyOtpLL.visibility = View.GONE

        // Any edit that leaves fewer than 12 characters resets the screen to search mode. For
        // example, deleting one digit of a 12-digit number gives length 11, which hides the OTP
        // row and the details, shows the search button again and clears the OTP.
        binding.aadharNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                // The two checks reduce to length < 12. A 13-character input therefore leaves the
                // current panels as they are, and submitAadharForm rejects it later.
                if (charSequence.length != 12 && charSequence.length < 12) {
                    binding.mVerifyOtpLL.visibility = View.GONE
                    binding.mSearchBtn.visibility = View.VISIBLE
                    binding.mOtpET.setText("")
                    binding.detailsLayout.visibility = View.GONE
                }
            }

            override fun afterTextChanged(editable: Editable) {}
        })


        // The action button always opens the MPIN dialog, whatever the lookup state. The rest of
        // the flow continues only after verifyMpin succeeds.
        binding.actionButton.setOnClickListener {

            showMpinDialog()

        }
        // Shows a tooltip only when a finger is lifted over the right-hand drawable area. That
        // area starts at right minus totalPaddingRight; for example, right 600 and
        // totalPaddingRight 80 give a threshold of 520. The check uses rawX, a screen coordinate.
        binding.textView8.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                val drawableRight = binding.textView8.right
                val touchArea =
                    drawableRight - binding.textView8.totalPaddingRight

                if (event.rawX >= touchArea) {
                    showTooltip(binding.textView8, getResources().getString(R.string.t6))
                }
            }
            // Returning true marks every touch on this view as handled, so the view gets no
            // default click handling.
            true
        }

        // Same right-edge tooltip handling as textView8, using string t1.
        binding.textView2.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                val drawableRight = binding.textView2.right
                val touchArea =
                    drawableRight - binding.textView2.totalPaddingRight

                if (event.rawX >= touchArea) {
                    showTooltip(binding.textView2, getResources().getString(R.string.t1))
                }
            }
            true
        }

        // The search button and textView10 both start the same lookup. When offline they show a
        // long snackbar whose "Action" button does nothing.
        binding.mSearchBtn.setOnClickListener {
            if (isNetworkAvailable) submitAadharForm() else Snackbar.make(
                binding.coordinatorLayout,
                resources.getString(R.string.internet_connection),
                Snackbar.LENGTH_LONG
            ).setAction("Action", null).show()
        }

        binding.textView10.setOnClickListener {
            if (isNetworkAvailable) submitAadharForm() else Snackbar.make(
                binding.coordinatorLayout,
                resources.getString(R.string.internet_connection),
                Snackbar.LENGTH_LONG
            ).setAction("Action", null).show()
        }

        // Starts the OTP check with the number currently in the aadhar field, not the one stored
        // by setAadhar.
        binding.mVerifyBtn.setOnClickListener {
            if (isNetworkAvailable) submitOtpForm() else Snackbar.make(
                binding.coordinatorLayout,
                resources.getString(R.string.internet_connection),
                Snackbar.LENGTH_LONG
            ).setAction("Action", null).show()
        }

        // Starts watching the application-wide message LiveData, tied to this activity's
        // lifecycle.
        observeAppData()
    }


    /**
     * checkSecurity runs on every return to the foreground, not only on first creation.
     */
    override fun onResume() {
        super.onResume()
        checkSecurity()
    }
    /**
     * MyApplication exposes messageData as LiveData. Observing with this activity as owner means
     * updates are delivered only while it is started and stop when it is destroyed.
     */
    private fun observeAppData() {
        (applicationContext as MyApplication)
            .messageData
            .observe(this) { data ->
                handleSessionData(data)
            }
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty, so only a real message opens the exit
     * dialog.
     */
    private fun handleSessionData(value: String?) {
        if (!TextUtils.isEmpty(value)) {
            showExitDialog(value, this)
        }
    }
    /**
     * Validates the field, then starts the lookup and hides the keyboard. The trim removes leading
     * and trailing characters up to and including space, control characters among them. "1234 5678
     * 9012" has length 14 and fails the length check; "12345678901a" passes the length check but
     * fails the digit check.
     */
    private fun submitAadharForm() {
        val Aadhar: String = binding.aadharNumber.getText().toString().trim { it <= ' ' }
        if (Aadhar.length != 12) {
            showAlert(ctx, getResources().getString(R.string.warning), getString(R.string.invalid_aadhar_error))
            return
        }
        val aadharString: String = binding.aadharNumber.getText().toString().trim { it <= ' ' }
        if (!TextUtils.isDigitsOnly(aadharString)) {
            showAlert(ctx, getResources().getString(R.string.warning), getString(R.string.invalid_aadhar_error))
            return
        }
        // Reads and trims the field again, so the value sent is the same one that was just
        // validated.
        checkAadharRegistered(binding.aadharNumber.getText().toString().trim { it <= ' ' })
        // Hide after validation
        hideSoftKeyboard(binding.coordinatorLayout)
    }

    /**
     * An OTP must be exactly 6 digits after trimming. "12345" fails the length check; "12345a"
     * passes it but fails isDigitsOnly. Both show the invalid_otp warning and send nothing.
     */
    private fun submitOtpForm() {
        if (binding.mOtpET.getText().toString().trim { it <= ' ' }.length != 6) {
            showAlert(ctx, getResources().getString(R.string.warning), getString(R.string.invalid_otp))
            return
        }

        val otpString: String = binding.mOtpET.getText().toString().trim { it <= ' ' }
        if (!TextUtils.isDigitsOnly(otpString)) {
            showAlert(ctx, getResources().getString(R.string.warning), getString(R.string.invalid_otp))
            return
        }
        // Sends the current aadhar field together with the OTP. The number is not re-validated
        // here, so it relies on what the field holds at that moment.
        validateAadharOtp(
            binding.aadharNumber.getText().toString().trim { it <= ' ' },
            binding.mOtpET.getText().toString().trim { it <= ' ' }
        )
        // Hide after validation
        hideSoftKeyboard(binding.coordinatorLayout)
    }

    /**
     * Runs the lookup only when the stored DEVICE_ID pref matches the current Android id. If the
     * pref is missing it defaults to "", which fails the match, so a network_error alert is shown
     * and no request is sent.
     */
    private fun checkAadharRegistered(aadhar: String) {
        checkSessionTimeout()
        val prefsDeviceId: String? = getStringPref("DEVICE_ID", "")
        val crtDeviceId: String = cryptoHelper.getAndroidId()
        val flag = prefsDeviceId == crtDeviceId

        if (flag) {
            try {
                // Each request builds its own spinner. Both callback paths
                // dismiss it.
                val pd2 = ProgressDialog(this)
                pd2.setMessage("Loading...")
                pd2.setProgressStyle(ProgressDialog.STYLE_SPINNER)
                pd2.show()
                // The request carries the fixed AppConstants.TOKEN, not the token field that
                // setToken stores.
                val request = AadharRequest(token = AppConstants.TOKEN, aadhar = aadhar, deviceId = cryptoHelper.getAndroidId())
                val data = Gson().toJson(request)
                val key = cryptoHelper.hexToBytes(CryptoHelper.encryptionKey)
                val iv = cryptoHelper.hexToBytes(CryptoHelper.encryptionIv)
                val encryptedData = cryptoHelper.encrypt(data, key, iv)

                // The server receives the ciphertext and the plain device id joined by "@". For
                // example, ciphertext "Qk3x" and id "a1b2" give "Qk3x@a1b2".
                val payload = "$encryptedData@${cryptoHelper.getAndroidId()}"
                val encryptedRequest = TokenEncryptedRequest(payload)

                val call = apiService.getIsFarmerAadharRegistered(encryptedRequest)
                // Retrofit on Android delivers these callbacks on the main thread, so they can
                // change views and show dialogs directly.
                call.enqueue(object : Callback<AadharCheckResponse> {
                    // A transport failure such as no connection or a timeout hides the OTP row and
                    // details, passes the raw message to MyApplication.showError and shows a
                    // generic network error.
                    override fun onFailure(call: Call<AadharCheckResponse>, t: Throwable) {
                        call.cancel()
                        pd2.dismiss()

                        binding.mVerifyOtpLL.visibility = View.GONE
                        binding.detailsLayout.visibility = View.GONE

                        (applicationContext as MyApplication).showError(t.message)

                        showAlert(
                            this@EkycOtherBenActivity,
                            resources.getString(R.string.error),
                            resources.getString(R.string.network_error)
                        )
                    }

                    // Decrypts data.output with the same key and iv used for the request and
                    // parses it as FarmerDetails. The status decides the UI: "True" shows details,
                    // "Expired" logs out, anything else shows the server message and returns to
                    // search mode.
                    override fun onResponse(call: Call<AadharCheckResponse>, response: Response<AadharCheckResponse>) {
                        try {
                            pd2.dismiss()
                            // A null body, as with a non-2xx HTTP status, makes this cast throw.
                            // That lands in the catch below, which shows the generic network
                            // error.
                            val apiResponse = response.body() as AadharCheckResponse
                            val encryptedOutput = apiResponse.data.output

                            val decryptedJson = cryptoHelper.decrypt(
                                encryptedOutput, cryptoHelper.hexToBytes(CryptoHelper.encryptionKey),
                                cryptoHelper.hexToBytes(CryptoHelper.encryptionIv)
                            )
                            val details = Gson().fromJson(
                                cryptoHelper.decrypt(
                                    encryptedOutput, cryptoHelper.hexToBytes(CryptoHelper.encryptionKey),
                                    cryptoHelper.hexToBytes(CryptoHelper.encryptionIv)
                                ), FarmerDetails::class.java
                            )

                            // The status match ignores case, so "TRUE" or "true" also count as
                            // success. On success the token and number are stored and the search
                            // button is hidden until the number is shortened again.
                            if (details.status.equals("True", ignoreCase = true)) {
                                setToken(details.token)
                                setAadhar(aadhar)
                                binding.detailsLayout.visibility = View.VISIBLE

                                binding.mSearchBtn.visibility = View.GONE

                                populateDetails(details)

                            } else if (details.status.equals("Expired", ignoreCase = true)) {
                                // "Expired" leaves the panels unchanged and only shows the logout
                                // dialog with the server message.
                                showLogoutDialog(ctx, getString(R.string.error), details.message.toString())
                            } else {
                                showAlert(
                                    ctx,
                                    resources.getString(R.string.error),
                                    details.message.toString()
                                )
                                binding.mVerifyOtpLL.visibility = View.GONE
                                binding.mSearchBtn.visibility = View.VISIBLE
                                binding.detailsLayout.visibility = View.GONE
                            }

                        } catch (ex: Exception) {
                            pd2.dismiss()

                            binding.mVerifyOtpLL.visibility = View.GONE
                            binding.detailsLayout.visibility = View.GONE

                            showAlert(
                                this@EkycOtherBenActivity,
                                resources.getString(R.string.error),
                                resources.getString(R.string.network_error)
                            )
                        }
                    }
                })
            } catch (ex: Exception) {
                // Reached when building or encrypting the request throws before it is queued. Only
                // the details panel is hidden here.
                binding.detailsLayout.visibility = View.GONE

                showAlert(
                    this,
                    resources.getString(R.string.error),
                    resources.getString(R.string.network_error)
                )
            }
        } else {
            binding.detailsLayout.visibility = View.GONE
            showAlert(
                this,
                resources.getString(R.string.error),
                resources.getString(R.string.network_error)
            )
        }
    }

    /**
     * Fills the details panel from FarmerDetails, using HTML for bold labels and coloured values.
     * Any exception in here is swallowed, so a partly filled panel is possible.
     */
    private fun populateDetails(b: FarmerDetails) {
        try {
            binding.textView3.setText(Html.fromHtml("<b>" + getResources().getString(R.string.name) + "</b>" + b.name))
            binding.textView9.setText(
                Html.fromHtml(
                    "<b>" + getResources().getString(R.string.token) + " : </b>" + b.token
                )
            )
            // The date is skipped when it is null or "". It is split on "-" to guess its layout:
            // in "1985-03-12" the first part "1985" has 4 characters, so it is read as year-first
            // (DATE_FORMAT_YMD); "12-03-1985" starts with "12" and is read with DATE_FORMAT_DMY.
            // Both are converted to DATE_FORMAT_DMMY.
            if (b.dob != null && !b.dob.equals("")) {
                val dobSplit = b.dob!!.split("-")
                val firstPart = dobSplit[0]

                if (firstPart.length == 4) {
                    // FIRST PART IS YEAR
                    binding.textView4.setText(
                        Html.fromHtml(
                            "<b>" + getResources().getString(R.string.dob) +
                                    " : </b>" +
                                    DateFormatter.convertDate(
                                        b.dob,
                                        DateFormatter.DATE_FORMAT_YMD,
                                        DateFormatter.DATE_FORMAT_DMMY
                                    )
                        )
                    )
                } else {
                    // FIRST PART IS NOT A YEAR
                    binding.textView4.setText(
                        Html.fromHtml(
                            "<b>" + getResources().getString(R.string.dob) +
                                    " : </b>" +
                                    DateFormatter.convertDate(
                                        b.dob,
                                        DateFormatter.DATE_FORMAT_DMY,
                                        DateFormatter.DATE_FORMAT_DMMY
                                    )
                        )
                    )
                }
            }
            binding.textView11.setText(Html.fromHtml("<b>" + getResources().getString(R.string.address) + " : </b>" + b.address))
            binding.textView1.setText(
                Html.fromHtml(
                    "<b>" + getResources().getString(R.string.mobile) + " : </b>" + b.mobile
                )
            )
            // Only "1", in any case, shows YES in green. Null or any other value, such as "0",
            // shows NO in red.
            binding.textView8.setText(
                Html.fromHtml(
                    if (b.eligible != null && b.eligible.equals(
                            "1",
                            ignoreCase = true
                        )
                    ) getResources().getString(R.string.eligible) + "<font color='#356859'><b> YES </b></font>" else getResources().getString(
                        R.string.eligible
                    ) + "<font color='#EE0000'><b> NO </b></font>"
                )
            )

            // Only "Y" or "y" counts as linked. Null or any other value shows NO in red.
            binding.textView6.setText(
                Html.fromHtml(
                    if (b.bankLinked != null && b.bankLinked.equals(
                            "Y",
                            ignoreCase = true
                        )
                    ) getResources().getString(R.string.accountlinked) + "<font color='#356859'><b> YES </b></font>" else getResources().getString(
                        R.string.accountlinked
                    ) + "<font color='#EE0000'><b> NO </b></font>"
                )
            )
            // "yes" in any case is shown in green and "No" in any case in red, with the server's
            // own spelling kept. Any other value, null included, falls to the last branch and is
            // also printed in red. All three branches set the same check drawable on the right.
            if (b.aadhaarVerified != null && b.aadhaarVerified.equals(
                    "yes",
                    ignoreCase = true
                )
            ) {
                binding.textView2.setText(
                    Html.fromHtml(
                        getResources().getString(R.string.ekyc) + " <font color='#356859'><b>" + b.aadhaarVerified + "</b></font>"
                    )
                )
                binding.textView2.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.ic_baseline_check_24,
                    0
                )
            } else if (b.aadhaarVerified != null && b.aadhaarVerified.equals(
                    "No",
                    ignoreCase = true
                )
            ) {
                binding.textView2.setText(
                    Html.fromHtml(
                        getResources().getString(R.string.ekyc) + "<font color='#EE0000'><b>" + b.aadhaarVerified + " </b></font>"
                    )
                )
                binding.textView2.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.ic_baseline_check_24,
                    0
                )
            } else {
                binding.textView2.setText(
                    Html.fromHtml(
                        getResources().getString(R.string.ekyc) + " <font color='#EE0000'><b>" + b.aadhaarVerified + " </b></font>"
                    )
                )
                binding.textView2.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.ic_baseline_check_24,
                    0
                )
            }
        } catch (ex: Exception) {
        }
    }

    /**
     * Checks an OTP against the server, guarded by the same device id check as the lookup. Success
     * stores the number and opens the MPIN dialog. Other statuses clear the stored number and show
     * the raw status text as the alert message.
     */
    private fun validateAadharOtp(aadhar: String?, otp: String?) {
        checkSessionTimeout()
        val prefsDeviceId: String? = getStringPref("DEVICE_ID", "")
        val crtDeviceId: String = cryptoHelper.getAndroidId()
        val flag = prefsDeviceId == crtDeviceId

        if (flag) {
            try {
                val pd2 = ProgressDialog(this)
                pd2.setMessage("Loading...")
                pd2.setProgressStyle(ProgressDialog.STYLE_SPINNER)
                pd2.show()
                // The OTP request adds the OTP to the lookup's fields and is encrypted and framed
                // with "@" the same way.
                val request = OtpRequest(
                    token = AppConstants.TOKEN,
                    aadhar = aadhar,
                    otp = otp,
                    deviceId = cryptoHelper.getAndroidId()
                )
                val data = Gson().toJson(request)
                val key = cryptoHelper.hexToBytes(CryptoHelper.encryptionKey)
                val iv = cryptoHelper.hexToBytes(CryptoHelper.encryptionIv)
                val encryptedData = cryptoHelper.encrypt(data, key, iv)
                val payload = "$encryptedData@${cryptoHelper.getAndroidId()}"
                val encryptedRequest = TokenEncryptedRequest(payload)


                val call = apiService.getValidateAadharOTP(encryptedRequest)

                call.enqueue(object : Callback<ApiResponse> {
                    override fun onFailure(call: Call<ApiResponse>, t: Throwable) {
                        call.cancel()
                        pd2.dismiss()
                        (applicationContext as MyApplication).showError(t.message)
                        showAlert(
                            this@EkycOtherBenActivity,
                            resources.getString(R.string.error),
                            resources.getString(R.string.network_error)
                        )
                    }

                    // The response is decrypted and parsed as StatusResponse. A null body or a
                    // decrypt/parse failure ends in the generic network error alert.
                    override fun onResponse(call: Call<ApiResponse>, response: Response<ApiResponse>) {
                        try {
                            pd2.dismiss()
                            val apiResponse = response.body() as ApiResponse
                            val encryptedOutput = apiResponse.data.output

                            val decryptedJson = cryptoHelper.decrypt(
                                encryptedOutput, cryptoHelper.hexToBytes(CryptoHelper.encryptionKey),
                                cryptoHelper.hexToBytes(CryptoHelper.encryptionIv)
                            )

                            val status = Gson().fromJson(
                                cryptoHelper.decrypt(
                                    encryptedOutput, cryptoHelper.hexToBytes(CryptoHelper.encryptionKey),
                                    cryptoHelper.hexToBytes(CryptoHelper.encryptionIv)
                                ), StatusResponse::class.java
                            )
                            items.clear()
                            if (status.status.equals("True", ignoreCase = true)) {

                                setAadhar(aadhar)

                                // A correct OTP skips the action button and opens the MPIN dialog
                                // directly.
                                showMpinDialog()
                            } else if (status.status.equals("Expired", ignoreCase = true)) {
                                showLogoutDialog(ctx, getString(R.string.error), status.message.toString())
                            } else {
                                items.clear()
                                setAadhar("")
                                // The alert shows status.status, not status.message, so the user
                                // sees the raw status word.
                                showAlert(ctx, resources.getString(R.string.error), status.status)
                            }
                        } catch (ex: Exception) {
                            pd2.dismiss()
                            showAlert(
                                this@EkycOtherBenActivity,
                                resources.getString(R.string.error),
                                resources.getString(R.string.network_error)
                            )
                        }
                    }
                })
            } catch (ex: Exception) {
                showAlert(
                    this,
                    resources.getString(R.string.error),
                    resources.getString(R.string.network_error)
                )
            }
        } else {
            showAlert(
                this,
                resources.getString(R.string.error),
                resources.getString(R.string.network_error)
            )
        }
    }

    /**
     * Checks the MPIN of the user stored in the "userid" pref. The dialog passed in is closed only
     * on success, so after a wrong MPIN or an error the MPIN dialog stays open for another try.
     * Unlike the lookup and OTP calls, there is no device id check first.
     */
    private fun verifyMpin(mpin: String, dialog: Dialog) {


        checkSessionTimeout()
        try {
            val pd2 = ProgressDialog(this)
            pd2.setMessage("Loading...")
            pd2.setProgressStyle(ProgressDialog.STYLE_SPINNER)
            pd2.show()

            // A missing "userid" pref is sent as "", since the lookup defaults to that value.
            val request = MpinRequest(
                userId = getStringPref("userid", ""),
                deviceId = cryptoHelper.getAndroidId(),
                mpin = mpin,
                token = AppConstants.TOKEN
            )

            val data = Gson().toJson(request)

            val key = cryptoHelper.hexToBytes(CryptoHelper.encryptionKey)
            val iv = cryptoHelper.hexToBytes(CryptoHelper.encryptionIv)

            val encryptedData = cryptoHelper.encrypt(data, key, iv)
            val payload = "$encryptedData@${cryptoHelper.getAndroidId()}"

            val encryptedRequest = TokenEncryptedRequest(payload)

            val call = mpinService.checkMpin(encryptedRequest)

            call.enqueue(object : Callback<ApiResponse> {
                // The alert is shown before the spinner is dismissed, so both are briefly on
                // screen together.
                override fun onFailure(call: Call<ApiResponse>, t: Throwable) {
                    call.cancel()
                    (applicationContext as MyApplication).showError(t.message)

                    showAlert(
                        ctx,
                        resources.getString(R.string.error),
                        resources.getString(R.string.network_error)
                    )

                    pd2.dismiss()
                }

                // Decrypts and parses StatusResponse. "True" moves to the instructions, "Expired"
                // logs out, "False" shows the server message, and any other status shows the
                // generic network error.
                override fun onResponse(call: Call<ApiResponse>, response: Response<ApiResponse>) {

                    try {

                        pd2.dismiss()
                        val apiResponse = response.body() as ApiResponse
                        val encryptedOutput = apiResponse.data.output

                        val decryptedJson = cryptoHelper.decrypt(
                            encryptedOutput, cryptoHelper.hexToBytes(CryptoHelper.encryptionKey),
                            cryptoHelper.hexToBytes(CryptoHelper.encryptionIv)
                        )

                        val status = Gson().fromJson(
                            cryptoHelper.decrypt(
                                encryptedOutput, cryptoHelper.hexToBytes(CryptoHelper.encryptionKey),
                                cryptoHelper.hexToBytes(CryptoHelper.encryptionIv)
                            ), StatusResponse::class.java
                        )
                        if (status.status.equals("True", ignoreCase = true)) {

                            // The MPIN dialog is closed before the instruction dialog opens, so
                            // only one modal dialog is on screen at a time.
                            dialog.dismiss()
                            showInstructionDialog()

                        } else if (status.status.equals("Expired", ignoreCase = true)) {
                            showLogoutDialog(ctx, getString(R.string.error), status.message.toString())
                        } else if (status.status.equals("False", ignoreCase = true)) {
                            showAlert(
                                ctx, resources.getString(R.string.error),
                                status.message
                            )
                        } else {
                            showAlert(
                                ctx, resources.getString(R.string.error),
                                resources.getString(R.string.network_error)
                            )
                        }

                    } catch (ex: java.lang.Exception) {


                        showAlert(
                            ctx, resources.getString(R.string.error),
                            resources.getString(R.string.network_error)
                        )


                    }
                }
            })

        } catch (ex: java.lang.Exception) {
            showAlert(
                ctx, resources.getString(R.string.error),
                resources.getString(R.string.network_error)
            )
        }

    }

    /**
     * Shows a dialog inviting the user to install the Face RD service.
     */
    private fun showCaptureUnavailable() {
        // Called from launchFaceCapture when no installed app handles the capture intent.
        val message = getString(R.string.aadharfacerdservicenot)
        showInstallDialog(message)
    }


    /**
     * Sends a face-capture request to an external app through an implicit intent. The request is
     * built and encoded by FaceRequestFactory and passed in the "request" extra. Request code 123
     * is what onActivityResult checks to route the result back here.
     */
    private fun launchFaceCapture() {
        val intent = Intent("in.gov.uidai.rdservice.face.CAPTURE")
        // Resolving first avoids ActivityNotFoundException. When no app can handle the intent, the
        // install dialog is shown instead.
        if (IntentChecker.isResolvable(intent, packageManager)) {
            val request = FaceRequestFactory.build()
            val encoded = FaceRequestFactory.encode(request)
            intent.putExtra("request", encoded)
            startActivityForResult(intent, 123)
        } else {
            showCaptureUnavailable()
        }
    }

    /**
     * Parses the XML that the capture app returns. Only a successful response is serialized back
     * to JSON with Gson and sent to submitFaceAuth. A failed capture ends the flow with no
     * message.
     */
    private fun handleFaceResponse(s: String) {


        val response = XmlResponse.fromXML(s)
        if (response.isSuccess()) {
            val jsonData = Gson().toJson(response)
            submitFaceAuth(jsonData)
        }
    }

    /**
     * Sends the captured face data for the number currently in the aadhar field. After a "True"
     * response the next screen depends on the isStateUser pref. Diagnostic alerts prefixed "1",
     * "2" or "3" mark, in that order, a failure while building the request, a transport failure
     * and a response-handling failure; each is followed by the generic network error alert.
     */
    private fun submitFaceAuth(data: String) {
        checkSessionTimeout()

        try {
            val pd2 = ProgressDialog(this)
            pd2.setMessage("Loading...")
            pd2.setProgressStyle(ProgressDialog.STYLE_SPINNER)
            pd2.show()


            // For state users (isStateUser "Y" in any case) the request also carries the stored
            // username and org_level. Everyone else sends "" in those two positions. The last
            // argument is "" in both cases.
            val request = if (getStringPref("isStateUser", "") != null && getStringPref("isStateUser", "").equals(
                    "Y",
                    ignoreCase = true
                )
            ) {
                FaceAuthRequest(
                    getStringPref("userid", ""),
                    data,
                    AppConstants.TOKEN,
                    binding.aadharNumber.getText().toString(),
                    getStringPref("username", ""),
                    getStringPref("org_level", ""),
                    cryptoHelper.getAndroidId(),
                    ""
                )
            } else {
                FaceAuthRequest(
                    getStringPref("userid", ""),
                    data,
                    AppConstants.TOKEN,
                    binding.aadharNumber.getText().toString(),
                    "",
                    "",
                    cryptoHelper.getAndroidId(),
                    ""
                )
            }

            // The face request is encrypted and framed with "@" the same way as the other calls.
            val json = Gson().toJson(request)

            val encrypted = cryptoHelper.encrypt(
                json,
                cryptoHelper.hexToBytes(CryptoHelper.encryptionKey),
                cryptoHelper.hexToBytes(CryptoHelper.encryptionIv)
            )

            val payload = "$encrypted@${cryptoHelper.getAndroidId()}"
            val encryptedRequest = TokenEncryptedRequest(payload)

            // This call is made without comparing the stored DEVICE_ID pref to the current Android
            // id first.
            val call = faceService.getFaceRecognizeOther(encryptedRequest)

            call.enqueue(object : Callback<ApiResponse> {
                override fun onFailure(call: Call<ApiResponse>, t: Throwable) {
                    call.cancel()
                    (applicationContext as MyApplication).showError(t.message)
                    showAlert(
                        ctx,
                        resources.getString(R.string.error),
                        "2" + t.message
                    )
                    showAlert(
                        ctx,
                        resources.getString(R.string.error),
                        resources.getString(R.string.network_error)
                    )

                    pd2.dismiss()
                }

                // Dismisses the spinner before parsing, so it is already gone when any alert or
                // dialog below appears.
                override fun onResponse(
                    call: Call<ApiResponse>,
                    response: Response<ApiResponse>
                ) {

                    pd2.dismiss()

                    try {
                        pd2.dismiss()
                        val apiResponse = response.body() as ApiResponse

                        val output = apiResponse.data.output

                        val details =
                            Gson().fromJson(
                                cryptoHelper.decrypt(
                                    output,
                                    cryptoHelper.hexToBytes(CryptoHelper.encryptionKey),
                                    cryptoHelper.hexToBytes(CryptoHelper.encryptionIv)
                                ),
                                StatusResponse::class.java

                            )

                        // The success branch depends on the isStateUser pref. "N" goes on to
                        // DashboardActivity and "Y" goes on to FarmersCornerPMK, each through a
                        // dialog that shows the server message. If the pref is "" or has another
                        // value, a "True" status matches neither branch and ends in the final
                        // else.
                        if (details.status.equals(
                                "True",
                                ignoreCase = true
                            ) && getStringPref("isStateUser", "") != null && getStringPref("isStateUser", "").equals(
                                "N",
                                ignoreCase = true
                            )
                        ) {
                            val intent = Intent(
                                this@EkycOtherBenActivity,
                                DashboardActivity::class.java
                            )
                            showDialogOpenIntent(
                                ctx,
                                resources.getString(R.string.error),
                                details.message,
                                intent
                            )
                        } else if (details.status.equals(
                                "True",
                                ignoreCase = true
                            ) && getStringPref("isStateUser", "") != null && getStringPref("isStateUser", "").equals(
                                "Y",
                                ignoreCase = true
                            )
                        ) {
                            val intent =
                                Intent(this@EkycOtherBenActivity, FarmersCornerPMK::class.java)
                            showDialogOpenIntent(
                                ctx,
                                resources.getString(R.string.error),
                                details.message,
                                intent
                            )
                        } else if (details.status.equals("Expired", ignoreCase = true)) {
                            // The "Expired" check comes after both success branches, so it is
                            // reached only for statuses other than a matched "True".
                            showLogoutDialog(ctx, getString(R.string.error), details.message.toString())
                        } else if (details.status.equals("False", ignoreCase = true)) {

                            showAlert(ctx, resources.getString(R.string.error), details.message)

                        } else {
                            // For an unknown status, the still-encrypted output string is shown
                            // first, then the generic network error.
                            showAlert(
                                ctx,
                                resources.getString(R.string.error) + "",
                                output
                            )

                            showAlert(
                                ctx,
                                resources.getString(R.string.error),
                                resources.getString(R.string.network_error)
                            )
                        }

                    } catch (e: Exception) {
                        pd2.dismiss()

                        showAlert(
                            ctx,
                            resources.getString(R.string.error),
                            "3" + e.message
                        )
                        showAlert(
                            ctx,
                            resources.getString(R.string.error),
                            resources.getString(R.string.network_error)
                        )

                    }

                }
            })

        } catch (ex: Exception) {

            showAlert(
                ctx, resources.getString(R.string.error),
                "1" + ex.message
            )
            showAlert(
                ctx, resources.getString(R.string.error),
                resources.getString(R.string.network_error)
            )
        }
    }


    /**
     * Offers to open the store page of the face-capture app. The title is the activity's title
     * property. Tapping outside or pressing back closes the dialog because it is cancelable.
     */
    private fun showInstallDialog(message: String) {

        val builder = AlertDialog.Builder(ctx)
        builder.setTitle(title)
        builder.setMessage(message)
        builder.setCancelable(true)
        builder.setPositiveButton(R.string.label_install) { dialog, _ ->
            dialog.cancel()
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=in.gov.uidai.facerd")
                )
            )
        }

        val alertDialog = builder.create()
        alertDialog.show()
    }


    /**
     * Handles the toolbar up arrow by running the same back handling, so the slide-out animation
     * from onBackPressed also applies here.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        finish()
        return true
    }

    /**
     * Handles the face-capture result. It acts only when there is data, the request code is 123
     * (from launchFaceCapture) and the result is RESULT_OK. A cancelled capture is ignored.
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)

        if (data != null && requestCode == 123 && resultCode == RESULT_OK) {

            val response = data.getStringExtra("response")

            // The !! throws if the capture app returned data without a "response" extra.
            handleFaceResponse(response!!)
        }
    }

    /**
     * Plays the left_in/right_out transition after the normal back handling finishes the activity.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.left_in, R.anim.right_out)
    }

    /**
     * Shown only after a successful MPIN check. The dialog cannot be dismissed by back or an
     * outside tap; the close button cancels the flow and proceed launches face capture.
     */
    private fun showInstructionDialog() {

        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialog_aadhar_instructions)

        val closeBtn = dialog.findViewById<ImageButton>(R.id.ibtn_close)
        val proceedBtn = dialog.findViewById<Button>(R.id.btn_proceed)
        val txtViewTerms = dialog.findViewById<TextView>(R.id.txt_terms)
        val txtViewInstruction = dialog.findViewById<TextView>(R.id.txt_instruction)
        val chkAgree = dialog.findViewById<CheckBox>(R.id.chk_agree)


        // Close Dialog
        closeBtn.setOnClickListener { dialog.dismiss() }

        proceedBtn.setOnClickListener {

            // Proceed is blocked until the agree checkbox is ticked. The dialog stays open and a
            // warning explains the terms.
            if (!chkAgree.isChecked) {
                showMessageDialog(
                    ctx,
                    resources.getString(R.string.warning),
                    getString(R.string.aadharflow_terms)
                )
                return@setOnClickListener
            }


            dialog.dismiss()
            // The dialog is dismissed before face capture starts, so it is not showing when the
            // capture result comes back.
            launchFaceCapture()
        }

        dialog.window!!.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        dialog.show()
    }

    /**
     * Asks for a 6-character MPIN in a dialog that is not cancelable. It can be left with cancel,
     * forgot-MPIN or a successful verifyMpin. Proceed passes the dialog itself to verifyMpin so it
     * is closed only on success.
     */
    private fun showMpinDialog() {

        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialog_forgot_mpin)

        val cancelMpinBtn = dialog.findViewById<Button>(R.id.btn_cancel2)
        val proceedBtn = dialog.findViewById<Button>(R.id.btn_proceed)
        val forgotMpinText = dialog.findViewById<TextView>(R.id.txt_forgotmpin)
        val mpinLabel = dialog.findViewById<TextView>(R.id.txt_mpin)

        val edtMpin = dialog.findViewById<EditText>(R.id.edt_mpin)


        // Forgot-MPIN closes the dialog and opens ForgotMpinActivity with the same slide animation
        // used for back navigation.
        forgotMpinText.setOnClickListener {
            dialog.dismiss()

            startActivity(
                Intent(this, ForgotMpinActivity::class.java)
            )

            overridePendingTransition(R.anim.left_in, R.anim.right_out)
        }

        cancelMpinBtn.setOnClickListener {
            dialog.dismiss()
        }

        proceedBtn.setOnClickListener {

            // An empty field and a wrong length show different messages. "" gives
            // enter_a_valid_mpin, and "1234" gives please_enter_a_6_digit_mpin. Only a 6-character
            // value reaches verifyMpin.
            if (edtMpin.text.isEmpty()) {
                showMessageDialog(
                    ctx,
                    resources.getString(R.string.warning),
                    getString(R.string.enter_a_valid_mpin)
                )
                return@setOnClickListener
            }

            if (edtMpin.text.length != 6) {
                showMessageDialog(
                    ctx,
                    resources.getString(R.string.warning),
                    getString(R.string.please_enter_a_6_digit_mpin)
                )
                return@setOnClickListener
            }

            val mpinStr = edtMpin.text.toString()
            verifyMpin(mpin = mpinStr, dialog = dialog)
        }

        // Width is set to MATCH_PARENT after setContentView, so the dialog fills the screen width
        // and its height follows the content.
        dialog.window!!.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        dialog.show()
    }

    /**
     * Shows a clickable tooltip 48 units from the anchor. Because autoHide is false, it stays
     * until the user dismisses it.
     */
    private fun showTooltip(anchor: TextView, text: String) {

        Tooltip.TooltipBuilder(this)
            .anchor(anchor)
            .text(text)
            .offset(48)
            .clickable(true)
            .autoHide(false)
            .build()
            .show()
    }

    /**
     * Stores the token returned by a successful lookup.
     */
    fun setToken(token: String?) {
        this.token = token
    }

    /**
     * Stores the confirmed number. It is set after a successful lookup or OTP check and reset to
     * "" when the OTP is rejected.
     */
    fun setAadhar(aadhar: String?) {
        this.aadhar = aadhar
    }

    /**
     * An empty companion object; it declares no members.
     */
    companion object
}
