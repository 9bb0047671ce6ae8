/*
 * Binds the activity_main layout to typed, non-null view references. inflate builds the view tree
 * from the layout resource and hands its root to bind. bind looks up each required child by id, in
 * field order, and builds an immutable holder, or throws an exception naming the first id it could
 * not find. The root must be a DrawerLayout; getRoot returns that same object, which is also
 * exposed as drawerLayout. Callers either use inflate or pass an already inflated tree straight to
 * bind; the instance only keeps references and does no further lookups.
 */
package com.rp.radicalpadel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rp.radicalpadel.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final LinearLayout contentFrame;

  /**
   * Same object as rootView: bind fills both from one cast of the root rather than from a child
   * lookup.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ImageButton imageButtonSubMenuCambiarIdioma;

  @NonNull
  public final LinearLayout linearLayoutSubMenu;

  @NonNull
  public final LinearLayout linearLayoutWebview;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final TextView textViewSubMenuAjustes;

  @NonNull
  public final TextView textViewSubMenuAvisos;

  @NonNull
  public final TextView textViewSubMenuNormas;

  @NonNull
  public final TextView textViewSubMenuNuevoAcceso;

  @NonNull
  public final TextView textViewSubMenuSalir;

  @NonNull
  public final TextView textViewSubMenuSorteo;

  @NonNull
  public final WebView webView1;

  /**
   * Private, so instances only come from bind, which has already checked that every argument is
   * non-null.
   */
  private ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull LinearLayout contentFrame,
      @NonNull DrawerLayout drawerLayout, @NonNull ImageButton imageButtonSubMenuCambiarIdioma,
      @NonNull LinearLayout linearLayoutSubMenu, @NonNull LinearLayout linearLayoutWebview,
      @NonNull ProgressBar progressbar, @NonNull TextView textViewSubMenuAjustes,
      @NonNull TextView textViewSubMenuAvisos, @NonNull TextView textViewSubMenuNormas,
      @NonNull TextView textViewSubMenuNuevoAcceso, @NonNull TextView textViewSubMenuSalir,
      @NonNull TextView textViewSubMenuSorteo, @NonNull WebView webView1) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.drawerLayout = drawerLayout;
    this.imageButtonSubMenuCambiarIdioma = imageButtonSubMenuCambiarIdioma;
    this.linearLayoutSubMenu = linearLayoutSubMenu;
    this.linearLayoutWebview = linearLayoutWebview;
    this.progressbar = progressbar;
    this.textViewSubMenuAjustes = textViewSubMenuAjustes;
    this.textViewSubMenuAvisos = textViewSubMenuAvisos;
    this.textViewSubMenuNormas = textViewSubMenuNormas;
    this.textViewSubMenuNuevoAcceso = textViewSubMenuNuevoAcceso;
    this.textViewSubMenuSalir = textViewSubMenuSalir;
    this.textViewSubMenuSorteo = textViewSubMenuSorteo;
    this.webView1 = webView1;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the layout root gets no parent layout params and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, because LayoutInflater would otherwise return the
    // parent instead of the layout root; the parent still supplies layout params, and attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; each step sets it before searching, so a break
    // leaves the id of the missing view for the error message.
    int id;
    // Any failed lookup breaks out of this labeled block to the throw below; reaching the return
    // at the end of the block means every view was found.
    missingId: {
      id = R.id.content_frame;
      // ViewBindings.findChildViewById searches the root's children and their descendants; null
      // means the inflated tree has no view with this id.
      LinearLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      // The root itself is the drawer, so it is cast instead of looked up; a root that is not a
      // DrawerLayout throws ClassCastException here, after content_frame was already found.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.imageButton_subMenu_cambiarIdioma;
      ImageButton imageButtonSubMenuCambiarIdioma = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonSubMenuCambiarIdioma == null) {
        break missingId;
      }

      id = R.id.linearLayout_subMenu;
      LinearLayout linearLayoutSubMenu = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutSubMenu == null) {
        break missingId;
      }

      id = R.id.linearLayout_webview;
      LinearLayout linearLayoutWebview = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutWebview == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.textView_subMenu_ajustes;
      TextView textViewSubMenuAjustes = ViewBindings.findChildViewById(rootView, id);
      if (textViewSubMenuAjustes == null) {
        break missingId;
      }

      id = R.id.textView_subMenu_avisos;
      TextView textViewSubMenuAvisos = ViewBindings.findChildViewById(rootView, id);
      if (textViewSubMenuAvisos == null) {
        break missingId;
      }

      id = R.id.textView_subMenu_normas;
      TextView textViewSubMenuNormas = ViewBindings.findChildViewById(rootView, id);
      if (textViewSubMenuNormas == null) {
        break missingId;
      }

      id = R.id.textView_subMenu_nuevoAcceso;
      TextView textViewSubMenuNuevoAcceso = ViewBindings.findChildViewById(rootView, id);
      if (textViewSubMenuNuevoAcceso == null) {
        break missingId;
      }

      id = R.id.textView_subMenu_salir;
      TextView textViewSubMenuSalir = ViewBindings.findChildViewById(rootView, id);
      if (textViewSubMenuSalir == null) {
        break missingId;
      }

      id = R.id.textView_subMenu_sorteo;
      TextView textViewSubMenuSorteo = ViewBindings.findChildViewById(rootView, id);
      if (textViewSubMenuSorteo == null) {
        break missingId;
      }

      id = R.id.webView1;
      WebView webView1 = ViewBindings.findChildViewById(rootView, id);
      if (webView1 == null) {
        break missingId;
      }

      // Lookups run in field order, so if both progressbar and webView1 are absent, binding stops
      // at progressbar and never reaches webView1.
      return new ActivityMainBinding((DrawerLayout) rootView, contentFrame, drawerLayout,
          imageButtonSubMenuCambiarIdioma, linearLayoutSubMenu, linearLayoutWebview, progressbar,
          textViewSubMenuAjustes, textViewSubMenuAvisos, textViewSubMenuNormas,
          textViewSubMenuNuevoAcceso, textViewSubMenuSalir, textViewSubMenuSorteo, webView1);
    }
    // Reached only through a break. For example, if textView_subMenu_normas is absent, id still
    // holds that value and the message ends with its full resource name in package:type/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
