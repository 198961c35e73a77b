/*
 * Holds typed references to eight child views of the fragment_home layout and its LinearLayout
 * root. These include a SmartRefreshLayout, a RecyclerView, an advert row, an empty-state
 * container and a top bar with a title and a call icon. inflate builds the tree from the layout
 * and passes it to bind. bind finds each child by id in a fixed order and throws on the first one
 * it cannot find, so a returned object never holds a null field.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selraren.woyo.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCall;

  @NonNull
  public final LinearLayout llAdvert;

  @NonNull
  public final LinearLayout llEmpty;

  /**
   * The androidx RecyclerView, unlike the swipe variant used for the same id in another layout.
   * Each binding checks the type expected by its own layout only.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A SmartRefreshLayout from the scwang library. The view with id refreshLayout must be of that
   * class for the generic lookup in bind to assign without a ClassCastException.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvAdvert;

  @NonNull
  public final TextView tvTitle;

  private FragmentHomeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCall,
      @NonNull LinearLayout llAdvert, @NonNull LinearLayout llEmpty,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RelativeLayout rlTop, @NonNull TextView tvAdvert, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCall = ivCall;
    this.llAdvert = llAdvert;
    this.llEmpty = llEmpty;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.rlTop = rlTop;
    this.tvAdvert = tvAdvert;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent. Use the three-argument form when the root needs layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater create fitting layout params. Attaching is handled by
    // the next lines and fails if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // The first view that cannot be found breaks out and is reported by its id.
    int id;
    // Before each search, id is set to the view about to be searched, so the exception always
    // names the failing view. Example: if iv_call, ll_advert and ll_empty are found but
    // recyclerView is not, the message names recyclerView and the last four searches are skipped.
    missingId: {
      id = R.id.iv_call;
      ImageView ivCall = ViewBindings.findChildViewById(rootView, id);
      if (ivCall == null) {
        break missingId;
      }

      id = R.id.ll_advert;
      LinearLayout llAdvert = ViewBindings.findChildViewById(rootView, id);
      if (llAdvert == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      // The id name recyclerView is shared with fragment_friend. The lookup only searches under
      // this rootView, so the two layouts do not clash.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.tv_advert;
      TextView tvAdvert = ViewBindings.findChildViewById(rootView, id);
      if (tvAdvert == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed. A root that is not a LinearLayout makes the
      // cast throw ClassCastException.
      return new FragmentHomeBinding((LinearLayout) rootView, ivCall, llAdvert, llEmpty,
          recyclerView, refreshLayout, rlTop, tvAdvert, tvTitle);
    }
    // The leftover numeric id is turned into its package:id/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
