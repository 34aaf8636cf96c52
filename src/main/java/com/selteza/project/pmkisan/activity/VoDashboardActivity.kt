/*
 * Shows a village-level dashboard of pending counts and refetches it from the server each time the
 * screen resumes. fetchDashboard turns the stored user id, device id and session token into JSON,
 * encrypts it and posts it. DashboardCallback decrypts the reply, stores it through
 * setVnoDashboard and, on a "True" status, fills the village spinner. Picking a spinner entry
 * calls refreshCounts to write the counts into the labels and saves that entry's id. Tapping a
 * label saves a list type and opens VnoListActivity. The spinner only gets items after a response
 * is stored, so the listener never reads mResVnoDashboard before it is set.
 */
package com.selteza.project.pmkisan.activity

import dashboard.OptionItem
import dashboard.VnoDashboardResponse
import errors.CrashHandler
import request.RequestModel
import app.adapter.OptionAdapter
import app.binding.FormBinding
import app.common.AppConstants
import app.common.BaseActivity
import app.common.CryptoHelper
import app.network.RetrofitClients
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.AdapterView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import com.google.gson.Gson
import com.selteza.project.pmkisan.R
import com.selteza.project.pmkisan.model.TokenEncryptedRequest
import com.selteza.project.pmkisan.remote.RequestInterface
import com.selteza.project.pmkisan.utility.MyApplication
import response.ApiResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class VoDashboardActivity : BaseActivity() {

    private lateinit var toolbar: Toolbar
    private lateinit var binding: FormBinding
    private lateinit var cipher: CryptoHelper
    private lateinit var context: Context
    private var progressDialog: ProgressDialog? = null

    private lateinit var apiService: RequestInterface
    /**
     * Set only by DashboardCallback through setVnoDashboard; because it is lateinit, reading it
     * before the first successful response throws.
     */
    private lateinit var mResVnoDashboard: VnoDashboardResponse


    private var extras = HashMap<Any, Any>()

    /**
     * Sends the toolbar's up arrow through onBackPressed, so it takes the same route back to
     * FarmersCornerPMK as the back key.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        finish()
        return true
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // FLAG_ACTIVITY_CLEAR_TOP brings an existing FarmersCornerPMK forward and removes whatever
        // sits above it in the task, rather than stacking a second copy.
        startActivity(
            Intent(this@VoDashboardActivity, FarmersCornerPMK::class.java)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        )
        overridePendingTransition(R.anim.push_down_in, R.anim.set_up_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        onSecurityPassed()
        super.onCreate(savedInstanceState)
        // FLAG_SECURE keeps this window's content out of screenshots and off non-secure displays.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        // This handler is process-wide, so it applies to every thread of the app, not just this
        // screen.
        Thread.setDefaultUncaughtExceptionHandler(CrashHandler(this))
        setContentView(R.layout.activity_form)
        binding = FormBinding.inflate(layoutInflater)
        // The toolbar lookup and all the listeners below work on views from this binding's root,
        // which is the content view from here on.
        setContentView(binding.rootLayout)

        toolbar = findViewById<View>(R.id.toolbar) as Toolbar
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        cipher = CryptoHelper(this)
        context = this@VoDashboardActivity
        progressDialog = ProgressDialog(this)
        progressDialog!!.setMessage(getString(R.string.processing))
        apiService = RetrofitClients.getVnoUserServiceRetrofit().create(RequestInterface::class.java)

        // The position indexes straight into getDashboardData, so the adapter must list the
        // entries in that same order.
        binding.villageSpinner.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                refreshCounts(position)

                // Position 0 shows the totals, yet this line still saves the id of the list's
                // first entry.
                val villageId: String = mResVnoDashboard.getDashboardData()[position].getId()
                savePref("mVillageId", "" + villageId)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        })

        // All five labels open the same list screen and differ only in the mListType value their
        // handler saves.
        binding.voEkyc.setOnClickListener { view -> this@VoDashboardActivity.onEkycClicked(view) }
        binding.voLandSeeding.setOnClickListener { view -> this@VoDashboardActivity.onLandSeedingClicked(view) }
        binding.voAbps.setOnClickListener { view -> this@VoDashboardActivity.onAbpsClicked(view) }
        binding.voPv.setOnClickListener { view -> this@VoDashboardActivity.onPvClicked(view) }
        binding.voNotAtLocation.setOnClickListener { view -> this@VoDashboardActivity.onPvLocClicked(view) }

        observeData()
    }


    override fun onResume() {
        super.onResume()
        checkSecurity()
        // Without a network the fetch is skipped and the labels keep whatever was last shown.
        if (isNetworkAvailable()) {
            fetchDashboard()
        }
    }

    private fun fetchDashboard() {
        checkSessionTimeout()
        try {
            // This local dialog, not the field, is handed to DashboardCallback, which dismisses it
            // on both the success and the failure path.
            val progressDialog = ProgressDialog(this)
            progressDialog.setMessage("Loading...")
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER)
            progressDialog.show()
            val userId = getStringPref("userid", "")
            val deviceId = cipher.getAndroidId()
            val token = AppConstants.sessionToken
            val mRequest = RequestModel(userId, deviceId, token)
            val request = Gson().toJson(mRequest)
            val key = cipher.hexToBytes(CryptoHelper.encryptionKey)
            val iv = cipher.hexToBytes(CryptoHelper.encryptionIv)
            // The key and IV are decoded from hex constants in CryptoHelper, and DashboardCallback
            // uses the same pair to decrypt the reply.
            val encrypt = cipher.encrypt(request, key, iv)
            // the encrypted payload is sent together with the plain identifier after '@'
            val finalRequest = "$encrypt@${cipher.getAndroidId()}"
            val model = TokenEncryptedRequest(finalRequest)

            val call = apiService.getVNOUserDashboard(model)
            // enqueue returns at once, and Retrofit on Android delivers the callback on the main
            // thread, so the callback can touch views directly.
            call.enqueue(DashboardCallback(progressDialog, this@VoDashboardActivity))
        } catch (e: Exception) {
            // Any exception thrown while building or encrypting the request ends here with the
            // generic error alert.
            showAlert(context, resources.getString(R.string.app_name), resources.getString(R.string.error_message))
        }
    }

    /**
     * Wraps a lambda as a LiveData Observer so observeData can pass in a method reference.
     */
    private class FunctionObserver(private val function: (String) -> Unit) : Observer<String> {
        override fun onChanged(value: String) {
            function(value)
        }
    }


    /**
     * Holds a strong reference to the activity until the call finishes. It reads the activity's
     * private cipher, context and mResVnoDashboard because it is nested in that class.
     */
    private class DashboardCallback(
        private val dialog: ProgressDialog,
        private val activity: VoDashboardActivity
    ) : Callback<ApiResponse> {


        /**
         * Passes the throwable's message to MyApplication.showError, then shows the generic alert
         * over it.
         */
        override fun onFailure(call: Call<ApiResponse>, t: Throwable) {
            call.cancel()
            (activity.applicationContext as MyApplication).showError(t.message)
            activity.showAlert(activity.context, activity.resources.getString(R.string.app_name), activity.resources.getString(R.string.error_message))
            dialog.dismiss()
        }

        override fun onResponse(call: Call<ApiResponse>, response: Response<ApiResponse>) {
            try {
                dialog.dismiss()
                // For a non-2xx reply, body() is null, so the !! throws and the catch below shows
                // the generic alert.
                val output = response.body()!!.getData().getOutput()
                val key = activity.cipher.hexToBytes(CryptoHelper.encryptionKey)
                val iv = activity.cipher.hexToBytes(CryptoHelper.encryptionIv)
                val json = activity.cipher.decrypt(output, key, iv)
                activity.setVnoDashboard(Gson().fromJson(json, VnoDashboardResponse::class.java))
                // Status is matched ignoring case. "True" fills the spinner, "Expired" opens the
                // logout dialog with the server's message, "False" shows that message in an alert,
                // and any other status gets the generic error.
                if (activity.mResVnoDashboard.getStatus().equals("True", true)) {
                    activity.setupSpinner(activity.mResVnoDashboard)
                } else if (activity.mResVnoDashboard.getStatus().equals("Expired", true)) {
                    // Despite its name, this holds the app name, which is used as the dialog
                    // title.
                    val apVersion = activity.getString(R.string.app_name)
                    activity.showLogoutDialog(activity.context, apVersion, activity.mResVnoDashboard.getMessage().toString())
                } else if (activity.mResVnoDashboard.getStatus().equals("False", true)) {
                    val strMsg = activity.resources.getString(R.string.app_name)
                    activity.showAlert(activity.context, strMsg, activity.mResVnoDashboard.getMessage())
                } else {
                    activity.showAlert(activity.context, activity.resources.getString(R.string.app_name), activity.resources.getString(R.string.error_message))
                }
            } catch (e: Exception) {
                activity.showAlert(activity.context, activity.resources.getString(R.string.app_name), activity.resources.getString(R.string.error_message))
            }
        }
    }

    // position 0 shows the totals over all villages, any other position the selected village
    private fun refreshCounts(pos: Int) {
        // The loop adds every entry, including index 0. For example, eKYC pending values "3" and
        // "5" give 8. A non-numeric value makes toInt throw NumberFormatException, which nothing
        // here catches.
        if (pos == 0) {
            var totalEkyc = 0
            var totalLandSeeding = 0
            var totalAbps = 0
            var totalPv = 0
            var totalPvCompleted = 0
            var totalNotAtLocation = 0


            for (item in mResVnoDashboard.getDashboardData()) {
                totalEkyc += item.geteKYCPending().toInt()
                totalAbps += item.getABPSPending().toInt()
                totalLandSeeding += item.getLandPending().toInt()
                totalPv += item.getPvPending().toInt()
                totalPvCompleted += item.getPvCompleted().toInt()
                totalNotAtLocation += item.getBeneficiaryNotAtLocation().toInt()
            }
            // Html.fromHtml underlines and bolds the label text, and the count is appended after
            // two spaces as plain text.
            binding.voEkyc.text = Html.fromHtml("<u><b>${resources.getString(R.string.eKYC)}  </b></u>" + totalEkyc)
            binding.voAbps.text = Html.fromHtml("<u><b>${resources.getString(R.string.ABPS)}  </b></u>" + totalAbps)

            binding.voLandSeeding.text = Html.fromHtml("<u><b>${resources.getString(R.string.land_seeding)}  </b></u>" + totalLandSeeding)
            binding.voPv.text = Html.fromHtml("<u><b>${resources.getString(R.string.PV)}  </b></u>" + totalPv)
            binding.voPvCompleted.text = Html.fromHtml("<u><b>${resources.getString(R.string.PVLOC)}  </b></u>" + totalPvCompleted)
            binding.voNotAtLocation.text = Html.fromHtml("<u><b>${resources.getString(R.string.PIRBT)}  </b></u>" + totalNotAtLocation)

        } else {

            var totalNotAtLocation = 0


            // For a single entry, the counts are shown as the raw strings from the response, with
            // no parsing.
            binding.voEkyc.text = Html.fromHtml("<u><b>${resources.getString(R.string.eKYC)}  </b></u>" + mResVnoDashboard.getDashboardData()[pos].geteKYCPending())
            binding.voAbps.text = Html.fromHtml("<u><b>${resources.getString(R.string.ABPS)}  </b></u>" + mResVnoDashboard.getDashboardData()[pos].getABPSPending())

            binding.voLandSeeding.text = Html.fromHtml("<u><b>${resources.getString(R.string.land_seeding)}  </b></u>" + mResVnoDashboard.getDashboardData()[pos].getLandPending())
            binding.voPv.text = Html.fromHtml("<u><b>${resources.getString(R.string.PV)}  </b></u>" + mResVnoDashboard.getDashboardData()[pos].getPvPending())
            binding.voPvCompleted.text = Html.fromHtml("<u><b>${resources.getString(R.string.PVLOC)}  </b></u>" + mResVnoDashboard.getDashboardData()[pos].getPvCompleted())

            for (item in mResVnoDashboard.getDashboardData()) {

                totalNotAtLocation += item.getBeneficiaryNotAtLocation().toInt()
            }
            binding.voNotAtLocation.text = Html.fromHtml("<u><b>${resources.getString(R.string.PIRBT)}  </b></u>" + mResVnoDashboard.getDashboardData()[pos].getBeneficiaryNotAtLocation())

        }
    }

    /**
     * Setting an adapter normally makes the spinner select position 0 and call onItemSelected, so
     * the totals appear first. Any exception is swallowed and the previous adapter stays.
     */
    private fun setupSpinner(vnoDashboard: VnoDashboardResponse) {
        try {
            binding.villageSpinner.adapter = OptionAdapter(context, R.layout.spinner_selector, vnoDashboard.getDashboardData())
        } catch (e: Exception) {
        }
    }

    private fun observeData() {
        // The LiveData is bound to this activity's lifecycle, so messages are delivered only while
        // the screen is started and stop after it is destroyed.
        val observer = (applicationContext as MyApplication).getMessageData()
        observer.observe(this, FunctionObserver { s -> this.onDataChanged(s) })
    }

    private fun onDataChanged(strMessage: String) {
        // TextUtils.isEmpty is true for both null and "", so only a non-empty message opens the
        // exit dialog.
        if (!TextUtils.isEmpty(strMessage)) {
            showExitDialog(strMessage, this)
        }
    }

    private fun onEkycClicked(view: View) {
        // The list type is saved only after startActivity has been called, and the other four
        // handlers follow the same order.
        startActivity(Intent(this, VnoListActivity::class.java))
        overridePendingTransition(R.anim.bounce, R.anim.set_up_in)
         savePref("mListType", "VNOeKYC")

    }

    private fun onLandSeedingClicked(view: View) {
        startActivity(Intent(this, VnoListActivity::class.java))
        overridePendingTransition(R.anim.bounce, R.anim.set_up_in)
         savePref("mListType", "LandSeeding")

    }

    private fun onAbpsClicked(view: View) {
        startActivity(Intent(this, VnoListActivity::class.java))
        overridePendingTransition(R.anim.bounce, R.anim.set_up_in)
         savePref("mListType", "ABPS")

    }

    private fun onPvClicked(view: View) {
        startActivity(Intent(this, VnoListActivity::class.java))
        overridePendingTransition(R.anim.bounce, R.anim.set_up_in)
         savePref("mListType", "PV")

    }

    private fun onPvLocClicked(view: View) {
        startActivity(Intent(this, VnoListActivity::class.java))
        overridePendingTransition(R.anim.bounce, R.anim.set_up_in)
         savePref("mListType", "PVLOC")

    }

    /**
     * The only writer of mResVnoDashboard. DashboardCallback calls it before reading the status.
     */
    private fun setVnoDashboard(vnoDashboard: VnoDashboardResponse) {
        this.mResVnoDashboard = vnoDashboard
    }
}
