/*
 * Header row for one AfmAccess entry: it inflates its own layout into itself and shows the label
 * plus the AFM value. It then shows either an arrow or a no-access notice, depending on whether
 * access is granted. A parent calls expandArrow as it opens or closes a panel, and that method
 * swaps the arrow's image.
 */
package gr.dorvovik.id.sdk.ui.component.user;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import gr.dorvovik.id.sdk.R;
import gr.dorvovik.id.sdk.core.adapter.entity.response.ServicesResponse;
import gr.dorvovik.id.sdk.core.models.AfmAccess;

public class ConsentAfmView extends LinearLayout {

    TextView afmTextView;
    ViewGroup noAccessContainer;
    ViewGroup container;
    ImageView enabledAfmArrow;

    private ServicesResponse consent;

    public ConsentAfmView(Context context) {
        this(context, null, -1);
    }

    public ConsentAfmView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ConsentAfmView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflated with attachToRoot false and then added explicitly, so the layout sits as a
        // single child of this LinearLayout.
        View content = LayoutInflater.from(context).inflate(R.layout.sdk_component_consent_afm, this, false);
        addView(content);

        afmTextView = content.findViewById(R.id.afm);
        noAccessContainer = content.findViewById(R.id.no_access_container);
        container = content.findViewById(R.id.container);
        enabledAfmArrow = content.findViewById(R.id.enabled_afm_arrow);
    }

    public void expandArrow(boolean expand) {
        // Only a visible arrow is updated; after setData has hidden it for denied access, calls
        // leave it unchanged.
        if (enabledAfmArrow.getVisibility() == VISIBLE) {
            if (expand)
                enabledAfmArrow.setImageDrawable(ContextCompat.getDrawable(getContext(),
                        R.drawable.ic_arrow_down));
            else
                enabledAfmArrow.setImageDrawable(ContextCompat.getDrawable(getContext(),
                        R.drawable.ic_arrow_right));
        }
    }

    public void setData(AfmAccess value) {
        afmTextView.setText(String.format("%s %s", getContext().getString(R.string.afm),
                value.getAfm()));
        // INVISIBLE keeps the arrow's space in the layout, unlike the GONE used for the notice.
        // The no-access notice shows exactly when the arrow is hidden.
        enabledAfmArrow.setVisibility(value.getHasAccess() ? VISIBLE : INVISIBLE);
        noAccessContainer.setVisibility(value.getHasAccess() ? GONE : VISIBLE);
    }
}
