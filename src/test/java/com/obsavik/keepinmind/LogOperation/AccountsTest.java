/*
 * Drives sign-up, sign-in and log-out through the screens against the shared BackendStub. Each
 * helper overwrites the screen's URL field before clicking, to point at a stub endpoint or at an
 * unreachable address. Results are read from toasts, from started activities and from the "id"
 * entry in the "loginID" preferences, where -1 means nothing is saved.
 */
package com.obsavik.keepinmind.LogOperation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.obsavik.keepinmind.Flow;
import com.obsavik.keepinmind.R;
import com.obsavik.keepinmind.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendStub;

@RunWith(RobolectricTestRunner.class)
public class AccountsTest {

    private SignIn signIn(SignIn screen, String url, String id, String password) throws Exception {
        screen.signInUrl = url;
        screen.edLogID.setText(id);
        screen.edLogPass.setText(password);
        // The click sends the request to whatever signInUrl was set above, so each test chooses
        // its own endpoint.
        screen.btnSignIn.performClick();
        return screen;
    }

    private SignUp signUp(SignIn from, String url, String id) throws Exception {
        from.tvSignIp.performClick();
        // Tapping tvSignIp must start SignUp, or this cast fails.
        SignUp screen = (SignUp) Flow.next(from);
        screen.signUpUrl = url;
        screen.edUserId.setText(id);
        screen.edPassword.setText("secret");
        screen.edMail.setText(id + "@mail.example");
        screen.btnSignUp.performClick();
        return screen;
    }

    /** Signs a new user up from the launcher; returns the sign-in screen that it goes back to. */
    private SignIn registered(BackendStub server, String id) throws Exception {
        SignUp up = signUp((SignIn) Flow.launch(), server.url("insertUser.php"), id);
        Flow.awaitToast("added");
        // A successful sign-up finishes SignUp, and the activity it started last is the sign-in
        // screen returned here.
        assertTrue(up.isFinishing());
        return (SignIn) Flow.next(up);
    }

    private int savedId() {
        return Flow.context().getSharedPreferences("loginID", Context.MODE_PRIVATE).getInt("id", -1);
    }

    @Test
    public void launcherShowsSignInForm() throws Exception {
        Activity activity = Flow.launch();
        assertTrue(activity instanceof SignIn);
        for (int id : new int[]{R.id.edLogID, R.id.edLogPass, R.id.btnSignIn, R.id.tvSignIp}) {
            assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
        }
    }

    @Test
    public void signUpThenSignInOpensStartAndSavesTheId() throws Exception {
        BackendStub server = Flow.server();
        SignIn in = signIn(registered(server, "101"), server.url("signin.php"), "101", "secret");
        // peekNextStartedActivity does not consume the queued intent, so Flow.next below can still
        // build Start from it.
        Flow.await(() -> shadowOf(in).peekNextStartedActivity() != null);
        assertEquals(101, Start.uid);
        assertEquals(101, savedId());
        assertTrue(Flow.next(in) instanceof Start);
    }

    @Test
    public void signUpRefusesATakenIdAndShowsOtherReplies() throws Exception {
        BackendStub server = Flow.server();
        SignIn in = registered(server, "102");
        SignUp again = signUp(in, server.url("insertUser.php"), "102");
        Flow.awaitToast("user exist ,choose another one ");
        assertFalse(again.isFinishing());
        // An unknown path gets a reply from the stub, so this toast differs from the network error
        // case that follows.
        signUp(in, server.url("unknown.php"), "103");
        Flow.awaitToast("Unknown endpoint");
        // Port 1 on the local host serves as a server that cannot be reached.
        signUp(in, "http://127.0.0.1:1/insertUser.php", "104");
        Flow.awaitToast("network error ");
    }

    @Test
    public void signInRefusesAWrongPairAndReportsNoServer() throws Exception {
        BackendStub server = Flow.server();
        SignIn in = registered(server, "105");
        signIn(in, server.url("signin.php"), "105", "wrong");
        Flow.awaitToast("Username or password Invalid");
        signIn(in, "http://127.0.0.1:1/signin.php", "105", "secret");
        Flow.awaitToast("Please check Internet Connectivity ");
        // The wrong password and the failed connection must both leave the user on SignIn.
        assertNull(shadowOf(in).getNextStartedActivity());
        // "99999999999" is larger than int's maximum of 2147483647; the test expects it refused
        // like a wrong pair, with no dialog left showing and no id stored.
        SignIn tooLong = signIn(registered(server, "99999999999"), server.url("signin.php"), "99999999999", "secret");
        Flow.awaitToast("Username or password Invalid");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(tooLong).getNextStartedActivity());
        assertEquals(-1, savedId());
    }

    @Test
    public void savedIdSkipsSignInAndLogOutReturnsToIt() throws Exception {
        Start start = Flow.launchSignedIn(7);
        assertEquals(7, Start.uid);
        shadowOf(start).clickMenuItem(R.id.action_log_out);
        // savedId reads -1 both when the key is removed and when it is set to -1.
        assertEquals(-1, savedId());
        Activity signIn = Flow.next(start);
        assertTrue(signIn instanceof SignIn);
        assertFalse(signIn.isFinishing());
        // With no id saved, the new SignIn does not forward to Start.
        assertNull(shadowOf(signIn).getNextStartedActivity());
    }
}
