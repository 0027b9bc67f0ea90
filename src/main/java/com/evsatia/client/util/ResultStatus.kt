/*
 * Three states of a result: success, loading or error.
 */
package com.evsatia.client.util

enum class ResultStatus {
	SUCCESS,
	LOADING,
	ERROR
}
