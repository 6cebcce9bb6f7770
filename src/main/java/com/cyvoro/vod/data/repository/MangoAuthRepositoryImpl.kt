/*
 * Implements the auth repository on top of a remote API. Every method sends its query, reads the
 * raw response body as a string and turns that string into a domain model. The methods use three
 * styles of reading. Some pass the text to DataUtil's array-to-object converter with no fallback.
 * Some convert only when a body exists and otherwise return a default built in the mapper package.
 * The rest hand the text to dedicated parsers, with the same kind of default. No state is kept
 * between calls, so the methods can be called in any order.
 */
package com.cyvoro.vod.data.repository

import com.cyvoro.vod.data.DataUtil
import com.cyvoro.vod.data.mapper.forInvalidProfileTokenResponse
import com.cyvoro.vod.data.mapper.forInvalidTokenResponse
import com.cyvoro.vod.data.mapper.forInvalidTokenResponseAuthResult
import com.cyvoro.vod.data.mapper.forRegisterResponse
import com.cyvoro.vod.data.mapper.toAuthResult
import com.cyvoro.vod.data.mapper.toUserModel
import com.cyvoro.vod.data.remote.api.MangoAuthApi
import com.cyvoro.vod.data.remote.customParser.parseCreateProfile
import com.cyvoro.vod.data.remote.customParser.parseRegister
import com.cyvoro.vod.data.remote.customParser.parseTokenForProfile
import com.cyvoro.vod.data.remote.dto.UserDTO
import com.cyvoro.vod.data.remote.query.AddRemoveFavoriteQuery
import com.cyvoro.vod.data.remote.query.ChangePasswordQuery
import com.cyvoro.vod.data.remote.query.CheckOTPQuery
import com.cyvoro.vod.data.remote.query.CreateProfileQuery
import com.cyvoro.vod.data.remote.query.DeleteAccountQuery
import com.cyvoro.vod.data.remote.query.DeleteSubProfileQuery
import com.cyvoro.vod.data.remote.query.ForgotPasswordQuery
import com.cyvoro.vod.data.remote.query.LoginQuery
import com.cyvoro.vod.data.remote.query.LogoutQuery
import com.cyvoro.vod.data.remote.query.ProfileDetailQuery
import com.cyvoro.vod.data.remote.query.RegisterFormQuery
import com.cyvoro.vod.data.remote.query.ResetPasswordQuery
import com.cyvoro.vod.data.remote.query.SendOTPQuery
import com.cyvoro.vod.data.remote.query.TokenForProfileQuery
import com.cyvoro.vod.data.remote.query.UpdateMainProfileQuery
import com.cyvoro.vod.domain.models.AuthResult
import com.cyvoro.vod.domain.models.ProfileModel
import com.cyvoro.vod.domain.models.UserModel
import com.cyvoro.vod.domain.repository.MangoAuthRepository

/**
 * Holds only the API client. Each method reads its response body exactly once, because an OkHttp
 * ResponseBody stream can be consumed only one time.
 */
class MangoAuthRepositoryImpl(
    private val api: MangoAuthApi
) : MangoAuthRepository {

    /**
     * A missing body is not replaced by a default here; Retrofit leaves body() null, for example,
     * on a non-2xx response. The null is turned into an empty string and still goes through the
     * converter and toUserModel, so the result depends on how those two handle it.
     */
    override suspend fun login(query: LoginQuery): UserModel {
        return api.login(query)
            .body()
            ?.string()
            .orEmpty()
            .let { DataUtil.convertJsonArrayToObject(it, UserDTO::class.java) }
            .toUserModel()
    }

    /**
     * Same path as login, against the email endpoint, so both must change together if the response
     * format changes.
     */
    override suspend fun loginWithEmail(query: LoginQuery): UserModel {
        return api.loginWithEmail(query)
            .body()
            ?.string()
            .orEmpty()
            .let { DataUtil.convertJsonArrayToObject(it, UserDTO::class.java) }
            .toUserModel()
    }

    /**
     * Uses the custom register parser instead of the JSON-array converter. If the body is missing,
     * or any step of the chain yields null, forRegisterResponse supplies the model.
     */
    override suspend fun register(query: RegisterFormQuery): UserModel {
        return api.register(query)
        .body()
        ?.string()
        ?.parseRegister()
        ?: forRegisterResponse()
    }

    /**
     * Email counterpart of register, with the same parser and the same fallback.
     */
    override suspend fun registerWithEmail(query: RegisterFormQuery): UserModel {
        return api.registerWithEmail(query)
        .body()
        ?.string()
        ?.parseRegister()
        ?: forRegisterResponse()
    }

    /**
     * Same path as login but mapped to AuthResult. A null body still reaches the converter as text
     * rather than falling back to a default.
     */
    override suspend fun checkOTP(query: CheckOTPQuery): AuthResult {
        return api.checkOTP(query)
        .body()
        ?.string()
        .orEmpty()
        .let { DataUtil.convertJsonArrayToObject(it, UserDTO::class.java) }
        .toAuthResult()
    }

    /**
     * Email counterpart of checkOTP, with the same conversion and no fallback.
     */
    override suspend fun checkOTPEmail(query: CheckOTPQuery): AuthResult {
        return api.checkOTPEmail(query)
            .body()
            ?.string()
            .orEmpty()
            .let { DataUtil.convertJsonArrayToObject(it, UserDTO::class.java) }
            .toAuthResult()
    }

    /**
     * sendOTP and sendOTPEmail follow checkOTP's unguarded conversion path.
     */
    override suspend fun sendOTP(query: SendOTPQuery): AuthResult {
        return api.sendOTP(query)
        .body()
        ?.string()
        .orEmpty()
        .let { DataUtil.convertJsonArrayToObject(it, UserDTO::class.java) }
        .toAuthResult()
    }

    override suspend fun sendOTPEmail(query: SendOTPQuery): AuthResult {
        return api.sendOTPEmail(query)
        .body()
        ?.string()
        .orEmpty()
        .let { DataUtil.convertJsonArrayToObject(it, UserDTO::class.java) }
        .toAuthResult()
    }

    /**
     * Converts only when a body exists. With no body, the result is whatever
     * forInvalidTokenResponseAuthResult builds.
     */
    override suspend fun logout(query: LogoutQuery): AuthResult {
        return api.logout(query)
        .body()
        ?.string()
        ?.let { DataUtil.convertJsonArrayToObject(it, UserDTO::class.java).toAuthResult() }
        ?: forInvalidTokenResponseAuthResult()
    }

    /**
     * Same guarded pattern as logout, so a missing body gives the same invalid-token default.
     */
    override suspend fun deleteAccount(query: DeleteAccountQuery): AuthResult {
        return api.deleteAccount(query)
            .body()
            ?.string()
            ?.let { DataUtil.convertJsonArrayToObject(it, UserDTO::class.java).toAuthResult() }
            ?: forInvalidTokenResponseAuthResult()
    }

    override suspend fun changePassword(query: ChangePasswordQuery): AuthResult {
        return api.changePassword(query)
        .body()
        ?.string()
        ?.let { DataUtil.convertJsonArrayToObject(it, UserDTO::class.java).toAuthResult() }
        ?: forInvalidTokenResponseAuthResult()
    }

    override suspend fun resetPassword(query: ResetPasswordQuery): AuthResult {
        return api.resetPassword(query)
        .body()
        ?.string()
        ?.let { DataUtil.convertJsonArrayToObject(it, UserDTO::class.java).toAuthResult() }
        ?: forInvalidTokenResponseAuthResult()
    }

    /**
     * The success body wins. The error body is read only when body() is null, and the default is
     * used only when both bodies are missing.
     */
    override suspend fun forgotPassword(query: ForgotPasswordQuery): AuthResult {
        val response = api.forgotPassword(query)
        // Unsuccessful calls carry their payload in the error body
        return (response.body()?.string() ?: response.errorBody()?.string())
        ?.let { DataUtil.convertJsonArrayToObject(it, UserDTO::class.java).toAuthResult() }
        ?: forInvalidTokenResponseAuthResult()
    }

    /**
     * Same body-then-error-body order and default as forgotPassword, for the send-code endpoint.
     */
    override suspend fun forgotPasswordSendCode(query: ForgotPasswordQuery): AuthResult {
        val response = api.forgotPasswordSendCode(query)
        // Unsuccessful calls carry their payload in the error body
        return (response.body()?.string() ?: response.errorBody()?.string())
            ?.let { DataUtil.convertJsonArrayToObject(it, UserDTO::class.java).toAuthResult() }
            ?: forInvalidTokenResponseAuthResult()
    }

    /**
     * Guarded like logout but returns a UserModel, with forInvalidTokenResponse as the default.
     */
    override suspend fun fetchProfileDetail(query: ProfileDetailQuery): UserModel {
        return api.fetchProfileDetail(query)
            .body()
            ?.string()
            ?.let { DataUtil.convertJsonArrayToObject(it, UserDTO::class.java).toUserModel() }
            ?: forInvalidTokenResponse()
    }

    override suspend fun deleteSubProfile(query: DeleteSubProfileQuery): AuthResult {
        return api.deleteSubProfile(query)
            .body()
            ?.string()
            ?.let { DataUtil.convertJsonArrayToObject(it, UserDTO::class.java).toAuthResult() }
            ?: forInvalidTokenResponseAuthResult()
    }

    /**
     * The only method that returns a ProfileModel. parseTokenForProfile reads the text, and
     * forInvalidProfileTokenResponse covers a null at any step.
     */
    override suspend fun fetchTokenForProfile(query: TokenForProfileQuery): ProfileModel {
        return api.fetchTokenForProfile(query)
            .body()
            ?.string()
            ?.parseTokenForProfile()
            ?: forInvalidProfileTokenResponse()
    }

    /**
     * Shares parseCreateProfile and its default with updateSubProfile, so any change to that
     * parser affects both methods.
     */
    override suspend fun nordeLor(query: CreateProfileQuery): AuthResult {
        return api.nordeLor(query)
            .body()
            ?.string()
            ?.parseCreateProfile()
            ?: forInvalidTokenResponseAuthResult()
    }

    override suspend fun updateSubProfile(query: CreateProfileQuery): AuthResult {
        return api.updateSubProfile(query)
            .body()
            ?.string()
            ?.parseCreateProfile()
            ?: forInvalidTokenResponseAuthResult()
    }

    /**
     * Reads the main-profile update reply with the register parser and default, so it returns the
     * same UserModel shape as registration does.
     */
    override suspend fun updateProfile(query: UpdateMainProfileQuery): UserModel {
        return api.updateProfile(query)
            .body()
            ?.string()
            ?.parseRegister()
            ?: forRegisterResponse()
    }

    /**
     * Guarded conversion as in logout; a missing body gives the invalid-token AuthResult.
     */
    override suspend fun addRemoveFavorite(query: AddRemoveFavoriteQuery): AuthResult {
        return api.addRemoveFavorite(query)
            .body()
            ?.string()
            ?.let { DataUtil.convertJsonArrayToObject(it, UserDTO::class.java).toAuthResult() }
            ?: forInvalidTokenResponseAuthResult()
    }
}
