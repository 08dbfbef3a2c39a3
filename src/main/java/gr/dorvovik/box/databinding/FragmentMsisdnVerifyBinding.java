/*
 * Maps the views of the fragment_msisdn_verify layout to typed final fields, so callers can reach
 * them without doing their own lookups. inflate builds the layout and passes its root to bind, or
 * a caller with an already inflated view calls bind directly. bind looks up thirteen IDs under the
 * root in a fixed order and creates the object only when every one is found. The private
 * constructor only stores the references, so one instance stays tied to one view tree for its
 * whole life.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;
import gr.dorvovik.box.boxCode.customViews.GenericProgressBar;
import gr.dorvovik.box.boxCode.customViews.NavigationHeaderView;
import gr.dorvovik.box.boxCode.customViews.timer.OtpCountDown;

public final class FragmentMsisdnVerifyBinding implements ViewBinding {
  /**
   * The inflated layout root, cast to ConstraintLayout in bind and handed out by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView boxIcon;

  @NonNull
  public final View frameLayout;

  @NonNull
  public final NavigationHeaderView navigationHeaderView;

  @NonNull
  public final View otpBackground;

  @NonNull
  public final OtpCountDown otpCountDown;

  @NonNull
  public final TextView otpSentText;

  @NonNull
  public final EditText otpText;

  @NonNull
  public final LinearLayout previousLayout;

  @NonNull
  public final GenericProgressBar progressView;

  @NonNull
  public final TextView resendText;

  /**
   * Holds the same instance as rootView, because bind casts the root instead of searching for a
   * child, so this field and getRoot always refer to one view.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView sendOtpLink;

  @NonNull
  public final View viewStatusBarSpace;

  private FragmentMsisdnVerifyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView boxIcon, @NonNull View frameLayout,
      @NonNull NavigationHeaderView navigationHeaderView, @NonNull View otpBackground,
      @NonNull OtpCountDown otpCountDown, @NonNull TextView otpSentText,
      @NonNull EditText otpText, @NonNull LinearLayout previousLayout,
      @NonNull GenericProgressBar progressView, @NonNull TextView resendText,
      @NonNull ConstraintLayout root, @NonNull NestedScrollView scrollView,
      @NonNull TextView sendOtpLink, @NonNull View viewStatusBarSpace) {
    this.rootView = rootView;
    this.boxIcon = boxIcon;
    this.frameLayout = frameLayout;
    this.navigationHeaderView = navigationHeaderView;
    this.otpBackground = otpBackground;
    this.otpCountDown = otpCountDown;
    this.otpSentText = otpSentText;
    this.otpText = otpText;
    this.previousLayout = previousLayout;
    this.progressView = progressView;
    this.resendText = resendText;
    this.root = root;
    this.scrollView = scrollView;
    this.sendOtpLink = sendOtpLink;
    this.viewStatusBarSpace = viewStatusBarSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToParent false so the inflater returns the layout root rather than the
   * parent, then attaches it by hand; parent must be non-null whenever attachToParent is true,
   * since addView is called on it directly.
   */
  @NonNull
  public static FragmentMsisdnVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_msisdn_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException when a required ID is absent, and ClassCastException when rootView
   * is not a ConstraintLayout or a found view is not of its field's type.
   */
  @NonNull
  public static FragmentMsisdnVerifyBinding bind(@NonNull View rootView) {
    // Written before each lookup so that, after a break, it still names the view that was not
    // found.
    int id;
    // Any failed lookup breaks out of this labeled block, so the code after the block runs only on
    // failure; success returns from inside it.
    missingId: {
      id = R.id.box_icon;
      ImageView boxIcon = ViewBindings.findChildViewById(rootView, id);
      if (boxIcon == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      View frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.navigationHeaderView;
      NavigationHeaderView navigationHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (navigationHeaderView == null) {
        break missingId;
      }

      id = R.id.otp_background;
      View otpBackground = ViewBindings.findChildViewById(rootView, id);
      if (otpBackground == null) {
        break missingId;
      }

      id = R.id.otp_countDown;
      OtpCountDown otpCountDown = ViewBindings.findChildViewById(rootView, id);
      if (otpCountDown == null) {
        break missingId;
      }

      id = R.id.otp_sent_text;
      TextView otpSentText = ViewBindings.findChildViewById(rootView, id);
      if (otpSentText == null) {
        break missingId;
      }

      id = R.id.otp_text;
      EditText otpText = ViewBindings.findChildViewById(rootView, id);
      if (otpText == null) {
        break missingId;
      }

      id = R.id.previous_layout;
      LinearLayout previousLayout = ViewBindings.findChildViewById(rootView, id);
      if (previousLayout == null) {
        break missingId;
      }

      id = R.id.progressView;
      GenericProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.resend_text;
      TextView resendText = ViewBindings.findChildViewById(rootView, id);
      if (resendText == null) {
        break missingId;
      }

      // Not looked up, since the root is this view itself; if the layout root has another type,
      // the cast throws here, after ten lookups have already passed.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.send_otp_link;
      TextView sendOtpLink = ViewBindings.findChildViewById(rootView, id);
      if (sendOtpLink == null) {
        break missingId;
      }

      id = R.id.view_statusBar_space;
      View viewStatusBarSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBarSpace == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; rootView is passed twice, once as the
      // private root and once as the public root field.
      return new FragmentMsisdnVerifyBinding((ConstraintLayout) rootView, boxIcon, frameLayout,
          navigationHeaderView, otpBackground, otpCountDown, otpSentText, otpText, previousLayout,
          progressView, resendText, root, scrollView, sendOtpLink, viewStatusBarSpace);
    }
    // Example: if otp_text is the first ID not found, id still equals R.id.otp_text, and
    // getResourceName gives the full name in package:id/otp_text form, so the message ends with
    // that name rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
