/*
 * Binds the dialog_voice_add layout: it inflates it, or accepts a tree that already exists, and
 * looks up five child views by id. It keeps them beside the LinearLayout root. The order is
 * inflate first, then bind, which either returns a full object or throws before building one. The
 * fields are final, so the object always refers to the same views.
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
import com.selraren.woyo.widget.GradientRoundProgress;

public final class DialogVoiceAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the app's GradientRoundProgress. Because the lookup is generic, the view with id
   * grp_voice must be that class or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final GradientRoundProgress grpVoice;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivVoiceStart;

  @NonNull
  public final RelativeLayout rlVoiceStart;

  @NonNull
  public final TextView tvSecond;

  private DialogVoiceAddBinding(@NonNull LinearLayout rootView,
      @NonNull GradientRoundProgress grpVoice, @NonNull ImageView ivClose,
      @NonNull ImageView ivVoiceStart, @NonNull RelativeLayout rlVoiceStart,
      @NonNull TextView tvSecond) {
    this.rootView = rootView;
    this.grpVoice = grpVoice;
    this.ivClose = ivClose;
    this.ivVoiceStart = ivVoiceStart;
    this.rlVoiceStart = rlVoiceStart;
    this.tvSecond = tvSecond;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVoiceAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVoiceAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater. The new root is added to the parent by hand
    // afterwards, which needs a parent that is not null.
    View root = inflater.inflate(R.layout.dialog_voice_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVoiceAddBinding bind(@NonNull View rootView) {
    // The first view that cannot be found breaks out and is reported by its id.
    int id;
    // id is overwritten before each search, so after a break it holds the failing id. Example:
    // with grp_voice and iv_close present but iv_voice_start missing, the thrown message names
    // iv_voice_start, and rl_voice_start and tv_second are never searched.
    missingId: {
      id = R.id.grp_voice;
      GradientRoundProgress grpVoice = ViewBindings.findChildViewById(rootView, id);
      if (grpVoice == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_voice_start;
      ImageView ivVoiceStart = ViewBindings.findChildViewById(rootView, id);
      if (ivVoiceStart == null) {
        break missingId;
      }

      id = R.id.rl_voice_start;
      RelativeLayout rlVoiceStart = ViewBindings.findChildViewById(rootView, id);
      if (rlVoiceStart == null) {
        break missingId;
      }

      id = R.id.tv_second;
      TextView tvSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvSecond == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. The cast to LinearLayout throws
      // ClassCastException if the bound root is a different kind of view.
      return new DialogVoiceAddBinding((LinearLayout) rootView, grpVoice, ivClose, ivVoiceStart,
          rlVoiceStart, tvSecond);
    }
    // The numeric id is turned into its resource name so the message shows package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
