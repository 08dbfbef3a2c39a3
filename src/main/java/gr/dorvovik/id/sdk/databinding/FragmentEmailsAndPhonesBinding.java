/*
 * Binds the fragment_emails_and_phones layout, whose single required child is a RecyclerView under
 * the id contacts_recycler, to a FrameLayout root. inflate produces the view tree and delegates to
 * bind, which performs the lookup and construction. The one-argument inflate is the same as
 * passing no parent and not attaching.
 */
package gr.dorvovik.id.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.id.sdk.R;

public final class FragmentEmailsAndPhonesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView contactsRecycler;

  private FragmentEmailsAndPhonesBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView contactsRecycler) {
    this.rootView = rootView;
    this.contactsRecycler = contactsRecycler;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmailsAndPhonesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmailsAndPhonesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_emails_and_phones, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmailsAndPhonesBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id, used for the error message.
    int id;
    missingId: {
      id = R.id.contacts_recycler;
      // findChildViewById looks only below rootView, so the RecyclerView must sit inside the
      // inflated tree. When it is absent, id already holds contacts_recycler and the exception
      // names that resource.
      RecyclerView contactsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (contactsRecycler == null) {
        break missingId;
      }

      // rootView must be a FrameLayout or this cast throws ClassCastException.
      return new FragmentEmailsAndPhonesBinding((FrameLayout) rootView, contactsRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
