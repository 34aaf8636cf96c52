/*
 * Registers a capture activity with Robolectric's package manager and answers a started capture at
 * once with a success result, so unlike the device app there is no screen, no cancel and no failed
 * capture. Only request XML that fails to parse yields an error PidData.
 */
package stubs.rdservice;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import java.util.Base64;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import javax.xml.parsers.DocumentBuilderFactory;

import static org.robolectric.Shadows.shadowOf;

/**
 * Stand-in for the face-capture app (the UIDAI face RD service, a device app on a phone; host runs
 * only). {@link #install()} registers an activity for in.gov.uidai.rdservice.face.CAPTURE with
 * Robolectric's package manager, so the app finds a capture app; {@link #answer(Activity)} takes the
 * capture the screen started and returns what the RD service returns: a PID-data XML built from the
 * PID-options XML of the "request" extra (its transaction id, PID version and environment).
 */
public final class FaceCaptureStandIn {
    public static final String ACTION = "in.gov.uidai.rdservice.face.CAPTURE";
    public static final String PACKAGE = "in.gov.uidai.facerd";
    private static final SecureRandom RANDOM = new SecureRandom();

    private FaceCaptureStandIn() {
    }

    /** Installs the capture app in the package manager of the running test; captures succeed. */
    public static void install() throws Exception {
        ComponentName capture = new ComponentName(PACKAGE, PACKAGE + ".CaptureActivity");
        var pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.addActivityIfNotPresent(capture);
        IntentFilter filter = new IntentFilter(ACTION);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        pm.addIntentFilterForActivity(capture, filter);
    }

    /**
     * Answers the capture the activity started (request code as started) with RESULT_OK and the
     * "response" XML; returns false when the activity started no capture.
     */
    public static boolean answer(Activity activity) throws Exception {
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        if (started == null || !ACTION.equals(started.intent.getAction())) {
            return false;
        }
        Intent result = new Intent().putExtra("response", respond(started.intent.getStringExtra("request")));
        shadow.receiveResult(started.intent, Activity.RESULT_OK, result);
        return true;
    }

    /** The PID-data XML for a PID-options XML. */
    static String respond(String request) throws Exception {
        Document doc;
        try {
            doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(request)));
        } catch (Exception e) {
            return "<PidData><Resp errCode=\"710\" errInfo=\"Invalid PID options\"/></PidData>";
        }
        Element opts = (Element) doc.getElementsByTagName("Opts").item(0);
        String txnId = "";
        NodeList params = doc.getElementsByTagName("Param");
        for (int i = 0; i < params.getLength(); i++) {
            Element p = (Element) params.item(i);
            if ("txnId".equals(p.getAttribute("name"))) {
                txnId = p.getAttribute("value");
            }
        }
        String env = doc.getDocumentElement().getAttribute("env");
        String pidVer = opts == null ? "2.0" : opts.getAttribute("pidVer");
        byte[] skey = new byte[32];
        RANDOM.nextBytes(skey);
        String pid = "<Pid ts=\"" + System.currentTimeMillis() + "\" ver=\"" + pidVer + "\" txn=\"" + txnId
                + "\"><Bios><Bio type=\"FACE\">stand-in face</Bio></Bios></Pid>";
        // Skey holds random bytes, Hmac the Base64 of the transaction id and Data the Base64 of
        // plain Pid XML, none of them encrypted as in an RD service reply.
        return "<PidData>"
                + "<Resp errCode=\"0\" errInfo=\"Capture Success\" fCount=\"1\" fType=\"0\"/>"
                + "<DeviceInfo dpId=\"UIDAI.UIDAI\" rdsId=\"FACE.STANDIN\" rdsVer=\"1.0\" dc=\"standin-" + env
                + "\" mi=\"FaceStandIn\" mc=\"\"/>"
                + "<Skey ci=\"20301231\">" + b64(skey) + "</Skey>"
                + "<Hmac>" + b64(txnId.getBytes(StandardCharsets.UTF_8)) + "</Hmac>"
                + "<Data type=\"X\">" + b64(pid.getBytes(StandardCharsets.UTF_8)) + "</Data>"
                + "</PidData>";
    }

    private static String b64(byte[] bytes) {
        return Base64.getEncoder().encodeToString(bytes);
    }
}
