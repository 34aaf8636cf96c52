/*
 * Gson maps the reply's "d" object into D and exposes its Rsponce text and Result list unchanged,
 * with T as the row type. Absent keys leave getD, getResponse or getResult null, so callers check
 * each before reading rows.
 */
package com.selteza.project.pmkisan.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The plain (unencrypted) list replies of the registration service:
 * {"d":{"Rsponce":"Data","Result":[...]}}; any other Rsponce means no rows.
 */
public class PlainListReply<T> {

    @SerializedName("d")
    private D<T> d;

    public D<T> getD() {
        return d;
    }

    /**
     * Gson fills T only when the full generic type is given, e.g. through a TypeToken; otherwise
     * rows come back as generic maps.
     */
    public static class D<T> {
        @SerializedName("Rsponce")
        private String response;

        @SerializedName("Result")
        private List<T> result;

        public String getResponse() {
            return response;
        }

        public List<T> getResult() {
            return result;
        }
    }
}
