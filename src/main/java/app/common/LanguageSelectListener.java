package app.common;

public interface LanguageSelectListener {
    /**
     * Passes the chosen item's position, id, name and code together.
     */
    void onLanguageSelected(int pos, int id, String name, String code);
}
