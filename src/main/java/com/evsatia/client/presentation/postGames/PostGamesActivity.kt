/*
 * Hosts a screen whose bottom navigation swaps one section fragment at a time into a single
 * container. load() supplies an intent stream that starts with a StartTrigger and then fires again
 * on each error-view action. render shows the progress bar or the error view until feature flags
 * arrive, then builds the menu once, removes items per flag, picks the starting tab and hands the
 * menu to the custom navigation view, whose clicks come back through menuSubject. Marketplace
 * location filters open a search screen with the LocationAction ordinal as request code, and
 * onActivityResult routes the chosen list back to the marketplace fragment.
 */
package com.evsatia.client.presentation.postGames

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.BottomNavigationView
import android.support.v4.app.Fragment
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import com.evsatia.client.BaseMvpActivity
import com.evsatia.client.R
import com.evsatia.client.app.BaseApplication
import com.evsatia.client.core.model.FeatureFlags
import com.evsatia.client.profile.City
import com.evsatia.client.profile.Country
import com.evsatia.client.presentation.DataAvailable
import com.evsatia.client.presentation.Err
import com.evsatia.client.presentation.IdleState
import com.evsatia.client.presentation.LceView
import com.evsatia.client.presentation.LceViewState
import com.evsatia.client.presentation.SessionPresenter
import com.evsatia.client.presentation.applications.list.ApplicationListFragment
import com.evsatia.client.presentation.games.list.PostGamesGamesFragment
import com.evsatia.client.presentation.markeplace.LocationAction
import com.evsatia.client.presentation.markeplace.MarketplaceFilter
import com.evsatia.client.presentation.markeplace.MarketplaceFlow
import com.evsatia.client.presentation.markeplace.MarketplaceFragment
import com.evsatia.client.presentation.profile.ProfileFragment
import com.evsatia.client.presentation.profile.search.MultipleCitySearchFragment
import com.evsatia.client.presentation.profile.search.MultipleCountrySearchFragment
import com.evsatia.client.presentation.results.ResultsFragment
import com.evsatia.client.presentation.settings.SettingsActivity
import com.evsatia.client.presentation.shared.ErrorView
import com.evsatia.client.ui.activities.FrameActivity
import com.evsatia.client.ui.customViews.CustomBottomNavigation
import com.evsatia.client.ui.games.NewGameActivity
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class PostGamesActivity : BaseMvpActivity<LceView<Any?, FeatureFlags?>, SessionPresenter>(), LceView<Any?, FeatureFlags?> {

    // The bottom menu is built only once, from the first state that carries data
    private var stateRendered = false
    /**
     * Carries item clicks from CustomBottomNavigation, which receives it in render. It is
     * subscribed in onCreate, before any item exists, because a PublishSubject does not replay
     * items emitted before subscription.
     */
    private val menuSubject = PublishSubject.create<MenuItem>()
    /**
     * Read from the launch intent. It matters only when multiple applications are enabled and
     * results are shown, where it makes results the starting tab instead of applications.
     */
    private var showTraitsFirst = false
    private var landOnMarketplace = false
    /**
     * When both talentMarketplaceFlow and hasCareerMatches are true, render opens the marketplace
     * tab, just as landOnMarketplace does.
     */
    private var marketplaceTransfer: MarketplaceFlow? = null

    override fun load(): Observable<Any?> {
        // startWith emits a StartTrigger first, so one load request is made at once without
        // waiting for a user action on the error view.
        return findViewById<ErrorView>(R.id.error).actionIntent.startWith(StartTrigger())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed pickers are ignored, so the current marketplace filter stays
        // unchanged.
        if (Activity.RESULT_OK == resultCode) {
            // Request codes are the LocationAction ordinals set in openLocationFilter. The 8263
            // code used for NewGameActivity matches neither branch.
            if (requestCode == LocationAction.CITY.ordinal) {
                val selectedItemId = findViewById<BottomNavigationView>(R.id.bottomNav)
                // The result is applied only if the marketplace tab is still selected and the
                // container still holds a MarketplaceFragment; otherwise it is dropped.
                if (selectedItemId.selectedItemId == R.id.marketplace) {
                    val screen = supportFragmentManager.findFragmentById(R.id.container)
                    if (screen is MarketplaceFragment) {
                        val listOfCities = data?.getParcelableArrayListExtra<City>("result")
                        // For cities with ids 3 and 7 this gives "3,7"; null data gives a null
                        // list and a null string.
                        var commaSeparatedListOfCities = listOfCities?.map { it.id }?.joinToString(",")
                        // Both the parcelable list and the id string go into the filter;
                        // openLocationFilter later reads the list back to preselect items in the
                        // picker.
                        screen.applyFilter(LocationAction.CITY, MarketplaceFilter(listOfCities = listOfCities, cities = commaSeparatedListOfCities))
                    }
                }
            } else if (requestCode == LocationAction.COUNTRY.ordinal) {
                val selectedItemId = findViewById<BottomNavigationView>(R.id.bottomNav)
                if (selectedItemId.selectedItemId == R.id.marketplace) {
                    val screen = supportFragmentManager.findFragmentById(R.id.container)
                    if (screen is MarketplaceFragment) {
                        val listOfCountries = data?.getParcelableArrayListExtra<Country>("result")
                        var commaSeparatedListOfCountries = listOfCountries?.map { it.id }?.joinToString(",")
                        screen.applyFilter(LocationAction.COUNTRY, MarketplaceFilter(countries = commaSeparatedListOfCountries, listOfCountries = listOfCountries))
                    }
                }
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Extras are only stored here; render reads them once the feature flags arrive.
        showTraitsFirst = intent.getBooleanExtra("mAGameSubmissionShowTraits", false)
        landOnMarketplace = intent.getBooleanExtra("landOnMarketplace", false)
        marketplaceTransfer = intent.getParcelableExtra<MarketplaceFlow>("TalentMarketplaceTransfer")

        setContentView(R.layout.post_games_activity)
        subscribeMenuClicks()
        // Setting selectedItemId in code, as render does, also calls this listener, which is how
        // the starting tab's fragment gets loaded. Each tap builds a new fragment instance.
        findViewById<BottomNavigationView>(R.id.bottomNav).setOnNavigationItemSelectedListener { item ->
            replaceFragment(when (item.itemId) {
                R.id.games -> {
                    PostGamesGamesFragment()
                }
                R.id.results -> {
                    ResultsFragment()
                }
                R.id.applications -> {
                    ApplicationListFragment()
                }
                R.id.profile -> {
                    ProfileFragment()
                }
                R.id.marketplace -> {
                    MarketplaceFragment()
                }
                else -> null
            }, item.itemId)
        }
    }

    @SuppressLint("CheckResult")
    fun subscribeMenuClicks() {
        menuSubject.subscribe {
            // Uses the same id-to-fragment mapping as the bottomNav listener; an unknown id yields
            // null, so replaceFragment may open settings instead.
            replaceFragment(when (it.itemId) {
                R.id.games -> {
                    PostGamesGamesFragment()
                }
                R.id.results -> {
                    ResultsFragment()
                }
                R.id.applications -> {
                    ApplicationListFragment()
                }
                R.id.profile -> {
                    ProfileFragment()
                }
                R.id.marketplace -> {
                    MarketplaceFragment()
                }
                else -> null
            }, it.itemId)
        }
    }

    /**
     * Replaces the fragment directly, then syncs the selection on both navigation views. MATCHES
     * maps to the marketplace tab, and JOBS falls into the empty else branch and does nothing.
     */
    fun selectSection(fragment: Section) {
        when (fragment) {
            Section.GAMES -> {
                replaceFragment(PostGamesGamesFragment(), R.id.games)
                findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.games
                findViewById<CustomBottomNavigation>(R.id.customBottomNav).setSelected(R.id.games)
            }
            Section.RESULTS -> {
                replaceFragment(ResultsFragment(), R.id.results)
                findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.results
                findViewById<CustomBottomNavigation>(R.id.customBottomNav).setSelected(R.id.results)
            }
            Section.APPLICATIONS -> {
                replaceFragment(ApplicationListFragment(), R.id.applications)
                findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.applications
                findViewById<CustomBottomNavigation>(R.id.customBottomNav).setSelected(R.id.applications)
            }
            Section.MATCHES -> {
                replaceFragment(MarketplaceFragment(), R.id.marketplace)
                findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.marketplace
                findViewById<CustomBottomNavigation>(R.id.customBottomNav).setSelected(R.id.marketplace)
            }
            Section.PROFILE -> {
                replaceFragment(ProfileFragment(), R.id.profile)
                findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.profile
                findViewById<CustomBottomNavigation>(R.id.customBottomNav).setSelected(R.id.profile)
            }
            else -> {
            }
        }
    }

    override fun createPresenter(): SessionPresenter {
        return BaseApplication.buildInjector().sessionPresenter()
    }

    override fun render(viewState: LceViewState<FeatureFlags?>) {
        // After the menu has been built once, every later state is ignored, including later errors
        // and reloads.
        if (stateRendered) {
            return
        }

        if (viewState is IdleState) {
            findViewById<ErrorView>(R.id.error).visibility = View.INVISIBLE
            findViewById<ProgressBar>(R.id.loading).visibility = View.VISIBLE
        } else if (viewState is Err) {
            findViewById<ErrorView>(R.id.error).visibility = View.VISIBLE
            findViewById<ErrorView>(R.id.error).setError(viewState.err)
            findViewById<ProgressBar>(R.id.loading).visibility = View.INVISIBLE
        } else if (viewState is DataAvailable<*>) {
            findViewById<ErrorView>(R.id.error).visibility = View.INVISIBLE
            findViewById<ProgressBar>(R.id.loading).visibility = View.INVISIBLE

            // A DataAvailable state is taken to carry FeatureFlags; the cast is unchecked.
            val featureFlag = (viewState as DataAvailable<FeatureFlags>).data
            val menuRes = if (featureFlag.showProfile()) {
                R.menu.bottom_navigation_menu_profile
            } else {
                R.menu.bottom_navigation_menu
            }
            // Clearing before inflating keeps items from being duplicated.
            findViewById<BottomNavigationView>(R.id.bottomNav).menu.clear()
            findViewById<BottomNavigationView>(R.id.bottomNav).inflateMenu(menuRes)
            if (!featureFlag.showCompanyMatches()) {
                findViewById<BottomNavigationView>(R.id.bottomNav).menu.removeItem(R.id.marketplace)
            }

            // Example: with multiple applications off and showTraits on, applications is removed
            // and results is selected. With traits and careers both off, results is removed as
            // well and games is selected.
            if (!featureFlag.showMultipleApplications()) {
                findViewById<BottomNavigationView>(R.id.bottomNav).menu.removeItem(R.id.applications)

                if ((featureFlag.showTraits() || featureFlag.showCareers())) {
                    findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.results
                } else {
                    findViewById<BottomNavigationView>(R.id.bottomNav).menu.removeItem(R.id.results)
                    findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.games
                }
            } else {
                // With multiple applications on, games is removed. Results survives only if all
                // games are finished, the game step is completed and traits or careers are on.
                // With all of these true and showTraitsFirst set, results is selected; otherwise
                // applications is.
                findViewById<BottomNavigationView>(R.id.bottomNav).menu.removeItem(R.id.games)
                val resultsShown = featureFlag.finishedAllGames() && featureFlag.gameStepCompleted() && (featureFlag.showTraits() || featureFlag.showCareers())
                if (showTraitsFirst && resultsShown) {
                    findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.results
                } else {
                    findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.applications
                }
                // This removal comes after the selection. When results is removed, applications
                // was already the selection, so the removed item is never the selected one.
                if (!resultsShown) {
                    findViewById<BottomNavigationView>(R.id.bottomNav).menu.removeItem(R.id.results)
                }
            }
            // These checks run last, so they override the tab chosen above. If showCompanyMatches
            // removed the marketplace item, selecting its id finds no item and has no effect.
            if (landOnMarketplace) {
                findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.marketplace
            } else if (marketplaceTransfer?.talentMarketplaceFlow == true && marketplaceTransfer?.hasCareerMatches == true) {
                findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.marketplace
            }

            // The custom view gets the final menu, after all removals, and reports its clicks
            // through menuSubject.
            findViewById<CustomBottomNavigation>(R.id.customBottomNav).setMenu(findViewById<BottomNavigationView>(R.id.bottomNav).menu, menuSubject)


            // Set only on the data path, so idle and error states can render any number of times
            // before the menu exists.
            stateRendered = true
        }
    }

    override fun navigateTo(target: String?, args: Bundle?) {
        when (target) {
            "NewGameActivity" -> {
                val newGameIntent = Intent(this, NewGameActivity::class.java)
                args?.let {
                    newGameIntent.putExtras(it)
                }
                // Any result for this request reaches only super.onActivityResult, because the
                // overridden handler matches only LocationAction ordinals.
                startActivityForResult(newGameIntent, 8263, null)
            }
            else -> {
                super.navigateTo(target, args)
            }
        }
    }

    /**
     * Does nothing unless the marketplace tab is selected and a filter model is given.
     */
    fun openLocationFilter(locationType: LocationAction, marketplaceUiModel: MarketplaceFilter?) {
        val selectedItemId = findViewById<BottomNavigationView>(R.id.bottomNav)
        if (selectedItemId.selectedItemId == R.id.marketplace && marketplaceUiModel != null) {
            val intent = Intent(this, FrameActivity::class.java)
            if (locationType == LocationAction.COUNTRY) {
                intent.putExtra("gotoTarget", MultipleCountrySearchFragment.fragmentTag)
                // The current selections are copied into an ArrayList so the search screen opens
                // with them preselected; a null list becomes empty.
                intent.putExtra(MultipleCountrySearchFragment.selectedItemsKey, ArrayList<Country>(marketplaceUiModel.listOfCountries.orEmpty()))
                startActivityForResult(intent, LocationAction.COUNTRY.ordinal)
            } else {
                intent.putExtra("gotoTarget", MultipleCitySearchFragment.fragmentTag)
                intent.putExtra(MultipleCitySearchFragment.selectedItemsKey, ArrayList<City>(marketplaceUiModel.listOfCities.orEmpty()))
                startActivityForResult(intent, LocationAction.CITY.ordinal)
            }
        }
    }

    /**
     * Marker type whose instance is the first item of the load stream.
     */
    class StartTrigger

    companion object

    /**
     * Its result is the navigation listener's return value: true after committing a fade-animated
     * replace into the container. For a null fragment it returns false, so the item is not shown
     * as selected, and opens SettingsActivity when the id is R.id.settings.
     */
    private fun replaceFragment(fragment: Fragment?, fragmentId: Int): Boolean {
        fragment?.let {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
            transaction.replace(R.id.container, it, null)
            transaction.commit()
            return true
        } ?: run {
            if (fragmentId == R.id.settings) {
                SettingsActivity.start(this)
            }
            return false
        }
    }


    /**
     * JOBS has no matching branch in selectSection, so selecting it changes nothing.
     */
    enum class Section {
        GAMES, RESULTS, APPLICATIONS, JOBS, MATCHES, PROFILE
    }


}
