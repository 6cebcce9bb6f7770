package com.android.manifmerger

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontWeight
import androidx.lifecycle.ViewModel
import app.result.ViewModelFactory

object a_2 {
    @JvmStatic
    @PublishedApi
    internal fun d1(creator: () -> ViewModel): ViewModelFactory = ViewModelFactory(creator)

    @JvmStatic
    fun r(resId: Int, weight: FontWeight): Font = Font(resId, weight)
}
