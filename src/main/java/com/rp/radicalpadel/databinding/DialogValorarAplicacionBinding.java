/*
 * Holds typed final references to the views of the dialog_valorar_aplicacion layout. Both inflate
 * methods create the root and pass it to bind. bind looks up seven children in a fixed order and
 * builds the binding only when all are present; otherwise it throws a NullPointerException naming
 * the first missing id. The root itself is not looked up, only cast when the result is built.
 */
package com.rp.radicalpadel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rp.radicalpadel.R;

public final class DialogValorarAplicacionBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the view bind received, cast to RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Declared as TextView, so code using it gets TextView methods only. The view in the layout
     * must be a TextView or subclass, or the assignment in bind fails with ClassCastException.
     */
    @NonNull
    public final TextView buttonCancelarValoracionDialogValorarAplicacion;

    @NonNull
    public final Button buttonEnviarValoracionDialogValorarAplicacion;

    @NonNull
    public final EditText editTextTextMultiLineDescripcionValoracionDialogValorarAplicacion;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final LinearLayout linearLayoutDescripcionDialogValorarAplicacion;

    @NonNull
    public final RatingBar ratingBarValoracionDialogValorarAplicacion;

    @NonNull
    public final TextView textView;

    private DialogValorarAplicacionBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView buttonCancelarValoracionDialogValorarAplicacion,
            @NonNull Button buttonEnviarValoracionDialogValorarAplicacion,
            @NonNull EditText editTextTextMultiLineDescripcionValoracionDialogValorarAplicacion,
            @NonNull ImageView imageView, @NonNull LinearLayout linearLayoutDescripcionDialogValorarAplicacion,
            @NonNull RatingBar ratingBarValoracionDialogValorarAplicacion, @NonNull TextView textView) {
        this.rootView = rootView;
        this.buttonCancelarValoracionDialogValorarAplicacion = buttonCancelarValoracionDialogValorarAplicacion;
        this.buttonEnviarValoracionDialogValorarAplicacion = buttonEnviarValoracionDialogValorarAplicacion;
        this.editTextTextMultiLineDescripcionValoracionDialogValorarAplicacion = editTextTextMultiLineDescripcionValoracionDialogValorarAplicacion;
        this.imageView = imageView;
        this.linearLayoutDescripcionDialogValorarAplicacion = linearLayoutDescripcionDialogValorarAplicacion;
        this.ratingBarValoracionDialogValorarAplicacion = ratingBarValoracionDialogValorarAplicacion;
        this.textView = textView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogValorarAplicacionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogValorarAplicacionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches, so it returns the layout root for bind. When attachToParent
        // is true the root is added below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_valorar_aplicacion, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root is cast only in the return, so a root that is not a RelativeLayout still has all
     * seven children looked up first. A missing child reports the NullPointerException, and only a
     * complete set reaches the ClassCastException.
     */
    @NonNull
    public static DialogValorarAplicacionBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id kept for the error message.
        int id;
        missingId: {
            // id is set before each lookup so that after a break it names the view that could not
            // be found.
            id = R.id.buttonCancelarValoracion_dialogValorarAplicacion;
            TextView buttonCancelarValoracionDialogValorarAplicacion = ViewBindings.findChildViewById(rootView, id);
            if (buttonCancelarValoracionDialogValorarAplicacion == null) {
                break missingId;
            }

            id = R.id.buttonEnviarValoracion_dialogValorarAplicacion;
            Button buttonEnviarValoracionDialogValorarAplicacion = ViewBindings.findChildViewById(rootView, id);
            if (buttonEnviarValoracionDialogValorarAplicacion == null) {
                break missingId;
            }

            id = R.id.editTextTextMultiLineDescripcionValoracion_dialogValorarAplicacion;
            // findChildViewById is generic, so the result is cast to EditText on assignment; a
            // view of another type here fails with ClassCastException rather than the missing-view
            // exception.
            EditText editTextTextMultiLineDescripcionValoracionDialogValorarAplicacion = ViewBindings
                    .findChildViewById(rootView, id);
            if (editTextTextMultiLineDescripcionValoracionDialogValorarAplicacion == null) {
                break missingId;
            }

            id = R.id.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.linearLayoutDescripcion_dialogValorarAplicacion;
            LinearLayout linearLayoutDescripcionDialogValorarAplicacion = ViewBindings.findChildViewById(rootView, id);
            if (linearLayoutDescripcionDialogValorarAplicacion == null) {
                break missingId;
            }

            // Example: with every earlier view present but no rating bar, id ends as
            // R.id.ratingBarValoracion_dialogValorarAplicacion, so the exception names that
            // resource even if textView is missing too.
            id = R.id.ratingBarValoracion_dialogValorarAplicacion;
            RatingBar ratingBarValoracionDialogValorarAplicacion = ViewBindings.findChildViewById(rootView, id);
            if (ratingBarValoracionDialogValorarAplicacion == null) {
                break missingId;
            }

            id = R.id.textView;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeeded; the constructor stores each reference
            // without further checks.
            return new DialogValorarAplicacionBinding((RelativeLayout) rootView,
                    buttonCancelarValoracionDialogValorarAplicacion, buttonEnviarValoracionDialogValorarAplicacion,
                    editTextTextMultiLineDescripcionValoracionDialogValorarAplicacion, imageView,
                    linearLayoutDescripcionDialogValorarAplicacion, ratingBarValoracionDialogValorarAplicacion,
                    textView);
        }
        // Runs only after a break; getResourceName converts the saved int id into its
        // package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
