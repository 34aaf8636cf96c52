package androidx.databinding;

/**
 * Stand-in for androidx.databinding's ObservableField (the data-binding runtime is not served):
 * BaseActivity only creates one.
 */
public class ObservableField<T> {
    /**
     * This class holds no value and has no get or set, unlike the library class.
     */
    public ObservableField() {
    }
}
