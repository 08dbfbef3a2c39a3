/*
 * Builds the default info window as a vertical layout with a nine-patch background and up to two
 * single-line text rows, title above snippet. Both texts are read once from the content in the
 * constructor.
 */
package com.huawei.hms.maps;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 默认信息窗口视图，显示标题和摘要
 */
public class InfoWindowView extends LinearLayout {
    private String title;
    private String snippet;

    protected InfoWindowView(Context context, AttributeSet set, int defStyle, InfoWindowContent content) {
        super(context, set, defStyle);
        setOrientation(VERTICAL);

        // With null content both strings stay null and no text rows are added, which leaves only
        // the background.
        if (content != null) {
            this.title = content.getTitle();
            this.snippet = content.getSnippet();
        }

        applyBackground();
        addTextViews();
    }

    private void addTextViews() {
        TextView titleView = new TextView(getContext());
        addTextView(titleView, title, 16, getTopLayoutparams());

        TextView snippetView = new TextView(getContext());
        addTextView(snippetView, snippet, 14, getBottomLayoutparams());
    }

    private void applyBackground() {
        Drawable drawable = NinePatchLoader.loadNinePatch(getContext(), getDefaultBackground());
        setBackground(drawable);
    }

    private LayoutParams getBottomLayoutparams() {
        return new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    static String getDefaultBackground() {
        return "infowindow_bg.9.png";
    }

    private LayoutParams getTopLayoutparams() {
        LayoutParams topLayoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        topLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        return topLayoutParams;
    }

    private void addTextView(TextView view, String text, float textSize, LayoutParams layoutParams) {
        // Only null skips the row; an empty string still adds an empty TextView.
        if (null == text) {
            return;
        }

        view.setText(text);

        // setTextSize with a plain float uses scaled pixels, so 16 and 14 follow the user's font
        // scale.
        view.setTextSize(textSize);

        view.setTextColor(Color.BLACK);

        // Long text is cut to one line ending in an ellipsis instead of wrapping.
        view.setMaxLines(1);
        view.setHorizontallyScrolling(false);
        view.setEllipsize(TextUtils.TruncateAt.END);

        addView(view, layoutParams);
    }
}
