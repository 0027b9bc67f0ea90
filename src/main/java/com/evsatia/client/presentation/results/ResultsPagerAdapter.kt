/*
 * Supplies the results pager with at most two pages chosen from three feature flags. Traits and
 * factors share the first slot, with factors winning when both are set, and careers takes the
 * other slot. getCount, getItem and getPageTitle each derive the same layout from the flags, so
 * they must change together.
 */
package com.evsatia.client.presentation.results

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentPagerAdapter
import android.view.View
import com.evsatia.client.R
import com.evsatia.client.presentation.careers.list.CareerListFragment
import com.evsatia.client.presentation.results.factors.FactorsFragment
import com.evsatia.client.presentation.traits.list.TraitListFragment

internal class ResultsPagerAdapter(
    private val fragment: Fragment,
    private val showTraits: Boolean,
    private val showCareers: Boolean,
    private val showFactors: Boolean,
    tabs: View
) : FragmentPagerAdapter(fragment.childFragmentManager) {

    override fun getCount(): Int {
        // For example, traits and factors on with careers off gives 1 + 0 = 1 page, and all three
        // on gives 2.
        return (if (showTraits || showFactors) 1 else 0) + if (showCareers) 1 else 0
    }

    override fun getItem(position: Int): Fragment {
        // With two pages, position 0 is factors or traits and any other position is careers.
        return if (showCareers && (showTraits || showFactors)) {
            if (position == 0) {
                (if (showFactors) FactorsFragment() else TraitListFragment())
            } else {
                CareerListFragment()
            }
        } else if (showFactors) {
            FactorsFragment()
        } else if (showTraits && !showFactors) {
            TraitListFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(
                        "showCareers",
                        false
                    )
                }
            }
        } else if (showCareers) {
            CareerListFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(
                        "showTraits",
                        false
                    )
                }
            }
        } else {
            // Reached only when all three flags are false.
            CareerListFragment()
        }
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return when {
            // Mirrors getItem: position 0 is the factors or traits title, and later positions are
            // careers.
            showTraits || showFactors -> {
                fragment.getString(if (position == 0) (if (showFactors) R.string.title_factors else R.string.title_traits) else R.string.careers)
            }
            else -> {
                // Covers the careers-only case and the all-flags-off case.
                fragment.getString(R.string.careers)
            }
        }

    }

}
