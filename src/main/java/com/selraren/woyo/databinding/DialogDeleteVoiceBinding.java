/*
 * Binds dialog_delete_voice, a LinearLayout root with the TextViews tvDeleteCancel, tvDeleteSure
 * and tvDeleteTitle, to public final fields. The two inflate overloads inflate the layout and hand
 * it to bind. bind resolves the three children in a fixed order and either returns a fully
 * populated binding or throws for the first missing child.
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

public final class DialogDeleteVoiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDeleteCancel;

  @NonNull
  public final TextView tvDeleteSure;

  @NonNull
  public final TextView tvDeleteTitle;

  /**
   * Private; bind is its only caller, and bind calls it only after every lookup has returned
   * non-null.
   */
  private DialogDeleteVoiceBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvDeleteCancel, @NonNull TextView tvDeleteSure,
      @NonNull TextView tvDeleteTitle) {
    this.rootView = rootView;
    this.tvDeleteCancel = tvDeleteCancel;
    this.tvDeleteSure = tvDeleteSure;
    this.tvDeleteTitle = tvDeleteTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeleteVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the root has no container layout params until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeleteVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does it when asked, and that path needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_delete_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeleteVoiceBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its ID.
    int id;
    missingId: {
      // With tv_delete_cancel present but tv_delete_sure missing, the block breaks at the second
      // check and tv_delete_title is never looked up.
      id = R.id.tv_delete_cancel;
      TextView tvDeleteCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteCancel == null) {
        break missingId;
      }

      id = R.id.tv_delete_sure;
      TextView tvDeleteSure = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteSure == null) {
        break missingId;
      }

      id = R.id.tv_delete_title;
      TextView tvDeleteTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, or it throws ClassCastException.
      return new DialogDeleteVoiceBinding((LinearLayout) rootView, tvDeleteCancel, tvDeleteSure,
          tvDeleteTitle);
    }
    // The exception text is the fixed prefix plus the resource name of the ID that failed, such as
    // one ending in id/tv_delete_sure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
