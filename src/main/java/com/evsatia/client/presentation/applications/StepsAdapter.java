/*
 * Binds a list of Step objects to StepsViewHolder rows inflated from item_step_item. Each bind
 * hands the holder the step and its position, plus the current clickable flag, the application
 * data and the resource URL of the first game step. That URL is searched afresh on every bind.
 * setSteps refreshes the whole list, while the clickable flag and application data reach rows only
 * when they are next bound.
 */
package com.evsatia.client.presentation.applications;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evsatia.client.R;
import com.evsatia.client.model.application.Application3;
import com.evsatia.client.model.application.Step;

import java.util.List;

public class StepsAdapter extends RecyclerView.Adapter<StepsViewHolder>
{
  private List<Step> steps;
  private Context context;
  private boolean stepsClickable = false;
  private Application3 applicationData = null;

  public StepsAdapter(Context context)
  {
    this.context = context;
  }

  @Override
  public void onBindViewHolder(StepsViewHolder holder, int position)
  {
    holder.bind(steps.get(position), position, context, findGameStepUrl(), stepsClickable,
      applicationData);
  }

  @Override
  public int getItemCount()
  {
    // Zero until setSteps provides a list; a null list passed there also counts as empty.
    return steps == null ? 0 : steps.size();
  }

  @Override
  public StepsViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
  {
    View v;
    LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
    v = layoutInflater.inflate(R.layout.item_step_item, parent, false);
    return new StepsViewHolder(v);
  }

  public void setClickable(boolean status)
  {
    this.stepsClickable = status;
  }

  public void setApplicationData(Application3 model)
  {
    this.applicationData = model;
  }

  public void setSteps(List<Step> list)
  {
    steps = list;
    notifyDataSetChanged();
    findGameStepUrl();
  }

  /**
   * Returns the resourceUrl of the first step whose stepType is "GS", or null when steps is null
   * or holds none. For example, types [A, GS, GS] return the second step's URL. A step with a null
   * stepType throws NullPointerException.
   */
  private String findGameStepUrl()
  {
    for (int i = 0; steps != null && i < steps.size(); i++) {
      Step step = steps.get(i);
      String resourceUrl = null;
      if (step.stepType.equals("GS")) {
        resourceUrl = step.resourceUrl;
        return resourceUrl;
      }
    }
    return null;
  }

}
