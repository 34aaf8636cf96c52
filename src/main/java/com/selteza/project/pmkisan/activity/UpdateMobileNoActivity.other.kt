// The other version's parts of UpdateMobileNoActivity (Hilt-injected ApiInterface for another backend,
// template-method overrides): not joined to this app, kept out of the build (see README).
package com.selteza.project.pmkisan.activity

import app.aadhar.SearchAadharResponse
import aadharcheck.AadharCheckResponse
import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import api.ApiResponse
import app.binding.RadioFormBinding
import com.google.gson.Gson
import com.selteza.project.pmkisan.R
import com.selteza.project.pmkisan.utility.MyApplication
import app.common.CryptoHelper
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityUpdateMobileNoBinding
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import org.apache.commons.lang3.StringUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import status.StatusResponse

/**
 * Hilt-injected screen for changing the mobile number: the user picks one of two radio options,
 * then either an Aadhaar search or a mobile OTP flow runs, each call enqueued through apiInterface
 * with a callback object that receives this activity. initializeVariable is an override, so the
 * base class decides when it runs; everything that reads binding throws
 * UninitializedPropertyAccessException if used earlier.
 */
@AndroidEntryPoint
class UpdateMobileNoActivity : BaseActivity() {
    private lateinit var binding: ActivityUpdateMobileNoBinding
    private lateinit var binding_: RadioFormBinding
    /**
     * Set only in button4's click listener, to the selected button's tag or "" when none is
     * selected.
     */
    private lateinit var radioClickA: String
    private lateinit var verificationCode: String
    /**
     * Shared by both countdowns; each start cancels the one before, so at most one runs, and
     * onDestroy cancels whichever was last started.
     */
    private lateinit var timer: CountDownTimer
    private var context: Context? = null

    /**
     * Used here only to encrypt the OTP reference in submitMobileOTP.
     */
    private var encryptor: CryptoHelper? = CryptoHelper()

    @Inject
    lateinit var apiInterface: ApiInterface

    @Inject
    lateinit var ioDispatcher: CoroutineDispatcher

    @Inject
    lateinit var networkConnection: NetworkConnectionInterceptor

    @Inject
    lateinit var translator: multiLanguageSpeechAndText

    @Inject
    lateinit var progressDialog: ProgressDialog

    /**
     * Reads binding, so it must not be called before initializeVariable has inflated it.
     */
    override fun getHeader(): TextView? {
        return binding.headerLayout.pageHeader
    }

    override fun getSkip(): LinearLayout? {
        return binding.headerLayout.Skip
    }

    /**
     * This screen hands over no editable fields, text views or buttons through these three
     * references.
     */
    override fun getEditTextRef(): Array<EditText?> {
        return arrayOfNulls(0)
    }

    override fun getTextRef(): Array<TextView?> {
        return arrayOfNulls(0)
    }

    override fun getButtonRef(): Array<Button?> {
        return arrayOfNulls(0)
    }

    @SuppressLint("UseCompatLoadingForDrawables", "NonConstantResourceId")
    override fun initializeVariable() {
        binding = ActivityUpdateMobileNoBinding.inflate(
            layoutInflater
        )
        binding_ =  binding.RadioFormLay
        context = this@UpdateMobileNoActivity

        binding.linearLayout4.visibility = View.GONE

        binding.linearLayoutCompat.visibility = View.GONE

        binding.headerLayout.pageTitle.text = resources.getString(R.string.mobile_no_update)


        // A no-op lambda, passed as both callbacks so addRemovePreviousSaveData has nothing to run
        // afterwards.
        var null_={ Log.d("","") }
        addRemovePreviousSaveData(
            this@UpdateMobileNoActivity, "0", LoginResponse::class.java, null_, null_
        )

        // The click listener compares the selected button's tag with "0" and "1"; a tag matching
        // neither does nothing.
        val radioButtonSelection = RadioButtonSelection(
            this@UpdateMobileNoActivity, binding_, arrayOf("I Have Aadhaar","I Dont Have Aadhaar"),"Select Your Option"
        )
        radioButtonSelection.initializeRadioForm()

        binding.button4!!.visibility = View.VISIBLE

        binding.linearLayoutCompat.visibility = View.GONE

        binding.linearLayoutCompat.visibility = View.GONE

        binding.linearLayout3.visibility = View.GONE

        binding.button2.visibility = View.GONE

        binding.linearLayout1.visibility = View.GONE



        binding.button4!!.setOnClickListener {
            // With no selection radioClickA becomes "", which the blank check turns into the
            // select_any dialog.
            radioClickA = if (binding_.radioGroupList.selectedRadioButton != null) {
                binding_.radioGroupList.selectedRadioButton.tag.toString()
            } else {
                ""
            }
            if (StringUtils.isBlank(radioClickA)) {
                showDialog(
                    this@UpdateMobileNoActivity,
                    resources.getString(R.string.error),
                    resources.getString(R.string.select_any)
                )
            } else if (StringUtils.equals(radioClickA, "0")) { // I HAVE AADHAAR
                binding.linearLayoutCompat.visibility = View.GONE
                binding.linearLayout4.visibility = View.VISIBLE
                // A fresh defFax is made on every "0" click and sent with the search;
                // runShowBeneficiaryDetails later reads the same value through getDefFax.
                defFax = generateRandomCharacters()
                val searchAadharRequest =  SearchAadharRequest.Builder()
                    .aadhaar("")
                    .mno("")
                    .ack("")
                    .fax(getDefFax())
                    .build()
                aadhaarSearch(searchAadharRequest)
            } else if (StringUtils.equals(radioClickA, "1")) { // I DON'T HAVE AADHAAR
                // Option "1" shows the mobile-entry group and hides every Aadhaar and OTP section.
                binding.linearLayoutCompat.visibility = View.VISIBLE
                binding.linearLayout4.visibility = View.GONE
                binding.linearLayout3.visibility = View.GONE
                binding.button2.visibility = View.GONE
                binding.linearLayout1.visibility = View.GONE
            }
        }

        binding.button.setEndIcon(resources.getDrawable(R.drawable.ic_info_24))
        binding.button3.setEndIcon(resources.getDrawable(R.drawable.ic_info_24))
        binding.button5.setEndIcon(resources.getDrawable(R.drawable.ic_info_24))

        binding.editText4.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                val text = s.toString()
                // Enabled only for exactly ten digits: "9876543210" enables the button, while
                // "98765" or "987654321a" disable it.
                binding.button3.isEnabled =
                    !(StringUtils.isBlank(text) || !StringUtils.isNumeric(text) || !(text.length == 10))
            }
        })

        binding.button3.setOnClickListener {
           // The click path checks the digits again rather than relying on the watcher: blank
           // gives enter_mobile_number, and non-digits or a length other than 10 give
           // enter_valid_mobile_number.
           setMobileNumber(binding.editText4.clearNoneDigits())
            if (StringUtils.isBlank(getMobileNumber())) {
                showDialog(
                    context,
                    resources.getString(R.string.error),
                    resources.getString(R.string.enter_mobile_number)
                )
            } else if (!(StringUtils.isNumeric(getMobileNumber()))) {
                showDialog(
                    context,
                    resources.getString(R.string.error),
                    resources.getString(R.string.enter_valid_mobile_number)
                )
            } else if (StringUtils.length(getMobileNumber()) != 10) {
                showDialog(
                    context,
                    resources.getString(R.string.error),
                    resources.getString(R.string.enter_valid_mobile_number)
                )
            } else {
                val mobileRequest = MobileRequest(getMobileNumber())
                sendOTPRequest(mobileRequest)
            }
        }

        binding.button5.setOnClickListener {
          // Cleared first, so a failed check leaves no earlier Aadhaar number behind.
          setAadhaarNumber("")
            // Must be all digits and exactly 12 long: "" gives enter_current_aadhaar, "12345"
            // gives enter_valid_aadhaar.
            if (StringUtils.isBlank(binding.editText5.text) || !(StringUtils.isNumeric(
                    binding.editText5.text.toString()
                ))
            ) {
                showDialog(
                    context,
                    resources.getString(R.string.error),
                    resources.getString(R.string.enter_current_aadhaar)
                )
            } else if (StringUtils.length(binding.editText5.text.toString()) != 12) {
                showDialog(
                    context,
                    resources.getString(R.string.error),
                    resources.getString(R.string.enter_valid_aadhaar)
                )
            } else {
                // The same 12 digits are stored as both the Aadhaar and the sub-Aadhaar number
                // before verifyAadhar_ runs.
                binding.editText6.setText("")
                setAadhaarNumber(binding.editText5.text.toString())
                setSubAadhaarNumber(getAadhaarNumber())
                verifyAadhar_()
            }
        }

        // Enqueued on every run of initializeVariable, whatever option is later chosen, with the
        // six data fields empty.
        apiInterface.agriStackOnlyRequestCall(
            "",
            "",
            "",
            "",
            "",
            "",
            "farmerUpdate",
            "updateMobileNumber"
        ).enqueue(FarmerRedirectCallback(progressDialog,this@UpdateMobileNoActivity))


    }

    override fun onDestroy() {
        // The guard is needed because timer exists only after one of the countdowns has started.
        if (::timer.isInitialized) timer.cancel()
        super.onDestroy()
    }

    override fun onItemClickers(position: Int, value: String) {}

    override fun onClick_(v: View) {}

    private fun runShowBeneficiaryDetails(searchAadharResponse: SearchAadharResponse) {
        try {
            networkConnection
            apiInterface.farmerDetailsRequestCall(
                getAckLogin() ?: "",
                getUserId() ?: "",
                getAadhaarNumber() ?: "",
                getDefFax() ?: "",
                "",
                "",
                "farmerUpdate",
                "GetDetail"
            ) .enqueue(UpdateMobileNoActivity.BeneficiarySearchCallback(progressDialog, this@UpdateMobileNoActivity,getMobileNumber().toString()))
        } catch (e: NoNetworkException) {
            e.printStackTrace()
        }
    }

    private fun sendOTPRequest(mobileRequest: MobileRequest) {
        try {
            networkConnection
            apiInterface.mobileRequestCall(
                requestId,
                getUserId() ?: "",
                mobileRequest.mobileNumber ?: "",
                "",
                "",
                "",
                "farmerUpdate",
                "mobileOTP"
            ).enqueue(UpdateMobileNoActivity.AadhaarOtpSendCallback( progressDialog,this@UpdateMobileNoActivity ))
        } catch (e: NoNetworkException) {
            e.printStackTrace()
        }
    }

    private fun runStartMobileTimer() {
        if (::timer.isInitialized) timer.cancel()
        // A 60-second countdown ticking each second; onTick turns the remaining milliseconds into
        // whole seconds, e.g. 59500 becomes 59.5 and shows 59.
        timer = object : CountDownTimer(60 * 1000.toLong(), 1000) {
            override fun onTick(l: Long) {
                val f = l / 1000.toFloat()
                binding.otpText.text = StringBuilder()
                    .append(resources.getString(R.string.resend))
                    .append(" (").append(f.toInt()).append(" ")
                    .append(resources.getString(R.string.sec)).append(" ")

            }

            override fun onFinish() {
                // On expiry the OTP reference is cleared and the OTP section hidden, so the user
                // has to request a new code.
                setOtpReference("")
                binding.otpText.visibility = View.GONE
                binding.linearLayout1.visibility = View.GONE
                showDialog(
                    this@UpdateMobileNoActivity,
                    resources.getString(R.string.error),
                    resources.getString(R.string.otp_time)
                )
            }
        }.start()
    }

    private fun submitMobileOTP(mobileVerifyRequest: MobileVerifyRequest) {
        try {
            networkConnection
            apiInterface.mobileVerifyRequestCall(
                requestId,
                getUserId() ?: "",
                mobileVerifyRequest.fromDate ?: "",
                mobileVerifyRequest.toDate ?: "",
                encryptor!!.encryptionMessage(getOtpReference()),
                mobileVerifyRequest.otpValue ?: "",
                "farmerUpdate",
                "verifyMobileOTP"
            ).enqueue(UpdateMobileNoActivity.MobileOtpSendCallback(progressDialog,this@UpdateMobileNoActivity))
        } catch (e: NoNetworkException) {
            e.printStackTrace()
        }
    }

    private fun runStartAadhaarTimer() {
        if (::timer.isInitialized) timer.cancel()
        timer = object: CountDownTimer(
            (60 * 1000).toLong(),
            1000
        ) {
            override fun onTick(l: Long) {
                // Same conversion as the mobile timer: 30400 ms left shows 30.
                val f = l / 1000.toFloat()
                binding.Aadha.text = StringBuilder()
                    .append(resources.getString(R.string.resend)).append(" (").append(f.toInt())
                    .append(" ").append(resources.getString(R.string.sec)).append(" ")
            }

            override fun onFinish() {
                binding.linearLayout1.visibility = View.GONE
                binding.linearLayout3.visibility = View.GONE
                // Expiry here clears the stored mobile number and hides both OTP sections; the
                // Aadhaar number is left as it was.
                setMobileNumber("")
                showDialog(
                    this@UpdateMobileNoActivity,
                    resources.getString(R.string.error),
                    resources.getString(R.string.otp_time)
                )
            }
        }.start()
    }
}
