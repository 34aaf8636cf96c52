/*
 * Handles the reply to the face-authentication upload and decides where the user goes next. It
 * closes the progress dialog, decrypts the reply's output field with the CryptoHelper key and IV,
 * and parses it as a StatusResponse. It then branches on the status value. "True" routes by the
 * saved mListType: most types return to VnoListActivity, while "PV" opens the question list with
 * reg_id. "Expired" shows the logout dialog, "False" shows the server's message, and any other
 * status shows a generic error.
 */
package com.selteza.project.pmkisan.activity

import app.common.CryptoHelper
import status.StatusResponse
import response.ApiResponse
import com.selteza.project.pmkisan.R
import com.google.gson.Gson
import com.selteza.project.pmkisan.utility.MyApplication
import android.app.ProgressDialog
import android.content.Intent
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FaceAuthCallback(
    private val dialog: ProgressDialog,
    private val activity: EkycPhysicalVerificationActivity
) : Callback<ApiResponse> {
    /**
     * Cancels the call, reports the throwable's message through the application, shows a generic
     * alert and then closes the progress dialog.
     */
    override fun onFailure(call: Call<ApiResponse>, t: Throwable) {
        call.cancel()
        (activity.applicationContext as MyApplication).showError(t.message)
        activity.showAlertDialog(activity.context, activity.resources.getString(R.string.dialog_error_title), activity.resources.getString(R.string.dialog_error_message))
        this.dialog.dismiss()
    }

    override fun onResponse(call: Call<ApiResponse>, response: Response<ApiResponse>) {
        // Dismissed first so the spinner closes on every response path.
        this.dialog.dismiss()
        try {
            this.dialog.dismiss()
            // A missing body, as on an HTTP error, makes this cast throw, which sends control to
            // the catch below.
            val resp = response.body() as ApiResponse
            val encryptedResponse = resp.data.output
            val gson = Gson()
            val decryptedResponse: StatusResponse = gson.fromJson<StatusResponse>(activity.cryptoHelper.decrypt(encryptedResponse, activity.cryptoHelper.hexToBytes(CryptoHelper.encryptionKey), activity.cryptoHelper.hexToBytes(CryptoHelper.encryptionIv)), StatusResponse::class.java)

            when {
                // The branches are tried in order and the first match wins. A "True" status with
                // an mListType matching none of them closes the spinner and shows nothing.
                decryptedResponse.status.equals("True", ignoreCase = true) -> {
                    when {
                        activity.getStringPref("mListType", "") != null &&
                                activity.getStringPref("mListType", "").equals("VNOeKYC", ignoreCase = true) -> {
                            activity.showDialogOpenIntent(
                                activity,
                                activity.resources.getString(R.string.dialog_error_title),
                                decryptedResponse.message,
                                Intent(activity, VnoListActivity::class.java)
                            )
                        }

                        activity.getStringPref("mListType", "") != null &&
                                activity.getStringPref("mListType", "").equals("PVeligible", ignoreCase = true) -> {
                            // The preference is rewritten to "PV" before navigating so later
                            // screens read "PV". The branch has already been chosen, so this write
                            // does not trigger the "PV" branch below during this call.
                            activity.savePref("mListType", "PV")
                            activity.showDialogOpenIntent(
                                activity,
                                activity.resources.getString(R.string.dialog_error_title),
                                decryptedResponse.message,
                                Intent(activity, VnoListActivity::class.java)
                            )
                        }

                        activity.getStringPref("mListType", "") != null &&
                                activity.getStringPref("mListType", "").equals("PVineligible", ignoreCase = true) -> {
                            activity.savePref("mListType", "PV")
                            activity.showDialogOpenIntent(
                                activity,
                                activity.resources.getString(R.string.dialog_error_title),
                                decryptedResponse.message,
                                Intent(activity, VnoListActivity::class.java)
                            )
                        }

                        activity.getStringPref("mListType", "") != null &&
                                activity.getStringPref("mListType", "").equals("PVLOC", ignoreCase = true) -> {
                            activity.showDialogOpenIntent(
                                activity,
                                activity.resources.getString(R.string.dialog_error_title),
                                decryptedResponse.message,
                                Intent(activity, VnoListActivity::class.java)
                            )
                        }

                        activity.getStringPref("mListType", "") != null &&
                                activity.getStringPref("mListType", "").equals("PV", ignoreCase = true) -> {
                            // Only this branch opens the question list, and it carries regId
                            // forward as "reg_id".
                            activity.showDialogOpenIntent(
                                activity,
                                activity.resources.getString(R.string.dialog_error_title),
                                decryptedResponse.message,
                                Intent(activity, PhyVeriQuestionListActivity::class.java)
                                    .putExtra("reg_id", activity.regId)
                            )
                        }
                    }
                }

                decryptedResponse.status.equals("Expired", ignoreCase = true) -> {
                    // An expired status shows the logout dialog with the server's message.
                    activity.showLogoutDialog(
                        activity.context,
                        activity.getString(R.string.dialog_error_title),
                        decryptedResponse.message.toString()
                    )
                }

                decryptedResponse.status.equals("False", ignoreCase = true) -> {
                    // A false status shows the server's message as is.
                    activity.showAlertDialog(
                        activity.context,
                        activity.resources.getString(R.string.dialog_error_title),
                        decryptedResponse.message
                    )
                }

                else -> {
                    activity.showAlertDialog(
                        activity.context,
                        activity.resources.getString(R.string.dialog_error_title),
                        activity.resources.getString(R.string.dialog_error_message)
                    )
                }
            }
        } catch (exception: Exception) {
            // Decryption, parsing or a null body all end here with the generic error.
            this.dialog.dismiss()
            activity.showAlertDialog(
                activity.context,
                activity.resources.getString(R.string.dialog_error_title),
                activity.resources.getString(R.string.dialog_error_message)
            )
        }
    }
}
