/*
 * Runs the sign-in and profile calls against MangoAuthServer. setUp resets RetrofitClient, starts
 * the server with SALT, points indexURL at the URL that start returns and adds one user. tearDown
 * restores indexURL and stops the server. build creates CommonMethods with a chosen salt and waits
 * for the security callback. The tokens that tests set on commonMethods carry into every later
 * call in the same test.
 */
package privimex.abdelbasset.mangolibrary;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import privimex.abdelbasset.mangolibrary.Global.ConstantsMangoLibrary;
import privimex.server.MangoAuthServer;

/**
 * Sign-in and profile calls against the loopback stand-in server that indexURL points at, with
 * every POST signed with the salt that CommonMethods is built with.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    private static final String SALT = "salt-7";

    private Context context;
    private MangoAuthServer server;
    private String indexURL;

    @Before
    public void setUp() throws Exception {
        Calls.freshProcess();
        context = RuntimeEnvironment.getApplication();
        server = new MangoAuthServer(SALT);
        indexURL = ConstantsMangoLibrary.indexURL;
        // start returns the base URL that the library then uses for its requests.
        ConstantsMangoLibrary.indexURL = server.start(0);
        server.addUser("mona@example.invalid", "mona", "0501234567", "secret-1", "Mona");
    }

    @After
    public void tearDown() throws Exception {
        ConstantsMangoLibrary.indexURL = indexURL;
        server.stop();
    }

    private CommonMethods build(String salt) throws Exception {
        Calls gate = new Calls();
        CommonMethods commonMethods = new CommonMethods("key-1", "42", "android", "app-1", "auth-app-1", "device-1", "tv", false, false, false, false, context, false, false, salt, false, gate);
        // Waiting here means the security check has finished before any sign-in call is made.
        Calls.await(() -> gate.securityPassed != null);
        return commonMethods;
    }

    @Test
    public void signInProfilesAndSignOut() throws Exception {
        CommonMethods commonMethods = build(SALT);
        JSONObject login = answer(calls -> commonMethods.callLoginViaIdentifier(context, "mona", "secret-1", "yes", calls));
        assertEquals("Mona", login.getJSONObject("user").getString("firstname"));
        assertEquals(0, login.getJSONArray("profiles").length());
        // The token from login has to be set here before the profile calls. They read it from
        // commonMethods rather than taking it as an argument.
        commonMethods.setUserToken(login.getString("user_token"));

        String kidId = answer(calls -> commonMethods.callCreateProfile(context, "Sami", "3", "ar", "yes", calls)).getJSONObject("profile").getString("id");
        JSONObject profile = answer(calls -> commonMethods.callProfile(context, "yes", false, calls));
        assertEquals("Sami", profile.getJSONArray("profiles").getJSONObject(0).getString("firstname"));

        JSONObject profileToken = answer(calls -> commonMethods.callProfileToken(context, kidId, calls));
        assertEquals(kidId, profileToken.getJSONObject("profile").getString("id"));
        String kidToken = profileToken.getString("profile_token");
        // From here on, requests can also use the profile's token.
        commonMethods.setProfileToken(kidToken);
        // the profile's own token reads the account too
        assertEquals("mona", answer(calls -> commonMethods.callProfile(context, "no", true, calls)).getJSONObject("user").getString("username"));

        // After logout, both forms of callProfile answer "invalid token", whichever token they
        // use.
        assertEquals("success", answer(calls -> commonMethods.callLogout(context, kidToken, calls)).getString("status"));
        assertEquals("invalid token", answer(calls -> commonMethods.callProfile(context, "yes", false, calls)).getString("message"));
        assertEquals("invalid token", answer(calls -> commonMethods.callProfile(context, "yes", true, calls)).getString("message"));
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        CommonMethods commonMethods = build(SALT);
        JSONObject login = answer(calls -> commonMethods.callLogin(context, "mona@example.invalid", "secret-2", calls));
        // A refused login still arrives as a string answer with a message, not as a failure, so
        // answer's no-failure check passes.
        assertEquals("wrong credentials", login.getString("message"));
    }

    /** The server checks m_sig with its salt: a client built with another salt is refused. */
    @Test
    public void requestSignedWithAnotherSaltIsRefused() throws Exception {
        CommonMethods commonMethods = build("another-salt");
        Calls calls = new Calls();
        commonMethods.callLoginViaUsername(context, "mona", "secret-1", calls);
        // The wait has no failure branch, because the refusal arrives as a string.
        Calls.await(() -> calls.lastString() != null);
        // an HTTP error has no body, which the library hands on as "null"
        assertEquals("null", calls.lastString());
    }

    interface Call { void on(Calls calls); }

    /**
     * The answer is parsed as a JSON object, so the plain "null" answer from an HTTP error would
     * throw here. The salt test therefore reads lastString itself.
     */
    private static JSONObject answer(Call call) throws Exception {
        Calls calls = new Calls();
        call.on(calls);
        Calls.await(() -> calls.lastString() != null || !calls.failures.isEmpty());
        assertEquals(calls.failures.toString(), 0, calls.failures.size());
        return new JSONObject(calls.lastString());
    }
}
