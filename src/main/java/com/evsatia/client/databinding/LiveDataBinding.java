/*
 * Adds LiveData observing to ViewDataBinding. updateLiveDataRegistration records at most one
 * LiveData per local field id, and setLifecycleOwner moves every recorded observer to the new
 * owner. Two sparse arrays share the field id as their key; each id's observer is made once and
 * reused when its LiveData is replaced.
 */
package com.evsatia.client.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.view.View;

/**
 * Base of the app's bindings: ViewDataBinding of data binding library 1.3.1 plus the LiveData
 * observing the bindings expect (setLifecycleOwner, updateLiveDataRegistration). A LiveData a
 * binding registers is observed while a lifecycle owner is set; each change goes to onFieldChange
 * with field id 0 and rebinds when that reports a change.
 */
public abstract class LiveDataBinding extends ViewDataBinding {
    private LifecycleOwner lifecycleOwner;
    private final SparseArray<LiveData<Object>> liveDatas = new SparseArray<>();
    private final SparseArray<Observer<Object>> observers = new SparseArray<>();

    /**
     * The component arrives as Object and is cast, so anything other than a DataBindingComponent
     * or null throws ClassCastException.
     */
    protected LiveDataBinding(Object bindingComponent, View root, int localFieldCount) {
        super((DataBindingComponent) bindingComponent, root, localFieldCount);
    }

    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    public void setLifecycleOwner(LifecycleOwner owner) {
        // The same owner, including null twice, returns early so observers are not attached a
        // second time.
        if (lifecycleOwner == owner) {
            return;
        }
        lifecycleOwner = owner;
        for (int i = 0; i < liveDatas.size(); i++) {
            Observer<Object> observer = observers.get(liveDatas.keyAt(i));
            // Removed first because LiveData throws when one observer is observed again with a
            // different owner.
            liveDatas.valueAt(i).removeObserver(observer);
            // With a null owner every LiveData stays recorded but unobserved until an owner is
            // set.
            if (owner != null) {
                liveDatas.valueAt(i).observe(owner, observer);
            }
        }
    }

    @SuppressWarnings("unchecked")
    protected boolean updateLiveDataRegistration(final int localFieldId, LiveData<?> observable) {
        LiveData<Object> registered = liveDatas.get(localFieldId);
        // The same instance, or null on both sides, changes nothing and returns false.
        if (registered == observable) {
            return false;
        }
        if (registered != null) {
            registered.removeObserver(observers.get(localFieldId));
            liveDatas.remove(localFieldId);
        }
        if (observable == null) {
            // Clearing a field returns true only if a LiveData was registered there before.
            return registered != null;
        }
        liveDatas.put(localFieldId, (LiveData<Object>) observable);
        Observer<Object> observer = observers.get(localFieldId);
        if (observer == null) {
            observer = value -> {
                // Reads the field's current LiveData at delivery time; the emitted value itself is
                // not used.
                if (onFieldChange(localFieldId, liveDatas.get(localFieldId), 0)) {
                    requestRebind();
                }
            };
            observers.put(localFieldId, observer);
        }
        // Without an owner the LiveData is only recorded, and setLifecycleOwner attaches it later.
        if (lifecycleOwner != null) {
            ((LiveData<Object>) observable).observe(lifecycleOwner, observer);
        }
        return true;
    }
}
