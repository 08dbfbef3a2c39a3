/*
 * Gives typed, non-null access to the four TextView children of
 * R.layout.box_order_status_declined_section, whose root must be a LinearLayout. inflate creates
 * the hierarchy and delegates to bind, and bind checks each id in turn. It returns an instance
 * only when all four views exist and throws NullPointerException naming the first one that does
 * not.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;

public final class BoxOrderStatusDeclinedSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView callShopCta;

  @NonNull
  public final TextView callShopTitle;

  @NonNull
  public final TextView declineReason;

  @NonNull
  public final TextView title;

  private BoxOrderStatusDeclinedSectionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView callShopCta, @NonNull TextView callShopTitle,
      @NonNull TextView declineReason, @NonNull TextView title) {
    this.rootView = rootView;
    this.callShopCta = callShopCta;
    this.callShopTitle = callShopTitle;
    this.declineReason = declineReason;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout type rather than plain View, so callers can use the root's layout
    // methods without a cast.
    return rootView;
  }

  @NonNull
  public static BoxOrderStatusDeclinedSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added afterwards, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.box_order_status_declined_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoxOrderStatusDeclinedSectionBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id, which is reported below.
    int id;
    // The order of checks decides which id is reported. If decline_reason and title are both
    // missing, the message names decline_reason, because that id is checked first.
    missingId: {
      id = R.id.call_shop_cta;
      TextView callShopCta = ViewBindings.findChildViewById(rootView, id);
      if (callShopCta == null) {
        break missingId;
      }

      id = R.id.call_shop_title;
      TextView callShopTitle = ViewBindings.findChildViewById(rootView, id);
      if (callShopTitle == null) {
        break missingId;
      }

      id = R.id.decline_reason;
      TextView declineReason = ViewBindings.findChildViewById(rootView, id);
      if (declineReason == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, or it throws ClassCastException.
      return new BoxOrderStatusDeclinedSectionBinding((LinearLayout) rootView, callShopCta,
          callShopTitle, declineReason, title);
    }
    // Converts the remaining id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
