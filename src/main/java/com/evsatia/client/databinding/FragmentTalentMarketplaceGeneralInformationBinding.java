/*
 * Builds a view-binding object for a screen rooted in a ConstraintLayout. The public constructor
 * asks mapBindings to collect 26 views into an array: slot 0 is the root, and slots 1 to 25 come
 * from the id table filled in the static block. The private constructor then hands those entries
 * to the superclass as typed view references. One dirty-flag field, read and written inside
 * synchronized blocks, records whether a rebind is pending: invalidateAll sets it and requests a
 * rebind, executeBindings clears it, and hasPendingBindings reads it.
 */
package com.evsatia.client.databinding;

import android.view.View;

import com.evsatia.client.R;

public class FragmentTalentMarketplaceGeneralInformationBinding extends TalentMarketplaceGeneralInformationBinding  {

    /**
     * Null because no included layouts are mapped; it is passed straight through to mapBindings.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    // Maps view ids to their index in the bindings array
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Numbering starts at 1 because slot 0 of the bindings array is reserved for the root
        // view, which the private constructor reads from index 0.
        sViewsWithIds.put(R.id.base_layout_header, 1);
        sViewsWithIds.put(R.id.headline, 2);
        sViewsWithIds.put(R.id.view_race, 3);
        sViewsWithIds.put(R.id.ethnicity_error, 4);
        sViewsWithIds.put(R.id.guideline_one, 5);
        sViewsWithIds.put(R.id.racial_diversity_18, 6);
        sViewsWithIds.put(R.id.racial_diversity_19, 7);
        sViewsWithIds.put(R.id.gender_spinner, 8);
        sViewsWithIds.put(R.id.application_source_18, 9);
        sViewsWithIds.put(R.id.application_source_spinner, 10);
        sViewsWithIds.put(R.id.application_source_19, 11);
        sViewsWithIds.put(R.id.last_name_error, 12);
        sViewsWithIds.put(R.id.first_name, 13);
        sViewsWithIds.put(R.id.first_name_star, 14);
        sViewsWithIds.put(R.id.first_name_edit, 15);
        sViewsWithIds.put(R.id.last_name, 16);
        sViewsWithIds.put(R.id.last_name_star, 17);
        sViewsWithIds.put(R.id.last_name_edit, 18);
        sViewsWithIds.put(R.id.date_of_birth_18, 19);
        sViewsWithIds.put(R.id.date_of_birth_19, 20);
        sViewsWithIds.put(R.id.date_of_birth_value, 21);
        sViewsWithIds.put(R.id.location_error, 22);
        // This id comes from the sdk.pendo.io R class rather than the app's own R, so the view at
        // slot 23 is found by that library's id value.
        sViewsWithIds.put(sdk.pendo.io.R.id.loading, 23);
        sViewsWithIds.put(R.id.location, 24);
        sViewsWithIds.put(R.id.edit_location, 25);
    }
    /**
     * The root view taken from slot 0 of the bindings array; the constructor clears its tag.
     */
    private final android.support.constraint.ConstraintLayout rootLayout;

    /**
     * Starting at -1 sets every bit, so hasPendingBindings reports true before any binding pass;
     * the constructor's call to invalidateAll then overwrites it with 0x2, which is also nonzero.
     */
    private long mDirtyFlags = -1;
    public FragmentTalentMarketplaceGeneralInformationBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 26 is the bindings array size: one slot for the root plus the 25 ids in sViewsWithIds. A
        // smaller value would leave no room for the highest index, 25.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    @Override
    protected void executeBindings() {
        // Resets the flags to zero under the same lock used by hasPendingBindings and
        // invalidateAll; this reset is what lets hasPendingBindings return false afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, whether it is -1 from the field initialiser or
            // 0x2 from invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites the flags rather than OR-ing into them. requestRebind is called after the
            // lock is released, so scheduling a later executeBindings does not happen while this
            // monitor is held.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Every field id, 0 included, returns false, so no observed field change causes a rebind.
        switch (localFieldId) {
            case 0 :
                return false;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the generated BR.viewModel id is accepted; any other id leaves variableSet false,
        // which tells the caller the variable was not taken.
        if (com.evsatia.client.BR.viewModel == variableId) {
            // A variable of any other type fails this cast with a ClassCastException.
            setViewModel((com.evsatia.client.viewModel.talentMarketplace.TalentMarketplaceGeneralInformationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }


    @Override
    public void setViewModel(com.evsatia.client.viewModel.talentMarketplace.TalentMarketplaceGeneralInformationViewModel ViewModel) {
    }

    /**
     * The 0 is the count of local observable fields passed to the superclass. Each slot is cast to
     * the type expected at its argument position, so the argument order must stay in step with the
     * superclass constructor and with the indices in sViewsWithIds.
     */
    private FragmentTalentMarketplaceGeneralInformationBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.support.constraint.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[21]
            , (android.widget.CheckBox) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.view.View) bindings[14]
            , (android.widget.Spinner) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (com.evsatia.client.presentation.shared.ErrorView) bindings[24]
            , (android.widget.TextView) bindings[3]
            , (android.widget.FrameLayout) bindings[25]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.Spinner) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ProgressBar) bindings[23]
            , (android.widget.TextView) bindings[12]
            , (android.support.v7.widget.AppCompatCheckBox) bindings[18]
            , (android.widget.Button) bindings[22]
            , (android.support.constraint.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[16]
            , (android.view.View) bindings[17]
            );
        // mapBindings puts the root view itself in slot 0.
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Tags the root view with this binding so the binding can be found again from the view.
        setRootTag(root);
        // Marks the binding dirty and requests the first rebind.
        invalidateAll();
    }

}
