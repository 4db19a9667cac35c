package com.talletia.cloudgyf.repository

import com.talletia.cloudgyf.IDataRepository

/**
 * A failed content request: the error [code], the failure behind it when there is one, and the
 * kind of request that failed.
 */
data class ErrorMessage(
    val code: Int,
    val throwable: Throwable?,
    val type: IDataRepository.CallbackType,
)
