/*
 * Binds the dialog_call_result layout to final typed fields: a RelativeLayout root holding
 * ivResultIcon, the llResultSuccess LinearLayout and four TextViews. The inflate overloads build
 * the view tree and pass it to bind, which resolves the six children in a fixed order and stops at
 * the first one not found. Because construction happens only after every lookup succeeds, code
 * holding an instance can use all six fields without null checks.
 */
package com.selraren.woyo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selraren.woyo.R;

public final class DialogCallResultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivResultIcon;

  @NonNull
  public final LinearLayout llResultSuccess;

  @NonNull
  public final TextView tvResultContent;

  @NonNull
  public final TextView tvResultPhone;

  @NonNull
  public final TextView tvResultSure;

  @NonNull
  public final TextView tvResultTitle;

  /**
   * Private, so instances come only from bind, which passes only views it has already found.
   */
  private DialogCallResultBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivResultIcon, @NonNull LinearLayout llResultSuccess,
      @NonNull TextView tvResultContent, @NonNull TextView tvResultPhone,
      @NonNull TextView tvResultSure, @NonNull TextView tvResultTitle) {
    this.rootView = rootView;
    this.ivResultIcon = ivResultIcon;
    this.llResultSuccess = llResultSuccess;
    this.tvResultContent = tvResultContent;
    this.tvResultPhone = tvResultPhone;
    this.tvResultSure = tvResultSure;
    this.tvResultTitle = tvResultTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCallResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching; the caller places getRoot() into a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCallResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so both cases go through the same bind path;
    // addView below does any attaching.
    View root = inflater.inflate(R.layout.dialog_call_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCallResultBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its ID.
    int id;
    missingId: {
      // The order of these lookups decides which ID is reported: if ivResultIcon and tvResultTitle
      // were both missing, the message would name iv_result_icon.
      id = R.id.iv_result_icon;
      ImageView ivResultIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivResultIcon == null) {
        break missingId;
      }

      id = R.id.ll_result_success;
      LinearLayout llResultSuccess = ViewBindings.findChildViewById(rootView, id);
      if (llResultSuccess == null) {
        break missingId;
      }

      id = R.id.tv_result_content;
      TextView tvResultContent = ViewBindings.findChildViewById(rootView, id);
      if (tvResultContent == null) {
        break missingId;
      }

      id = R.id.tv_result_phone;
      TextView tvResultPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvResultPhone == null) {
        break missingId;
      }

      id = R.id.tv_result_sure;
      TextView tvResultSure = ViewBindings.findChildViewById(rootView, id);
      if (tvResultSure == null) {
        break missingId;
      }

      id = R.id.tv_result_title;
      TextView tvResultTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvResultTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException.
      return new DialogCallResultBinding((RelativeLayout) rootView, ivResultIcon, llResultSuccess,
          tvResultContent, tvResultPhone, tvResultSure, tvResultTitle);
    }
    // getResourceName turns the numeric ID into its resource name, so the message ends in
    // id/tv_result_phone rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
