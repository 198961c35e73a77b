/*
 * Binds the friend detail layout's fourteen views to final fields. inflate creates the tree
 * without attaching, adds it to parent only when attachToParent is true, and passes the root to
 * bind. bind checks each id in turn inside a labelled block, and the first null lookup jumps past
 * the constructor to a NullPointerException naming that id. The returned object is built only when
 * every view exists and the root is a LinearLayout, so callers can use any field without a null
 * check.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selraren.woyo.R;

public final class ActivityFriendDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDetailHead;

  /**
   * A container typed as LinearLayout, so the view at ll_record must be one or the lookup
   * assignment throws ClassCastException.
   */
  @NonNull
  public final LinearLayout llRecord;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvDetailCall;

  @NonNull
  public final TextView tvDetailDelete;

  @NonNull
  public final TextView tvDetailId;

  @NonNull
  public final TextView tvDetailLook;

  @NonNull
  public final TextView tvDetailMore;

  @NonNull
  public final TextView tvDetailName;

  @NonNull
  public final TextView tvDetailPhone;

  @NonNull
  public final TextView tvDetailReport;

  @NonNull
  public final TextView tvDetailShield;

  @NonNull
  public final TextView tvDetailSms;

  private ActivityFriendDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivDetailHead, @NonNull LinearLayout llRecord,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvDetailCall,
      @NonNull TextView tvDetailDelete, @NonNull TextView tvDetailId,
      @NonNull TextView tvDetailLook, @NonNull TextView tvDetailMore,
      @NonNull TextView tvDetailName, @NonNull TextView tvDetailPhone,
      @NonNull TextView tvDetailReport, @NonNull TextView tvDetailShield,
      @NonNull TextView tvDetailSms) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivDetailHead = ivDetailHead;
    this.llRecord = llRecord;
    this.recyclerView = recyclerView;
    this.tvDetailCall = tvDetailCall;
    this.tvDetailDelete = tvDetailDelete;
    this.tvDetailId = tvDetailId;
    this.tvDetailLook = tvDetailLook;
    this.tvDetailMore = tvDetailMore;
    this.tvDetailName = tvDetailName;
    this.tvDetailPhone = tvDetailPhone;
    this.tvDetailReport = tvDetailReport;
    this.tvDetailShield = tvDetailShield;
    this.tvDetailSms = tvDetailSms;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFriendDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so layout params on the root are not resolved against a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFriendDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The last argument is always false, so inflate returns the layout root rather than the
    // parent, and bind receives the right view.
    View root = inflater.inflate(R.layout.activity_friend_detail, parent, false);
    if (attachToParent) {
      // Adding by hand keeps one path into bind; parent must not be null here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFriendDetailBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so once the labelled block is left early it holds the id of the
    // missing view.
    int id;
    missingId: {
      // Views are checked in the order listed, so only the first missing one is reported even if
      // several are absent.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_detail_head;
      ImageView ivDetailHead = ViewBindings.findChildViewById(rootView, id);
      if (ivDetailHead == null) {
        break missingId;
      }

      id = R.id.ll_record;
      LinearLayout llRecord = ViewBindings.findChildViewById(rootView, id);
      if (llRecord == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_detail_call;
      TextView tvDetailCall = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailCall == null) {
        break missingId;
      }

      id = R.id.tv_detail_delete;
      TextView tvDetailDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailDelete == null) {
        break missingId;
      }

      id = R.id.tv_detail_id;
      TextView tvDetailId = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailId == null) {
        break missingId;
      }

      id = R.id.tv_detail_look;
      TextView tvDetailLook = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailLook == null) {
        break missingId;
      }

      id = R.id.tv_detail_more;
      TextView tvDetailMore = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailMore == null) {
        break missingId;
      }

      id = R.id.tv_detail_name;
      TextView tvDetailName = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailName == null) {
        break missingId;
      }

      id = R.id.tv_detail_phone;
      TextView tvDetailPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailPhone == null) {
        break missingId;
      }

      id = R.id.tv_detail_report;
      TextView tvDetailReport = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailReport == null) {
        break missingId;
      }

      id = R.id.tv_detail_shield;
      TextView tvDetailShield = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailShield == null) {
        break missingId;
      }

      id = R.id.tv_detail_sms;
      TextView tvDetailSms = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailSms == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the cast requires the layout's top view
      // to be a LinearLayout.
      return new ActivityFriendDetailBinding((LinearLayout) rootView, ivBack, ivDetailHead,
          llRecord, recyclerView, tvDetailCall, tvDetailDelete, tvDetailId, tvDetailLook,
          tvDetailMore, tvDetailName, tvDetailPhone, tvDetailReport, tvDetailShield, tvDetailSms);
    }
    // The numeric id becomes its resource name, e.g. com.selraren.woyo:id/tv_detail_sms, so the
    // message shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
