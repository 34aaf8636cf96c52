package app.common;

/**
 * Reports a tap on a land row and a request to delete one, each with the row's position.
 */
public interface LandDetailListener {
    void onLandDetailClick(int position);
    void onLandDetailDelete(String position);
}
