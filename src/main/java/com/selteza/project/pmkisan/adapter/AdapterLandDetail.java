/*
 * Shows LandDetails entries in a RecyclerView, one row_land_details row per entry with its serial
 * number, survey/khata, dag/khasra and area. The adapter reads the caller's list directly, so the
 * item count and rows follow that list and any change to it needs a notify call to appear.
 */
package com.selteza.project.pmkisan.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selteza.project.pmkisan.R;
import com.selteza.project.pmkisan.model.LandDetails;

import java.util.ArrayList;
import java.util.List;

public class AdapterLandDetail extends RecyclerView.Adapter<AdapterLandDetail.ViewHolder> {


    /**
     * The empty list is replaced by the constructor argument; passing null makes getItemCount
     * throw.
     */
    public List<LandDetails> listLandDetail = new ArrayList<>();


    public AdapterLandDetail(List<LandDetails> details) {
        this.listLandDetail = details;
    }

    @Override
    public AdapterLandDetail.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_land_details, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(AdapterLandDetail.ViewHolder holder, int position) {
        LandDetails item = listLandDetail.get(position);
        // All four texts are set on every bind, so a recycled row keeps nothing from the entry it
        // showed before.
        holder.sNo.setText(item.getsNo());
        holder.surveyKhata.setText(item.getSurveyKhata());
        holder.dagKhasra.setText(item.getDagKhasra());
        holder.area.setText(item.getArea());
    }

    @Override
    public int getItemCount() {
        return listLandDetail.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView sNo;
        public TextView surveyKhata;
        public TextView dagKhasra;
        public TextView area;

        public ViewHolder(View itemView) {
            super(itemView);
            // Looked up once per holder and reused on each bind.
            sNo = itemView.findViewById(R.id.sno);
            surveyKhata = itemView.findViewById(R.id.survey_khata);
            dagKhasra = itemView.findViewById(R.id.dag_khasra);
            area = itemView.findViewById(R.id.area);
        }
    }
}
