/*
 * Gives typed access to the sdk_fragment_web_qr_login layout, whose root is a FrameLayout. inflate
 * builds the tree and passes its root to bind. bind resolves sixteen child views by id: seven are
 * required and stop binding when absent, and nine are optional and are stored as null when
 * missing. The included toolbar is not stored as a raw view. It is wrapped in its own
 * SdkViewToolbarBinding, so callers reach the toolbar's children through tbLayout.
 */
package gr.dorvovik.id.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.id.sdk.R;

public final class SdkFragmentWebQrLoginBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Fields marked Nullable are filled with null whenever the bound tree lacks that id, so callers
   * must check them before use.
   */
  @Nullable
  public final PreviewView QRcameraPreview;

  @Nullable
  public final ConstraintLayout borderView;

  @NonNull
  public final View cameraOn;

  @Nullable
  public final FrameLayout cameraPreview;

  @NonNull
  public final LinearLayout descPanel;

  @Nullable
  public final ConstraintLayout fullFrame;

  @Nullable
  public final ProgressBar libDownloadProgress;

  @Nullable
  public final FrameLayout libDownloadProgressContainer;

  @NonNull
  public final Button qrOk;

  @NonNull
  public final TextView qrSubtitle;

  @NonNull
  public final TextView qrTitle;

  @Nullable
  public final TextView scanInstructions;

  @Nullable
  public final View scanLine;

  /**
   * Holds a nested binding built from the toolbar subtree, not the view itself.
   */
  @NonNull
  public final SdkViewToolbarBinding tbLayout;

  @Nullable
  public final LinearLayout toolbarContainer;

  @NonNull
  public final View viewStatusBarSpace;

  /**
   * Called only from bind, after the seven required views have all been found.
   */
  private SdkFragmentWebQrLoginBinding(@NonNull FrameLayout rootView,
      @Nullable PreviewView QRcameraPreview, @Nullable ConstraintLayout borderView,
      @NonNull View cameraOn, @Nullable FrameLayout cameraPreview, @NonNull LinearLayout descPanel,
      @Nullable ConstraintLayout fullFrame, @Nullable ProgressBar libDownloadProgress,
      @Nullable FrameLayout libDownloadProgressContainer, @NonNull Button qrOk,
      @NonNull TextView qrSubtitle, @NonNull TextView qrTitle, @Nullable TextView scanInstructions,
      @Nullable View scanLine, @NonNull SdkViewToolbarBinding tbLayout,
      @Nullable LinearLayout toolbarContainer, @NonNull View viewStatusBarSpace) {
    this.rootView = rootView;
    this.QRcameraPreview = QRcameraPreview;
    this.borderView = borderView;
    this.cameraOn = cameraOn;
    this.cameraPreview = cameraPreview;
    this.descPanel = descPanel;
    this.fullFrame = fullFrame;
    this.libDownloadProgress = libDownloadProgress;
    this.libDownloadProgressContainer = libDownloadProgressContainer;
    this.qrOk = qrOk;
    this.qrSubtitle = qrSubtitle;
    this.qrTitle = qrTitle;
    this.scanInstructions = scanInstructions;
    this.scanLine = scanLine;
    this.tbLayout = tbLayout;
    this.toolbarContainer = toolbarContainer;
    this.viewStatusBarSpace = viewStatusBarSpace;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SdkFragmentWebQrLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdkFragmentWebQrLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params to the root, and attaching is done separately below. An
    // attachToParent of true requires a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.sdk_fragment_web_qr_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdkFragmentWebQrLoginBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id, which is reported below;
    // optional views may be null.
    int id;
    // Optional lookups also overwrite id, which does no harm: only the required checks break, and
    // each one breaks right after assigning its own id.
    missingId: {
      // Optional view: a null result is kept and binding goes on.
      id = R.id.QRcameraPreview;
      PreviewView QRcameraPreview = ViewBindings.findChildViewById(rootView, id);

      id = R.id.borderView;
      ConstraintLayout borderView = ViewBindings.findChildViewById(rootView, id);

      // First required view. If it is absent, id is still R.id.camera_on at the break, so the
      // error names camera_on even though earlier optional views may also be missing.
      id = R.id.camera_on;
      View cameraOn = ViewBindings.findChildViewById(rootView, id);
      if (cameraOn == null) {
        break missingId;
      }

      id = R.id.cameraPreview;
      FrameLayout cameraPreview = ViewBindings.findChildViewById(rootView, id);

      id = R.id.desc_panel;
      LinearLayout descPanel = ViewBindings.findChildViewById(rootView, id);
      if (descPanel == null) {
        break missingId;
      }

      id = R.id.fullFrame;
      ConstraintLayout fullFrame = ViewBindings.findChildViewById(rootView, id);

      id = R.id.libDownloadProgress;
      ProgressBar libDownloadProgress = ViewBindings.findChildViewById(rootView, id);

      id = R.id.libDownloadProgressContainer;
      FrameLayout libDownloadProgressContainer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.qr_ok;
      Button qrOk = ViewBindings.findChildViewById(rootView, id);
      if (qrOk == null) {
        break missingId;
      }

      id = R.id.qr_subtitle;
      TextView qrSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (qrSubtitle == null) {
        break missingId;
      }

      id = R.id.qr_title;
      TextView qrTitle = ViewBindings.findChildViewById(rootView, id);
      if (qrTitle == null) {
        break missingId;
      }

      id = R.id.scanInstructions;
      TextView scanInstructions = ViewBindings.findChildViewById(rootView, id);

      id = R.id.scanLine;
      View scanLine = ViewBindings.findChildViewById(rootView, id);

      // The toolbar is found as a plain View first, so its absence is reported by id like any
      // other required view. Only after that is it handed to SdkViewToolbarBinding.bind.
      id = R.id.tb_layout;
      View tbLayout = ViewBindings.findChildViewById(rootView, id);
      if (tbLayout == null) {
        break missingId;
      }
      SdkViewToolbarBinding binding_tbLayout = SdkViewToolbarBinding.bind(tbLayout);

      id = R.id.toolbarContainer;
      LinearLayout toolbarContainer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.view_statusBar_space;
      View viewStatusBarSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBarSpace == null) {
        break missingId;
      }

      // The root is cast only here. A root that is not a FrameLayout throws ClassCastException
      // after all the lookups have passed.
      return new SdkFragmentWebQrLoginBinding((FrameLayout) rootView, QRcameraPreview, borderView,
          cameraOn, cameraPreview, descPanel, fullFrame, libDownloadProgress,
          libDownloadProgressContainer, qrOk, qrSubtitle, qrTitle, scanInstructions, scanLine,
          binding_tbLayout, toolbarContainer, viewStatusBarSpace);
    }
    // The reported name is in package:type/entry form. For example, a missing qr_title yields
    // "Missing required view with ID: <package>:id/qr_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
