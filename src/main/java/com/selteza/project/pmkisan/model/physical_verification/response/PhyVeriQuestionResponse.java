/*
 * Gson fills the status, the message and the question list from "Status", "Message" and
 * "Questions".
 */
package com.selteza.project.pmkisan.model.physical_verification.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import verification.PhyVeriQuestion;

/** Decrypted reply of PVQuestion: the physical-verification questions in the asked language. */
public class PhyVeriQuestionResponse {
    @SerializedName("Status")
    private String status;
    @SerializedName("Message")
    private String message;
    /**
     * Starts as an empty list, so getQuestions is not null when the key is absent; the getter
     * hands back this same list, not a copy.
     */
    @SerializedName("Questions")
    private ArrayList<PhyVeriQuestion> questions = new ArrayList<>();

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<PhyVeriQuestion> getQuestions() {
        return questions;
    }
}
