/*
 * Row view for one application step. bind writes the step's name, picks the tick image and text
 * colour from its status code, and installs a click handler. When steps are marked clickable,
 * tapping a step of type "GS" opens GameStepActivity with the game URL and application data as
 * extras.
 */
package com.evsatia.client.presentation.applications;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evsatia.client.R;
import com.evsatia.client.model.application.Application3;
import com.evsatia.client.model.application.Step;
import com.evsatia.client.presentation.games.gameStep.GameStepActivity;

public class StepsViewHolder extends RecyclerView.ViewHolder

{
  TextView stepName;
  ImageView stepTick;

  public StepsViewHolder(View itemView)
  {
    super(itemView);
    // Fills stepName and stepTick through the generated binder, so it must run before bind is
    // called.
    ButterKnife.bind(this, itemView);

  }

  public void bind(
    final Step step, int position, final Context activityContext, final String mAGameListUrl,
    boolean mAreStepsClickable, final Application3 maApplicationData)
  {
    stepName.setText(step.displayName);

    // A null status throws NullPointerException. A code outside the four listed leaves the image
    // and colour from the view's previous bind.
    switch (step.status) {
      case "COM":

        stepTick.setImageResource(R.drawable.ic_completed_tick);
        stepName.setTextColor(activityContext.getResources().getColor(R.color.colorSecondary));
        break;

      case "NOS":
      case "PRO":
      case "INP":

        stepTick.setImageResource(R.drawable.ic_completed_step);
        stepName.setTextColor(activityContext.getResources().getColor(R.color.colorTextPrimary));
        break;
    }

    // Replaced on every bind, so the handler always uses the latest step and flags. Rows that are
    // not clickable, or not of type GS, do nothing on tap.
    itemView.setOnClickListener(view -> {
      if (mAreStepsClickable) {
        if (step.stepType.equals("GS")) {
          Intent gameStepActivityIntent =
            new Intent(activityContext, GameStepActivity.class);
          gameStepActivityIntent.addFlags(0x40000000);
          gameStepActivityIntent.putExtra("mAGameListUrl", mAGameListUrl);
          // Application3 has to match one of Intent.putExtra's Parcelable or Serializable
          // overloads.
          gameStepActivityIntent.putExtra("maApplicationData", maApplicationData);
          activityContext.startActivity(gameStepActivityIntent);
        }
      }
    });
  }
}
