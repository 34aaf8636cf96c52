/*
 * Collects one or more land records for a farmer and submits them, with the farmer's stored
 * identity data, as one encrypted registration request. onCreate binds the views and starts two
 * fetches: localized label texts and the list of land transfer types. It also fills fields from
 * the first AadhaarData record stored as JSON in preferences. Each validated land record is
 * appended to landDetails, the same list the RecyclerView adapter reads, so every add or remove
 * must be followed by an adapter notification. Submit runs validateAndSubmit, which checks the
 * form in a fixed order and then calls submitRegistration; PDFs chosen through the document picker
 * are Base64-encoded into fields the request carries. Every request is Gson JSON encrypted by
 * CryptoHelper, followed by "@" and the device id, and wrapped in TokenEncryptedRequest.
 */
package com.selteza.project.pmkisan.activity.farmer_registration;

import errors.CrashHandler;

import app.common.BaseActivity;
import app.common.AppConstants;
import app.common.CryptoHelper;
import app.common.LandDetailListener;

import app.adapter.LandDetailAdapter;

import logging.AppLog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.Base64;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.selteza.project.pmkisan.R;
import com.selteza.project.pmkisan.activity.FarmersCornerPMK;
import com.selteza.project.pmkisan.model.LandDetail;
import com.selteza.project.pmkisan.model.LanguageListRequest;
import com.selteza.project.pmkisan.model.RegisterFarmerRequest;
import com.selteza.project.pmkisan.model.TokenDeviceInfo;
import com.selteza.project.pmkisan.model.TokenEncryptedRequest;
import com.selteza.project.pmkisan.remote.RequestInterface;
import com.selteza.project.pmkisan.utility.MyApplication;

import app.network.RetrofitClients;

import aadharekyc.AadhaarData;

import transfer.TransferTypeItem;
import transfer.TransferTypeResponse;

import response.ApiResponse;

import registration.RegisterResponse;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements LandDetailListener so that row taps and delete requests from LandDetailAdapter come
 * back to this activity, which owns the list.
 */
public class NewFarmerRegistrationThreeActivity extends BaseActivity implements LandDetailListener {

    /**
     * Looked up by hand in onCreate rather than through ButterKnife; it anchors the offline
     * Snackbar in validateAndSubmit.
     */
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.dag_khasra)
    EditText dagKhasra;
    @BindView(R.id.mobile_no)
    EditText mobileNo;
    @BindView(R.id.relative_name)
    EditText relativeName;
    @BindView(R.id.survey_khata)
    EditText surveyKhata;
    @BindView(R.id.area)
    EditText mArea;
    TextView labelSurveyKhata;
    TextView labelDagKhasra;
    TextView labelArea;
    TextView labelLandDate;
    TextView labelAadharNo;
    TextView labelTransferType;
    TextView labelPreviousOwner;
    @BindView(R.id.pinCode)
    EditText mPinCode;
    @BindView(R.id.btnSelectLand)
    Button btnSelectLand;
    @BindView(R.id.dob)
    TextView dob;
    /**
     * Raw list of LandDetail records. The same instance is handed to LandDetailAdapter, so it must
     * be changed in place; assigning a new list would leave the adapter showing the old one.
     */
    public List landDetails = new ArrayList<>();

    @BindView(R.id.rv_land_detail)
    RecyclerView rvLandDetail;
    @BindView(R.id.btnReset)
    Button btnReset;

    LandDetailAdapter landDetailAdapter;
    /**
     * Set to this activity in onCreate before setupRecyclerView passes it to the adapter; if still
     * null at that point, rows would have no listener.
     */
    private LandDetailListener itemClickListener;
    /**
     * Shared dialog used only by loadLabels and by the outer catch of submitRegistration; the
     * transfer-type and submit requests each create their own dialog.
     */
    private ProgressDialog progressDialog;
    private Context context;
    @BindView(R.id.spinner_ownership)
    Spinner spinnerOwnership;
    @BindView(R.id.btnAdd)
    Button btnAdd;
    /**
     * Three proxies built in onCreate from three different Retrofit clients: apiService fetches
     * label texts, landTransferApi the transfer types, and registerApi takes the final submission.
     */
    RequestInterface apiService, landTransferApi, registerApi;
    @BindView(R.id.mAdharLL)
    LinearLayout mAdharLL;
    @BindView(R.id.mAadharET)
    EditText mAadharET;
    private String selectedFileUri;

    /**
     * The two Base64 fields stay null until a file of that kind is picked, and are passed to the
     * request as they are. selectedDocType holds the text of the button that opened the picker,
     * and is compared later against string resources to decide where the file goes.
     */
    private String aadharBase64, landDocBase64, selectedDocType;
    @BindView(R.id.mLandTransferRG)
    RadioGroup mLandTransferRG;
    @BindView(R.id.mBefore19RB)
    RadioButton mBefore19RB;
    @BindView(R.id.mAfter19RB)
    RadioButton mAfter19RB;
    @BindView(R.id.mPattaRFARG)
    RadioGroup mPattaRFARG;
    @BindView(R.id.mPattaRFAYesRB)
    RadioButton mPattaRFAYesRB;
    @BindView(R.id.mPattaRFANoRB)
    RadioButton mPattaRFANoRB;
    @BindView(R.id.mLandTransferDetailsSp)
    Spinner mLandTransferDetailsSp;
    @BindView(R.id.mLandTestVestingET)
    EditText mLandTestVestingET;
    /**
     * "1" when the before radio button is checked and "0" for the after one; the radio-group
     * listener in onCreate keeps it in step, and each successful add resets it to "1".
     */
    private String landTransferStatus = "1";
    /**
     * Holds "true" or "false" as text, mirroring the patta RFA yes/no radio buttons; each
     * LandDetail stores this string.
     */
    private String pattaRfaStatus = "true";
    @BindView(R.id.self_declaration)
    TextView selfDeclaration;
    @BindView(R.id.chk_terms)
    CheckBox chkTerms;
    /**
     * Maps a label id string from the server to its localized text. It stays empty until
     * loadLabels succeeds, which is why every lookup checks for null and falls back to a string
     * resource.
     */
    HashMap labelTexts = new HashMap<>();
    TextView labelMobileNo, labelName, labelPattaRfa, labelPattaYes, labelPattaNo, labelTermsText, labelSelfDeclaration;
    /**
     * Parallel lists: index i of the transfer-type spinner maps to transferTypeIds.get(i) and
     * transferTypeNames.get(i), with a placeholder at index 0. Both stay null until
     * loadLandTransferTypes gets a response.
     */
    ArrayList transferTypeIds, transferTypeNames;
    /**
     * This stays "0" until a transfer type is selected.
     */
    private String selectedTransferTypeId = "0";
    @BindView(R.id.btnSelectAadhar)
    Button btnSelectAadhar;
    /**
     * Created in onCreate before loadLabels, because every request and response passes through it.
     */
    CryptoHelper cryptoHelper;

    @BindView(R.id.btnSubmit)
    Button btnSubmit;

    @BindView(R.id.labelSelectedAadhar)
    TextView labelSelectedAadhar;
    @BindView(R.id.labelSelectedLand)
    TextView labelSelectedLand;
    /**
     * Replaced in onCreate by the list parsed from the "ADHAARCOMPDATA" preference; only element 0
     * is ever read, and an empty list makes every farmerData.get(0) throw.
     */
    private List farmerData=new ArrayList<>();


    /**
     * Requests the label texts for page "6" in the language stored under "LANG_CODE", and copies
     * them onto the screen's labels and buttons when the reply comes back.
     */
    private void loadLabels() {
        checkSessionTimeout();

        if (isNetworkAvailable()) {
            try {

                // Dismissed in both callbacks below; on the success path the dismiss sits after
                // the inner try, so a reply that fails to parse still clears the dialog.
                progressDialog.show();

                LanguageListRequest labelRequest = new LanguageListRequest();

                labelRequest.setToken(AppConstants.TOKEN);

                labelRequest.setLanguageCode(getStringPref("LANG_CODE", ""));

                labelRequest.setPageNumber("6");

                String jsonString = new Gson().toJson(labelRequest);

                String encryptedData = cryptoHelper.encrypt(
                        jsonString,
                        cryptoHelper.hexToBytes(CryptoHelper.encryptionKey),
                        cryptoHelper.hexToBytes(CryptoHelper.encryptionIv)
                );

                // The request body is the ciphertext, an "@" separator, then the Android id; the
                // other two requests build the same shape.
                String requestBody = encryptedData + "@" + cryptoHelper.getAndroidId();

                TokenEncryptedRequest encryptedRequest = new TokenEncryptedRequest(requestBody);

                Call<ApiResponse> call = apiService.getLabletext(encryptedRequest);

                call.enqueue(new Callback<ApiResponse>() {
                    @Override
                    public void onFailure(Call<ApiResponse> call, Throwable t) {
                        progressDialog.dismiss();

                        ((MyApplication) getApplicationContext()).showError(t.getMessage());
                    }

                    @Override
                    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {

                        try {

                            if (response.body() != null) {

                                ApiResponse apiResponse = (ApiResponse) response.body();

                                try {

                                    String encryptedData = apiResponse.getData().getOutput();

                                    String decryptedJson = cryptoHelper.decrypt(
                                            encryptedData,
                                            cryptoHelper.hexToBytes(CryptoHelper.encryptionKey),
                                            cryptoHelper.hexToBytes(CryptoHelper.encryptionIv)
                                    );

                                    JSONObject jsonObject = new JSONObject(decryptedJson);

                                    // The result flag is read from the key "Rsponce" as the server
                                    // spells it; any value other than "Data" shows the no-records
                                    // dialog and leaves the labels unchanged.
                                    if (jsonObject.getString("Rsponce").equals("Data")) {

                                        JSONArray jsonArray = jsonObject.getJSONArray("Result");
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            JSONObject elem = (JSONObject) jsonArray.get(i);
                                            // Each element adds one id-to-text pair; a repeated id
                                            // overwrites the earlier text.
                                            labelTexts.put(elem.getString("Lable_id"), elem.getString("Label_Text"));
                                        }

                                        // A key missing from the reply yields null, which TextView
                                        // displays as empty text rather than keeping the layout's
                                        // default.
                                        labelMobileNo.setText((CharSequence) labelTexts.get("3053"));
                                        labelName.setText((CharSequence) labelTexts.get("1103"));
                                        labelSurveyKhata.setText((CharSequence) labelTexts.get("3054"));
                                        labelDagKhasra.setText((CharSequence) labelTexts.get("3055"));
                                        labelArea.setText((CharSequence) labelTexts.get("3056"));
                                        labelLandDate.setText((CharSequence) labelTexts.get("3057"));
                                        labelAadharNo.setText((CharSequence) labelTexts.get("3059"));
                                        labelTransferType.setText((CharSequence) labelTexts.get("3062"));
                                        labelPreviousOwner.setText((CharSequence) labelTexts.get("3060"));
                                        labelPattaRfa.setText((CharSequence) labelTexts.get("3061"));
                                        labelPattaYes.setText((CharSequence) labelTexts.get("3062"));
                                        labelPattaNo.setText((CharSequence) labelTexts.get("3060"));
                                        labelTermsText.setText((CharSequence) labelTexts.get("3061"));
                                        labelSelfDeclaration.setText((CharSequence) labelTexts.get("1678"));
                                        btnAdd.setText((CharSequence) labelTexts.get("1377"));
                                        chkTerms.setText((CharSequence) labelTexts.get("3065"));
                                        selfDeclaration.setText((CharSequence) labelTexts.get("3066"));
                                        btnSubmit.setText((CharSequence) labelTexts.get("1078"));
                                        setTitle((CharSequence) labelTexts.get("2859"));

                                    } else {

                                        showErrorDialog(context, getResources().getString(R.string.no_records_title), getResources().getString(R.string.no_records_message));
                                    }

                                } catch (Exception e) {
                                }
                            }

                            progressDialog.dismiss();

                        } catch (Exception e) {
                            progressDialog.dismiss();
                        }

                    }
                });

            } catch (Exception e) {
            }

        } else {

            // When offline, no request is sent and labelTexts stays empty, so every later lookup
            // uses the resource fallbacks.
            showErrorDialog(context, getResources().getString(R.string.no_records_title), getResources().getString(R.string.no_internet_message));
        }
    }


    /**
     * Walks the network interfaces in enumeration order and returns the first IPv4 address that is
     * not loopback. It returns null when there is none or when the interfaces cannot be listed;
     * the result is sent with the registration.
     */
    public static String getLocalIpAddress() {
        try {
            for (Enumeration en = NetworkInterface.getNetworkInterfaces(); en
                    .hasMoreElements(); ) {
                NetworkInterface intf = (NetworkInterface) en.nextElement();

                for (Enumeration enumIpAddr = intf.getInetAddresses(); enumIpAddr
                        .hasMoreElements(); ) {
                    InetAddress inetAddress = (InetAddress) enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (SocketException ex) {
            ex.printStackTrace();
        }
        return null;
    }

    private void bindLabelViews(){

        labelMobileNo = (TextView) findViewById(R.id.labelMobileNo);
        labelName = (TextView) findViewById(R.id.labelName);
        labelSurveyKhata = (TextView) findViewById(R.id.labelSurveyKhata);
        labelDagKhasra = (TextView) findViewById(R.id.labelDagKhasra);
        labelArea = (TextView) findViewById(R.id.labelArea);
        labelLandDate = (TextView) findViewById(R.id.labelLandDate);
        labelAadharNo = (TextView) findViewById(R.id.labelAadharNo);
        labelTransferType = (TextView) findViewById(R.id.labelTransferType);
        labelPreviousOwner = (TextView) findViewById(R.id.labelPreviousOwner);
        labelPattaRfa = (TextView) findViewById(R.id.labelPattaRfa);
        labelPattaYes = (TextView) findViewById(R.id.labelPattaYes);
        labelPattaNo = (TextView) findViewById(R.id.labelPattaNo);
        labelTermsText = (TextView) findViewById(R.id.labelTermsText);
        labelSelfDeclaration = (TextView) findViewById(R.id.labelSelfDeclaration);
    }
    /**
     * The observer is tied to this activity's lifecycle. A null or empty message is ignored.
     */
    private void observeMessages() {
        MyApplication app = (MyApplication) getApplicationContext();
        app.getMessageData().observe(this, message -> {
            handleReceivedMessage(message);
        });
    }

    private void handleReceivedMessage(String message) {
        if (!TextUtils.isEmpty(message)) {
            showExitDialog(message, this);
        }
    }



    /**
     * Close action for the help dialog; the clicked view is not used.
     */
    private static void dismissDialog(Dialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Prefills mobile number from the "MobileNumber" preference and date of birth, relative name
     * and pin code from the first stored record. Nothing happens when the list is empty, and any
     * exception is dropped so the screen still opens with blank fields.
     */
    private void fillFarmerData(){

        try {
            if (farmerData.size() > 0) {

                mobileNo.setText("" + getStringPref("MobileNumber", ""));
                dob.setText(((AadhaarData) farmerData.get(0)).getDob());
                relativeName.setText(((AadhaarData) farmerData.get(0)).getRelativeName());
                mPinCode.setText(((AadhaarData) farmerData.get(0)).getPinCode());
            }
        }catch (Exception e){
        }

    }

    /**
     * Shows the help layout. Its nine texts, keys "3079" to "3087" for eight labels and the close
     * button, are replaced only when all nine are loaded; otherwise the layout's own texts stay.
     */
    private void showHelpDialog(){

        final Dialog dialog = new Dialog(NewFarmerRegistrationThreeActivity.this);
        dialog.setContentView(R.layout.help_dialog);

        Button close = (Button) dialog.findViewById(R.id.btnClose);
        TextView label1 = (TextView) dialog.findViewById(R.id.label1);
        TextView label2 = (TextView) dialog.findViewById(R.id.label2);
        TextView label3 = (TextView) dialog.findViewById(R.id.label3);
        TextView label4 = (TextView) dialog.findViewById(R.id.label4);
        TextView label5 = (TextView) dialog.findViewById(R.id.label5);
        TextView label6 = (TextView) dialog.findViewById(R.id.label6);
        TextView label7 = (TextView) dialog.findViewById(R.id.label7);
        TextView label8 = (TextView) dialog.findViewById(R.id.label8);

        if (labelTexts.get("3079") != null && labelTexts.get("3080") != null && labelTexts.get("3081")!= null && labelTexts.get("3082") != null
                && labelTexts.get("3083") != null && labelTexts.get("3084")!= null && labelTexts.get("3085") != null
                && labelTexts.get("3086") != null && labelTexts.get("3087")!= null) {

            label1.setText((CharSequence) labelTexts.get("3079"));
            label2.setText((CharSequence) labelTexts.get("3080"));
            label3.setText((CharSequence) labelTexts.get("3081"));
            label4.setText((CharSequence) labelTexts.get("3082"));
            label5.setText((CharSequence) labelTexts.get("3083"));
            label6.setText((CharSequence) labelTexts.get("3084"));
            label7.setText((CharSequence) labelTexts.get("3085"));
            label8.setText((CharSequence) labelTexts.get("3086"));
            close.setText((CharSequence) labelTexts.get("3087"));
        }

        close.setOnClickListener(view -> {
            dismissDialog(dialog, view);
        });

        dialog.show();
    }

    /**
     * Builds a read-only summary of landDetails.get(pos). Any exception, such as a position out of
     * range, is dropped and the dialog is shown with whatever was filled in before it.
     */
    private void showLandDetailDialog(int pos){

        final Dialog dialog = new Dialog(NewFarmerRegistrationThreeActivity.this);
        dialog.setContentView(R.layout.land_detail_populate_dialog);

        Button close = (Button) dialog.findViewById(R.id.bt_close);

        TextView labelSerialNo = (TextView) dialog.findViewById(R.id.labelSerialNo);
        TextView labelSurveyNo = (TextView) dialog.findViewById(R.id.labelSurveyNo);
        TextView labelDagNo = (TextView) dialog.findViewById(R.id.labelDagNo);
        TextView labelArea = (TextView) dialog.findViewById(R.id.tvArea);
        TextView labelTransferStatus = (TextView) dialog.findViewById(R.id.labelTransferStatus);
        TextView labelTransferType = (TextView) dialog.findViewById(R.id.tvTransferType);
        TextView labelPreviousOwner = (TextView) dialog.findViewById(R.id.tvPreviousOwner);
        TextView labelVestingDate = (TextView) dialog.findViewById(R.id.labelVestingDate);
        TextView labelPattaRfa = (TextView) dialog.findViewById(R.id.tvPattaRfa);

        try {
            labelSerialNo.setText(getResources().getString(R.string.serial_no) + " :- " + ((LandDetail) landDetails.get(pos)).getSerialNo());
            labelSurveyNo.setText(getResources().getString(R.string.survey_no) + " :- " + ((LandDetail) landDetails.get(pos)).getSurveyNo());
            labelDagNo.setText(getResources().getString(R.string.dag_no) + " :- " + ((LandDetail) landDetails.get(pos)).getDagNo());
            labelArea.setText(getResources().getString(R.string.area) + " :- " + ((LandDetail) landDetails.get(pos)).getArea());

            // A transfer status of "1" is shown as Yes and any other value as No; the patta check
            // below treats only "true", ignoring case, as Yes.
            if(((LandDetail) landDetails.get(pos)).getLandTransferStatus().equalsIgnoreCase("1")){
                labelTransferStatus.setText(getResources().getString(R.string.land_transfer_status) + " :- Yes");
            }else{
                labelTransferStatus.setText(getResources().getString(R.string.land_transfer_after) + " :- No");
            }
            if(((LandDetail) landDetails.get(pos)).getPattaRfaStatus().equalsIgnoreCase("true")){
                labelPattaRfa.setText(getResources().getString(R.string.patta_rfa) + " :- Yes");
            }else{
                labelPattaRfa.setText(getResources().getString(R.string.patta_rfa) + " :- No");
            }

            labelPreviousOwner.setText(getResources().getString(R.string.previous_owner) + " :- " + ((LandDetail) landDetails.get(pos)).getPreviousOwnerIdentity());
            labelVestingDate.setText(getResources().getString(R.string.land_date_vesting) + " :- " + ((LandDetail) landDetails.get(pos)).getLandDateVesting());

            // Finds the type name by matching the record's stored id against transferTypeIds; with
            // ids ["Select", "1", "3"] and a stored "3", index 2's name is shown. There is no
            // break, so the last match wins, and no match leaves the layout text.
            for (int i = 0; i < transferTypeIds.size(); i++) {
                    if(((LandDetail) landDetails.get(pos)).getLandTransferDetails().equals(transferTypeIds.get(i))){
                        labelTransferType.setText(getResources().getString(R.string.land_transfer_details) + " :- " + (String) transferTypeNames.get(i));
                    }
            }


            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    dialog.dismiss();
                }
            });
        }catch (Exception e){
        }

        dialog.show();
    }

    /**
     * Reads the whole picked file into memory and Base64-encodes it with DEFAULT flags, which
     * break the output into lines. The result goes to aadharBase64 or landDocBase64 by comparing
     * selectedDocType, ignoring case, with the two string resources. A type that matches neither
     * is read and then discarded; read errors are only logged.
     */
    public void onFileSelected(Uri uri) {
        selectedFileUri = uri.toString();
        AppLog.log("data", "onActivityResult: uri" + selectedFileUri);
        try {
            InputStream inputStream = getContentResolver().openInputStream(uri);
            byte[] bytes = readStreamBytes(inputStream);
            AppLog.log("data", "onActivityResult: bytes size=" + bytes.length);

            if (selectedDocType.equalsIgnoreCase(getString(R.string.aadhar_card))) {
                aadharBase64 = Base64.encodeToString(bytes, Base64.DEFAULT);
            } else if (selectedDocType.equalsIgnoreCase(getString(R.string.land_patta_document))) {
                landDocBase64 = Base64.encodeToString(bytes, Base64.DEFAULT);
            }
        } catch (Exception ex) {
            AppLog.log("error", "onActivityResult: " + ex.toString());
        }
    }
    /** Step 3's error alerts stay on this screen: the base dialog, not this screen's own one (which goes home). */
    @Override
    public void showErrorDialog(Context context, String title, String message) {
        super.showMessageDialog(context, title, message);
    }

    /**
     * Opens at today's date, and the max date blocks future days. The chosen date is written as
     * dd/MM/yyyy with zero padding, adding 1 because the picker's month is 0-based: day 5 with
     * monthOfYear 2 gives "05/03/" followed by the year.
     */
    public void showDatePicker(){
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {

                        String d = dayOfMonth < 10 ? "0" + String.valueOf(dayOfMonth) : String.valueOf(dayOfMonth);
                        String m = (monthOfYear + 1) < 10 ? "0" + String.valueOf(monthOfYear+1) : String.valueOf(monthOfYear + 1);

                        mLandTestVestingET.setText(d + "/" + m + "/" + year);

                    }
                }, year, month, day);
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());

        datePickerDialog.show();
    }

    /**
     * This screen's own message dialog: OK opens FarmersCornerPMK and finishes this activity.
     * Because the dialog is cancelable, dismissing it with back or an outside tap stays on this
     * screen without navigating.
     */
    public void showMessageDialog(Context activity, String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setCancelable(true);

        builder.setNeutralButton(android.R.string.ok,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        startActivity(new Intent(NewFarmerRegistrationThreeActivity.this, FarmersCornerPMK.class));
                        overridePendingTransition(R.anim.slide_from_left_in, R.anim.slide_to_right_out);
                        dialog.cancel();
                        finish();
                    }
                });

        builder.create().show();
    }
    /**
     * Copies the stream in 1024-byte chunks until read returns -1 and returns all bytes in one
     * array; closing the stream is left to the caller.
     */
    public byte[] readStreamBytes(InputStream inputStream) throws IOException {
        ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
        int bufferSize = 1024;
        byte[] buffer = new byte[bufferSize];
        int len = 0;
        while ((len = inputStream.read(buffer)) != -1) {
            byteBuffer.write(buffer, 0, len);
        }

        return byteBuffer.toByteArray();
    }

    /**
     * For content URIs the name comes from the provider's DISPLAY_NAME column. When that yields
     * nothing, or for other schemes, it falls back to the text after the last '/' in the path, so
     * "/docs/a.pdf" gives "a.pdf".
     */
    public String getFileName(Uri uri) {
        String result = null;
        if (uri.getScheme().equals("content")) {
            Cursor cursor = getContentResolver().query(uri, null, null, null, null);
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    result = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                }
            } finally {
                cursor.close();
            }
        }
        if (result == null) {
            result = uri.getPath();
            int cut = result.lastIndexOf('/');
            if (cut != -1) {
                result = result.substring(cut + 1);
            }
        }
        return result;
    }

    /**
     * Fetches the transfer types and rebuilds both parallel lists, then attaches a new spinner
     * adapter. Failures show labelTexts "2958"/"2959" as title and message when both are loaded,
     * otherwise the resource texts; the same fallback is used throughout.
     */
    public void loadLandTransferTypes() {
        checkSessionTimeout();

        try {
            // A local dialog that hides the shared field, so this request's spinner is independent
            // of the label request's.
            ProgressDialog progressDialog = new ProgressDialog(NewFarmerRegistrationThreeActivity.this);
            progressDialog.setMessage(getString(R.string.loading));
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.show();

            TokenDeviceInfo deviceInfo = new TokenDeviceInfo();

            deviceInfo.setToken(AppConstants.TOKEN);

            String jsonString = new Gson().toJson(deviceInfo);

            String encryptedData = cryptoHelper.encrypt(
                    jsonString,
                    cryptoHelper.hexToBytes(CryptoHelper.encryptionKey),
                    cryptoHelper.hexToBytes(CryptoHelper.encryptionIv)
            );

            String requestBody = encryptedData + "@" + cryptoHelper.getAndroidId();

            TokenEncryptedRequest encryptedRequest = new TokenEncryptedRequest(requestBody);
            Call<ApiResponse> call = landTransferApi.getLandTransferReasonType(encryptedRequest);

            call.enqueue(new Callback<ApiResponse>() {
                @Override
                public void onFailure(Call<ApiResponse> call, Throwable t) {
                    call.cancel();
                    progressDialog.dismiss();

                    ((MyApplication) getApplicationContext()).showError(t.getMessage());

                    if (labelTexts.get("2958") != null && labelTexts.get("2959") != null) {

                        showErrorDialog(context, (String) labelTexts.get("2958"), (String) labelTexts.get("2959"));
                    } else {

                        showErrorDialog(context, getResources().getString(R.string.no_records_title), getResources().getString(R.string.internal_server_error));
                    }
                }

                @Override
                public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {

                    try {
                        String encryptedData = response.body().getData().getOutput();

                        String decryptedJson = cryptoHelper.decrypt(
                                encryptedData,
                                cryptoHelper.hexToBytes(CryptoHelper.encryptionKey),
                                cryptoHelper.hexToBytes(CryptoHelper.encryptionIv)
                        );
                        AppLog.log("decrypted_response", "" + decryptedJson);

                        TransferTypeResponse reasonResponse = new Gson().fromJson(decryptedJson, TransferTypeResponse.class);

                        // The lists are recreated before the response flag is checked, and index 0
                        // always holds the placeholder so spinner positions line up with ids.
                        transferTypeIds = new ArrayList();
                        transferTypeNames = new ArrayList();

                        transferTypeIds.add(getString(R.string.select_spinner));
                        transferTypeNames.add(getString(R.string.select_spinner));

                        if(reasonResponse.getResponse().equalsIgnoreCase("Data")) {
                            for (int i = 0; i < reasonResponse.getResult().size(); i++) {

                                // Items missing an id or a name are skipped, keeping the two lists
                                // the same length; each skipped item raises its own dialog.
                                if (((TransferTypeItem) reasonResponse.getResult().get(i)).getId() != null && ((TransferTypeItem) reasonResponse.getResult().get(i)).getName() != null) {

                                    transferTypeIds.add(((TransferTypeItem) reasonResponse.getResult().get(i)).getId());
                                    transferTypeNames.add(((TransferTypeItem) reasonResponse.getResult().get(i)).getName());
                                } else {

                                    showErrorDialog(context, getResources().getString(R.string.no_records_title), "No Land Transfer Type available");
                                }
                            }

                            // The adapter wraps transferTypeNames itself, so the names shown and
                            // the ids looked up by position come from matching indices.
                            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(NewFarmerRegistrationThreeActivity.this, R.layout.my_simple_spinner_item, R.id.item_id, transferTypeNames);
                            mLandTransferDetailsSp.setAdapter(dataAdapter);
                        } else {


                            if (labelTexts.get("2958") != null && labelTexts.get("2959") != null) {
                                showErrorDialog(context, (String) labelTexts.get("2958"), (String) labelTexts.get("2959"));
                            } else {

                                showErrorDialog(context, getResources().getString(R.string.no_records_title), getResources().getString(R.string.internal_server_error));
                            }
                        }
                    } catch (Exception e) {


                        if (labelTexts.get("2958") != null && labelTexts.get("2959") != null) {
                            showErrorDialog(context, (String) labelTexts.get("2958"), (String) labelTexts.get("2959"));
                        } else {

                            showErrorDialog(context, getResources().getString(R.string.no_records_title), getResources().getString(R.string.internal_server_error));
                        }
                    }

                    // Reached after both the success path and the catch, so the spinner dialog is
                    // cleared in either case.
                    progressDialog.dismiss();
                }
            });
        } catch (Exception e) {

            if (labelTexts.get("2958") != null && labelTexts.get("2959") != null) {
                showErrorDialog(context, (String) labelTexts.get("2958"), (String) labelTexts.get("2959"));
            } else {

                showErrorDialog(context, getResources().getString(R.string.no_records_title), getResources().getString(R.string.internal_server_error));
            }
        }
    }

    /**
     * The toolbar's up arrow goes through onBackPressed so it gets the same slide animation as the
     * back key.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        finish();
        return true;
    }

    /**
     * Opens the system picker limited to PDF. docType is stored before launch because the result
     * arrives later in onActivityResult, which must check the same request code, 124.
     */
    public void openDocumentPicker(String docType) {
        selectedDocType = docType;

        String[] mimeTypes = {"application/pdf"};
        Intent documentIntent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        documentIntent.setType(mimeTypes[0]);
        documentIntent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        documentIntent.putExtra("return-data", true);
        startActivityForResult(documentIntent, 124);
    }

    /**
     * Submits only when the "DEVICE_ID" preference equals this device's Android id; otherwise it
     * shows the no-records dialog. It reads the land list, the intent extras from the previous
     * step and the first stored farmer record.
     */
    public void submitRegistration() {

        // Fallback sent when the stored record has no other id.
        String otherId = "";

        checkSessionTimeout();
        if (getStringPref("DEVICE_ID", "").equals(cryptoHelper.getAndroidId())) {

            try {
                WifiManager wm = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
                String ip = Formatter.formatIpAddress(wm.getConnectionInfo().getIpAddress());
            } catch (Exception e) {
            }

            // Created outside the try so the catch below can dismiss it even if building the
            // request fails.
            ProgressDialog submitProgressDialog = new ProgressDialog(NewFarmerRegistrationThreeActivity.this);
            try {

            JSONArray landDetailJson = new JSONArray();

            // The keys are the field names the server reads, spelled as it expects, for example
            // "dragno" for the dag number.
            for (int i = 0; i < landDetails.size(); i++) {
                // One JSON object per land record
                JSONObject dataObj = new JSONObject();
                dataObj.put("surveyno", ((LandDetail) landDetails.get(i)).getSurveyNo());
                dataObj.put("dragno", ((LandDetail) landDetails.get(i)).getDagNo());
                dataObj.put("Area", ((LandDetail) landDetails.get(i)).getArea());
                dataObj.put("LandTransfer_status", ((LandDetail) landDetails.get(i)).getLandTransferStatus());
                dataObj.put("LandTransfer_details", ((LandDetail) landDetails.get(i)).getLandTransferDetails());
                dataObj.put("LandDate_vesting", ((LandDetail) landDetails.get(i)).getLandDateVesting());
                dataObj.put("PattaNo_RFA", ((LandDetail) landDetails.get(i)).getPattaRfaStatus());
                dataObj.put("IdentityOfPreviousOwner", ((LandDetail) landDetails.get(i)).getPreviousOwnerIdentity());
                landDetailJson.put(dataObj);
            }

            // Converting the org.json array into a Gson JsonArray lets Gson embed the land records
            // as a nested JSON array in the request. Passing landDetailJson.toString() instead would send them
            // as one quoted string.
            JsonArray mLandDetailArray = new JsonParser().parse(landDetailJson.toString()).getAsJsonArray();



            submitProgressDialog.setMessage(getString(R.string.loading));
            submitProgressDialog.setProgressStyle((ProgressDialog.STYLE_SPINNER));
            submitProgressDialog.show();


                // Extras passed from the previous screen, read by their exact keys such as
                // "SATAE_ID". A missing bundle or an empty farmerData throws here and is caught by
                // the outer catch, which shows the error dialog.
                Bundle bundle = this.getIntent().getExtras();

                RegisterFarmerRequest farmer;

                              // Positional arguments must follow RegisterFarmerRequest's parameter
                              // order exactly. Dashes in the date of birth become slashes, so a
                              // dd-MM-yyyy value becomes dd/MM/yyyy. The ownership spinner
                              // position is sent as text: "1" for joint and "2" for sole, by the
                              // order of ownershipList in onCreate.
                              farmer = new RegisterFarmerRequest(AppConstants.TOKEN,
                              bundle.getString("SATAE_ID"),
                              bundle.getString("DISTRICT_ID"),
                              bundle.getString("SUBDISTRICT_ID"),
                              bundle.getString("BLOCK_ID"),
                              bundle.getString("VILLAGE_CODE"),
                              bundle.getString("TOWN"),
                              bundle.getString("WARDNO"),
                              ((AadhaarData) farmerData.get(0)).getFarmerName(),
                              ((AadhaarData) farmerData.get(0)).getGender(),
                              ((AadhaarData) farmerData.get(0)).getRelativeName(),
                              ((AadhaarData) farmerData.get(0)).getDob().replace("-","/"),
                              ((AadhaarData) farmerData.get(0)).getAddress(),
                              "1",
                              getStringPref("MobileNumber", ""),
                              ((AadhaarData) farmerData.get(0)).getEmail(),
                              ((AadhaarData) farmerData.get(0)).getAccountNo(),
                              ((AadhaarData) farmerData.get(0)).getPinCode(),
                              bundle.getString("CATEGORY"),
                              getLocalIpAddress(),
                              "Y",
                              bundle.getString("FARMER_TYPE"),
                              String.valueOf(spinnerOwnership.getSelectedItemPosition()),
                              bundle.getString("RATIONCARDNO"),
                              bundle.getString("IsPMKMY"),
                              (((AadhaarData) farmerData.get(0)).getOtherId() != null ? ((AadhaarData) farmerData.get(0)).getOtherId() : otherId),
                              mLandDetailArray,
                              ((AadhaarData) farmerData.get(0)).getBankName(),
                              ((AadhaarData) farmerData.get(0)).getIfscCode(),
                              ((AadhaarData) farmerData.get(0)).getBranchName(),
                              ((AadhaarData) farmerData.get(0)).getAccountHolder(),
                              ((AadhaarData) farmerData.get(0)).getFatherName(),
                              ((AadhaarData) farmerData.get(0)).getHusbandName(),
                              ((AadhaarData) farmerData.get(0)).getSpouseName(),
                              ((AadhaarData) farmerData.get(0)).getPhoneNo(),
                              ((AadhaarData) farmerData.get(0)).getCitizenType(),
                              ((AadhaarData) farmerData.get(0)).getLandOwnerType(),
                              ((AadhaarData) farmerData.get(0)).getCropArea(),
                              ((AadhaarData) farmerData.get(0)).getNationality(),
                              ((AadhaarData) farmerData.get(0)).getGender(),
                              ((AadhaarData) farmerData.get(0)).getEducation(),
                              ((AadhaarData) farmerData.get(0)).getOccupation(),
                              ((AadhaarData) farmerData.get(0)).getOwnershipType(),
                              ((AadhaarData) farmerData.get(0)).getRemarks(),
                              ((AadhaarData) farmerData.get(0)).getTimeStamp(),
                              landDocBase64,
                              aadharBase64);
                // The OTP stored under "MobileOTP" is attached after construction; it is an empty
                // string if never saved.
                farmer.setMobileOtp(getStringPref("MobileOTP", ""));

            String jsonString = new Gson().toJson(farmer);

            String encryptedData = cryptoHelper.encrypt(
                    jsonString,
                    cryptoHelper.hexToBytes(CryptoHelper.encryptionKey),
                    cryptoHelper.hexToBytes(CryptoHelper.encryptionIv)
            );

            String requestBody = encryptedData + "@" + cryptoHelper.getAndroidId();

            TokenEncryptedRequest encryptedRequest = new TokenEncryptedRequest(requestBody);

            Call<ApiResponse> call = registerApi.getInsertFarmerRegisterDetails(encryptedRequest);

            call.enqueue(new Callback<ApiResponse>() {
                @Override
                public void onFailure(Call<ApiResponse> call, Throwable t) {
                    call.cancel();
                    submitProgressDialog.dismiss();

                    ((MyApplication) getApplicationContext()).showError(t.getMessage());

                    if (labelTexts.get("2958") != null && labelTexts.get("2959") != null) {

                        showErrorDialog(context, (String) labelTexts.get("2958"), (String) labelTexts.get("2959"));
                    } else {

                        showErrorDialog(context, getResources().getString(R.string.no_records_title), getResources().getString(R.string.internal_server_error));
                    }
                }

                @Override
                public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {

                    // Dismissed first so that every outcome below runs without the spinner.
                    submitProgressDialog.dismiss();

                    try {
                        String encryptedData = response.body().getData().getOutput();

                        String decryptedJson = cryptoHelper.decrypt(
                                encryptedData,
                                cryptoHelper.hexToBytes(CryptoHelper.encryptionKey),
                                cryptoHelper.hexToBytes(CryptoHelper.encryptionIv)
                        );
                        AppLog.log("DEcResponse", "" + decryptedJson);

                        RegisterResponse registerResponse = new Gson().fromJson(decryptedJson, RegisterResponse.class);

                        // A status of "True", ignoring case, goes to showMessageDialog, which
                        // leaves this screen. Otherwise a result of "Fail" keeps the user here
                        // through showErrorDialog so they can retry, and any other result also
                        // leaves.
                        if (registerResponse.getStatus().equalsIgnoreCase("True")) {

                            showMessageDialog(context, getResources().getString(R.string.no_records_title), registerResponse.getMessage());
                        } else {

                            if(registerResponse.getResult().equalsIgnoreCase("Fail")) {

                                showErrorDialog(context, getResources().getString(R.string.no_records_title), registerResponse.getMessage());
                            } else {
                                showMessageDialog(context, getResources().getString(R.string.no_records_title), registerResponse.getMessage());
                            }
                        }

                    } catch (Exception e) {
                        if (labelTexts.get("2958") != null && labelTexts.get("2959") != null) {
                            showErrorDialog(context, (String) labelTexts.get("2958"), (String) labelTexts.get("2959"));
                        } else {

                            showErrorDialog(context, getResources().getString(R.string.no_records_title), getResources().getString(R.string.internal_server_error));
                        }                    }
                }
            });
        } catch (Exception e) {

            // Both dialogs are dismissed because the failure may come after either one was shown.
            progressDialog.dismiss();
            submitProgressDialog.dismiss();

            if (labelTexts.get("2958") != null && labelTexts.get("2959") != null) {
                showErrorDialog(context, (String) labelTexts.get("2958"), (String) labelTexts.get("2959"));
            } else {

                showErrorDialog(context, getResources().getString(R.string.no_records_title), getResources().getString(R.string.internal_server_error));
            }    }


            } else {
            showErrorDialog(this, getResources().getString(R.string.no_records_title), getResources().getString(R.string.no_records));
        }
    }


    /**
     * Runs the checks in a fixed order and stops at the first failure. Each message uses
     * labelTexts "2957" as title with a per-check key, or the resource pair when either is
     * missing. Only when everything passes and the network is up does it call submitRegistration.
     */
    public void validateAndSubmit() {

        if (mobileNo.getText().toString().trim().isEmpty()) {
            if (labelTexts.get("2957") != null && labelTexts.get("3006") != null) {
                showErrorDialog(context, (String) labelTexts.get("2957"), (String) labelTexts.get("3006"));
            } else {

                showErrorDialog(context, getResources().getString(R.string.err_title), getString(R.string.mobile_no_not_added));
            }

        } else if (mobileNo.getText().toString().trim().length() < 10) {
            if (labelTexts.get("2957") != null && labelTexts.get("3007") != null) {
                showErrorDialog(context, (String) labelTexts.get("2957"), (String) labelTexts.get("3007"));
            } else {

                showErrorDialog(context, getResources().getString(R.string.err_title), getString(R.string.invalid_mobile));
            }

        }  else if (dob.getText().toString().trim().isEmpty()) {
            if (labelTexts.get("2957") != null && labelTexts.get("3008") != null) {
                showErrorDialog(context, (String) labelTexts.get("2957"), (String) labelTexts.get("3008"));
            } else {

                showErrorDialog(context, getResources().getString(R.string.err_title), getString(R.string.dob_not_added));
            }

        } else if (relativeName.getText().toString().trim().isEmpty()) {
            if (labelTexts.get("2957") != null && labelTexts.get("3009") != null) {
                showErrorDialog(context, (String) labelTexts.get("2957"), (String) labelTexts.get("3009"));
            } else {

                showErrorDialog(context, getResources().getString(R.string.err_title), getString(R.string.relative_name_not_added));
            }

        }  else if (spinnerOwnership.getSelectedItemPosition() <= 0) {
            if (labelTexts.get("2957") != null && labelTexts.get("3010") != null) {
                showErrorDialog(context, (String) labelTexts.get("2957"), (String) labelTexts.get("3010"));
            } else {

                showErrorDialog(context, getResources().getString(R.string.err_title), getString(R.string.mobile_resp));
            }

        } else if (landDetails.size() <= 0) {
            if (labelTexts.get("2957") != null && labelTexts.get("3011") != null) {
                showErrorDialog(context, (String) labelTexts.get("2957"), (String) labelTexts.get("3011"));
            } else {

                showErrorDialog(context, getResources().getString(R.string.err_title), getString(R.string.no_land_details_added));
            }

        } else if (!chkTerms.isChecked()) {
            if (labelTexts.get("2957") != null && labelTexts.get("3012") != null) {
                showErrorDialog(context, (String) labelTexts.get("2957"), (String) labelTexts.get("3012"));
            } else {

                showErrorDialog(context, getResources().getString(R.string.err_title), getString(R.string.check_terms_conditions));
            }

        } else if (isNetworkAvailable()) {
            submitRegistration();
        } else {
            // Offline is reported with a Snackbar on coordinatorLayout instead of a dialog, using
            // label "2954" when loaded.
            if (labelTexts.get("2954") != null) {

                Snackbar.make(coordinatorLayout, (CharSequence) labelTexts.get("2954"), Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            } else {
                Snackbar.make(coordinatorLayout, context.getResources().getString(R.string.no_internet_message), Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        }
    }


    /**
     * Order matters: onSecurityPassed runs before super, ButterKnife.bind needs setContentView,
     * and cryptoHelper, progressDialog and bindLabelViews must exist before loadLabels.
     * itemClickListener must be set before setupRecyclerView, and farmerData must be parsed before
     * fillFarmerData.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        onSecurityPassed();
        super.onCreate(savedInstanceState);

        onContextReady(this);

        // Replaces the default handler for every thread in the process, not only for this screen.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        setContentView(R.layout.activity_new_farmer_registration_three);
        ButterKnife.bind(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        cryptoHelper = new CryptoHelper(this);
        context = NewFarmerRegistrationThreeActivity.this;
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loading));
        itemClickListener = this;

        apiService = RetrofitClients.getTestMobileAppRetrofit().create(RequestInterface.class);

        landTransferApi = RetrofitClients.getTestFarmerRegistrationRetrofit().create(RequestInterface.class);

        registerApi = RetrofitClients.getRegistrationByFarmerServiceRetrofit()
                .create(RequestInterface.class);

         coordinatorLayout = findViewById(R.id.coordinatorLayout);
         bindLabelViews();
         loadLabels();


        // List order defines the values sent as ownership: 0 placeholder, 1 joint, 2 sole.
        ArrayList ownershipList = new ArrayList();
        ownershipList.add(getString(R.string.select_spinner));
        ownershipList.add(getString(R.string.ownership_joint));
        ownershipList.add(getString(R.string.ownership_sole));

        // The TypeToken keeps the element type for Gson, so the list holds AadhaarData objects;
        // the "[]" default gives an empty list.
        farmerData = new Gson().fromJson(getStringPref("ADHAARCOMPDATA", "[]"), new TypeToken<List<AadhaarData>>() {}.getType());


        ArrayAdapter<String> dataAdapter =
                new ArrayAdapter<String>(this, R.layout.my_simple_spinner_item, R.id.item_id, ownershipList);

        spinnerOwnership.setAdapter(dataAdapter);
        setupRecyclerView();
        fillFarmerData();
        // The types arrive asynchronously; the spinner has no adapter until then, so the selection
        // listener below cannot fire before the parallel lists exist.
        loadLandTransferTypes();

        mLandTransferDetailsSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // A type name containing "death", in any case, shows the Aadhaar entry row.
                // Every type records its id into selectedTransferTypeId.
                if (((String) transferTypeNames.get(i)).trim().toLowerCase().contains("death")) {

                    mAdharLL.setVisibility(View.VISIBLE);

                    selectedTransferTypeId = transferTypeIds.get(i).toString();

                } else {
                    mAdharLL.setVisibility(View.GONE);
                    // Cleared because each new record stores mAadharET's text whether or not the
                    // row is visible.
                    mAadharET.setText("");
                    selectedTransferTypeId = transferTypeIds.get(i).toString();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Reads the buttons' checked state rather than the passed id, so the status always matches
        // what is on screen.
        mLandTransferRG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {

                if (mBefore19RB.isChecked()) {
                     landTransferStatus = "1";
                } else if (mAfter19RB.isChecked()) {
                     landTransferStatus = "0";
                }
            }
        });

        mPattaRFARG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {

                if (mPattaRFAYesRB.isChecked()) {
                     pattaRfaStatus = "true";
                } else if (mPattaRFANoRB.isChecked()) {
                     pattaRfaStatus = "false";
                }
            }
        });

        observeMessages();
    }

    /**
     * The security check runs again every time the screen returns to the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();

        checkSecurity();
    }

    /**
     * The adapter keeps a reference to landDetails, so later add and remove calls only need
     * notifications.
     */
    public void setupRecyclerView() {

        landDetailAdapter = new LandDetailAdapter(landDetails, itemClickListener);
        rvLandDetail.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        rvLandDetail.setLayoutManager(mLayoutManager);
        rvLandDetail.setAdapter(landDetailAdapter);
    }

    @Override
    public void onLandDetailClick(int pos) {
        AppLog.log("View.pos", "" + pos);
        showLandDetailDialog(pos);
    }

    @Override
    public void onLandDetailDelete(String position) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.no_records_title);

        if (labelTexts.get("3258") != null) {
            builder.setMessage((CharSequence) labelTexts.get("3258"));
        } else {
            builder.setMessage(R.string.want_remove);
        }

        builder.setCancelable(true);

        builder.setNegativeButton(R.string.yes,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        // Removing and then notifying the removed row plus the range after it
                        // makes the later rows rebind to their new indices; the serial numbers
                        // stored in the records are not changed.
                        landDetails.remove(Integer.parseInt(position));
                        landDetailAdapter.notifyItemRemoved(Integer.parseInt(position));
                        landDetailAdapter.notifyItemRangeChanged(Integer.parseInt(position), landDetails.size());

                        dialog.cancel();
                    }
                });

        builder.setPositiveButton(R.string.no,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

        builder.create().show();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent resultData) {

        // Handles only the code 124 from openDocumentPicker, and only when the user actually chose
        // a file.
        if (requestCode == 124 && resultCode == Activity.RESULT_OK) {
            Uri uri = resultData.getData();
            onFileSelected(uri);
            // Any type other than the Aadhaar label shows its name under the land document label.
            if (selectedDocType.equalsIgnoreCase(getString(R.string.aadhar_card))) {
                labelSelectedAadhar.setText(getFileName(uri));
            } else {
                labelSelectedLand.setText(getFileName(uri));
            }
        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_from_right_in, R.anim.slide_to_left_out);
    }
    /**
     * ButterKnife routes these seven ids here; the vesting date field opens a picker instead of
     * taking typed input.
     */
    @OnClick({R.id.btnAdd, R.id.btnReset, R.id.btnSelectAadhar, R.id.btnSelectLand, R.id.mLandTestVestingET, R.id.btnSubmit, R.id.icon_help})
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.mLandTestVestingET:
                showDatePicker();
                break;
            case R.id.btnAdd: {
                if (surveyKhata.getText().toString().trim().isEmpty()) {
                    if (labelTexts.get("2957") != null && labelTexts.get("3003") != null) {
                        showErrorDialog(context, (String) labelTexts.get("2957"), (String) labelTexts.get("3003"));
                    } else {

                        showErrorDialog(context, getResources().getString(R.string.err_title), getString(R.string.please_enter_survey_khasra));
                    }

                } else if (dagKhasra.getText().toString().trim().isEmpty()) {
                    if (labelTexts.get("2957") != null && labelTexts.get("3004") != null) {
                        showErrorDialog(context, (String) labelTexts.get("2957"), (String) labelTexts.get("3004"));
                    } else {

                        showErrorDialog(context, getResources().getString(R.string.err_title), getString(R.string.please_enter_dag_khasra));
                    }

                } else if (dagKhasra.getText().toString().equalsIgnoreCase(surveyKhata.getText().toString())) {
                    showErrorDialog(context, getResources().getString(R.string.err_title), getString(R.string.same_survery_dag_no));
                } else if (mArea.getText().toString().trim().isEmpty()) {
                    if (labelTexts.get("2957") != null && labelTexts.get("3005") != null) {
                        showErrorDialog(context, (String) labelTexts.get("2957"), (String) labelTexts.get("3005"));
                    } else {

                        showErrorDialog(context, getResources().getString(R.string.err_title), getString(R.string.please_enter_area));
                    }

                } else if (mLandTransferDetailsSp.getSelectedItemPosition() == 0) {

                    showErrorDialog(context, getResources().getString(R.string.err_title), getString(R.string.please_select_land_transfer_details));
                } else if (mAdharLL.getVisibility() == View.VISIBLE && mAadharET.getText().toString().trim().isEmpty()) {

                    showErrorDialog(context, getResources().getString(R.string.err_title), getString(R.string.please_enter_aadhaar_no));

                } else if (mAdharLL.getVisibility() == View.VISIBLE && mAadharET.getText().toString().length() != 12) {

                    showErrorDialog(context, getResources().getString(R.string.err_title), getString(R.string.please_enter_valid_aadhaar_no));
                } else if (mLandTestVestingET.getText().toString().isEmpty()) {

                    showErrorDialog(context, getResources().getString(R.string.err_title), getString(R.string.please_enter_land_test_vesting));
                } else {
                    // The serial is the current count plus one; with two records the new one gets
                    // "3". Serials are not renumbered after deletions, so they follow the count at
                    // the time of each add.
                    landDetails.add(new LandDetail(String.valueOf(landDetails.size() + 1),
                            surveyKhata.getText().toString(), dagKhasra.getText().toString(), mArea.getText().toString()
                            , landTransferStatus, selectedTransferTypeId
                            , mAadharET.getText().toString().trim()
                            , mLandTestVestingET.getText().toString().trim(), pattaRfaStatus));
                    landDetailAdapter.notifyDataSetChanged();
                    surveyKhata.setText("");
                    dagKhasra.setText("");
                    mArea.setText("");

                    // Reset the entry form for the next land record
                    mBefore19RB.setChecked(true);
                    // Set directly as well, because setChecked on an already-checked button fires
                    // no change event, so the listener would not reset it.
                    landTransferStatus = "1";
                    mPattaRFAYesRB.setChecked(true);
                    pattaRfaStatus = "true";
                    // Back to the placeholder; the row is hidden and the field cleared here
                    // without waiting for the selection listener.
                    mLandTransferDetailsSp.setSelection(0);
                    mAdharLL.setVisibility(View.GONE);
                    mAadharET.setText("");
                    mLandTestVestingET.setText("");
                }
            }
                break;
            case R.id.btnSelectAadhar:
                // The button's text becomes the document type, so it must equal the aadhar_card
                // string for the file to land in aadharBase64; the land button likewise must equal
                // land_patta_document.
                openDocumentPicker(btnSelectAadhar.getText().toString());
                break;

            case R.id.btnSelectLand:
                openDocumentPicker(btnSelectLand.getText().toString());
                break;

            case R.id.btnSubmit:
                validateAndSubmit();
                break;
            case R.id.icon_help:
                showHelpDialog();
        }}



}
