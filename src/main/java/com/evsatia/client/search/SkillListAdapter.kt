/*
 * Shows a list of skill strings in a RecyclerView, one SkillListView per row, with each row bound
 * to the shared SkillSearchModel.
 */
package com.evsatia.client.search

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import com.evsatia.client.util.ItemViewHolder
import com.evsatia.client.view.talentMarketplace.skills.SkillListView
import javax.inject.Inject

class SkillListAdapter @Inject constructor(private val searchModel: SkillSearchModel): RecyclerView.Adapter<ItemViewHolder>() {

	private var skills: List<String> = emptyList()

	fun updateSkills(list: List<String>) {
		this.skills = list
		notifyDataSetChanged()
	}

	override fun getItemCount(): Int = skills.size

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
		return ItemViewHolder(SkillListView(parent.context))
	}

	/**
	 * The third argument is true only for the last row: with 3 items, position 2 gives 2 + 1 == 3.
	 */
	override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
		(holder.itemView as? SkillListView)?.bindSkill(skills[position], searchModel, position + 1 == itemCount)
	}
}
