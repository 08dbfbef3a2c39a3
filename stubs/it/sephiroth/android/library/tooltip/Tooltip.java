// Stand-in for it.sephiroth.android.library.tooltip (target-tooltip-library 1.x, not served): shows a
// text or custom-layout tooltip in a PopupWindow next to an anchor view, closed by touch per its
// close policy, by its duration, or by remove(context, id). No arrow or overlay is drawn.
package it.sephiroth.android.library.tooltip;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public final class Tooltip {

    private static final Map<Integer, TooltipView> SHOWN = new HashMap<>();

    private Tooltip() {
    }

    public enum Gravity {
        LEFT, RIGHT, TOP, BOTTOM, CENTER
    }

    public static TooltipView make(Context context, Builder builder) {
        return new PopupTooltipView(context, builder);
    }

    /**
     * Hides and forgets the tooltip shown under this id; returns false when none is shown.
     */
    public static boolean remove(Context context, int tooltipId) {
        TooltipView view;
        synchronized (SHOWN) {
            view = SHOWN.get(tooltipId);
        }
        if (view == null) {
            return false;
        }
        view.remove();
        return true;
    }

    public interface TooltipView {
        void show();

        void hide();

        void remove();

        int getTooltipId();

        boolean isShown();
    }

    public interface Callback {
        void onTooltipClose(TooltipView tooltip, boolean fromUser, boolean containsTouch);

        void onTooltipFailed(TooltipView view);

        void onTooltipShown(TooltipView view);

        void onTooltipHidden(TooltipView view);
    }

    public static final class ClosePolicy {
        boolean closeInside;
        boolean consumeInside;
        boolean closeOutside;
        boolean consumeOutside;

        public ClosePolicy insidePolicy(boolean close, boolean consume) {
            closeInside = close;
            consumeInside = consume;
            return this;
        }

        public ClosePolicy outsidePolicy(boolean close, boolean consume) {
            closeOutside = close;
            consumeOutside = consume;
            return this;
        }
    }

    public static final class Builder {
        final int id;
        View anchorView;
        Gravity gravity = Gravity.BOTTOM;
        int styleId;
        ClosePolicy closePolicy = new ClosePolicy();
        long showDuration;
        CharSequence text;
        int layoutId;
        boolean withArrow;
        boolean overlay;
        Callback callback;

        public Builder(int id) {
            this.id = id;
        }

        public Builder anchor(View view, Gravity gravity) {
            this.anchorView = view;
            this.gravity = gravity;
            return this;
        }

        public Builder withStyleId(int styleId) {
            this.styleId = styleId;
            return this;
        }

        /**
         * @param showDuration milliseconds before the tooltip closes by itself; 0 keeps it open
         */
        public Builder closePolicy(ClosePolicy policy, long showDuration) {
            this.closePolicy = policy;
            this.showDuration = showDuration;
            return this;
        }

        public Builder text(CharSequence text) {
            this.text = text;
            return this;
        }

        /**
         * The layout's TextView with id android.R.id.text1, if any, gets the text when the text is
         * not empty.
         */
        public Builder withCustomView(int layoutId, boolean replaceBackground) {
            // replaceBackground is ignored here, while the library puts its own tooltip background
            // on the custom view when it is true.
            this.layoutId = layoutId;
            return this;
        }

        public Builder withArrow(boolean withArrow) {
            this.withArrow = withArrow;
            return this;
        }

        public Builder withOverlay(boolean overlay) {
            this.overlay = overlay;
            return this;
        }

        public Builder withCallback(Callback callback) {
            this.callback = callback;
            return this;
        }

        public Builder build() {
            return this;
        }
    }

    private static final class PopupTooltipView implements TooltipView {
        private final Context context;
        private final Builder builder;
        private PopupWindow popup;
        private boolean closing;

        PopupTooltipView(Context context, Builder builder) {
            this.context = context;
            this.builder = builder;
        }

        @Override
        public int getTooltipId() {
            return builder.id;
        }

        @Override
        public boolean isShown() {
            return popup != null && popup.isShowing();
        }

        @Override
        public void show() {
            View anchor = builder.anchorView;
            if (isShown()) {
                return;
            }
            if (context == null || anchor == null || anchor.getWindowToken() == null) {
                if (builder.callback != null) {
                    builder.callback.onTooltipFailed(this);
                }
                return;
            }
            View content = createContent();
            content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            popup = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popup.setFocusable(false);
            popup.setOutsideTouchable(builder.closePolicy.closeOutside);
            popup.setTouchInterceptor(this::onTouch);
            popup.setOnDismissListener(this::onDismissed);

            int[] anchorLocation = new int[2];
            anchor.getLocationInWindow(anchorLocation);
            int width = content.getMeasuredWidth();
            int height = content.getMeasuredHeight();
            int x;
            int y;
            switch (builder.gravity) {
                case TOP:
                    x = anchorLocation[0] + (anchor.getWidth() - width) / 2;
                    y = anchorLocation[1] - height;
                    break;
                case LEFT:
                    x = anchorLocation[0] - width;
                    y = anchorLocation[1] + (anchor.getHeight() - height) / 2;
                    break;
                case RIGHT:
                    x = anchorLocation[0] + anchor.getWidth();
                    y = anchorLocation[1] + (anchor.getHeight() - height) / 2;
                    break;
                case CENTER:
                    x = anchorLocation[0] + (anchor.getWidth() - width) / 2;
                    y = anchorLocation[1] + (anchor.getHeight() - height) / 2;
                    break;
                case BOTTOM:
                default:
                    x = anchorLocation[0] + (anchor.getWidth() - width) / 2;
                    y = anchorLocation[1] + anchor.getHeight();
                    break;
            }
            popup.showAtLocation(anchor, android.view.Gravity.NO_GRAVITY, x, y);
            synchronized (SHOWN) {
                SHOWN.put(builder.id, this);
            }
            if (builder.showDuration > 0) {
                content.postDelayed(() -> close(false, false), builder.showDuration);
            }
            if (builder.callback != null) {
                builder.callback.onTooltipShown(this);
            }
        }

        private View createContent() {
            Context themed = builder.styleId != 0 ? new ContextThemeWrapper(context, builder.styleId) : context;
            if (builder.layoutId != 0) {
                View view = LayoutInflater.from(themed).inflate(builder.layoutId, null, false);
                View textView = view.findViewById(android.R.id.text1);
                if (textView instanceof TextView && builder.text != null && builder.text.length() > 0) {
                    ((TextView) textView).setText(builder.text);
                }
                return view;
            }
            TextView textView = new TextView(themed);
            textView.setText(builder.text);
            return textView;
        }

        private boolean onTouch(View view, MotionEvent event) {
            ClosePolicy policy = builder.closePolicy;
            if (event.getActionMasked() == MotionEvent.ACTION_OUTSIDE) {
                if (policy.closeOutside) {
                    close(true, false);
                }
                return policy.consumeOutside;
            }
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                if (policy.closeInside) {
                    close(true, true);
                }
                return policy.consumeInside;
            }
            return false;
        }

        private void close(boolean fromUser, boolean containsTouch) {
            if (!isShown() || closing) {
                return;
            }
            closing = true;
            if (builder.callback != null) {
                builder.callback.onTooltipClose(this, fromUser, containsTouch);
            }
            remove();
        }

        private void onDismissed() {
            closing = false;
            synchronized (SHOWN) {
                if (SHOWN.get(builder.id) == this) {
                    SHOWN.remove(builder.id);
                }
            }
            if (builder.callback != null) {
                builder.callback.onTooltipHidden(this);
            }
        }

        @Override
        public void hide() {
            if (isShown()) {
                popup.dismiss();
            }
        }

        @Override
        public void remove() {
            hide();
            popup = null;
        }
    }
}
