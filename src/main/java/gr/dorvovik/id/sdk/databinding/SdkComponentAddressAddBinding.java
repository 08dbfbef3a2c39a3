/*
 * Binds the sdk_component_address_add layout, where only the LinearLayout root is guaranteed. bind
 * looks up the address text and its container, the action container, the place and single buttons,
 * and two separators. Any it cannot find is passed through as null, so bind never throws for a
 * missing child. Code that uses the public fields must null-check every one except container.
 */
package gr.dorvovik.id.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.id.sdk.R;

public final class SdkComponentAddressAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @Nullable
  public final LinearLayout actionContainer;

  @Nullable
  public final TextView address;

  @Nullable
  public final LinearLayout addressContainer;

  @Nullable
  public final View bottomSeparator;

  /**
   * The only non-null child field, because it is the root itself; it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout container;

  @Nullable
  public final AppCompatImageButton place;

  @Nullable
  public final Button singleButton;

  @Nullable
  public final View topSeparator;

  private SdkComponentAddressAddBinding(@NonNull LinearLayout rootView,
      @Nullable LinearLayout actionContainer, @Nullable TextView address,
      @Nullable LinearLayout addressContainer, @Nullable View bottomSeparator,
      @NonNull LinearLayout container, @Nullable AppCompatImageButton place,
      @Nullable Button singleButton, @Nullable View topSeparator) {
    this.rootView = rootView;
    this.actionContainer = actionContainer;
    this.address = address;
    this.addressContainer = addressContainer;
    this.bottomSeparator = bottomSeparator;
    this.container = container;
    this.place = place;
    this.singleButton = singleButton;
    this.topSeparator = topSeparator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SdkComponentAddressAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdkComponentAddressAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params during inflation. attachToParent true then calls
    // parent.addView, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.sdk_component_address_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdkComponentAddressAddBinding bind(@NonNull View rootView) {
    // All child views are optional in this layout, so missing ones stay null.
    LinearLayout actionContainer = ViewBindings.findChildViewById(rootView, R.id.actionContainer);

    TextView address = ViewBindings.findChildViewById(rootView, R.id.address);

    LinearLayout addressContainer = ViewBindings.findChildViewById(rootView, R.id.address_container);

    View bottomSeparator = ViewBindings.findChildViewById(rootView, R.id.bottom_separator);

    // Unlike the other fields, container comes from casting the root rather than from a lookup, so
    // it cannot be null. The cast throws ClassCastException if the root is not a LinearLayout.
    LinearLayout container = (LinearLayout) rootView;

    AppCompatImageButton place = ViewBindings.findChildViewById(rootView, R.id.place);

    Button singleButton = ViewBindings.findChildViewById(rootView, R.id.singleButton);

    View topSeparator = ViewBindings.findChildViewById(rootView, R.id.top_separator);

    // Because no child is required, any LinearLayout root reaches this constructor, even one where
    // every lookup above returned null. For example, a root with only the single button yields a
    // binding whose singleButton is set and whose other six looked-up fields are null.
    return new SdkComponentAddressAddBinding((LinearLayout) rootView, actionContainer, address,
        addressContainer, bottomSeparator, container, place, singleButton, topSeparator);
  }
}
