/*
 * Binds the fragment_contact_us layout to typed fields. inflate builds the tree, optionally
 * attaches it to a parent, and calls bind. bind resolves each required child by ID in a fixed
 * order before calling the private constructor. Several children are IconTitleInfoView instances,
 * and the holder exposes that custom type directly. The layout root is reachable twice, as the
 * private rootView returned by getRoot and as the public root field, and both point to the same
 * object. The first ID with no matching view stops binding and is named in a NullPointerException.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;
import gr.dorvovik.box.boxCode.customViews.IconTitleInfoView;

public final class FragmentContactUsBinding implements ViewBinding {
  /**
   * Root of the inflated tree returned by getRoot; bind fills it from the same cast object as
   * root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addressOteTextView;

  @NonNull
  public final TextView afmTextView;

  @NonNull
  public final TextView appVersion;

  @NonNull
  public final LinearLayout callContainer;

  @NonNull
  public final IconTitleInfoView emailView;

  @NonNull
  public final IconTitleInfoView facebook;

  @NonNull
  public final TextView gatiTextView;

  @NonNull
  public final TextView gemiTextView;

  @NonNull
  public final IconTitleInfoView instagram;

  @NonNull
  public final TextView oteTextView;

  @NonNull
  public final IconTitleInfoView phoneView;

  @NonNull
  public final TextView problemMessage;

  @NonNull
  public final TextView problemTitle;

  /**
   * Same object as rootView. It comes from casting the root in bind rather than from a lookup, so
   * it can never cause a missing-ID failure.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Typed as plain View, so a view of any class with the separator ID satisfies the lookup.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final LinearLayout socialContainer;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView title2;

  @NonNull
  public final IconTitleInfoView youtube;

  private FragmentContactUsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addressOteTextView, @NonNull TextView afmTextView,
      @NonNull TextView appVersion, @NonNull LinearLayout callContainer,
      @NonNull IconTitleInfoView emailView, @NonNull IconTitleInfoView facebook,
      @NonNull TextView gatiTextView, @NonNull TextView gemiTextView,
      @NonNull IconTitleInfoView instagram, @NonNull TextView oteTextView,
      @NonNull IconTitleInfoView phoneView, @NonNull TextView problemMessage,
      @NonNull TextView problemTitle, @NonNull ConstraintLayout root,
      @NonNull NestedScrollView scrollView, @NonNull View separator,
      @NonNull LinearLayout socialContainer, @NonNull TextView title1, @NonNull TextView title2,
      @NonNull IconTitleInfoView youtube) {
    this.rootView = rootView;
    this.addressOteTextView = addressOteTextView;
    this.afmTextView = afmTextView;
    this.appVersion = appVersion;
    this.callContainer = callContainer;
    this.emailView = emailView;
    this.facebook = facebook;
    this.gatiTextView = gatiTextView;
    this.gemiTextView = gemiTextView;
    this.instagram = instagram;
    this.oteTextView = oteTextView;
    this.phoneView = phoneView;
    this.problemMessage = problemMessage;
    this.problemTitle = problemTitle;
    this.root = root;
    this.scrollView = scrollView;
    this.separator = separator;
    this.socialContainer = socialContainer;
    this.title1 = title1;
    this.title2 = title2;
    this.youtube = youtube;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the inflater derive layout params from
    // parent; attachment happens only in the step below.
    View root = inflater.inflate(R.layout.fragment_contact_us, parent, false);
    // With attachToParent true, parent must be non-null, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactUsBinding bind(@NonNull View rootView) {
    // Tracks the ID of the lookup in progress, so that after a break the message can name the view
    // that was not found.
    int id;
    missingId: {
      id = R.id.addressOteTextView;
      // findChildViewById checks the children of rootView and their subtrees in child order and
      // returns the first match or null. If an ID appears twice, the earliest child subtree wins.
      TextView addressOteTextView = ViewBindings.findChildViewById(rootView, id);
      if (addressOteTextView == null) {
        break missingId;
      }

      id = R.id.afmTextView;
      TextView afmTextView = ViewBindings.findChildViewById(rootView, id);
      if (afmTextView == null) {
        break missingId;
      }

      id = R.id.appVersion;
      TextView appVersion = ViewBindings.findChildViewById(rootView, id);
      if (appVersion == null) {
        break missingId;
      }

      id = R.id.call_container;
      LinearLayout callContainer = ViewBindings.findChildViewById(rootView, id);
      if (callContainer == null) {
        break missingId;
      }

      id = R.id.emailView;
      IconTitleInfoView emailView = ViewBindings.findChildViewById(rootView, id);
      if (emailView == null) {
        break missingId;
      }

      id = R.id.facebook;
      IconTitleInfoView facebook = ViewBindings.findChildViewById(rootView, id);
      if (facebook == null) {
        break missingId;
      }

      id = R.id.gatiTextView;
      TextView gatiTextView = ViewBindings.findChildViewById(rootView, id);
      if (gatiTextView == null) {
        break missingId;
      }

      id = R.id.gemiTextView;
      TextView gemiTextView = ViewBindings.findChildViewById(rootView, id);
      if (gemiTextView == null) {
        break missingId;
      }

      id = R.id.instagram;
      IconTitleInfoView instagram = ViewBindings.findChildViewById(rootView, id);
      if (instagram == null) {
        break missingId;
      }

      id = R.id.oteTextView;
      TextView oteTextView = ViewBindings.findChildViewById(rootView, id);
      if (oteTextView == null) {
        break missingId;
      }

      id = R.id.phoneView;
      IconTitleInfoView phoneView = ViewBindings.findChildViewById(rootView, id);
      if (phoneView == null) {
        break missingId;
      }

      id = R.id.problem_message;
      TextView problemMessage = ViewBindings.findChildViewById(rootView, id);
      if (problemMessage == null) {
        break missingId;
      }

      id = R.id.problem_title;
      TextView problemTitle = ViewBindings.findChildViewById(rootView, id);
      if (problemTitle == null) {
        break missingId;
      }

      // The root is bound by a cast rather than a lookup, because findChildViewById never matches
      // rootView itself. If the layout root is not a ConstraintLayout, this cast throws
      // ClassCastException before scroll_view and the later views are checked.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.social_container;
      LinearLayout socialContainer = ViewBindings.findChildViewById(rootView, id);
      if (socialContainer == null) {
        break missingId;
      }

      id = R.id.title1;
      TextView title1 = ViewBindings.findChildViewById(rootView, id);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.title2;
      TextView title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      id = R.id.youtube;
      IconTitleInfoView youtube = ViewBindings.findChildViewById(rootView, id);
      if (youtube == null) {
        break missingId;
      }

      // rootView and root receive the same object here, so both fields alias the layout root.
      return new FragmentContactUsBinding((ConstraintLayout) rootView, addressOteTextView,
          afmTextView, appVersion, callContainer, emailView, facebook, gatiTextView, gemiTextView,
          instagram, oteTextView, phoneView, problemMessage, problemTitle, root, scrollView,
          separator, socialContainer, title1, title2, youtube);
    }
    // Example: if youtube is the only missing view, every earlier lookup and the root cast pass,
    // id still holds R.id.youtube at the break, and the exception message ends with id/youtube.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
