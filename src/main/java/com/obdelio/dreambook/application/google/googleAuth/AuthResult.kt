/*
 * Wraps Google Sign-In as an ActivityResultContract: createIntent launches the sign-in intent of a
 * freshly built client, and parseResult turns the returned Intent into a Task the caller reads for
 * the account or its error.
 */
package com.obdelio.dreambook.application.google.googleAuth

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.obdelio.dreambook.R
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.tasks.Task

class AuthResult : ActivityResultContract<Int, Task<GoogleSignInAccount>>() {
    /**
     * The Int input is only attached as the extra named input; it does not change the sign-in
     * options.
     */
    override fun createIntent(context: Context, input: Int): Intent {
        return signInGoogleAccount(context).signInIntent.putExtra("input", input)
    }

    /**
     * getSignedInAccountFromIntent runs whatever the result code, so failure reaches the caller
     * through the Task.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Task<GoogleSignInAccount> {
        return if (resultCode == Activity.RESULT_OK) {
            GoogleSignIn.getSignedInAccountFromIntent(intent)
        } else
            GoogleSignIn.getSignedInAccountFromIntent(intent)
    }

    /**
     * Requests an ID token for the server_client_id string resource, plus the email address.
     */
    private fun signInGoogleAccount(context: Context): GoogleSignInClient {
        val gso = GoogleSignInOptions
            .Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(context.getString(R.string.server_client_id))
            .requestEmail()
            .build()

        return GoogleSignIn.getClient(context, gso)

    }
}
