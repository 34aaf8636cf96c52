/*
 * Creates capture options with a new random transaction id and renders them into the XML string
 * the face service reads. Callers call build, change any public field they need, then pass the
 * object to encode.
 */
package rdservice;

import java.util.UUID;

/**
 * Builds the capture request handed to the face RD service: the PID-options XML of the public
 * RD-service interface, sent as the "request" extra of in.gov.uidai.rdservice.face.CAPTURE.
 */
public class FaceRequestFactory {

    /** The PID options of one capture. */
    public static class PidOptions {
        public String ver = "1.0";
        public String env = "P";
        public String pidVer = "2.0";
        public String format = "";
        public String otp = "";
        public String wadh = "";
        public String txnId;
        public String language = "en";
    }

    /** Options for one capture, with a fresh transaction id. */
    public static PidOptions build() {
        PidOptions options = new PidOptions();
        // Each call draws its own random UUID, so separate captures carry separate transaction
        // ids.
        options.txnId = UUID.randomUUID().toString();
        return options;
    }

    /** The PID-options XML of these options. */
    public static String encode(PidOptions o) {
        return "<PidOptions ver=\"" + attr(o.ver) + "\" env=\"" + attr(o.env) + "\">"
                + "<Opts format=\"" + attr(o.format) + "\" pidVer=\"" + attr(o.pidVer) + "\" otp=\""
                + attr(o.otp) + "\" wadh=\"" + attr(o.wadh) + "\"/>"
                + "<CustOpts><Param name=\"txnId\" value=\"" + attr(o.txnId) + "\"/>"
                + "<Param name=\"language\" value=\"" + attr(o.language) + "\"/></CustOpts>"
                + "</PidOptions>";
    }

    /**
     * Escapes & before the other characters so that the entities added afterwards are not escaped
     * again. For example a"b becomes a&quot;b, whereas replacing & last would give a&amp;quot;b. A
     * null field becomes an empty attribute.
     */
    private static String attr(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;");
    }
}
