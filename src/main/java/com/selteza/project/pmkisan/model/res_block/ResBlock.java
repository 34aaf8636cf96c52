package com.selteza.project.pmkisan.model.res_block;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Plain reply of FetchBlock: {"d":{"Rsponce":"Data","Result":[...]}}; any other Rsponce means no rows.
 */
public class ResBlock {

    @SerializedName("d")
    private D d;

    public D getD() {
        return d;
    }

    public static class D {
        @SerializedName("Rsponce")
        private String rsponce;

        @SerializedName("Result")
        private List<Result> result;

        public String getRsponce() {
            return rsponce;
        }

        public List<Result> getResult() {
            return result;
        }
    }

    public static class Result {
        @SerializedName("BlockCode")
        private String blockCode;

        @SerializedName("BlockName")
        private String blockName;

        public String getBlockCode() {
            return blockCode;
        }

        public String getBlockName() {
            return blockName;
        }
    }
}
