/*
 * Turns the dialog_verify layout into an object holding its LinearLayout root and three children
 * found by id. The inflate methods create the tree from that layout and pass it to bind. bind
 * fails with an exception naming the first id it cannot find.
 */
package com.selraren.woyo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selraren.woyo.R;
import com.selraren.woyo.widget.VerifyCodeView;

public final class DialogVerifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvVerifyGetCode;

  @NonNull
  public final TextView tvVerifyPhone;

  /**
   * The type of this field is a widget of this app. findChildViewById is generic, so a view with
   * this id that is not a VerifyCodeView fails with ClassCastException at the assignment in bind.
   */
  @NonNull
  public final VerifyCodeView verifyCodeView;

  private DialogVerifyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvVerifyGetCode, @NonNull TextView tvVerifyPhone,
      @NonNull VerifyCodeView verifyCodeView) {
    this.rootView = rootView;
    this.tvVerifyGetCode = tvVerifyGetCode;
    this.tvVerifyPhone = tvVerifyPhone;
    this.verifyCodeView = verifyCodeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVerifyBinding bind(@NonNull View rootView) {
    // The first view that cannot be found breaks out and is reported by its id.
    int id;
    missingId: {
      // Lookups run in this order. If several views are missing, only the first one, starting with
      // tv_verify_getCode, is reported.
      id = R.id.tv_verify_getCode;
      TextView tvVerifyGetCode = ViewBindings.findChildViewById(rootView, id);
      if (tvVerifyGetCode == null) {
        break missingId;
      }

      id = R.id.tv_verify_phone;
      TextView tvVerifyPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvVerifyPhone == null) {
        break missingId;
      }

      id = R.id.verify_code_view;
      VerifyCodeView verifyCodeView = ViewBindings.findChildViewById(rootView, id);
      if (verifyCodeView == null) {
        break missingId;
      }

      // The constructor is private, so this is the only way to create the object, and it runs only
      // after all three views are found.
      return new DialogVerifyBinding((LinearLayout) rootView, tvVerifyGetCode, tvVerifyPhone,
          verifyCodeView);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the exception text
    // names the layout id, not a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
