/*
 * Gives typed, non-null access to the views of the fragment_discover_search layout, whose top view
 * is a LinearLayout. inflate inflates the layout and hands the tree to bind, which looks up the
 * eight children by id in a fixed order and builds the binding through the private constructor.
 * The first lookup that returns null ends the search, and its id is reported by resource name in a
 * NullPointerException.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import gr.dorvovik.box.R;
import gr.dorvovik.box.boxCode.customViews.BoxSearchView;

/**
 * @noinspection unused
 */
public final class FragmentDiscoverSearchBinding implements ViewBinding {
  /**
   * Same object as the public root field; both come from casting the view given to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BoxSearchView boxSearchView;

  @NonNull
  public final Button clearAll;

  @NonNull
  public final TextView discoverSearchHistoryLabel;

  @NonNull
  public final LinearLayout historyContainer;

  @NonNull
  public final RecyclerView historyRecyclerView;

  @NonNull
  public final FrameLayout preventView;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so instances exist only after bind has found every view.
   */
  private FragmentDiscoverSearchBinding(@NonNull LinearLayout rootView,
      @NonNull BoxSearchView boxSearchView, @NonNull Button clearAll,
      @NonNull TextView discoverSearchHistoryLabel, @NonNull LinearLayout historyContainer,
      @NonNull RecyclerView historyRecyclerView, @NonNull FrameLayout preventView,
      @NonNull LinearLayout root, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.boxSearchView = boxSearchView;
    this.clearAll = clearAll;
    this.discoverSearchHistoryLabel = discoverSearchHistoryLabel;
    this.historyContainer = historyContainer;
    this.historyRecyclerView = historyRecyclerView;
    this.preventView = preventView;
    this.root = root;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscoverSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the returned view is the layout's own root, which bind casts to
    // LinearLayout; parent must be non-null when attachToParent is true, because it is
    // dereferenced.
    View root = inflater.inflate(R.layout.fragment_discover_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscoverSearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Failed lookups break out of this block with id set to the missing view's id; success returns
    // from inside it, so the code after the block runs only on failure. When several views are
    // absent, the earliest in this order, starting with boxSearchView, is the one reported.
    missingId: {
      id = R.id.boxSearchView;
      BoxSearchView boxSearchView = ViewBindings.findChildViewById(rootView, id);
      if (boxSearchView == null) {
        break missingId;
      }

      id = R.id.clear_all;
      Button clearAll = ViewBindings.findChildViewById(rootView, id);
      if (clearAll == null) {
        break missingId;
      }

      id = R.id.discover_search_history_label;
      TextView discoverSearchHistoryLabel = ViewBindings.findChildViewById(rootView, id);
      if (discoverSearchHistoryLabel == null) {
        break missingId;
      }

      id = R.id.history_container;
      LinearLayout historyContainer = ViewBindings.findChildViewById(rootView, id);
      if (historyContainer == null) {
        break missingId;
      }

      id = R.id.history_recyclerView;
      RecyclerView historyRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (historyRecyclerView == null) {
        break missingId;
      }

      id = R.id.prevent_view;
      FrameLayout preventView = ViewBindings.findChildViewById(rootView, id);
      if (preventView == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so it cannot be reported missing; a root that is
      // not a LinearLayout throws ClassCastException here.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentDiscoverSearchBinding((LinearLayout) rootView, boxSearchView, clearAll,
          discoverSearchHistoryLabel, historyContainer, historyRecyclerView, preventView, root,
          tabLayout, viewPager);
    }
    // id names the failed lookup; for example, a missing viewPager gives a resource name ending in
    // id/viewPager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
