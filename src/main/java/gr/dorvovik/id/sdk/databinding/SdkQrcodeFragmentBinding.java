/*
 * Gives typed access to the sdk_qrcode_fragment layout: a FrameLayout root with a back button, a
 * QRCodeLayout and a text view. inflate creates the layout and passes the root to bind. bind
 * returns a binding only when all three children are found, and otherwise throws naming the first
 * missing id.
 */
package gr.dorvovik.id.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import gr.dorvovik.id.sdk.R;
import gr.dorvovik.id.sdk.ui.component.login.QRCodeLayout;

import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class SdkQrcodeFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button goBackButton;

  @NonNull
  public final QRCodeLayout qrCodeLayout;

  @NonNull
  public final TextView textView;

  private SdkQrcodeFragmentBinding(@NonNull FrameLayout rootView, @NonNull Button goBackButton, @NonNull QRCodeLayout qrCodeLayout, @NonNull TextView textView) {
    this.rootView = rootView;
    this.goBackButton = goBackButton;
    this.qrCodeLayout = qrCodeLayout;
    this.textView = textView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SdkQrcodeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdkQrcodeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching happens on the next lines, and
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.sdk_qrcode_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdkQrcodeFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.goBackButton;
      Button goBackButton = ViewBindings.findChildViewById(rootView, id);
      if (goBackButton == null) {
        break missingId;
      }

      id = R.id.qrCodeLayout;
      // findChildViewById is generic, so this assignment casts to QRCodeLayout. The layout must
      // declare that class or a subclass under this id.
      QRCodeLayout qrCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeLayout == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Requires a FrameLayout root.
      return new SdkQrcodeFragmentBinding((FrameLayout) rootView, goBackButton, qrCodeLayout, textView);
    }
    // id is the lookup that failed, for example R.id.textView when only the text view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
