/*
 * Binds the view_verify_code layout, whose root is a FrameLayout rather than a LinearLayout, to
 * one EditText and six TextViews. The inflate overloads produce the view tree and send it to bind;
 * bind looks up the seven views below the root and returns a binding only when all are found.
 * Otherwise it throws a NullPointerException naming the first missing view's resource.
 */
package com.selraren.woyo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selraren.woyo.R;

/**
 * 验证码-自定义View
 */
public final class ViewVerifyCodeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText verifyEtHide;

  @NonNull
  public final TextView verifyTvNum1;

  @NonNull
  public final TextView verifyTvNum2;

  @NonNull
  public final TextView verifyTvNum3;

  @NonNull
  public final TextView verifyTvNum4;

  @NonNull
  public final TextView verifyTvNum5;

  @NonNull
  public final TextView verifyTvNum6;

  /**
   * Private; an instance exists only after bind has found all seven views.
   */
  private ViewVerifyCodeBinding(@NonNull FrameLayout rootView, @NonNull EditText verifyEtHide,
      @NonNull TextView verifyTvNum1, @NonNull TextView verifyTvNum2, @NonNull TextView verifyTvNum3,
      @NonNull TextView verifyTvNum4, @NonNull TextView verifyTvNum5,
      @NonNull TextView verifyTvNum6) {
    this.rootView = rootView;
    this.verifyEtHide = verifyEtHide;
    this.verifyTvNum1 = verifyTvNum1;
    this.verifyTvNum2 = verifyTvNum2;
    this.verifyTvNum3 = verifyTvNum3;
    this.verifyTvNum4 = verifyTvNum4;
    this.verifyTvNum5 = verifyTvNum5;
    this.verifyTvNum6 = verifyTvNum6;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the root typed as FrameLayout, matching the cast performed in bind.
    return rootView;
  }

  @NonNull
  public static ViewVerifyCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVerifyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; it is added to below only when attachToParent is
    // true, and then it must not be null.
    View root = inflater.inflate(R.layout.view_verify_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVerifyCodeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The EditText is checked first and the six TextViews after it in numeric order; the first
    // lookup returning null breaks out, leaving id on that view so the message names it.
    missingId: {
      id = R.id.verify_et_hide;
      EditText verifyEtHide = ViewBindings.findChildViewById(rootView, id);
      if (verifyEtHide == null) {
        break missingId;
      }

      id = R.id.verify_tv_num1;
      TextView verifyTvNum1 = ViewBindings.findChildViewById(rootView, id);
      if (verifyTvNum1 == null) {
        break missingId;
      }

      id = R.id.verify_tv_num2;
      TextView verifyTvNum2 = ViewBindings.findChildViewById(rootView, id);
      if (verifyTvNum2 == null) {
        break missingId;
      }

      id = R.id.verify_tv_num3;
      TextView verifyTvNum3 = ViewBindings.findChildViewById(rootView, id);
      if (verifyTvNum3 == null) {
        break missingId;
      }

      id = R.id.verify_tv_num4;
      TextView verifyTvNum4 = ViewBindings.findChildViewById(rootView, id);
      if (verifyTvNum4 == null) {
        break missingId;
      }

      id = R.id.verify_tv_num5;
      TextView verifyTvNum5 = ViewBindings.findChildViewById(rootView, id);
      if (verifyTvNum5 == null) {
        break missingId;
      }

      id = R.id.verify_tv_num6;
      TextView verifyTvNum6 = ViewBindings.findChildViewById(rootView, id);
      if (verifyTvNum6 == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the cast throws ClassCastException if the
      // root is not a FrameLayout.
      return new ViewVerifyCodeBinding((FrameLayout) rootView, verifyEtHide, verifyTvNum1,
          verifyTvNum2, verifyTvNum3, verifyTvNum4, verifyTvNum5, verifyTvNum6);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
