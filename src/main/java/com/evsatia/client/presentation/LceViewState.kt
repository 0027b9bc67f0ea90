/*
 * Closed set of view states; covariance lets the Nothing-typed states fit any data type.
 */
package com.evsatia.client.presentation

sealed class LceViewState<out Type>
