/*
 * Holds one render snapshot for the transfer screen. Every field defaults to null, and render acts
 * on the first field it finds set, checking validatedData first.
 */
package com.evsatia.client.presentation.markeplace

class TransferScreenState (
        val loading: Boolean? = null,
        val validatedData: MarketPlaceInternalTransferData? = null,
        val dialogMessage: String? = null,
        val navigationData: MarketPlaceInternalTransferData? = null,
        val authData: MarketPlaceInternalTransferData? = null,
        val navigate: Boolean? = null,
        val invalidLink: Boolean? = null,
        val resourceError: Boolean? = null
)
