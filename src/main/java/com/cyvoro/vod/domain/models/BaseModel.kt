/*
 * Base type whose getImageUrl returns an empty string unless overridden.
 */
package com.cyvoro.vod.domain.models

abstract class BaseModel {

    open fun getImageUrl(imageAspectRation : String = "h", carouselType : String = "") :String{

        return ""
    }
}
