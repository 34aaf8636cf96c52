/*
 * Wraps an EncryptedPayload under the JSON key d. Its constructor is package-private, so code
 * outside this package cannot call it.
 */
package com.selteza.project.pmkisan.model;

import com.google.gson.annotations.SerializedName;

public class EnvelopeWrapper {
    @SerializedName("d")
    private EncryptedPayload envelope;

    EnvelopeWrapper(EncryptedPayload envelope) {
        this.envelope = envelope;
    }

    public EncryptedPayload getEnvelope() {
        return envelope;
    }

    public void setEnvelope(EncryptedPayload envelope) {
        this.envelope = envelope;
    }
}
