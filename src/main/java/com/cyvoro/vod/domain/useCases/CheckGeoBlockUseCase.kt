/*
 * Decides whether content may play in the user's country by ANDing two country checks. Each check
 * reads "allowed" as a whitelist and "not_allowed" as a blacklist, and any other rule passes. Live
 * content pairs the main rule with a blacklist of liveCountries, and other content pairs it with
 * the optional second rule.
 */
package com.cyvoro.vod.domain.useCases

import com.cyvoro.vod.domain.models.ValidationResult
import tv.cyvoro.vod.R

class CheckGeoBlockUseCase {

    private fun isChannelAvailableForUserCountry(
        rule: String?,
        countries: String?,
        userCountry: String?
    ): Boolean {
        if (rule == null) return true
        // This is a case-insensitive substring test, so "US,GB" matches user "gb". A null
        // userCountry becomes the text "null". A null countries string never matches, so "allowed"
        // blocks and "not_allowed" passes.
        val isCountryInList =
            countries?.lowercase()?.contains(userCountry?.lowercase().toString()) ?: false
        return when (rule) {
            "not_allowed" -> !isCountryInList
            "allowed" -> isCountryInList
            else -> true
        }
    }

    fun execute(
        isLive: Boolean = false,
        userCountry: String?,
        rule: String?,
        countries: String?,
        liveCountries: String? = null,
        secondRule: String? = null,
        secondCountries: String? = null
    ): ValidationResult {
        return if (isLive) {
            val ruleResult = isChannelAvailableForUserCountry(rule, countries, userCountry)
            // liveCountries is always treated as a blacklist, so when it is null this check
            // passes.
            val extraCountryResult =
                isChannelAvailableForUserCountry("not_allowed", liveCountries, userCountry)

            if (ruleResult && extraCountryResult) {
                ValidationResult(successful = true)
            } else {
                ValidationResult(
                    successful = false,
                    errorMessageId = R.string.str_no_allow_in_your_country_live
                )
            }
        } else {
            val firstCountryRestriction =
                isChannelAvailableForUserCountry(rule, countries, userCountry)
            // secondRule defaults to null, so without a second rule this check passes.
            val secondCountryRestriction =
                isChannelAvailableForUserCountry(secondRule, secondCountries, userCountry)

            if (firstCountryRestriction && secondCountryRestriction) {
                ValidationResult(successful = true)
            } else {
                ValidationResult(
                    successful = false,
                    errorMessageId = R.string.str_no_allow_in_your_country_live
                )
            }
        }

    }


}
