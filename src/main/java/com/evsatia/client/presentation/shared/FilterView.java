/*
 * Builds a header with a dropdown: tapping the header slides a RecyclerView of expandable result
 * groups down into view or back up. Choosing a group without children, or a child row, reports the
 * choice to a FilterListener and slides the list away. onFinishInflate binds the views and
 * installs an empty wrapper adapter, and setFilterList replaces it with a FilterAdapter whose
 * GroupHolder and ChildHolder rows each show one line of text. setTitle stores the current
 * selection text, which both holders compare against to mark the matching row as selected.
 */
package com.evsatia.client.presentation.shared;

import com.evsatia.client.R;
import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evsatia.client.presentation.results.ResultGroup;
import com.evsatia.client.presentation.results.TextParcel;
import com.evsatia.client.util.RxUtils;
import com.thoughtbot.expandablerecyclerview.ExpandableRecyclerViewAdapter;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder;

import java.util.ArrayList;
import java.util.List;

public class FilterView extends LinearLayout {
  /**
   * The adapter calls this without a null check, so it must be set before the user picks a row.
   */
  private FilterListener listener;

  RecyclerView mRecycler;
  TextView mTag;
  View mIndicator;

  /**
   * Stays false until the first expand, which moves the list above the view before its first
   * slide-in.
   */
  private boolean initialized;
  private FilterWrapperAdapter wrapperAdapter;
  /**
   * Holds the text last passed to setTitle; rows whose text equals it are drawn selected.
   */
  private String titleText;

  public FilterView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  void handleHeaderClick() {
    // The list's visibility decides the direction. collapse makes the list INVISIBLE only once its
    // animation ends, so a tap during the slide-up still reads as visible and collapses again.
    if (mRecycler.getVisibility() == View.VISIBLE) {
      collapse();
    } else {
      expand();
    }
  }

  @Override protected void onFinishInflate() {
    super.onFinishInflate();
    // Fields must be bound before the adapter and layout manager are attached to mRecycler.
    ButterKnife.bind(this);
    // The wrapper starts without an expandable adapter, so it reports zero rows until
    // setFilterList installs a real adapter.
    wrapperAdapter = new FilterWrapperAdapter();
    mRecycler.setAdapter(wrapperAdapter);
    mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
  }

  public void setFilterList(List<ResultGroup> filterGroups) {
    if (filterGroups == null) {
      filterGroups = new ArrayList<>();
    }
    // Each call swaps in a fresh adapter, so expanded groups from the previous list are not kept;
    // a null list shows as empty.
    mRecycler.setAdapter(new FilterAdapter(filterGroups));
  }

  public void setListener(FilterListener listener) {
    this.listener = listener;
  }

  public void setTitle(CharSequence text) {
    if (text == null) text = "";
    this.titleText = text.toString();
    mTag.setText(text);
    // Rebinding every row makes the holders compare their text again with the new titleText.
    if (mRecycler.getAdapter() != null) {
      mRecycler.getAdapter().notifyDataSetChanged();
    }
  }

  public RecyclerView.ViewHolder findViewHolderAt(int index) {
    // Returns null when no holder is currently laid out at that adapter position.
    return mRecycler.findViewHolderForAdapterPosition(index);

  }

  public interface FilterListener {
    void onItemSelected(ResultGroup group, TextParcel data);
  }

  public class FilterAdapter extends ExpandableRecyclerViewAdapter<GroupHolder, ChildHolder> {
    public FilterAdapter(List<? extends ExpandableGroup> groups) {
      super(groups);
    }

    @Override public GroupHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
      View inflate =
          LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter_group, parent, false);
      return new GroupHolder(inflate);
    }

    @Override public ChildHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
      View inflate =
          LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter_child, parent, false);
      return new ChildHolder(inflate);
    }

    @Override public void onBindChildViewHolder(ChildHolder holder, int flatPosition,
        ExpandableGroup group, int childIndex) {
      ResultGroup resultGroup = (ResultGroup) group;
      // The item is cast to TextParcel, so every item of a ResultGroup shown here must be one.
      holder.bind((TextParcel) resultGroup.getItems().get(childIndex));
      // The lambda captures this binding's group and childIndex; a recycled holder gets a new
      // listener on its next bind.
      holder.itemView.setOnClickListener(v -> {
        listener.onItemSelected(resultGroup, (TextParcel) resultGroup.getItems().get(childIndex));
        collapse();
      });
    }

    @Override public void onBindGroupViewHolder(GroupHolder holder, int flatPosition,
        ExpandableGroup group) {
      holder.bind((ResultGroup) group);
    }

    /**
     * Group click. The holder at flatPos is cast to GroupHolder, so this position must be a group
     * row that is currently bound. super.onGroupClick runs in both branches.
     */
    @Override public boolean onGroupClick(int flatPos) {
      GroupHolder holder = (GroupHolder) findViewHolderAt(flatPos);
      // Each click adds another half turn, so the arrow flips between its two orientations as the
      // group toggles.
      ViewCompat.animate(holder.indicator).rotationBy(180);
      ResultGroup group = holder.group;
      // A group without children is selected directly instead of being expanded
      if (group.getItemCount() == 0) {
        collapse();
        listener.onItemSelected(group, null);
      }
      return super.onGroupClick(flatPos);
    }
  }

  public class FilterWrapperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    FilterAdapter expandableAdapter;

    @Override public int getItemCount() {
      // Returns 0 while expandableAdapter is null, which keeps the list installed in
      // onFinishInflate empty.
      return expandableAdapter == null ? 0 : expandableAdapter.getItemCount();
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      expandableAdapter.onBindViewHolder(holder, position);
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return expandableAdapter.onCreateViewHolder(parent, viewType);
    }
  }

  class GroupHolder extends GroupViewHolder {
    TextView title;
    View indicator;
    ResultGroup group;

    public GroupHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    public void bind(ResultGroup resultGroup) {
      group = resultGroup;
      title.setText(resultGroup.getTitle());
      // TextUtils.equals treats two nulls as equal and gives false when only one side is null.
      title.setSelected(
          android.text.TextUtils.equals(resultGroup.getTitle(), FilterView.this.titleText));
      // INVISIBLE keeps the arrow's space, so titles stay aligned across groups with and without
      // children.
      indicator.setVisibility(resultGroup.getItemCount() > 0 ? View.VISIBLE : View.INVISIBLE);
    }
  }

  class ChildHolder extends ChildViewHolder {
    TextView title;

    public ChildHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
      // Indents children by 64dp from the start edge, converted to pixels and truncated to an int.
      title.setPaddingRelative((int) RxUtils.dpToPixelsFloat(64), 0, 0, 0);
    }

    public void bind(TextParcel textParcel) {
      // A child is highlighted when its text equals the title last set, so after setTitle("Price")
      // a child reading "Price" shows as selected.
      title.setSelected(android.text.TextUtils.equals(textParcel.text, titleText));
      title.setText(textParcel.text);
    }
  }

  public void expand() {
    // The list slides in from above the first time it is shown
    if (!initialized) {
      // Offsets the list upward by this view's height so its first expand slides down from above;
      // later expands start from wherever collapse left it.
      mRecycler.setTranslationY(-getHeight());
      initialized = true;
    }
    ViewPropertyAnimatorCompat animator = ViewCompat.animate(mRecycler);
    animator.translationY(0);
    // Making the list visible when the animation starts lets it be seen while it slides in.
    animator.withStartAction(() -> mRecycler.setVisibility(View.VISIBLE));
    ViewCompat.animate(mIndicator).rotation(180f);
  }

  public void collapse() {
    ViewPropertyAnimatorCompat animator = ViewCompat.animate(mRecycler);
    // Slides up by the list's own height, so the list ends fully above its laid-out position.
    animator.translationY(-mRecycler.getHeight());
    // The list is hidden only after the slide ends, and handleHeaderClick reads this visibility to
    // choose a direction.
    animator.withEndAction(() -> mRecycler.setVisibility(View.INVISIBLE));
    ViewCompat.animate(mIndicator).rotation(0f);
  }
}
