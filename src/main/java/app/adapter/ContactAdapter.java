/*
 * RecyclerView adapter that binds one contact card per list entry and inflates row_contact through
 * the hosting activity. ViewHolder looks up its four text views once. onBindViewHolder then fills
 * them from the entry at the given position. The mobile and e-mail lines are built from string
 * resources with placeholders, and any null or empty value shows as a dash.
 */
package app.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selteza.project.pmkisan.R;

import contact.ContactItem;

import java.util.HashMap;
import java.util.List;

/**
 * The nodal officers' contacts, one card each: name, designation, mobile and phone, e-mail.
 */
public class ContactAdapter extends RecyclerView.Adapter<ContactAdapter.ViewHolder> {
    /**
     * Held as given; getItemCount treats a null list as zero rows.
     */
    private final List<ContactItem> contacts;
    private final Activity activity;

    /**
     * labels: the screen's label texts (page 8); the rows use their own captions.
     */
    public ContactAdapter(List<ContactItem> contacts, HashMap labels, Activity activity) {
        this.contacts = contacts;
        this.activity = activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.row_contact, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ContactItem item = contacts.get(position);
        holder.name.setText(item.getName());
        holder.designation.setText(item.getDesignation());
        // Two placeholders are filled in order, mobile then phone. For example, a blank phone
        // gives the mobile number followed by a dash.
        holder.mobile.setText(activity.getString(R.string.contact_mobile, text(item.getMobileNo()), text(item.getPhoneNo())));
        holder.email.setText(activity.getString(R.string.contact_email, text(item.getEmailId())));
    }

    /**
     * Returns a dash for null or empty input, so a missing value still shows a mark; text made
     * only of spaces passes through unchanged.
     */
    private static String text(String value) {
        return value == null || value.isEmpty() ? "-" : value;
    }

    @Override
    public int getItemCount() {
        return contacts == null ? 0 : contacts.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView designation;
        final TextView mobile;
        final TextView email;

        ViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.contact_name);
            designation = view.findViewById(R.id.contact_designation);
            mobile = view.findViewById(R.id.contact_mobile);
            email = view.findViewById(R.id.contact_email);
        }
    }
}
