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
    private lateinit var mResVnoDashboard: VnoDashboardResponse


    private var extras = HashMap<Any, Any>()

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        finish()
        return true
    }

    override fun onBackPressed() {
        super.onBackPressed()
        startActivity(
            Intent(this@VoDashboardActivity, FarmersCornerPMK::class.java)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        )
        overridePendingTransition(R.anim.push_down_in, R.anim.set_up_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        onSecurityPassed()
        super.onCreate(savedInstanceState)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        Thread.setDefaultUncaughtExceptionHandler(CrashHandler(this))
        setContentView(R.layout.activity_form)
        binding = FormBinding.inflate(layoutInflater)
        setContentView(binding.rootLayout)

        toolbar = findViewById<View>(R.id.toolbar) as Toolbar
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        cipher = CryptoHelper(this)
        context = this@VoDashboardActivity
        progressDialog = ProgressDialog(this)
        progressDialog!!.setMessage(getString(R.string.processing))
        apiService = RetrofitClients.getVnoUserServiceRetrofit().create(RequestInterface::class.java)

        binding.spinner?.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                refreshCounts(position)

                val villageId: String = mResVnoDashboard.getDashboardData()[position].getId()
                savePref("mVillageId", "" + villageId)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        })

        binding.text4.setOnClickListener { view -> this@VoDashboardActivity.onEkycClicked(view) }
        binding.text5.setOnClickListener { view -> this@VoDashboardActivity.onLandSeedingClicked(view) }
        binding.text1.setOnClickListener { view -> this@VoDashboardActivity.onAbpsClicked(view) }
        binding.text6.setOnClickListener { view -> this@VoDashboardActivity.onPvClicked(view) }
        binding.text3.setOnClickListener { view -> this@VoDashboardActivity.onPvLocClicked(view) }

        observeData()
    }


    override fun onResume() {
        super.onResume()
        checkSecurity()
        if (isNetworkAvailable()) {
            fetchDashboard()
        }
    }

    private fun fetchDashboard() {
        checkSessionTimeout()
        try {
            val progressDialog = ProgressDialog(this)
            progressDialog.setMessage("Loading...")
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER)
            progressDialog.show()
            val userId = getStringPref("userid", "")
            val mobileNo = cipher.getAndroidId()
            val type = AppConstants.sessionToken
            val mRequest = RequestModel(userId, mobileNo, type)
            val request = Gson().toJson(mRequest)
            val key = cipher.hexToBytes(CryptoHelper.encryptionKey)
            val iv = cipher.hexToBytes(CryptoHelper.encryptionIv)
            val encrypt = cipher.encrypt(request, key, iv)
            // the encrypted payload is sent together with the plain identifier after '@'
            val finalRequest = "$encrypt@${cipher.getAndroidId()}"
            val model = TokenEncryptedRequest(finalRequest)

            val call = apiService.getVNOUserDashboard(model)
            call.enqueue(DashboardCallback(progressDialog, this@VoDashboardActivity))
        } catch (e: Exception) {
            showAlert(context, resources.getString(R.string.app_name), resources.getString(R.string.error_message))
        }
    }

    private class FunctionObserver(private val function: (String) -> Unit) : Observer<String> {
        override fun onChanged(value: String) {
            function(value)
        }
    }


    private class DashboardCallback(
        private val dialog: ProgressDialog,
        private val activity: VoDashboardActivity
    ) : Callback<ApiResponse> {


        override fun onFailure(call: Call<ApiResponse>, t: Throwable) {
            call.cancel()
            (activity.applicationContext as MyApplication).showError(t.message)
            activity.showAlert(activity.context, activity.resources.getString(R.string.app_name), activity.resources.getString(R.string.error_message))
            dialog.dismiss()
        }

        override fun onResponse(call: Call<ApiResponse>, response: Response<ApiResponse>) {
            try {
                dialog.dismiss()
                val `in` = response.body()!!.getData().getOutput()
                val key = activity.cipher.hexToBytes(CryptoHelper.encryptionKey)
                val iv = activity.cipher.hexToBytes(CryptoHelper.encryptionIv)
                val strdec = activity.cipher.decrypt(`in`, key, iv)
                val json = activity.cipher.decrypt(`in`, activity.cipher.hexToBytes(CryptoHelper.encryptionKey), activity.cipher.hexToBytes(CryptoHelper.encryptionIv))
                activity.setVnoDashboard(Gson().fromJson(json, VnoDashboardResponse::class.java))
                if (activity.mResVnoDashboard.getStatus().equals("True", true)) {
                    activity.setupSpinner(activity.mResVnoDashboard)
                } else if (activity.mResVnoDashboard.getStatus().equals("Expired", true)) {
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
        if (pos == 0) {
            var totalEkyc = 0
            var totalLandSeeding = 0
            var totalÁBPS = 0
            var totalPv = 0
            var totalLoc = 0
            var pRBT = 0


            for (item in mResVnoDashboard.getDashboardData()) {
                totalEkyc += item.geteKYCPending().toInt()
                totalÁBPS += item.getABPSPending().toInt()
                totalLandSeeding += item.getLandPending().toInt()
                totalPv += item.getPvPending().toInt()
                totalLoc += item.getPvCompleted().toInt()
                pRBT += item.getBeneficiaryNotAtLocation().toInt()
            }
            binding.text4.text = Html.fromHtml("<u><b>${resources.getString(R.string.eKYC)}  </b></u>" + totalEkyc)
            binding.text1.text = Html.fromHtml("<u><b>${resources.getString(R.string.ABPS)}  </b></u>" + totalÁBPS)

            binding.text5.text = Html.fromHtml("<u><b>${resources.getString(R.string.land_seeding)}  </b></u>" + totalLandSeeding)
            binding.text6.text = Html.fromHtml("<u><b>${resources.getString(R.string.PV)}  </b></u>" + totalPv)
            binding.text2.text = Html.fromHtml("<u><b>${resources.getString(R.string.PVLOC)}  </b></u>" + totalLoc)
            binding.text3.text = Html.fromHtml("<u><b>${resources.getString(R.string.PIRBT)}  </b></u>" + pRBT)

        } else {

            var pRBT = 0


            binding.text4.text = Html.fromHtml("<u><b>${resources.getString(R.string.eKYC)}  </b></u>" + mResVnoDashboard.getDashboardData()[pos].geteKYCPending())
            binding.text1.text = Html.fromHtml("<u><b>${resources.getString(R.string.ABPS)}  </b></u>" + mResVnoDashboard.getDashboardData()[pos].getABPSPending())

            binding.text5.text = Html.fromHtml("<u><b>${resources.getString(R.string.land_seeding)}  </b></u>" + mResVnoDashboard.getDashboardData()[pos].getLandPending())
            binding.text6.text = Html.fromHtml("<u><b>${resources.getString(R.string.PV)}  </b></u>" + mResVnoDashboard.getDashboardData()[pos].getPvPending())
            binding.text2.text = Html.fromHtml("<u><b>${resources.getString(R.string.PVLOC)}  </b></u>" + mResVnoDashboard.getDashboardData()[pos].getPvCompleted())

            for (item in mResVnoDashboard.getDashboardData()) {

                pRBT += item.getBeneficiaryNotAtLocation().toInt()
            }
            binding.text3.text = Html.fromHtml("<u><b>${resources.getString(R.string.PIRBT)}  </b></u>" + mResVnoDashboard.getDashboardData()[pos].getBeneficiaryNotAtLocation())

        }
    }

    private fun setupSpinner(vnoDashboard: VnoDashboardResponse) {
        try {
            binding.spinner.adapter = OptionAdapter(context, R.layout.spinner_selector, vnoDashboard.getDashboardData())
        } catch (e: Exception) {
            e.message
        }
    }

    private fun observeData() {
        val observer = (applicationContext as MyApplication).getMessageData()
        observer.observe(this, FunctionObserver { s -> this.onDataChanged(s) })
    }

    private fun onDataChanged(strMessage: String) {
        if (!TextUtils.isEmpty(strMessage)) {
            showExitDialog(strMessage, this)
        }
    }

    private fun onEkycClicked(view: View) {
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

    private fun setVnoDashboard(vnoDashboard: VnoDashboardResponse) {
        this.mResVnoDashboard = vnoDashboard
    }
}
