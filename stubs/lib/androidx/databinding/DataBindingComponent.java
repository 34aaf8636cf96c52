package androidx.databinding;

/**
 * Stand-in for androidx.databinding's DataBindingComponent (the data-binding runtime is not served):
 * the generated bindings only pass it through, and the app supplies none.
 */
public interface DataBindingComponent {
}
