/*
 * Extension functions here push values into Android views and wire view events back into state.
 * They cover error text on input layouts, visibility, images, link and branding text, highlight
 * backgrounds, and listeners that write spinner and checkbox choices into
 * TalentMarketplaceExperienceViewModel. Most take nullable input and treat null as either "clear"
 * or "leave as is". The JvmName annotation exposes them to Java as static methods of a class named
 * ViewBindings. Error state is set by setErrorResource and removed by clearErrorOnTextChange or
 * hideOnTextChange as soon as the user edits.
 */
@file:JvmName("ViewBindings")

package com.evsatia.client.viewModel

import android.support.annotation.DrawableRes
import android.support.design.widget.TextInputEditText
import android.support.design.widget.TextInputLayout
import android.support.v4.content.ContextCompat
import android.text.Editable
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.AdapterView
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import com.evsatia.client.R
import com.evsatia.client.core.model.FeatureFlags
import com.evsatia.client.ui.views.InstrumentedTextView
import com.evsatia.client.util.getStringOrEmpty
import com.evsatia.client.util.gone
import com.evsatia.client.viewModel.talentMarketplace.experience.TalentMarketplaceExperienceViewModel
import com.bumptech.glide.Glide

/**
 * A null id clears the error; any other id is resolved through getStringOrEmpty with the layout's
 * context.
 */
inline fun TextInputLayout.setErrorResource(resourceId: Int?) {
    error = resourceId?.let { getStringOrEmpty(it, context) }
}

/**
 * Clears the given layout's error after every edit, so a message set by setErrorResource lasts
 * only until the user types.
 */
inline fun TextInputEditText.clearErrorOnTextChange(textInputLayout: TextInputLayout) {
    addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {
            textInputLayout.error = null
        }

        override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}
    })
}

inline fun EditText.hideOnTextChange(textView: TextView) {
    addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {
            textView.visibility = View.GONE
        }

        override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}
    })
}

/**
 * A null url starts no load and leaves whatever the view already shows; otherwise Glide loads the
 * url into this view, scaled with fitCenter.
 */
inline fun ImageView.loadImage(url: String?) {
    url?.let {
        val request = Glide.with(context).load(it)
        request.fitCenter()
        request.into(this)
    }
}

fun View.setVisibleOrGone(visible: Boolean) {
    if (visible) visibility = View.VISIBLE
    else if (!visible) visibility = View.GONE
}

fun TextView.setLinkText(text: String) {
    this.text = InstrumentedTextView.fromHtml(text)
    // Without LinkMovementMethod the parsed links would render but would not respond to taps.
    movementMethod = LinkMovementMethod.getInstance()
}

inline fun TextView.setWelcomeText(featureFlags: FeatureFlags?) {
    // Null flags or a missing branding item leave the text null.
    text = featureFlags?.getBrandingItem("welcome_text")
}

fun ImageView.setBackgroundResourceId(@DrawableRes resourceId: Int?) {
    resourceId?.let { setBackgroundResource(it) }
}

inline fun TextInputEditText.setEnabledIfNotEmpty(text: String?) {
    isEnabled = text.isNullOrBlank()
}

/**
 * Equal ids pick the selected border: item 3 with selected 3 is highlighted, item 2 with selected
 * 3 is not, and two nulls also count as equal.
 */
fun View.setHighlightBackground(itemId: Int?, selectedId: Int?) {
    background = ContextCompat.getDrawable(
            context,
            if (selectedId == itemId)
                R.drawable.background_selected_border
            else
                R.drawable.background_border
    )
}

inline fun Spinner.bindSpinnerSelection(viewModel: TalentMarketplaceExperienceViewModel, errorView: TextView) {
    onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
        override fun onNothingSelected(parent: AdapterView<*>?) {}

        override fun onItemSelected(parent: AdapterView<*>?, selectedView: View?, position: Int, id: Long) {
            // Position 0 never updates the selected role. Other positions do, and a missing row or
            // empty row passes null on. The list shows experience_zero before the data's rows, so
            // position 1 is the first row.
            if (position > 0) {
                // Each row of the loaded data is itself a list, and only its first element is used
                // as the role.
                val roles = viewModel.yearsOfExperienceStatus.value
                        ?.data
                        ?.getOrNull(position - 1)
                        ?.getOrNull(0)

                viewModel.title.setValue(roles)
            }
            // Runs for every selection, position 0 included, so any shown error disappears once
            // the user picks.
            errorView.gone()
        }
    }
}

inline fun CheckBox.bindCheckBox(viewModel: TalentMarketplaceExperienceViewModel) {
    // Every toggle, including one made through setChecked, writes the new state into hasSubmitted.
    setOnCheckedChangeListener { _, isChecked ->
        viewModel.hasSubmitted.setValue(isChecked)
    }
}
