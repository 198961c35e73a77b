/*
 * Turns the dialog_pay_way layout into an object holding typed references to seven of its child
 * views plus the root. Both inflate methods build the view tree and pass its root to bind. bind
 * looks up each child by id, in a fixed order, and builds the object only if every lookup
 * succeeds. Callers then read the public final fields; no view is looked up again after
 * construction.
 */
package com.selraren.woyo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selraren.woyo.R;

public final class DialogPayWayBinding implements ViewBinding {
  /**
   * Root of the tree. It is typed LinearLayout because bind casts the view it receives to that
   * type, and getRoot returns it without a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPayImg1;

  @NonNull
  public final ImageView ivPayImg2;

  @NonNull
  public final LinearLayout llPay1;

  @NonNull
  public final LinearLayout llPay2;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvPayName1;

  @NonNull
  public final TextView tvPayName2;

  private DialogPayWayBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPayImg1,
      @NonNull ImageView ivPayImg2, @NonNull LinearLayout llPay1, @NonNull LinearLayout llPay2,
      @NonNull TextView tvCancel, @NonNull TextView tvPayName1, @NonNull TextView tvPayName2) {
    this.rootView = rootView;
    this.ivPayImg1 = ivPayImg1;
    this.ivPayImg2 = ivPayImg2;
    this.llPay1 = llPay1;
    this.llPay2 = llPay2;
    this.tvCancel = tvCancel;
    this.tvPayName1 = tvPayName1;
    this.tvPayName2 = tvPayName2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPayWayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPayWayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can make layout params that suit it. Attaching is
    // always left to the addView call below, so when attachToParent is true the parent must not be
    // null.
    View root = inflater.inflate(R.layout.dialog_pay_way, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPayWayBinding bind(@NonNull View rootView) {
    // The first view that cannot be found breaks out and is reported by its id.
    int id;
    // Each step writes its id into id before searching, so a break leaves id naming the view that
    // was absent. Example: if iv_pay_img1 and iv_pay_img2 are found but ll_pay1 is not, id stays
    // R.id.ll_pay1 and the message names that view.
    missingId: {
      id = R.id.iv_pay_img1;
      ImageView ivPayImg1 = ViewBindings.findChildViewById(rootView, id);
      if (ivPayImg1 == null) {
        break missingId;
      }

      id = R.id.iv_pay_img2;
      ImageView ivPayImg2 = ViewBindings.findChildViewById(rootView, id);
      if (ivPayImg2 == null) {
        break missingId;
      }

      id = R.id.ll_pay1;
      LinearLayout llPay1 = ViewBindings.findChildViewById(rootView, id);
      if (llPay1 == null) {
        break missingId;
      }

      id = R.id.ll_pay2;
      LinearLayout llPay2 = ViewBindings.findChildViewById(rootView, id);
      if (llPay2 == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_pay_name1;
      TextView tvPayName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPayName1 == null) {
        break missingId;
      }

      id = R.id.tv_pay_name2;
      TextView tvPayName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPayName2 == null) {
        break missingId;
      }

      // This is reached only after all seven lookups return non-null. If rootView is not a
      // LinearLayout, the cast throws ClassCastException.
      return new DialogPayWayBinding((LinearLayout) rootView, ivPayImg1, ivPayImg2, llPay1, llPay2,
          tvCancel, tvPayName1, tvPayName2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
