/*
 * Shows a selectable list of orders and turns submit taps into order confirmations for the
 * presenter. The presenter pushes states into render, which shows or hides the progress view,
 * hands orders to the adapter, or navigates away on Completed. Row taps add or remove ids in
 * selectedOrderIds. The adapter reads that set when binding rows, and attachOrders reads it on
 * each submit click, so it is the selection shared between the list and the submit stream. onStart
 * wires up the list and makes the support text an email link.
 */
package com.evsatia.client.presentation.onboarding

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Html
import android.view.View
import android.view.ViewGroup
import com.jakewharton.rxbinding2.view.clicks
import com.evsatia.client.R
import com.evsatia.client.app.AppConfig
import com.evsatia.client.app.BaseApplication
import com.evsatia.client.core.model.JobApplication
import com.evsatia.client.i.models.OrderConfirmation
import com.evsatia.client.ui.base.BaseFragment
import io.reactivex.Observable
import kotlinx.android.synthetic.main.fragment_unattached_orders.*
import kotlinx.android.synthetic.main.view_unattached_order.view.*

class UnattachedOrdersFragment : BaseFragment<UnattachedOrdersView, UnattachedOrdersPresenter>(), UnattachedOrdersView {

    // Ids of the checked rows. Only a second tap on the same row removes an id, and setOrders
    // leaves the set as it is.
    val selectedOrderIds: MutableSet<Long> = HashSet()

    companion object {
        var TAG = "UnattachedOrdersFragment"
    }

    override fun getLayoutResId(): Int = R.layout.fragment_unattached_orders

    override fun createPresenter(): UnattachedOrdersPresenter = BaseApplication.buildInjector().unattachedOrdersPresenter()

    private inner class OrdersAdapter : RecyclerView.Adapter<OrderViewHolder>() {
        private var orders: List<JobApplication> = ArrayList()

        init {
            // Stable ids come from getItemId, which returns the order id, so rows are matched by
            // order across notifyDataSetChanged calls.
            setHasStableIds(true)
        }

        override fun onBindViewHolder(holder: OrderViewHolder, position: Int) {
            val order = orders[position]
            // The checked state is read from the shared set rather than the view, so a recycled
            // row shows the toggle of its new order.
            holder.bind(order, selectedOrderIds.contains(order.id))

            holder.itemView.setOnClickListener {
                // remove returns false when the id was absent, and then the id is added. For
                // example, the first tap on id 7 adds it and the second tap removes it.
                if (!selectedOrderIds.remove(order.id)) {
                    selectedOrderIds.add(order.id)
                }

                // Rebinds every row so each toggle matches the set.
                notifyDataSetChanged()
            }
        }

        override fun getItemCount(): Int {
            return orders.size
        }

        override fun getItemId(position: Int): Long {
            return orders[position].id
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderViewHolder {
            // The !! throws if the fragment is not attached to an activity when a row is created.
            return OrderViewHolder(activity?.layoutInflater?.inflate(R.layout.view_unattached_order, parent, false)!!)
        }

        // Replaces the whole list and redraws every row.
        fun setOrders(value: List<JobApplication>) {
            orders = value
            notifyDataSetChanged()
        }
    }

    class OrderViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal fun bind(order: JobApplication, checked: Boolean) {
            itemView.toggle.isChecked = checked

            // The two-argument fromHtml with FROM_HTML_MODE_LEGACY needs API 24. Older devices use
            // the one-argument form for the same formatted position and company text.
            if (Build.VERSION.SDK_INT >= 24) {
                itemView.info.text = Html.fromHtml(
                    itemView.context.getString(
                        R.string.format_order_info,
                        order.position,
                        order.company
                    ), Html.FROM_HTML_MODE_LEGACY)
            } else {
                itemView.info.text = Html.fromHtml(
                    itemView.context.getString(
                        R.string.format_order_info,
                        order.position,
                        order.company
                    ))
            }

            itemView.date.text = itemView.context.getString(R.string.text_order_date, order.dateString)
        }
    }

    private val adapter = OrdersAdapter()

    // Err matches no branch and falls into else, which only hides the progress view.
    override fun render(state: UnattachedOrdersViewState) {
        when (state) {
            is Loading -> {
                loading.visibility = View.VISIBLE
            }

            is DataAvailable -> {
                loading.visibility = View.GONE
                adapter.setOrders(state.orders)
            }

            is Completed -> {
                navigateTo("FlowControlActivity", null)
            }
            else -> {
                loading.visibility = View.GONE
            }
        }
    }

    override fun onStart() {
        super.onStart()

        // Runs on every start, so the adapter and layout manager are set again each time the
        // fragment becomes visible.
        orders.adapter = adapter
        orders.layoutManager = LinearLayoutManager(activity)

        if (Build.VERSION.SDK_INT >= 24) {
            support.text =
                Html.fromHtml(
                    support.text.toString(),
                    Html.FROM_HTML_MODE_LEGACY
                )
        } else {
            support.text =
                Html.fromHtml(support.text.toString())
        }

        // The tap opens a mail app through ACTION_SENDTO, addressed by the support URI from
        // AppConfig and using a fixed subject string.
        support.setOnClickListener {
            val emailIntent = Intent(Intent.ACTION_SENDTO)
            emailIntent.type = "text/html"
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.not_enrolled_subject))
            emailIntent.data = Uri.parse(AppConfig.get().uriContactSupport)
            emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

            startActivity(emailIntent)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // Each click emits a snapshot of the ids selected at that moment. An empty selection still
    // emits a confirmation with an empty list.
    override fun attachOrders(): Observable<OrderConfirmation> {
        return submit.clicks()
            .map {
                OrderConfirmation(selectedOrderIds.toList())
            }
    }
}
