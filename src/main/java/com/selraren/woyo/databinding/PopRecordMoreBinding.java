/*
 * Binds the pop_record_more layout, a LinearLayout root holding three TextViews. inflate creates
 * the tree and hands it to bind, and bind returns a binding only when all three views exist below
 * the root. A missing view ends in a NullPointerException naming its resource.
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

/**
 * record页面点击更多
 */
public final class PopRecordMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvShowCall;

  @NonNull
  public final TextView tvShowMesssage;

  @NonNull
  public final TextView tvShowSelect;

  /**
   * Private; bind is the only caller and guarantees non-null arguments.
   */
  private PopRecordMoreBinding(@NonNull LinearLayout rootView, @NonNull TextView tvShowCall,
      @NonNull TextView tvShowMesssage, @NonNull TextView tvShowSelect) {
    this.rootView = rootView;
    this.tvShowCall = tvShowCall;
    this.tvShowMesssage = tvShowMesssage;
    this.tvShowSelect = tvShowSelect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopRecordMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopRecordMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used just for layout params; the root joins it only through the addView below,
    // and only when attachToParent is true, where a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.pop_record_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopRecordMoreBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Checks run in the order tv_show_call, tv_show_messsage, tv_show_select, and the first null
    // exits with id set to that view's id.
    missingId: {
      id = R.id.tv_show_call;
      TextView tvShowCall = ViewBindings.findChildViewById(rootView, id);
      if (tvShowCall == null) {
        break missingId;
      }

      id = R.id.tv_show_messsage;
      TextView tvShowMesssage = ViewBindings.findChildViewById(rootView, id);
      if (tvShowMesssage == null) {
        break missingId;
      }

      id = R.id.tv_show_select;
      TextView tvShowSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvShowSelect == null) {
        break missingId;
      }

      // The root is cast rather than searched, since findChildViewById never examines the root
      // itself.
      return new PopRecordMoreBinding((LinearLayout) rootView, tvShowCall, tvShowMesssage,
          tvShowSelect);
    }
    // Builds the message from the resource name of the last id tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
