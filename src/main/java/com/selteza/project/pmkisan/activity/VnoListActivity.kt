/*
 * Shows a searchable list of beneficiary records for one village and starts the verification flow
 * for a chosen record. For the PV and PVLOC list types, the list is also filtered by financial
 * year. onCreate reads the mListType preference to set the title and the filter, then
 * fetchVnoDashboard loads the villages. Filling the village spinner fires its selection listener,
 * which calls fetchVnoDashboardAllDetails, and renderVnoList puts that result into the
 * RecyclerView. Every server call follows one pattern: Gson turns a request model into JSON,
 * CryptoHelper encrypts it, "@" and the Android id are appended, Retrofit sends it, and the
 * reply's data.output is decrypted and parsed, with a status of True, Expired, False or anything
 * else choosing the outcome. Clicking a row stores its regId in mSelectedRegId, which the later
 * face-auth, death-verification and not-at-location requests all read.
 */
package com.selteza.project.pmkisan.activity

import app.adapter.DashboardDetailAdapter
import app.adapter.LabelAdapter
import app.adapter.OptionAdapter
import android.annotation.SuppressLint
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import response.ApiResponse
import com.google.gson.Gson
import com.selteza.project.pmkisan.R
import com.selteza.project.pmkisan.model.TokenEncryptedRequest
import com.selteza.project.pmkisan.model.face_authentication.request.FaceAuthRequest
import com.selteza.project.pmkisan.model.physical_verification.request.PhysicalVerificationDetailsRequest
import com.selteza.project.pmkisan.remote.RequestInterface
import com.selteza.project.pmkisan.utility.MyApplication
import app.common.AppConstants
import app.common.BaseActivity
import app.common.CryptoHelper
import dashboard.DashboardAllDetail
import dashboard.FinancialYearItem
import dashboard.FinancialYearResponse
import dashboard.VnoDashboardResponse
import dashboard.VnoListResponse
import app.binding.SearchListBinding
import errors.CrashHandler
import app.network.RetrofitClients
import request.RequestModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import status.StatusResponse
import rdservice.XmlResponse

class VnoListActivity : BaseActivity() {
    private lateinit var binding: SearchListBinding
    private lateinit var context : Context
    private lateinit var apiService: RequestInterface
    /**
     * A second Retrofit service from a different client. It carries the face-auth,
     * death-verification and not-at-location calls, while apiService carries the village, list and
     * financial-year calls.
     */
    private lateinit var faceApiService: RequestInterface
    private lateinit var cryptoHelper: CryptoHelper
    /**
     * Assigned in fetchVnoDashboard just before populateVillageSpinner runs, so the village
     * spinner only reads it once it has items. Spinner positions index straight into its
     * dashboardData.
     */
    private lateinit var mResVnoDashboard: VnoDashboardResponse
    /**
     * Assigned in fetchFinancialYears before populateFinancialYearSpinner. fySpinner positions
     * index into its fyList.
     */
    private lateinit var mResFinancialYearList: FinancialYearResponse
    /**
     * Nullable because the error paths of fetchVnoDashboardAllDetails may run before any list has
     * been parsed; they clear and re-render it only when it exists.
     */
    private var mResVnoList: VnoListResponse? = null
    /**
     * Stays null until a non-empty list arrives. The search listener and the row-click wiring both
     * go through whatever adapter it holds.
     */
    private var dashboardAdapter: DashboardDetailAdapter? = null
    private var toolbar: Toolbar? = null
    /**
     * Restored from the "mVillageId" preference in onCreate and replaced on each village
     * selection. Sent as villageId in the list request.
     */
    private var mVillageId: String? = ""
    /**
     * Stays "" until fySpinner reports a selection, so a list request made before that sends an
     * empty fyId.
     */
    private var mFyId: String? = ""

    private var progressDialog: ProgressDialog?=null
    /**
     * Set when a row is clicked and read by sendFaceAuthRequest, verifyAadharDeath and
     * checkBeneficiaryNotAtLocation. It is also passed on as the "reg_id" extra. It is null until
     * the first click.
     */
    private var mSelectedRegId:String?=null

    companion object {

    }

    @SuppressLint("MissingInflatedId")
    override fun onCreate(savedInstanceState: Bundle?) {
        onSecurityPassed()
        super.onCreate(savedInstanceState)
        // FLAG_SECURE keeps this window's content out of screenshots and screen recordings.
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        // Replaces the process-wide default handler, so an uncaught exception on any thread goes
        // to CrashHandler built with this activity.
        Thread.setDefaultUncaughtExceptionHandler(CrashHandler(this))
        setContentView(R.layout.custom_list_sg)
        binding = SearchListBinding.inflate(layoutInflater)
        // The binding's root becomes the content view, replacing the layout set on the line
        // before. From here on, views come from binding, and findViewById searches this root.
        setContentView(binding.root)
        toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        // The up arrow shown here is handled by onSupportNavigateUp. The !! relies on the toolbar
        // having just been installed as the action bar.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        cryptoHelper = CryptoHelper(this)
        context = this

        progressDialog = ProgressDialog(this)
        progressDialog?.setMessage(getString(R.string.please_wait))

        // Both services are built once here and reused by every request method.
        apiService = RetrofitClients.getVnoUserServiceRetrofit().create(RequestInterface::class.java)
        faceApiService = RetrofitClients.getAadharFaceApiRetrofit().create(RequestInterface::class.java)

        // mListType picks the title and whether the filter row shows. VNOeKYC, LandSeeding and
        // ABPS hide the filter. PV and PVLOC show it and request financial years. Any other value
        // leaves the title and the filter as the layout defines them. The match ignores case, so
        // "pv" also takes the PV branch.
        if(getStringPref("mListType","")!=null &&  getStringPref("mListType","").equals("VNOeKYC",true)){
            supportActionBar!!.title = getString(R.string.e_kyc_title)
            binding.filterLayout.visibility=View.GONE
        }else if(getStringPref("mListType","")!=null &&  getStringPref("mListType","").equals("LandSeeding",true)){
            supportActionBar!!.title = getString(R.string.land_seeding_title)
            binding.filterLayout.visibility=View.GONE
        }
        else if(getStringPref("mListType","")!=null &&  getStringPref("mListType","").equals("ABPS",true)){
            supportActionBar!!.title = getString(R.string.abps_title)
            binding.filterLayout.visibility=View.GONE
        }
        else if(getStringPref("mListType","")!=null
            &&  getStringPref("mListType","").equals("PV",true)){
            supportActionBar!!.title = getString(R.string.physical_veri_title)
            // With the filter row visible, both spinners fire selection listeners, so the list can
            // be requested once per spinner as each one is filled.
            binding.filterLayout.visibility=View.VISIBLE
            fetchFinancialYears()
        }
        else if(getStringPref("mListType","")!=null
            &&  getStringPref("mListType","").equals("PVLOC",true)){
            supportActionBar!!.title = getString(R.string.physical_veri_location_title)
            binding.filterLayout.visibility=View.VISIBLE
            fetchFinancialYears()
        }

        // Restores the last chosen village, so populateVillageSpinner can reselect it when the
        // village list arrives.
        mVillageId = getStringPref("mVillageId","")

        // Offline, no village request is made, so the spinners stay empty and no list is loaded.
        if (isNetworkAvailable()) {
            fetchVnoDashboard()
        }

        // Each keystroke and each submit filters the rows already loaded. No new request is made.
        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                filterBeneficiaries(query)
                return true
            }
            override fun onQueryTextChange(newText: String?): Boolean {
                filterBeneficiaries(newText)
                return true
            }
            // Does nothing until renderVnoList has created an adapter. A null query is passed on
            // as the text "null" by toString, and any exception from the adapter's filter is
            // swallowed.
            private fun filterBeneficiaries(newText: String?) {
                try {
                    if (dashboardAdapter != null) {
                        dashboardAdapter!!.filter(newText.toString())
                    }
                } catch (e: Exception) {
                    e.message
                }
            }
        })

        binding.villageSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            // Also fires for the selection that populateVillageSpinner sets, which is what
            // triggers the first list load. The chosen id is saved so the next visit reselects the
            // same village.
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Handle item selection
                mVillageId = mResVnoDashboard.dashboardData[position].id
                savePref("mVillageId", mVillageId.toString())
                "mVillageId:$mVillageId"
                // Clears the search box without submitting, so the new village's list is not shown
                // under the previous query.
                binding.searchView.setQuery("",false)
                fetchVnoDashboardAllDetails()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                // Handle case where no item is selected
            }
        }
        // Fires for the initial selection once populateFinancialYearSpinner sets the adapter, and
        // again on each change. Each firing reloads the list with the current village and year.
        binding.fySpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Handle item selection
                mFyId = mResFinancialYearList.fyList[position].id
                savePref("mFYId", mFyId.toString())
                "mFYId : $mFyId"
                fetchVnoDashboardAllDetails()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                // Handle case where no item is selected
            }
        }
        // Registered last in onCreate, with this activity as lifecycle owner, so exit messages
        // only reach it while it is active.
        observeCacheData()
    }
    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, not just at creation.
        checkSecurity()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reacts only to request code 123 with RESULT_OK and non-null data. The "response" extra
        // must be present, or the !! throws.
        if (data != null && requestCode == 123 && resultCode == RESULT_OK) {
            val xmlResponse = data.getStringExtra("response")
            handleXmlResponse(xmlResponse!!)
        }
    }

    // Handle XML Response, parse and send to API
    private fun handleXmlResponse(xmlResponse: String) {
        val response = XmlResponse.fromXML(xmlResponse)
        // Only a response that XmlResponse reports as successful is serialized with Gson and sent
        // on. Other responses are dropped without any message.
        if (response.isSuccess()) {
            val jsonRequest = Gson().toJson(response)
            sendFaceAuthRequest(jsonRequest.toString())
        }
    }

    /**
     * Sends the captured face-auth result for the record in mSelectedRegId through faceApiService,
     * then routes the user according to the decrypted status. The digits prefixed to the error
     * text tell the stages apart: "1" means building the request failed, "2" means the transport
     * failed, and "3" means handling the reply failed.
     */
    private fun sendFaceAuthRequest(responseJson: String) {
        checkSessionTimeout()
        try {
            var mParam1 : String? = ""
            val progressDialog = ProgressDialog(this)
            progressDialog.setMessage("Loading...")
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER)
            progressDialog.show()
            // When isStateUser is "Y", the request carries the username and org_level preferences.
            // Otherwise both fields are sent as empty strings.
            val request: FaceAuthRequest = if(getStringPref("isStateUser","")!=null
                &&  getStringPref("isStateUser","").equals("Y",true)) {
                FaceAuthRequest(
                    getStringPref("userid", ""),
                    responseJson,
                    AppConstants.sessionToken,
                    mSelectedRegId,
                    getStringPref("username", ""),
                    getStringPref("org_level", ""),
                    cryptoHelper.getAndroidId(),
                    ""
                )
            }else{
                FaceAuthRequest(
                    getStringPref("userid", ""),
                    responseJson,
                    AppConstants.sessionToken,
                    mSelectedRegId,
                    "",
                    "",
                    cryptoHelper.getAndroidId(),
                    ""
                )
            }
            val jsonString = Gson().toJson(request)
            jsonString
            // Key and IV are hex strings in CryptoHelper, turned into bytes for each call. The
            // same pair decrypts the reply's output.
            val jsonEncryKey: ByteArray = cryptoHelper.hexToBytes(CryptoHelper.encryptionKey)
            val encryptJsonRequest: String = cryptoHelper.encrypt(jsonString, jsonEncryKey, cryptoHelper.hexToBytes(CryptoHelper.encryptionIv))
            // The wire form is "<ciphertext>@<android id>", wrapped in TokenEncryptedRequest as
            // its single field.
            mParam1 = "${encryptJsonRequest}@${cryptoHelper.getAndroidId()}"
            val tokenRequest = TokenEncryptedRequest(mParam1)
            val call = faceApiService.getFaceRecognizeOther(tokenRequest)
            call.enqueue(object : Callback<ApiResponse> {
                override fun onFailure(call: Call<ApiResponse>, t: Throwable) {
                    call.cancel()
                    (applicationContext as MyApplication).showError(t.message)

                    // Two dialogs are shown: the transport error tagged "2", then the generic
                    // something_wrong text.
                    showMessageDialog(context, resources.getString(R.string.pmkisan), "2" + t.message)
                    showMessageDialog(context, resources.getString(R.string.pmkisan), resources.getString(R.string.something_wrong))
                    progressDialog.dismiss()

                }
                override fun onResponse(call: Call<ApiResponse>, response: Response<ApiResponse>) {
                    // Dismissed as soon as any reply arrives, before parsing, so a parse failure
                    // does not leave the spinner up.
                    progressDialog.dismiss()
                    try {
                        // Hide Progress Dialog
                        progressDialog.dismiss()
                        // Get the whole response
                        response.body()

                        // A reply without a body makes !! throw, which lands in the catch below
                        // and shows the "3" messages.
                        val apiResponse = response.body()!!.data
                        val output: String = apiResponse.output
                        val jsonDecryKey: ByteArray = cryptoHelper.hexToBytes(CryptoHelper.encryptionKey)
                        val decryptResponseJsonString: String = cryptoHelper.decrypt(output, jsonDecryKey, cryptoHelper.hexToBytes(CryptoHelper.encryptionIv))
                        val faceAuthResponse: StatusResponse =
                            Gson().fromJson(decryptResponseJsonString, StatusResponse::class.java)
                        // Success is routed by isStateUser: "N" offers DashboardActivity and "Y"
                        // offers FarmersCornerPMK. A True status with any other isStateUser value
                        // matches neither branch and falls through to the final else.
                        if (faceAuthResponse.status.equals("True",true) && getStringPref("isStateUser","")!=null
                            &&  getStringPref("isStateUser","").equals("N",true)) {
                            showDialogOpenIntent(this@VnoListActivity, resources.getString(R.string.pmkisan),
                                faceAuthResponse.message, Intent(this@VnoListActivity, DashboardActivity::class.java))
                        }else if(faceAuthResponse.status.equals("True",true) && getStringPref("isStateUser","")!=null
                            &&  getStringPref("isStateUser","").equals("Y",true)) {
                            showDialogOpenIntent(this@VnoListActivity, resources.getString(R.string.pmkisan),
                                faceAuthResponse.message, Intent(this@VnoListActivity, FarmersCornerPMK::class.java))
                        }else if(faceAuthResponse.status.equals("Expired",true)) {
                            // "Expired" ends the session through the logout dialog, whatever the
                            // user type.
                            showLogoutDialog(context, getString(R.string.pmkisan),
                                faceAuthResponse.message.toString())
                        }else if(faceAuthResponse.status.equals("False",true)) {
                            showMessageDialog(context, resources.getString(R.string.pmkisan),
                                faceAuthResponse.message)
                        }else {
                            // An unrecognised status shows the still-encrypted output string, then
                            // the generic error.
                            showMessageDialog(context, "" + resources.getString(R.string.pmkisan), output )
                            showMessageDialog(context, resources.getString(R.string.pmkisan), resources.getString(R.string.something_wrong))

                        }

                    } catch (e: Exception) {
                        // Hide Progress Dialog
                        progressDialog.dismiss()
                        // The "3" prefix marks a failure while reading, decrypting or parsing the
                        // reply.
                        showMessageDialog(context, resources.getString(R.string.pmkisan), "3"+e.message)
                        showMessageDialog(context, resources.getString(R.string.pmkisan), resources.getString(R.string.something_wrong))

                    }
                }
            })

        } catch (e: Exception) {
            // The "1" prefix marks a failure before the call was queued, for example while
            // building or encrypting the request.
            showMessageDialog(context, resources.getString(R.string.pmkisan), "1"+e.message)
            showMessageDialog(context, resources.getString(R.string.pmkisan), resources.getString(R.string.something_wrong))

        }

    }

    /**
     * Loads the records for the current mVillageId and mFyId and renders them. Every failure path
     * clears the previous rows and re-renders, so a failed load never leaves the last village's
     * records on screen.
     */
    private fun fetchVnoDashboardAllDetails() {
        checkSessionTimeout()
        // Show Progress Dialog
        val progressDialog = ProgressDialog(this)
        // The progress dialog is created before the try so that the outer catch can still dismiss
        // it if building or encrypting the request throws.
        try {
            progressDialog.setMessage("Loading...")
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER)
            progressDialog.show()

            // Unlike the village request, this one also sends the village, the list type from
            // preferences and the financial year, so the server can return the records for that
            // combination.
            val request = RequestModel(userId = getStringPref("userid", ""), deviceId = cryptoHelper.getAndroidId(),
                token = AppConstants.sessionToken, villageId = mVillageId, listType = getStringPref("mListType",""), fyId = mFyId)

            val jsonString = Gson().toJson(request)
            val jsonEncryKey: ByteArray = cryptoHelper.hexToBytes(CryptoHelper.encryptionKey)
            val encryptJsonRequest: String = cryptoHelper.encrypt(jsonString, jsonEncryKey, cryptoHelper.hexToBytes(CryptoHelper.encryptionIv))
            val mParam1 = "${encryptJsonRequest}@${cryptoHelper.getAndroidId()}"
            val tokenRequest = TokenEncryptedRequest(mParam1)
            val call = apiService.getVNOUserDashboardAllDetails(tokenRequest)
            call.enqueue(object : Callback<ApiResponse> {
                override fun onResponse(call: Call<ApiResponse>, response: Response<ApiResponse>) {
                    try {
                        // Hide Progress Dialog
                        progressDialog.dismiss()
                        // Get the whole response
                        response.body()
                        val apiResponse = response.body()!!.data
                        val output = apiResponse.output

                        val jsonDecryKey: ByteArray = cryptoHelper.hexToBytes(CryptoHelper.encryptionKey)
                        val decryptResponseJsonString: String = cryptoHelper.decrypt(output, jsonDecryKey, cryptoHelper.hexToBytes(CryptoHelper.encryptionIv))

                        // Kept in the field rather than a local so that the catch block can still
                        // clear and re-render it after a later step throws.
                        mResVnoList = Gson().fromJson(decryptResponseJsonString, VnoListResponse::class.java)

                        // True renders the rows. False and any unknown status empty the list
                        // first, so renderVnoList shows emptyText with the server's message.
                        // Expired only shows the logout dialog and leaves the list as it was.
                        if(mResVnoList!!.status.equals("True",true)) {
                            renderVnoList(mResVnoList!!)
                        } else if(mResVnoList!!.status.equals("Expired",true)) {
                            showLogoutDialog(context, getString(R.string.pmkisan),
                                mResVnoList!!.message.toString())
                        }
                        else if(mResVnoList!!.status.equals("False",true)) {
                            mResVnoList!!.dashboardAllDetails.clear()
                            renderVnoList(mResVnoList!!)
                        }else{
                            mResVnoList!!.dashboardAllDetails.clear()
                            renderVnoList(mResVnoList!!)
                        }


                    } catch (e: Exception) {
                        // If parsing got as far as assigning mResVnoList, its rows are cleared.
                        // Otherwise the list from the previous successful call, if any, is cleared
                        // instead.
                        if (mResVnoList != null) {
                            mResVnoList!!.dashboardAllDetails.clear()
                        }
                        mResVnoList?.let { renderVnoList(it) }

                        showMessageDialog(context, resources.getString(R.string.pmkisan), resources.getString(R.string.something_wrong))
                    }
                }

                override fun onFailure(call: Call<ApiResponse>, t: Throwable) {
                    call.cancel()
                    // On a transport failure the rows currently held are cleared and re-rendered
                    // before the error dialog, so the screen shows the empty state.
                    mResVnoList?.dashboardAllDetails?.clear()
                    mResVnoList?.let { renderVnoList(it) }
                    (applicationContext as MyApplication).showError(t.message)
                    showMessageDialog(context, resources.getString(R.string.pmkisan), resources.getString(R.string.something_wrong))
                    // Hide Progress Dialog
                    progressDialog.dismiss()

                }
            })
        } catch (e: Exception) {
            // Hide Progress Dialog
            progressDialog?.dismiss()
            // Same clearing as the callbacks, for a failure before the call could be queued.
            mResVnoList?.dashboardAllDetails?.clear()
            mResVnoList?.let { renderVnoList(it) }
            showMessageDialog(context, resources.getString(R.string.pmkisan), resources.getString(R.string.something_wrong))

        }
    }

    /**
     * Fetches the financial-year list used by the PV and PVLOC filters. Only the session token and
     * device id are sent, so the list does not depend on the user or the village.
     */
    private fun fetchFinancialYears() {
        checkSessionTimeout()
        try {
            // Show Progress Dialog
            val progressDialog = ProgressDialog(this)
            progressDialog.setMessage("Loading...")
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER)
            progressDialog.show()

            // Create a request object
            val request = RequestModel(token = AppConstants.sessionToken, deviceId = cryptoHelper.getAndroidId())

            // Same encryption envelope as the other requests: JSON, encrypted with the shared key
            // and IV, then "@" and the Android id.
            val jsonString = Gson().toJson(request)
            val jsonEncryKey: ByteArray = cryptoHelper.hexToBytes(CryptoHelper.encryptionKey)
            val encryptJsonRequest: String = cryptoHelper.encrypt(jsonString, jsonEncryKey, cryptoHelper.hexToBytes(CryptoHelper.encryptionIv))
            val mParam1 = "${encryptJsonRequest}@${cryptoHelper.getAndroidId()}"
            val tokenRequest = TokenEncryptedRequest(mParam1)
            val call = apiService.getFinancialYear(tokenRequest)
            call.enqueue(object : Callback<ApiResponse> {
                override fun onResponse(call: Call<ApiResponse>, response: Response<ApiResponse>) {
                    try {
                        // Hide Progress Dialog
                        progressDialog.dismiss()
                        // Get the whole response
                        response.body()

                        val apiResponse = response.body()!!.data
                        val output = apiResponse.output

                        val jsonDecryKey: ByteArray = cryptoHelper.hexToBytes(CryptoHelper.encryptionKey)
                        val decryptResponseJsonString: String = cryptoHelper.decrypt(output, jsonDecryKey, cryptoHelper.hexToBytes(CryptoHelper.encryptionIv))

                        mResFinancialYearList = Gson().fromJson(decryptResponseJsonString, FinancialYearResponse::class.java)

                        if (mResFinancialYearList.status.equals("True",true)) {
                            // Setting the adapter makes fySpinner select its first year, which
                            // fires the listener and reloads the list for that year.
                            populateFinancialYearSpinner(mResFinancialYearList.fyList)

                        } else if(mResFinancialYearList.status.equals("Expired",true)) {
                            showLogoutDialog(context, getString(R.string.pmkisan),
                                mResFinancialYearList.message.toString())
                        }
                        else if(mResFinancialYearList.status.equals("False",true)) {
                            showMessageDialog(context, resources.getString(R.string.pmkisan), mResFinancialYearList.message)
                        }else{
                            showMessageDialog(context, resources.getString(R.string.pmkisan), resources.getString(R.string.something_wrong))
                        }

                    } catch (e: Exception) {
                        showMessageDialog(context, resources.getString(R.string.pmkisan), resources.getString(R.string.something_wrong))
                    }
                }

                override fun onFailure(call: Call<ApiResponse>, t: Throwable) {
                    call.cancel()
                    (applicationContext as MyApplication).showError(t.message)
                    showMessageDialog(context, resources.getString(R.string.pmkisan), resources.getString(R.string.something_wrong))
                    // Hide Progress Dialog
                    progressDialog.dismiss()

                }
            })
        } catch (e: Exception) {
            showMessageDialog(context, resources.getString(R.string.pmkisan), resources.getString(R.string.something_wrong))
        }
    }

    /**
     * First request of the screen: loads the villages the user may pick from. A True reply fills
     * the village spinner, and that selection drives everything else.
     */
    private fun fetchVnoDashboard() {
        checkSessionTimeout()
        try {
            // Show Progress Dialog
            val progressDialog = ProgressDialog(this)
            progressDialog.setMessage("Loading...")
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER)
            progressDialog.show()

            // Create a request object
            val request = RequestModel(userId = getStringPref("userid", ""), deviceId = cryptoHelper.getAndroidId(),
                token = AppConstants.sessionToken)

            val jsonString = Gson().toJson(request)
            val jsonEncryKey: ByteArray = cryptoHelper.hexToBytes(CryptoHelper.encryptionKey)
            val encryptJsonRequest: String = cryptoHelper.encrypt(jsonString, jsonEncryKey, cryptoHelper.hexToBytes(CryptoHelper.encryptionIv))
            val mParam1 = "${encryptJsonRequest}@${cryptoHelper.getAndroidId()}"
            val tokenRequest = TokenEncryptedRequest(mParam1)
            val call = apiService.getVNOUserDashboard(tokenRequest)
            call.enqueue(object : Callback<ApiResponse> {
                override fun onResponse(call: Call<ApiResponse>, response: Response<ApiResponse>) {
                    try {
                        // Hide Progress Dialog
                        progressDialog.dismiss()
                        // Get the whole response
                        response.body()

                        val apiResponse = response.body()!!.data
                        val output = apiResponse.output

                        val jsonDecryKey: ByteArray = cryptoHelper.hexToBytes(CryptoHelper.encryptionKey)
                        val decryptResponseJsonString: String = cryptoHelper.decrypt(output, jsonDecryKey, cryptoHelper.hexToBytes(CryptoHelper.encryptionIv))

                        mResVnoDashboard = Gson().fromJson(decryptResponseJsonString, VnoDashboardResponse::class.java)

                        if (mResVnoDashboard.status.equals("True",true)) {
                            // populateVillageSpinner reselects the saved village, and that
                            // selection starts the list load.
                            populateVillageSpinner(mResVnoDashboard)

                        } else if(mResVnoDashboard.status.equals("Expired",true)) {
                            showLogoutDialog(context, getString(R.string.pmkisan),
                                mResVnoDashboard.message.toString())
                        }
                        else if(mResVnoDashboard.status.equals("False",true)) {
                            showMessageDialog(context, resources.getString(R.string.pmkisan), mResVnoDashboard.message)
                        }else{
                            showMessageDialog(context, resources.getString(R.string.pmkisan), resources.getString(R.string.something_wrong))

                        }

                    } catch (e: Exception) {
                        showMessageDialog(context, resources.getString(R.string.pmkisan), resources.getString(R.string.something_wrong))
                    }
                }

                override fun onFailure(call: Call<ApiResponse>, t: Throwable) {
                    call.cancel()
                    (applicationContext as MyApplication).showError(t.message)
                    showMessageDialog(context, resources.getString(R.string.pmkisan), resources.getString(R.string.something_wrong))
                    // Hide Progress Dialog
                    progressDialog.dismiss()

                }
            })
        } catch (e: Exception) {
            showMessageDialog(context, resources.getString(R.string.pmkisan), resources.getString(R.string.something_wrong))
        }
    }

    /**
     * Shows rows when the list has any, and otherwise emptyText with the server's message. It then
     * attaches the row-click handler to whatever adapter dashboardAdapter holds. Any exception
     * here is swallowed, so a failure leaves the views as they were.
     */
    private fun renderVnoList(response: VnoListResponse) {
        try {
            val itemCount: Int = response.dashboardAllDetails.size
            if (itemCount > 0) {
                binding.recyclerView.visibility = View.VISIBLE
                binding.emptyText.visibility = View.GONE
                // A new adapter is built for each non-empty result. The list is cast to ArrayList,
                // and the same list object is what the fetch paths clear.
                dashboardAdapter = DashboardDetailAdapter(context, response.dashboardAllDetails as ArrayList<DashboardAllDetail>)
                binding.recyclerView.adapter = dashboardAdapter
            } else {
                binding.recyclerView.visibility = View.GONE
                binding.emptyText.visibility = View.VISIBLE
                // For a cleared False reply, this is how the server's message reaches the user.
                binding.emptyText.text=response.message
            }
            val mAdapter = dashboardAdapter
            // The handler re-reads mListType on each click, so the action follows the preference's
            // value at click time. LandSeeding and ABPS match no branch and only record the regId.
            mAdapter!!.setItemClickListener { selectedUser ->
                mSelectedRegId = selectedUser.regId
                // VNOeKYC opens EkycPhysicalVerificationActivity with the regId and the whole
                // selected record as extras.
                if(getStringPref("mListType","")!=null &&  getStringPref("mListType","").equals("VNOeKYC",true)) {
                    startActivity(
                        Intent(
                            this,
                            EkycPhysicalVerificationActivity::class.java
                        ).putExtra("reg_id", mSelectedRegId).putExtra("selected_user", selectedUser)

                    )
                    overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_down)

                }else if(getStringPref("mListType","")!=null
                    &&  getStringPref("mListType","").equals("PV",true)) {
                    // PV asks for the verification outcome first, in the dialog, instead of
                    // opening a screen straight away.
                    showPhysicalVerificationDialog(selectedUser)
                }
                else if(getStringPref("mListType","")!=null
                    &&  getStringPref("mListType","").equals("PVLOC",true)) {
                    // PVLOC goes straight to the same verification screen as VNOeKYC, with the
                    // same extras.
                    startActivity(
                        Intent(
                            this,
                            EkycPhysicalVerificationActivity::class.java
                        ).putExtra("reg_id", mSelectedRegId).putExtra("selected_user", selectedUser)

                    )
                    overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_down)

                }

            }


        } catch (e: Exception) {
            e.message
        }
    }

    /**
     * Wraps the years in LabelAdapter. Setting it on fySpinner triggers the initial selection
     * callback.
     */
    private fun populateFinancialYearSpinner(dataList: List<FinancialYearItem>) {
        try {
            val adapter = LabelAdapter(context, R.layout.support_simple_spinner_dropdown_item,dataList)
            binding.fySpinner.setAdapter(adapter)

        } catch (e: Exception) {
           e.message
        }
    }

    /**
     * Fills the village spinner and then selects the village saved in mVillageId.
     */
    private fun populateVillageSpinner(dashboardResponse: VnoDashboardResponse) {
        try {
            val adapter = OptionAdapter(context, R.layout.support_simple_spinner_dropdown_item,dashboardResponse.dashboardData)
            binding.villageSpinner.setAdapter(adapter)
            // indexOfFirst gives -1 when the saved id is absent, and coerceAtLeast(0) turns that
            // into the first village. For a saved id at position 2, position 2 is selected. For an
            // empty saved id that matches nothing, position 0 is selected.
            binding.villageSpinner.setSelection(dashboardResponse.dashboardData.indexOfFirst { it.id == mVillageId }.coerceAtLeast(0))
        } catch (e: Exception) {
            e.message
        }
    }
    /**
     * Delegates to onBackPressed, so the up arrow also returns to VoDashboardActivity, and then
     * finishes this screen.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        finish()
        return true
    }

    /**
     * After the normal back handling closes this screen, VoDashboardActivity is started explicitly
     * with a left-slide transition.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        val i = Intent(this, VoDashboardActivity::class.java)
        // With FLAG_ACTIVITY_CLEAR_TOP, if VoDashboardActivity is already in the task, the
        // activities above it are removed instead of stacking a second copy.
        i.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(i)
        overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_right)
    }

    /**
     * Reports the selected record as deceased, sending the validated 12-digit number with
     * mSelectedRegId through faceApiService. The verification dialog is closed only on a True
     * reply, so after False or Expired the user can still correct the input in it.
     */
    private fun verifyAadharDeath(aadharNumber: String, dialog: Dialog) {
        checkSessionTimeout()
        try {
            // Show Progress Dialog
            val progressDialog = ProgressDialog(this)
            progressDialog.setMessage("Loading...")
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER)
            progressDialog.show()

            // Create a request object
            val request = PhysicalVerificationDetailsRequest(mSelectedRegId, AppConstants.sessionToken, aadharNumber, cryptoHelper.getAndroidId())

            // PhysicalVerificationDetailsRequest is built here with four arguments, including the
            // number. checkBeneficiaryNotAtLocation uses a three-argument form without it.
            val jsonString = Gson().toJson(request)
            val jsonEncryKey: ByteArray = cryptoHelper.hexToBytes(CryptoHelper.encryptionKey)
            val encryptJsonRequest: String = cryptoHelper.encrypt(jsonString, jsonEncryKey, cryptoHelper.hexToBytes(CryptoHelper.encryptionIv))
            val mParam1 = "${encryptJsonRequest}@${cryptoHelper.getAndroidId()}"
            val tokenRequest = TokenEncryptedRequest(mParam1)
            val call = faceApiService.getVerifyAadharDeath(tokenRequest)
            call.enqueue(object : Callback<ApiResponse> {
                override fun onResponse(call: Call<ApiResponse>, response: Response<ApiResponse>) {
                    try {
                        // Hide Progress Dialog
                        progressDialog.dismiss()
                        // Get the whole response
                        response.body()

                        val apiResponse = response.body()!!.data
                        val output = apiResponse.output

                        val jsonDecryKey: ByteArray = cryptoHelper.hexToBytes(CryptoHelper.encryptionKey)
                        val decryptResponseJsonString: String = cryptoHelper.decrypt(output, jsonDecryKey, cryptoHelper.hexToBytes(CryptoHelper.encryptionIv))
                        val statusResponse = Gson().fromJson(decryptResponseJsonString, StatusResponse::class.java)

                        // On success the passed-in dialog is closed first, then a message dialog
                        // offers to open VoDashboardActivity.
                        if (statusResponse.status.equals("True",true)) {
                            dialog.dismiss()
                            showDialogOpenIntent(this@VnoListActivity, resources.getString(R.string.pmkisan), statusResponse.message, Intent(this@VnoListActivity, VoDashboardActivity::class.java))

                        } else if(statusResponse.status.equals("Expired",true)) {
                            // Expired leads to the logout dialog while the verification dialog
                            // stays open beneath it.
                            showLogoutDialog(context, getString(R.string.pmkisan),
                                statusResponse.message.toString())
                        } else if(statusResponse.status.equals("False",true)) {
                            showMessageDialog(context, resources.getString(R.string.pmkisan), statusResponse.message)
                        } else{
                            showMessageDialog(context, resources.getString(R.string.pmkisan), resources.getString(R.string.something_wrong))
                        }

                    } catch (e: Exception) {
                        showMessageDialog(context, resources.getString(R.string.pmkisan), resources.getString(R.string.something_wrong))
                    }
                }

                override fun onFailure(call: Call<ApiResponse>, t: Throwable) {
                    call.cancel()
                    (applicationContext as MyApplication).showError(t.message)
                    showMessageDialog(context, resources.getString(R.string.pmkisan), resources.getString(R.string.something_wrong))
                    // Hide Progress Dialog
                    progressDialog.dismiss()

                }
            })
        } catch (e: Exception) {
            showMessageDialog(context, resources.getString(R.string.pmkisan), resources.getString(R.string.something_wrong))
        }
    }

    /**
     * Reports that the selected beneficiary was not found at the location. It sends only
     * mSelectedRegId, the token and the device id, and handles statuses exactly as
     * verifyAadharDeath does.
     */
    private fun checkBeneficiaryNotAtLocation(dialog: Dialog) {
        checkSessionTimeout()
        try {
            // Show Progress Dialog
            val progressDialog = ProgressDialog(this)
            progressDialog.setMessage("Loading...")
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER)
            progressDialog.show()

            // Create a request object
            val request = PhysicalVerificationDetailsRequest(mSelectedRegId, AppConstants.sessionToken,
                 cryptoHelper.getAndroidId())

            // Same encrypted envelope as the other requests, sent through faceApiService.
            val jsonString = Gson().toJson(request)
            val jsonEncryKey: ByteArray = cryptoHelper.hexToBytes(CryptoHelper.encryptionKey)
            val encryptJsonRequest: String = cryptoHelper.encrypt(jsonString, jsonEncryKey, cryptoHelper.hexToBytes(CryptoHelper.encryptionIv))
            val mParam1 = "${encryptJsonRequest}@${cryptoHelper.getAndroidId()}"
            val tokenRequest = TokenEncryptedRequest(mParam1)
            val call = faceApiService.getBeneficiarynotAtLocation(tokenRequest)
            call.enqueue(object : Callback<ApiResponse> {
                override fun onResponse(call: Call<ApiResponse>, response: Response<ApiResponse>) {
                    try {
                        // Hide Progress Dialog
                        progressDialog.dismiss()
                        // Get the whole response
                        response.body()

                        val apiResponse = response.body()!!.data
                        val output = apiResponse.output

                        val jsonDecryKey: ByteArray = cryptoHelper.hexToBytes(CryptoHelper.encryptionKey)
                        val decryptResponseJsonString: String = cryptoHelper.decrypt(output, jsonDecryKey, cryptoHelper.hexToBytes(CryptoHelper.encryptionIv))
                        val statusResponse = Gson().fromJson(decryptResponseJsonString, StatusResponse::class.java)

                        // True closes the verification dialog and offers VoDashboardActivity.
                        // Other statuses leave it open.
                        if (statusResponse.status.equals("True",true)) {
                            dialog.dismiss()
                            showDialogOpenIntent(this@VnoListActivity, resources.getString(R.string.pmkisan), statusResponse.message, Intent(this@VnoListActivity, VoDashboardActivity::class.java))

                        } else if(statusResponse.status.equals("Expired",true)) {
                            showLogoutDialog(context, getString(R.string.pmkisan),
                                statusResponse.message.toString())
                        } else if(statusResponse.status.equals("False",true)) {
                            showMessageDialog(context, resources.getString(R.string.pmkisan), statusResponse.message)
                        } else{
                            showMessageDialog(context, resources.getString(R.string.pmkisan), resources.getString(R.string.something_wrong))
                        }

                    } catch (e: Exception) {
                        showMessageDialog(context, resources.getString(R.string.pmkisan), resources.getString(R.string.something_wrong))
                    }
                }

                override fun onFailure(call: Call<ApiResponse>, t: Throwable) {
                    call.cancel()
                    (applicationContext as MyApplication).showError(t.message)
                    showMessageDialog(context, resources.getString(R.string.pmkisan), resources.getString(R.string.something_wrong))
                    // Hide Progress Dialog
                    progressDialog.dismiss()

                }
            })
        } catch (e: Exception) {
            showMessageDialog(context, resources.getString(R.string.pmkisan), resources.getString(R.string.something_wrong))
        }
    }

    /**
     * Watches the shared message LiveData held by MyApplication. Any non-empty value opens the
     * exit dialog, and empty or null values are ignored.
     */
    private fun observeCacheData() {
        (applicationContext as MyApplication).getMessageData().observe(this) { data ->
            if(!TextUtils.isEmpty(data)) {
                showExitDialog(data, this)
            }
        }
    }

    /**
     * Builds a non-cancelable dialog that asks whether the record is eligible, ineligible or
     * deceased. For eligible, it also asks a yes/no question about the beneficiary's location.
     * Submit then routes to a network call or to another screen based on the stored answers.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun showPhysicalVerificationDialog(selectedUser: DashboardAllDetail) {
        // Plain locals captured by the listeners below, so each dialog starts with no answer.
        // optionValue is "PVeligible", "PVineligible", "death" or "". mAliveEligibleValue is
        // "NotLoc", "OnLoc" or "".
        var optionValue = ""
        var mAliveEligibleValue=""
        // Create a new Dialog instance
        val dialog = Dialog(this)

        // Set custom layout to the dialog
        dialog.setContentView(R.layout.physical_verification_dialog_layout)

        // Set the dialog window attributes
        dialog.setCancelable(false) // Disallow dismissing the Dialog by tapping outside
        // Together with setCancelable(false), this means only Submit, Cancel or a successful
        // request can close the dialog.
        dialog.setCanceledOnTouchOutside(false) // Disable touch outside dismissal

        // Find views in the layout
        val btnSubmit = dialog.findViewById<Button>(R.id.btnSubmit)
        val btnCancel = dialog.findViewById<Button>(R.id.btnCancel)
        val optionsRadioGroup = dialog.findViewById<RadioGroup>(R.id.optionsRadioGroup)
        val option1RadioButton = dialog.findViewById<RadioButton>(R.id.option1RadioButton)
        val option2RadioButton = dialog.findViewById<RadioButton>(R.id.option2RadioButton)
        val option3RadioButton = dialog.findViewById<RadioButton>(R.id.option3RadioButton)
        val textClear = dialog.findViewById<TextView>(R.id.textClear)
        val deathOptionsLayout = dialog.findViewById<LinearLayout>(R.id.deathOptionsLayout)
        val aliveOptionsLayout = dialog.findViewById<LinearLayout>(R.id.aliveOptionsLayout)
        val editAadhar = dialog.findViewById<EditText>(R.id.editAadhar)
        val aliveOptionsRadioGroup = dialog.findViewById<RadioGroup>(R.id.aliveOptionsRadioGroup)
        val aliveOptionsYesRadioButton = dialog.findViewById<RadioButton>(R.id.aliveOptionsYesRadioButton)
        val aliveOptionsNoRadioButton = dialog.findViewById<RadioButton>(R.id.aliveOptionsNoRadioButton)
        // Resets both answers and hides the location question, so Submit then reports that no
        // option was chosen.
        textClear.setOnClickListener {
            // Handle clear button click
            optionsRadioGroup.clearCheck()
            optionValue=""
            mAliveEligibleValue=""
            aliveOptionsLayout.visibility = View.GONE
            aliveOptionsRadioGroup.clearCheck()
        }
        // Yes maps to "NotLoc" and No to "OnLoc". clearCheck also fires this listener with neither
        // button checked, which leaves the value untouched; the callers reset it themselves.
        aliveOptionsRadioGroup.setOnCheckedChangeListener { _, _ ->
            when {
                aliveOptionsYesRadioButton.isChecked -> {
                    mAliveEligibleValue="NotLoc"
                }
                aliveOptionsNoRadioButton.isChecked -> {
                    mAliveEligibleValue="OnLoc"
                }

            }
        }

        // Each main option sets optionValue, shows only the sub-section it needs and clears any
        // earlier location answer, so a stale "NotLoc" cannot carry over from a previous choice.
        optionsRadioGroup.setOnCheckedChangeListener { _, _ ->
            // Handle checked changes
            when {
                option1RadioButton.isChecked -> {
                    // Option 1 selected
                    deathOptionsLayout.visibility = View.GONE
                    aliveOptionsLayout.visibility = View.VISIBLE
                    optionValue="PVeligible"
                    mAliveEligibleValue=""
                    aliveOptionsRadioGroup.clearCheck()
                }
                option2RadioButton.isChecked -> {
                    // Option 2 selected
                    deathOptionsLayout.visibility = View.GONE
                    aliveOptionsLayout.visibility = View.GONE
                    optionValue="PVineligible"
                    mAliveEligibleValue=""
                    aliveOptionsRadioGroup.clearCheck()
                }
                option3RadioButton.isChecked -> {
                    // Option 3 selected
                    deathOptionsLayout.visibility = View.VISIBLE
                    aliveOptionsLayout.visibility = View.GONE
                    optionValue="death"
                    mAliveEligibleValue=""
                    aliveOptionsRadioGroup.clearCheck()
                }
            }
        }

        // Set click listener for the Submit button
        btnSubmit.setOnClickListener {
            // An empty optionValue, for example before any choice or after Clear, only shows the
            // please-choose-an-option alert.
            if(optionValue!=null && !optionValue.isBlank() && optionValue!="" ) {
                if(optionValue.equals("death",true)){
                    // "death" goes through number validation before any request is sent.
                    validateAadharAndVerify(editAadhar!!, dialog)
                }
                else if(optionValue.equals("PVeligible",true)){
                    // Passes whenever mAliveEligibleValue is non-empty, that is, once Yes or No
                    // has been answered for the eligible option.
                    if(mAliveEligibleValue!=null && !mAliveEligibleValue.isBlank() || mAliveEligibleValue!=""){
                        // Yes ("NotLoc") reports the beneficiary as absent through
                        // checkBeneficiaryNotAtLocation. No ("OnLoc") falls through to the
                        // verification screen.
                        if (mAliveEligibleValue!="" && mAliveEligibleValue.equals("NotLoc",true)) {
                            checkBeneficiaryNotAtLocation(dialog)
                        }
                        else {
                            // The verification screen receives the regId, optionValue "PVeligible"
                            // and the selected record.
                            startActivity(
                                Intent(
                                    this,
                                    EkycPhysicalVerificationActivity::class.java
                                ).putExtra("reg_id", mSelectedRegId).putExtra("optionValue", optionValue)
                                    .putExtra("selected_user",selectedUser)
                            )
                            // Overwrites the list-type preference, which this activity and the
                            // rest of the program read under the same key.
                            savePref("mListType","PVeligible")
                            overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_down)
                            dialog.dismiss()
                        }

                    }else{
                        showMessageDialog(context, resources.getString(R.string.dialog_alert), getString(R.string.please_choose_an_option))
                    }

                }else{
                    // Reached only for "PVineligible", the one remaining option. It opens the
                    // question list and stores "PVineligible" as the list type after starting it.
                    startActivity(
                        Intent(this,PhyVeriQuestionListActivity::class.java).putExtra("reg_id", mSelectedRegId)
                            .putExtra("optionValue", optionValue).putExtra("selected_user",selectedUser)
                    )
                    overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_down)
                    dialog.dismiss()
                    savePref("mListType","PVineligible")
                }
            }
            else {
                showMessageDialog(context, resources.getString(R.string.dialog_alert), getString(R.string.please_choose_an_option))
            }
        }

        // Set click listener for the Cancel button
        btnCancel.setOnClickListener {
            // Cancel discards the answers, since they live only in this dialog call.
            dialog.dismiss()
        }

        // Show the dialog
        dialog.show()

        // Set the width and height of the dialog window
        val window = dialog.window
        // Sized after show() to span the screen width, with height following the content.
        window!!.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
    }

    // Checks for a 12-digit number before sending the death verification request
    private fun validateAadharAndVerify(editAadhar: EditText, dialog: Dialog) {
        // Trimming with it <= ' ' removes spaces and control characters at both ends. The trimmed
        // text must then be exactly 12 characters, all digits. For example, " 123456789012 "
        // passes, while an 11-digit input or one with a letter is rejected with an alert.
        if (editAadhar.text.toString().trim { it <= ' ' }.length != 12 || !TextUtils.isDigitsOnly(editAadhar.text.toString().trim { it <= ' ' })) {
            showMessageDialog(
                context,
                resources.getString(R.string.dialog_alert),
                getString(R.string.please_enter_valid_aadhar_number)
            )
        } else {
            // The trimmed number is what gets sent. The keyboard is hidden after the request has
            // been queued.
            verifyAadharDeath(editAadhar.text.toString().trim { it <= ' ' }, dialog)
            hideSoftKeyboard(binding.root)
        }
    }

}
