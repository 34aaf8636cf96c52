package app.common;

/**
 * Reports a numeric status and a text message through separate callbacks.
 */
public interface LandDetailListener {
    void onStatus(int status);
    void onMessage(String message);
}
