/*
 * Holds typed references to the views of the item_friend layout, so callers reach them without
 * repeated lookups. A caller either inflates the layout through one of the two inflate overloads,
 * which both end in bind, or passes an already inflated view straight to bind. bind looks up eight
 * child views in a fixed order and builds the instance only when every one is found; otherwise it
 * throws, naming the first missing id. All fields are final and point into the one view tree whose
 * root getRoot returns.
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

import cn.ljp.swipemenu.SwipeMenuLayout;

import com.selraren.woyo.R;

public final class ItemFriendBinding implements ViewBinding {
  /**
   * The top of the tree, typed as LinearLayout because bind casts the passed view to that type, so
   * getRoot can return it without a further cast by callers.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivItemHead;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final RelativeLayout rlSortKey;

  @NonNull
  public final TextView sortKey;

  @NonNull
  public final SwipeMenuLayout swipeMenuLayout;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvItemName;

  @NonNull
  public final TextView tvItemPhone;

  private ItemFriendBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivItemHead,
      @NonNull LinearLayout llRoot, @NonNull RelativeLayout rlSortKey, @NonNull TextView sortKey,
      @NonNull SwipeMenuLayout swipeMenuLayout, @NonNull TextView tvDelete,
      @NonNull TextView tvItemName, @NonNull TextView tvItemPhone) {
    this.rootView = rootView;
    this.ivItemHead = ivItemHead;
    this.llRoot = llRoot;
    this.rlSortKey = rlSortKey;
    this.sortKey = sortKey;
    this.swipeMenuLayout = swipeMenuLayout;
    this.tvDelete = tvDelete;
    this.tvItemName = tvItemName;
    this.tvItemPhone = tvItemPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFriendBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root gets no layout params from a container and is not attached;
    // the caller must add it to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only to build layout params for the root; attaching is left to the
    // explicit addView below, so a true attachToParent with a null parent fails there with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFriendBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out of this labelled block while id still holds the id just tried,
    // which is what the message below reports; for example, if iv_item_head is found but ll_root
    // is not, the block exits at the second check and the message names ll_root.
    missingId: {
      id = R.id.iv_item_head;
      // findChildViewById searches only below rootView, not rootView itself, so every id looked up
      // here must belong to a descendant of the root.
      ImageView ivItemHead = ViewBindings.findChildViewById(rootView, id);
      if (ivItemHead == null) {
        break missingId;
      }

      id = R.id.ll_root;
      LinearLayout llRoot = ViewBindings.findChildViewById(rootView, id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.rl_sort_key;
      RelativeLayout rlSortKey = ViewBindings.findChildViewById(rootView, id);
      if (rlSortKey == null) {
        break missingId;
      }

      id = R.id.sort_key;
      TextView sortKey = ViewBindings.findChildViewById(rootView, id);
      if (sortKey == null) {
        break missingId;
      }

      id = R.id.swipe_menu_layout;
      SwipeMenuLayout swipeMenuLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeMenuLayout == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_item_name;
      TextView tvItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemName == null) {
        break missingId;
      }

      id = R.id.tv_item_phone;
      TextView tvItemPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvItemPhone == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new ItemFriendBinding((LinearLayout) rootView, ivItemHead, llRoot, rlSortKey, sortKey,
          swipeMenuLayout, tvDelete, tvItemName, tvItemPhone);
    }
    // getResourceName turns the numeric id into its full resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
