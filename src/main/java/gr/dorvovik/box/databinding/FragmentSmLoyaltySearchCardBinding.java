/*
 * Holds typed references to the root of R.layout.fragment_sm_loyalty_search_card and to 38 of its
 * descendant views. A caller can use inflate, which inflates the layout and hands the new view to
 * bind, or can call bind directly on a view that already holds this layout. bind looks up each id
 * in a fixed order and stops at the first one it cannot find, throwing NullPointerException with
 * that id's resource name. An instance exists only when every field has been found, and the
 * references never change after construction.
 */
package gr.dorvovik.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.dorvovik.box.R;
import gr.dorvovik.box.boxCode.customViews.BoxEditTextView;
import gr.dorvovik.box.boxCode.customViews.ButtonMainView;

/**
 * Implements ViewBinding, whose single method getRoot is served by the private rootView; callers
 * read the other views directly from the public final fields, which are assigned once in the
 * constructor.
 */
public final class FragmentSmLoyaltySearchCardBinding implements ViewBinding {
  /**
   * The layout's top view, cast to ConstraintLayout in bind; it is private and reached only
   * through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView acceptTermsText;

  @NonNull
  public final LinearLayout acceptTwoTermsText;

  @NonNull
  public final TextView addCardLater;

  @NonNull
  public final CheckBox confirmSaveCardCheckbox;

  @NonNull
  public final LinearLayout confirmSaveCardLayout;

  @NonNull
  public final TextView confirmSaveCardText;

  @NonNull
  public final ScrollView container;

  @NonNull
  public final ButtonMainView createCardButton;

  @NonNull
  public final CheckBox createCardCheckBox;

  @NonNull
  public final LinearLayout createCardTermsLayout;

  @NonNull
  public final TextView createCardTermsText;

  @NonNull
  public final TextView createCardText;

  @NonNull
  public final LinearLayout createCardTextsContainer;

  @NonNull
  public final LinearLayout findCardPointsContainer;

  @NonNull
  public final TextView foundCardText;

  @NonNull
  public final BoxEditTextView input;

  @NonNull
  public final TextView noCardText;

  @NonNull
  public final LinearLayout noCardTextsContainer;

  @NonNull
  public final TextView otherwiseTextView;

  @NonNull
  public final TextView personalTermsText;

  @NonNull
  public final ImageView pointCheck1;

  @NonNull
  public final ImageView pointCheck2;

  /**
   * Declared as ImageView, as is pointCheckText2, so the view with id point_check_text1 must be an
   * ImageView or a subclass for bind to succeed.
   */
  @NonNull
  public final ImageView pointCheckText1;

  @NonNull
  public final ImageView pointCheckText2;

  @NonNull
  public final TextView pointText1;

  @NonNull
  public final TextView pointText1Up;

  @NonNull
  public final TextView pointText2;

  @NonNull
  public final LinearLayout pointText2Container;

  @NonNull
  public final TextView pointText2Up;

  @NonNull
  public final LinearLayout pointText2UpContainer;

  @NonNull
  public final TextView searchAcceptTermsText;

  @NonNull
  public final ButtonMainView searchCardBtn;

  @NonNull
  public final LinearLayout searchTermsCheck;

  @NonNull
  public final CheckBox searchTermsCheckBox;

  @NonNull
  public final LinearLayout seperator;

  /**
   * Typed as plain View, like seperatorRight, so any view class under id seperator_left satisfies
   * the lookup; only absence can fail it.
   */
  @NonNull
  public final View seperatorLeft;

  @NonNull
  public final View seperatorRight;

  @NonNull
  public final CheckBox termsCheckBox;

  private FragmentSmLoyaltySearchCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView acceptTermsText, @NonNull LinearLayout acceptTwoTermsText,
      @NonNull TextView addCardLater, @NonNull CheckBox confirmSaveCardCheckbox,
      @NonNull LinearLayout confirmSaveCardLayout, @NonNull TextView confirmSaveCardText,
      @NonNull ScrollView container, @NonNull ButtonMainView createCardButton,
      @NonNull CheckBox createCardCheckBox, @NonNull LinearLayout createCardTermsLayout,
      @NonNull TextView createCardTermsText, @NonNull TextView createCardText,
      @NonNull LinearLayout createCardTextsContainer,
      @NonNull LinearLayout findCardPointsContainer, @NonNull TextView foundCardText,
      @NonNull BoxEditTextView input, @NonNull TextView noCardText,
      @NonNull LinearLayout noCardTextsContainer, @NonNull TextView otherwiseTextView,
      @NonNull TextView personalTermsText, @NonNull ImageView pointCheck1,
      @NonNull ImageView pointCheck2, @NonNull ImageView pointCheckText1,
      @NonNull ImageView pointCheckText2, @NonNull TextView pointText1,
      @NonNull TextView pointText1Up, @NonNull TextView pointText2,
      @NonNull LinearLayout pointText2Container, @NonNull TextView pointText2Up,
      @NonNull LinearLayout pointText2UpContainer, @NonNull TextView searchAcceptTermsText,
      @NonNull ButtonMainView searchCardBtn, @NonNull LinearLayout searchTermsCheck,
      @NonNull CheckBox searchTermsCheckBox, @NonNull LinearLayout seperator,
      @NonNull View seperatorLeft, @NonNull View seperatorRight, @NonNull CheckBox termsCheckBox) {
    // Assignment follows the parameter order, and bind's constructor call must pass arguments in
    // the same order; many neighbouring parameters share a type, such as the runs of TextView and
    // LinearLayout, so a swapped pair would compile and silently cross-wire two fields.
    this.rootView = rootView;
    this.acceptTermsText = acceptTermsText;
    this.acceptTwoTermsText = acceptTwoTermsText;
    this.addCardLater = addCardLater;
    this.confirmSaveCardCheckbox = confirmSaveCardCheckbox;
    this.confirmSaveCardLayout = confirmSaveCardLayout;
    this.confirmSaveCardText = confirmSaveCardText;
    this.container = container;
    this.createCardButton = createCardButton;
    this.createCardCheckBox = createCardCheckBox;
    this.createCardTermsLayout = createCardTermsLayout;
    this.createCardTermsText = createCardTermsText;
    this.createCardText = createCardText;
    this.createCardTextsContainer = createCardTextsContainer;
    this.findCardPointsContainer = findCardPointsContainer;
    this.foundCardText = foundCardText;
    this.input = input;
    this.noCardText = noCardText;
    this.noCardTextsContainer = noCardTextsContainer;
    this.otherwiseTextView = otherwiseTextView;
    this.personalTermsText = personalTermsText;
    this.pointCheck1 = pointCheck1;
    this.pointCheck2 = pointCheck2;
    this.pointCheckText1 = pointCheckText1;
    this.pointCheckText2 = pointCheckText2;
    this.pointText1 = pointText1;
    this.pointText1Up = pointText1Up;
    this.pointText2 = pointText2;
    this.pointText2Container = pointText2Container;
    this.pointText2Up = pointText2Up;
    this.pointText2UpContainer = pointText2UpContainer;
    this.searchAcceptTermsText = searchAcceptTermsText;
    this.searchCardBtn = searchCardBtn;
    this.searchTermsCheck = searchTermsCheck;
    this.searchTermsCheckBox = searchTermsCheckBox;
    this.seperator = seperator;
    this.seperatorLeft = seperatorLeft;
    this.seperatorRight = seperatorRight;
    this.termsCheckBox = termsCheckBox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout object that bind received, not a copy.
    return rootView;
  }

  /**
   * Inflates the layout and binds it; when attachToParent is true, parent must not be null,
   * because the new root is added to it with addView.
   */
  @NonNull
  public static FragmentSmLoyaltySearchCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout parameters
    // from parent without adding it; with a null parent the root gets no parent-derived layout
    // parameters.
    View root = inflater.inflate(R.layout.fragment_sm_loyalty_search_card, parent, false);
    // The root is attached here rather than through inflate's third argument, because
    // LayoutInflater returns the parent when attachToRoot is true, while bind needs the layout's
    // own root.
    if (attachToParent) {
      parent.addView(root);
    }
    // If a required id is absent, bind throws after the root may already have been added to
    // parent, so a failed call can leave an attached but unbound view.
    return bind(root);
  }

  /**
   * rootView must be the root of this layout; the lookups run from accept_terms_text to
   * terms_check_box, and the first absent id ends the search.
   */
  @NonNull
  public static FragmentSmLoyaltySearchCardBinding bind(@NonNull View rootView) {
    // Each step assigns the id before searching, so after a break this variable names exactly the
    // view that was not found.
    int id;
    // A break out of this labeled block skips the return and falls through to the error path, so
    // the block exits normally only by returning a complete binding.
    missingId: {
      id = R.id.accept_terms_text;
      // findChildViewById returns a generic view type, so this assignment casts it to TextView; a
      // view with this id but of another class throws ClassCastException here instead of producing
      // null.
      TextView acceptTermsText = ViewBindings.findChildViewById(rootView, id);
      // A null result means no view with this id exists under rootView; the break leaves id set to
      // R.id.accept_terms_text for the message.
      if (acceptTermsText == null) {
        break missingId;
      }

      id = R.id.accept_two_terms_text;
      LinearLayout acceptTwoTermsText = ViewBindings.findChildViewById(rootView, id);
      // Example: if accept_terms_text is found but accept_two_terms_text is not, the break here
      // leaves id equal to R.id.accept_two_terms_text, the remaining 36 lookups never run, and the
      // exception names that id.
      if (acceptTwoTermsText == null) {
        break missingId;
      }

      id = R.id.add_card_later;
      TextView addCardLater = ViewBindings.findChildViewById(rootView, id);
      if (addCardLater == null) {
        break missingId;
      }

      id = R.id.confirmSaveCardCheckbox;
      CheckBox confirmSaveCardCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (confirmSaveCardCheckbox == null) {
        break missingId;
      }

      id = R.id.confirmSaveCardLayout;
      LinearLayout confirmSaveCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmSaveCardLayout == null) {
        break missingId;
      }

      id = R.id.confirmSaveCardText;
      TextView confirmSaveCardText = ViewBindings.findChildViewById(rootView, id);
      if (confirmSaveCardText == null) {
        break missingId;
      }

      id = R.id.container;
      // This ScrollView is a descendant found by id, not the binding's root; the root is the
      // ConstraintLayout cast after every lookup has succeeded.
      ScrollView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.create_card_button;
      ButtonMainView createCardButton = ViewBindings.findChildViewById(rootView, id);
      if (createCardButton == null) {
        break missingId;
      }

      id = R.id.create_card_check_box;
      CheckBox createCardCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (createCardCheckBox == null) {
        break missingId;
      }

      id = R.id.create_card_terms_layout;
      LinearLayout createCardTermsLayout = ViewBindings.findChildViewById(rootView, id);
      if (createCardTermsLayout == null) {
        break missingId;
      }

      id = R.id.create_card_terms_text;
      TextView createCardTermsText = ViewBindings.findChildViewById(rootView, id);
      if (createCardTermsText == null) {
        break missingId;
      }

      id = R.id.create_card_text;
      TextView createCardText = ViewBindings.findChildViewById(rootView, id);
      if (createCardText == null) {
        break missingId;
      }

      id = R.id.create_card_texts_container;
      LinearLayout createCardTextsContainer = ViewBindings.findChildViewById(rootView, id);
      if (createCardTextsContainer == null) {
        break missingId;
      }

      id = R.id.find_card_points_container;
      LinearLayout findCardPointsContainer = ViewBindings.findChildViewById(rootView, id);
      if (findCardPointsContainer == null) {
        break missingId;
      }

      id = R.id.found_card_text;
      TextView foundCardText = ViewBindings.findChildViewById(rootView, id);
      if (foundCardText == null) {
        break missingId;
      }

      id = R.id.input;
      // BoxEditTextView comes from the app's customViews package; the cast on assignment requires
      // the found view to be that class or a subclass, so a plain EditText with this id would
      // throw ClassCastException.
      BoxEditTextView input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.no_card_text;
      TextView noCardText = ViewBindings.findChildViewById(rootView, id);
      if (noCardText == null) {
        break missingId;
      }

      id = R.id.no_card_texts_container;
      LinearLayout noCardTextsContainer = ViewBindings.findChildViewById(rootView, id);
      if (noCardTextsContainer == null) {
        break missingId;
      }

      id = R.id.otherwise_text_view;
      TextView otherwiseTextView = ViewBindings.findChildViewById(rootView, id);
      if (otherwiseTextView == null) {
        break missingId;
      }

      id = R.id.personal_terms_text;
      TextView personalTermsText = ViewBindings.findChildViewById(rootView, id);
      if (personalTermsText == null) {
        break missingId;
      }

      id = R.id.point_check1;
      ImageView pointCheck1 = ViewBindings.findChildViewById(rootView, id);
      if (pointCheck1 == null) {
        break missingId;
      }

      id = R.id.point_check2;
      ImageView pointCheck2 = ViewBindings.findChildViewById(rootView, id);
      if (pointCheck2 == null) {
        break missingId;
      }

      id = R.id.point_check_text1;
      ImageView pointCheckText1 = ViewBindings.findChildViewById(rootView, id);
      if (pointCheckText1 == null) {
        break missingId;
      }

      id = R.id.point_check_text2;
      ImageView pointCheckText2 = ViewBindings.findChildViewById(rootView, id);
      if (pointCheckText2 == null) {
        break missingId;
      }

      id = R.id.point_text1;
      TextView pointText1 = ViewBindings.findChildViewById(rootView, id);
      if (pointText1 == null) {
        break missingId;
      }

      id = R.id.point_text1_up;
      TextView pointText1Up = ViewBindings.findChildViewById(rootView, id);
      if (pointText1Up == null) {
        break missingId;
      }

      id = R.id.point_text2;
      TextView pointText2 = ViewBindings.findChildViewById(rootView, id);
      if (pointText2 == null) {
        break missingId;
      }

      id = R.id.point_text2_container;
      LinearLayout pointText2Container = ViewBindings.findChildViewById(rootView, id);
      if (pointText2Container == null) {
        break missingId;
      }

      id = R.id.point_text2_up;
      TextView pointText2Up = ViewBindings.findChildViewById(rootView, id);
      if (pointText2Up == null) {
        break missingId;
      }

      id = R.id.point_text2_up_container;
      LinearLayout pointText2UpContainer = ViewBindings.findChildViewById(rootView, id);
      if (pointText2UpContainer == null) {
        break missingId;
      }

      id = R.id.search_accept_terms_text;
      TextView searchAcceptTermsText = ViewBindings.findChildViewById(rootView, id);
      if (searchAcceptTermsText == null) {
        break missingId;
      }

      id = R.id.search_card_btn;
      ButtonMainView searchCardBtn = ViewBindings.findChildViewById(rootView, id);
      if (searchCardBtn == null) {
        break missingId;
      }

      id = R.id.search_terms_check;
      LinearLayout searchTermsCheck = ViewBindings.findChildViewById(rootView, id);
      if (searchTermsCheck == null) {
        break missingId;
      }

      id = R.id.search_terms_check_box;
      CheckBox searchTermsCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (searchTermsCheckBox == null) {
        break missingId;
      }

      id = R.id.seperator;
      LinearLayout seperator = ViewBindings.findChildViewById(rootView, id);
      if (seperator == null) {
        break missingId;
      }

      id = R.id.seperator_left;
      // The target type is plain View, so only a null result can fail this step.
      View seperatorLeft = ViewBindings.findChildViewById(rootView, id);
      if (seperatorLeft == null) {
        break missingId;
      }

      id = R.id.seperator_right;
      View seperatorRight = ViewBindings.findChildViewById(rootView, id);
      if (seperatorRight == null) {
        break missingId;
      }

      id = R.id.terms_check_box;
      CheckBox termsCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (termsCheckBox == null) {
        break missingId;
      }

      // Reached only when all 38 lookups returned views; the cast to ConstraintLayout comes last,
      // so a root that holds every id but is some other ViewGroup throws ClassCastException here.
      return new FragmentSmLoyaltySearchCardBinding((ConstraintLayout) rootView, acceptTermsText,
          acceptTwoTermsText, addCardLater, confirmSaveCardCheckbox, confirmSaveCardLayout,
          confirmSaveCardText, container, createCardButton, createCardCheckBox,
          createCardTermsLayout, createCardTermsText, createCardText, createCardTextsContainer,
          findCardPointsContainer, foundCardText, input, noCardText, noCardTextsContainer,
          otherwiseTextView, personalTermsText, pointCheck1, pointCheck2, pointCheckText1,
          pointCheckText2, pointText1, pointText1Up, pointText2, pointText2Container, pointText2Up,
          pointText2UpContainer, searchAcceptTermsText, searchCardBtn, searchTermsCheck,
          searchTermsCheckBox, seperator, seperatorLeft, seperatorRight, termsCheckBox);
    }
    // getResourceName turns the int id into a name of the form package:id/entry, so the message
    // names the view as the layout names it; it throws Resources.NotFoundException for an id these
    // resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals that a view the binding declares non-null is absent from the layout, so callers
    // never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
