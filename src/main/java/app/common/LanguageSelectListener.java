package app.common;

public interface LanguageSelectListener {
    /**
     * Passes the chosen item's position, id, status and name together.
     */
    void onLanguageSelected(int pos, int id, String status, String name);
}
