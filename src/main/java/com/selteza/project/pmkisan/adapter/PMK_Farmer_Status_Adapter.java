/*
 * Displays PM-Kisan farmer status records in a RecyclerView, one row_pmk_farmer_status row per
 * record, with name, location, registration number and date, PFMS status, and a status and credit
 * date for each of four installments. onCreateViewHolder inflates a row and wraps it in the nested
 * ViewHolder, which caches its text views once; onBindViewHolder then copies one record's fields
 * into them. The adapter keeps the caller's list rather than a copy, so the list decides the item
 * count.
 */
package com.selteza.project.pmkisan.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selteza.project.pmkisan.R;
import com.selteza.project.pmkisan.model.PMKisanFarmerStatus;

import java.util.List;

public class PMK_Farmer_Status_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The reference is final, so new data must be applied by changing this same list in place and
     * then notifying the adapter.
     */
    private final List<PMKisanFarmerStatus> statusList;

    public PMK_Farmer_Status_Adapter(List<PMKisanFarmerStatus> statusList) {
        this.statusList = statusList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // viewType is ignored; every row uses this one layout.
        View v = inflater.inflate(R.layout.row_pmk_farmer_status, parent, false);
        viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only creates this adapter's ViewHolder.
        ViewHolder rowHolder = (ViewHolder) holder;
        // A position outside the list throws here, so the list must not shrink without notifying
        // the adapter.
        final PMKisanFarmerStatus status = statusList.get(position);
        // Every text is rewritten on each bind, so a recycled row never shows values left from
        // another record.
        rowHolder.farmerName.setText(status.getFarmerName());
        rowHolder.state.setText(status.getState());
        rowHolder.district.setText(status.getDistrict());
        rowHolder.village.setText(status.getVillage());
        rowHolder.reg_no.setText(status.getRegistrationNumber());
        rowHolder.reg_date.setText(status.getRegistrationDate());
        rowHolder.pfmsStatus.setText(status.getPfmsStatus());
        // Installments are filled first through fourth, and each status is paired with its credit
        // date.
        rowHolder.first_Inst_Status.setText(status.getFirstInstallmentStatus());
        rowHolder.first_Inst_credit_date.setText(status.getFirstInstallmentCreditDate());
        rowHolder.second_Inst_Status.setText(status.getSecondInstallmentStatus());
        rowHolder.second_Inst_credit_date.setText(status.getSecondInstallmentCreditDate());
        rowHolder.third_Inst_Status.setText(status.getThirdInstallmentStatus());
        rowHolder.third_Inst_credit_date.setText(status.getThirdInstallmentCreditDate());
        rowHolder.fourth_Inst_Status.setText(status.getFourthInstallmentStatus());
        rowHolder.fourth_Inst_credit_date.setText(status.getFourthInstallmentCreditDate());
    }

    @Override
    public int getItemCount() {
        // An empty list gives zero rows.
        return statusList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView farmerName, state,district, village , reg_no, reg_date, pfmsStatus;
        public TextView first_Inst_Status,first_Inst_credit_date;
        public TextView second_Inst_Status,second_Inst_credit_date;
        public TextView third_Inst_Status,third_Inst_credit_date;
        public TextView fourth_Inst_Status,fourth_Inst_credit_date;


        /**
         * This field shadows RecyclerView.ViewHolder's itemView; the constructor sets both to the
         * same row view.
         */
        public View itemView;

        /**
         * Each id must exist in row_pmk_farmer_status; a missing one leaves its field null and
         * binding that row would then throw.
         */
        public ViewHolder(View item) {
            super(item);
            itemView = item;
            farmerName = item.findViewById(R.id.id_farmer_name);
            state = item.findViewById(R.id.state);
            district = item.findViewById(R.id.district);
            village = item.findViewById(R.id.village);
            reg_no = item.findViewById(R.id.reg_no);
            reg_date = item.findViewById(R.id.reg_date);
            pfmsStatus = item.findViewById(R.id.pfmsStatus);
            first_Inst_Status = item.findViewById(R.id.first_Inst_Status);
            first_Inst_credit_date = item.findViewById(R.id.first_Inst_credit_date);
            second_Inst_Status = item.findViewById(R.id.second_Inst_Status);
            second_Inst_credit_date = item.findViewById(R.id.second_Inst_credit_date);
            third_Inst_Status = item.findViewById(R.id.third_Inst_Status);
            third_Inst_credit_date = item.findViewById(R.id.third_Inst_credit_date);
            fourth_Inst_Status = item.findViewById(R.id.fourth_Inst_Status);
            fourth_Inst_credit_date = item.findViewById(R.id.fourth_Inst_credit_date);
        }
    }
}
