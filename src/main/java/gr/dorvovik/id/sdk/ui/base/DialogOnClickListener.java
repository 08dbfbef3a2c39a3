package gr.dorvovik.id.sdk.ui.base;

/**
 * The buttons of an SDK dialog.
 */
public interface DialogOnClickListener {

    void onPositiveButtonClicked();

    void onNegativeButtonClicked();
}
