package com.obsavik.keepinmind.LogOperation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.obsavik.keepinmind.Flow;
import com.obsavik.keepinmind.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccountsTest {

    @Test
    public void launcherShowsSignInForm() throws Exception {
        Activity activity = Flow.launch();
        assertTrue(activity instanceof SignIn);
        for (int id : new int[]{R.id.edLogID, R.id.edLogPass, R.id.btnSignIn, R.id.tvSignIp}) {
            assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
        }
    }
}
