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

@AndroidEntryPoint
class UpdateMobileNoActivity : BaseActivity() {
    private lateinit var binding: ActivityUpdateMobileNoBinding
    private lateinit var binding_: RadioFormBinding
    private lateinit var radioClickA: String
    private lateinit var verificationCode: String
    private lateinit var timer: CountDownTimer
    private var context: Context? = null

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

    override fun getHeader(): TextView? {
        return binding.headerLayout.pageHeader
    }

    override fun getSkip(): LinearLayout? {
        return binding.headerLayout.Skip
    }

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


        var null_={ Log.d("","") }
        addRemovePreviousSaveData(
            this@UpdateMobileNoActivity, "0", LoginResponse::class.java, null_, null_
        )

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
                defFax = generateRandomCharacters()
                val searchAadharRequest =  SearchAadharRequest.Builder()
                    .aadhaar("")
                    .mno("")
                    .ack("")
                    .fax(getDefFax())
                    .build()
                aadhaarSearch(searchAadharRequest)
            } else if (StringUtils.equals(radioClickA, "1")) { // I DON'T HAVE AADHAAR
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
                binding.button3.isEnabled =
                    !(StringUtils.isBlank(text) || !StringUtils.isNumeric(text) || !(text.length == 10))
            }
        })

        binding.button2.setOnClickListener {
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
          setAadhaarNumber("")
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
                binding.editText6.setText("")
                setAadhaarNumber(binding.editText5.text.toString())
                setSubAadhaarNumber(getAadhaarNumber())
                verifyAadhar_()
            }
        }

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
            ) .enqueue(UpdateMobileNoActivity.MobileUpdateCallback(progressDialog, this@UpdateMobileNoActivity,getMobileNumber().toString()))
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
            ).enqueue(UpdateMobileNoActivity.OtpSendCallback( progressDialog,this@UpdateMobileNoActivity ))
        } catch (e: NoNetworkException) {
            e.printStackTrace()
        }
    }

    private fun runStartMobileTimer() {
        timer = object : CountDownTimer(60 * 1000.toLong(), 1000) {
            override fun onTick(l: Long) {
                val f = l / 1000.toFloat()
                binding.otpText.text = StringBuilder()
                    .append(resources.getString(R.string.resend))
                    .append(" (").append(f.toInt()).append(" ")
                    .append(resources.getString(R.string.sec)).append(" ")

            }

            override fun onFinish() {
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
            ).enqueue(UpdateMobileNoActivity.OtpVerifyCallback(progressDialog,this@UpdateMobileNoActivity))
        } catch (e: NoNetworkException) {
            e.printStackTrace()
        }
    }

    private fun runStartAadhaarTimer() {
        timer = object: CountDownTimer(
            (60 * 1000).toLong(),
            1000
        ) {
            override fun onTick(l: Long) {
                val f = l / 1000.toFloat()
                binding.Aadha.text = StringBuilder()
                    .append(resources.getString(R.string.resend)).append(" (").append(f.toInt())
                    .append(" ").append(resources.getString(R.string.sec)).append(" ")
            }

            override fun onFinish() {
                binding.linearLayout1.visibility = View.GONE
                binding.linearLayout3.visibility = View.GONE
                setMobileNumber("")
                showDialog(
                    this@UpdateMobileNoActivity,
                    resources.getString(R.string.error),
                    resources.getString(R.string.otp_time)
                )
            }
        }.start()
    }

    private class FarmerRedirectCallback(
        private val dialog: ProgressDialog,
        private val activity: UpdateMobileNoActivity
    ) : Callback<ApiResponse> {
        override fun onResponse(call: Call<ApiResponse>, response: Response<ApiResponse>) {
            try {
                dialog.dismiss()
                val responseDataEncrypt = response.body()!!.data.data
                Log.e("RESPONSE_>>", response.body().toString())
                Log.e("RESPONSE_>>", responseDataEncrypt)
                val responseData = activity.encryptor!!.decrypt(responseDataEncrypt, activity.encryptor!!.getKeyBytes(CryptoHelper.KEY),activity.encryptor!!.getKeyBytes(CryptoHelper.IV))
                Log.d("RESPONSE_", responseData)
                val gson = Gson()
                val redirectRequest = gson.fromJson(activity.encryptor!!.decrypt(responseDataEncrypt,activity.encryptor!!.getKeyBytes(CryptoHelper.KEY),activity.encryptor!!.getKeyBytes(CryptoHelper.IV)),StatusResponse::class.java)
                if (redirectRequest.status.equals("True", true)) {
                    Log.d("MESSAGE_UPDATE", redirectRequest.status)
                    activity.showSuccessDialog(activity, activity.resources.getString(R.string.error), redirectRequest.message, Intent(activity, FarmersCornerPMK::class.java))
                } else if (redirectRequest.status.equals("Expired", true)) {
                    activity.showExpiredDialog(activity.context, activity.getString(R.string.error), redirectRequest.message.toString())
                } else {
                    Log.d("MESSAGE_UPDATE", redirectRequest.message)
                    activity.showErrorDialog(activity.context, activity.resources.getString(R.string.error), redirectRequest.message)
                }
            } catch (e: Exception) {
                Log.d("RESPONSE_", e.message.toString())
                dialog.dismiss()
                activity.showErrorDialog(activity, activity.resources.getString(R.string.error), activity.resources.getString(R.string.something_went_wrong))
            }
        }

        override fun onFailure(call: Call<ApiResponse>, t: Throwable) {
            call.cancel()
            dialog.dismiss()
            (activity.applicationContext as MyApplication).logError(t.message)
            activity.showErrorDialog(activity, activity.resources.getString(R.string.error), activity.resources.getString(R.string.something_went_wrong))
        }
    }

    private class OtpSendCallback(private val dialog: ProgressDialog, private val activity: UpdateMobileNoActivity) :
        Callback<ApiResponse> {
        override fun onResponse(call: Call<ApiResponse>, response: Response<ApiResponse>) {
            try {
                dialog.dismiss()
                val responseDataEncrypt = response.body()!!.data.data
                Log.d("RESPONSE_", response.body().toString())
                Log.d("RESPONSE_", responseDataEncrypt)
                val responseData = activity.encryptor!!.decrypt(responseDataEncrypt,activity.encryptor!!.getKeyBytes(CryptoHelper.KEY),activity.encryptor!!.getKeyBytes(CryptoHelper.IV))
                Log.d("RESPONSE_", responseData)
                val gson = Gson()
                val mobileRequest = gson.fromJson(activity.encryptor!!.decrypt(responseDataEncrypt,activity.encryptor!!.getKeyBytes(CryptoHelper.KEY),activity.encryptor!!.getKeyBytes(CryptoHelper.IV)),StatusResponse::class.java)
                if (mobileRequest.status.equals("True", true)) {
                    Log.d("MESSAGE_UPDATE", mobileRequest.status)
                    activity.setOtpReference(mobileRequest.reference)
                    activity.binding.linearLayout1.visibility = View.VISIBLE
                    activity.runStartMobileTimer()
                } else if (mobileRequest.status.equals("Expired", true)) {
                    activity.setOtpReference("")
                    activity.showExpiredDialog(activity.context, activity.getString(R.string.error), mobileRequest.message.toString())
                } else {
                    activity.setOtpReference("")
                    Log.d("MESSAGE_UPDATE", mobileRequest.message)
                    activity.setMobileNumber("")
                    activity.showErrorDialog(activity.context, activity.resources.getString(R.string.error), mobileRequest.message)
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
            (activity.applicationContext as MyApplication).logError(t.message)
            activity.setOtpReference("")
            activity.binding.linearLayout1.visibility = View.GONE
            activity.showErrorDialog(activity, activity.resources.getString(R.string.error), activity.resources.getString(R.string.something_went_wrong))
        }
    }

    private class OtpVerifyCallback(
        private val dialog: ProgressDialog,
        private val activity: UpdateMobileNoActivity
    ) : Callback<ApiResponse> {
        override fun onResponse(call: Call<ApiResponse>, response: Response<ApiResponse>) {
            try {
                dialog.dismiss()
                val responseDataEncrypt = response.body()!!.data.data
                Log.d("RESPONSE_", response.body().toString())
                Log.d("RESPONSE_", responseDataEncrypt)
                val responseData = activity.encryptor!!.decrypt(responseDataEncrypt,activity.encryptor!!.getKeyBytes(CryptoHelper.KEY),activity.encryptor!!.getKeyBytes(CryptoHelper.IV))
                Log.d("RESPONSE_", responseData)
                val gson = Gson()
                val otpResponse = gson.fromJson(activity.encryptor!!.decrypt(responseDataEncrypt,activity.encryptor!!.getKeyBytes(CryptoHelper.KEY),activity.encryptor!!.getKeyBytes(CryptoHelper.IV)),StatusResponse::class.java)
                if (otpResponse.status.equals("True", true)) {
                    Log.d("MESSAGE_UPDATE", otpResponse.status)
                    activity.binding.linearLayout3.visibility = View.VISIBLE
                    activity.binding.button5.visibility = View.VISIBLE
                    activity.runStartAadhaarTimer()
                } else if (otpResponse.status.equals("Expired", true)) {
                    activity.showExpiredDialog(activity.context, activity.getString(R.string.error), otpResponse.message.toString())
                } else {
                    Log.d("MESSAGE_UPDATE", otpResponse.message)
                    activity.setMobileNumber("")
                    activity.showErrorDialog(activity.context, activity.resources.getString(R.string.error), otpResponse.message)
                    activity.binding.linearLayout3.visibility = View.GONE
                    activity.binding.button5.visibility = View.GONE
                }
            } catch (e: Exception) {
                Log.d("RESPONSE_", e.message.toString())
                dialog.dismiss()
                activity.binding.linearLayout3.visibility = View.GONE
                activity.binding.button5.visibility = View.GONE
                activity.showErrorDialog(activity, activity.resources.getString(R.string.error), activity.resources.getString(R.string.something_went_wrong))
            }
        }

        override fun onFailure(call: Call<ApiResponse>, t: Throwable) {
            call.cancel()
            dialog.dismiss()
            activity.binding.linearLayout3.visibility = View.GONE
            activity.binding.button5.visibility = View.GONE
            (activity.applicationContext as MyApplication).logError(t.message)
            activity.showErrorDialog(activity, activity.resources.getString(R.string.error), activity.resources.getString(R.string.something_went_wrong))
        }
    }

    private class MobileUpdateCallback(
        private val dialog: ProgressDialog,
        private val activity: UpdateMobileNoActivity
        ,val mobileNo:String
    ) : Callback<AadharCheckResponse> {
        override fun onResponse(call: Call<AadharCheckResponse>, response: Response<AadharCheckResponse>) {
            try {
                dialog.dismiss()
                Log.e("RESPONSE_>>", response.body().toString())
                val responseDataEncrypt = response.body()!!.data.data
                Log.e("RESPONSE_>>", responseDataEncrypt)
                val aadhaarResponseDataFinal = activity.encryptor!!.decrypt(responseDataEncrypt,activity.encryptor!!.getKeyBytes(CryptoHelper.KEY),activity.encryptor!!.getKeyBytes(CryptoHelper.IV))
                Log.e("RESPONSE_>>", aadhaarResponseDataFinal)
                val gson = Gson()
                val searchAadharResponse = gson.fromJson(activity.encryptor!!.decrypt(responseDataEncrypt,activity.encryptor!!.getKeyBytes(CryptoHelper.KEY),activity.encryptor!!.getKeyBytes(CryptoHelper.IV)),SearchAadharResponse::class.java)
                if (searchAadharResponse.responseValue.equals("True", true)) {
                    Log.d("RESPONSE_", searchAadharResponse.responseValue)
                    activity.setAadhaarNumber(searchAadharResponse.regNoValue)
                    activity.setMobileNumber(mobileNo)
                    activity.binding.linearLayoutCompat.visibility = View.VISIBLE
                    activity.binding.button4!!.visibility = View.GONE
                    activity.binding.linearLayout4.visibility = View.VISIBLE
                    activity.binding.linearLayout3.visibility = View.GONE
                    activity.binding.button2.visibility = View.GONE
                    activity.binding.linearLayout1.visibility = View.GONE
                    activity.runShowBeneficiaryDetails(searchAadharResponse!!)
                } else if (searchAadharResponse.responseValue.equals("Expired", true)) {
                    activity.showExpiredDialog(activity.context, activity.getString(R.string.error), searchAadharResponse.responseValue.toString())
                } else {
                    Log.d("RESPONSE_", searchAadharResponse.messageValue)
                    activity.showErrorDialog(activity.context, activity.resources.getString(R.string.error), searchAadharResponse.messageValue.toString())
                    activity.binding.linearLayout4.visibility = View.GONE
                    activity.binding.button4!!.visibility = View.VISIBLE
                    activity.binding.linearLayoutCompat.visibility = View.GONE
                    activity.binding.linearLayout4.visibility = View.GONE
                    activity.binding.linearLayout3.visibility = View.GONE
                    activity.binding.button2.visibility = View.GONE
                    activity.binding.linearLayout1.visibility = View.GONE
                }
            } catch (e: Exception) {
                dialog.dismiss()
                activity.binding.linearLayout4.visibility = View.GONE
                activity.binding.linearLayoutCompat.visibility = View.GONE
                activity.binding.linearLayout3.visibility = View.GONE
                activity.binding.button2.visibility = View.GONE
                activity.binding.linearLayout1.visibility = View.GONE
                activity.serverErrorDialog(activity, activity.resources.getString(R.string.error), activity.resources.getString(R.string.something_went_wrong))
            }
        }

        override fun onFailure(call: Call<AadharCheckResponse>, t: Throwable) {
            call.cancel()
            dialog.dismiss()
            activity.binding.linearLayout4.visibility = View.GONE
            activity.binding.linearLayoutCompat.visibility = View.GONE
            activity.binding.linearLayout3.visibility = View.GONE
            activity.binding.button2.visibility = View.GONE
            activity.binding.linearLayout1.visibility = View.GONE
            (activity.applicationContext as MyApplication).logError(t.message)
            activity.showErrorDialog(activity, activity.resources.getString(R.string.error), activity.resources.getString(R.string.something_went_wrong))
        }
    }
}
