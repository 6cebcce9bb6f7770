/*
 * Declares the account calls; each takes one query object and suspends. Sign-in, registration,
 * profile detail and main-profile update return a UserModel, the profile-token call returns a
 * ProfileModel, and the rest return an AuthResult.
 */
package com.cyvoro.vod.domain.repository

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

/** What the data layer offers for MangoAuthRepository; MangoAuthRepositoryImpl implements it. */
interface MangoAuthRepository {
    /**
     * login and loginWithEmail share LoginQuery, so the method chosen, not the query type, selects
     * the email variant; register, checkOTP and sendOTP pair up the same way.
     */
    suspend fun login(query: LoginQuery): UserModel

    suspend fun loginWithEmail(query: LoginQuery): UserModel

    suspend fun register(query: RegisterFormQuery): UserModel

    suspend fun registerWithEmail(query: RegisterFormQuery): UserModel

    suspend fun checkOTP(query: CheckOTPQuery): AuthResult

    suspend fun checkOTPEmail(query: CheckOTPQuery): AuthResult

    suspend fun sendOTP(query: SendOTPQuery): AuthResult

    suspend fun sendOTPEmail(query: SendOTPQuery): AuthResult

    suspend fun logout(query: LogoutQuery): AuthResult

    suspend fun deleteAccount(query: DeleteAccountQuery): AuthResult

    suspend fun changePassword(query: ChangePasswordQuery): AuthResult

    suspend fun resetPassword(query: ResetPasswordQuery): AuthResult

    /**
     * forgotPassword and forgotPasswordSendCode share ForgotPasswordQuery, so the query alone does
     * not say which step runs.
     */
    suspend fun forgotPassword(query: ForgotPasswordQuery): AuthResult

    suspend fun forgotPasswordSendCode(query: ForgotPasswordQuery): AuthResult

    suspend fun fetchProfileDetail(query: ProfileDetailQuery): UserModel

    suspend fun deleteSubProfile(query: DeleteSubProfileQuery): AuthResult

    /**
     * Returns a ProfileModel even when the call fails, so check success before using profileToken.
     */
    suspend fun fetchTokenForProfile(query: TokenForProfileQuery): ProfileModel

    /**
     * nordeLor and updateSubProfile both take CreateProfileQuery and return AuthResult.
     */
    suspend fun nordeLor(query: CreateProfileQuery): AuthResult

    suspend fun updateSubProfile(query: CreateProfileQuery): AuthResult

    /**
     * Returns a UserModel, unlike updateSubProfile, which returns only an AuthResult.
     */
    suspend fun updateProfile(query: UpdateMainProfileQuery): UserModel

    /**
     * One call serves both adding and removing a favorite; the query decides which happens.
     */
    suspend fun addRemoveFavorite(query: AddRemoveFavoriteQuery): AuthResult
}
