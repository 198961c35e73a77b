/*
 * Binds the dialog_call_input layout to a LinearLayout root with the EditText etPhone and the
 * ImageView ivCall. Both inflate overloads inflate the layout and hand its root to bind. bind
 * checks etPhone before ivCall and constructs the binding only when both exist.
 */
package com.selraren.woyo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selraren.woyo.R;

public final class DialogCallInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView ivCall;

  private DialogCallInputBinding(@NonNull LinearLayout rootView, @NonNull EditText etPhone,
      @NonNull ImageView ivCall) {
    this.rootView = rootView;
    this.etPhone = etPhone;
    this.ivCall = ivCall;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCallInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the view is built without container layout params
    // and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCallInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_call_input, parent, false);
    if (attachToParent) {
      // Added by hand because the inflater was told not to attach; this needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCallInputBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.iv_call;
      ImageView ivCall = ViewBindings.findChildViewById(rootView, id);
      if (ivCall == null) {
        break missingId;
      }

      // Requires the layout's root to be a LinearLayout, or the cast throws ClassCastException.
      return new DialogCallInputBinding((LinearLayout) rootView, etPhone, ivCall);
    }
    // If both children are absent, id is still et_phone, because the first failed lookup breaks
    // out before the later one runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
