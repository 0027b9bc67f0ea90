/*
 * Concrete MvpEvsatiaActivity for screens with no presenter logic of their own: it serves as its
 * own MvpView and supplies a plain MvpBasePresenter.
 */
package com.evsatia.client.ui.activities;

import android.annotation.SuppressLint;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;

@SuppressLint("Registered")
public class DefaultEvsatiaActivity
    extends MvpEvsatiaActivity<MvpView, MvpBasePresenter<MvpView>>
    implements MvpView {

  @Override
  public MvpBasePresenter<MvpView> createPresenter() {
    return new MvpBasePresenter<>();
  }
}
