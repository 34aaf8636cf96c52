/*
 * Shows a text in a popup below or above an anchor view. TooltipBuilder collects the settings,
 * build creates the popup and its text view once, and show measures the text and places the popup.
 * The constructor copies the settings, so later builder changes do not affect a built Tooltip.
 */
package tooltip;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/** A small popup showing a text next to an anchor view. */
public class Tooltip {
    private final PopupWindow popup;
    private final View anchor;
    private final int gravity;
    private final int offset;

    private Tooltip(TooltipBuilder b) {
        TextView text = new TextView(b.context);
        text.setText(b.text);
        text.setTextColor(Color.WHITE);
        // Eight density-independent pixels: at density 2.0 this is 16 pixels per side. The cast
        // drops any fraction.
        int pad = (int) (8 * b.context.getResources().getDisplayMetrics().density);
        text.setPadding(pad, pad, pad, pad);
        text.setBackgroundColor(Color.parseColor("#37474F"));
        popup = new PopupWindow(text, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A cancelable tooltip closes on a tap outside it; an auto-hiding one also on a tap on it.
        popup.setOutsideTouchable(b.cancelable);
        popup.setFocusable(b.cancelable);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The clickable flag also closes the popup on a tap on the text, even when cancelable is
        // false.
        if (b.clickable || b.autoHide) {
            text.setOnClickListener(v -> popup.dismiss());
        }
        anchor = b.anchor;
        gravity = b.gravity;
        offset = b.offset;
    }

    /**
     * The anchor must be set before this is called, and for TOP it must already be laid out,
     * because its height is read and is zero before layout.
     */
    public void show() {
        View content = popup.getContentView();
        // The popup has not been shown yet, so the text is measured here to learn its height.
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        if (gravity == Gravity.TOP) {
            // showAsDropDown places the popup under the anchor, so moving it up by the anchor
            // height, the text height and the offset puts it above with that gap. For example,
            // anchor 48, text 60 and offset 10 give y = -118.
            popup.showAsDropDown(anchor, 0, -(anchor.getHeight() + content.getMeasuredHeight() + offset));
        } else {
            // Any gravity but TOP, including the default BOTTOM, places the popup below the
            // anchor, offset pixels down.
            popup.showAsDropDown(anchor, 0, offset);
        }
    }

    /**
     * By default the popup goes below the anchor and closes on a tap outside it and on a tap on
     * its text.
     */
    public static class TooltipBuilder {
        private final Context context;
        private View anchor;
        private CharSequence text = "";
        private int gravity = Gravity.BOTTOM;
        private int offset;
        private boolean cancelable = true;
        private boolean clickable;
        private boolean autoHide = true;

        public TooltipBuilder(Context context) {
            this.context = context;
        }

        public TooltipBuilder anchor(View anchor) {
            this.anchor = anchor;
            return this;
        }

        public TooltipBuilder text(CharSequence text) {
            this.text = text;
            return this;
        }

        public TooltipBuilder gravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        /** Kept for the callers; this popup draws no arrow. */
        public TooltipBuilder arrow(boolean arrow) {
            return this;
        }

        public TooltipBuilder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public TooltipBuilder offset(int offset) {
            this.offset = offset;
            return this;
        }

        public TooltipBuilder clickable(boolean clickable) {
            this.clickable = clickable;
            return this;
        }

        public TooltipBuilder autoHide(boolean autoHide) {
            this.autoHide = autoHide;
            return this;
        }

        public Tooltip build() {
            return new Tooltip(this);
        }
    }
}
