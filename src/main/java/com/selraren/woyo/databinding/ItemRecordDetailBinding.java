/*
 * Binds the item_record_detail layout, the largest here: thirteen views, six ImageViews, a
 * ProgressBar, a RelativeLayout and five TextViews, under a LinearLayout root. Both inflate
 * overloads inflate the layout and pass the resulting root to bind. bind resolves each view below
 * the root in a fixed order, stops at the first missing one and throws with its resource name, and
 * otherwise builds an instance whose fields are all non-null and final. Because the fields cannot
 * be reassigned, a recycled item view can be bound once and its binding reused for later updates.
 */
package com.selraren.woyo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selraren.woyo.R;

public final class ItemRecordDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivMute;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final ImageView ivType2;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rlVoice;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvCurr;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvType;

  /**
   * Private, so an instance can come only from bind, which passes it only non-null views.
   */
  private ItemRecordDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivMore,
      @NonNull ImageView ivMute, @NonNull ImageView ivPlay, @NonNull ImageView ivSelect,
      @NonNull ImageView ivType, @NonNull ImageView ivType2, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout rlVoice, @NonNull TextView tvContent, @NonNull TextView tvCurr,
      @NonNull TextView tvDuration, @NonNull TextView tvTime, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.ivMore = ivMore;
    this.ivMute = ivMute;
    this.ivPlay = ivPlay;
    this.ivSelect = ivSelect;
    this.ivType = ivType;
    this.ivType2 = ivType2;
    this.progressBar = progressBar;
    this.rlVoice = rlVoice;
    this.tvContent = tvContent;
    this.tvCurr = tvCurr;
    this.tvDuration = tvDuration;
    this.tvTime = tvTime;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root that was inflated or passed to bind, not a copy or a new view.
    return rootView;
  }

  @NonNull
  public static ItemRecordDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attach; the root is left without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecordDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only provides layout params during inflation; attaching happens
    // separately below and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_record_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecordDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Thirteen lookups follow, each guarded by a break from this block; id always holds the id of
    // the lookup in progress, so on a break it names the view that was not found.
    missingId: {
      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_mute;
      ImageView ivMute = ViewBindings.findChildViewById(rootView, id);
      if (ivMute == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.iv_type;
      ImageView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.iv_type2;
      ImageView ivType2 = ViewBindings.findChildViewById(rootView, id);
      if (ivType2 == null) {
        break missingId;
      }

      // findChildViewById casts the found view to the declared type, so a view with this id must
      // be a ProgressBar or the assignment fails with ClassCastException rather than a
      // missing-view message.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rl_voice;
      RelativeLayout rlVoice = ViewBindings.findChildViewById(rootView, id);
      if (rlVoice == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_curr;
      TextView tvCurr = ViewBindings.findChildViewById(rootView, id);
      if (tvCurr == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the root must be a LinearLayout for the
      // cast to pass.
      return new ItemRecordDetailBinding((LinearLayout) rootView, ivMore, ivMute, ivPlay, ivSelect,
          ivType, ivType2, progressBar, rlVoice, tvContent, tvCurr, tvDuration, tvTime, tvType);
    }
    // The message names the first missing view only, even when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
