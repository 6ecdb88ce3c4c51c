/*
 * Sign-in screen that either skips itself or checks credentials with a server. On creation it
 * reads an int under key "id" from the private "loginID" preferences, and any value other than -1
 * is copied to Start.uid before the Start screen opens at once. Otherwise the button posts the
 * typed id and password with Volley. A body of exactly "OK" parses the id, saves it to Start.uid
 * and the preferences, and opens Start; any other body or a network error closes the spinner and
 * shows a toast. The text link opens SignUp.
 */
package com.obsavik.keepinmind.LogOperation;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.obsavik.keepinmind.R;
import com.obsavik.keepinmind.Start;

import java.util.HashMap;
import java.util.Map;

public class SignIn extends Activity {
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.edLogID)
    TextInputEditText edLogID;
    @BindView(R.id.edLogPass)
    TextInputEditText edLogPass;
    @BindView(R.id.btnSignIn)
    Button btnSignIn;
    @BindView(R.id.tvSignIp)
    TextView tvSignIp;

    ProgressDialog progressDialog;
    String signInUrl = "https://vocab-sync.example/signin.php";
    /**
     * Static so saveLoginId can use it without an instance; it is assigned only in onCreate and
     * after a successful sign-in, so saveLoginId must not run before a SignIn has been created.
     */
    private static SharedPreferences prefs;

    /**
     * Writes under the same key onCreate reads, so the next launch skips the form; apply() saves
     * in the background.
     */
    public static void saveLoginId(int id) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("id", id);
        editor.apply();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sign_in);
        ButterKnife.bind(this);
        prefs = getSharedPreferences("loginID", MODE_PRIVATE);
        // -1 is the default for a missing key, so a first launch shows the form; a saved id of -1
        // would look the same.
        int id = prefs.getInt("id", -1);
        if (id != -1) {
            Start.uid = id;
            startActivity(new Intent(SignIn.this, Start.class));
            // finish() drops this screen from the back stack, so Back from Start does not return
            // to the form.
            finish();
        }
    }

    @OnClick(R.id.btnSignIn)
    public void onViewClicked() {
        progressDialog = new ProgressDialog(this);
        // Not cancelable, so it closes only through the dismiss calls in the response and error
        // listeners.
        progressDialog.setCancelable(false);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage("Signing in ... ^_^");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();

        // Read once at click time and captured as final, so the request body and the later parse
        // of the id both use what was typed then.
        final String userId = edLogID.getText().toString();
        final String userPassword = edLogPass.getText().toString();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, signInUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Only the exact body counts: a reply of "OK\n" or "ok" falls to the else branch.
                if (response.equals("OK")) {
                    try {
                        // For example an entered id of "42" gives uid 42, while "abc" throws and
                        // is handled below.
                        Start.uid = Integer.parseInt(userId);
                    } catch (NumberFormatException e) {
                        // The server accepted an id that is not an int, which the app can't
                        // store, so the user stays signed out.
                        progressDialog.dismiss();
                        Toast.makeText(SignIn.this, "Username or password Invalid", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Toast.makeText(SignIn.this, "log suceess ", Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                    prefs = getSharedPreferences("loginID", MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putInt("id", Start.uid);
                    editor.apply();
                    Intent intent = new Intent(SignIn.this, Start.class);
                    startActivity(intent);
                    finish();
                } else {
                    progressDialog.dismiss();
                    Toast.makeText(SignIn.this, "Username or password Invalid", Toast.LENGTH_SHORT).show();

                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Volley calls this for failures such as no connection, a timeout or an error
                // status code.
                progressDialog.dismiss();
                Toast.makeText(SignIn.this, "Please check Internet Connectivity ", Toast.LENGTH_SHORT).show();

            }
        }) {
            @Override
            protected Map<String, String> getParams() {

                // Volley reads this map when it builds the form-encoded POST body.
                Map<String, String> params = new HashMap<>();

                params.put("id", userId);
                params.put("password", userPassword);
                return params;
            }
        };
        // Each click builds a new request queue for its one request.
        Volley.newRequestQueue(SignIn.this).add(stringRequest);
    }

    @OnClick(R.id.tvSignIp)
    public void onViewClickedTv() {
        startActivity(new Intent(SignIn.this, SignUp.class));
    }
}
