/*
 * Wraps loaded data as a view state; equality and hash depend only on the data, so two instances
 * holding equal data are equal.
 */
package com.evsatia.client.presentation

class DataAvailable<Type>(val data: Type) : LceViewState<Type>() {
    override fun toString() = "DataAvailable(data=$data)"
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is DataAvailable<*>) {
            if (data == other.data) return true
        }

        return false
    }

    /**
     * Null data hashes to 0, which matches equals treating two null payloads as equal.
     */
    override fun hashCode() = data?.hashCode() ?: 0
}
