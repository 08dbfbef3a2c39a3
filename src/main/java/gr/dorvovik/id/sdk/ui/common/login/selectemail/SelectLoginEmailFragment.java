/*
 * Shows the accounts found for a phone number as a single-choice list and sends the chosen one to
 * SelectLoginEmailPresenter. newInstance puts the number and users into arguments, and onCreate
 * reads them back. onCreateView binds the buttons, and initUI fills the list. A row tap only
 * enables Next, and Next starts the login. The result comes back through selectFlow, which
 * forwards it to the hosting activity.
 */
package gr.dorvovik.id.sdk.ui.common.login.selectemail;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import gr.dorvovik.id.sdk.R;
import gr.dorvovik.id.sdk.core.di.DIComponent;
import gr.dorvovik.id.sdk.core.flow.signin.SignIn;
import gr.dorvovik.id.sdk.core.models.User;
import gr.dorvovik.id.sdk.core.models.YoloToken;
import gr.dorvovik.id.sdk.core.util.StringUtils;
import gr.dorvovik.id.sdk.databinding.SdkFragmentLoginSelectEmailBinding;
import gr.dorvovik.id.sdk.ui.base.BaseFragment;
import gr.dorvovik.id.sdk.ui.component.common.RadioRowAdapter;
import gr.dorvovik.id.sdk.ui.common.validation.phone.OTPFragment;

/**
 * Lists the accounts found for a phone number; the chosen one is logged in, or the user creates a
 * new account instead.
 */
public class SelectLoginEmailFragment extends BaseFragment<SelectLoginEmailView, SelectLoginEmailPresenter> implements SelectLoginEmailView {

    /**
     * Host that opens registration when the user wants a new account.
     */
    public interface SelectLoginEmailListener {
        /**
         * Used only when the hosting activity implements this interface; otherwise the new-account
         * button does nothing.
         */
        void onShowSignUp();
    }

    private static final String PARAM_MSISDN = "PARAM_MSISDN";
    private static final String PARAM_USERS = "PARAM_USERS";

    @Inject
    SelectLoginEmailPresenter selectLoginEmailPresenter;

    TextView textView;
    TextView newAccountDesc;
    RecyclerView recycleView;
    Button nextButton;
    Button newAccountButton;

    private SdkFragmentLoginSelectEmailBinding binding = null;
    private String msisdn;
    /**
     * Starts empty, so missing arguments give an empty list instead of a null.
     */
    private ArrayList<User> users = new ArrayList<>();
    private RadioRowAdapter adapter;

    public static SelectLoginEmailFragment newInstance(String msisdn, ArrayList<User> users) {
        SelectLoginEmailFragment fragment = new SelectLoginEmailFragment();
        Bundle args = new Bundle();
        args.putString(PARAM_MSISDN, msisdn);
        // The ArrayList is stored as Serializable, so its User elements must serialize as well
        // when the bundle is parceled, for example on state save.
        args.putSerializable(PARAM_USERS, users);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            msisdn = getArguments().getString(PARAM_MSISDN);
            // The unchecked cast relies on newInstance having stored an ArrayList of User. A null
            // result keeps the empty list.
            ArrayList<User> givenUsers = (ArrayList<User>) getArguments().getSerializable(PARAM_USERS);
            if (givenUsers != null) {
                users = givenUsers;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the base class is bound. Otherwise the layout is inflated here,
        // without attaching it to container.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (view != null) {
            binding = SdkFragmentLoginSelectEmailBinding.bind(view);
        } else {
            binding = SdkFragmentLoginSelectEmailBinding.inflate(inflater, container, false);
        }
        textView = binding.textView;
        newAccountDesc = binding.newAccountDesc;
        recycleView = binding.recycleView;
        nextButton = binding.nextButton;
        newAccountButton = binding.newAccountButton;
        nextButton.setOnClickListener(this::onNextButton);
        newAccountButton.setOnClickListener(this::onNewAccount);
        return binding.getRoot();
    }

    @Override
    public Context getContextFromView() {
        return getContext();
    }

    @Override
    protected List<? extends View> getDisableOnLoadingViews() {
        // These are the fields set in onCreateView; if asked for earlier, the list would hold
        // nulls.
        return Arrays.asList(nextButton, newAccountButton);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sdk_fragment_login_select_email;
    }

    @Override
    protected int getToolbarTitle() {
        return R.string.title_activity_login;
    }

    @Override
    protected boolean showBack() {
        return true;
    }

    @Override
    protected void initUI() {
        // Each row shows the user's email, or the username when the email is null or empty. Labels
        // keep the order of users, so a row position indexes users directly.
        List<String> labels = new ArrayList<>();
        for (User user : users) {
            labels.add(StringUtils.isNotNullOrEmpty(user.getEmail()) ? user.getEmail() : user.getUsername());
        }
        // A row tap hands users.get(position) to the presenter, which only enables Next; the login
        // waits for the Next button.
        adapter = new RadioRowAdapter(labels, position -> selectLoginEmailPresenter.userSelected(users.get(position)));
        recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        recycleView.setAdapter(adapter);
    }

    @Override
    protected void injectFragment(DIComponent diComponent) {
        diComponent.inject(this);
    }

    @Override
    protected SelectLoginEmailPresenter getPresenterInstance() {
        return selectLoginEmailPresenter;
    }

    @Override
    protected void setPresenterData() {
        // The presenter gets the shared SignIn for this context; until then its onNext does
        // nothing.
        selectLoginEmailPresenter.setFlowHandler(SignIn.getInstance(getContext()));
    }

    void onNextButton(View view) {
        // Without an adapter the position is NO_POSITION, and the click is ignored, as it is for a
        // NO_POSITION selection.
        int position = adapter == null ? RecyclerView.NO_POSITION : adapter.getSelectedPosition();
        if (position != RecyclerView.NO_POSITION) {
            // The phone number goes along so it can be handed to selectFlow after the login.
            selectLoginEmailPresenter.onNext(users.get(position), msisdn);
        }
    }

    void onNewAccount(View view) {
        // The instanceof check also fails when the fragment is detached and getActivity returns
        // null.
        if (getActivity() instanceof SelectLoginEmailListener) {
            ((SelectLoginEmailListener) getActivity()).onShowSignUp();
        }
    }

    /**
     * The activity is cast to OTPFragment.OTPFragmentCallback without a check, so the host must
     * implement it or a ClassCastException follows.
     */
    @Override
    public void selectFlow(YoloToken yoloToken, String msisdn, User user) {
        ((OTPFragment.OTPFragmentCallback) getActivity()).selectFlow(yoloToken, msisdn, user);
    }

    @Override
    public void setNextButtonEnabled(boolean enabled) {
        // The null check covers calls that arrive before onCreateView has bound the button.
        if (nextButton != null) {
            nextButton.setEnabled(enabled);
        }
    }

    @Override
    public void showCreateAccount(boolean show) {
        // GONE rather than INVISIBLE, so the hidden button and description take no space.
        int visibility = show ? View.VISIBLE : View.GONE;
        newAccountButton.setVisibility(visibility);
        newAccountDesc.setVisibility(visibility);
    }
}
