/*
 * Gives typed, final access to the views of the activity_settings_notifications layout so callers
 * never search by id themselves. Both inflate methods create the root view and hand it to bind,
 * and bind can also be called directly on a root inflated elsewhere. bind casts the root, then
 * looks up each required child in a fixed order. Only when all thirteen are found does it call the
 * private constructor; otherwise it stops at the first missing one and throws a
 * NullPointerException naming that id. After construction the object does no more lookups and only
 * hands out the stored references.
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
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rp.radicalpadel.R;

public final class ActivitySettingsNotificationsBinding implements ViewBinding {
    /**
     * Held privately and exposed through getRoot; it is the same object as RelativeLayout1.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Not found by id: bind takes it from the cast root itself, so it always equals getRoot().
     */
    @NonNull
    public final RelativeLayout RelativeLayout1;

    /**
     * Each public view field from here down is assigned once in the constructor. It is non-null on
     * any binding bind returns, because bind throws rather than pass a missing view.
     */
    @NonNull
    public final ScrollView ScrollView1;

    @NonNull
    public final Button actitvitysettingsnotificationsBtnChooseSoundPush;

    @NonNull
    public final Button actitvitysettingsnotificationsBtnGuardar;

    @NonNull
    public final CheckBox actitvitysettingsnotificationsChkmutePush;

    @NonNull
    public final ImageButton actitvitysettingsnotificationsImgbtnPlaySoundPush;

    @NonNull
    public final LinearLayout actitvitysettingsnotificationsLlSilentPush;

    @NonNull
    public final RadioButton actitvitysettingsnotificationsRdbPush1dia;

    @NonNull
    public final RadioButton actitvitysettingsnotificationsRdbPush7dias;

    @NonNull
    public final RadioButton actitvitysettingsnotificationsRdbPush8horas;

    @NonNull
    public final RadioGroup actitvitysettingsnotificationsRdgPushConfig;

    @NonNull
    public final ToggleButton actitvitysettingsnotificationsTglbtnSilentPush;

    @NonNull
    public final ImageButton activitysettingsaboutradicalpadelImgbtnAtras;

    @NonNull
    public final TextView listviewitemsoundpushTxtName;

    /**
     * Private, so every instance comes from bind, which has already checked each argument; the
     * constructor itself only stores them.
     */
    private ActivitySettingsNotificationsBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout RelativeLayout1, @NonNull ScrollView ScrollView1,
            @NonNull Button actitvitysettingsnotificationsBtnChooseSoundPush,
            @NonNull Button actitvitysettingsnotificationsBtnGuardar,
            @NonNull CheckBox actitvitysettingsnotificationsChkmutePush,
            @NonNull ImageButton actitvitysettingsnotificationsImgbtnPlaySoundPush,
            @NonNull LinearLayout actitvitysettingsnotificationsLlSilentPush,
            @NonNull RadioButton actitvitysettingsnotificationsRdbPush1dia,
            @NonNull RadioButton actitvitysettingsnotificationsRdbPush7dias,
            @NonNull RadioButton actitvitysettingsnotificationsRdbPush8horas,
            @NonNull RadioGroup actitvitysettingsnotificationsRdgPushConfig,
            @NonNull ToggleButton actitvitysettingsnotificationsTglbtnSilentPush,
            @NonNull ImageButton activitysettingsaboutradicalpadelImgbtnAtras,
            @NonNull TextView listviewitemsoundpushTxtName) {
        this.rootView = rootView;
        this.RelativeLayout1 = RelativeLayout1;
        this.ScrollView1 = ScrollView1;
        this.actitvitysettingsnotificationsBtnChooseSoundPush = actitvitysettingsnotificationsBtnChooseSoundPush;
        this.actitvitysettingsnotificationsBtnGuardar = actitvitysettingsnotificationsBtnGuardar;
        this.actitvitysettingsnotificationsChkmutePush = actitvitysettingsnotificationsChkmutePush;
        this.actitvitysettingsnotificationsImgbtnPlaySoundPush = actitvitysettingsnotificationsImgbtnPlaySoundPush;
        this.actitvitysettingsnotificationsLlSilentPush = actitvitysettingsnotificationsLlSilentPush;
        this.actitvitysettingsnotificationsRdbPush1dia = actitvitysettingsnotificationsRdbPush1dia;
        this.actitvitysettingsnotificationsRdbPush7dias = actitvitysettingsnotificationsRdbPush7dias;
        this.actitvitysettingsnotificationsRdbPush8horas = actitvitysettingsnotificationsRdbPush8horas;
        this.actitvitysettingsnotificationsRdgPushConfig = actitvitysettingsnotificationsRdgPushConfig;
        this.actitvitysettingsnotificationsTglbtnSilentPush = actitvitysettingsnotificationsTglbtnSilentPush;
        this.activitysettingsaboutradicalpadelImgbtnAtras = activitysettingsaboutradicalpadelImgbtnAtras;
        this.listviewitemsoundpushTxtName = listviewitemsoundpushTxtName;
    }

    /**
     * Returns the view bind was given, so after inflate with attachToParent true it is the child
     * just added to the parent, not the parent.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the root gets no layout params from a
     * container until the caller adds it somewhere.
     */
    @NonNull
    public static ActivitySettingsNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true, since the root is added to it directly.
     * With a parent and false, the parent only shapes the root's layout params and the caller
     * attaches it later.
     */
    @NonNull
    public static ActivitySettingsNotificationsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach, because with attachment it would return the
        // parent instead of the layout root, and bind needs the root. Attaching is done on the
        // next lines instead.
        View root = inflater.inflate(R.layout.activity_settings_notifications, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind only searches below root, so it works the same whether root was just attached or is
        // still detached.
        return bind(root);
    }

    /**
     * Works on any view inflated from this layout. For example, if the layout had no btnGuardar
     * view, the ScrollView and the choose-sound button are found first. id then holds
     * R.id.actitvitysettingsnotifications_btnGuardar when the block is left, and the exception
     * names that resource.
     */
    @NonNull
    public static ActivitySettingsNotificationsBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id kept for the error message.
        int id;
        missingId: {
            // The cast comes before any lookup, so a root that is not a RelativeLayout fails with
            // ClassCastException instead of the missing-view exception.
            RelativeLayout RelativeLayout1 = (RelativeLayout) rootView;

            // id is assigned before each lookup so that, after a break, it still holds the id of
            // the view that was not found.
            id = R.id.ScrollView1;
            // findChildViewById searches the root's descendants and returns null when no view has
            // this id; the check below turns that null into a break.
            ScrollView ScrollView1 = ViewBindings.findChildViewById(rootView, id);
            if (ScrollView1 == null) {
                break missingId;
            }

            id = R.id.actitvitysettingsnotifications_btnChooseSoundPush;
            Button actitvitysettingsnotificationsBtnChooseSoundPush = ViewBindings.findChildViewById(rootView, id);
            if (actitvitysettingsnotificationsBtnChooseSoundPush == null) {
                break missingId;
            }

            id = R.id.actitvitysettingsnotifications_btnGuardar;
            Button actitvitysettingsnotificationsBtnGuardar = ViewBindings.findChildViewById(rootView, id);
            if (actitvitysettingsnotificationsBtnGuardar == null) {
                break missingId;
            }

            id = R.id.actitvitysettingsnotifications_chkmutePush;
            CheckBox actitvitysettingsnotificationsChkmutePush = ViewBindings.findChildViewById(rootView, id);
            if (actitvitysettingsnotificationsChkmutePush == null) {
                break missingId;
            }

            id = R.id.actitvitysettingsnotifications_imgbtnPlaySoundPush;
            ImageButton actitvitysettingsnotificationsImgbtnPlaySoundPush = ViewBindings.findChildViewById(rootView, id);
            if (actitvitysettingsnotificationsImgbtnPlaySoundPush == null) {
                break missingId;
            }

            id = R.id.actitvitysettingsnotifications_llSilentPush;
            LinearLayout actitvitysettingsnotificationsLlSilentPush = ViewBindings.findChildViewById(rootView, id);
            if (actitvitysettingsnotificationsLlSilentPush == null) {
                break missingId;
            }

            id = R.id.actitvitysettingsnotifications_rdbPush1dia;
            RadioButton actitvitysettingsnotificationsRdbPush1dia = ViewBindings.findChildViewById(rootView, id);
            if (actitvitysettingsnotificationsRdbPush1dia == null) {
                break missingId;
            }

            id = R.id.actitvitysettingsnotifications_rdbPush7dias;
            RadioButton actitvitysettingsnotificationsRdbPush7dias = ViewBindings.findChildViewById(rootView, id);
            if (actitvitysettingsnotificationsRdbPush7dias == null) {
                break missingId;
            }

            id = R.id.actitvitysettingsnotifications_rdbPush8horas;
            RadioButton actitvitysettingsnotificationsRdbPush8horas = ViewBindings.findChildViewById(rootView, id);
            if (actitvitysettingsnotificationsRdbPush8horas == null) {
                break missingId;
            }

            id = R.id.actitvitysettingsnotifications_rdgPushConfig;
            RadioGroup actitvitysettingsnotificationsRdgPushConfig = ViewBindings.findChildViewById(rootView, id);
            if (actitvitysettingsnotificationsRdgPushConfig == null) {
                break missingId;
            }

            id = R.id.actitvitysettingsnotifications_tglbtnSilentPush;
            ToggleButton actitvitysettingsnotificationsTglbtnSilentPush = ViewBindings.findChildViewById(rootView, id);
            if (actitvitysettingsnotificationsTglbtnSilentPush == null) {
                break missingId;
            }

            // Lookups run in this fixed order, which only matters when several views are missing:
            // the earliest one in this sequence is the one reported.
            id = R.id.activitysettingsaboutradicalpadel_imgbtnAtras;
            ImageButton activitysettingsaboutradicalpadelImgbtnAtras = ViewBindings.findChildViewById(rootView, id);
            if (activitysettingsaboutradicalpadelImgbtnAtras == null) {
                break missingId;
            }

            id = R.id.listviewitemsoundpush_txtName;
            TextView listviewitemsoundpushTxtName = ViewBindings.findChildViewById(rootView, id);
            if (listviewitemsoundpushTxtName == null) {
                break missingId;
            }

            // Reached only if every lookup succeeded. rootView is cast once more for the private
            // root field, while RelativeLayout1 already holds the same object from the first cast.
            return new ActivitySettingsNotificationsBinding((RelativeLayout) rootView, RelativeLayout1, ScrollView1,
                    actitvitysettingsnotificationsBtnChooseSoundPush, actitvitysettingsnotificationsBtnGuardar,
                    actitvitysettingsnotificationsChkmutePush, actitvitysettingsnotificationsImgbtnPlaySoundPush,
                    actitvitysettingsnotificationsLlSilentPush, actitvitysettingsnotificationsRdbPush1dia,
                    actitvitysettingsnotificationsRdbPush7dias, actitvitysettingsnotificationsRdbPush8horas,
                    actitvitysettingsnotificationsRdgPushConfig, actitvitysettingsnotificationsTglbtnSilentPush,
                    activitysettingsaboutradicalpadelImgbtnAtras, listviewitemsoundpushTxtName);
        }
        // Runs only after a break, with id naming the missing view; getResourceName turns the int
        // into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // The message names only the first missing view, since the search stops there even if
        // later ones are absent as well.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
