/*
 * Finds the login screen's seven required views in a source and stores them in the matching fields
 * of a LoginActivity, then clears those fields again on unbind. bind only creates an
 * InnerUnbinder, whose constructor does every lookup. The returned Unbinder holds the target until
 * unbind nulls it, so it can be used just once.
 */
package com.tt.alfa_apartment_tournament.activities;

import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.tt.alfa_apartment_tournament.R;
import com.tt.alfa_apartment_tournament.custom_fonts.OpenSansLightTextView;
import com.tt.alfa_apartment_tournament.custom_fonts.RobotoLightEditText;
import com.wang.avi.AVLoadingIndicatorView;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends LoginActivity> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // Each lookup is required, so a layout missing one of these ids fails here at bind
            // time. The quoted field name is used in that error.
            target.layoutPhone = finder.findRequiredViewAsType(source, R.id.layoutPhone, "field 'layoutPhone'", LinearLayout.class);
            target.layoutOTP = finder.findRequiredViewAsType(source, R.id.layoutOTP, "field 'layoutOTP'", LinearLayout.class);
            target.etPhoneNo = finder.findRequiredViewAsType(source, R.id.etPhoneNo, "field 'etPhoneNo'", RobotoLightEditText.class);
            target.etOTP = finder.findRequiredViewAsType(source, R.id.etOTP, "field 'etOTP'", RobotoLightEditText.class);
            target.tvSendOtp = finder.findRequiredViewAsType(source, R.id.tvSendOtp, "field 'tvSendOtp'", OpenSansLightTextView.class);
            target.tvVerifyOtp = finder.findRequiredViewAsType(source, R.id.tvVerifyOtp, "field 'tvVerifyOtp'", OpenSansLightTextView.class);
            // The loadingLayout field is bound from the id loading, so here the field name and the
            // id name differ.
            target.loadingLayout = finder.findRequiredViewAsType(source, R.id.loading, "field 'loadingLayout'", AVLoadingIndicatorView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind throws, because the first one already nulled target.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");


            target.layoutPhone = null;
            target.layoutOTP = null;
            target.etPhoneNo = null;
            target.etOTP = null;
            target.tvSendOtp = null;
            target.tvVerifyOtp = null;
            target.loadingLayout = null;

            // Dropping the reference releases the activity and marks this unbinder as used.
            this.target = null;
        }
    }
}
