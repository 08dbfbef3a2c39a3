/*
 * Shows the account explanation screen with a back action and takes its presenter from the DI
 * component. When the presenter attaches, it tells the screen whether it came up from the bottom.
 * setPopupFromBottom then swaps the back icon for a close icon. When the view is destroyed, the
 * SignIn flag that the login screen set on opening it is cleared.
 */
package gr.dorvovik.id.sdk.ui.flow.signin;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import javax.inject.Inject;

import gr.dorvovik.id.sdk.R;
import gr.dorvovik.id.sdk.core.di.DIComponent;
import gr.dorvovik.id.sdk.core.flow.signin.SignIn;
import gr.dorvovik.id.sdk.databinding.SdkFragmentWhatIsDorvovikIdBinding;
import gr.dorvovik.id.sdk.ui.base.BaseFragment;

/**
 * Explains the account. It is added over the current login screen, which stays beneath it, and
 * closes with back.
 */
public class WhatIsDorvovikIdFragment extends BaseFragment<WhatIsDorvovikIdView, WhatIsDorvovikIdPresenter> implements WhatIsDorvovikIdView {

    /**
     * Filled by injectFragment through diComponent.inject, and null before that call.
     */
    @Inject
    WhatIsDorvovikIdPresenter whatIsDorvovikIdPresenter;

    /**
     * Bound in onCreateView, either from the base class's view or by inflating the layout.
     */
    private SdkFragmentWhatIsDorvovikIdBinding binding = null;

    public static WhatIsDorvovikIdFragment newInstance() {
        WhatIsDorvovikIdFragment fragment = new WhatIsDorvovikIdFragment();
        // An empty arguments bundle, since the screen takes no options.
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public Context getContextFromView() {
        return getContext();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sdk_fragment_what_is_dorvovik_id;
    }

    @Override
    protected int getToolbarTitle() {
        return R.string.dorvovik_id_title;
    }

    @Override
    protected boolean showBack() {
        // The back action is shown by default; setPopupFromBottom can turn it into a close action.
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (view != null) {
            binding = SdkFragmentWhatIsDorvovikIdBinding.bind(view);
        } else {
            binding = SdkFragmentWhatIsDorvovikIdBinding.inflate(inflater, container, false);
        }
        return binding.getRoot();
    }

    @Override
    protected void initUI() {
    }

    @Override
    protected void injectFragment(DIComponent diComponent) {
        diComponent.inject(this);
    }

    @Override
    protected WhatIsDorvovikIdPresenter getPresenterInstance() {
        return whatIsDorvovikIdPresenter;
    }

    @Override
    protected void setPresenterData() {
    }

    @Override
    public void setPopupFromBottom(boolean popupFromBottom) {
        // The base class set the back arrow; a screen that slid up closes downwards instead.
        if (popupFromBottom && actionClose != null) {
            // actionClose is the base class's toolbar button. Nothing changes when that button is
            // absent or when the screen opened sideways.
            actionClose.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_action_close));
            actionClose.setContentDescription(getString(R.string.accessibility_cancel));
        }
    }

    /**
     * Leaving clears the flag the login screens set before opening this one, so they open it
     * again on the next tap.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment is still attached while only its view is being destroyed, so getContext is
        // available here.
        SignIn.getLightweightInstance(getContext()).setInWhatIsDorvovikId(false);
    }
}
