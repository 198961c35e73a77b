/*
 * Binds the activity_real layout, whose root is a RelativeLayout rather than a LinearLayout, to
 * eleven typed fields. These are three EditText inputs, a back image, a sure text, and a result
 * group of llResult with its icon, title, content and two text actions. inflate creates the tree
 * and hands it to bind, which looks each id up in order and builds the binding only when every one
 * is present; otherwise it throws with the name of the first absent id. getRoot returns the
 * RelativeLayout so callers can set it as the content view.
 */
package com.selraren.woyo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selraren.woyo.R;

public final class ActivityRealBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etIdCard;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivResultIcon;

  @NonNull
  public final LinearLayout llResult;

  @NonNull
  public final TextView tvResultBack;

  @NonNull
  public final TextView tvResultContent;

  @NonNull
  public final TextView tvResultSure;

  @NonNull
  public final TextView tvResultTitle;

  @NonNull
  public final TextView tvSure;

  private ActivityRealBinding(@NonNull RelativeLayout rootView, @NonNull EditText etIdCard,
      @NonNull EditText etName, @NonNull EditText etPhone, @NonNull ImageView ivBack,
      @NonNull ImageView ivResultIcon, @NonNull LinearLayout llResult,
      @NonNull TextView tvResultBack, @NonNull TextView tvResultContent,
      @NonNull TextView tvResultSure, @NonNull TextView tvResultTitle, @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.etIdCard = etIdCard;
    this.etName = etName;
    this.etPhone = etPhone;
    this.ivBack = ivBack;
    this.ivResultIcon = ivResultIcon;
    this.llResult = llResult;
    this.tvResultBack = tvResultBack;
    this.tvResultContent = tvResultContent;
    this.tvResultSure = tvResultSure;
    this.tvResultTitle = tvResultTitle;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRealBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This follows the same path as the other bindings: inflate without attaching, add to the
    // parent only when attachToParent is true, then bind. Because the add comes before bind, the
    // view is already in the parent even if bind then throws for a missing id.
    View root = inflater.inflate(R.layout.activity_real, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRealBinding bind(@NonNull View rootView) {
    int id;
    // findChildViewById searches the root's children and their subtrees, not the root itself. Ids
    // nested inside llResult, such as tv_result_title, are therefore found as long as they sit
    // somewhere beneath the root.
    missingId: {
      id = R.id.et_id_card;
      EditText etIdCard = ViewBindings.findChildViewById(rootView, id);
      if (etIdCard == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_result_icon;
      ImageView ivResultIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivResultIcon == null) {
        break missingId;
      }

      id = R.id.ll_result;
      LinearLayout llResult = ViewBindings.findChildViewById(rootView, id);
      if (llResult == null) {
        break missingId;
      }

      id = R.id.tv_result_back;
      TextView tvResultBack = ViewBindings.findChildViewById(rootView, id);
      if (tvResultBack == null) {
        break missingId;
      }

      id = R.id.tv_result_content;
      TextView tvResultContent = ViewBindings.findChildViewById(rootView, id);
      if (tvResultContent == null) {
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

      id = R.id.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      // All eleven views are non-null here, which is what lets the fields carry @NonNull. The cast
      // requires activity_real's root to be a RelativeLayout.
      return new ActivityRealBinding((RelativeLayout) rootView, etIdCard, etName, etPhone, ivBack,
          ivResultIcon, llResult, tvResultBack, tvResultContent, tvResultSure, tvResultTitle,
          tvSure);
    }
    // This is reached only via break, with id holding the failed lookup. For example, id is
    // et_phone if et_id_card and et_name were found but et_phone was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
