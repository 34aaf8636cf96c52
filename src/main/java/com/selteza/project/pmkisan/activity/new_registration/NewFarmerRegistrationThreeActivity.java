/*
 * Collects the last step of a new farmer registration: mobile number, birth date, relative's name,
 * ownership type and one or more land parcels. These are submitted together with details passed in
 * the launching Intent's extras. Parcels are added to listLandDetail and shown by
 * AdapterLandDetail in the RecyclerView. Submit runs validation, which stops at the first failed
 * check, and then newFarmerRegistration, which joins the parcels into comma-separated strings,
 * fills the request and posts it asynchronously. The server's FinalResult code chooses the
 * message, and code "1" opens a dialog that leads to FarmersCornerPMK and closes this screen.
 */
package com.selteza.project.pmkisan.activity.new_registration;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;
import com.selteza.project.pmkisan.R;
import com.selteza.project.pmkisan.activity.FarmersCornerPMK;
import com.selteza.project.pmkisan.adapter.AdapterLandDetail;
import com.selteza.project.pmkisan.model.LandDetails;
import com.selteza.project.pmkisan.model.new_farmer_reg.request.ReqNewFarmerRegistration;
import com.selteza.project.pmkisan.model.new_farmer_reg.response.ResNewFarmerRegistration;
import app.network.RetrofitClients;
import com.selteza.project.pmkisan.remote.RequestInterface;
import app.common.BaseActivity;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewFarmerRegistrationThreeActivity extends BaseActivity {

    @BindView(R.id.survey_khata)
    EditText surveyKhata;
    @BindView(R.id.dag_khasra)
    EditText dagKhasra;
    @BindView(R.id.area)
    EditText area;
    @BindView(R.id.btn_add)
    Button btnAdd;
    @BindView(R.id.btn_reset)
    Button btnReset;
    @BindView(R.id.mobile_no)
    EditText mobileNo;
    @BindView(R.id.dob)
    TextView dob;
    @BindView(R.id.spinner_ownership)
    Spinner spinnerOwnership;
    @BindView(R.id.relative_name)
    EditText relativeName;
    @BindView(R.id.chk_terms)
    CheckBox chkTerms;
    @BindView(R.id.rv_land_detail)
    RecyclerView rvLandDetail;
    /**
     * Holds the parcels in the order added. It sets each new serial number, is checked for
     * emptiness by validation, and is joined into the request by newFarmerRegistration.
     */
    public List<LandDetails> listLandDetail = new ArrayList<>();
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    AdapterLandDetail adapter;
    @BindView(R.id.self_declaration)
    TextView selfDeclaration;

    RequestInterface apiInterface;
    CoordinatorLayout coordinateLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_registration_three);
        ButterKnife.bind(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        apiInterface = RetrofitClients.getTestFarmerRegistrationRetrofit().create(RequestInterface.class);
        coordinateLayout = findViewById(R.id.coordinateLayout);
        ////  -- Owner type = Single, Joint;
        ArrayList<String> arrayListOwnership = new ArrayList<>();
        // "Select" sits at position 0 as the prompt, and validation rejects position 0. The
        // selected position itself is sent as the ownership code, so Single goes as "1" and Joint
        // as "2".
        arrayListOwnership.add("Select");
        arrayListOwnership.add("Single");
        arrayListOwnership.add("Joint");

        // Each row uses the spinner_item layout, with its text placed in the edit_txt view.
        ArrayAdapter<String> ownershipAdapter = new ArrayAdapter<>(NewFarmerRegistrationThreeActivity.this, R.layout.spinner_item, R.id.edit_txt, arrayListOwnership);
        spinnerOwnership.setAdapter(ownershipAdapter);
        // init runs after ButterKnife.bind because it needs rvLandDetail already bound.
        init();
    }

    private void showCustomDialog() {
        final Dialog dialog = new Dialog(NewFarmerRegistrationThreeActivity.this);
        dialog.setContentView(R.layout.popup_self_declaration);
        Button btnOk = dialog.findViewById(R.id.btn_ok);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    public void init() {
        // The Add handler calls notifyDataSetChanged on this adapter, so init must run before any
        // parcel is added.
        adapter = new AdapterLandDetail(listLandDetail);
        rvLandDetail.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        rvLandDetail.setLayoutManager(mLayoutManager);
        rvLandDetail.setAdapter(adapter);
    }

    @OnClick({R.id.btn_add, R.id.self_declaration, R.id.btn_reset, R.id.dob, R.id.btn_submit, 2131296357})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_add:
                // The three fields are checked in order, and the first empty one raises the alert.
                // Emptiness is judged on trimmed text, but the untrimmed text is what gets stored.
                if (surveyKhata.getText().toString().trim().isEmpty()) {
                    errorAlert(NewFarmerRegistrationThreeActivity.this, getResources().getString(R.string.alert), "Please enter survey khata number");
                } else if (dagKhasra.getText().toString().trim().isEmpty()) {
                    errorAlert(NewFarmerRegistrationThreeActivity.this, getResources().getString(R.string.alert), "Please enter dag khasra number");
                } else if (area.getText().toString().trim().isEmpty()) {
                    errorAlert(NewFarmerRegistrationThreeActivity.this, getResources().getString(R.string.alert), "Please enter area");
                } else {
                    // The serial number is the list size plus one at the moment of adding, so the
                    // first parcel gets "1" and the third gets "3".
                    listLandDetail.add(
                            new LandDetails(String.valueOf(listLandDetail.size() + 1),
                                    surveyKhata.getText().toString(), dagKhasra.getText().toString(),
                                    area.getText().toString()));
                    adapter.notifyDataSetChanged();
                    // Fields are cleared only after a successful add, so a failed check keeps what
                    // was typed.
                    surveyKhata.setText("");
                    dagKhasra.setText("");
                    area.setText("");
                }
                break;

            case R.id.btn_submit:
                validation();
                break;
            case R.id.self_declaration:
                showCustomDialog();
                break;
            case R.id.btn_reset:

                break;
            case R.id.dob:
                datePicker();
                break;
        }
    }

    /**
     * Walks every network interface and returns the host address of the first non-loopback IPv4
     * address found, skipping IPv6 addresses. Gives null when there is no such address or when
     * listing the interfaces throws SocketException.
     */
    public static String getLocalIpAddress() {
        try {
            for (Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces(); networkInterfaces.hasMoreElements(); ) {
                NetworkInterface intf = networkInterfaces.nextElement();
                for (Enumeration<InetAddress> enumIpAddress = intf.getInetAddresses(); enumIpAddress.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddress.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        if (inetAddress instanceof Inet4Address) {
                            return inetAddress.getHostAddress();
                        }
                    }
                }
            }
        } catch (SocketException ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Checks run in the order below, and only the first failing one shows an alert. The request is
     * sent only when all checks pass and a network is available.
     */
    public void validation() {
        if (mobileNo.getText().toString().trim().isEmpty()) {
            errorAlert(NewFarmerRegistrationThreeActivity.this, getResources().getString(R.string.alert), "Please enter mobile number");
        } else if (mobileNo.getText().toString().trim().length() < 10) {
            errorAlert(NewFarmerRegistrationThreeActivity.this, getResources().getString(R.string.alert), "Please enter valid mobile number");
        } else if (dob.getText().toString().trim().isEmpty()) {
            errorAlert(NewFarmerRegistrationThreeActivity.this, getResources().getString(R.string.alert), "Please enter DOB");
        } else if (relativeName.getText().toString().trim().isEmpty()) {
            errorAlert(NewFarmerRegistrationThreeActivity.this, getResources().getString(R.string.alert), "Please enter Father/Mother/Husband name");
        } else if (spinnerOwnership.getSelectedItemPosition() <= 0) {
            errorAlert(NewFarmerRegistrationThreeActivity.this, getResources().getString(R.string.alert), "Please select ownership");
        } else if (listLandDetail.size() <= 0) {
            errorAlert(NewFarmerRegistrationThreeActivity.this, getResources().getString(R.string.alert), "Please add land details");
        } else if (!chkTerms.isChecked()) {
            errorAlert(NewFarmerRegistrationThreeActivity.this, getResources().getString(R.string.alert), "Please check self declaration form");
        } else {
            if (isNetworkAvailable()) {
                newFarmerRegistration();
            } else {
                Snackbar.make(coordinateLayout, getResources().getString(R.string.internet_error), Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        }
    }

    public void datePicker() {
        // The picker opens on today's date, read from the device calendar.
        final Calendar calendar = Calendar.getInstance();
        int yy = calendar.get(Calendar.YEAR);
        int mm = calendar.get(Calendar.MONTH);
        int dd = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePicker = new DatePickerDialog(NewFarmerRegistrationThreeActivity.this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                String strDd, strMm;
                // Day and month are zero-padded so the text always has the form dd/MM/yyyy.
                if (day < 10) {
                    strDd = "0" + String.valueOf(day);
                } else {
                    strDd = String.valueOf(day);
                }
                // The picker reports months counting from 0, so one is added before padding. Day 5
                // with month index 2 gives "05/03/" followed by the year.
                month = month + 1;
                if (month < 10) {
                    strMm = "0" + String.valueOf(month);
                } else {
                    strMm = String.valueOf(month);
                }

                // This text is both what validation checks for emptiness and what is sent as DOB.
                dob.setText(strDd + "/" + strMm + "/" + year);
            }
        }, yy, mm, dd);

        datePicker.show();
    }

    public void newFarmerRegistration() {
        try {
            String strSurveyNo = "", strDagNo = "", strArea = "";
            // The three strings grow in step, so position n in each belongs to the same parcel.
            // The first parcel is assigned directly, so there is no leading comma. Parcels with
            // survey numbers "12" and "15" give "12,15".
            for (int i = 0; i < listLandDetail.size(); i++) {
                LandDetails landDetails = listLandDetail.get(i);
                if (i == 0) {
                    strSurveyNo = landDetails.getSurveyKhata();
                    strDagNo = landDetails.getDagKhasra();
                    strArea = landDetails.getArea();
                } else {
                    strSurveyNo = strSurveyNo + "," + landDetails.getSurveyKhata();
                    strDagNo = strDagNo + "," + landDetails.getDagKhasra();
                    strArea = strArea + "," + landDetails.getArea();
                }
            }

            // The spinner is shown before the extras are read and is dismissed in both callbacks.
            final ProgressDialog pd = new ProgressDialog(this);
            pd.setMessage("Loading...");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.show();

            // The extras come from the screen that started this one and are read by their keys
            // exactly as written. Bundle.getString gives null for a missing key, which leaves that
            // request field null.
            Bundle bundle = getIntent().getExtras();
            ReqNewFarmerRegistration reqNewFarmerRegistration = new ReqNewFarmerRegistration();
            reqNewFarmerRegistration.setToken("YOUR_API_TOKEN");
            reqNewFarmerRegistration.setStateCode(bundle.getString("SATAE_ID"));
            reqNewFarmerRegistration.setDistrictCode(bundle.getString("DISTRICT_ID"));
            reqNewFarmerRegistration.setSubDistrictCode(bundle.getString("SUBDISTRICT_ID"));
            reqNewFarmerRegistration.setBlockCode(bundle.getString("BLOCK_ID"));
            reqNewFarmerRegistration.setRevenueVillageCode(bundle.getString("VILLAGE_CODE"));
            // The relation is always sent as "1", whatever the form holds.
            reqNewFarmerRegistration.setRelationwithFarmer("1");
            reqNewFarmerRegistration.setDOB(dob.getText().toString());
            reqNewFarmerRegistration.setFarmerType(bundle.getString("FARMER_TYPE"));
            // Sends the spinner position, not its label, so "Joint" goes as "2".
            reqNewFarmerRegistration.setLandOwnership(String.valueOf(spinnerOwnership.getSelectedItemPosition()));
            reqNewFarmerRegistration.setFarmerName(bundle.getString("FARMER_NAME"));
            // The relative's name entered on this screen fills the FatherName field.
            reqNewFarmerRegistration.setFatherName(relativeName.getText().toString());
            // The Aadhaar number comes from the "IDENTITY_PROOF_NO" extra, not from a field on
            // this screen.
            reqNewFarmerRegistration.setAadharNo(bundle.getString("IDENTITY_PROOF_NO"));
            reqNewFarmerRegistration.setMobileNo(mobileNo.getText().toString());
            reqNewFarmerRegistration.setGender(bundle.getString("GENDER"));
            reqNewFarmerRegistration.setAddress(bundle.getString("ADDRESS"));
            reqNewFarmerRegistration.setIFSC(bundle.getString("IFSC_CODE"));
            reqNewFarmerRegistration.setFarmerCategory(bundle.getString("CATEGORY"));
            // May be null when the device has no non-loopback IPv4 address.
            reqNewFarmerRegistration.setIpaddress(getLocalIpAddress());
            reqNewFarmerRegistration.setVillageName(bundle.getString("VILLAGE_Name"));
            reqNewFarmerRegistration.setBankName(bundle.getString("BANK_NAME"));
            reqNewFarmerRegistration.setBankAccNo(bundle.getString("ACCOUNT_NO"));
            reqNewFarmerRegistration.setSurveyNo(strSurveyNo);
            reqNewFarmerRegistration.setDagNo(strDagNo);
            reqNewFarmerRegistration.setArea(strArea);


            Call<ResNewFarmerRegistration> call = apiInterface.getToRegisterFarmer(reqNewFarmerRegistration);

            call.enqueue(new Callback<ResNewFarmerRegistration>() {

                @Override
                public void onResponse(Call<ResNewFarmerRegistration> call, Response<ResNewFarmerRegistration> response) {
                    // A null body or an empty result list throws inside this block and is only
                    // printed. No message appears in that case, but the spinner is still dismissed
                    // below.
                    try {
                        // Only the first result's FinalResult is read, and when it is null no
                        // message is shown.
                        if (response.body().getD().getResult().get(0).getFinalResult() != null) {
                            if (response.body().getD().getResult().get(0).getFinalResult().equalsIgnoreCase("1")) {
                                // Code "1" is the only outcome that leaves this screen. Codes "2"
                                // to "5" have their own messages, and any other value gets the
                                // generic one.
                                errorAlertToExit(NewFarmerRegistrationThreeActivity.this, getResources().getString(R.string.info), "Registered Sucessfully");
                            } else if (response.body().getD().getResult().get(0).getFinalResult().equalsIgnoreCase("2")) {
                                errorAlert(NewFarmerRegistrationThreeActivity.this, getResources().getString(R.string.info), "Aadhaar No already registered with PMKISAN");
                            } else if (response.body().getD().getResult().get(0).getFinalResult().equalsIgnoreCase("3")) {
                                errorAlert(NewFarmerRegistrationThreeActivity.this, getResources().getString(R.string.info), "Combination of IFSC and BankAccNo  already registered with PMKISAN");
                            } else if (response.body().getD().getResult().get(0).getFinalResult().equalsIgnoreCase("4")) {
                                errorAlert(NewFarmerRegistrationThreeActivity.this, getResources().getString(R.string.info), "Some Error Occured");
                            } else if (response.body().getD().getResult().get(0).getFinalResult().equalsIgnoreCase("5")) {
                                errorAlert(NewFarmerRegistrationThreeActivity.this, getResources().getString(R.string.info), "Failed in Aadhaar Authentication");
                            } else {
                                errorAlert(NewFarmerRegistrationThreeActivity.this, getResources().getString(R.string.info), getResources().getString(R.string.some_error_occurred));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Kept outside the try so the spinner goes away even when reading the response
                    // throws.
                    pd.dismiss();
                }

                @Override
                public void onFailure(Call<ResNewFarmerRegistration> call, Throwable t) {
                    call.cancel();
                    pd.dismiss();
                    // onFailure covers network errors and responses that could not be converted.
                    errorAlert(NewFarmerRegistrationThreeActivity.this, getResources().getString(R.string.info), getResources().getString(R.string.some_error_occurred));
                }
            });
        } catch (Exception e) {
            // Catches exceptions raised while joining parcels, reading extras or building the
            // call. Problems inside the callbacks happen later and are handled there.
            e.printStackTrace();
        }

    }

    /**
     * Shows a one-button alert whose OK opens FarmersCornerPMK with a slide-left animation, then
     * cancels the dialog and closes this screen. The box is cancelable, so dismissing it with back
     * keeps the user here without navigating.
     */
    public void errorAlertToExit(Context context, String title, String message) {
        android.app.AlertDialog.Builder alertBox = new android.app.AlertDialog.Builder(context);
        alertBox.setTitle(title);
        alertBox.setMessage(message);
        alertBox.setCancelable(true);
        alertBox.setNeutralButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                startActivity(new Intent(NewFarmerRegistrationThreeActivity.this, FarmersCornerPMK.class));
                overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
                dialog.cancel();
                // finish takes this screen out of the back stack, so going back from
                // FarmersCornerPMK does not return to the submitted form.
                finish();
            }
        });
        alertBox.create().show();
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
        // Set right after super.onBackPressed() so the slide-right transition applies to this
        // screen closing.
        overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_right);
    }
}
