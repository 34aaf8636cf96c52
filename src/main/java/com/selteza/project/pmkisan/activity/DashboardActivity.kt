/*
 * Shows the signed-in user's profile on a dashboard and runs a verification chain: eKYC dialog,
 * then MPIN dialog, then a server MPIN check, then a consent dialog, then an external face-capture
 * app, then server face authentication, and finally a refresh of the profile. All three network
 * calls build their request the same way. The request is serialised to JSON, encrypted with
 * CryptoHelper using a hex-decoded key and IV, joined with "@" and the device id, and wrapped in a
 * TokenEncryptedRequest. Each reply's output is decrypted and parsed, then branches on a status of
 * True, Expired or False. mLoginUserData is the shared state: onCreate loads it, fetchUserDetails
 * replaces it, and bindUserData, showEkycDialog and the detailText6 click handler read it.
 * onCreate must set binding, cryptoHelper, context and the three APIs before any of these methods
 * run.
 */
package com.selteza.project.pmkisan.activity

import errors.CrashHandler
import rdservice.FaceRequestFactory
import rdservice.IntentChecker
import rdservice.XmlResponse
import tooltip.Tooltip.TooltipBuilder
import mpin.MpinRequest
import status.StatusResponse
import app.binding.CardLayoutBinding
import app.common.AppConstants
import app.common.BaseActivity
import app.common.CryptoHelper
import app.common.DateFormatter
import app.network.RetrofitClients
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.Gravity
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
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.selteza.project.pmkisan.R
import com.selteza.project.pmkisan.model.TokenEncryptedRequest
import com.selteza.project.pmkisan.model.UserDetailsRequest
import com.selteza.project.pmkisan.model.face_authentication.request.FaceAuthRequest
import com.selteza.project.pmkisan.remote.RequestInterface
import com.selteza.project.pmkisan.utility.MyApplication
import login.LoginUserData
import response.ApiResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Dashboard screen; every dialog and network callback it creates refers back to this activity's
 * fields.
 */
class DashboardActivity: BaseActivity() {

    //Extras

    //Layouts
    private lateinit var toolbar: Toolbar
    /**
     * Inflated in onCreate and used as the content view; every on-screen field is reached through
     * it, and its root is also passed to hideSoftKeyboard before each network call.
     */
    private lateinit var binding: CardLayoutBinding

    //Classes
    private lateinit var mLoginUserData: LoginUserData
    /**
     * Each of the three APIs is the same RequestInterface created from a different Retrofit
     * client, so they share method declarations but reach different services.
     */
    private lateinit var faceApi: RequestInterface
    private lateinit var userApi: RequestInterface
    private lateinit var mpinApi: RequestInterface
    /**
     * Supplies the device id, hex-to-bytes decoding and the encrypt/decrypt pair used for every
     * request and reply.
     */
    private lateinit var cryptoHelper: CryptoHelper
    /**
     * Set to this in onCreate; the anonymous Retrofit callbacks and click lambdas use it as the
     * dialog context.
     */
    private lateinit var context: Context


    /**
     * Reached only when no installed app handles the face-capture intent; the alert's OK button
     * opens the capture app's store page.
     */
    private fun showRdServiceNotFound() {
        showAlertMessage(getString(R.string.install_message))
    }

    /**
     * Receives the XML text returned by the capture app through onActivityResult. On success, the
     * parsed XmlResponse object, re-serialised to JSON, becomes the pidData sent to
     * faceAuthenticate. On failure, the capture app's error info is shown instead and no network
     * call is made.
     */
    private fun handleCaptureResponse(data: String) {
        val xmlResponse = XmlResponse.fromXML(data)
        if (xmlResponse.isSuccess()) {
            faceAuthenticate(Gson().toJson(xmlResponse).toString())
        }else{
            showAlertDialog(
                context,
                resources.getString(R.string.app_name),
                xmlResponse.getErrInfo()
            )

        }
    }

    /**
     * The implicit intent is resolved first, so startActivityForResult is never called without a
     * handler. The encoded request goes in the "request" extra.
     */
    private fun startFaceCapture() {
        val intent = Intent("in.gov.uidai.rdservice.face.CAPTURE")
        if (IntentChecker.isResolvable(intent, packageManager)) {
            val request = FaceRequestFactory.build()
            val encodedRequest = FaceRequestFactory.encode(request)
            intent.putExtra("request", encodedRequest)
            // Request code 123 must match the check in onActivityResult, or the capture result is
            // ignored.
            startActivityForResult(intent, 123)
        } else {
            showRdServiceNotFound()
        }
    }

    /**
     * Sends the captured face data with the user id, token and device id to faceApi. The progress
     * dialog is dismissed in both callbacks. On a True status the profile is refreshed the same
     * way onCreate does it.
     */
    private fun faceAuthenticate(pidData: String) {
        hideSoftKeyboard(binding.root)
        try {
            val dialog = ProgressDialog(this)
            dialog.setMessage("Loading...")
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER)
            dialog.show()

            // The user id comes from preferences with an empty-string default when it is absent.
            val userId = getStringPref("userid", "")
            val request = FaceAuthRequest(
                userId, pidData, AppConstants.TOKEN,
                cryptoHelper.getAndroidId()
            )
            val requestJson = Gson().toJson(request)
            // The key and IV are decoded from hex on every call; the same pair is used again to
            // decrypt the reply.
            val key = cryptoHelper.hexToBytes(CryptoHelper.encryptionKey)
            val iv = cryptoHelper.hexToBytes(CryptoHelper.encryptionIv)
            val encdata = cryptoHelper.encrypt(requestJson, key, iv)
            // Wire format is ciphertext, then "@", then device id; for example, ciphertext "QmF="
            // and id "a1b2" give "QmF=@a1b2".
            val input = encdata + "@" + cryptoHelper.getAndroidId()
            val encryptedRequest = TokenEncryptedRequest(input)
            // enqueue runs the call asynchronously; Retrofit on Android delivers onFailure and
            // onResponse on the main thread, so the callbacks can touch views and dialogs.
            val call = faceApi.getFaceRecognizeSelf(encryptedRequest)

            //Enqueue the call
            call.enqueue(object : Callback<ApiResponse> {
                // Called for connection errors and failed conversions. The error text is passed to
                // MyApplication.showError before the alerts are shown.
                override fun onFailure(call: Call<ApiResponse>, t: Throwable) {
                    call.cancel()
                    (applicationContext as MyApplication).showError(t.message)
                    showAlertDialog(
                        context,
                        resources.getString(R.string.app_name_new),
                        ("2"+t.message)
                    )
                    showAlertDialog(context, resources.getString(R.string.app_name_new),resources.getString(R.string.failed))
                    dialog.dismiss()
                }

                // onResponse also runs for non-2xx HTTP replies. There body() is null, the cast to
                // ApiResponse throws, and control goes to the catch below.
                @SuppressLint("SetTextI18n")
                override fun onResponse(call: Call<ApiResponse>, response: Response<ApiResponse>) {
                    dialog.dismiss()

                    val result: ApiResponse
                    val data: String
                    try {
                        dialog.dismiss()

                        // The reply carries its payload in data.output as an encrypted string.
                        result = response.body() as ApiResponse
                        data = result.data.output

                        //Prepare the Gson object
                        val gson = Gson()
                        val s=cryptoHelper.decrypt(
                            data,
                            cryptoHelper.hexToBytes(CryptoHelper.encryptionKey),
                            cryptoHelper.hexToBytes(CryptoHelper.encryptionIv)
                        )

                        // Statuses are compared case-insensitively, so "TRUE" and "true" both take
                        // the first branch.
                        val response= gson.fromJson(s,StatusResponse::class.java)


                        // On success, users of AppConstants.USER_TYPE are re-shown from the cached
                        // object; all others are fetched fresh from userApi.
                        if (response.status.equals("True", ignoreCase = true)) {
                            showAlertDialog(context, resources.getString(R.string.app_name_new), response.message)

                            if (mLoginUserData.userType.equals(AppConstants.USER_TYPE, ignoreCase = true)) {
                                bindUserData(mLoginUserData)
                            } else {
                                fetchUserDetails()
                            }
                        } else if (response.status.equals("Expired", ignoreCase = true)) {

                            // An expired session goes through showLogoutDialog with the server's
                            // message instead of a plain alert.
                            showLogoutDialog(context, getString(R.string.app_name_new), response.message.toString())

                        } else if (response.status.equals("False", ignoreCase = true)) {
                            showAlertDialog(context, resources.getString(R.string.app_name_new), response.message)

                        } else {
                            // Any status other than True, Expired or False ends here.
                            showAlertDialog(context, ("4"+resources.getString(R.string.app_name_new)), data)
                            showAlertDialog(context, resources.getString(R.string.app_name_new), resources.getString( R.string.failed ))
                        }


                    } catch (e: java.lang.Exception) {
                        // Decryption, JSON parsing and the null-body cast all fail into this
                        // block.
                        dialog.dismiss()
                        showAlertDialog(context, resources.getString(R.string.app_name_new), ("3"+e.message))
                        showAlertDialog(context, resources.getString(R.string.app_name_new), resources.getString( R.string.failed))

                    }

                }
            })
        } catch (e: Exception) {
            // Catches failures while building or encrypting the request, before anything is
            // enqueued.
            showAlertDialog(context, resources.getString(R.string.app_name_new), ("1"+e.message))
            showAlertDialog(context, resources.getString(R.string.app_name_new), resources.getString( R.string.failed))
        }
    }

    //User Details
    private fun fetchUserDetails(){


        // Requests the current profile from userApi using the same encrypted envelope as
        // faceAuthenticate.
        hideSoftKeyboard(binding.root)

        try {
            val dialog = ProgressDialog(this)
            dialog.setMessage("Loading...")
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER)
            dialog.show()
            val userId = getStringPref("userid", "")
            val request = UserDetailsRequest(userId,AppConstants.TOKEN,cryptoHelper.getAndroidId())

            val requestJson = Gson().toJson(request)
            val key = cryptoHelper.hexToBytes(CryptoHelper.encryptionKey)
            val iv = cryptoHelper.hexToBytes(CryptoHelper.encryptionIv)
            val encdata = cryptoHelper.encrypt(requestJson, key, iv)
            val input = encdata + "@" + cryptoHelper.getAndroidId()
            val encryptedRequest = TokenEncryptedRequest(input)


            // The reply is decrypted straight into a LoginUserData, which carries its own status
            // and message fields.
            val call = userApi.getUpdatedStatusFaceApi(encryptedRequest)

            //Enqueue the call
            call.enqueue(object : Callback<ApiResponse> {
                override fun onFailure(call: Call<ApiResponse>, t: Throwable) {
                    //When the call fails
                    call.cancel()
                    (applicationContext as MyApplication).showError(t.message)
                    showAlertDialog(context, resources.getString(R.string.app_name_new), resources.getString( R.string.failed))
                    dialog.dismiss()
                }

                override fun onResponse(call: Call<ApiResponse>, response: Response<ApiResponse>) {
                    try{
                        dialog.dismiss()

                         val result = response.body() as ApiResponse
                        val data = result.data.output
                        val s=cryptoHelper.decrypt(
                            data,
                            cryptoHelper.hexToBytes(CryptoHelper.encryptionKey),
                            cryptoHelper.hexToBytes(CryptoHelper.encryptionIv))

                        //Prepare the Gson object
                        val gson = Gson()
                        // Replaces the cached mLoginUserData whatever the status turns out to be.
                        // The new value lives only in memory; the LOGIN_DATA preference is not
                        // updated here.
                        mLoginUserData= gson.fromJson(  cryptoHelper.decrypt(data, cryptoHelper.hexToBytes(CryptoHelper.encryptionKey), cryptoHelper.hexToBytes(CryptoHelper.encryptionIv)), LoginUserData::class.java)


                        // Only a True status redraws the screen; Expired and False leave the
                        // earlier text in place.
                        if (mLoginUserData.status.equals("True", ignoreCase = true)) {

                            bindUserData(mLoginUserData)

                        } else if (mLoginUserData.status.equals("Expired", ignoreCase = true)) {

                            showLogoutDialog(context, getString(R.string.app_name_new), mLoginUserData.message.toString())

                        } else if (mLoginUserData.status.equals("False", ignoreCase = true)) {

                            showAlertDialog(context, resources.getString(R.string.app_name_new), mLoginUserData.message)


                        } else {
                            // An unrecognised status gets only the generic failure alert.
                            showAlertDialog(context, resources.getString(R.string.app_name_new), resources.getString( R.string.failed))
                        }
                    } catch (e: java.lang.Exception) {
                        //Handle exception
                        showAlertDialog(context, resources.getString(R.string.app_name_new), resources.getString( R.string.failed))
                    }

                }
            })
        } catch (e: java.lang.Exception) {
            // Covers errors raised before the call is enqueued.
            showAlertDialog(context, resources.getString(R.string.app_name_new), resources.getString( R.string.failed))
        }

    }

    /**
     * Titled with the activity title. Because it is cancelable, back or an outside tap closes it
     * without opening the store page.
     */
    private fun showAlertMessage(message: String) {
        val builder: android.app.AlertDialog.Builder =
            android.app.AlertDialog.Builder(context)
        builder.setTitle(getTitle())
        builder.setMessage(message)
        builder.setCancelable(true)
        // OK first cancels the alert, then fires ACTION_VIEW for the capture app's store listing.
        builder.setPositiveButton(R.string.ok, DialogInterface.OnClickListener { dialog, _ ->
            dialog.cancel()
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("https://play.google.com/store/apps/details?id=in.gov.uidai.facerd")
            startActivity(intent)
        })
        val alertDialog = builder.create()
        alertDialog.show()

    }


    /**
     * Writes each profile field as a bold label followed by its value, using Html.fromHtml. Every
     * step sits inside one try, so an exception partway through leaves the later fields unchanged.
     */
    @SuppressLint("SetTextI18n")
    private fun bindUserData(data: LoginUserData?){
        try {
            binding.detailText3.text=Html.fromHtml("<b>" + resources.getString(R.string.textName) + "</b>"+data!!.name)
           binding.detailText9.text= Html.fromHtml("<b>"+resources.getString(R.string.user_tpe)+" : "+"</b>"+ data!!.userType)

            // The date of birth is skipped when it is null or empty, so detailText4 keeps whatever
            // it showed before.
            if(data!!.dob != null && data!!.dob!="" ) {

                // The input format is picked from the first dash-separated part. For "1990-05-12"
                // that part is "1990", 4 characters, so it is parsed as year-month-day. For
                // "12-05-1990" it is "12", so it is parsed as day-month-year. Both are converted
                // to the DMMY display format.
                if (data!!.dob.split("-")[0].length == 4) {
                    binding.detailText4.text =
                        Html.fromHtml(
                            "<b>" + resources.getString(R.string.textDob) + " : " + "</b>" + DateFormatter.convertDate(
                                data!!.dob,
                                DateFormatter.DATE_FORMAT_YMD,
                                DateFormatter.DATE_FORMAT_DMMY
                            )
                        )
                } else {
                    binding.detailText4.text =
                        Html.fromHtml(
                            "<b>" + resources.getString(R.string.textDob) + " : " + "</b>" + DateFormatter.convertDate(
                                data!!.dob,
                                DateFormatter.DATE_FORMAT_DMY,
                                DateFormatter.DATE_FORMAT_DMMY
                            )
                        )
                }

            }
            binding.detailText11.text= Html.fromHtml("<b>"+resources.getString(R.string.textBankName)+" : "+"</b>"+data!!.bankName)
            binding.detailText1.text= Html.fromHtml("<b>"+resources.getString(R.string.address)+" : "+"</b>"+data!!.address)
            // Only an mpinSet value of "1" shows a green YES; null or any other value shows a red
            // NO.
            binding.detailText8.text = if(data!!.mpinSet != null ){
                if(data!!.mpinSet.equals("1", ignoreCase = true )){
                    Html.fromHtml(resources.getString(R.string.mpinSet) + "<font color='#356859'><b> YES </b></font>")
                } else{
                    Html.fromHtml(resources.getString(R.string.mpinSet) + "<font color='#EE0000'><b> NO </b></font>")
                }
            }else{
                Html.fromHtml(resources.getString(R.string.mpinSet) + "<font color='#EE0000'><b> NO </b></font>")
            }
            // Only "Y" (any case) counts as eKYC done; null or anything else shows NO.
            binding.detailText6.text = if(data!!.ekycStatus!=null){
                if(data!!.ekycStatus.equals("Y", ignoreCase = true)){
                    Html.fromHtml(resources.getString(R.string.ekyc_status) + "<font color='#356859'><b> YES </b></font>")
                } else{
                    Html.fromHtml(resources.getString(R.string.ekyc_status) + "<font color='#EE0000'><b> NO </b></font>")
                }
            } else {
                Html.fromHtml(resources.getString(R.string.ekyc_status) + "<font color='#EE0000'><b> NO </b></font>")
            }
            // A null status is passed as an empty string, which showEkycDialog treats like "N".
            // This runs on every bind, so every refresh can raise the eKYC dialog again.
            showEkycDialog(data!!.ekycStatus ?: "")




            // All three branches put the ic_info drawable at the end of detailText2; the touch
            // listener in onCreate detects taps on that drawable to show the Aadhaar tooltip. In
            // the last branch a null value is concatenated as the text "null".
            if(data!!.aadhaarLinked != null && data!!.aadhaarLinked.equals("yes", ignoreCase = true)){
                binding.detailText2.text=Html.fromHtml(resources.getString(R.string.textAadharLinked) + " <font color='#356859'><b>"+data!!.aadhaarLinked+"</b></font>")
                binding.detailText2.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.ic_info, 0);
            } else if(data!!.aadhaarLinked != null && data!!.aadhaarLinked.equals("No", ignoreCase = true)){
                binding.detailText2.text=Html.fromHtml(resources.getString(R.string.textAadharLinked) + "<font color='#EE0000'><b>"+data!!.aadhaarLinked+" </b></font>")
                binding.detailText2.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.ic_info, 0);
            }
            else{
                binding.detailText2.text=Html.fromHtml(resources.getString(R.string.textAadharLinked) + " <font color='#EE0000'><b>"+data!!.aadhaarLinked+" </b></font>")
                binding.detailText2.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.ic_info, 0);
            }
        } catch (e: Exception) {
      }
    }

    /**
     * Reached only after verifyMpin gets a True status. The dialog cannot be cancelled with back;
     * it closes only through the close button or a confirmed Yes.
     */
    private fun showCaptureConsentDialog(){
        val captureConsentDialog = Dialog(this)
        captureConsentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        captureConsentDialog.setCancelable(false)
        captureConsentDialog.setContentView(R.layout.capture_consent_confirmation_pv_layout)

        //Layouts
        val dialogCloseBtn = captureConsentDialog.findViewById<ImageButton>(R.id.dialogCloseBtn)
        val dialogConfirmYesBtn = captureConsentDialog.findViewById<Button>(R.id.dialogConfirmYesBtn)
        val tv_benefeciary_status = captureConsentDialog.findViewById<TextView>(R.id.tv_benefeciary_status)
        val mOva = captureConsentDialog.findViewById<TextView>(R.id.mOva)
        val consentCheckBox = captureConsentDialog.findViewById<CheckBox>(R.id.consentCheckBox)

        //Click Handlers
        dialogCloseBtn.setOnClickListener {
            captureConsentDialog.dismiss()
        }

        // Yes starts the face capture only when the consent box is ticked. Otherwise an alert
        // appears and the dialog stays open.
        dialogConfirmYesBtn.setOnClickListener {
            if (consentCheckBox.isChecked){
                captureConsentDialog.dismiss()
                startFaceCapture()
            } else {
                showAlertDialog(context, resources.getString(R.string.app_name), getString( R.string.consent_bank) )
            }

        }

        // setLayout is applied after setContentView so the dialog spans the full screen width and
        // wraps its height.
        captureConsentDialog.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT)
        captureConsentDialog.show()
    }


    /**
     * Builds the eKYC prompt each time it is called, then decides from the user type and status
     * whether to show it and whether the two action cards are visible.
     */
    private fun showEkycDialog(status:String){
        val ekycStatusDialog = Dialog(this)
        ekycStatusDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        ekycStatusDialog.setCancelable(false)
        ekycStatusDialog.setContentView(R.layout.ekyc_status_dialog)

        //Layouts
        val dialogCloseBtn = ekycStatusDialog.findViewById<ImageButton>(R.id.dialogCloseBtn)
        val tv_ekyc = ekycStatusDialog.findViewById<TextView>(R.id.tv_ekyc)
        val doEkycBtn = ekycStatusDialog.findViewById<TextView>(R.id.putTextViewButton)


        // The action button in this dialog leads to the MPIN dialog, the next step of the
        // verification chain.
        doEkycBtn.setOnClickListener {
            ekycStatusDialog.dismiss()
            showMpinDialog()
        }



        //Click Handlers
        dialogCloseBtn.setOnClickListener {
            ekycStatusDialog.dismiss()
        }


        ekycStatusDialog.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT)
        // This comparison uses == and is case-sensitive, unlike the ignoreCase checks used
        // elsewhere for userType.
        if(mLoginUserData.userType==AppConstants.USER_TYPE){
            binding.cardView2.visibility = View.GONE
            binding.cardView1.visibility = View.GONE
            ekycStatusDialog.dismiss()
        } else{
            // Status "N" or an empty string shows the prompt and hides both cards. For example, a
            // null ekycStatus becomes "" in bindUserData and lands here.
            if(status.equals("N", ignoreCase = true) || status.equals("", ignoreCase = true)){
                ekycStatusDialog.show()
                binding.cardView2.visibility = View.GONE
                binding.cardView1.visibility = View.GONE
            } else{
                // Any other status, such as "Y", makes cardView1 and cardView2 clickable entry
                // points.
                binding.cardView2.visibility = View.VISIBLE
                binding.cardView1.visibility = View.VISIBLE
                ekycStatusDialog.dismiss()
            }
        }

    }


    /**
     * The MPIN dialog cannot be cancelled with back. It closes through No, Forgot MPIN, or a
     * successful verifyMpin, which dismisses it.
     */
    private fun showMpinDialog(){
        val mpinDialog = Dialog(this)
        mpinDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        mpinDialog.setCancelable(false)
        mpinDialog.setContentView(R.layout.mpin_dialog)

        //Layouts
        val dialogNoBtn = mpinDialog.findViewById<Button>(R.id.dialogNoBtn)
        val dialogConfirmYesBtn = mpinDialog.findViewById<Button>(R.id.dialogConfirmYesBtn)
        val forgotMpin = mpinDialog.findViewById<TextView>(R.id.forgotMpin)
        val tv_mpin = mpinDialog.findViewById<TextView>(R.id.tv_mpin)
        val tvMpin = mpinDialog.findViewById<EditText>(R.id.tvMpin)

        //Click handlers
        forgotMpin.setOnClickListener {
            // Forgot MPIN closes this dialog before opening ForgotMpinActivity, so it is not shown
            // again on return.
            mpinDialog.dismiss()
            val intent = Intent(this, ForgotMpinActivity::class.java)
            startActivity(intent)
            overridePendingTransition(
                R.anim.forward_enter,
                R.anim.forward_push
            )
        }

        dialogNoBtn.setOnClickListener {
            mpinDialog.dismiss()
        }


        dialogConfirmYesBtn.setOnClickListener {

            // Checks run in order: empty, then exact length 6. For example, "12345" gets the
            // length alert and "123456" goes to verifyMpin.
            if(tvMpin.text.isEmpty()){
                showAlertDialog(context, resources.getString(R.string.app_name), getString( R.string.enter_mpin) )
            } else{
                if(tvMpin.text.length != 6){
                    showAlertDialog(context, resources.getString(R.string.app_name), getString( R.string.mobile_mpin_legnth) )
                } else {
                    // The dialog is passed in so it closes only on a True reply; on any failure it
                    // stays open for another try.
                    verifyMpin(tvMpin.text.toString(), mpinDialog)
                }
            }

        }

        mpinDialog.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT)
        mpinDialog.show()
    }

    /**
     * Shows a non-cancelable tooltip with an arrow above the given text view; it is used for the
     * info drawables on detailText8 and detailText2.
     */
    private fun showTooltip(textView: TextView, message: String){
        val tooltip = TooltipBuilder(this)
            .anchor(textView)
            .text(message)
            .gravity(Gravity.TOP)
            .arrow(true)
            .cancelable(false)
            .build()
        tooltip.show()
    }

    /**
     * Checks the entered MPIN on the server. The request fields are user id, device id, MPIN and
     * token, sent in the same encrypted envelope as the other calls.
     */
    private fun verifyMpin(mpin: String, dialog: Dialog) {
        hideSoftKeyboard(binding.root)

        try {
            val loadingDialog = ProgressDialog(this)
            loadingDialog.setMessage("Loading...")
            loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER)
            loadingDialog.show()

            // The argument order follows MpinRequest's constructor: user id, device id, MPIN,
            // token.
            val request = MpinRequest(getStringPref("userid",""),cryptoHelper.getAndroidId(),mpin, AppConstants.TOKEN)

            val requestJson = Gson().toJson(request)
            val key = cryptoHelper.hexToBytes(CryptoHelper.encryptionKey)
            val iv = cryptoHelper.hexToBytes(CryptoHelper.encryptionIv)
            val encdata = cryptoHelper.encrypt(requestJson, key, iv)
            val input = encdata + "@" + cryptoHelper.getAndroidId()
            val encryptedRequest = TokenEncryptedRequest(input)


            val call = mpinApi.checkMpin(encryptedRequest)

            //Enqueue the call
            call.enqueue(object : Callback<ApiResponse> {
                override fun onFailure(call: Call<ApiResponse>, t: Throwable) {
                    //When the call fails
                    call.cancel()
                    (applicationContext as MyApplication).showError(t.message)
                    showAlertDialog(context, resources.getString(R.string.app_name_new), resources.getString( R.string.failed))
                    loadingDialog.dismiss()
                }

                override fun onResponse(call: Call<ApiResponse>, response: Response<ApiResponse>) {
                    try{
                        loadingDialog.dismiss()

                        val result = response.body() as ApiResponse
                        val data = result.data.output
                        val s=cryptoHelper.decrypt(
                            data,
                            cryptoHelper.hexToBytes(CryptoHelper.encryptionKey),
                            cryptoHelper.hexToBytes(CryptoHelper.encryptionIv))

                        //Prepare the Gson object
                        val gson = Gson()
                            // The reply is decrypted and parsed as a StatusResponse, like the face
                            // authentication reply.
                            val res= gson.fromJson(  cryptoHelper.decrypt(data, cryptoHelper.hexToBytes(CryptoHelper.encryptionKey), cryptoHelper.hexToBytes(CryptoHelper.encryptionIv)), StatusResponse::class.java)

                        // Success closes the MPIN dialog and moves the chain on to the consent
                        // dialog.
                        if (res.status.equals("True", ignoreCase = true)) {
                            dialog.dismiss()
                            showCaptureConsentDialog()

                        } else if (res.status.equals("Expired", ignoreCase = true)) {
                            showLogoutDialog(context, getString(R.string.app_name_new), res.message.toString())

                        } else if (res.status.equals("False", ignoreCase = true)) {

                            showAlertDialog(context, resources.getString(R.string.app_name_new), res.message)

                        } else {
                            showAlertDialog(context, resources.getString(R.string.app_name_new), resources.getString( R.string.failed))
                        }
                    } catch (e: java.lang.Exception) {
                        showAlertDialog(context, resources.getString(R.string.app_name_new), resources.getString( R.string.failed))
                    }

                }
            })
        } catch (e: java.lang.Exception) {
            showAlertDialog(context, resources.getString(R.string.app_name_new), resources.getString( R.string.failed))
        }

    }

    /**
     * Subscribes to an app-wide message LiveData tied to this activity's lifecycle, so updates
     * arrive only while it is started. Any non-empty message opens the exit dialog.
     */
    private fun observeLiveData() {
        val lvm: LiveData<String> = (applicationContext as MyApplication).getMessageData()
        lvm.observe(this, Observer { string: String? ->
            if (!TextUtils.isEmpty(string)) {
                showExitDialog(string, this)
            }
        })
    }
    /**
     * Up navigation reuses the back logic, which also opens FarmersCornerPMK.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        finish()
        return true
    }

    /**
     * Only request code 123 with RESULT_OK and a non-null intent is handled; a cancelled capture
     * does nothing. The "response" extra is required there, and the !! throws if it is absent.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        var pidDataCapture = ""
        if (data != null) {
            if (requestCode == 123) {
                if (resultCode == RESULT_OK) {
                    pidDataCapture = data.getStringExtra("response")!!
                    handleCaptureResponse(pidDataCapture)
                }
            }
        }
    }
    /**
     * After the default back handling, FarmersCornerPMK is started with FLAG_ACTIVITY_CLEAR_TOP,
     * so an existing instance is brought forward and activities above it are cleared.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        val i = Intent(this, FarmersCornerPMK::class.java)
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(i)
        overridePendingTransition(
            R.anim.forward_enter,
            R.anim.forward_push
        )
    }

    /**
     * onSecurityPassed runs before super.onCreate. The rest of the setup order matters: fields and
     * APIs are assigned before any code that reads them.
     */
    public override fun onCreate(bundle: Bundle?) {
        onSecurityPassed()
        super.onCreate(bundle)
        // FLAG_SECURE blocks screenshots and screen recording and blanks the window in the
        // recent-apps view.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        // Installs CrashHandler as the process-wide default handler for uncaught exceptions.
        Thread.setDefaultUncaughtExceptionHandler(CrashHandler(this))
        setContentView(R.layout.activity_dashboard)
        binding = CardLayoutBinding.inflate(layoutInflater)
        // The binding root replaces the layout set just above, so the toolbar and every field are
        // looked up in the CardLayoutBinding layout.
        setContentView(binding.root)
        toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)


        // cryptoHelper and context must be set before fetchUserDetails runs a few lines below,
        // because it uses both.
        this.cryptoHelper = CryptoHelper(this)
        this.context=this


        // Each API gets its own Retrofit client, so face, MPIN and profile calls go to different
        // services.
        faceApi = RetrofitClients.getAadharFaceApiRetrofit().create(RequestInterface::class.java)
        mpinApi = RetrofitClients.getUpdateForgotMpinServiceRetrofit().create(RequestInterface::class.java)
        userApi = RetrofitClients.getTestMobileAppRetrofit().create(RequestInterface::class.java)


        // Only an isLoggedIn value of "Y" loads the profile; otherwise mLoginUserData stays
        // unassigned and nothing is bound.
        if (getStringPref("isLoggedIn", "").equals("Y", ignoreCase = true)) {
            val gson: Gson = GsonBuilder().create()

            // The cached login JSON stored under LOGIN_DATA becomes the starting profile.
            mLoginUserData = gson.fromJson(
                getStringPref("LOGIN_DATA", ""),
                LoginUserData::class.java)


            // USER_TYPE users are shown the cached data directly; all others trigger a server
            // refresh.
            if(mLoginUserData.userType.equals(AppConstants.USER_TYPE, ignoreCase = true)){
                bindUserData(mLoginUserData)
            } else {
                fetchUserDetails()
            }
        }


        // Show the description tooltip when the trailing drawable is tapped
        binding.detailText8?.setOnTouchListener { _, motionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_UP) {
                // A tap counts as hitting the trailing drawable when rawX is at least right minus
                // totalPaddingRight. For example, right 1000 and totalPaddingRight 80 accept taps
                // from x 920. rawX is measured on screen while right is measured in the parent, so
                // this test only lines up when the parent starts at screen x 0.
                val drawableEndX = binding.detailText8.right
                if (motionEvent.rawX >= (drawableEndX - binding.detailText8.totalPaddingRight)){
                    showTooltip(binding.detailText8, resources.getString( R.string.mpin_desciption ))
                }
            }
            // Returning true consumes every touch event on detailText8.
            true
        }

        // Same drawable hit test as detailText8, but shows the Aadhaar-linked description.
        binding.detailText2!!.setOnTouchListener { _, motionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_UP) {
                val drawableEndX = binding.detailText2.right
                if (motionEvent.rawX >= (drawableEndX - binding.detailText2.totalPaddingRight)){
                    showTooltip(binding.detailText2, resources.getString( R.string.aadhar_linked_des ))
                }
            }
            true
        }


        // cardView1 is visible only when showEkycDialog finds a non-empty status other than "N".
        binding.cardView1.setOnClickListener {
            val i = Intent(this, PM_KisanStatus::class.java)
            startActivity(i)
            overridePendingTransition(
                R.anim.enter,
                R.anim.exit
            )
        }

        // cardView2 follows the same visibility rule as cardView1 and opens EkycOtherBenActivity.
        binding.cardView2.setOnClickListener {
            val i = Intent(this, EkycOtherBenActivity::class.java)
            startActivity(i)
            overridePendingTransition(
                R.anim.enter,
                R.anim.exit
            )
        }


        // For USER_TYPE users this shows a completion note. For an eKYC status of "Y" it shows the
        // status text. Any other status reopens the eKYC prompt, which restarts the verification
        // chain.
        binding.detailText6.setOnClickListener(View.OnClickListener {
            if (mLoginUserData.userType == AppConstants.USER_TYPE) {
                showAlertDialog(context, resources.getString(R.string.app_name), getString( R.string.e_kyc_comp_ver) )
            } else if (mLoginUserData.ekycStatus.equals("Y", ignoreCase = true)) {
                showAlertDialog(context, resources.getString(R.string.app_name), getString( R.string.ekyc_status_text) )
            }
            else{
                showEkycDialog(mLoginUserData.ekycStatus)
            }
        })


        // Registered last, after the views and profile are set up, so an exit message arriving
        // early still finds a bound screen.
        observeLiveData()
    }

    /**
     * checkSecurity runs on every resume, including returns from the capture app and from other
     * screens.
     */
    override fun onResume() {
        super.onResume()
        checkSecurity()
    }

    companion object

}
