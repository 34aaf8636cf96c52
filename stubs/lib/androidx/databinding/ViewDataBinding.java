package androidx.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for androidx.databinding's ViewDataBinding (the data-binding runtime is not served),
 * with only the members the app's generated bindings call. The app's layouts bind no
 * expressions, so a binding here only holds its views.
 */
public abstract class ViewDataBinding {
    private final View mRoot;

    /**
     * The bindingComponent and localFieldCount arguments are ignored, while the library keeps
     * them.
     */
    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mRoot = root;
    }

    public View getRoot() {
        return mRoot;
    }

    /**
     * Slot 0 is the root; every descendant whose id is in viewsWithIds goes to that id's slot.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
                                          Object includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        bindings[0] = root;
        // Views are matched by id only, and the includes argument is ignored, unlike the library.
        mapViews(root, bindings, viewsWithIds);
        return bindings;
    }

    private static void mapViews(View view, Object[] bindings, SparseIntArray viewsWithIds) {
        int index = viewsWithIds.get(view.getId(), -1);
        if (index > 0 && bindings[index] == null) {
            bindings[index] = view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapViews(group.getChildAt(i), bindings, viewsWithIds);
            }
        }
    }

    protected void setRootTag(View view) {
        view.setTag(this);
    }

    protected abstract void executeBindings();

    public abstract boolean hasPendingBindings();

    /**
     * Nothing is bound by expression, so the pending bindings run at once.
     */
    protected void requestRebind() {
        // The library instead schedules the rebind for the next frame.
        executeBindings();
    }
}
