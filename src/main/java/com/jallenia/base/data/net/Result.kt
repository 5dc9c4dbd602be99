package com.jallenia.base.data.net

/**
 * The outcome of one backend call, as [execute] hands it on.
 */
sealed class Result<out T> {
    data class Success<out T>(val data: T) : Result<T>()
    data class Error(val exception: Exception) : Result<Nothing>()
}

/** A failure answered by the server itself: the envelope's code and msg. */
class ApiException(val code: Int, message: String?) : Exception(message)

/**
 * Runs one call and unwraps its envelope: a success code gives [Result.Success] with the data,
 * any other code or a failed request gives [Result.Error].
 */
@Suppress("UNCHECKED_CAST")
suspend fun <T> execute(call: suspend () -> BaseResponse<T>): Result<T> {
    return try {
        val response = call()
        if (response.isSuccess()) {
            Result.Success(response.data as T)
        } else {
            Result.Error(ApiException(response.code, response.msg))
        }
    } catch (e: kotlinx.coroutines.CancellationException) {
        throw e
    } catch (e: Exception) {
        Result.Error(e)
    }
}
