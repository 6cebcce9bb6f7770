@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package x7

import androidx.compose.foundation.text.findFollowingBreak
import androidx.compose.foundation.text.findPrecedingBreak
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.mutableLongStateOf

object g0_2 {
    @JvmStatic
    fun z1(result: Any?) = Result<Any?>(result).throwOnFailure()

    @JvmStatic
    fun s0(exception: Throwable): Any = createFailure(exception)

    @JvmStatic
    fun y1() {
        throwIndexOverflow()
    }

    @JvmStatic
    fun S0(elements: Array<out Any?>): List<Any?> = listOf(*elements)

    @JvmStatic
    fun R0(element: Any?): List<Any?> = listOf(element)

    @JvmStatic
    fun X0(value: Long): MutableLongState = mutableLongStateOf(value)

    @JvmStatic
    fun z0(index: Int, text: String): Int = text.findFollowingBreak(index)

    @JvmStatic
    fun A0(index: Int, text: String): Int = text.findPrecedingBreak(index)
}
