/*
 * Keeps search results in the inherited liveData and selected skills in selectedSkills, and only
 * this class can change the selection.
 */
package com.evsatia.client.search

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import com.evsatia.client.state.ObservableState

class SkillSearchModel: ObservableState<List<String>>() {

	private val mutableSelectedSkills: MutableLiveData<List<String>> = MutableLiveData()

	val selectedSkills: LiveData<List<String>>
			get() = mutableSelectedSkills

	/**
	 * A null skill, or a selection that was never set, leaves the list unchanged; only the first
	 * equal entry is removed.
	 */
	fun removeSkill(skill: String?) {
		if (skill != null) {
			val skills = mutableSelectedSkills.value?.toMutableList()
			skills?.remove(skill)
			if (skills != null) {
				mutableSelectedSkills.postValue(skills)
			}
		}
	}

	/**
	 * Union keeps the result order, then adds selected skills not yet seen; with no results, null
	 * is posted and the selection is cleared.
	 */
	fun mergeSkills() {
		var mergedSkills: List<String>? = null
		val listSearchSkills = liveData.value
		if (listSearchSkills != null) {
			mergedSkills = (listSearchSkills union (selectedSkills.value ?: emptyList())).toList()
		}
		mutableSelectedSkills.postValue(mergedSkills)
	}
}
