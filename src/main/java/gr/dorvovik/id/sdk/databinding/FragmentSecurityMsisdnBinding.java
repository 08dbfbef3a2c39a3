/*
 * Gives typed access to the views of the fragment_security_msisdn layout: a LinearLayout root
 * holding an empty-state text, a RecyclerView and a subtitle. inflate builds the layout and passes
 * the root to bind. bind finds each required child by id. It returns a binding holding all three,
 * or throws an exception naming the first id it could not find.
 */
package gr.dorvovik.id.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import gr.dorvovik.id.sdk.R;

import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class FragmentSecurityMsisdnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyState;

  @NonNull
  public final RecyclerView recyclerMsisdn;

  @NonNull
  public final TextView subtitle;

  private FragmentSecurityMsisdnBinding(@NonNull LinearLayout rootView, @NonNull TextView emptyState, @NonNull RecyclerView recyclerMsisdn, @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.emptyState = emptyState;
    this.recyclerMsisdn = recyclerMsisdn;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSecurityMsisdnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSecurityMsisdnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the parent only supplies layout params. The view is added
    // by hand when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_security_msisdn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSecurityMsisdnBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the view it was
    // searching for, which skips the return below.
    missingId: {
      id = R.id.emptyState;
      TextView emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      id = R.id.recyclerMsisdn;
      RecyclerView recyclerMsisdn = ViewBindings.findChildViewById(rootView, id);
      if (recyclerMsisdn == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // All three were found; the cast also requires the layout's root to be a LinearLayout.
      return new FragmentSecurityMsisdnBinding((LinearLayout) rootView, emptyState, recyclerMsisdn, subtitle);
    }
    // Example: when only subtitle is absent, id is R.id.subtitle and the message ends with that
    // entry's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
