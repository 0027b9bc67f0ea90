/*
 * Mirrors the page order when the layout direction is RTL, so callers and the wrapped adapter keep
 * logical positions while the underlying ViewPager uses mirrored ones: position p maps to count -
 * p - 1, so with five pages 0 and 4 swap and 2 stays. setAdapter wraps the adapter in
 * RtlPagerAdapter, each listener is wrapped in RtlPageChangeListener, and getCurrentItem and
 * setCurrentItem translate on the way in and out. All of them read one flag through isRtl; it
 * changes in onRtlPropertiesChanged and onRestoreInstanceState and is kept across restarts in
 * SavedState. onMeasure also sizes an unbounded height to the tallest child.
 */
package com.evsatia.client.presentation.games;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.os.ParcelableCompat;
import android.support.v4.os.ParcelableCompatCreatorCallbacks;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.evsatia.client.util.RxUtils;

import java.util.HashMap;

/**
 * This ViewPager changes the layout direction if the device's layout direction is changed to or from RTL.
 *
 * In RTL it inverts the paging order of the pages. A page with an old index of 0 will have a new index of
 * getAdapter().getCount() - 1, and vice versa.
 */
public class RtlViewPager extends ViewPager {

    /**
     * 0 means left to right and 1 right to left; all mirroring checks go through isRtl.
     */
    private int layoutDirection = 0;

    /**
     * Maps each caller's listener to the wrapper actually registered, so
     * removeOnPageChangeListener can find the wrapper to remove.
     */
    private HashMap<OnPageChangeListener, RtlPageChangeListener> listenerMap = new HashMap<>();

    public RtlViewPager(Context context) {
        super(context);
    }

    public RtlViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addOnPageChangeListener(OnPageChangeListener listener) {
        RtlPageChangeListener rtlListener = new RtlPageChangeListener(listener);
        listenerMap.put(listener, rtlListener);
        super.addOnPageChangeListener(rtlListener);
    }

    @Override
    public PagerAdapter getAdapter() {
        // The super adapter is an RtlPagerAdapter whenever one was set, since setAdapter wraps
        // every non-null adapter; callers get their own adapter back, while code in this class
        // that needs the wrapper calls super.getAdapter() directly.
        DelegatingPagerAdapter adapter = (RtlPagerAdapter) super.getAdapter();
        if (adapter == null) {
            return null;
        }
        else {
            return adapter.getDelegate();
        }
    }

    @Override
    public int getCurrentItem() {
        int currentItem = super.getCurrentItem();
        PagerAdapter adapter = super.getAdapter();
        if (adapter == null || !isRtl()) {
            return currentItem;
        }
        else {
            // With five pages in RTL, ViewPager item 4 is reported as logical item 0.
            return adapter.getCount() - currentItem - 1;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measureSpecHeight = heightMeasureSpec;

        // ViewPager would otherwise not wrap its content, so for an unbounded height each child is
        // measured at the given width with no height limit and the tallest height is forced as
        // EXACTLY; with no children the height becomes 0.
        if (MeasureSpec.getMode(measureSpecHeight) == MeasureSpec.UNSPECIFIED) {
            // find the largest view
            int maxHeight = 0;

            for (int i = 0; i < getChildCount(); i++) {
                final View v = getChildAt(i);
                v.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                int h = v.getMeasuredHeight();

                if (h > maxHeight) {
                    maxHeight = h;
                }
            }

            measureSpecHeight = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY);
        }

        super.onMeasure(widthMeasureSpec, measureSpecHeight);
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // A state from another class is passed on unchanged and the layout direction keeps its
        // current value.
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }

        SavedState savedState = (SavedState) state;
        // The SavedState field named position holds the layout direction flag, not a page index.
        layoutDirection = savedState.position;

        super.onRestoreInstanceState(savedState.superState);
    }

    @Override
    public void onRtlPropertiesChanged(int layoutDirection) {
        super.onRtlPropertiesChanged(layoutDirection);

        boolean rtl = layoutDirection == LAYOUT_DIRECTION_RTL;
        // Returns early when the direction did not really change, so repeated callbacks do not
        // rebuild the pages.
        if (rtl == (this.layoutDirection == 1)) return;

        PagerAdapter adapter = super.getAdapter();
        // The logical item is read while the old flag is still set, then the flag flips, the pages
        // are rebuilt and the same logical item is selected under the new mapping; with five pages
        // showing logical 1 in LTR, switching to RTL selects ViewPager item 3.
        int currentItem = adapter == null ? 0 : getCurrentItem();
        this.layoutDirection = rtl ? 1 : 0;

        if (adapter != null) {
            adapter.notifyDataSetChanged();
            setCurrentItem(currentItem);
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        return new SavedState(superState, layoutDirection);
    }

    @Override
    public void removeOnPageChangeListener(OnPageChangeListener listener) {
        super.removeOnPageChangeListener(listenerMap.get(listener));
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        // A null adapter is passed through unwrapped, which getAdapter then reports as null.
        if (adapter != null) adapter = new RtlPagerAdapter(adapter);
        super.setAdapter(adapter);
        // This goes through the overriding setCurrentItem, so in RTL it selects the last ViewPager
        // index, which is logical page 0.
        setCurrentItem(0);
    }

    @Override
    public void setCurrentItem(int item) {
        PagerAdapter adapter = super.getAdapter();
        // With five pages in RTL, logical item 0 becomes ViewPager item 4.
        if (adapter != null && isRtl()) item = adapter.getCount() - item - 1;
        super.setCurrentItem(item);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        PagerAdapter adapter = super.getAdapter();
        if (adapter != null && isRtl()) item = adapter.getCount() - item - 1;
        super.setCurrentItem(item, smoothScroll);
    }

    @Override
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        // This wrapper is not put in listenerMap.
        super.setOnPageChangeListener(new RtlPageChangeListener(listener));
    }

    /**
     * Subclasses return their side padding here; RtlPageChangeListener passes it through
     * RxUtils.dpToPixels and subtracts it twice from the width to get a page's width, and 0 means
     * pages use the full width.
     */
    protected int getInternalPadding(){
        return 0;
    }


    /**
     * Keeps the layout direction of the viewpager across configuration changes. It is stored as an int
     * indicating the current layout direction.
     */
    public static class SavedState implements Parcelable {
        /**
         * The creator built through ParcelableCompat hands a ClassLoader to the parcel constructor
         * for reading the nested superState.
         */
        public static final Creator<SavedState> CREATOR = ParcelableCompat.newCreator(new ParcelableCompatCreatorCallbacks<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in, ClassLoader loader) {
                return new SavedState(in, loader);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        });

        private final Parcelable superState;

        private final int position;

        private SavedState(Parcel in, ClassLoader loader) {
            // If no ClassLoader was given, use the ClassLoader of this class
            if (loader == null) loader = SavedState.class.getClassLoader();
            // Reads in the same order writeToParcel writes: the parent state first, then the
            // direction int.
            superState = in.readParcelable(loader);
            position = in.readInt();
        }

        private SavedState(Parcelable superState, int position) {
            this.superState = superState;
            this.position = position;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(superState, flags);
            dest.writeInt(position);
        }
    }

    /**
     * Each method that takes a position mirrors it to count - position - 1 in RTL before
     * delegating, so the wrapped adapter only ever sees logical positions.
     */
    private class RtlPagerAdapter extends DelegatingPagerAdapter {
        public RtlPagerAdapter(PagerAdapter wrapped) {
            super(wrapped);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            if (isRtl()) position = getCount() - position - 1;
            super.destroyItem(container, position, object);
        }

        @Override
        public int getItemPosition(Object object) {
            // In RTL a delegate answer of POSITION_NONE or POSITION_UNCHANGED becomes
            // POSITION_NONE, forcing the page to be rebuilt, and any other index r becomes count -
            // r - 1; with five pages r = 1 becomes 3.
            int superResult = super.getItemPosition(object);
            if (isRtl()) {
                if (superResult == POSITION_NONE || superResult == POSITION_UNCHANGED) {
                    return POSITION_NONE;
                } else {
                    return getCount() - superResult - 1;
                }
            } else {
                return superResult;
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (isRtl()) position = getCount() - position - 1;
            return super.getPageTitle(position);
        }

        @Override
        public float getPageWidth(int position) {
            if (isRtl()) position = getCount() - position - 1;
            return super.getPageWidth(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            if (isRtl()) position = getCount() - position - 1;
            return super.instantiateItem(container, position);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            if (isRtl()) position = getCount() - position - 1;
            super.setPrimaryItem(container, position, object);
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            if (isRtl()) position = getCount() - position - 1;
            super.destroyItem(container, position, object);
        }

        @Override
        public Object instantiateItem(View container, int position) {
            if (isRtl()) position = getCount() - position - 1;
            return super.instantiateItem(container, position);
        }

        @Override
        public void setPrimaryItem(View container, int position, Object object) {
            if (isRtl()) position = getCount() - position - 1;
            super.setPrimaryItem(container, position, object);
        }
    }

    /**
     * Forwards every callback to the wrapped listener, mirroring positions and scroll offsets in
     * RTL so the delegate sees the same values as in LTR.
     */
    private class RtlPageChangeListener implements OnPageChangeListener {
        private final OnPageChangeListener delegate;

        public RtlPageChangeListener(OnPageChangeListener delegate) {
            this.delegate = delegate;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            delegate.onPageScrollStateChanged(state);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // The width of one page in pixels, the view width minus the internal padding on both
            // sides.
            int width = getWidth() - RxUtils.dpToPixels(getInternalPadding() * 2);
            PagerAdapter adapter = RtlViewPager.super.getAdapter();
            if (isRtl() && adapter != null) {
                // Invert the position and offsets, because the ViewPager children are laid out
                // from the right side of the screen instead of the left side.
                int count = adapter.getCount();
                // Worked example with five pages of page width 1, width 1000, position 2 and 300
                // offset pixels: nothing is added, the loop moves to position 3 leaving -700,
                // mirroring gives position 1 and 700 pixels, so the offset is 0.7, that is logical
                // 1.7, the mirror of ViewPager's 2.3; with 0 offset pixels the loop does not run
                // and position 2 maps to 2.
                positionOffsetPixels += (int) ((1 - adapter.getPageWidth(position)) * width);
                while (position < count && positionOffsetPixels > 0) {
                    position++;
                    positionOffsetPixels -= (int) (adapter.getPageWidth(position) * width);
                }
                position = count - position - 1;
                positionOffsetPixels = -positionOffsetPixels;
                positionOffset = (float) positionOffsetPixels / (width * adapter.getPageWidth(position));
            }
            delegate.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }

        @Override
        public void onPageSelected(int position) {
            PagerAdapter adapter = RtlViewPager.super.getAdapter();
            // Selection positions are mirrored the same way, so five pages in RTL report ViewPager
            // page 4 as page 0.
            if (isRtl() && adapter != null) position = adapter.getCount() - position - 1;
            delegate.onPageSelected(position);
        }
    }

    // Return true if the layout direction is RTL.
    private boolean isRtl() {
        // True only when the flag holds 1.
        return layoutDirection == 1;
    }
}
