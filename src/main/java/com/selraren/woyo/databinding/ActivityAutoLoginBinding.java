/*
 * Binds the auto-login layout, which has no child views with ids, so bind only checks the root and
 * wraps it. inflate never attaches during inflation, and it adds the root to parent only when
 * asked.
 */
package com.selraren.woyo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selraren.woyo.R;

public final class ActivityAutoLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ActivityAutoLoginBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAutoLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAutoLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_auto_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAutoLoginBinding bind(@NonNull View rootView) {
    // With no child lookups, a null root is the only case checked here; a root that is not a
    // RelativeLayout fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityAutoLoginBinding((RelativeLayout) rootView);
  }
}
