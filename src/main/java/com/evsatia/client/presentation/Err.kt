/*
 * Wraps a failure as a view state that equals another only when both hold equal throwables.
 */
package com.evsatia.client.presentation

class Err(val err: Throwable) : LceViewState<Nothing>() {
    override fun toString() = "Err(err=$err)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is Err) {
            if (err == other.err) return true
        }

        return false
    }

    override fun hashCode() = err.hashCode()
}
