/*
 * Pairs a position id, sent as position_id, with an interest value string.
 */
package com.evsatia.client.model.application

import com.google.gson.annotations.SerializedName

class PositionInterest (@SerializedName("position_id") var positionId: Int  = 0,
                        var interest : String = Interest.DESINTERESTED.value){

}
