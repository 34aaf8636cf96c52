/*
 * Gives the shared PlainListReply wrapper its row type; each Result carries a block code and name
 * read from "BlockCode" and "BlockName".
 */
package com.selteza.project.pmkisan.model.res_block;

import com.selteza.project.pmkisan.model.PlainListReply;
import com.google.gson.annotations.SerializedName;

/**
 * Plain reply of FetchBlock: {"d":{"Rsponce":"Data","Result":[...]}}; any other Rsponce means no rows.
 */
public class ResBlock extends PlainListReply<ResBlock.Result> {

    public static class Result {
        @SerializedName("BlockCode")
        private String blockCode;

        @SerializedName("BlockName")
        private String blockName;

        /**
         * This value is what ReqVillage sends as BlockCode to list the villages of the block.
         */
        public String getBlockCode() {
            return blockCode;
        }

        public String getBlockName() {
            return blockName;
        }
    }
}
