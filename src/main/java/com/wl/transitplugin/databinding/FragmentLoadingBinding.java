/*
 * Holds typed references to the six views of the fragment_loading layout, gathered once by bind
 * from an inflated or existing root. Inflate feeds its result to bind. Bind requires each id,
 * reports the first absent one in a NullPointerException, and requires the root to be a
 * FrameLayout.
 */
package com.wl.transitplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wl.transitplugin.R;

import pl.droidsonroids.gif.GifImageView;

public final class FragmentLoadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnMessageConfirm;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final LinearLayout llMessage;

  /**
   * A GifImageView from the gif library; bind's cast throws a ClassCastException if loading_gif is
   * declared as another type.
   */
  @NonNull
  public final GifImageView loadingGif;

  @NonNull
  public final TextView tvHintInfo;

  @NonNull
  public final TextView tvMessageInfo;

  /**
   * Private, and constructed only by bind once all six views are found.
   */
  private FragmentLoadingBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnMessageConfirm, @NonNull LinearLayout llLoading,
      @NonNull LinearLayout llMessage, @NonNull GifImageView loadingGif,
      @NonNull TextView tvHintInfo, @NonNull TextView tvMessageInfo) {
    this.rootView = rootView;
    this.btnMessageConfirm = btnMessageConfirm;
    this.llLoading = llLoading;
    this.llMessage = llMessage;
    this.loadingGif = loadingGif;
    this.tvHintInfo = tvHintInfo;
    this.tvMessageInfo = tvMessageInfo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached with no parent, so the root's layout_ attributes are not applied.
   */
  @NonNull
  public static FragmentLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attachToRoot false keeps the returned view as
    // the layout root that bind needs.
    View root = inflater.inflate(R.layout.fragment_loading, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoadingBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error message below.
    int id;
    // The block ends in a return, so execution leaves it only through a break. For example, with
    // btn_message_confirm present and ll_loading absent, id is R.id.ll_loading when the exception
    // is built.
    missingId: {
      id = R.id.btn_message_confirm;
      Button btnMessageConfirm = (Button) rootView.findViewById(id);
      if (btnMessageConfirm == null) {
        break missingId;
      }

      id = R.id.ll_loading;
      LinearLayout llLoading = (LinearLayout) rootView.findViewById(id);
      if (llLoading == null) {
        break missingId;
      }

      id = R.id.ll_message;
      LinearLayout llMessage = (LinearLayout) rootView.findViewById(id);
      if (llMessage == null) {
        break missingId;
      }

      id = R.id.loading_gif;
      GifImageView loadingGif = (GifImageView) rootView.findViewById(id);
      if (loadingGif == null) {
        break missingId;
      }

      id = R.id.tv_hint_info;
      TextView tvHintInfo = (TextView) rootView.findViewById(id);
      if (tvHintInfo == null) {
        break missingId;
      }

      id = R.id.tv_message_info;
      TextView tvMessageInfo = (TextView) rootView.findViewById(id);
      if (tvMessageInfo == null) {
        break missingId;
      }

      // Throws a ClassCastException here if the root is not a FrameLayout.
      return new FragmentLoadingBinding((FrameLayout) rootView, btnMessageConfirm, llLoading,
          llMessage, loadingGif, tvHintInfo, tvMessageInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
