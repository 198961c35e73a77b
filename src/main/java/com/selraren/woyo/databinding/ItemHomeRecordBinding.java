/*
 * Gives typed access to the views of the item_home_record layout, with bind doing the work and the
 * inflate overloads only producing the view it receives. bind resolves six views by id below the
 * root, takes the root itself as llRoot, and builds the binding only when all six lookups succeed.
 * A missing view aborts with a NullPointerException carrying that view's resource name, so no
 * instance ever holds a null field.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selraren.woyo.R;

public final class ItemHomeRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivItemHead;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final ImageView ivType2;

  /**
   * Same object as rootView: bind assigns it from the root rather than looking it up, so listeners
   * or padding set through either field affect the one view.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView tvItemDuration;

  @NonNull
  public final TextView tvItemName;

  @NonNull
  public final TextView tvItemTime;

  private ItemHomeRecordBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivItemHead,
      @NonNull ImageView ivType, @NonNull ImageView ivType2, @NonNull LinearLayout llRoot,
      @NonNull TextView tvItemDuration, @NonNull TextView tvItemName, @NonNull TextView tvItemTime) {
    this.rootView = rootView;
    this.ivItemHead = ivItemHead;
    this.ivType = ivType;
    this.ivType2 = ivType2;
    this.llRoot = llRoot;
    this.tvItemDuration = tvItemDuration;
    this.tvItemName = tvItemName;
    this.tvItemTime = tvItemTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent layout params; the caller decides where to add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the root is added to it below only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_home_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeRecordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // On a failed lookup the break skips the constructor; id keeps the last id tried so the
    // exception message reports exactly that view.
    missingId: {
      id = R.id.iv_item_head;
      ImageView ivItemHead = ViewBindings.findChildViewById(rootView, id);
      if (ivItemHead == null) {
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

      // No lookup here: findChildViewById searches only below rootView, so the view that is the
      // root has to be taken from rootView; a root that is not a LinearLayout fails with
      // ClassCastException at this point, before the remaining lookups run.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.tv_item_duration;
      TextView tvItemDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvItemDuration == null) {
        break missingId;
      }

      id = R.id.tv_item_name;
      TextView tvItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemName == null) {
        break missingId;
      }

      id = R.id.tv_item_time;
      TextView tvItemTime = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTime == null) {
        break missingId;
      }

      // rootView is cast a second time for the root field; both casts yield the same object held
      // in llRoot.
      return new ItemHomeRecordBinding((LinearLayout) rootView, ivItemHead, ivType, ivType2, llRoot,
          tvItemDuration, tvItemName, tvItemTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
