/*
 * Shows a list of languages as rows with a radio button and reports the chosen one to a
 * LanguageSelectListener. onCreateViewHolder inflates a row, and onBindViewHolder passes it to
 * bindItem. bindItem fills the texts from the item at that position and attaches two click
 * handlers. A tap on the row only reports the language. A tap on the radio button also stores its
 * position in selectedPosition and rebinds every row, so only that row's button shows as checked.
 */
package com.selteza.project.pmkisan.adapter;

import app.common.LanguageSelectListener;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selteza.project.pmkisan.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import language.LanguageItem;
import language.LanguageListResponse;

public class LanguageAdapter extends RecyclerView.Adapter {
    private LanguageListResponse languages;
    private LanguageSelectListener listener;
    /**
     * -1 matches no position, so no radio button is checked until one is tapped.
     */
    private int selectedPosition = -1;

    @Override
    public int getItemCount() {
        return languages.getResults().size();
    }

    // Every row gets its own view type.
    @Override
    public int getItemViewType(int position) {

        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.language_name)
        TextView mLanguageName;

        @BindView(R.id.language_id)
        TextView mLangId;

        @BindView(R.id.language_status)
        TextView mLangStatus;

        @BindView(R.id.langSelectRb)
        RadioButton mLanguageNameRb;

        /**
         * The whole row view, kept as the target of the row click handler.
         */
        View rootView;


        public ViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;

            ButterKnife.bind(this, itemView);
        }
    }

    public void bindItem(final ViewHolder holder, final int position) {
        final LanguageItem languageItem = languages.getResults().get(position);

        holder.mLanguageName.setText(languageItem.getName());
        holder.mLangId.setText((languageItem.getId().toString()));
        holder.mLangStatus.setText(languageItem.getStatus().toString());
        // Rows are reused, so the checked state is set on every bind. If row 2 was selected and
        // the button at 5 is tapped, the full rebind sets row 2 to false and row 5 to true.
        holder.mLanguageNameRb.setChecked((selectedPosition == position));

        bindClickListener(holder.rootView, position, languageItem.getId(), languageItem.getStatus().toString(), languageItem.getName());
        bindSelectListener(holder.mLanguageNameRb, position, languageItem.getId(), languageItem.getStatus().toString(), languageItem.getName());

    }

    private void bindClickListener(final View itemView, final int position, final int langId, final String langStatus, final String langName) {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener, a tap on the row does nothing.
                if (listener != null) {
                    listener.onLanguageSelected(position, langId, langStatus, langName);
                }
            }
        });
    }

    // Marks the clicked row as selected and redraws the list.
    private void bindSelectListener(final View radioButton, final int position, final int langId, final String langStatus, final String langName) {
        radioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is stored before notifyDataSetChanged so that the rebind reads the
                // new value.
                selectedPosition = position;
                listener.onLanguageSelected(position, langId, langStatus, langName);
                notifyDataSetChanged();
            }
        });


    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the layout params
        // still come from parent.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.language_selection_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        bindItem((ViewHolder) holder, position);
    }

    public LanguageAdapter(final Context context, final LanguageListResponse languages, final LanguageSelectListener listener) {
        this.languages = languages;
        this.listener = listener;
    }


}
