/*
 * Maps three interest states to the string codes "1", "0" and "-1".
 */
package com.evsatia.client.model.application

enum class Interest(var value: String) {
    INTERESTED("1"),
    REMOVE_INTEREST("0"),
    DESINTERESTED("-1");

    companion object {
        /**
         * false maps to REMOVE_INTEREST, so DESINTERESTED is never produced here.
         */
        fun getInterest(interested: Boolean): Interest {
            return if (interested) INTERESTED else REMOVE_INTEREST
        }
    }
}
