// Stand-in for Google sign-in, a sign-in service: the sign-in screen answers with the account's
// e-mail in the extra "googleSignInAccount", and that account is then the one signed in.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.Status;

public class GoogleSignInApi {
    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        String email = data == null ? null : data.getStringExtra("googleSignInAccount");
        if (email == null) {
            return new GoogleSignInResult(null, new Status("sign-in cancelled"));
        }
        GoogleSignIn.lastSignedInAccount = new GoogleSignInAccount(email);
        return new GoogleSignInResult(GoogleSignIn.lastSignedInAccount, new Status(null));
    }
}
