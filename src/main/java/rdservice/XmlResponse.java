/*
 * Turns the capture XML returned by the face service into fields. fromXML parses the whole string,
 * takes the first Resp, DeviceInfo, Skey, Hmac and Data elements wherever they sit, and copies
 * their attributes and text. Callers test isSuccess and show getErrInfo on failure. The other
 * fields have no getters and are read only when Gson writes the object out.
 */
package rdservice;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.xml.sax.InputSource;

/**
 * The face RD service's capture answer: the PID-data XML of the public RD-service interface
 * (PidData: Resp, DeviceInfo, Skey, Hmac, Data). Gson writes this object as the "Response" of
 * the face authentication request.
 */
public class XmlResponse {
    private String errCode;
    private String errInfo;
    private String fCount;
    private String fType;
    private String dpId;
    private String rdsId;
    private String rdsVer;
    private String dc;
    private String mi;
    private String mc;
    private String ci;
    private String skey;
    private String hmac;
    private String dataType;
    private String data;

    /** Reads a PID-data XML; an unreadable one gives errCode "-1" with the reason in errInfo. */
    public static XmlResponse fromXML(String xml) {
        XmlResponse r = new XmlResponse();
        try {
            Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new InputSource(new StringReader(xml)));
            // Any of these elements may be missing. first then returns null and attr yields null
            // for each of its attributes, so parsing continues instead of failing.
            Element resp = first(doc, "Resp");
            r.errCode = attr(resp, "errCode");
            r.errInfo = attr(resp, "errInfo");
            r.fCount = attr(resp, "fCount");
            r.fType = attr(resp, "fType");
            Element info = first(doc, "DeviceInfo");
            r.dpId = attr(info, "dpId");
            r.rdsId = attr(info, "rdsId");
            r.rdsVer = attr(info, "rdsVer");
            r.dc = attr(info, "dc");
            r.mi = attr(info, "mi");
            r.mc = attr(info, "mc");
            Element skey = first(doc, "Skey");
            r.ci = attr(skey, "ci");
            r.skey = skey == null ? null : skey.getTextContent();
            Element hmac = first(doc, "Hmac");
            r.hmac = hmac == null ? null : hmac.getTextContent();
            Element data = first(doc, "Data");
            r.dataType = attr(data, "type");
            r.data = data == null ? null : data.getTextContent();
            // Checked after all the reads, so a missing Resp replaces the null errCode and errInfo
            // with a failure code and a reason.
            if (resp == null) {
                r.errCode = "-1";
                r.errInfo = "No Resp in the capture answer";
            }
        } catch (Exception e) {
            r.errCode = "-1";
            r.errInfo = String.valueOf(e.getMessage());
        }
        return r;
    }

    /**
     * Searches the whole document in document order, so a nested or repeated tag still yields its
     * first occurrence.
     */
    private static Element first(Document doc, String tag) {
        NodeList list = doc.getElementsByTagName(tag);
        return list.getLength() == 0 ? null : (Element) list.item(0);
    }

    /**
     * Returns null for a missing attribute and the empty string for an empty one; getAttribute
     * alone returns an empty string for both.
     */
    private static String attr(Element e, String name) {
        return e == null || !e.hasAttribute(name) ? null : e.getAttribute(name);
    }

    /** A capture succeeded when the service answers errCode 0. */
    public boolean isSuccess() {
        // Compares the exact text, so "00", " 0" or a null code all count as failure.
        return "0".equals(errCode);
    }

    public String getErrInfo() {
        return errInfo;
    }
}
