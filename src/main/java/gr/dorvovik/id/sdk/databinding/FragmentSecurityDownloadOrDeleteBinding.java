/*
 * Binds the fragment_security_download_or_delete layout: a FrameLayout root with two required
 * Buttons and a required ProgressBar. inflate builds the tree, optionally adds it to a parent, and
 * passes the root to bind. bind resolves the three children in order and constructs the binding
 * only when all are present.
 */
package gr.dorvovik.id.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.id.sdk.R;

public final class FragmentSecurityDownloadOrDeleteBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button deleteUser;

  @NonNull
  public final Button downloadFile;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * deleteUser and downloadFile are both Buttons, so swapping these two arguments compiles but
   * binds each field to the other view; keep this order matching the call in bind.
   */
  private FragmentSecurityDownloadOrDeleteBinding(@NonNull FrameLayout rootView,
      @NonNull Button deleteUser, @NonNull Button downloadFile, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.deleteUser = deleteUser;
    this.downloadFile = downloadFile;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSecurityDownloadOrDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSecurityDownloadOrDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching lets the root take layout params suited to
    // parent before the optional addView.
    View root = inflater.inflate(R.layout.fragment_security_download_or_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSecurityDownloadOrDeleteBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id, used for the error message.
    int id;
    missingId: {
      id = R.id.delete_user;
      Button deleteUser = ViewBindings.findChildViewById(rootView, id);
      if (deleteUser == null) {
        break missingId;
      }

      id = R.id.download_file;
      Button downloadFile = ViewBindings.findChildViewById(rootView, id);
      if (downloadFile == null) {
        break missingId;
      }

      // Example: if delete_user and download_file exist but progressBar does not, the break
      // happens here with id equal to R.id.progressBar, and the message names progressBar.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new FragmentSecurityDownloadOrDeleteBinding((FrameLayout) rootView, deleteUser,
          downloadFile, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
