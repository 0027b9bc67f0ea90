package com.evsatia.client.presentation.markeplace

import android.os.Parcel
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * This data class contains the attributes used to
 * route a user to the corresponding flow.
 *
 * The attributes are:
 * @param data: Data struct containing resource data of the transfer,
 * like: resourceId, resourceType etc.
 *
 * @param hash (Optional): Emitted once the user agrees to the transfer
 *
 * @param didUserClickOnTransfer (Optional): Used to determine if the user
 * clicked on transfer button
 **/
@Parcelize
data class MarketPlaceInternalTransferData (
        val data: MarketplaceTransferData? = null,
        val hash: String? = null,
        var didUserClickOnTransfer: Boolean = false
): Parcelable
