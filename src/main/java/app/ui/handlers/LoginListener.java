/*
 * Implements LoginView.LoginCallback and keeps a reference to the login screen; the class body
 * adds nothing beyond that reference.
 */
package app.ui.handlers;

import com.box.imtv.ui.TVLoginActivity;

import c.c.a.overlay.animation.LoginView;

public class LoginListener implements LoginView.LoginCallback {
    public final TVLoginActivity activity;

    public LoginListener(TVLoginActivity activity) { this.activity = activity; }
}
