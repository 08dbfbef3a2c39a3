/*
 * Shows a four-place PIN either as dots or as plain digits, with two images to switch between the
 * modes. The host passes the whole PIN through setText, which refreshes both the dots and the
 * digit texts. hide, show and setAllowShowing change the mode. All of these end in
 * updateVisibility, the one place that decides what is on screen. Digits can be shown only while
 * allowShowing is true, and the view starts in dot mode.
 */
package gr.dorvovik.id.sdk.ui.component.deviceAuthorization;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import gr.dorvovik.id.sdk.R;
import gr.dorvovik.id.sdk.core.util.StringUtils;

public class PinView extends LinearLayout {

    private View mDot1, mDot2, mDot3, mDot4;
    private TextView digit1, digit2, digit3, digit4;
    private ImageView openImage, closeImage;
    /**
     * True while digits are shown instead of dots; only show can set it, and only when
     * allowShowing is true.
     */
    private boolean isShowed;
    /**
     * Last text given to setText; it is null before the first call, and updateVisibility counts
     * that as zero characters.
     */
    private String text;
    private boolean allowShowing;

    public PinView(Context context) {
        this(context, null);
    }

    public PinView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public PinView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        View contentView = LayoutInflater.from(context).inflate(R.layout.view_pin, this, false);
        mDot1 = contentView.findViewById(R.id.dot_1);
        mDot2 = contentView.findViewById(R.id.dot_2);
        mDot3 = contentView.findViewById(R.id.dot_3);
        mDot4 = contentView.findViewById(R.id.dot_4);

        digit1 = contentView.findViewById(R.id.digit1);
        digit2 = contentView.findViewById(R.id.digit2);
        digit3 = contentView.findViewById(R.id.digit3);
        digit4 = contentView.findViewById(R.id.digit4);

        openImage = contentView.findViewById(R.id.open);
        closeImage = contentView.findViewById(R.id.close);
        // The open image is visible only in digit mode, so tapping it goes back to dots. The close
        // image, shown in dot mode, asks to reveal the digits.
        openImage.setOnClickListener(view -> {
            hide();
        });

        closeImage.setOnClickListener(view -> {
            show();
        });

        hide();

        addView(contentView);
    }

    private void hide() {
        isShowed = false;
        updateVisibility();
    }

    private void show() {
        // When showing is not allowed, isShowed stays false and the dots remain.
        isShowed = allowShowing;
        updateVisibility();
    }

    public void setAllowShowing(boolean allowShowing) {
        this.allowShowing = allowShowing;
        // Turning showing off also leaves digit mode; turning it on does not reveal digits by
        // itself.
        isShowed = isShowed && allowShowing;
        updateVisibility();
    }

    public boolean getAllowShowing() {
        return allowShowing;
    }

    public void setText(String text) {
        this.text = text;
        // Dots and digit texts are both refreshed on every change, whichever mode is visible, so
        // switching modes later needs no new text.
        updateDots(text);
        updateText(text);
        updateVisibility();
    }

    /**
     * Each place starts empty and is filled when the text has a character there other than an
     * underscore. For "3_7" the first and third dots fill, and the second and fourth stay empty.
     */
    private void updateDots(String text) {
        int digits = text.length();
        mDot1.setBackgroundResource(R.drawable.black_dot_empty);
        mDot2.setBackgroundResource(R.drawable.black_dot_empty);
        mDot3.setBackgroundResource(R.drawable.black_dot_empty);
        mDot4.setBackgroundResource(R.drawable.black_dot_empty);

        if (digits >= 1) {
            if (StringUtils.areEqual(Character.toString(text.charAt(0)), "_")) {
                mDot1.setBackgroundResource(R.drawable.black_dot_empty);
            } else {
                mDot1.setBackgroundResource(R.drawable.black_dot_filled);
            }
        }
        if (digits >= 2) {
            if (StringUtils.areEqual(Character.toString(text.charAt(1)), "_")) {
                mDot2.setBackgroundResource(R.drawable.black_dot_empty);
            } else {
                mDot2.setBackgroundResource(R.drawable.black_dot_filled);
            }
        }
        if (digits >= 3) {
            if (StringUtils.areEqual(Character.toString(text.charAt(2)), "_")) {
                mDot3.setBackgroundResource(R.drawable.black_dot_empty);
            } else {
                mDot3.setBackgroundResource(R.drawable.black_dot_filled);
            }
        }
        if (digits >= 4) {
            if (StringUtils.areEqual(Character.toString(text.charAt(3)), "_")) {
                mDot4.setBackgroundResource(R.drawable.black_dot_empty);
            } else {
                mDot4.setBackgroundResource(R.drawable.black_dot_filled);
            }
        }

    }

    /**
     * All four texts are blanked first, so a shorter text clears the places it no longer reaches.
     */
    private void updateText(String text) {
        digit1.setText("");
        digit2.setText("");
        digit3.setText("");
        digit4.setText("");

        if (text.length() >= 1) {
            digit1.setText(String.valueOf(text.charAt(0)));
        }
        if (text.length() >= 2) {
            digit2.setText(String.valueOf(text.charAt(1)));
        }
        if (text.length() >= 3) {
            digit3.setText(String.valueOf(text.charAt(2)));
        }
        if (text.length() >= 4) {
            digit4.setText(String.valueOf(text.charAt(3)));
        }

    }

    private void updateVisibility() {
        int charCount = (text == null) ? 0 : text.length();

        // Dot mode shows all four dots and hides the digits and the open image. The close image
        // appears only when revealing is allowed.
        if (!isShowed) {
            mDot1.setVisibility(View.VISIBLE);
            mDot2.setVisibility(View.VISIBLE);
            mDot3.setVisibility(View.VISIBLE);
            mDot4.setVisibility(View.VISIBLE);
            closeImage.setVisibility(allowShowing ? View.VISIBLE : View.GONE);
            digit1.setVisibility(View.GONE);
            digit2.setVisibility(View.GONE);
            digit3.setVisibility(View.GONE);
            digit4.setVisibility(View.GONE);
            openImage.setVisibility(View.GONE);
        } else {
            digit1.setVisibility(View.VISIBLE);
            digit2.setVisibility(View.VISIBLE);
            digit3.setVisibility(View.VISIBLE);
            digit4.setVisibility(View.VISIBLE);
            mDot1.setVisibility(View.GONE);
            mDot2.setVisibility(View.GONE);
            mDot3.setVisibility(View.GONE);
            mDot4.setVisibility(View.GONE);
            // In digit mode a dot stays visible for each place past the end of the text. With
            // "12", charCount is 2, so the third and fourth dots show beside two blank digit
            // texts.
            if (charCount < 4) {
                mDot4.setVisibility(View.VISIBLE);
            }
            if (charCount < 3) {
                mDot3.setVisibility(View.VISIBLE);
            }
            if (charCount < 2) {
                mDot2.setVisibility(View.VISIBLE);
            }
            if (charCount < 1) {
                mDot1.setVisibility(View.VISIBLE);
            }
            closeImage.setVisibility(View.GONE);
            openImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns true for every event so this view keeps the gesture. ACTION_UP returns
     * performClick's result instead, which also fires any click listener set on this view.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            return performClick();
        }

        return true;
    }
}
