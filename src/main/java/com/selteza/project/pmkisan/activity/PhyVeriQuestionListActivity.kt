/*
 * Screen that loads the verification questions, collects one answer per question through the
 * adapter callbacks and, once every check passes, hands over to face verification. State flows
 * through the companion: onCreate clears it, onAnswerChanged and putValue fill it, and the next
 * screen reads it. The question fetch encrypts its request and decrypts the reply with the same
 * key and IV. Every failure path ends with a message on screen instead of the list.
 */
package com.selteza.project.pmkisan.activity

import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import app.adapter.PhyVeriQuestionAdapter
import app.binding.RecyclerListBinding
import app.common.AppConstants
import app.common.BaseActivity
import app.common.CryptoHelper
import app.network.RetrofitClients
import com.google.gson.Gson
import com.selteza.project.pmkisan.R
import com.selteza.project.pmkisan.model.TokenEncryptedRequest
import com.selteza.project.pmkisan.model.physical_verification.request.PhysicalVerificationRequest
import com.selteza.project.pmkisan.model.physical_verification.response.PhyVeriQuestionResponse
import com.selteza.project.pmkisan.remote.RequestInterface
import com.selteza.project.pmkisan.utility.MyApplication
import errors.CrashHandler
import response.ApiResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import verification.PhyVeriAnswer
import verification.PhyVeriQuestion

/**
 * Physical verification of a beneficiary found ineligible: PVQuestion loads the questions, the
 * officer answers each yes/no (question 11, yes, asks for the relative's Aadhaar and name), then the
 * beneficiary's face is verified on EkycPhysicalVerificationActivity, which sends the answers kept
 * in the companion with FaceRecognizeOther (list type "PVineligible").
 * Started with "reg_id" (and "selected_user") from the PV dialog of VnoListActivity and from
 * FaceAuthCallback.
 */
class PhyVeriQuestionListActivity : BaseActivity(), PhyVeriQuestionAdapter.AnswerCallback {
    private lateinit var binding: RecyclerListBinding
    /**
     * Used to encrypt requests and decrypt replies, and also for the device id, the location check
     * and the address lookup.
     */
    private lateinit var cryptoHelper: CryptoHelper
    private lateinit var faceService: RequestInterface
    /**
     * Empty until a successful load replaces it, so a submit before then always asks for all
     * answers.
     */
    private var questions = ArrayList<PhyVeriQuestion>()

    companion object {
        /** One answer per question id, as sent in "Queskey". */
        var answers = ArrayList<PhyVeriAnswer>()
        /** The relative's Aadhaar and name (question 11), sent as "UadrNo" and "Uname". */
        var aadhaar = ""
        var relativeName = ""
        // Compared with questionId; an answer of 1 to this question makes the Aadhaar and the name
        // mandatory on submit.
        private const val RELATIVE_QUESTION_ID = 11
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        onSecurityPassed()
        super.onCreate(savedInstanceState)
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        Thread.setDefaultUncaughtExceptionHandler(CrashHandler(this))
        binding = RecyclerListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.title = getString(R.string.physical_veri_title)
        cryptoHelper = CryptoHelper(this)
        faceService = RetrofitClients.getAadharFaceApiRetrofit().create(RequestInterface::class.java)

        // The statics outlive the screen, so they are cleared on every create; otherwise a new
        // visit could submit the previous beneficiary's answers or Aadhaar.
        answers = ArrayList()
        aadhaar = ""
        relativeName = ""
        binding.pvSubmitButton.setOnClickListener { proceedToFaceVerification() }
        binding.pvCancelButton.setOnClickListener { finish() }
        // With no network, no fetch runs and no message is shown; questions stays empty, so submit
        // only warns.
        if (isNetworkAvailable()) {
            fetchQuestions()
        }
    }

    override fun onResume() {
        super.onResume()
        checkSecurity()
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    /**
     * Replaces any earlier answer for the same question, so at most one answer per id is kept; for
     * example, yes and then no on question 3 leaves only no.
     */
    override fun onAnswerChanged(answer: PhyVeriAnswer, txt: String) {
        answers.removeAll { it.questionId == answer.questionId }
        answers.add(answer)
    }

    /**
     * Keys other than aadhaar and relation are ignored.
     */
    override fun putValue(key: String, value: String) {
        when (key) {
            "aadhaar" -> aadhaar = value
            "relation" -> relativeName = value
        }
    }

    private fun fetchQuestions() {
        checkSessionTimeout()
        val progressDialog = ProgressDialog(this)
        progressDialog.setMessage(getString(R.string.please_wait))
        progressDialog.show()
        try {
            // Built from the session token, the saved language code (empty if none) and the device
            // id.
            val request = PhysicalVerificationRequest(AppConstants.sessionToken, getStringPref("LANG_CODE", ""), cryptoHelper.getAndroidId())
            val encrypted = cryptoHelper.encrypt(Gson().toJson(request), cryptoHelper.hexToBytes(CryptoHelper.encryptionKey),
                cryptoHelper.hexToBytes(CryptoHelper.encryptionIv))
            // The body is the ciphertext, then an @, then the device id, as "<cipher>@<id>".
            val call = faceService.getPhyVerQuestion(TokenEncryptedRequest("$encrypted@${cryptoHelper.getAndroidId()}"))
            call.enqueue(object : Callback<ApiResponse> {
                override fun onResponse(call: Call<ApiResponse>, response: Response<ApiResponse>) {
                    progressDialog.dismiss()
                    try {
                        // A null body throws here and is caught below, so it shows as the generic
                        // error.
                        val output = response.body()!!.data.output
                        val json = cryptoHelper.decrypt(output, cryptoHelper.hexToBytes(CryptoHelper.encryptionKey),
                            cryptoHelper.hexToBytes(CryptoHelper.encryptionIv))
                        val result = Gson().fromJson(json, PhyVeriQuestionResponse::class.java)
                        // Status is matched ignoring case, so "true" and "TRUE" both show the
                        // list; any unknown word shows the generic error.
                        when {
                            result.status.equals("True", true) -> showQuestions(result.questions)
                            result.status.equals("Expired", true) ->
                                showLogoutDialog(this@PhyVeriQuestionListActivity, getString(R.string.pmkisan), result.message.toString())
                            result.status.equals("False", true) -> showEmpty(result.message)
                            else -> showEmpty(getString(R.string.something_wrong))
                        }
                    } catch (e: Exception) {
                        // Catches decrypt, parse and null failures, so the spinner is always
                        // replaced by a message.
                        showEmpty(getString(R.string.something_wrong))
                    }
                }

                // On a network failure, the error goes to the application and the screen shows the
                // generic message.
                override fun onFailure(call: Call<ApiResponse>, t: Throwable) {
                    progressDialog.dismiss()
                    (applicationContext as MyApplication).showError(t.message)
                    showEmpty(getString(R.string.something_wrong))
                }
            })
        } catch (e: Exception) {
            // Covers failures while building or encrypting the request, before any call is queued.
            progressDialog.dismiss()
            showEmpty(getString(R.string.something_wrong))
        }
    }

    /**
     * Keeps the loaded list for the submit check and gives the adapter this screen as its answer
     * callback.
     */
    private fun showQuestions(list: ArrayList<PhyVeriQuestion>) {
        questions = list
        binding.pvMessage.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE
        binding.recyclerView.adapter = PhyVeriQuestionAdapter(this, questions, this, 0)
    }

    /**
     * Hides the list and shows the text; also used for the server's False message, which may be
     * null.
     */
    private fun showEmpty(message: String?) {
        binding.recyclerView.visibility = View.GONE
        binding.pvMessage.visibility = View.VISIBLE
        binding.pvMessage.text = message
    }

    /**
     * Every question needs an answer; a "yes" to question 11 needs a 12-digit Aadhaar and the
     * relative's name. Then the face of the beneficiary is verified with the location of the visit.
     */
    @SuppressLint("MissingPermission")
    private fun proceedToFaceVerification() {
        val title = getString(R.string.dialog_alert)
        // Fails when no questions are loaded or when any question id lacks an answer; for example,
        // 12 questions with 11 answers shows the alert.
        if (questions.isEmpty() || questions.any { q -> answers.none { it.questionId == q.questionId } }) {
            showMessageDialog(this, title, getString(R.string.please_answer_all_questions))
            return
        }
        if (answers.any { it.questionId == RELATIVE_QUESTION_ID && it.answer == 1 }) {
            // The Aadhaar is trimmed before both checks, so " 123456789012 " passes, while 11
            // digits or any letter fails.
            if (aadhaar.trim().length != 12 || !TextUtils.isDigitsOnly(aadhaar.trim())) {
                showMessageDialog(this, title, getString(R.string.please_enter_valid_aadhar_number))
                return
            }
            if (relativeName.isBlank()) {
                showMessageDialog(this, title, getString(R.string.please_enter_relative_name))
                return
            }
        }
        // Location must be on before leaving; otherwise only the settings dialog appears, and the
        // user submits again.
        if (!cryptoHelper.isLocationEnabled(this)) {
            cryptoHelper.showLocationSettingsDialog(this)
            return
        }
        val location = lastLocation()
        // reg_id and selected_user are passed through unchanged from this screen's own intent.
        val intent = Intent(this, EkycPhysicalVerificationActivity::class.java)
            .putExtra("reg_id", getIntent().getStringExtra("reg_id"))
            .putExtra("selected_user", getIntent().getSerializableExtra("selected_user"))
        // With no known location, the coordinates and address extras are left out entirely.
        if (location != null) {
            // The address joins the three parts in reverse order and skips nulls; for example,
            // parts a, b, c give "c, b, a", and a null result gives an empty string.
            val place = cryptoHelper.getAddress(location.latitude, location.longitude)
            intent.putExtra("latitude", location.latitude.toString())
                .putExtra("longitude", location.longitude.toString())
                .putExtra("address", listOfNotNull(place?.third, place?.second, place?.first).joinToString(", "))
        }
        // Saved before the next screen starts, so the list type is already in place when it runs.
        savePref("mListType", "PVineligible")
        startActivity(intent)
        overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_down)
    }

    @SuppressLint("MissingPermission")
    private fun lastLocation(): Location? {
        val manager = getSystemService(LOCATION_SERVICE) as LocationManager
        return try {
            manager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
                ?: manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
        } catch (e: SecurityException) {
            null
        }
    }
}
