/*
 * Displays a single label-value row framed by optional top and bottom separators. The constructor
 * inflates the layout and reads four XML attributes: label and value string resources and two
 * border flags, both defaulting to shown. It then gives the value text view a random id and
 * applies the text and separator visibility. Setters afterwards change text, size or background
 * only on the value view.
 */
package gr.dorvovik.id.sdk.ui.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import gr.dorvovik.id.sdk.R;

import java.security.SecureRandom;

public class TableLineView extends LinearLayout {

    View topSeparator;
    View bottomSeparator;

    TextView label;
    TextView value;

    /**
     * -1 marks an attribute that was not given, so the matching text view keeps its layout text.
     */
    private int labelId = -1;
    private int valueId = -1;

    private boolean showTopBorder = true;
    private boolean showBottomBorder = true;

    public TableLineView(Context context) {
        this(context, null);
    }

    public TableLineView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public TableLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        final LayoutInflater inflater = LayoutInflater.from(context);
        final View base = inflater.inflate(R.layout.sdk_view_table_line, this,
                false);
        addView(base);

        label = base.findViewById(R.id.label);
        value = base.findViewById(R.id.value);
        topSeparator = base.findViewById(R.id.top_separator);
        bottomSeparator = base.findViewById(R.id.bottom_separator);

        // get attributes
        final TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.TableLineView, 0, 0);

        // getResourceId returns the -1 default when the attribute is absent or is not a resource
        // reference.
        labelId = a.getResourceId(R.styleable.TableLineView_idsdk_labelTable, -1);
        valueId = a.getResourceId(R.styleable.TableLineView_idsdk_valueTable, -1);

        showTopBorder = a.getBoolean(R.styleable.TableLineView_idsdk_showTopBorderTable, true);
        showBottomBorder = a.getBoolean(R.styleable.TableLineView_idsdk_showBottomBorderTable, true);

        // The id set just below is drawn from 0 to 99999, so two rows can occasionally receive the
        // same id.
        a.recycle();

        // generate random id
        value.setId(new SecureRandom().nextInt(100000));

        // update view after parsing attributes
        if (labelId != -1) {
            label.setText(labelId);
        }
        if (valueId != -1) {
            value.setText(valueId);
        }

        // Hidden separators use INVISIBLE, so row height stays the same whether or not borders
        // show.
        topSeparator.setVisibility(showTopBorder ? VISIBLE : INVISIBLE);
        bottomSeparator.setVisibility(showBottomBorder ? VISIBLE : INVISIBLE);
    }

    /**
     * The border setters only store the flag; separator visibility is applied only in the
     * constructor.
     */
    public void setShowBottomBorder(boolean showBottomBorder) {
        this.showBottomBorder = showBottomBorder;
    }

    public void setShowTopBorder(boolean showTopBorder) {
        this.showTopBorder = showTopBorder;
    }

    public void setLabel(String labelText) {
        label.setText(labelText);
    }

    public void setText(String text) {
        value.setText(text);
    }

    @Override
    public void setBackgroundColor(int valueDrawableId) {
        value.setBackgroundColor(valueDrawableId);
    }

    /**
     * Only the value text changes size; the label keeps its own.
     */
    public void setTextSize(int unit, float size) {
        value.setTextSize(unit, size);
    }

}
