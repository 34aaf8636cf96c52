/*
 * RecyclerView adapter for land detail rows. Each row shows the serial, survey and dag numbers and
 * the area, and forwards taps to a LandDetailListener. The raw list is cast to LandDetail on every
 * bind, so it must hold only LandDetail objects. Positions handed to the listener are read at tap
 * time through getAdapterPosition, not fixed at bind time. They therefore follow the row's current
 * place after the list changes and the adapter is notified.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.LandDetailListener;

import com.selteza.project.pmkisan.R;
import com.selteza.project.pmkisan.model.LandDetail;

import java.util.List;

/**
 * The land rows of registration step 3 (row_land_detail): a tap on a row opens its details, a tap
 * on its delete mark asks to remove it. Holds the caller's list, not a copy.
 */
public class LandDetailAdapter extends RecyclerView.Adapter<LandDetailAdapter.ViewHolder> {
    private final List landDetails;
    private final LandDetailListener listener;

    public LandDetailAdapter(List landDetails, LandDetailListener listener) {
        this.landDetails = landDetails;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_land_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        LandDetail detail = (LandDetail) landDetails.get(position);
        holder.serialNo.setText(detail.getSerialNo());
        holder.surveyNo.setText(detail.getSurveyNo());
        holder.dagNo.setText(detail.getDagNo());
        holder.area.setText(detail.getArea());
        // getAdapterPosition returns NO_POSITION (-1) while a layout update is pending, and that
        // value is passed on as it is.
        holder.itemView.setOnClickListener(v -> listener.onLandDetailClick(holder.getAdapterPosition()));
        // The delete callback takes the position as text; for example, the third row sends "2".
        holder.delete.setOnClickListener(v -> listener.onLandDetailDelete(String.valueOf(holder.getAdapterPosition())));
    }

    @Override
    public int getItemCount() {
        return landDetails.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView serialNo, surveyNo, dagNo, area, delete;

        public ViewHolder(View itemView) {
            super(itemView);
            serialNo = itemView.findViewById(R.id.rowSerialNo);
            surveyNo = itemView.findViewById(R.id.rowSurveyNo);
            dagNo = itemView.findViewById(R.id.rowDagNo);
            area = itemView.findViewById(R.id.rowArea);
            delete = itemView.findViewById(R.id.rowDelete);
        }
    }
}
