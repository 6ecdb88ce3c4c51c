/*
 * Sign-up screen that sends a new account to the server. Views are found by id in onCreate, and
 * the button handler reads id, password and mail, shows the spinner and posts the three values
 * with Volley. A body of "OK" opens SignIn and closes this screen, "No" reports that the id is
 * taken, and any other body is shown as-is in a toast. Network errors show a fixed message.
 */
package com.obsavik.keepinmind.LogOperation;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.obsavik.keepinmind.R;

import java.util.HashMap;
import java.util.Map;

public class SignUp extends Activity {
    EditText edUserId;
    EditText edPassword;
    EditText edMail;
    Button btnSignUp;
    ProgressDialog progressDialog;
    String signUpUrl = "https://vocab-sync.example/insertUser.php";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sign_up);
        // One dialog is built here and reused on every click; each response or error dismisses it.
        progressDialog = new ProgressDialog(this);
        edUserId = (EditText) findViewById(R.id.edIDUp);
        edPassword = (EditText) findViewById(R.id.editText4);
        edMail = (EditText) findViewById(R.id.edmailUP);
        btnSignUp = (Button) findViewById(R.id.btnSignUp);
        btnSignUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fields are not checked here: empty input is sent as empty strings and left to
                // the server.
                final String userId = edUserId.getText().toString();
                final String userPass = edPassword.getText().toString();
                final String mail = edMail.getText().toString();
                progressDialog.setMessage("Sign up ... ^_^ ");
                progressDialog.setIndeterminate(true);
                // Not cancelable, so the form stays covered until a callback dismisses it.
                progressDialog.setCancelable(false);
                progressDialog.show();


                StringRequest stringRequest = new StringRequest(Request.Method.POST, signUpUrl, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Dismissed before any branch, so every reply closes the spinner.
                        progressDialog.dismiss();
                        if (response.equals("OK")) {
                            Toast.makeText(SignUp.this, "added", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(SignUp.this, SignIn.class);
                            startActivity(intent);
                            // finish() removes sign-up from the back stack once the new SignIn is
                            // started.
                            finish();

                        } else if (response.equals("No")) {
                            Toast.makeText(SignUp.this, "user exist ,choose another one ", Toast.LENGTH_SHORT).show();
                        } else
                            Toast.makeText(SignUp.this, response, Toast.LENGTH_SHORT).show();


                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.dismiss();
                        Toast.makeText(SignUp.this, "network error ", Toast.LENGTH_SHORT).show();
                    }
                }) {
                    @Override
                    protected Map<String, String> getParams() {
                        // Form keys of the POST body; id and password match the keys SignIn sends.
                        Map<String, String> params = new HashMap<>();
                        params.put("id", userId);
                        params.put("password", userPass);
                        params.put("mail", mail);
                        return params;
                    }
                };
                // Each click builds a new request queue for its one request.
                Volley.newRequestQueue(SignUp.this).add(stringRequest);


            }
        });


    }
}
