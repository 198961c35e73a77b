/*
 * Binds dialog_friend_add to ten public final fields: a LinearLayout root holding the EditTexts
 * etPhone and etPhone2, two ImageViews, the llSearchResult and rlSearch containers and four
 * TextViews. Both inflate overloads inflate the layout and call bind, which resolves the ten
 * children one after another in a fixed order. The first missing child ends the lookups and raises
 * an exception naming it, so every field of a returned binding is set. This class only holds the
 * view references; changing what the views show is left to callers.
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

public final class DialogFriendAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etPhone;

  /**
   * A second phone input with its own ID, et_phone2; bind throws if either phone field is absent.
   */
  @NonNull
  public final EditText etPhone2;

  @NonNull
  public final ImageView ivSearchAdd;

  @NonNull
  public final ImageView ivSearchHead;

  @NonNull
  public final LinearLayout llSearchResult;

  @NonNull
  public final RelativeLayout rlSearch;

  @NonNull
  public final TextView tvAddSearch;

  @NonNull
  public final TextView tvAddSearch2;

  @NonNull
  public final TextView tvSearchName;

  @NonNull
  public final TextView tvSearchPhone;

  /**
   * Private and called only from bind after all ten lookups succeed; the argument order must match
   * the order of the fields bind passes.
   */
  private DialogFriendAddBinding(@NonNull LinearLayout rootView, @NonNull EditText etPhone,
      @NonNull EditText etPhone2, @NonNull ImageView ivSearchAdd, @NonNull ImageView ivSearchHead,
      @NonNull LinearLayout llSearchResult, @NonNull RelativeLayout rlSearch,
      @NonNull TextView tvAddSearch, @NonNull TextView tvAddSearch2, @NonNull TextView tvSearchName,
      @NonNull TextView tvSearchPhone) {
    this.rootView = rootView;
    this.etPhone = etPhone;
    this.etPhone2 = etPhone2;
    this.ivSearchAdd = ivSearchAdd;
    this.ivSearchHead = ivSearchHead;
    this.llSearchResult = llSearchResult;
    this.rlSearch = rlSearch;
    this.tvAddSearch = tvAddSearch;
    this.tvAddSearch2 = tvAddSearch2;
    this.tvSearchName = tvSearchName;
    this.tvSearchPhone = tvSearchPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFriendAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root is detached and has no
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFriendAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; addView below attaches the root when asked, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_friend_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFriendAddBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its ID.
    int id;
    missingId: {
      // The lookups run et_phone, et_phone2, iv_search_add, iv_search_head, ll_search_result,
      // rl_search, then the four TextViews; if et_phone2 and tv_search_name were both missing,
      // only et_phone2 would be reported.
      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_phone2;
      EditText etPhone2 = ViewBindings.findChildViewById(rootView, id);
      if (etPhone2 == null) {
        break missingId;
      }

      id = R.id.iv_search_add;
      ImageView ivSearchAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchAdd == null) {
        break missingId;
      }

      id = R.id.iv_search_head;
      ImageView ivSearchHead = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchHead == null) {
        break missingId;
      }

      id = R.id.ll_search_result;
      // The result is assigned to a LinearLayout variable, so a view with this ID that is not a
      // LinearLayout throws ClassCastException rather than giving null.
      LinearLayout llSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (llSearchResult == null) {
        break missingId;
      }

      id = R.id.rl_search;
      RelativeLayout rlSearch = ViewBindings.findChildViewById(rootView, id);
      if (rlSearch == null) {
        break missingId;
      }

      id = R.id.tv_add_search;
      TextView tvAddSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvAddSearch == null) {
        break missingId;
      }

      id = R.id.tv_add_search2;
      TextView tvAddSearch2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAddSearch2 == null) {
        break missingId;
      }

      id = R.id.tv_search_name;
      TextView tvSearchName = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchName == null) {
        break missingId;
      }

      id = R.id.tv_search_phone;
      TextView tvSearchPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchPhone == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException.
      return new DialogFriendAddBinding((LinearLayout) rootView, etPhone, etPhone2, ivSearchAdd,
          ivSearchHead, llSearchResult, rlSearch, tvAddSearch, tvAddSearch2, tvSearchName,
          tvSearchPhone);
    }
    // The message uses the resource name, not the integer, so it identifies the one layout child
    // that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
