/*
 * Lists the screens the transfer check can route a user to.
 */
package com.evsatia.client.viewModel.talentMarketplace

enum class TransferDestination {
    FLOW_CONTROLLER,
    TALENT_MARKETPLACE_LOGIN,
    TALENT_MARKETPLACE_REGISTRATION,
}
