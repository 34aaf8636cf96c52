/*
 * Handles the reply to the MPIN check sent by verifyMpin. It holds both the progress spinner and
 * the MPIN entry dialog. The reply's output field is decrypted with the CryptoHelper key and IV
 * and parsed as a StatusResponse. "True" closes the MPIN dialog and opens the consent dialog.
 * "Expired" shows logout, "False" shows the server's message, and any other status shows a generic
 * error. On every path except "True" the MPIN dialog stays open so the user can re-enter.
 */
package com.selteza.project.pmkisan.activity

import app.common.CryptoHelper
import status.StatusResponse
import response.ApiResponse
import com.selteza.project.pmkisan.R
import com.google.gson.Gson
import com.selteza.project.pmkisan.utility.MyApplication
import android.app.Dialog
import android.app.ProgressDialog
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MpinCheckCallback(
    private val progressDialog: ProgressDialog,
    private val activity: EkycPhysicalVerificationActivity,
    private val dialog: Dialog
) : Callback<ApiResponse> {

    /**
     * Network failure: the MPIN dialog stays open and only the spinner is closed.
     */
    override fun onFailure(call: Call<ApiResponse>, t: Throwable) {
        call.cancel()
        (activity.applicationContext as MyApplication).showError(t.message)
        activity.showAlertDialog(
            activity.context,
            activity.resources.getString(R.string.dialog_error_title),
            activity.resources.getString(R.string.dialog_error_message)
        )
        progressDialog.dismiss()
    }

    override fun onResponse(call: Call<ApiResponse>, response: Response<ApiResponse>) {
        try {
            // Dismissed before any parsing so the spinner never stays up, even when the steps
            // below throw.
            progressDialog.dismiss()
            val resp = response.body() as ApiResponse
            val encryptedResponse = resp.data.output

            activity.cryptoHelper.decrypt(
                encryptedResponse,
                activity.cryptoHelper.hexToBytes(CryptoHelper.encryptionKey),
                activity.cryptoHelper.hexToBytes(CryptoHelper.encryptionIv)
            )

            val gson = Gson()
            // The decrypted JSON must match StatusResponse; a mismatch or decryption error throws
            // and reaches the catch.
            val decryptedResponse: StatusResponse = gson.fromJson(
                activity.cryptoHelper.decrypt(
                    encryptedResponse,
                    activity.cryptoHelper.hexToBytes(CryptoHelper.encryptionKey),
                    activity.cryptoHelper.hexToBytes(CryptoHelper.encryptionIv)
                ),
                StatusResponse::class.java
            )

            when {
                decryptedResponse.status.equals("True", ignoreCase = true) -> {
                    // The MPIN dialog is closed before the next step so the two dialogs are never
                    // shown together.
                    dialog.dismiss()
                    activity.buildConsentDialog()
                }
                decryptedResponse.status.equals("Expired", ignoreCase = true) -> {
                    activity.showLogoutDialog(
                        activity.context,
                        activity.getString(R.string.dialog_error_title),
                        decryptedResponse.message.toString()
                    )
                }
                decryptedResponse.status.equals("False", ignoreCase = true) -> {
                    // The server's message is shown while the MPIN dialog remains open for another
                    // attempt.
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
            // A null body, a failed decryption or bad JSON all end here; the spinner was already
            // dismissed above.
            activity.showAlertDialog(
                activity.context,
                activity.resources.getString(R.string.dialog_error_title),
                activity.resources.getString(R.string.dialog_error_message)
            )
        }
    }
}
