/*
 * Binds an authentication layout to an AuthViewModel: it shows or hides buttonContainer from the
 * view model's transferPending LiveData and forwards clicks on three views to the view model.
 * Three things set bits in mDirtyFlags and lead to a rebind: invalidateAll, setViewModel and
 * LiveData changes arriving through onFieldChange. executeBindings later reads and clears those
 * bits to decide what to apply. Clicks come back through handleClick with the id each
 * ClickListener was built with, and are dropped while no view model is set.
 */
package com.evsatia.client.databinding;

import android.arch.lifecycle.LiveData;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import com.evsatia.client.R;

public class AuthBindingImpl extends AuthBinding implements com.evsatia.client.ui.click.ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iconImage, 5);
        sViewsWithIds.put(R.id.illustrationImage, 6);
        sViewsWithIds.put(R.id.background, 7);
        sViewsWithIds.put(R.id.taglineText, 8);
        sViewsWithIds.put(R.id.progressOverlay, 9);
    }
    /**
     * Bit 0x1 marks a transferPending value change, 0x2 a new view model and 0x4 a full
     * invalidate; the initial all-ones value is replaced by 0x4 in the constructor's invalidateAll
     * call. Guarded by this object's lock.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    // listeners
    private final android.view.View.OnClickListener onClickListenerOne;
    /**
     * Each ClickListener gets this binding and an id of 1, 2 or 3, and handleClick switches on
     * that id.
     */
    private final android.view.View.OnClickListener onClickListenerTwo;
    private final android.view.View.OnClickListener onClickListenerThree;

    public AuthBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root at 0, the four bound views at 1 to 4 and the five id-mapped views
        // from sViewsWithIds at 5 to 9.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private AuthBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one local observable slot, used by transferPending through
        // updateLiveDataRegistration(0, ...).
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.Button) bindings[1]
            , (android.support.constraint.ConstraintLayout) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            );
        this.primaryButton.setTag(null);
        this.buttonContainer.setTag(null);
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.secondaryButton.setTag(null);
        this.termsText.setTag(null);
        setRootTag(root);
        // listeners
        this.onClickListenerOne = new com.evsatia.client.ui.click.ClickListener(this, 1);
        this.onClickListenerTwo = new com.evsatia.client.ui.click.ClickListener(this, 2);
        this.onClickListenerThree = new com.evsatia.client.ui.click.ClickListener(this, 3);
        // Leaves only 0x4 set, so the first executeBindings both attaches the click listeners and
        // computes the container's visibility.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable id is accepted; any other id returns false and changes
        // nothing, and an object of the wrong type fails the cast with ClassCastException.
        if (com.evsatia.client.BR.viewModel == variableId) {
            setViewModel((com.evsatia.client.presentation.authentication.AuthViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }


    @Override
    public void setViewModel(@Nullable com.evsatia.client.presentation.authentication.AuthViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 re-runs the visibility block (mask 0x7) but not the listener block, which needs
            // 0x4.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onBusyChanged((android.arch.lifecycle.MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onBusyChanged(android.arch.lifecycle.MutableLiveData<Boolean> ViewModelTransferPending, int fieldId) {
        // Only fieldId 0 marks the flag and returns true; any other id returns false, so no rebind
        // follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a change made while bindings run
            // sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelTransferPendingViewVISIBLEViewGONE = 0;
        java.lang.Boolean ViewModelTransferPendingBoolZero = null;
        com.evsatia.client.presentation.authentication.AuthViewModel viewModel = this.mViewModel;
        LiveData<Boolean> ViewModelTransferPending = null;
        boolean viewModelTransferPendingBoolean = false;

        // Any of the three bits recomputes visibility. Example: with no view model, or a
        // transferPending value of null or false, safeUnbox gives false and the container gets
        // View.GONE; a value of true gives View.VISIBLE.
        if ((dirtyFlags & 0x7L) != 0) {

            if (viewModel != null) {
                // read viewModel.transferPending
                ViewModelTransferPending = viewModel.getTransferPending();
            }
            // Registers the LiveData in local slot 0 so later value changes reach onFieldChange;
            // passing null when no view model is set drops any earlier registration.
            updateLiveDataRegistration(0, ViewModelTransferPending);


            if (ViewModelTransferPending != null) {
                // read viewModel.transferPending.value
                ViewModelTransferPendingBoolZero = ViewModelTransferPending.getValue();
            }


            // read ViewModel.transferPending.value.booleanValue()
            viewModelTransferPendingBoolean = ViewDataBinding.safeUnbox(ViewModelTransferPendingBoolZero);
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelTransferPendingBoolean) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

            // read ViewModel.transferPending.value.booleanValue() ? View.VISIBLE : View.GONE
            viewModelTransferPendingViewVISIBLEViewGONE = ((viewModelTransferPendingBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Listeners are attached only on a full invalidate. They read this.mViewModel when clicked,
        // so a new view model does not need them re-attached.
        if ((dirtyFlags & 0x4L) != 0) {

            this.primaryButton.setOnClickListener(this.onClickListenerOne);
            this.secondaryButton.setOnClickListener(this.onClickListenerTwo);
            this.termsText.setOnClickListener(this.onClickListenerThree);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.buttonContainer.setVisibility(viewModelTransferPendingViewVISIBLEViewGONE);
        }
    }
    // callbacks
    @Override
    public final void handleClick(int __internalId, android.view.View callbackArg_0) {
        // viewModel
        com.evsatia.client.presentation.authentication.AuthViewModel viewModel = this.mViewModel;
        // viewModel
        com.evsatia.client.presentation.authentication.AuthViewModel viewModel1 = this.mViewModel;
        // viewModel
        com.evsatia.client.presentation.authentication.AuthViewModel viewModel2 = this.mViewModel;



        // Id 1 comes from primaryButton, 2 from secondaryButton and 3 from termsText. The view
        // model is read at click time, so a click while it is null does nothing.
        switch(__internalId) {
            case 1 : {
                // viewModel != null
                boolean viewModelJavaLangObjectNull3 = false;



                viewModelJavaLangObjectNull3 = (viewModel != null);
                if (viewModelJavaLangObjectNull3) {



                    viewModel.onLoginClicked();
                }
                break;
            }
            case 2 : {
                // viewModel1 != null
                boolean viewModelJavaLangObjectNull6 = false;



                viewModelJavaLangObjectNull6 = (viewModel1 != null);
                if (viewModelJavaLangObjectNull6) {



                    viewModel1.onRegisterClicked();
                }
                break;
            }
            case 3 : {
                // viewModel2 != null
                boolean viewModelJavaLangObjectNull9 = false;



                viewModelJavaLangObjectNull9 = (viewModel2 != null);
                if (viewModelJavaLangObjectNull9) {



                    viewModel2.onTosClicked();
                }
                break;
            }
        }
    }
}
