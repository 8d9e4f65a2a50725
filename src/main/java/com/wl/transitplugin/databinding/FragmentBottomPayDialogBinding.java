/*
 * Holds typed references to the eleven views of the fragment_bottom_pay_dialog layout. The inflate
 * overloads inflate the layout and hand its root to bind. Bind checks each id in field order and
 * throws a NullPointerException naming the first absent one. Otherwise it passes the found views
 * and the root, cast to FrameLayout, to the private constructor. Nothing is looked up again later,
 * so the fields stay tied to the tree bind saw.
 */
package com.wl.transitplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.wl.transitplugin.R;

public final class FragmentBottomPayDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final ImageView ivClosePayment;

  /**
   * Unlike the other rl-prefixed fields, which are RelativeLayouts, this is a RecyclerView; this
   * class sets neither its content nor an adapter.
   */
  @NonNull
  public final RecyclerView rlAmount;

  @NonNull
  public final RelativeLayout rlCard;

  @NonNull
  public final RelativeLayout rlRechargeType;

  @NonNull
  public final RelativeLayout rlRemainingSum;

  @NonNull
  public final TextView tvCardNo;

  @NonNull
  public final TextView tvRechargeType;

  @NonNull
  public final TextView tvRemainingSum;

  @NonNull
  public final TextView tvTitle;

  /**
   * A plain View fetched without a cast, so any view type at v_division is accepted.
   */
  @NonNull
  public final View vDivision;

  /**
   * Called only by bind, after every argument has been checked non-null.
   */
  private FragmentBottomPayDialogBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnConfirm, @NonNull ImageView ivClosePayment, @NonNull RecyclerView rlAmount,
      @NonNull RelativeLayout rlCard, @NonNull RelativeLayout rlRechargeType,
      @NonNull RelativeLayout rlRemainingSum, @NonNull TextView tvCardNo,
      @NonNull TextView tvRechargeType, @NonNull TextView tvRemainingSum,
      @NonNull TextView tvTitle, @NonNull View vDivision) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.ivClosePayment = ivClosePayment;
    this.rlAmount = rlAmount;
    this.rlCard = rlCard;
    this.rlRechargeType = rlRechargeType;
    this.rlRemainingSum = rlRemainingSum;
    this.tvCardNo = tvCardNo;
    this.tvRechargeType = tvRechargeType;
    this.tvRemainingSum = tvRemainingSum;
    this.tvTitle = tvTitle;
    this.vDivision = vDivision;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * No parent and no attaching: the root's layout_ attributes are dropped because the inflater has
   * no parent to build layout params from.
   */
  @NonNull
  public static FragmentBottomPayDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomPayDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the layout root, not parent, is returned and bound;
    // attaching happens below and requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_bottom_pay_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomPayDialogBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error message below.
    int id;
    // Each break jumps past the return to the error path. Checks run in field order, so if both
    // rl_amount and tv_title are missing, id is R.id.rl_amount and that is the view reported.
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = (Button) rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.iv_close_payment;
      ImageView ivClosePayment = (ImageView) rootView.findViewById(id);
      if (ivClosePayment == null) {
        break missingId;
      }

      id = R.id.rl_amount;
      RecyclerView rlAmount = (RecyclerView) rootView.findViewById(id);
      if (rlAmount == null) {
        break missingId;
      }

      id = R.id.rl_card;
      RelativeLayout rlCard = (RelativeLayout) rootView.findViewById(id);
      if (rlCard == null) {
        break missingId;
      }

      id = R.id.rl_recharge_type;
      RelativeLayout rlRechargeType = (RelativeLayout) rootView.findViewById(id);
      if (rlRechargeType == null) {
        break missingId;
      }

      id = R.id.rl_remaining_sum;
      RelativeLayout rlRemainingSum = (RelativeLayout) rootView.findViewById(id);
      if (rlRemainingSum == null) {
        break missingId;
      }

      id = R.id.tv_card_no;
      TextView tvCardNo = (TextView) rootView.findViewById(id);
      if (tvCardNo == null) {
        break missingId;
      }

      id = R.id.tv_recharge_type;
      TextView tvRechargeType = (TextView) rootView.findViewById(id);
      if (tvRechargeType == null) {
        break missingId;
      }

      id = R.id.tv_remaining_sum;
      TextView tvRemainingSum = (TextView) rootView.findViewById(id);
      if (tvRemainingSum == null) {
        break missingId;
      }

      // The tv_title id is also used in activity_nfc; findViewById searches only this root and its
      // descendants, so the match comes from this layout's tree.
      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_division;
      View vDivision = rootView.findViewById(id);
      if (vDivision == null) {
        break missingId;
      }

      // The root cast throws a ClassCastException if the layout's root is not a FrameLayout.
      return new FragmentBottomPayDialogBinding((FrameLayout) rootView, btnConfirm, ivClosePayment,
          rlAmount, rlCard, rlRechargeType, rlRemainingSum, tvCardNo, tvRechargeType,
          tvRemainingSum, tvTitle, vDivision);
    }
    // Reached only after a break; the resource name is appended to the fixed prefix to form the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
