/*
 * Wraps the views of the custom layout in typed final fields. Both inflate methods create the root
 * and pass it to bind. bind looks up eight children in a fixed order and builds the binding only
 * if all are present; otherwise it throws a NullPointerException naming the first missing id. The
 * binding keeps the references and performs no further lookups.
 */
package com.rp.radicalpadel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rp.radicalpadel.R;

public final class CustomBinding implements ViewBinding {
    /**
     * Layout root returned by getRoot; unlike the children it is not looked up, only cast in bind.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button btnClose;

    @NonNull
    public final Button btnSubmit;

    @NonNull
    public final RadioButton push1d;

    @NonNull
    public final RadioButton push1s;

    @NonNull
    public final RadioButton push8h;

    @NonNull
    public final RadioButton pushActive;

    @NonNull
    public final RadioGroup pushConfig;

    @NonNull
    public final CheckBox pushHide;

    private CustomBinding(@NonNull RelativeLayout rootView, @NonNull Button btnClose, @NonNull Button btnSubmit,
            @NonNull RadioButton push1d, @NonNull RadioButton push1s, @NonNull RadioButton push8h,
            @NonNull RadioButton pushActive, @NonNull RadioGroup pushConfig, @NonNull CheckBox pushHide) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.btnSubmit = btnSubmit;
        this.push1d = push1d;
        this.push1s = push1s;
        this.push8h = push8h;
        this.pushActive = pushActive;
        this.pushConfig = pushConfig;
        this.pushHide = pushHide;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Never attaches inside the inflater, so the returned view is the layout root. When
        // attachToParent is true the root is added below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.custom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root is cast only when the result is built, so a root that is not a RelativeLayout still
     * has all eight children looked up first. A missing child then gives the NullPointerException,
     * and only a complete set reaches the ClassCastException.
     */
    @NonNull
    public static CustomBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id kept for the error message.
        int id;
        missingId: {
            // id is updated before each lookup so that after a break it names the view that was
            // not found.
            id = R.id.btnClose;
            Button btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.btnSubmit;
            Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }

            id = R.id.push1d;
            RadioButton push1d = ViewBindings.findChildViewById(rootView, id);
            if (push1d == null) {
                break missingId;
            }

            id = R.id.push1s;
            RadioButton push1s = ViewBindings.findChildViewById(rootView, id);
            if (push1s == null) {
                break missingId;
            }

            id = R.id.push8h;
            RadioButton push8h = ViewBindings.findChildViewById(rootView, id);
            if (push8h == null) {
                break missingId;
            }

            id = R.id.pushActive;
            RadioButton pushActive = ViewBindings.findChildViewById(rootView, id);
            if (pushActive == null) {
                break missingId;
            }

            id = R.id.pushConfig;
            RadioGroup pushConfig = ViewBindings.findChildViewById(rootView, id);
            if (pushConfig == null) {
                break missingId;
            }

            // The resource id is push_hide while the field is pushHide: the field name drops the
            // underscore and capitalises the next letter.
            id = R.id.push_hide;
            CheckBox pushHide = ViewBindings.findChildViewById(rootView, id);
            if (pushHide == null) {
                break missingId;
            }

            return new CustomBinding((RelativeLayout) rootView, btnClose, btnSubmit, push1d, push1s, push8h, pushActive,
                    pushConfig, pushHide);
        }
        // Reached only by a break; getResourceName converts the saved id into a readable resource
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
