/*
 * Binds the views of the activity_nfc layout to typed final fields so an activity can reach them
 * without repeated lookups. inflate builds the view tree from the layout and hands its root to
 * bind. bind looks up each required id under that root and either constructs the binding or
 * throws, naming the first id it could not find. All lookups happen once, at bind time; nothing is
 * looked up again afterwards.
 */
package app.nfc.binding;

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

public final class NfcActivityBinding implements ViewBinding {
    /**
     * The top view of the layout; bind casts the supplied root to ConstraintLayout, so a layout
     * whose root has another type fails with a ClassCastException rather than the missing-id
     * error.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivBack;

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

    /**
     * Declared as a plain View, so bind looks it up without a cast, unlike the TextView fields
     * around it.
     */
    @NonNull
    public final View tvLine;

    @NonNull
    public final TextView tvLineOne;

    @NonNull
    public final TextView tvLineTwo;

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

    /**
     * Does no lookups itself: arguments arrive in the order bind finds them, so a direct caller
     * must pass views already found in the same layout.
     */
    public NfcActivityBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
            @NonNull GifImageView ivGuide, @NonNull LinearLayout llReadDesc,
            @NonNull LinearLayout llStep, @NonNull RelativeLayout rlStepOne,
            @NonNull RelativeLayout rlStepThree, @NonNull RelativeLayout rlStepTwo,
            @NonNull RelativeLayout tlTitle, @NonNull TextView tvGuideInfo,
            @NonNull TextView tvGuideTitle, @NonNull View tvLine, @NonNull TextView tvLineOne,
            @NonNull TextView tvLineTwo, @NonNull TextView tvOne, @NonNull TextView tvQueryDesc,
            @NonNull TextView tvStepOne, @NonNull TextView tvStepThree,
            @NonNull TextView tvStepTwo, @NonNull TextView tvThree, @NonNull TextView tvTitle,
            @NonNull TextView tvTwo) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.llReadDesc = llReadDesc;
        this.llStep = llStep;
        this.rlStepOne = rlStepOne;
        this.rlStepThree = rlStepThree;
        this.rlStepTwo = rlStepTwo;
        this.tvLine = tvLine;
        this.tvLineOne = tvLineOne;
        this.tvLineTwo = tvLineTwo;
        this.tvQueryDesc = tvQueryDesc;
        this.tvStepOne = tvStepOne;
        this.tvStepThree = tvStepThree;
        this.tvStepTwo = tvStepTwo;
        this.tvThree = tvThree;
        this.tvTitle = tvTitle;
        this.tvTwo = tvTwo;
    }

    /**
     * Returns the same root view that was passed to bind, as the ViewBinding contract requires.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NfcActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds a tree with no parent and nothing attached, so the root's layout parameters are
        // not resolved against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NfcActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false even when attaching is wanted, because with true
        // LayoutInflater returns the parent and bind would then search the wrong root.
        View root = inflater.inflate(R.layout.activity_nfc, parent, false);
        if (attachToParent) {
            // parent has to be non-null on this path; addView appends the inflated root as its
            // last child.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NfcActivityBinding bind(@NonNull View rootView) {
        // Holds the id tried last, so after a break it names the view that was missing.
        int id;
        // Each null check breaks out to the throw below the block; reaching the return means every
        // lookup succeeded.
        missingId: {
            id = R.id.iv_back;
            // findViewById searches rootView and its descendants; a view of the wrong class fails
            // here with a ClassCastException.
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
            // No cast is needed because the tvLine field is a plain View.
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

            // Only reached when all lookups returned non-null views, so every argument here is
            // non-null.
            return new NfcActivityBinding((ConstraintLayout) rootView, ivBack, ivGuide, llReadDesc,
                    llStep, rlStepOne, rlStepThree, rlStepTwo, tlTitle, tvGuideInfo, tvGuideTitle,
                    tvLine, tvLineOne, tvLineTwo, tvOne, tvQueryDesc, tvStepOne, tvStepThree,
                    tvStepTwo, tvThree, tvTitle, tvTwo);
        }
        // Turns the numeric id back into a readable name: if ll_step were missing, id would equal
        // R.id.ll_step and the name would take the "package:id/ll_step" form.
        String missingId = rootView.getResources().getResourceName(id);
        // Stops at the first missing view, so ids that are looked up later and are also missing go
        // unreported.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
