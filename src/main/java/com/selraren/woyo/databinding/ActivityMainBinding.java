/*
 * Gives typed access to the activity_main layout: a NoScrollViewPager plus three parallel tab
 * slots, each made of a RelativeLayout, an ImageView and a TextView sharing the index 0, 1 or 2.
 * inflate builds the view tree and passes it to bind, which resolves all ten children by id. bind
 * either returns one instance holding them with the root LinearLayout or throws, naming the first
 * id it could not find. The fields are final and set once in the private constructor, so a binding
 * always refers to the one tree it was bound to.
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
import com.selraren.woyo.widget.NoScrollViewPager;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * homePager is typed NoScrollViewPager, so the layout must declare that widget class at
   * home_pager. findChildViewById returns it through a generic, and a view of another class there
   * fails with ClassCastException on assignment in bind.
   */
  @NonNull
  public final NoScrollViewPager homePager;

  @NonNull
  public final ImageView ivTab0;

  @NonNull
  public final ImageView ivTab1;

  @NonNull
  public final ImageView ivTab2;

  @NonNull
  public final RelativeLayout rlTab0;

  @NonNull
  public final RelativeLayout rlTab1;

  @NonNull
  public final RelativeLayout rlTab2;

  @NonNull
  public final TextView tvTab0;

  @NonNull
  public final TextView tvTab1;

  @NonNull
  public final TextView tvTab2;

  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull NoScrollViewPager homePager,
      @NonNull ImageView ivTab0, @NonNull ImageView ivTab1, @NonNull ImageView ivTab2,
      @NonNull RelativeLayout rlTab0, @NonNull RelativeLayout rlTab1,
      @NonNull RelativeLayout rlTab2, @NonNull TextView tvTab0, @NonNull TextView tvTab1,
      @NonNull TextView tvTab2) {
    this.rootView = rootView;
    this.homePager = homePager;
    this.ivTab0 = ivTab0;
    this.ivTab1 = ivTab1;
    this.ivTab2 = ivTab2;
    this.rlTab0 = rlTab0;
    this.rlTab1 = rlTab1;
    this.rlTab2 = rlTab2;
    this.tvTab0 = tvTab0;
    this.tvTab1 = tvTab1;
    this.tvTab2 = tvTab2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // In the no-parent overload the root gets no layout params from a parent and is not attached,
    // leaving the caller to set it as content or add it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, home_pager first and tv_tab2 last. Each null check breaks out
    // of the block with id still set to the id just tried. So when, say, rl_tab1 is missing, the
    // lookups after it never run and the error names rl_tab1.
    missingId: {
      id = R.id.home_pager;
      NoScrollViewPager homePager = ViewBindings.findChildViewById(rootView, id);
      if (homePager == null) {
        break missingId;
      }

      id = R.id.iv_tab0;
      ImageView ivTab0 = ViewBindings.findChildViewById(rootView, id);
      if (ivTab0 == null) {
        break missingId;
      }

      id = R.id.iv_tab1;
      ImageView ivTab1 = ViewBindings.findChildViewById(rootView, id);
      if (ivTab1 == null) {
        break missingId;
      }

      id = R.id.iv_tab2;
      ImageView ivTab2 = ViewBindings.findChildViewById(rootView, id);
      if (ivTab2 == null) {
        break missingId;
      }

      id = R.id.rl_tab0;
      RelativeLayout rlTab0 = ViewBindings.findChildViewById(rootView, id);
      if (rlTab0 == null) {
        break missingId;
      }

      id = R.id.rl_tab1;
      RelativeLayout rlTab1 = ViewBindings.findChildViewById(rootView, id);
      if (rlTab1 == null) {
        break missingId;
      }

      id = R.id.rl_tab2;
      RelativeLayout rlTab2 = ViewBindings.findChildViewById(rootView, id);
      if (rlTab2 == null) {
        break missingId;
      }

      id = R.id.tv_tab0;
      TextView tvTab0 = ViewBindings.findChildViewById(rootView, id);
      if (tvTab0 == null) {
        break missingId;
      }

      id = R.id.tv_tab1;
      TextView tvTab1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTab1 == null) {
        break missingId;
      }

      id = R.id.tv_tab2;
      TextView tvTab2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTab2 == null) {
        break missingId;
      }

      return new ActivityMainBinding((LinearLayout) rootView, homePager, ivTab0, ivTab1, ivTab2,
          rlTab0, rlTab1, rlTab2, tvTab0, tvTab1, tvTab2);
    }
    // getResourceName turns the numeric id back into its package:type/entry name so the message is
    // readable. This line is reached only through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
