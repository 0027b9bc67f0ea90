/*
 * Shows the application list by placing an ApplicationListFragment in its container on first
 * creation. The generated binder injects the layout's FrameLayout, which then gets a white
 * background.
 */
package com.evsatia.client.presentation.applications;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.evsatia.client.R;
import com.evsatia.client.presentation.EvsatiaActivity;
import com.evsatia.client.presentation.applications.list.ApplicationListFragment;

public class ApplicationListActivity extends EvsatiaActivity
{

  /**
   * Package-private so the generated binder can assign it during ButterKnife.bind.
   */
  FrameLayout mFrameLayout;

  private AlertDialog alertDialog = null;

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_multiple_applications);

    // Must run before mFrameLayout is used below, since the binder is what assigns it.
    ButterKnife.bind(this);

    mFrameLayout.setBackgroundResource(R.color.surface_white);

    // After recreation the fragment manager restores the existing fragment, so replacing it again
    // would discard the restored instance.
    if (savedInstanceState == null) showApplicationList();
  }

  private void showApplicationList()
  {
    FragmentTransaction fragmentTransaction = this.getSupportFragmentManager().beginTransaction();
    ApplicationListFragment applicationListFragment = new ApplicationListFragment();
    fragmentTransaction.replace(R.id.application_lists_container, applicationListFragment, "MULTIPLEAPPLICATIONS");
    fragmentTransaction.commit();
  }

  @Override
  protected void onDestroy()
  {
    super.onDestroy();
    // Dismisses any held dialog so it is not left attached to a destroyed window.
    if (alertDialog != null) alertDialog.dismiss();
  }
}
