package com.evsatia.client.util

import com.evsatia.client.auth.ErrorResponse

/**
 * A screen state: its status and, depending on it, the loaded data or an error (message, error
 * text or a parsed ErrorResponse).
 */
class Resource<T>(
    val status: ResultStatus,
    val data: T? = null,
    val message: String? = null,
    val error: String? = null,
    val errorResponse: ErrorResponse? = null
)
