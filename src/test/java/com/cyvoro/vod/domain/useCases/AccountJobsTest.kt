package com.cyvoro.vod.domain.useCases

import app.result.FailureResult
import app.result.ResultWrapper
import app.result.SuccessResult
import com.cyvoro.vod.MyApplication
import com.cyvoro.vod.data.remote.query.LoginQuery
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
    private lateinit var module: AppModule

    @Before
    fun start() {
        server = startMainServer()
        module = MyApplication.appModule
    }

    @After
    fun stop() = server.close()

    /** The last result of a use case's flow, which must be a success; its data. */
    private suspend fun <T> Flow<ResultWrapper<T>>.result(): T {
        val last = toList().last()
        assertTrue("expected a success, got $last", last is SuccessResult<*>)
        return last.data
    }

    private fun registerByMobile(mobile: String, password: String) = runBlocking {
        module.provideSendOTPUseCase()(SendOTPQuery(mobile = mobile, isMobileSelected = true)).toList()
        val code = server.sentCode(mobile)
        val form = RegisterFormQuery(
            firstname = "Ana", lastname = "Silva", email = "", phoneCode = "27", mobile = mobile, otp = code,
            password = password, countryCode = "ZA", country = "ZA", gender = "female", birthdayFull = "2000-01-31",
            province = "Gauteng", ethnicGroup = "Other", registerWithMobile = true
        )
        module.provideRegisterUseCase()(form).result()
    }

    @Test
    fun registerByMobileThenSignOutAndInAgain() = runBlocking {
        val registered: AuthResult = registerByMobile("821234567", "Passw0rd")
        assertTrue(registered.successful)
        val user = module.provideGetUserDataUseCase()().first()!!
        assertEquals("Ana", (user as com.cyvoro.vod.domain.models.UserModel).firstname)

        val out = module.provideLogoutUseCase()(LogoutQuery(user.token)).result()
        assertTrue(out.successful)
        assertNull(module.provideGetUserDataUseCase()().first())

        val wrong = module.provideLoginUseCase()(LoginQuery(mobile = "821234567", password = "nope")).result()
        assertFalse(wrong.successful)
        assertNull(module.provideGetUserDataUseCase()().first())

        assertTrue(module.provideLoginUseCase()(LoginQuery(mobile = "821234567", password = "Passw0rd")).result().successful)
        assertEquals("821234567", (module.provideGetUserDataUseCase()().first() as com.cyvoro.vod.domain.models.UserModel).mobile)
    }

    @Test
    fun registerRefusesAWrongCodeAndNamesTheField() = runBlocking {
        module.provideSendOTPUseCase()(SendOTPQuery(mobile = "829999999", isMobileSelected = true)).toList()
        val form = RegisterFormQuery("Ana", "Silva", "", "27", "829999999", "0000".takeIf { it != server.sentCode("829999999") } ?: "1111",
            "Passw0rd", "ZA", "ZA", "female", "2000-01-31", registerWithMobile = true)
        val refused = module.provideRegisterUseCase()(form).result()
        assertFalse(refused.successful)
        assertEquals("Invalid code", refused.errorMessage)
        assertNull(module.provideGetUserDataUseCase()().first())
    }
}
