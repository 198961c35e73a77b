/*
 * Binds the fragment_mine layout, whose root is a ScrollView. It holds eighteen child views found
 * by id: one head image, eleven LinearLayout rows and six TextViews. inflate creates the tree from
 * the layout and hands the root to bind. bind searches for each child in a fixed order and keeps
 * them all in public final fields. If any search fails, no object is built and an exception names
 * the missing id. Callers read or change the views through the fields; the binding itself only
 * holds the references.
 */
package com.selraren.woyo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selraren.woyo.R;

public final class FragmentMineBinding implements ViewBinding {
  /**
   * A ScrollView rather than a LinearLayout, unlike the other bindings here. bind casts to
   * ScrollView, so the root of the layout must be one.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final LinearLayout llAbout;

  @NonNull
  public final LinearLayout llBuyVip;

  @NonNull
  public final LinearLayout llClear;

  @NonNull
  public final LinearLayout llExit;

  @NonNull
  public final LinearLayout llHelp;

  @NonNull
  public final LinearLayout llLogout;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final LinearLayout llPrivacyPolicy;

  @NonNull
  public final LinearLayout llReport;

  @NonNull
  public final LinearLayout llScore;

  @NonNull
  public final LinearLayout llUserAgreement;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvSmsTime;

  @NonNull
  public final TextView tvVipSms;

  @NonNull
  public final TextView tvVipTime;

  private FragmentMineBinding(@NonNull ScrollView rootView, @NonNull ImageView ivHead,
      @NonNull LinearLayout llAbout, @NonNull LinearLayout llBuyVip, @NonNull LinearLayout llClear,
      @NonNull LinearLayout llExit, @NonNull LinearLayout llHelp, @NonNull LinearLayout llLogout,
      @NonNull LinearLayout llName, @NonNull LinearLayout llPrivacyPolicy,
      @NonNull LinearLayout llReport, @NonNull LinearLayout llScore,
      @NonNull LinearLayout llUserAgreement, @NonNull TextView tvId, @NonNull TextView tvName,
      @NonNull TextView tvPhone, @NonNull TextView tvSmsTime, @NonNull TextView tvVipSms,
      @NonNull TextView tvVipTime) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.llAbout = llAbout;
    this.llBuyVip = llBuyVip;
    this.llClear = llClear;
    this.llExit = llExit;
    this.llHelp = llHelp;
    this.llLogout = llLogout;
    this.llName = llName;
    this.llPrivacyPolicy = llPrivacyPolicy;
    this.llReport = llReport;
    this.llScore = llScore;
    this.llUserAgreement = llUserAgreement;
    this.tvId = tvId;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvSmsTime = tvSmsTime;
    this.tvVipSms = tvVipSms;
    this.tvVipTime = tvVipTime;
  }

  /**
   * Narrows ViewBinding's View return type to ScrollView, so callers can use scroll methods on the
   * root without a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToParent false. The root is
    // neither attached nor given layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the layout params. The root is added to it separately
    // below, and that step throws if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // The first view that cannot be found breaks out and is reported by its id.
    int id;
    // With eighteen lookups, only the first missing view in this order is reported. Example: if
    // ll_clear and tv_phone are both missing, the break happens at ll_clear, and id then holds
    // R.id.ll_clear, so tv_phone is never searched and not named.
    missingId: {
      // The head image is the first view checked, so a layout without it fails here before any row
      // is searched.
      id = R.id.iv_head;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      // The eleven LinearLayout rows are checked in alphabetical order by id, from ll_about
      // through ll_user_agreement.
      id = R.id.ll_about;
      LinearLayout llAbout = ViewBindings.findChildViewById(rootView, id);
      if (llAbout == null) {
        break missingId;
      }

      id = R.id.ll_buy_vip;
      LinearLayout llBuyVip = ViewBindings.findChildViewById(rootView, id);
      if (llBuyVip == null) {
        break missingId;
      }

      id = R.id.ll_clear;
      LinearLayout llClear = ViewBindings.findChildViewById(rootView, id);
      if (llClear == null) {
        break missingId;
      }

      id = R.id.ll_exit;
      LinearLayout llExit = ViewBindings.findChildViewById(rootView, id);
      if (llExit == null) {
        break missingId;
      }

      id = R.id.ll_help;
      LinearLayout llHelp = ViewBindings.findChildViewById(rootView, id);
      if (llHelp == null) {
        break missingId;
      }

      id = R.id.ll_logout;
      LinearLayout llLogout = ViewBindings.findChildViewById(rootView, id);
      if (llLogout == null) {
        break missingId;
      }

      id = R.id.ll_name;
      LinearLayout llName = ViewBindings.findChildViewById(rootView, id);
      if (llName == null) {
        break missingId;
      }

      id = R.id.ll_privacy_policy;
      LinearLayout llPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (llPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.ll_report;
      LinearLayout llReport = ViewBindings.findChildViewById(rootView, id);
      if (llReport == null) {
        break missingId;
      }

      id = R.id.ll_score;
      LinearLayout llScore = ViewBindings.findChildViewById(rootView, id);
      if (llScore == null) {
        break missingId;
      }

      id = R.id.ll_user_agreement;
      LinearLayout llUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (llUserAgreement == null) {
        break missingId;
      }

      // The six TextViews are checked last, also in alphabetical order by id. A failure here means
      // every row above was found.
      id = R.id.tv_id;
      TextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_sms_time;
      TextView tvSmsTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSmsTime == null) {
        break missingId;
      }

      id = R.id.tv_vip_sms;
      TextView tvVipSms = ViewBindings.findChildViewById(rootView, id);
      if (tvVipSms == null) {
        break missingId;
      }

      id = R.id.tv_vip_time;
      TextView tvVipTime = ViewBindings.findChildViewById(rootView, id);
      if (tvVipTime == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeed. The cast throws ClassCastException if the
      // root given to bind is not a ScrollView.
      return new FragmentMineBinding((ScrollView) rootView, ivHead, llAbout, llBuyVip, llClear,
          llExit, llHelp, llLogout, llName, llPrivacyPolicy, llReport, llScore, llUserAgreement,
          tvId, tvName, tvPhone, tvSmsTime, tvVipSms, tvVipTime);
    }
    // getResourceName turns the id left by the failed step into package:id/name, which is added to
    // the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
