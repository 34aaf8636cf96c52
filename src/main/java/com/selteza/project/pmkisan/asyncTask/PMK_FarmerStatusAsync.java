/*
 * Fetches farmer status rows from a SOAP service off the main thread and shows them in the
 * RecyclerView of the calling PM_KisanStatus screen. onPreExecute opens a spinner. doInBackground
 * sends the request and turns each row under the diffgram's NewDataSet into a PMKisanFarmerStatus,
 * setting isResponse to true only when the diffgram has content. onPostExecute reads that flag to
 * either attach an adapter over the list or clear the list and show a toast, then closes the
 * spinner.
 */
package com.selteza.project.pmkisan.asyncTask;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.selteza.project.pmkisan.activity.PM_KisanStatus;
import com.selteza.project.pmkisan.adapter.PMK_Farmer_Status_Adapter;
import com.selteza.project.pmkisan.model.PMKisanFarmerStatus;
import com.selteza.project.pmkisan.utility.FertApplication;
import com.selteza.project.pmkisan.utility.soaputils.SoapUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class PMK_FarmerStatusAsync extends AsyncTask<Object, Void, List<PMKisanFarmerStatus>> {
    private PM_KisanStatus context;
    private ProgressDialog progressDialog;
    /**
     * Written in doInBackground and read in onPostExecute. This flag, not the returned list,
     * decides which branch the UI step takes.
     */
    Boolean isResponse;

    public PMK_FarmerStatusAsync(PM_KisanStatus context) {
        this.context = context;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // This is reset before the background step because the field starts as null and
        // onPostExecute unboxes it. A request or parse that throws leaves it false.
        isResponse = false;
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Loading...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
    }

    /**
     * The caller must pass three Strings and then a Map, handed unchanged to
     * SoapUtils.doGetRequestXML. A missing argument or wrong type throws inside the try and ends
     * in the catch.
     */
    protected List<PMKisanFarmerStatus> doInBackground(Object... params) {
        List<PMKisanFarmerStatus> statusList = new ArrayList<>();
        try {
            SoapObject responseObject = SoapUtils.doGetRequestXML((String) params[0], (String) params[1],(String) params[2],(Map) params[3]);
            SoapObject diffGram = (SoapObject) responseObject.getProperty("diffgram");

            // An empty diffgram returns an empty list and leads to the no-data toast. A diffgram
            // with content but no rows keeps isResponse true, so an empty list is shown without a
            // toast.
            if (diffGram.getPropertyCount() == 0) {
                isResponse = false;
            } else {
                isResponse = true;
                SoapObject newDataSet = (SoapObject) diffGram.getProperty("NewDataSet");
                for (int i = 0; i < newDataSet.getPropertyCount(); i++) {
                    Object child = newDataSet.getProperty(i);
                    if (child instanceof SoapObject) {
                        SoapObject row = (SoapObject) child;

                        // Every key the constructor call reads is seeded with "-" so a column
                        // missing from a row shows as "-" and map.get never yields null. For
                        // example, a row holding only Farmer_Name and StateName gives those two
                        // values and "-" for the other thirteen arguments.
                        Map<String, String> map = new HashMap<>();
                      map.put("Farmer_Name", "-");
                        map.put("MobileNo", "-");
                        map.put("AadharNo", "-");
                        map.put("StateName", "-");
                       map.put("DistrictName", "-");
                        map.put("VillageName", "-");
                        map.put("AccountNo", "-");
                        map.put("IFSC_Code", "-");
                      map.put("Reg_No", "-");
                        map.put("Registration_Date", "-");
                       map.put("PFMS_Status_Description", "-");
                       map.put("_x0031_st_Inst_Status_Description", "-");
                       map.put("_x0031_st_Inst_CreditDate", "-");
                       map.put("_x0032_nd_Inst_Status_Description", "-");
                      map.put("_x0032_nd_Inst_CreditDate", "-");
                       map.put("_x0033_rd_Inst_Status_Description", "-");
                       map.put("_x0033_rd_Inst_CreditDate", "-");
                       map.put("_x0034_th_Inst_Status_Description", "-");
                        map.put("_x0034_th_Inst_CreditDate", "-");

                        // Each column is stored under its element name, replacing the default; if
                        // a name repeats within a row, the later value wins.
                        for (int j = 0, count = row.getPropertyCount(); j < count; j++) {
                            PropertyInfo info = new PropertyInfo();
                            row.getPropertyInfo(j, info);
                            map.put(info.name, row.getProperty(j).toString());
                        }

                        statusList.add(new PMKisanFarmerStatus(map.get("Farmer_Name").toString(),map.get("StateName").toString(),
                                map.get("DistrictName").toString(),map.get("VillageName").toString(), map.get("Reg_No").toString(),
                                map.get("Registration_Date").toString(), map.get("PFMS_Status_Description").toString(),
                                map.get("_x0031_st_Inst_Status_Description").toString(), map.get("_x0031_st_Inst_CreditDate").toString(),
                                map.get("_x0032_nd_Inst_Status_Description").toString(), map.get("_x0032_nd_Inst_CreditDate").toString(),
                                map.get("_x0033_rd_Inst_Status_Description").toString(), map.get("_x0033_rd_Inst_CreditDate").toString(),
                                map.get("_x0034_th_Inst_Status_Description").toString(), map.get("_x0034_th_Inst_CreditDate").toString()));

                    }
                }

            }
            return statusList;
        } catch (Exception e) {
            e.printStackTrace();
            isResponse = false;
            return null;
        }
    }
    @Override
    protected void onPostExecute(List<PMKisanFarmerStatus> result) {
        super.onPostExecute(result);
        if (isResponse) {
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(new FertApplication());
            context.recyclerView.setItemAnimator(new DefaultItemAnimator());
            PMK_Farmer_Status_Adapter mAdapter = new PMK_Farmer_Status_Adapter(result);
            context.recyclerView.setAdapter(mAdapter);
            context.recyclerView.setLayoutManager(mLayoutManager);

        } else {
            // Removing the adapter clears rows left from an earlier search before the toast
            // appears.
            context.recyclerView.setAdapter(null);
            Toast.makeText(context, "No Data Found", Toast.LENGTH_SHORT).show();
        }
        // Runs after either branch, so the spinner opened in onPreExecute closes whether or not
        // data arrived.
        progressDialog.dismiss();
    }

}
