/*
 * Binds the device checks activity: the toolbar title follows a LiveData string from the view
 * model, and a click on the toolbar calls publishNavigation on it. executeBindings re-reads and
 * re-registers that LiveData whenever any of the three dirty bits is set. It attaches the click
 * listener only on a full rebind.
 */
package com.evsatia.client.databinding;

import com.evsatia.client.R;
import android.arch.lifecycle.LiveData;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.evsatia.client.ui.click.ClickListener;
import com.evsatia.client.viewModel.deviceChecks.DeviceChecksActivityViewModel;

public class DeviceChecksActivityBindingImpl extends DeviceChecksActivityBinding implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.device_check_fragment_container, 2);
    }

    public DeviceChecksActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three entries: the root at 0, the bound toolbar at 1, and the id-only fragment container
        // at 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private DeviceChecksActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0 observes the LiveData returned by the view model's getMessages.
        super(bindingComponent, root, 1
                , (Toolbar) bindings[1]
                , (FrameLayout) bindings[2]
        );
        this.toolbar.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        this.clickCallback = new ClickListener(this, 1);
        invalidateAll();
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (com.evsatia.client.BR.viewModel == variableId) {
            setViewModel((DeviceChecksActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }


    @Override
    public void setViewModel(DeviceChecksActivityViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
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
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is registered with getMessages(), so this handler fires on changes to
                // that LiveData despite the title naming.
                return onChangeViewModelTitle((android.arch.lifecycle.MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitle(android.arch.lifecycle.MutableLiveData<String> viewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    // bit 0: title changed, bit 1: view model changed, bit 2: full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;
    private final View.OnClickListener clickCallback;
    private final ConstraintLayout rootLayout;

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<String> viewModelMessages = null;
        DeviceChecksActivityViewModel viewModel = this.viewModel;
        String viewModelTitleNull = null;

        // Any of the three bits causes a re-fetch. A new view model (0x2) swaps which LiveData
        // slot 0 observes, and a value change (0x1) just rereads it. With no view model or no
        // LiveData, the title is set to null.
        if ((dirtyFlags & 0x7L) != 0) {

            if (viewModel != null) {
                viewModelMessages = viewModel.getMessages();
            }
            updateLiveDataRegistration(0, viewModelMessages);

            if (viewModelMessages != null) {
                viewModelTitleNull = viewModelMessages.getValue();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.toolbar.setTitle(viewModelTitleNull);
        }
        // Runs only on a full rebind, so the listener is set once. It captures no view model and
        // reads the current one in handleClick.
        if ((dirtyFlags & 0x4L) != 0) {
            this.toolbar.setOnClickListener(clickCallback);
        }
    }

    @Override
    public final void handleClick(int sourceId , View callbackArg_0) {
        // A click made with no view model set does nothing.
        DeviceChecksActivityViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.publishNavigation();
        }

    }
}
