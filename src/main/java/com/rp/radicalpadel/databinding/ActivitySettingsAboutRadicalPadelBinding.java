/*
 * Binds the activity_settings_about_radical_padel layout. inflate builds the view tree from the
 * layout resource and passes its root to bind, which resolves thirteen typed references and
 * returns them in an immutable holder. The root must be a RelativeLayout; it is kept privately for
 * getRoot and is also published as the LinearLayout2 field, so both name the same view. The other
 * twelve fields come from id lookups beneath the root, checked one by one in field order. The
 * first id that cannot be found stops binding with a NullPointerException that names it.
 */
package com.rp.radicalpadel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rp.radicalpadel.R;

public final class ActivitySettingsAboutRadicalPadelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Despite its name this is a RelativeLayout: it is the root view itself, filled by a cast in
   * bind, not by a child lookup.
   */
  @NonNull
  public final RelativeLayout LinearLayout2;

  @NonNull
  public final Button activitysettingsaboutradicalpadelBtnUpdate;

  @NonNull
  public final Button activitysettingsaboutradicalpadelBtnVerInformacionSesion;

  @NonNull
  public final Button activitysettingsaboutradicalpadelBtnVertoken;

  @NonNull
  public final LinearLayout activitysettingsaboutradicalpadelLl;

  @NonNull
  public final LinearLayout activitysettingsaboutradicalpadelLlCompabilityProblems;

  /**
   * Bound only as a reference; nothing in this holder sets an adapter or items on the list.
   */
  @NonNull
  public final ListView activitysettingsaboutradicalpadelLstProblemasCompatibilidad;

  @NonNull
  public final ScrollView activitysettingsaboutradicalpadelSclvCompabilityProblems;

  @NonNull
  public final TextView activitysettingsaboutradicalpadelTxtVersionName;

  /**
   * Its id uses a different prefix from its neighbours, but bind still requires it under this
   * root, so renaming or removing that id in the layout makes binding fail.
   */
  @NonNull
  public final ImageButton dialogsilentpushImgbtnAtras;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final TextView textView2;

  /**
   * Only bind calls this, and it passes the root view twice: once as rootView and once as
   * LinearLayout2.
   */
  private ActivitySettingsAboutRadicalPadelBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout LinearLayout2, @NonNull Button activitysettingsaboutradicalpadelBtnUpdate,
      @NonNull Button activitysettingsaboutradicalpadelBtnVerInformacionSesion,
      @NonNull Button activitysettingsaboutradicalpadelBtnVertoken,
      @NonNull LinearLayout activitysettingsaboutradicalpadelLl,
      @NonNull LinearLayout activitysettingsaboutradicalpadelLlCompabilityProblems,
      @NonNull ListView activitysettingsaboutradicalpadelLstProblemasCompatibilidad,
      @NonNull ScrollView activitysettingsaboutradicalpadelSclvCompabilityProblems,
      @NonNull TextView activitysettingsaboutradicalpadelTxtVersionName,
      @NonNull ImageButton dialogsilentpushImgbtnAtras, @NonNull ImageView imageView1,
      @NonNull ImageView imageView2, @NonNull TextView textView2) {
    this.rootView = rootView;
    this.LinearLayout2 = LinearLayout2;
    this.activitysettingsaboutradicalpadelBtnUpdate = activitysettingsaboutradicalpadelBtnUpdate;
    this.activitysettingsaboutradicalpadelBtnVerInformacionSesion = activitysettingsaboutradicalpadelBtnVerInformacionSesion;
    this.activitysettingsaboutradicalpadelBtnVertoken = activitysettingsaboutradicalpadelBtnVertoken;
    this.activitysettingsaboutradicalpadelLl = activitysettingsaboutradicalpadelLl;
    this.activitysettingsaboutradicalpadelLlCompabilityProblems = activitysettingsaboutradicalpadelLlCompabilityProblems;
    this.activitysettingsaboutradicalpadelLstProblemasCompatibilidad = activitysettingsaboutradicalpadelLstProblemasCompatibilidad;
    this.activitysettingsaboutradicalpadelSclvCompabilityProblems = activitysettingsaboutradicalpadelSclvCompabilityProblems;
    this.activitysettingsaboutradicalpadelTxtVersionName = activitysettingsaboutradicalpadelTxtVersionName;
    this.dialogsilentpushImgbtnAtras = dialogsilentpushImgbtnAtras;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsAboutRadicalPadelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsAboutRadicalPadelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that LayoutInflater returns the layout's own root, which bind
    // needs; any attaching happens in the next step.
    View root = inflater.inflate(R.layout.activity_settings_about_radical_padel, parent, false);
    // A true attachToParent requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsAboutRadicalPadelBinding bind(@NonNull View rootView) {
    // Tracks the id being searched, so that after a break it still names the view that was not
    // found.
    int id;
    // A break from this labeled block skips the return and falls through to the throw.
    missingId: {
      // The cast runs before any lookup, so a root of the wrong type fails with ClassCastException
      // before any missing-id check.
      RelativeLayout LinearLayout2 = (RelativeLayout) rootView;

      id = R.id.activitysettingsaboutradicalpadel_btnUpdate;
      // findChildViewById looks among the root's descendants only; a null result means the layout
      // has no such id, and the break below fires.
      Button activitysettingsaboutradicalpadelBtnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (activitysettingsaboutradicalpadelBtnUpdate == null) {
        break missingId;
      }

      id = R.id.activitysettingsaboutradicalpadel_btn_verInformacionSesion;
      Button activitysettingsaboutradicalpadelBtnVerInformacionSesion = ViewBindings.findChildViewById(rootView, id);
      if (activitysettingsaboutradicalpadelBtnVerInformacionSesion == null) {
        break missingId;
      }

      id = R.id.activitysettingsaboutradicalpadel_btn_vertoken;
      Button activitysettingsaboutradicalpadelBtnVertoken = ViewBindings.findChildViewById(rootView, id);
      if (activitysettingsaboutradicalpadelBtnVertoken == null) {
        break missingId;
      }

      id = R.id.activitysettingsaboutradicalpadel_ll;
      LinearLayout activitysettingsaboutradicalpadelLl = ViewBindings.findChildViewById(rootView, id);
      if (activitysettingsaboutradicalpadelLl == null) {
        break missingId;
      }

      id = R.id.activitysettingsaboutradicalpadel_llCompabilityProblems;
      LinearLayout activitysettingsaboutradicalpadelLlCompabilityProblems = ViewBindings.findChildViewById(rootView, id);
      if (activitysettingsaboutradicalpadelLlCompabilityProblems == null) {
        break missingId;
      }

      id = R.id.activitysettingsaboutradicalpadel_lstProblemasCompatibilidad;
      // Both the list and its surrounding scroll view are required ids, so the layout must contain
      // them even when the list is empty.
      ListView activitysettingsaboutradicalpadelLstProblemasCompatibilidad = ViewBindings.findChildViewById(rootView, id);
      if (activitysettingsaboutradicalpadelLstProblemasCompatibilidad == null) {
        break missingId;
      }

      id = R.id.activitysettingsaboutradicalpadel_sclvCompabilityProblems;
      ScrollView activitysettingsaboutradicalpadelSclvCompabilityProblems = ViewBindings.findChildViewById(rootView, id);
      if (activitysettingsaboutradicalpadelSclvCompabilityProblems == null) {
        break missingId;
      }

      id = R.id.activitysettingsaboutradicalpadel_txtVersionName;
      TextView activitysettingsaboutradicalpadelTxtVersionName = ViewBindings.findChildViewById(rootView, id);
      if (activitysettingsaboutradicalpadelTxtVersionName == null) {
        break missingId;
      }

      id = R.id.dialogsilentpush_imgbtnAtras;
      ImageButton dialogsilentpushImgbtnAtras = ViewBindings.findChildViewById(rootView, id);
      if (dialogsilentpushImgbtnAtras == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // All twelve lookups succeeded. The root is cast again for the rootView argument, giving the
      // same object as LinearLayout2.
      return new ActivitySettingsAboutRadicalPadelBinding((RelativeLayout) rootView, LinearLayout2,
          activitysettingsaboutradicalpadelBtnUpdate,
          activitysettingsaboutradicalpadelBtnVerInformacionSesion,
          activitysettingsaboutradicalpadelBtnVertoken, activitysettingsaboutradicalpadelLl,
          activitysettingsaboutradicalpadelLlCompabilityProblems,
          activitysettingsaboutradicalpadelLstProblemasCompatibilidad,
          activitysettingsaboutradicalpadelSclvCompabilityProblems,
          activitysettingsaboutradicalpadelTxtVersionName, dialogsilentpushImgbtnAtras, imageView1,
          imageView2, textView2);
    }
    // For example, if only imageView2 is missing, the ten earlier lookups succeed, the break
    // leaves id at R.id.imageView2, and the message is the fixed prefix followed by that id's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
