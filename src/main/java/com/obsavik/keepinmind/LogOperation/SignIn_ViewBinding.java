/*
 * Connects SignIn's bound fields to views in its layout and routes taps on the sign-in button and
 * the sign-up link to SignIn's two click methods. The constructor needs the layout already set,
 * since each lookup throws if an id is absent or has the wrong type. unbind() reverses the work:
 * it clears the fields, removes both listeners and drops the stored views.
 */
package com.obsavik.keepinmind.LogOperation;

import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obsavik.keepinmind.R;

public class SignIn_ViewBinding implements Unbinder {
    private SignIn target;

    /**
     * Kept only so unbind() can remove the click listeners.
     */
    private View btnSignInView;
    private View tvSignIpView;

    public SignIn_ViewBinding(final SignIn target, View source) {
        this.target = target;

        View view;
        target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
        target.edLogID = Utils.findRequiredViewAsType(source, R.id.edLogID, "field 'edLogID'", TextInputEditText.class);
        target.edLogPass = Utils.findRequiredViewAsType(source, R.id.edLogPass, "field 'edLogPass'", TextInputEditText.class);
        // One lookup serves both the field and the listener; the text names both in the error
        // message.
        view = Utils.findRequiredView(source, R.id.btnSignIn, "field 'btnSignIn' and method 'onViewClicked'");
        target.btnSignIn = Utils.castView(view, R.id.btnSignIn, "field 'btnSignIn'", Button.class);
        btnSignInView = view;
        // The debouncing listener ignores further taps until the main thread re-enables it after
        // the current one, so a quick double tap sends one request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSignIp, "field 'tvSignIp' and method 'onViewClickedTv'");
        target.tvSignIp = Utils.castView(view, R.id.tvSignIp, "field 'tvSignIp'", TextView.class);
        tvSignIpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClickedTv();
            }
        });
    }

    @Override
    public void unbind() {
        SignIn target = this.target;
        // The target is cleared first; the local copy is then used to null its fields.
        this.target = null;
        target.imageView = null;
        target.edLogID = null;
        target.edLogPass = null;
        target.btnSignIn = null;
        target.tvSignIp = null;

        btnSignInView.setOnClickListener(null);
        btnSignInView = null;
        tvSignIpView.setOnClickListener(null);
        tvSignIpView = null;
    }
}
