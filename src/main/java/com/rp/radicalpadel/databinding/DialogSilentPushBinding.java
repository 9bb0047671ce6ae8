/*
 * Gives typed final fields for the views of the dialog_silent_push layout. The inflate methods
 * create the root and pass it to bind, which can also take a root inflated elsewhere. bind casts
 * the root first, then looks up ten children in a fixed order. It calls the private constructor
 * only when every one is found and otherwise throws a NullPointerException naming the first
 * missing id. Afterwards the binding only returns stored references.
 */
package com.rp.radicalpadel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rp.radicalpadel.R;

public final class DialogSilentPushBinding implements ViewBinding {
    /**
     * Exposed through getRoot and the same object as RelativeLayout1.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Taken from the cast root rather than found by id, so it always equals getRoot().
     */
    @NonNull
    public final RelativeLayout RelativeLayout1;

    /**
     * Every public view field is assigned once in the constructor and is non-null on any binding
     * bind returns, since bind throws instead of passing a missing view.
     */
    @NonNull
    public final ScrollView ScrollView1;

    @NonNull
    public final Button dialogsilentpushBtnGuardar;

    @NonNull
    public final CheckBox dialogsilentpushChkmutePush;

    @NonNull
    public final ImageButton dialogsilentpushImgbtnAtras;

    @NonNull
    public final LinearLayout dialogsilentpushLlSilentPush;

    @NonNull
    public final RadioButton dialogsilentpushRdbPush1dia;

    @NonNull
    public final RadioButton dialogsilentpushRdbPush7dias;

    @NonNull
    public final RadioButton dialogsilentpushRdbPush8horas;

    @NonNull
    public final RadioGroup dialogsilentpushRdgPushConfig;

    @NonNull
    public final ToggleButton dialogsilentpushTglbtnSilentPush;

    /**
     * Private, so instances come only from bind, which has already found each view; the
     * constructor just stores them.
     */
    private DialogSilentPushBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout RelativeLayout1,
            @NonNull ScrollView ScrollView1, @NonNull Button dialogsilentpushBtnGuardar,
            @NonNull CheckBox dialogsilentpushChkmutePush, @NonNull ImageButton dialogsilentpushImgbtnAtras,
            @NonNull LinearLayout dialogsilentpushLlSilentPush, @NonNull RadioButton dialogsilentpushRdbPush1dia,
            @NonNull RadioButton dialogsilentpushRdbPush7dias, @NonNull RadioButton dialogsilentpushRdbPush8horas,
            @NonNull RadioGroup dialogsilentpushRdgPushConfig,
            @NonNull ToggleButton dialogsilentpushTglbtnSilentPush) {
        this.rootView = rootView;
        this.RelativeLayout1 = RelativeLayout1;
        this.ScrollView1 = ScrollView1;
        this.dialogsilentpushBtnGuardar = dialogsilentpushBtnGuardar;
        this.dialogsilentpushChkmutePush = dialogsilentpushChkmutePush;
        this.dialogsilentpushImgbtnAtras = dialogsilentpushImgbtnAtras;
        this.dialogsilentpushLlSilentPush = dialogsilentpushLlSilentPush;
        this.dialogsilentpushRdbPush1dia = dialogsilentpushRdbPush1dia;
        this.dialogsilentpushRdbPush7dias = dialogsilentpushRdbPush7dias;
        this.dialogsilentpushRdbPush8horas = dialogsilentpushRdbPush8horas;
        this.dialogsilentpushRdgPushConfig = dialogsilentpushRdgPushConfig;
        this.dialogsilentpushTglbtnSilentPush = dialogsilentpushTglbtnSilentPush;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root receives no layout params from a container until the
     * caller adds it.
     */
    @NonNull
    public static DialogSilentPushBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false; when true, the root is added to parent
     * directly.
     */
    @NonNull
    public static DialogSilentPushBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attachment is never delegated to the inflater, because it would then return parent
        // rather than the layout root that bind expects.
        View root = inflater.inflate(R.layout.dialog_silent_push, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSilentPushBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id kept for the error message.
        int id;
        // Leaving the block by break skips the return, so control reaches the throw below only
        // after a lookup found nothing.
        missingId: {
            // Cast before any lookup, so a root of another type fails with ClassCastException
            // rather than the missing-view exception.
            RelativeLayout RelativeLayout1 = (RelativeLayout) rootView;

            // id is set before each lookup so that after a break it still identifies the view that
            // was not found; findChildViewById returns null when no descendant has it.
            id = R.id.ScrollView1;
            ScrollView ScrollView1 = ViewBindings.findChildViewById(rootView, id);
            if (ScrollView1 == null) {
                break missingId;
            }

            id = R.id.dialogsilentpush_btnGuardar;
            Button dialogsilentpushBtnGuardar = ViewBindings.findChildViewById(rootView, id);
            if (dialogsilentpushBtnGuardar == null) {
                break missingId;
            }

            id = R.id.dialogsilentpush_chkmutePush;
            CheckBox dialogsilentpushChkmutePush = ViewBindings.findChildViewById(rootView, id);
            if (dialogsilentpushChkmutePush == null) {
                break missingId;
            }

            id = R.id.dialogsilentpush_imgbtnAtras;
            ImageButton dialogsilentpushImgbtnAtras = ViewBindings.findChildViewById(rootView, id);
            if (dialogsilentpushImgbtnAtras == null) {
                break missingId;
            }

            id = R.id.dialogsilentpush_llSilentPush;
            LinearLayout dialogsilentpushLlSilentPush = ViewBindings.findChildViewById(rootView, id);
            if (dialogsilentpushLlSilentPush == null) {
                break missingId;
            }

            id = R.id.dialogsilentpush_rdbPush1dia;
            RadioButton dialogsilentpushRdbPush1dia = ViewBindings.findChildViewById(rootView, id);
            if (dialogsilentpushRdbPush1dia == null) {
                break missingId;
            }

            // Example: if only the 7dias radio button were absent, the six lookups before it
            // succeed and id is left as R.id.dialogsilentpush_rdbPush7dias. The exception then
            // names that resource.
            id = R.id.dialogsilentpush_rdbPush7dias;
            RadioButton dialogsilentpushRdbPush7dias = ViewBindings.findChildViewById(rootView, id);
            if (dialogsilentpushRdbPush7dias == null) {
                break missingId;
            }

            id = R.id.dialogsilentpush_rdbPush8horas;
            RadioButton dialogsilentpushRdbPush8horas = ViewBindings.findChildViewById(rootView, id);
            if (dialogsilentpushRdbPush8horas == null) {
                break missingId;
            }

            id = R.id.dialogsilentpush_rdgPushConfig;
            RadioGroup dialogsilentpushRdgPushConfig = ViewBindings.findChildViewById(rootView, id);
            if (dialogsilentpushRdgPushConfig == null) {
                break missingId;
            }

            id = R.id.dialogsilentpush_tglbtnSilentPush;
            ToggleButton dialogsilentpushTglbtnSilentPush = ViewBindings.findChildViewById(rootView, id);
            if (dialogsilentpushTglbtnSilentPush == null) {
                break missingId;
            }

            // Reached only when all ten lookups succeeded; the root is cast again for the private
            // field, the same object RelativeLayout1 already holds.
            return new DialogSilentPushBinding((RelativeLayout) rootView, RelativeLayout1, ScrollView1,
                    dialogsilentpushBtnGuardar, dialogsilentpushChkmutePush, dialogsilentpushImgbtnAtras,
                    dialogsilentpushLlSilentPush, dialogsilentpushRdbPush1dia, dialogsilentpushRdbPush7dias,
                    dialogsilentpushRdbPush8horas, dialogsilentpushRdgPushConfig, dialogsilentpushTglbtnSilentPush);
        }
        // getResourceName turns the saved int id into its package:type/name form. Only the first
        // missing view is reported, since the search stopped there.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
