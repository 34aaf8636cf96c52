/*
 * Holds a ward list reply: the Rsponce string, returned by getResponse, and the Result list of
 * Ward objects, returned by getResults.
 */
package com.selteza.project.pmkisan.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WardListResponse {

    @Expose
    @SerializedName("Rsponce")
    private String Rsponce;

    /**
     * Stays null when the reply has no Result key, so callers must check before iterating.
     */
    @Expose
    @SerializedName("Result")
    private List<Ward> Result = null;

    public WardListResponse() {
    }

    public List<Ward> getResults() {
        return Result;
    }

    public String getResponse() {
        return Rsponce;
    }

    public void setResults(List<Ward> results) {
        this.Result = results;
    }

    public void setResponse(String response) {
        this.Rsponce = response;
    }
}
