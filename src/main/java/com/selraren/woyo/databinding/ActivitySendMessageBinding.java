/*
 * Binds the activity_send_message layout to twelve fields: two EditText inputs (content and
 * phone), a count text, a back image and a send row. It also binds a voice area made of
 * llAddVoice, llVoice and rlSendVoice, with an icon, a delete image, a state text and a time text.
 * inflate produces the tree, and bind resolves each id in turn, building the binding only when
 * every view is found and otherwise throwing with the first missing id's name. The root is a
 * LinearLayout, returned by getRoot for setContentView or for adding to a container.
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

public final class ActivitySendMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivVoiceDelete;

  @NonNull
  public final ImageView ivVoiceIcon;

  @NonNull
  public final LinearLayout llAddVoice;

  @NonNull
  public final LinearLayout llSend;

  @NonNull
  public final LinearLayout llVoice;

  @NonNull
  public final RelativeLayout rlSendVoice;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvVoiceState;

  @NonNull
  public final TextView tvVoiceTime;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument for null. The parameter order follows the lookup order in bind.
   */
  private ActivitySendMessageBinding(@NonNull LinearLayout rootView, @NonNull EditText etContent,
      @NonNull EditText etPhone, @NonNull ImageView ivBack, @NonNull ImageView ivVoiceDelete,
      @NonNull ImageView ivVoiceIcon, @NonNull LinearLayout llAddVoice,
      @NonNull LinearLayout llSend, @NonNull LinearLayout llVoice,
      @NonNull RelativeLayout rlSendVoice, @NonNull TextView tvNum, @NonNull TextView tvVoiceState,
      @NonNull TextView tvVoiceTime) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.etPhone = etPhone;
    this.ivBack = ivBack;
    this.ivVoiceDelete = ivVoiceDelete;
    this.ivVoiceIcon = ivVoiceIcon;
    this.llAddVoice = llAddVoice;
    this.llSend = llSend;
    this.llVoice = llVoice;
    this.rlSendVoice = rlSendVoice;
    this.tvNum = tvNum;
    this.tvVoiceState = tvVoiceState;
    this.tvVoiceTime = tvVoiceTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySendMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySendMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes only the root's layout params, and attaching is done separately below.
    // With attachToParent true and a null parent, addView fails with NullPointerException.
    View root = inflater.inflate(R.layout.activity_send_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySendMessageBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block stands in for a chain of nested ifs: every null check jumps past it with
    // id still set. For example, a layout with no iv_voice_icon leaves id at R.id.iv_voice_icon,
    // and the lookups from ll_add_voice to tv_voice_time are skipped.
    missingId: {
      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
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

      id = R.id.iv_voice_delete;
      ImageView ivVoiceDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivVoiceDelete == null) {
        break missingId;
      }

      id = R.id.iv_voice_icon;
      ImageView ivVoiceIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivVoiceIcon == null) {
        break missingId;
      }

      id = R.id.ll_add_voice;
      LinearLayout llAddVoice = ViewBindings.findChildViewById(rootView, id);
      if (llAddVoice == null) {
        break missingId;
      }

      id = R.id.ll_send;
      LinearLayout llSend = ViewBindings.findChildViewById(rootView, id);
      if (llSend == null) {
        break missingId;
      }

      id = R.id.ll_voice;
      LinearLayout llVoice = ViewBindings.findChildViewById(rootView, id);
      if (llVoice == null) {
        break missingId;
      }

      id = R.id.rl_send_voice;
      RelativeLayout rlSendVoice = ViewBindings.findChildViewById(rootView, id);
      if (rlSendVoice == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_voice_state;
      TextView tvVoiceState = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceState == null) {
        break missingId;
      }

      id = R.id.tv_voice_time;
      TextView tvVoiceTime = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceTime == null) {
        break missingId;
      }

      // Every argument is non-null at this point, and the cast needs the layout root to be a
      // LinearLayout.
      return new ActivitySendMessageBinding((LinearLayout) rootView, etContent, etPhone, ivBack,
          ivVoiceDelete, ivVoiceIcon, llAddVoice, llSend, llVoice, rlSendVoice, tvNum, tvVoiceState,
          tvVoiceTime);
    }
    // This turns the failed id into its resource name, so the thrown NullPointerException
    // identifies the view by name instead of by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
