package com.selteza.project.pmkisan.activity

import request.BeneficiaryRequest
import request.OtpRequest
import crash.CrashHandler
import xml.XmlResponse
import search.AadharRequest
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.Html
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.widget.RadioGroup
import androidx.appcompat.widget.Toolbar
import app.aadhar.SearchAadharResponse
import app.binding.RadioFormBinding
import app.common.AppConstants
import app.common.BaseActivity
import app.common.CryptoHelper
import app.common.DateFormatter
import app.network.RetrofitClients
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.selteza.project.pmkisan.R
import com.selteza.project.pmkisan.model.TokenEncryptedRequest
import com.selteza.project.pmkisan.remote.RequestInterface
import com.selteza.project.pmkisan.utility.MyApplication

class UpdateMobileNoActivity : BaseActivity() {

    // ----------------------- Variables -----------------------

    private var mobileOtpTimer: CountDownTimer? = null
    private var aadhaarOtpTimer: CountDownTimer? = null
    private var idType: String = "Aadhar"


    private lateinit var binding: RadioFormBinding
    private lateinit var apiService: RequestInterface
    private lateinit var encryptor: CryptoHelper
    private lateinit var context: Context
    private lateinit var progressDialog: ProgressDialog
    private lateinit var toolbar: Toolbar

    private var otpReference: String? = null
    private var aadhaarNumber: String? = null
    private var mobileNumber: String? = null


    // ----------------------- Lifecycle -----------------------

    override fun onCreate(savedInstanceState: Bundle?) {
        beforeCreate()
        super.onCreate(savedInstanceState)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )



        Thread.setDefaultUncaughtExceptionHandler(CrashHandler(this))

        setContentView(R.layout.activity_update_mobileno)
        binding = RadioFormBinding.inflate(layoutInflater)
        setContentView(binding.root)

        toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        val actionBar = supportActionBar
        actionBar!!.setDisplayHomeAsUpEnabled(true)

        init()
        setupViews()
        setupListeners()
        observeAppData()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        finish()
        return true
    }

    override fun onResume() {
        super.onResume()
        checkOnResume()
    }

    // ----------------------- Init -----------------------

    private fun init() {
        encryptor = CryptoHelper(this)
        context = this
        progressDialog = ProgressDialog(this)
        progressDialog.setMessage(getString(R.string.pls_wait))
        apiService = RetrofitClients.getBeneficiaryMobileUpdationServiceRetrofit()
            .create(RequestInterface::class.java)
    }

    private fun setupViews() {
        binding.linearLayout4.setVisibility(View.GONE)
        binding.editText3.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.length != 10 && s.length < 10) {
                    binding.linearLayout3.setVisibility(View.GONE)
                    binding.button1.setVisibility(View.GONE)
                    binding.editText4.setText("")
                    binding.button2.setVisibility(View.GONE)
                    binding.linearLayout1.setVisibility(View.GONE)
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })
        binding.editText2.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (idType.equals("Aadhar", ignoreCase = true)) {
                    if (s.length != 12 && s.length < 12) {
                        binding.linearLayout4.setVisibility(View.GONE)
                        binding.button4.setVisibility(View.VISIBLE)
                        binding.editText4.setText("")
                        binding.editText3.setText("")
                        binding.editText1.setText("")
                        binding.linearLayoutCompat.setVisibility(View.GONE)
                        binding.linearLayout3.setVisibility(View.GONE)
                        binding.button2.setVisibility(View.GONE)
                        binding.linearLayout1.setVisibility(View.GONE)
                    }
                } else if (idType.equals("RegNo", ignoreCase = true)) {
                    if (s.length != 11 && s.length < 11) {
                        binding.linearLayout4.setVisibility(View.GONE)
                        binding.button4.setVisibility(View.VISIBLE)
                        binding.editText4.setText("")
                        binding.editText3.setText("")
                        binding.editText1.setText("")
                        binding.linearLayoutCompat.setVisibility(View.GONE)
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
        binding.radioGroup.setOnCheckedChangeListener { group: RadioGroup?, checkedId: Int ->
            onIdTypeChanged(
                group,
                checkedId
            )
        }
        binding.button4.setOnClickListener { v: View -> onSearchMobileClick(v) }
        binding.button3.setOnClickListener { v: View -> onRequestMobileOtpClick(v) }
        binding.updateButton.setOnClickListener { v: View -> onUpdateMobileClick(v) }
        binding.button2.setOnClickListener { v: View -> onRequestAadhaarOtpClick(v) }
        binding.button1.setOnClickListener { v: View -> onSubmitOtpClick(v) }
    }

    private fun observeAppData() {
        (applicationContext as MyApplication).getMessageData()
            .observe(
                this
            ) { data: String -> this.onUserDataChanged(data) }
    }

    // ----------------------- Core Logic -----------------------

    private fun searchBeneficiaryMobile(value: String) {
        prepareForRequest()
        try {
            val pd = ProgressDialog(this)
            pd.setMessage("Loading...")
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER)
            pd.show()
            val request =
                AadharRequest(
                    AppConstants.appId,
                    encryptor.sessionId(),
                    idType,
                    value
                )

            val json = Gson().toJson(request)
            val encrypted = encryptor.encrypt(
                json,
                encryptor.keyBytes(CryptoHelper.KEY),
                encryptor.keyBytes(CryptoHelper.IV)
            )
            val finalRequest =
                TokenEncryptedRequest(encrypted + "@" + encryptor.sessionId())

            apiService.getSearchBeneficiaryMobile(finalRequest)
                .enqueue(MobileUpdateCallback(pd, this, value))

        } catch (e: Exception) {
            e.message!!
            binding.linearLayoutCompat.setVisibility(View.GONE)
            binding.linearLayout4.setVisibility(View.GONE)
            binding.linearLayout3.setVisibility(View.GONE)
            binding.button2.setVisibility(View.GONE)
            binding.linearLayout1.setVisibility(View.GONE)
            showAlertDialog(
                this,
                resources.getString(R.string.error),
                resources.getString(R.string.strApiFailed)
            )
        }
    }

    private fun requestAadhaarOtp(value: String) {
        prepareForRequest()
        try {
            val pd = ProgressDialog(this)
            pd.setMessage("Loading...")
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER)
            pd.show()
            val request =
                BeneficiaryRequest(
                    AppConstants.appId,
                    encryptor.sessionId(),
                    idType,
                    value
                )

            val json = Gson().toJson(request)
            StringBuilder().append(json)
            val encrypted = encryptor.encrypt(
                json,
                encryptor.keyBytes(CryptoHelper.KEY),
                encryptor.keyBytes(CryptoHelper.IV)
            )
            val finalRequest =
                TokenEncryptedRequest(encrypted + "@" + encryptor.sessionId())

            apiService.getBeneficiaryAadharOTP(finalRequest)
                .enqueue(OtpSendCallback(pd, this))

        } catch (e: Exception) {
            binding.linearLayout1.setVisibility(View.GONE)
            otpReference = ""
            showAlertDialog(
                this,
                resources.getString(R.string.error),
                resources.getString(R.string.strApiFailed)
            )
        }
    }

    private fun requestMobileOtp(value: String) {
        prepareForRequest()
        try {
            val pd = ProgressDialog(this)
            pd.setMessage("Loading...")
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER)
            pd.show()
            val request = OtpRequest(AppConstants.appId, encryptor.sessionId(), value)

            val json = Gson().toJson(request)
            StringBuilder().append(json)
            val encrypted = encryptor.encrypt(
                json,
                encryptor.keyBytes(CryptoHelper.KEY),
                encryptor.keyBytes(CryptoHelper.IV)
            )
            val finalRequest =
                TokenEncryptedRequest(encrypted + "@" + encryptor.sessionId())

            apiService.getBeneficiaryMobileOTP(finalRequest)
                .enqueue(OtpVerifyCallback(pd, this))

        } catch (e: Exception) {
            binding.linearLayout3.setVisibility(View.GONE)
            binding.button1.setVisibility(View.GONE)
            showAlertDialog(
                this,
                resources.getString(R.string.error),
                resources.getString(R.string.strApiFailed)
            )
        }
    }

    private fun updateBeneficiaryMobile(value: String, value1: String) {
        prepareForRequest()
        try {
            val pd = ProgressDialog(this)
            pd.setMessage("Loading...")
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER)
            pd.show()
            val request = BeneficiaryRequest(
                AppConstants.appId,
                value1,
                encryptor.sessionId(),
                idType,
                value,
                binding.editText3.text.toString(),
                otpReference
            )

            val json = Gson().toJson(request)
            StringBuilder().append(json)
            val encrypted = encryptor.encrypt(
                json,
                encryptor.keyBytes(CryptoHelper.KEY),
                encryptor.keyBytes(CryptoHelper.IV)
            )
            val finalRequest =
                TokenEncryptedRequest(encrypted + "@" + encryptor.sessionId())
            val json1 = Gson().toJson(finalRequest)
            StringBuilder().append(json1)
            apiService.getBeneficiaryMobileUpdate(finalRequest).enqueue(
                FarmerRedirectCallback(
                    pd,
                    this
                )
            )
        } catch (e: Exception) {
            showAlertDialog(
                this,
                resources.getString(R.string.error),
                resources.getString(R.string.strApiFailed)
            )
        }
    }

    private fun validateMobileOtp(value: String, value1: String) {
        prepareForRequest()
        try {
            val pd = ProgressDialog(this)
            pd.setMessage("Loading...")
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER)
            pd.show()
            val request =
                OtpRequest(AppConstants.appId, value1, encryptor.sessionId(), value)

            val json = Gson().toJson(request)
            val encrypted = encryptor.encrypt(
                json,
                encryptor.keyBytes(CryptoHelper.KEY),
                encryptor.keyBytes(CryptoHelper.IV)
            )
            val finalRequest =
                TokenEncryptedRequest(encrypted + "@" + encryptor.sessionId())

            apiService.getBeneficiaryMobileOTPValidate(finalRequest)
                .enqueue(MobileOtpValidateCallback(pd, this))

        } catch (e: Exception) {
            binding.button2.setVisibility(View.GONE)
            binding.linearLayout4.setVisibility(View.VISIBLE)
            binding.linearLayout1.setVisibility(View.GONE)
            showAlertDialog(
                this,
                resources.getString(R.string.error),
                resources.getString(R.string.strApiFailed)
            )
        }
    }

    // ----------------------- XML Response -----------------------

    private fun parseXmlResponse(xmlData: String) {
        prepareForRequest()
        val response = XmlResponse.fromXML(xmlData)
        response.isSuccess()
    }

    // ----------------------- Beneficiary Details -----------------------

    private fun showBeneficiaryDetails(resp: SearchAadharResponse) {
        try {
            binding.textView3.text = Html.fromHtml(
                "<b>" + resources.getString(R.string.strFarmerName) + "</b>" + resp.farmerNameValue
            )
            binding.textView8.text = Html.fromHtml(
                "<b>" + resources.getString(R.string.registrationNumber) + " : </b>" + resp.regNoValue
            )

            val dobRaw = resp.dobValue
            if (dobRaw != null && !dobRaw.equals("")) {
                val arr = dobRaw.split("-")
                if (arr[0].length == 4) {
                    binding.textView4.text = Html.fromHtml(
                        "<b>" + resources.getString(R.string.dob) + " : </b>" +
                                DateFormatter.convert(
                                    dobRaw,
                                    DateFormatter.YMD_PATTERN,
                                    DateFormatter.OUTPUT_PATTERN
                                )
                    )
                } else {
                    binding.textView4.text = Html.fromHtml(
                        "<b>" + resources.getString(R.string.dob) + " : </b>" +
                                DateFormatter.convert(
                                    dobRaw,
                                    DateFormatter.DMY_PATTERN,
                                    DateFormatter.OUTPUT_PATTERN
                                )
                    )
                }
            }

            binding.textView9.text = Html.fromHtml(
                "<b>" + resources.getString(R.string.mobileno) + " : </b>" + resp.mobileNoValue
            )

            val gender =
                if (resp.genderValue.equals("M", ignoreCase = true)) "Male" else "Female"
            binding.textView5.text = Html.fromHtml(
                "<b>" + resources.getString(R.string.strgender) + " : </b>" + gender
            )

            binding.textView1.text = Html.fromHtml(
                "<b>" + resources.getString(R.string.aadhar_number) + " : </b>" + resp.aadharNo
            )

        } catch (e: Exception) {
            e.message
        }
    }

    // ----------------------- Timers -----------------------

    private fun startMobileResendTimer() {
        binding.button3.setEnabled(false)
        binding.button3.setBackground(resources.getDrawable(R.drawable.bg_disabled))

        mobileOtpTimer = object : CountDownTimer(45000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                binding.button3.setText("Resend OTP in : " + millisUntilFinished / 1000 + " Sec")
            }

            override fun onFinish() {
                resetMobileResendButton()
            }
        }.start()
    }

    private fun startAadhaarResendTimer() {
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

    private fun resetMobileResendButton() {
        if (mobileOtpTimer != null) {
            mobileOtpTimer!!.cancel()
        }
        binding.button3.setEnabled(true)
        binding.button3.text = resources.getString(R.string.rightarrow)
        binding.button3.setBackground(resources.getDrawable(R.drawable.bg_buttons))
    }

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
        return idType
    }

    fun setAadhaarNumber(aadhaarNumber: String?) {
        this.aadhaarNumber = aadhaarNumber
    }


    fun setOtpReference(otpReference: String?) {
        this.otpReference = otpReference
    }

    fun setMobileNumber(mobileNumber: String?) {
        this.mobileNumber = mobileNumber
    }

    // ----------------------- Event Handlers -----------------------

    private fun onUserDataChanged(data: String?) {
        if (!TextUtils.isEmpty(data)) {
            handleAppMessage(data!!, this)
        }
    }

    private fun onIdTypeChanged(group: RadioGroup?, checkedId: Int) {
        if (binding.radioButton1.isChecked) {
            binding.textView10.setText(R.string.aadhar_number)
            binding.editText2.setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(12)))
            binding.editText2.inputType = InputType.TYPE_CLASS_NUMBER
            binding.editText2.setText("")
            idType = "Aadhar"
            binding.button4.setVisibility(View.VISIBLE)
            binding.linearLayout4.setVisibility(View.GONE)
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
            binding.button4.setVisibility(View.VISIBLE)
            binding.linearLayout4.setVisibility(View.GONE)
            binding.linearLayout3.setVisibility(View.GONE)
            binding.button2.setVisibility(View.GONE)
            binding.linearLayout1.setVisibility(View.GONE)
            resetMobileResendButton()
            resetAadhaarResendButton()
        }
    }

    private fun onSearchMobileClick(v: View) {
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
        if (binding.radioButton1.isChecked) {
            if (binding.editText2.text.toString().trim { it <= ' ' }.length != 12) {
                showAlertDialog(
                    context,
                    resources.getString(R.string.error),
                    getString(R.string.strAadhaar)
                )
                return
            } else if (!TextUtils.isDigitsOnly(binding.editText2.text.toString().trim { it <= ' ' })) {
                showAlertDialog(
                    context,
                    resources.getString(R.string.error),
                    getString(R.string.strAadhaar)
                )
                return
            }
        }
        if (binding.radioButton2.isChecked) {
            if (binding.editText2.text.toString().trim { it <= ' ' }.length != 11) {
                showAlertDialog(
                    context,
                    resources.getString(R.string.error),
                    getString(R.string.strregno)
                )
                return
            } else if (!TextUtils.isDigitsOnly(binding.editText2.text.toString().trim { it <= ' ' })) {
                showAlertDialog(
                    context,
                    resources.getString(R.string.error),
                    getString(R.string.strregno)
                )
                return
            }
        }
        searchBeneficiaryMobile(binding.editText2.text.toString().trim { it <= ' ' })
        hideSoftKeyboard(binding.coordinatorLayout)
    }

    private fun validateAndRequestAadhaarOtp() {
        if (binding.radioButton1.isChecked) {
            if (binding.editText2.text.toString().trim { it <= ' ' }.length != 12) {
                showAlertDialog(
                    context,
                    resources.getString(R.string.error),
                    getString(R.string.strAadhaar)
                )
                return
            } else if (!TextUtils.isDigitsOnly(binding.editText2.text.toString().trim { it <= ' ' })) {
                showAlertDialog(
                    context,
                    resources.getString(R.string.error),
                    getString(R.string.strAadhaar)
                )
                return
            }
        }
        if (binding.radioButton2.isChecked) {
            if (binding.editText2.text.toString().trim { it <= ' ' }.length != 11) {
                showAlertDialog(
                    context,
                    resources.getString(R.string.error),
                    getString(R.string.strregno)
                )
                return
            } else if (!TextUtils.isDigitsOnly(binding.editText2.text.toString().trim { it <= ' ' })) {
                showAlertDialog(context, resources.getString(R.string.error), getString(R.string.strregno))
                return
            }
        }
        requestAadhaarOtp(binding.editText2.text.toString().trim { it <= ' ' })
        hideSoftKeyboard(binding.coordinatorLayout)
    }

    private fun validateAndRequestMobileOtp() {
        if ((binding.editText3.text.length == 0)) {
            showAlertDialog(
                context,
                resources.getString(R.string.error),
                getString(R.string.strMobileNo)
            )
            return
        } else if (!(binding.editText3.text.length == 10)) {
            showAlertDialog(
                context,
                resources.getString(R.string.error),
                getString(R.string.strMobileNo)
            )
            return
        }
        requestMobileOtp(binding.editText3.text.toString())
    }

    private fun validateAndSubmitOtp() {
        if (binding.editText4.text.toString().trim { it <= ' ' }.length != 6) {
            showAlertDialog(
                context,
                resources.getString(R.string.error),
                getString(R.string.strotp)
            )
            return
        } else if (!TextUtils.isDigitsOnly(binding.editText4.text.toString().trim { it <= ' ' })) {
            showAlertDialog(
                context,
                resources.getString(R.string.error),
                getString(R.string.strotp)
            )
            return
        }
        validateMobileOtp(
            binding.editText3.text.toString().trim { it <= ' ' },
            binding.editText4.text.toString().trim { it <= ' ' })
        hideSoftKeyboard(binding.coordinatorLayout)
    }

    private fun validateAndUpdateMobile() {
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
                showAlertDialog(
                    context,
                    resources.getString(R.string.error),
                    getString(R.string.strotp)
                )
                return
            }
        }
        showAlertDialog(context, resources.getString(R.string.error), getString(R.string.strotp))
    }

    // ----------------------- Activity Result -----------------------

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data != null && requestCode == 123 && resultCode == RESULT_OK) {
            val xmlData = data.getStringExtra("response")
            parseXmlResponse(xmlData!!)
        }
    }

    companion object
}
