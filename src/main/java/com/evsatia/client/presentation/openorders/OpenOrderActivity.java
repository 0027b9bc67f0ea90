/*
 * Lists the user's open assessment orders, with loading and error screens, driven by the presenter
 * through render. retryClicks starts with one value, so the presenter loads orders as soon as it
 * subscribes and again on each retry from the error view. Each order row shows an HTML title, a
 * received date and, when the order has a callback URL, a button that opens it. The exit button
 * stores a flag, opens the flow-control screen and finishes this activity.
 */
package com.evsatia.client.presentation.openorders;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.percent.PercentLayoutHelper;
import android.support.percent.PercentRelativeLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evsatia.client.BaseMvpActivity;
import com.evsatia.client.R;
import com.evsatia.client.app.BaseApplication;
import com.evsatia.client.order.AssessmentOrder;
import com.evsatia.client.order.OpenOrders;
import com.evsatia.client.presentation.shared.ErrorView;
import com.evsatia.client.ui.flowControl.FlowControlActivity;
import com.evsatia.client.util.KeyValueStore;

import io.reactivex.Observable;

public class OpenOrderActivity extends BaseMvpActivity<OpenOrderView, OpenOrderPresenter> implements OpenOrderView {

    private KeyValueStore preferences;

    private RecyclerView orderList;
    private Button exitButton;
    private ProgressBar progressBar;
    private ErrorView errorView;
    private OrdersAdapter adapter;
    private OpenOrders assessmentOrders;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_orders);
        preferences = BaseApplication.component.keyValueStore();
        // Must run before the listener below, which dereferences exitButton.
        bindViews();
        exitButton.setOnClickListener(view -> {
            preferences.putBoolean("exitShown", true);
            startActivity(new Intent(this, FlowControlActivity.class));
            finish();
        });
    }

    private void bindViews() {
        orderList = (RecyclerView) findViewById(R.id.listOfOrders);
        exitButton = (Button) findViewById(R.id.done_button);
        errorView = (ErrorView) findViewById(R.id.error_view);
        progressBar = (ProgressBar) findViewById(sdk.pendo.io.R.id.progress);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        orderList.setLayoutManager(layoutManager);
    }

    @Override
    public OpenOrderPresenter createPresenter() {
        return BaseApplication.component.openOrderPresenter();
    }

    @Override
    public void render(OpenOrderViewState viewState) {
        // Checks run in a fixed order: loading wins over error, error over orders, and a state
        // with none of them set changes nothing on screen.
        if (viewState.loading) {
            showLoading();
        } else if (viewState.error != null) {
            showError(viewState.error);
        } else if (viewState.orders != null) {
            showOrders(viewState);
        }
    }

    private void showOrders(OpenOrderViewState viewState) {
        progressBar.setVisibility(View.INVISIBLE);
        errorView.setVisibility(View.INVISIBLE);
        orderList.setVisibility(View.VISIBLE);
        exitButton.setVisibility(View.VISIBLE);

        // Each success state gets a fresh adapter, so the list is rebuilt rather than updated in
        // place.
        assessmentOrders = viewState.orders;
        adapter = new OrdersAdapter();
        orderList.setAdapter(adapter);
        adapter.setOrders(assessmentOrders);
    }

    private void showError(Throwable throwable) {
        progressBar.setVisibility(View.INVISIBLE);
        orderList.setVisibility(View.INVISIBLE);
        exitButton.setVisibility(View.INVISIBLE);

        errorView.setVisibility(View.VISIBLE);
        errorView.setError(throwable);
    }

    private void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
        orderList.setVisibility(View.INVISIBLE);
        exitButton.setVisibility(View.INVISIBLE);
        errorView.setVisibility(View.INVISIBLE);
    }

    @Override
    public Observable<Object> retryClicks() {
        // startWith(1) emits one value on subscription, acting as the first retry so the first
        // fetch needs no click.
        return errorView.getActionIntent().startWith(1);
    }

    private class OrdersAdapter extends RecyclerView.Adapter<OrderViewHolder> {

        /**
         * Must be set through setOrders before the list lays out, since getItemCount reads it
         * without a null check.
         */
        OpenOrders orders;

        public void setOrders(OpenOrders assessmentOrders) {
            orders = assessmentOrders;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return orders.getAssessmentOrders().size();
        }

        @Override
        public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Rows are inflated against the list as parent but not attached, as RecyclerView
            // attaches them itself.
            View view = getLayoutInflater().inflate(R.layout.layout_order, parent, false);
            return new OrderViewHolder(view);
        }

        @Override
        public void onBindViewHolder(OrderViewHolder holder, int position) {
            final AssessmentOrder order = orders.getAssessmentOrders().get(position);
            // API 24 and later take the flags overload of Html.fromHtml; older versions only offer
            // the single-argument form.
            if (Build.VERSION.SDK_INT >= 24) {
                holder.titleText.setText(Html.fromHtml(
                        getString(R.string.open_orders_title, order.getPositionName(), order.getCompanyName()),
                        Html.FROM_HTML_MODE_LEGACY));
            } else {
                //noinspection deprecation
                holder.titleText.setText(Html.fromHtml(
                        getString(R.string.open_orders_title, order.getPositionName(), order.getCompanyName())));
            }

            holder.dateText.setText(getString(R.string.order_received_on, order.getDateString()));
            // The title's percent width is set per row: with no callback URL (null or empty) the
            // button is hidden and the title spans 100%, otherwise the title takes 60% to leave
            // room for the button.
            PercentLayoutHelper.PercentLayoutInfo info =
                    ((PercentRelativeLayout.LayoutParams) holder.titleText.getLayoutParams()).getPercentLayoutInfo();
            holder.titleText.requestLayout();
            if (TextUtils.isEmpty(order.getCallbackUrl())) {
                holder.callbackButton.setVisibility(View.INVISIBLE);
                info.widthPercent = 1f;
            } else {
                holder.callbackButton.setVisibility(View.VISIBLE);
                info.widthPercent = 0.6f;
                // Opens the callback URL in whichever app handles ACTION_VIEW for it, then rebinds
                // every row.
                holder.callbackButton.setOnClickListener(view -> {
                    Uri uri = Uri.parse(order.getCallbackUrl());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                    notifyDataSetChanged();
                });
            }
        }
    }

    /**
     * Looks up the row's three views once, so binding does not search the row each time.
     */
    static class OrderViewHolder extends RecyclerView.ViewHolder {
        TextView dateText;
        TextView titleText;
        Button callbackButton;


        public OrderViewHolder(View itemView) {
            super(itemView);
            dateText = (TextView) itemView.findViewById(R.id.orderDate);
            titleText = (TextView) itemView.findViewById(R.id.orderTitle);
            callbackButton = (Button) itemView.findViewById(R.id.callbackButton);
        }
    }
}
