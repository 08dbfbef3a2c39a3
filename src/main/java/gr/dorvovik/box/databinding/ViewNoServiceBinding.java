package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import gr.dorvovik.box.boxCode.customViews.text.InstructionsView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;

public final class ViewNoServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final InstructionsView notSupportedAddressViewDescriptionLabel;

  @NonNull
  public final TextView notSupportedAddressViewTitleLabel;

  private ViewNoServiceBinding(@NonNull LinearLayout rootView, @NonNull InstructionsView notSupportedAddressViewDescriptionLabel, @NonNull TextView notSupportedAddressViewTitleLabel) {
    this.rootView = rootView;
    this.notSupportedAddressViewDescriptionLabel = notSupportedAddressViewDescriptionLabel;
    this.notSupportedAddressViewTitleLabel = notSupportedAddressViewTitleLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNoServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNoServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_no_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNoServiceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.notSupportedAddressViewDescriptionLabel;
      InstructionsView notSupportedAddressViewDescriptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (notSupportedAddressViewDescriptionLabel == null) {
        break missingId;
      }

      id = R.id.notSupportedAddressViewTitleLabel;
      TextView notSupportedAddressViewTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (notSupportedAddressViewTitleLabel == null) {
        break missingId;
      }

      return new ViewNoServiceBinding((LinearLayout) rootView, notSupportedAddressViewDescriptionLabel, notSupportedAddressViewTitleLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
