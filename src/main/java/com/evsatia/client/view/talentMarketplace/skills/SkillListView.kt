/*
 * Shows one selected skill as a row with a remove icon. The init block inflates the row layout
 * into this view. bindSkill fills in the name and routes a tap on the icon through a confirmation
 * dialog to the search model. It can also hide the row's bottom divider.
 */
package com.evsatia.client.view.talentMarketplace.skills

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.evsatia.client.R
import com.evsatia.client.search.SkillSearchModel
import com.evsatia.client.util.gone
import com.evsatia.client.util.showCancelDialog

class SkillListView(context: Context,
                    attrs: AttributeSet? = null)
    : ConstraintLayout(context, attrs) {

    init {
        // Passing this as the root attaches the inflated children directly, so findViewById on
        // this view finds them.
        View.inflate(context, R.layout.skill_view_group, this)
        setLayoutParams(ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    /**
     * The click listener is replaced on every call, so a reused row removes only the skill it was
     * last bound to.
     */
    fun bindSkill(skill: String, searchModel: SkillSearchModel, removeLine: Boolean) {
        findViewById<TextView>(R.id.skillName).text = skill
        findViewById<ImageView>(R.id.removeSkillIcon).setOnClickListener(RemoveSkillListener(searchModel, skill))

        // When the divider is hidden, the bottom margin is set equal to the top margin. For
        // example, a top margin of 12 also becomes the bottom margin, keeping the name centred.
        if (removeLine) {
            findViewById<ImageView>(R.id.bottomLine).gone()
            val params = findViewById<TextView>(R.id.skillName).layoutParams as ConstraintLayout.LayoutParams
            params.bottomMargin = params.topMargin
            findViewById<TextView>(R.id.skillName).layoutParams = params
        }
    }

    /**
     * Inner so that it can use the enclosing view's context to show the dialog.
     */
    private inner class RemoveSkillListener(private val searchModel: SkillSearchModel,
                                            private val skill: String): View.OnClickListener {
        override fun onClick(v: View?){
            showCancelDialog(context, null, R.string.remove_skill) {
                // removeSkill runs only from the dialog's callback, not directly on the tap.
                searchModel.removeSkill(skill)
            }
        }
    }
}
