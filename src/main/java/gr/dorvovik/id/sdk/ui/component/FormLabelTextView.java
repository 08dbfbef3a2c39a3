/*
 * A form field view that inflates one layout holding a text input layout with an edit text, an
 * error row, an underline hint and note, a password-strength view and a right-side icon, and sets
 * them up from styled attributes. The constructor reads the attributes in initUIElements, then
 * initInputEditText applies the input type through setInputType. That call picks the keyboard
 * type, a list or date picker on touch, or password reveal wiring. Errors from setError or from
 * the focus-loss checks of setValidityCheck change the separator and colors and feed the
 * accessibility text built in setA11yDelegate. Several setters install focus listeners on the same
 * edit text: setValidityCheck and setUnderlineHintOnPasswordFocus chain the one already installed,
 * while setExtraFocusChangeListener replaces it.
 */
package gr.dorvovik.id.sdk.ui.component;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.textfield.TextInputLayout;

import gr.dorvovik.id.sdk.R;
import gr.dorvovik.id.sdk.core.flow.signin.SignIn;
import gr.dorvovik.id.sdk.core.util.PhoneUtils;
import gr.dorvovik.id.sdk.core.util.StringUtils;
import gr.dorvovik.id.sdk.ui.common.PasswordRevealUtil;
import gr.dorvovik.id.sdk.ui.common.listeners.OnFormLabelListener;
import gr.dorvovik.id.sdk.ui.util.ContextUtils;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FormLabelTextView extends LinearLayout {

    /**
     * Input type codes read from the idsdk_inputType attribute and dispatched in setInputType; a
     * code with no case there, including the -1 default when the attribute is absent, takes the
     * switch's default branch.
     */
    public static final int INPUT_TYPE__EMAIL = 1;
    public static final int INPUT_TYPE__PHONE = 2;
    public static final int INPUT_TYPE__TEXT_NUMBER = 3;
    public static final int INPUT_TYPE__PASSWORD = 4;
    public static final int INPUT_TYPE__LIST = 6;
    public static final int INPUT_TYPE__TEXT_NO_SUGGESTION = 8;
    public static final int INPUT_TYPE__CAPITAL_FIRST_TEXT = 91;
    public static final int INPUT_TYPE__COMPACT_PASSWORD = 98;

    public static final int INPUT_TYPE__TEXT = 90;
    public static final int INPUT_TYPE__DATE = 5;
    public static final int INPUT_TYPE__DECIMAL_NUMBER = 7;
    public static final int INPUT_TYPE__OTP = 9;
    public static final int INPUT_TYPE__TV_PASSWORD = 10;

    /**
     * Selects which check checkValidity runs when the field loses focus after setValidityCheck.
     */
    public enum ValidityCheckTypeEnum {
        Password,
        Email,
        PhoneNumber,
        MobilePhone,
        EmailOrPhone
    }

    ImageView rightButton;
    TextInputLayout textInputLayout;
    AppCompatEditText value;
    PasswordStrengthView passwordView;
    View fakeView;

    public static float FULL_ALPHA = 1.0F;
    private boolean enabled;
    private boolean mandatoryField;
    private boolean enabledText;
    private boolean showTopBorder;
    private boolean showBottomBorder;
    private boolean closeKeyboardOnFocus;
    private int inputType;
    private int labelId;
    private int hintId;
    private int imeOptions;

    /**
     * Choices shown by the list picker; setList also puts the first entry into the edit text.
     */
    private ArrayList<String> list;
    /**
     * Set once a list or date dialog is shown and cleared on selection or cancel, so touch events
     * that arrive while a dialog is open do not open a second one.
     */
    private boolean dialogOpened;

    private String errorString;
    private View errorLayout;
    View bottomSeparator;
    private TextView errorTextView;
    private int underlineNoteTextId;
    private int underlineHintTextId;
    TextView underlineHint;
    TextView underlineNote;
    /**
     * Cached measured height of the underline hint, reported to the password-focus listener; 0
     * means not yet measured.
     */
    private int underLineTextHeight;
    private View parentLayout;
    /**
     * Holds the last date picked, so the date picker reopens on that date rather than today.
     */
    private Calendar calendar;
    private boolean tvPassword;
    ImageView tvShowPasswordButton;
    public static float PASSWORD_EXTRA_MARGINS = 20.0F;
    PasswordRevealUtil passwordHandler;


    public FormLabelTextView(Context context) {
        this(context, null);
    }

    public FormLabelTextView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    /**
     * Runs with defStyleAttr -1 from the shorter constructors.
     */
    public FormLabelTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Field initializers run before this body, so these reset to the sentinels that
        // initUIElements later overwrites from attributes.
        underlineHintTextId = 0;
        underlineNoteTextId = 0;
        labelId = -1;
        hintId = -1;

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without attaching, then added explicitly as the only child of this
        // LinearLayout.
        View root = inflater.inflate(R.layout.sdk_view_form_label_text, this, false);
        addView(root);

        parentLayout = root.findViewById(R.id.default_form_label_layout);
        value = root.findViewById(R.id.value);
        textInputLayout = root.findViewById(R.id.text_input_layout);
        bottomSeparator = root.findViewById(R.id.bottom_separator);
        underlineHint = root.findViewById(R.id.form_label_underline_hint);
        underlineNote = root.findViewById(R.id.form_label_underline_note);
        rightButton = root.findViewById(R.id.right_button_view);
        passwordView = root.findViewById(R.id.password_strength);
        errorLayout = root.findViewById(R.id.form_label_error_layout);
        errorTextView = root.findViewById(R.id.form_label_error);

        // Must run before anything below that reads the attribute-backed fields (borders, input
        // type, label, enabled flags, IME options).
        initUIElements(context, attrs);
        // Gives the edit text a random id below 100000 before setInputType runs, because the focus
        // wiring there and in the password configuration reads it back through getId().
        value.setId(new SecureRandom().nextInt(100000));
        calendar = Calendar.getInstance();
        // Looked up before initInputEditText, since the password configuration called from
        // setInputType decides between this button and rightButton.
        tvShowPasswordButton = root.findViewById(R.id.show_password_button);
        fakeView = root.findViewById(R.id.fake_left_view);

        bottomSeparator.setVisibility(showBottomBorder ? VISIBLE : INVISIBLE);

        initInputEditText(context);
        // Installs the first focus listener on the edit text; later wrappers from setValidityCheck
        // or setUnderlineHintOnPasswordFocus call it first.
        if (closeKeyboardOnFocus) {
            closeKeyboardOnFocus();
        }
        initUnderlineNoteText();
        // Passing null takes the empty branch of setError, which hides the error row and applies
        // the normal separator and text colors.
        setError(null);

        // Installed last so the delegate sees the fully configured edit text.
        setA11yDelegate(context);
    }

    /**
     * Only records the flag; no view is changed here.
     */
    public void setTopSeparator(boolean showTopBorder) {
        this.showTopBorder = showTopBorder;
    }

    public void setBottomSeparator(boolean showBottomBorder) {
        this.showBottomBorder = showBottomBorder;
        bottomSeparator.setVisibility(showBottomBorder ? VISIBLE : INVISIBLE);
    }

    @Override
    public void setEnabled(boolean value) {
        super.setEnabled(value);
        this.value.setEnabled(value);
        float alpha = value ? FULL_ALPHA : SignIn.getInstance(getContext()).getDisabledAlpha();
        EditText editText = textInputLayout.getEditText();
        if (editText != null) {
            editText.setAlpha(alpha);
        }
    }

    public void setText(String text) {
        value.setText(text);
    }

    /**
     * Empty or null hints are ignored, keeping the previous hint; otherwise the hint goes to the
     * floating label when the layout shows hints, else to the edit text itself.
     */
    public void setHint(String hint) {
        if (StringUtils.isEmpty(hint)) {
            return;
        }

        if (textInputLayout.isHintEnabled()) {
            textInputLayout.setHint(hint);
        } else {
            value.setHint(hint);
        }
    }

    public Editable getText() {
        return value.getText();
    }

    public EditText getEditText() {
        return value;
    }

    public ImageView getTvShowPasswordButton() {
        return tvShowPasswordButton;
    }

    /**
     * Resolves the string resource and delegates to setError(String); nothing happens without a
     * context.
     */
    public void setError(int errorId) {
        Context context = getContext();
        if (context != null) {
            setError(context.getString(errorId));
        }
    }

    /**
     * Shows or clears the error row under the field; an empty or null string clears it.
     */
    public void setError(String errorString) {
        if (errorLayout == null || errorTextView == null) {
            return;
        }

        // Accessibility announcement happens only when the error changes to a non-empty value, so
        // setting the same error twice announces it once.
        if (!StringUtils.areEqual(errorString, this.errorString)) {
            if (StringUtils.isNotNullOrEmpty(errorString)) {
                announceForAccessibility(errorString);
            }
        }

        this.errorString = errorString;

        if (StringUtils.isEmpty(errorString)) {
            errorLayout.setVisibility(GONE);
            bottomSeparator.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bottom_separator));
            value.setHintTextColor(ContextCompat.getColor(getContext(), R.color.id_sdk_formLabelHintTextColor));
            value.setTextColor(ContextCompat.getColor(getContext(), R.color.id_sdk_formLabelValueTextColor));
        } else {
            errorLayout.setVisibility(VISIBLE);
            errorTextView.setText(errorString);
            value.setHighlightColor(ContextCompat.getColor(getContext(), R.color.id_sdk_text_error));
            // Keeps the text input layout's own error display off so the message appears only in
            // this view's error row.
            textInputLayout.setErrorEnabled(false);
            bottomSeparator.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.error_bottom_separator));
        }
    }

    /**
     * Expects at least one entry, since the first one is written into the field immediately;
     * get(0) throws on an empty list.
     */
    public void setList(ArrayList<String> list) {
        this.list = list;
        value.setText(list.get(0));
    }

    public void addTextChangedListener(TextWatcher textWatcher) {
        value.addTextChangedListener(textWatcher);
    }

    /**
     * Only the keys of idMap are checked; its Boolean values are ignored. Returning true consumes
     * the matching action, and other action ids fall back to the edit text's default handling.
     */
    public void addIMEActionListener(Runnable action, Map<Integer, Boolean> idMap) {
        value.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            if (idMap.containsKey(actionId)) {
                action.run();
                return true;
            }
            return false;
        });
    }

    public void setImeOptions(int imeOptions) {
        value.setImeOptions(imeOptions);
    }

    /**
     * Replaces any focus listener already on the edit text, including the ones set by the
     * constructor, setValidityCheck or setUnderlineHintOnPasswordFocus, so call it before those to
     * keep them.
     */
    public void setExtraFocusChangeListener(final View.OnFocusChangeListener listener) {
        value.setOnFocusChangeListener((view, hasFocus) -> {
            if (listener != null) {
                listener.onFocusChange(view, hasFocus);
            }
        });
    }

    public void setSelection(int index) {
        value.setSelection(index);
    }

    /**
     * Writes to the underline note view and makes it visible.
     */
    public void setUnderlineHint(String value) {
        if (underlineNote == null) {
            return;
        }

        underlineNote.setText(value);
        underlineNote.setVisibility(VISIBLE);
    }

    /**
     * Shows the password-strength view and underline hint and reports focus changes to listener
     * with the hint's height, so the caller can make room for it; listener must be non-null.
     */
    public void setUnderlineHintOnPasswordFocus(final String hint, final OnFormLabelListener listener) {
        if (underlineHint == null) {
            return;
        }

        underlineHint.setText(hint);
        // The current listener is captured and called first, so earlier focus behavior keeps
        // working.
        OnFocusChangeListener externalListener = value.getOnFocusChangeListener();
        if (fakeView != null) {
            fakeView.setVisibility(VISIBLE);
        }
        value.setOnFocusChangeListener((view, hasFocus) -> {
            if (externalListener != null) {
                externalListener.onFocusChange(view, hasFocus);
            }

            if (hasFocus) {
                // The height is read in a posted runnable so it is taken after layout; e.g. first
                // focus posts and caches the height, later focuses report the cached value
                // directly. A measured height of 0 leaves the cache empty, so the next focus posts
                // again.
                if (underLineTextHeight == 0) {
                    underlineHint.post(() -> listener.onPasswordFocused(true, (underLineTextHeight = underlineHint.getHeight())));
                } else {
                    listener.onPasswordFocused(true, underLineTextHeight);
                }
            } else {
                // Losing focus always reports height 0.
                listener.onPasswordFocused(false, 0);
            }
        });

        passwordView.setVisibility(VISIBLE);
        underlineHint.setVisibility(VISIBLE);
        // Hands the edit text to the strength view, which presumably tracks its text.
        passwordView.setPasswordTextView(value);
    }

    public AppCompatEditText getTextInputEditText() {
        return value;
    }

    /**
     * Builds one map per entry with the key "name", which SimpleAdapter binds to R.id.textView in
     * each list row; tapping row i writes list[i] into the field.
     */
    private void onValueClickedForList(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.SDKThemeDialogTheme);

        List<Map<String, String>> authListMap = new ArrayList<>();
        for (String listItem : list) {
            Map<String, String> authMap = new HashMap<>();
            authMap.put("name", listItem);
            authListMap.add(authMap);
        }

        String key = "name";
        String[] descriptions = {key};
        int[] idsName = {R.id.textView};

        builder.setAdapter(new SimpleAdapter(getContext(), authListMap, R.layout.sdk_list_msisdn_items, descriptions, idsName),
                (dialog, item) -> {
                    value.setText(list.get(item));
                    dialogOpened = false;
                });

        builder.setOnCancelListener(dialogInterface -> dialogOpened = false);

        builder.setCancelable(true);
        builder.create();
        builder.show();
        // Set after show so the touch events that follow the one that opened the dialog are
        // ignored until it closes.
        dialogOpened = true;
    }

    /**
     * Opens a date picker seeded from calendar; the picked date is stored back into calendar and
     * written as dd/MM/yyyy.
     */
    private void onValueClickedForDate(View v) {

        android.app.DatePickerDialog.OnDateSetListener date = (view, year, month, day) -> {
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month);
            calendar.set(Calendar.DAY_OF_MONTH, day);
            String myFormat = "dd/MM/yyyy";
            SimpleDateFormat sdf = new SimpleDateFormat(myFormat);
            value.setText(sdf.format(calendar.getTime()));
            dialogOpened = false;
        };

        android.app.DatePickerDialog datePickerDialog = new android.app.DatePickerDialog(getContext(), R.style.SDKThemeDialogTheme,
                date, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));

        // Dates after the current moment cannot be picked.
        datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
        datePickerDialog.setOnCancelListener(dialogInterface -> dialogOpened = false);
        datePickerDialog.show();
        dialogOpened = true;
    }

    /**
     * Used as a touch listener: the first touch event opens the list dialog and is consumed; e.g.
     * ACTION_DOWN opens it and the following ACTION_UP returns false because dialogOpened is
     * already true.
     */
    private boolean onTouchForList(View v, MotionEvent ev) {
        if (!dialogOpened) {
            onValueClickedForList(v);
            return true;
        }

        return false;
    }

    /**
     * Same guard as onTouchForList, for the date picker.
     */
    private boolean onTouchForDate(View v, MotionEvent ev) {
        if (!dialogOpened) {
            onValueClickedForDate(v);
            return true;
        }

        return false;
    }

    /**
     * For a non-editable field, focusing or clicking the edit text moves focus to this view and
     * fires its click listener instead of typing; for an editable field the keyboard is only
     * hidden when focus leaves.
     */
    private void closeKeyboardOnFocus() {
        if (!enabledText) {
            value.setOnFocusChangeListener((view, hasFocus) -> {
                if (hasFocus) {
                    requestFocus();
                    callOnClick();
                } else {
                    ContextUtils.hideKeyboardFrom(getContext(), view);
                }
            });
            value.setOnClickListener((view) -> {
                requestFocus();
                callOnClick();
            });
        } else {
            value.setOnFocusChangeListener((view, hasFocus) -> {
                if (!hasFocus) {
                    ContextUtils.hideKeyboardFrom(getContext(), view);
                }
            });
        }
    }

    /**
     * Attributes missing from the XML get these defaults: -1 for resource ids, input type and IME
     * options, true for borders, enabled, editable text and keyboard closing, false for the TV
     * password mode.
     */
    private void initUIElements(Context context, AttributeSet attrs) {
        TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.FormLabelTextView, 0, 0);
        labelId = attributes.getResourceId(R.styleable.FormLabelTextView_idsdk_label, -1);
        hintId = attributes.getResourceId(R.styleable.FormLabelTextView_idsdk_hint, -1);
        inputType = attributes.getInt(R.styleable.FormLabelTextView_idsdk_inputType, -1);
        showTopBorder = attributes.getBoolean(R.styleable.FormLabelTextView_idsdk_showTopBorder, true);
        showBottomBorder = attributes.getBoolean(R.styleable.FormLabelTextView_idsdk_showBottomBorder, true);
        enabled = attributes.getBoolean(R.styleable.FormLabelTextView_idsdk_enabled, true);
        enabledText = attributes.getBoolean(R.styleable.FormLabelTextView_idsdk_textChangeable, true);
        tvPassword = attributes.getBoolean(R.styleable.FormLabelTextView_idsdk_tv_password, false);
        underlineHintTextId = attributes.getResourceId(R.styleable.FormLabelTextView_idsdk_underline_hint, -1);
        underlineNoteTextId = attributes.getResourceId(R.styleable.FormLabelTextView_idsdk_underline_note, -1);
        imeOptions = attributes.getInt(R.styleable.FormLabelTextView_idsdk_ime_options, -1);
        closeKeyboardOnFocus = attributes.getBoolean(R.styleable.FormLabelTextView_idsdk_close_keyboard_on_focus, true);
        // The TypedArray must be recycled after reading; nothing reads it afterwards.
        attributes.recycle();
    }

    /**
     * In TV password mode with the TV button present, links left/right focus between the edit text
     * and that button and lets the reveal helper drive it; otherwise the helper drives
     * rightButton.
     */
    private void configureTVShowPasswordButtonForPassword() {
        if (tvPassword && tvShowPasswordButton != null) {
            value.setNextFocusRightId(tvShowPasswordButton.getId());
            tvShowPasswordButton.setNextFocusLeftId(value.getId());
            passwordHandler = new PasswordRevealUtil();
            passwordHandler.setEditText(value, tvShowPasswordButton, true, getContext());
        } else {
            passwordHandler = new PasswordRevealUtil();
            passwordHandler.setEditText(value, rightButton, false, getContext());
        }
    }

    /**
     * Same wiring as configureTVShowPasswordButtonForPassword, after first applying the SDK's
     * medium font to the edit text.
     */
    private void configureTVShowPasswordButtonForCompactPassword() {
        value.setTypeface(ResourcesCompat.getFont(getContext(), R.font.dorvovik_id_medium_font_family));
        if (tvPassword && tvShowPasswordButton != null) {
            value.setNextFocusRightId(tvShowPasswordButton.getId());
            tvShowPasswordButton.setNextFocusLeftId(value.getId());
            passwordHandler = new PasswordRevealUtil();
            passwordHandler.setEditText(value, tvShowPasswordButton, true, getContext());
        } else {
            passwordHandler = new PasswordRevealUtil();
            passwordHandler.setEditText(value, rightButton, false, getContext());
        }
    }

    /**
     * Autofill importance exists only from API 26, so older devices skip the call.
     */
    private void setImportantForAutofill() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            value.setImportantForAutofill(IMPORTANT_FOR_AUTOFILL_NO);
        }
    }

    /**
     * Either the television or the leanback feature counts as a TV.
     */
    private boolean isRunningOnTV(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEVISION) ||
                context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_LEANBACK);
    }

    /**
     * On TV the text input layout copies this view's focusability whether true or false; elsewhere
     * it is only made focusable, never made non-focusable.
     */
    private void initInputEditText(Context context) {
        if (isRunningOnTV(context)) {
            textInputLayout.setFocusable(isFocusable());
        } else if (isFocusable()) {
            textInputLayout.setFocusable(isFocusable());
        }

        // Runs before the label is set, so any hint set by setInputType, such as the date pattern,
        // is replaced when a label exists.
        setInputType(inputType);

        if (labelId != -1) {
            if (textInputLayout.isHintEnabled()) {
                textInputLayout.setHint(context.getString(labelId));
            } else {
                value.setHint(context.getString(labelId));
            }
        }

        value.setFocusable(enabled);
        value.setClickable(true);

        // Runs after the label, so when both are given and the layout shows hints, the hint text
        // wins.
        if (hintId != -1 && textInputLayout.isHintEnabled()) {
            textInputLayout.setHint(context.getString(hintId));
        }

        EditText editText = textInputLayout.getEditText();

        // Only enabled=false with editable text dims the field and deactivates it; every other
        // combination, including enabled=false with non-editable text, enables and activates the
        // edit text at full alpha.
        if (!enabled && enabledText) {
            value.setActivated(false);
            if (editText != null) {
                editText.setAlpha(SignIn.getInstance(getContext()).getDisabledAlpha());
            }
        } else {
            value.setEnabled(true);
            value.setActivated(true);
            if (editText != null) {
                editText.setAlpha(FULL_ALPHA);
            }
        }

        // -1 means the attribute was absent, leaving the edit text's own IME options.
        if (imeOptions != -1) {
            if (editText != null) {
                editText.setImeOptions(imeOptions);
            }
        }

        textInputLayout.setHintTextAppearance(R.style.IdSdkFormHint);
    }

    /**
     * Maps an INPUT_TYPE__ code to the edit text's behavior; password codes also create
     * passwordHandler, which the accessibility delegate checks to mask the spoken value.
     */
    public void setInputType(int typeDef) {
        // Starts with right focus pointing at the edit text itself; the password configurations
        // then point it at the reveal button.
        value.setNextFocusRightId(value.getId());
        // The values passed to setInputType below are raw EditorInfo type/flag combinations
        switch (typeDef) {
            case INPUT_TYPE__EMAIL:
                value.setInputType(177);
                break;
            case INPUT_TYPE__PHONE:
                value.setInputType(147);
                break;
            case INPUT_TYPE__TEXT_NUMBER:
                value.setInputType(146);
                break;
            case INPUT_TYPE__PASSWORD:
                value.setInputType(524432);
                configureTVShowPasswordButtonForPassword();
                break;
            // The list type keeps the previous raw input type, shows a 30x30 drop-down arrow on
            // the left and opens the picker on touch instead of taking focus.
            case INPUT_TYPE__LIST: {
                Drawable drawable = getContext().getResources().getDrawable(R.drawable.ic_arrow_drop_down);
                drawable.setBounds(0, 0, 30, 30);
                value.setCompoundDrawables(drawable, null, null, null);
                value.setFocusable(false);
                value.setOnTouchListener((view, event) -> onTouchForList(view, event));
            }
            break;
            case INPUT_TYPE__TEXT_NO_SUGGESTION:
                value.setInputType(524289);
                setImportantForAutofill();
                break;
            case INPUT_TYPE__CAPITAL_FIRST_TEXT:
                value.setInputType(16385);
                break;
            case INPUT_TYPE__TEXT:
                value.setInputType(1);
                break;
            case INPUT_TYPE__COMPACT_PASSWORD:
                value.setInputType(524449);
                configureTVShowPasswordButtonForCompactPassword();
                break;
            // Not focusable, so the keyboard never opens; touching the field opens the date
            // picker.
            case INPUT_TYPE__DATE:
                value.setFocusable(false);
                value.setHint("HH/MM/EEEE");

                value.setOnTouchListener((view, event) -> onTouchForDate(view, event));
                break;
            // Only the key listener changes, restricting typed characters to digits and the dot.
            case INPUT_TYPE__DECIMAL_NUMBER:
                value.setKeyListener(DigitsKeyListener.getInstance("0123456789."));
                break;
            // The key listener set after the input type limits typing to digits.
            case INPUT_TYPE__OTP:
                value.setInputType(2);
                value.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
                break;
            case INPUT_TYPE__TV_PASSWORD:
                value.setInputType(524417);
                configureTVShowPasswordButtonForCompactPassword();
                break;
            default:
                value.setInputType(16529);
                break;
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    public void setLabelTooltip(int listener, OnFormLabelListener formLabelListener) {
        if (value != null && rightButton != null) {
            rightButton.setImageResource(R.drawable.sdk_info_icon);
            rightButton.setContentDescription(getContext().getString(R.string.accessibility_info));
            rightButton.setColorFilter(ContextCompat.getColor(getContext(), R.color.id_sdk_tooltipColor), PorterDuff.Mode.SRC_IN);
            rightButton.setVisibility(VISIBLE);
            rightButton.setOnClickListener(v -> {
                if (formLabelListener != null) {
                    formLabelListener.onHintClicked(listener, v, value);
                }
            });
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    public void setLabelTooltip(String listener, OnFormLabelListener formLabelListener) {
        if (value != null && rightButton != null) {
            rightButton.setImageResource(R.drawable.sdk_info_icon);
            rightButton.setContentDescription(getContext().getString(R.string.accessibility_info));
            rightButton.setColorFilter(ContextCompat.getColor(getContext(), R.color.id_sdk_tooltipColor), PorterDuff.Mode.SRC_IN);
            rightButton.setVisibility(VISIBLE);
            rightButton.setOnClickListener(v -> {
                if (formLabelListener != null) {
                    formLabelListener.onHintClicked(listener, v, value);
                }
            });
        }
    }

    /**
     * -1 means no note attribute, leaving the note view's layout visibility unchanged.
     */
    private void initUnderlineNoteText() {
        if (underlineNoteTextId != -1) {
            underlineNote.setVisibility(VISIBLE);
            underlineNote.setText(underlineNoteTextId);
        }
    }

    /**
     * Package-level accessor for labelId, read by the accessibility delegate on each node build.
     */
    static int getLabelId(FormLabelTextView formLabelTextView) {
        return formLabelTextView.labelId;
    }

    static String getErrorString(FormLabelTextView textView) {
        return textView.errorString;
    }

    /**
     * Rebuilds the edit text's spoken text on each accessibility node build, so it reflects the
     * current value, error and hints.
     */
    private void setA11yDelegate(final Context context) {
        value.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
                super.onInitializeAccessibilityNodeInfo(host, info);

                // The label is read on every node build; a field without a label speaks an empty
                // label.
                int currentLabelId = FormLabelTextView.getLabelId(FormLabelTextView.this);
                String label = currentLabelId != -1 ? host.getContext().getString(currentLabelId) : "";

                // The local value shadows the field, so the edit text is reached through
                // FormLabelTextView.this.
                String value = (FormLabelTextView.this.value.getText() != null) ? FormLabelTextView.this.value.getText().toString() : "";
                if (StringUtils.isNotNullOrEmpty(value)) {
                    // passwordHandler exists only for password input types; while the password is
                    // hidden the form_pass string is spoken instead of the typed characters.
                    if (passwordHandler != null && !passwordHandler.doesShowPassword()) {
                        info.setText(label + ". " + context.getString(R.string.form_pass) + ". ");
                    } else {
                        info.setText(label + ". " + value + ". ");
                    }
                } else {
                    info.setText(label + ". ");
                }

                String contentHint = null;
                // The underline hint takes precedence over the note when both are visible.
                if (underlineHint != null && underlineHint.getVisibility() == View.VISIBLE) {
                    contentHint = underlineHint.getText().toString();
                } else if (underlineNote != null && underlineNote.getVisibility() == View.VISIBLE) {
                    contentHint = underlineNote.getText().toString();
                }

                String textToUse = info.getText().toString();
                // E.g. label "Email", value "x" and mandatory gives "Email. x. " followed by ". "
                // and the required string.
                if (isMandatoryField()) {
                    textToUse = textToUse.concat(". " + context.getString(R.string.semantic_input_required));
                    info.setText(textToUse);
                }

                // An error replaces the hint or note in the spoken text; only one of them is
                // appended.
                if (StringUtils.isNotNullOrEmpty(getErrorString(FormLabelTextView.this))) {
                    info.setText(textToUse + ". " + getErrorString(FormLabelTextView.this));
                } else if (StringUtils.isNotNullOrEmpty(contentHint)) {
                    info.setText(textToUse + ". " + contentHint);
                }
            }
        });
    }

    @Override
    public void setOnClickListener(final OnClickListener l) {
        super.setOnClickListener(l);
        // super.setOnClickListener makes the view clickable, and this turns that back off.
        setClickable(false);
        value.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
        // labelId is resolved directly, so a label attribute is expected here.
        String text = this.getContext().getString(labelId);

        // The description is a snapshot taken at call time; later text or error changes do not
        // update it.
        String currentValue = (value.getText() != null) ? value.getText().toString() : "";
        if (StringUtils.isNotNullOrEmpty(currentValue)) {
            text = text.concat(". ").concat(currentValue).concat(". ");
        } else {
            text = text.concat(". ");
        }

        String contentHint = null;
        if (underlineHint != null && underlineHint.getVisibility() == View.VISIBLE) {
            contentHint = underlineHint.getText().toString();
        } else if (underlineNote != null && underlineNote.getVisibility() == View.VISIBLE) {
            contentHint = underlineNote.getText().toString();
        }

        if (StringUtils.isNotNullOrEmpty(errorString)) {
            text = text.concat(". ").concat(errorString);
        } else if (StringUtils.isNotNullOrEmpty(contentHint)) {
            text = text.concat(". ").concat(contentHint);
        }

        // The assembled text is inserted into the accessibility_fake_edit_text_action format
        // string.
        this.setContentDescription(getContext().getString(R.string.accessibility_fake_edit_text_action, text));
    }

    /**
     * Chains any listener already installed and runs checkValidity each time the field loses
     * focus.
     */
    public void setValidityCheck(ValidityCheckTypeEnum type, int errorMessage) {
        OnFocusChangeListener externalListener = value.getOnFocusChangeListener();
        value.setOnFocusChangeListener((view, hasFocus) -> {
            if (externalListener != null) {
                externalListener.onFocusChange(view, hasFocus);
            }
            if (!hasFocus) {
                if (value != null && value.getText() != null) {
                    checkValidity(type, errorMessage);
                }
            }
        });
    }

    /**
     * Trims before checking, so whitespace-only input counts as empty and is skipped. A failing
     * check sets errorMessage; a passing one does not clear an error already shown.
     */
    private void checkValidity(ValidityCheckTypeEnum type, int errorMessage) {
        String inputText = value.getText().toString().trim();
        if (StringUtils.isNotEmpty(inputText)) {
            switch (type) {
                case Password:
                    if (!StringUtils.validPassword(inputText)) {
                        setError(errorMessage);
                    }
                    break;
                case Email:
                    if (!StringUtils.validateEmail(inputText)) {
                        setError(errorMessage);
                    }
                    break;
                case PhoneNumber:
                    if (!PhoneUtils.validPhoneNumber(inputText)) {
                        setError(errorMessage);
                    }
                    break;
                case MobilePhone:
                    if (!PhoneUtils.isMobilePhone(inputText)) {
                        setError(errorMessage);
                    }
                    break;
                case EmailOrPhone:
                    // Errors only when the input is neither a mobile number nor an email address.
                    if ((!PhoneUtils.isMobilePhone(inputText) && !StringUtils.validateEmail(inputText))) {
                        setError(errorMessage);
                    }
                    break;
            }
        }
    }

    public boolean isMandatoryField() {
        return mandatoryField;
    }

    /**
     * Adds "*" to the label hint and, when the layout shows hints, to the hint text, which is set
     * last and so wins. Passing false only records the flag used by the accessibility text; the
     * hint is not rewritten.
     */
    public void setMandatoryField(boolean mandatoryField) {
        this.mandatoryField = mandatoryField;
        Context context = getContext();
        if (context == null) {
            return;
        }

        if (mandatoryField) {
            if (labelId != -1) {
                if (textInputLayout.isHintEnabled()) {
                    textInputLayout.setHint(context.getString(labelId) + "*");
                } else {
                    value.setHint(context.getString(labelId) + "*");
                }
            }
            if (hintId != -1 && textInputLayout.isHintEnabled()) {
                textInputLayout.setHint(context.getString(hintId) + "*");
            }
        }
    }
}
