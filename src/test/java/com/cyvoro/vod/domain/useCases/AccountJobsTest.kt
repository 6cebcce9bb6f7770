/*
 * Runs the account use cases that MyApplication's appModule builds against a MainApiServer started
 * for each test, with no screen involved. Most checks go through result(). It drains a use case's
 * flow, requires the last emission to be a SuccessResult and returns its AuthResult. A refused
 * request therefore shows up as successful == false, not as a FailureResult. After each step the
 * stored user is read through the user-data use case: register or login sets it, while logout,
 * deletion and an invalid token clear it. The server's sentCode, accounts and tokens let tests
 * read codes, edit stored accounts and expire sessions.
 */
package com.cyvoro.vod.domain.useCases

import app.result.FailureResult
import app.result.SuccessResult
import com.cyvoro.vod.MyApplication
import com.cyvoro.vod.data.remote.headers.SolnoLioHeader
import com.cyvoro.vod.data.remote.query.AccountDeleteReasonQuery
import com.cyvoro.vod.data.remote.query.ChangePasswordQuery
import com.cyvoro.vod.data.remote.query.CheckOTPQuery
import com.cyvoro.vod.data.remote.query.CreateProfileQuery
import com.cyvoro.vod.data.remote.query.DeleteAccountQuery
import com.cyvoro.vod.data.remote.query.DeleteSubProfileQuery
import com.cyvoro.vod.data.remote.query.ForgotPasswordQuery
import com.cyvoro.vod.data.remote.query.LoginQuery
import com.cyvoro.vod.data.remote.query.ProfileDetailQuery
import com.cyvoro.vod.data.remote.query.ResetPasswordQuery
import com.cyvoro.vod.data.remote.query.SolnoLioClientDetailQuery
import com.cyvoro.vod.data.remote.query.SolnoLioQuery
import com.cyvoro.vod.data.remote.query.TokenForProfileQuery
import com.cyvoro.vod.data.remote.query.UpdateMainProfileQuery
import com.cyvoro.vod.domain.models.AccountDeleteReasonModel
import com.cyvoro.vod.domain.models.UserModel
import com.cyvoro.vod.data.remote.query.LogoutQuery
import com.cyvoro.vod.data.remote.query.RegisterFormQuery
import com.cyvoro.vod.data.remote.query.SendOTPQuery
import com.cyvoro.vod.di.AppModule
import com.cyvoro.vod.domain.models.AuthResult
import com.cyvoro.vod.server.MainApiServer
import com.cyvoro.vod.startMainServer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The account jobs, through the use cases MyApplication's module builds, against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {
    private lateinit var server: MainApiServer
    /**
     * Set in start from MyApplication.appModule, so it must not be read before start has run.
     */
    private lateinit var module: AppModule

    @Before
    fun start() {
        server = startMainServer()
        module = MyApplication.appModule
    }

    @After
    fun stop() = server.close()

    /** The last result of a use case's flow, which must be a success: its AuthResult. */
    private suspend fun Flow<*>.result(): AuthResult {
        // Collects every emission; last() throws on an empty flow, so a flow that emits nothing
        // also fails the test.
        val last = toList().last()
        assertTrue("expected a success, got $last", last is SuccessResult<*>)
        // The cast to AuthResult throws if a success carries another type of data.
        return (last as SuccessResult<*>).data as AuthResult
    }

    /**
     * The code must be sent first, because the form needs the code the server recorded for this
     * number.
     */
    private fun registerByMobile(mobile: String, password: String) = runBlocking {
        module.provideSendOTPUseCase()(SendOTPQuery(mobile = mobile, isMobileSelected = true)).toList()
        val code = server.sentCode(mobile)
        val form = RegisterFormQuery(
            firstname = "Ana", lastname = "Silva", email = "", phoneCode = "27", mobile = mobile, otp = code,
            password = password, countryCode = "ZA", country = "ZA", gender = "female", birthdayFull = "2000-01-31",
            province = "Gauteng", ethnicGroup = "Other", registerWithMobile = true
        )
        // Only requires a SuccessResult; callers check the AuthResult's successful flag
        // themselves.
        module.provideRegisterUseCase()(form).result()
    }

    @Test
    fun registerByMobileThenSignOutAndInAgain() = runBlocking {
        val registered: AuthResult = registerByMobile("821234567", "Passw0rd")
        assertTrue(registered.successful)
        val user = module.provideGetUserDataUseCase()().first()!!
        assertEquals("Ana", (user as com.cyvoro.vod.domain.models.UserModel).firstname)

        // Logging out with the stored token clears the stored user.
        val out = module.provideLogoutUseCase()(LogoutQuery(user.token)).result()
        assertTrue(out.successful)
        assertNull(module.provideGetUserDataUseCase()().first())

        // A wrong password comes back as a success whose AuthResult has successful false, and no
        // user is stored.
        val wrong = module.provideLoginUseCase()(LoginQuery(mobile = "821234567", password = "nope")).result()
        assertFalse(wrong.successful)
        assertNull(module.provideGetUserDataUseCase()().first())

        assertTrue(module.provideLoginUseCase()(LoginQuery(mobile = "821234567", password = "Passw0rd")).result().successful)
        // The stored mobile puts phone code 27 in front of the number, so 821234567 becomes
        // 27821234567.
        assertEquals("27821234567", (module.provideGetUserDataUseCase()().first() as com.cyvoro.vod.domain.models.UserModel).mobile)
    }

    @Test
    fun registerRefusesAWrongCodeAndNamesTheField() = runBlocking {
        module.provideSendOTPUseCase()(SendOTPQuery(mobile = "829999999", isMobileSelected = true)).toList()
        // Picks a code that differs from the one sent: if the server sent 0000, the form carries
        // 1111, and otherwise 0000.
        val form = RegisterFormQuery("Ana", "Silva", "", "27", "829999999", "0000".takeIf { it != server.sentCode("829999999") } ?: "1111",
            "Passw0rd", "ZA", "ZA", "female", "2000-01-31", registerWithMobile = true)
        val refused = module.provideRegisterUseCase()(form).result()
        assertFalse(refused.successful)
        // The refusal names the field: the message is "Invalid code".
        assertEquals("Invalid code", refused.errorMessage)
        assertNull(module.provideGetUserDataUseCase()().first())
    }

    /**
     * Null when no user is stored; the cast throws if the stored data is not a UserModel.
     */
    private suspend fun user(): UserModel? = module.provideGetUserDataUseCase()().first() as UserModel?

    @Test
    fun registerWithTheFullFormThenSignInWithEmail() = runBlocking {
        module.provideSendOTPEmailUseCase()(SendOTPQuery(email = "ana@example.com")).toList()
        val form = RegisterFormQuery("Ana", "Silva", "ana@example.com", "27", "", server.sentCode("ana@example.com"),
            "Passw0rd", "ZA", "ZA", "female", "2000-01-31", "Gauteng", "Other")
        assertTrue(module.provideRegisterWithEmailUseCase()(form).result().successful)
        // Clears the stored user straight through the preferences, so the e-mail login starts
        // signed out without a logout call.
        module.provideDataStorePreferences().setUserData(null)

        assertTrue(module.provideLoginWithEmailUseCase()(LoginQuery(email = "ana@example.com", password = "Passw0rd")).result().successful)
        assertEquals("Gauteng", user()!!.province)
        // A user registered by e-mail is stored as verified by e-mail.
        assertEquals("yes", user()!!.verifiedByEmail)
    }

    @Test
    fun otpIsSentAndCheckedByMobileAndByEmail() = runBlocking {
        assertTrue(module.provideSendOTPUseCase()(SendOTPQuery(mobile = "821111111", isMobileSelected = true)).result().successful)
        val code = server.sentCode("821111111")
        // Any code but the one sent: 0001 if the sent code is 0000, and otherwise 0000.
        val other = if (code == "0000") "0001" else "0000"
        assertFalse(module.provideCheckOTPUseCase()(CheckOTPQuery(other, mobile = "821111111", isMobileModeOn = true)).result().successful)
        assertTrue(module.provideCheckOTPUseCase()(CheckOTPQuery(code, mobile = "821111111", isMobileModeOn = true)).result().successful)

        assertTrue(module.provideSendOTPEmailUseCase()(SendOTPQuery(email = "bo@example.com")).result().successful)
        val mailed = server.sentCode("bo@example.com")
        assertTrue(module.provideCheckOTPEmailUseCase()(CheckOTPQuery(mailed, email = "bo@example.com")).result().successful)
    }

    @Test
    fun forgottenPasswordIsResetWithTheSentCode() = runBlocking {
        registerByMobile("822222222", "Passw0rd")
        // An unknown number is refused with a message rather than failing the flow.
        val unknown = module.provideForgotPasswordUseCase()(ForgotPasswordQuery(mobile = "820000000")).result()
        assertFalse(unknown.successful)
        assertEquals("No account with this mobile number", unknown.errorMessage)

        assertTrue(module.provideForgotPasswordUseCase()(ForgotPasswordQuery(mobile = "822222222")).result().successful)
        val reset = ResetPasswordQuery(server.sentCode("822222222"), "N3wPassword")
        assertTrue(module.provideResetPasswordUseCase()(reset).result().successful)
        // The same code cannot be used twice; the second reset is refused.
        assertFalse(module.provideResetPasswordUseCase()(reset).result().successful)
        assertTrue(module.provideLoginUseCase()(LoginQuery(mobile = "822222222", password = "N3wPassword")).result().successful)
    }

    @Test
    fun passwordIsChangedOnlyWithTheOldOne() = runBlocking {
        registerByMobile("823333333", "Passw0rd")
        val token = user()!!.token
        // The change is refused when the old password does not match.
        assertFalse(module.provideChangePasswordUseCase()(ChangePasswordQuery("wrong", "N3w", token)).result().successful)
        assertTrue(module.provideChangePasswordUseCase()(ChangePasswordQuery("Passw0rd", "N3wPassword", token)).result().successful)
        assertTrue(module.provideLoginUseCase()(LoginQuery(mobile = "823333333", password = "N3wPassword")).result().successful)
    }

    @Test
    fun profileIsFetchedUpdatedAndStored() = runBlocking {
        registerByMobile("824444444", "Passw0rd")
        val token = user()!!.token
        // Edits the server's account directly; single() holds because this test registers only one
        // account.
        server.accounts.values.single().lastname = "Dlamini"
        assertTrue(module.provideGetMainProfileDetailUseCase()(ProfileDetailQuery.build(token)).result().successful)
        // Fetching the profile replaces the stored last name and keeps the stored token.
        assertEquals("Dlamini", user()!!.lastname)
        assertEquals(token, user()!!.token)
        val update = UpdateMainProfileQuery("Anna", "Dlamini", "824444444", "", "27", "824444444", "", "ZA", "ZA",
            "female", "2000-01-31", province = "Western Cape", ethnicGroup = "Other", mainToken = token)
        assertTrue(module.provideUpdateMainAccountUseCase()(update).result().successful)
        assertEquals("Anna", user()!!.firstname)
        assertEquals("Western Cape", user()!!.province)
    }

    @Test
    fun accountIsDeletedWithAReason() = runBlocking {
        registerByMobile("825555555", "Passw0rd")
        val token = user()!!.token
        @Suppress("UNCHECKED_CAST")
        val reasons = (module.provideAccountDeleteReasonUseCase()(AccountDeleteReasonQuery("delete")).toList().last() as SuccessResult<*>).data
            as List<AccountDeleteReasonModel>
        assertEquals(3, reasons.size)
        // A wrong password keeps both the account and the stored user.
        assertFalse(module.provideDeleteMainAccountUseCase()(DeleteAccountQuery("wrong", token, reasons[0].id)).result().successful)
        assertNotNull(user())
        assertTrue(module.provideDeleteMainAccountUseCase()(DeleteAccountQuery("Passw0rd", token, reasons[0].id)).result().successful)
        // A successful deletion clears the stored user, and logging in with the same credentials
        // then fails.
        assertNull(user())
        assertFalse(module.provideLoginUseCase()(LoginQuery(mobile = "825555555", password = "Passw0rd")).result().successful)
    }

    @Test
    fun subProfilesAreCreatedOpenedUpdatedAndDeleted() = runBlocking {
        registerByMobile("826666666", "Passw0rd")
        val token = user()!!.token
        assertTrue(module.provideNordeLorUseCase()(CreateProfileQuery("Kid", "2", token)).result().successful)
        // Logging in again rebuilds the stored user from the server, so profiles now contains the
        // new sub-profile.
        module.provideLoginUseCase()(LoginQuery(mobile = "826666666", password = "Passw0rd")).result()
        val mainToken = user()!!.token
        val profile = user()!!.profiles.single()
        assertEquals("Kid", profile.firstname)

        // Opening the profile stores its data, including a non-empty profile token.
        assertTrue(module.provideGetTokenForProfileUseCase()(TokenForProfileQuery.build(mainToken, profile.id)).result().successful)
        val opened = module.provideGetSubProfileDataUseCase()().first() as com.cyvoro.vod.domain.models.ProfileModel
        assertEquals(profile.id, opened.id)
        assertTrue(opened.profileToken.isNotEmpty())

        // The update uses the profile's own token, and the server keeps the change under the
        // profile's id.
        assertTrue(module.provideUpdateSubProfileUseCase()(CreateProfileQuery("Kiddo", "3", opened.profileToken)).result().successful)
        assertEquals("Kiddo", server.accounts[profile.id]!!.firstname)

        // Deletion uses the main token and removes the profile's entry from the server.
        assertTrue(module.provideDeleteSubProfileUseCase()(DeleteSubProfileQuery(profile.id, mainToken)).result().successful)
        assertNull(server.accounts[profile.id])
    }

    @Test
    fun anInvalidTokenClearsTheStoredUser() = runBlocking {
        registerByMobile("827777777", "Passw0rd")
        val token = user()!!.token
        // Clearing the server's tokens makes the stored one unknown; the next call is refused with
        // INVALID_TOKEN and the stored user is cleared.
        server.tokens.clear()
        val refused = module.provideChangePasswordUseCase()(ChangePasswordQuery("Passw0rd", "N3w", token)).result()
        assertEquals("INVALID_TOKEN", refused.errorMessage)
        assertNull(user())
    }

    @Test
    fun aSubProfileUpdateRefusedForAnExpiredSessionClearsTheStoredUser() = runBlocking {
        registerByMobile("828888888", "Passw0rd")
        server.tokens.clear()
        // The same happens for a sub-profile update sent with the main user's stored token.
        val refused = module.provideUpdateSubProfileUseCase()(CreateProfileQuery("Kiddo", "3", user()!!.token)).result()
        assertEquals("INVALID_TOKEN", refused.errorMessage)
        assertNull(user())
    }

    @Test
    fun theTvLicenceCheckIsRefused() = runBlocking {
        // Both licence calls end in a SuccessResult that carries no data.
        val token = module.provideSolnoLioTokenUseCase()(SolnoLioHeader.build(), SolnoLioQuery.build("password", "dealer", "secret")).toList().last()
        assertTrue(token is SuccessResult<*>)
        assertNull(token.data)
        val detail = module.provideSolnoLioClientDetailUseCase()("Bearer none", SolnoLioClientDetailQuery(accountNumber = "1")).toList().last()
        assertTrue(detail is SuccessResult<*>)
        assertNull(detail.data)
    }
}
