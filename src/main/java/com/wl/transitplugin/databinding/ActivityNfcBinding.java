/*
 * Holds typed references to the views of the activity_nfc layout. Either inflate overload inflates
 * the layout and hands its root to bind. Bind looks up every required id under that root, stops at
 * the first absent one and throws a NullPointerException naming it. Only when all twenty-one views
 * are found does it call the private constructor. The root must be a ConstraintLayout, since bind
 * casts it, and the final fields tie a binding to that one tree.
 */
package com.wl.transitplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.wl.transitplugin.R;

import pl.droidsonroids.gif.GifImageView;

public final class ActivityNfcBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind finds every child field below by
   * searching from this view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  /**
   * Typed as the gif library's GifImageView, so the layout must declare that class at iv_guide or
   * bind's cast throws a ClassCastException.
   */
  @NonNull
  public final GifImageView ivGuide;

  @NonNull
  public final LinearLayout llReadDesc;

  @NonNull
  public final LinearLayout llStep;

  @NonNull
  public final RelativeLayout rlStepOne;

  @NonNull
  public final RelativeLayout rlStepThree;

  @NonNull
  public final RelativeLayout rlStepTwo;

  @NonNull
  public final RelativeLayout tlTitle;

  @NonNull
  public final TextView tvGuideInfo;

  @NonNull
  public final TextView tvGuideTitle;

  /**
   * Declared as a plain View and fetched without a cast in bind, so any view type at tv_line
   * satisfies it.
   */
  @NonNull
  public final View tvLine;

  @NonNull
  public final TextView tvLineOne;

  @NonNull
  public final TextView tvLineTwo;

  @NonNull
  public final TextView tvOne;

  @NonNull
  public final TextView tvQueryDesc;

  @NonNull
  public final TextView tvStepOne;

  @NonNull
  public final TextView tvStepThree;

  @NonNull
  public final TextView tvStepTwo;

  @NonNull
  public final TextView tvThree;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTwo;

  private ActivityNfcBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull GifImageView ivGuide, @NonNull LinearLayout llReadDesc,
      @NonNull LinearLayout llStep, @NonNull RelativeLayout rlStepOne,
      @NonNull RelativeLayout rlStepThree, @NonNull RelativeLayout rlStepTwo,
      @NonNull RelativeLayout tlTitle, @NonNull TextView tvGuideInfo,
      @NonNull TextView tvGuideTitle, @NonNull View tvLine, @NonNull TextView tvLineOne,
      @NonNull TextView tvLineTwo, @NonNull TextView tvOne, @NonNull TextView tvQueryDesc,
      @NonNull TextView tvStepOne, @NonNull TextView tvStepThree, @NonNull TextView tvStepTwo,
      @NonNull TextView tvThree, @NonNull TextView tvTitle, @NonNull TextView tvTwo) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivGuide = ivGuide;
    this.llReadDesc = llReadDesc;
    this.llStep = llStep;
    this.rlStepOne = rlStepOne;
    this.rlStepThree = rlStepThree;
    this.rlStepTwo = rlStepTwo;
    this.tlTitle = tlTitle;
    this.tvGuideInfo = tvGuideInfo;
    this.tvGuideTitle = tvGuideTitle;
    this.tvLine = tvLine;
    this.tvLineOne = tvLineOne;
    this.tvLineTwo = tvLineTwo;
    this.tvOne = tvOne;
    this.tvQueryDesc = tvQueryDesc;
    this.tvStepOne = tvStepOne;
    this.tvStepThree = tvStepThree;
    this.tvStepTwo = tvStepTwo;
    this.tvThree = tvThree;
    this.tvTitle = tvTitle;
    this.tvTwo = tvTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the inflater has nothing to build layout params
   * from and the root's layout_ attributes are not applied.
   */
  @NonNull
  public static ActivityNfcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNfcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching is requested. Passing parent still
    // lets the inflater generate layout params, and attaching by hand below means bind receives
    // the layout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_nfc, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNfcBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error message below.
    int id;
    // Labeled block: each failed lookup breaks out to the error path below and skips the return,
    // so reaching the return means every view was found.
    missingId: {
      // Setting id before each lookup is what lets the error path report the right view. For
      // example, if iv_back is found but iv_guide is absent, id is R.id.iv_guide at the break, and
      // that view is named even if later ones are also missing.
      id = R.id.iv_back;
      ImageView ivBack = (ImageView) rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_guide;
      GifImageView ivGuide = (GifImageView) rootView.findViewById(id);
      if (ivGuide == null) {
        break missingId;
      }

      id = R.id.ll_read_desc;
      LinearLayout llReadDesc = (LinearLayout) rootView.findViewById(id);
      if (llReadDesc == null) {
        break missingId;
      }

      id = R.id.ll_step;
      LinearLayout llStep = (LinearLayout) rootView.findViewById(id);
      if (llStep == null) {
        break missingId;
      }

      id = R.id.rl_step_one;
      RelativeLayout rlStepOne = (RelativeLayout) rootView.findViewById(id);
      if (rlStepOne == null) {
        break missingId;
      }

      id = R.id.rl_step_three;
      RelativeLayout rlStepThree = (RelativeLayout) rootView.findViewById(id);
      if (rlStepThree == null) {
        break missingId;
      }

      id = R.id.rl_step_two;
      RelativeLayout rlStepTwo = (RelativeLayout) rootView.findViewById(id);
      if (rlStepTwo == null) {
        break missingId;
      }

      id = R.id.tl_title;
      RelativeLayout tlTitle = (RelativeLayout) rootView.findViewById(id);
      if (tlTitle == null) {
        break missingId;
      }

      id = R.id.tv_guide_info;
      TextView tvGuideInfo = (TextView) rootView.findViewById(id);
      if (tvGuideInfo == null) {
        break missingId;
      }

      id = R.id.tv_guide_title;
      TextView tvGuideTitle = (TextView) rootView.findViewById(id);
      if (tvGuideTitle == null) {
        break missingId;
      }

      id = R.id.tv_line;
      View tvLine = rootView.findViewById(id);
      if (tvLine == null) {
        break missingId;
      }

      id = R.id.tv_line_one;
      TextView tvLineOne = (TextView) rootView.findViewById(id);
      if (tvLineOne == null) {
        break missingId;
      }

      id = R.id.tv_line_two;
      TextView tvLineTwo = (TextView) rootView.findViewById(id);
      if (tvLineTwo == null) {
        break missingId;
      }

      id = R.id.tv_one;
      TextView tvOne = (TextView) rootView.findViewById(id);
      if (tvOne == null) {
        break missingId;
      }

      id = R.id.tv_query_desc;
      TextView tvQueryDesc = (TextView) rootView.findViewById(id);
      if (tvQueryDesc == null) {
        break missingId;
      }

      id = R.id.tv_step_one;
      TextView tvStepOne = (TextView) rootView.findViewById(id);
      if (tvStepOne == null) {
        break missingId;
      }

      id = R.id.tv_step_three;
      TextView tvStepThree = (TextView) rootView.findViewById(id);
      if (tvStepThree == null) {
        break missingId;
      }

      id = R.id.tv_step_two;
      TextView tvStepTwo = (TextView) rootView.findViewById(id);
      if (tvStepTwo == null) {
        break missingId;
      }

      id = R.id.tv_three;
      TextView tvThree = (TextView) rootView.findViewById(id);
      if (tvThree == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_two;
      TextView tvTwo = (TextView) rootView.findViewById(id);
      if (tvTwo == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a layout whose root is not a ConstraintLayout
      // throws a ClassCastException here after all the children were found.
      return new ActivityNfcBinding((ConstraintLayout) rootView, ivBack, ivGuide, llReadDesc,
          llStep, rlStepOne, rlStepThree, rlStepTwo, tlTitle, tvGuideInfo, tvGuideTitle, tvLine,
          tvLineOne, tvLineTwo, tvOne, tvQueryDesc, tvStepOne, tvStepThree, tvStepTwo, tvThree,
          tvTitle, tvTwo);
    }
    // Reached only through a break; getResourceName returns the package:type/entry form, so the
    // name ends in, for example, id/iv_guide.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
