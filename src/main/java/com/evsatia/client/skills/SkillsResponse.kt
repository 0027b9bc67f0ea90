/*
 * Models one ranked entry with its id, name, job level and typical education, plus three separate
 * Skill lists keyed in camelCase.
 */
package com.evsatia.client.skills

import com.google.gson.annotations.SerializedName

/**
 * Each skill list stays null, not empty, when its key is missing, so callers must check before
 * iterating.
 */
data class SkillsResponse(
    @SerializedName("id")
    val id: Int = 0,

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("rank")
    val rank: Int = 0,

    @SerializedName("jobLevel")
    val jobLevel: Int = 0,

    @SerializedName("typicalEducation")
    val typicalEducation: String? = null,

    @SerializedName("necessarySkills")
    val necessarySkills: List<Skill>? = null,

    @SerializedName("definingSkills")
    val definingSkills: List<Skill>? = null,

    @SerializedName("distinguishingSkills")
    val distinguishingSkills: List<Skill>? = null
)
