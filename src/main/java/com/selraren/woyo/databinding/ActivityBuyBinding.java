/*
 * Binds the purchase layout's ten views to final fields. inflate builds the tree detached, adds it
 * to parent if asked, and passes it to bind. bind looks up each view in a fixed order inside a
 * labelled block and breaks out at the first null, so id names that view in the
 * NullPointerException. The binding is built only when all ten are found, with the root cast to
 * RelativeLayout, so every field of a binding holds a view.
 */
package com.selraren.woyo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selraren.woyo.R;
import com.selraren.woyo.widget.TranslucentScrollView;

public final class ActivityBuyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBack2;

  @NonNull
  public final RecyclerView recyclerViewCall;

  @NonNull
  public final RecyclerView recyclerViewSms;

  @NonNull
  public final RelativeLayout rlTop;

  /**
   * Typed as the app's TranslucentScrollView, so the view at this id must be of that class or the
   * assignment from the generic lookup throws ClassCastException.
   */
  @NonNull
  public final TranslucentScrollView scrollView;

  @NonNull
  public final TextView tvAutomaticRenewal;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvUserAgreement;

  private ActivityBuyBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivBack2, @NonNull RecyclerView recyclerViewCall,
      @NonNull RecyclerView recyclerViewSms, @NonNull RelativeLayout rlTop,
      @NonNull TranslucentScrollView scrollView, @NonNull TextView tvAutomaticRenewal,
      @NonNull TextView tvBuy, @NonNull TextView tvPrivacyPolicy,
      @NonNull TextView tvUserAgreement) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivBack2 = ivBack2;
    this.recyclerViewCall = recyclerViewCall;
    this.recyclerViewSms = recyclerViewSms;
    this.rlTop = rlTop;
    this.scrollView = scrollView;
    this.tvAutomaticRenewal = tvAutomaticRenewal;
    this.tvBuy = tvBuy;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvUserAgreement = tvUserAgreement;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBuyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout params declared on the root are not resolved against any parent
    // during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false, so the returned view is the layout's own root and
    // not parent; attaching is done below.
    View root = inflater.inflate(R.layout.activity_buy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBuyBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still holds the view that was missing.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_back2;
      ImageView ivBack2 = ViewBindings.findChildViewById(rootView, id);
      if (ivBack2 == null) {
        break missingId;
      }

      id = R.id.recycler_view_call;
      RecyclerView recyclerViewCall = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCall == null) {
        break missingId;
      }

      id = R.id.recycler_view_sms;
      RecyclerView recyclerViewSms = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSms == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      TranslucentScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_automatic_renewal;
      TextView tvAutomaticRenewal = ViewBindings.findChildViewById(rootView, id);
      if (tvAutomaticRenewal == null) {
        break missingId;
      }

      id = R.id.tv_buy;
      TextView tvBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tv_privacy_policy;
      TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tv_user_agreement;
      TextView tvUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvUserAgreement == null) {
        break missingId;
      }

      // Reached only when all ten lookups found their views; the cast assumes the layout root is a
      // RelativeLayout.
      return new ActivityBuyBinding((RelativeLayout) rootView, ivBack, ivBack2, recyclerViewCall,
          recyclerViewSms, rlTop, scrollView, tvAutomaticRenewal, tvBuy, tvPrivacyPolicy,
          tvUserAgreement);
    }
    // getResourceName turns the numeric id into its full name, e.g. com.selraren.woyo:id/tv_buy,
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
