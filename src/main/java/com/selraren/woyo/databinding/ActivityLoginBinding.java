/*
 * Binds the login layout's eight views to final fields. inflate builds the tree detached,
 * optionally adds it to parent, then calls bind. bind looks up every view by id in a fixed order
 * and, at the first one missing, breaks out and throws a NullPointerException with that view's
 * resource name. The root must be a LinearLayout for the final cast, and a binding exists only
 * when all eight views were found.
 */
package com.selraren.woyo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selraren.woyo.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as ImageView, which has no checked state of its own, so whether the box is ticked is not
   * held by this view.
   */
  @NonNull
  public final ImageView checkbox;

  /**
   * Both inputs are EditText, so the view at each id must be one or the lookup assignment throws
   * ClassCastException.
   */
  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etNumber;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvOneKeyLogin;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvUserAgreement;

  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull ImageView checkbox,
      @NonNull EditText etCode, @NonNull EditText etNumber, @NonNull TextView tvCode,
      @NonNull TextView tvLogin, @NonNull TextView tvOneKeyLogin, @NonNull TextView tvPrivacyPolicy,
      @NonNull TextView tvUserAgreement) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.etCode = etCode;
    this.etNumber = etNumber;
    this.tvCode = tvCode;
    this.tvLogin = tvLogin;
    this.tvOneKeyLogin = tvOneKeyLogin;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvUserAgreement = tvUserAgreement;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout root that bind
    // expects.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so a break leaves it on the id that was not found.
    int id;
    missingId: {
      id = R.id.checkbox;
      ImageView checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_number;
      EditText etNumber = ViewBindings.findChildViewById(rootView, id);
      if (etNumber == null) {
        break missingId;
      }

      id = R.id.tv_code;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_one_key_login;
      TextView tvOneKeyLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvOneKeyLogin == null) {
        break missingId;
      }

      id = R.id.tv_privacy_policy;
      TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tv_user_agreement;
      TextView tvUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvUserAgreement == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast requires the layout root to be a
      // LinearLayout.
      return new ActivityLoginBinding((LinearLayout) rootView, checkbox, etCode, etNumber, tvCode,
          tvLogin, tvOneKeyLogin, tvPrivacyPolicy, tvUserAgreement);
    }
    // getResourceName gives the full name, e.g. com.selraren.woyo:id/tv_login, for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
