/*
 * Checks whether a typed Aadhaar number is already registered before a new farmer registration may
 * go on. A tap on the get-data button first passes a network check, then a check for twelve
 * digits, then an asynchronous lookup through the Retrofit interface built in onCreate. The first
 * result's status picks the outcome: "0" opens a confirmation dialog, "1" says the farmer is
 * already registered, and anything else or an empty reply shows a generic error. Confirming starts
 * NewFarmerRegistrationTwoActivity with the number as the "AadharNumber" extra.
 */
package com.selteza.project.pmkisan.activity.new_registration;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;
import com.selteza.project.pmkisan.R;
import com.selteza.project.pmkisan.model.aadhar_verification_status.request.ReqAadharVerificationStatus;
import com.selteza.project.pmkisan.model.is_farmer_registered.response.ResIsFarmerRegistered;
import app.network.RetrofitClients;
import com.selteza.project.pmkisan.remote.RequestInterface;
import app.common.BaseActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewFarmerRegistrationOneActivity extends BaseActivity {

    @BindView(R.id.aadhar_number)
    EditText aadharNumber;
    @BindView(R.id.get_data)
    Button getData;

    RequestInterface apiInterface;
    ResIsFarmerRegistered resIsFarmerRegistered;
    CoordinatorLayout coordinateLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_registration_one);
        ButterKnife.bind(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        coordinateLayout = findViewById(R.id.coordinateLayout);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The API interface is created once here and reused by every lookup, so
        // getIsFarmerRegistered relies on onCreate having run first.
        apiInterface = RetrofitClients.getTestFarmerRegistrationRetrofit().create(RequestInterface.class);
    }

    @OnClick(R.id.get_data)
    public void onClick() {
        // Connectivity is checked here and again inside validation after the input passes, so an
        // offline tap shows the snackbar before any input alert.
        if (isNetworkAvailable()) {
            validation();
        } else {
            Snackbar.make(coordinateLayout, getResources().getString(R.string.internet_error), Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        }

    }

    private void validation() {


        String aadharNo = aadharNumber.getText().toString();
        // Length is measured on the trimmed text but the digit test runs on the raw text. An
        // 11-digit entry fails the length test. " 123456789012" with a leading space passes the
        // length test but fails the digit test. An empty field fails on length 0.
        if (aadharNo.trim().length() != 12 || !TextUtils.isDigitsOnly(aadharNo)) {
            errorAlert(NewFarmerRegistrationOneActivity.this, getResources().getString(R.string.alert), getResources().getString(R.string.valid_aadhar));
        } else {
            if (isNetworkAvailable()) {
                getIsFarmerRegistered(aadharNo);
            } else {
                Snackbar.make(coordinateLayout, getResources().getString(R.string.internet_error), Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        }

    }

    private void showCustomDialog() {
        final Dialog dialog = new Dialog(NewFarmerRegistrationOneActivity.this);
        dialog.setContentView(R.layout.popup_confirm_new_registration);

        Button btnYes = dialog.findViewById(R.id.btn_yes);
        Button btnNo = dialog.findViewById(R.id.btn_no);

        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // nextpage
                startActivity(new Intent(NewFarmerRegistrationOneActivity.this, NewFarmerRegistrationTwoActivity.class).putExtra("AadharNumber", aadharNumber.getText().toString()));
                overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
                dialog.dismiss();

            }
        });
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public void getIsFarmerRegistered(String strAadharNo) {
        try {
            // The spinner is shown before the request is built and is dismissed in both callbacks;
            // it is final so the anonymous callback can reach it.
            final ProgressDialog pd = new ProgressDialog(this);
            pd.setMessage("Loading...");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.show();
            ReqAadharVerificationStatus reqAadharVerificationStatus = new ReqAadharVerificationStatus();
            reqAadharVerificationStatus.setToken("YOUR_API_TOKEN");
            reqAadharVerificationStatus.setAadharNo(strAadharNo);

            Call<ResIsFarmerRegistered> callFarmerRegistered = apiInterface.getIsFarmerRegistered(reqAadharVerificationStatus);

            callFarmerRegistered.enqueue(new Callback<ResIsFarmerRegistered>() {
                @Override
                public void onResponse(Call<ResIsFarmerRegistered> call, Response<ResIsFarmerRegistered> response) {
                    // Retrofit gives a null body for an unsuccessful HTTP status, so the guard
                    // below covers server errors as well as a missing d or an empty result list,
                    // all before get(0) is reached.
                    resIsFarmerRegistered = response.body();
                    if (resIsFarmerRegistered == null || resIsFarmerRegistered.getD() == null || resIsFarmerRegistered.getD().getResult() == null || resIsFarmerRegistered.getD().getResult().isEmpty()) {
                        errorAlert(NewFarmerRegistrationOneActivity.this, getResources().getString(R.string.info), getResources().getString(R.string.some_error_occurred));
                    } else if (response.body().getD().getResult().get(0).getStatus().equalsIgnoreCase("0")) {
                        showCustomDialog();
                    } else if (response.body().getD().getResult().get(0).getStatus().equalsIgnoreCase("1")) {
                        errorAlert(NewFarmerRegistrationOneActivity.this, getResources().getString(R.string.info), getResources().getString(R.string.you_are_already_registered));
                    } else {
                        errorAlert(NewFarmerRegistrationOneActivity.this, getResources().getString(R.string.info), getResources().getString(R.string.some_error_occurred));
                    }
                    // Dismissed after the matching alert is raised, on every branch of this
                    // callback.
                    pd.dismiss();
                }

                @Override
                public void onFailure(Call<ResIsFarmerRegistered> call, Throwable t) {
                    call.cancel();
                    // On failure the spinner is removed before the error alert is shown.
                    pd.dismiss();
                    errorAlert(NewFarmerRegistrationOneActivity.this, getResources().getString(R.string.info), getResources().getString(R.string.some_error_occurred));

                }
            });
        } catch (Exception e) {
            // Only exceptions raised while building or enqueuing the request land here; the
            // callbacks run later and are not covered by this block.
            e.printStackTrace();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow reuses the back behaviour, so both ways out play the same slide-right
        // animation.
        onBackPressed();
        finish();
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The transition is set right after super.onBackPressed() so it applies to this screen
        // closing.
        overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_right);
    }

}
