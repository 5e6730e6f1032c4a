/*
 * Looks up the three inputs and the auth instance into public fields during onCreate. The click
 * listener receives only this activity, so it reaches the typed email and password, the progress
 * bar and the auth object through those fields.
 */
package com.android.morpheus;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.google.firebase.auth.FirebaseAuth;

import adrt.ADRTLogCatReader;
import unnamed.LoginClickListener;

/**
 * Email and password sign-in to the app account. LoginClickListener checks the fields and signs
 * in; on success LoginCallback opens MainActivity and finishes this screen.
 */
public class Login extends AppCompatActivity {

    public EditText emailInput;
    public EditText passwordInput;
    public ProgressBar progressBar;
    public FirebaseAuth firebaseAuth;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ADRTLogCatReader.onContext(this, "com.aide.ui");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        this.emailInput = (EditText) findViewById(R.id.login_email);
        this.passwordInput = (EditText) findViewById(R.id.login_password);
        this.progressBar = (ProgressBar) findViewById(R.id.login_progress);
        this.firebaseAuth = FirebaseAuth.getInstance();
        Button loginButton = (Button) findViewById(R.id.login_button);
        // Attached last, after every field the listener reads has been assigned.
        loginButton.setOnClickListener(new LoginClickListener(this));
    }
}
