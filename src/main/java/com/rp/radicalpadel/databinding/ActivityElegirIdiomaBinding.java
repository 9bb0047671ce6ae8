/*
 * Gives typed access to the views of R.layout.activity_elegir_idioma: a toolbar plus one TableRow
 * and one TextView for each of ten languages. `inflate` builds the layout and passes its root to
 * `bind`. `bind` looks up every view by id under that root, in a fixed order, and only constructs
 * the binding once all of them are found. The layout root must be a LinearLayout, because `bind`
 * casts it to one and `getRoot` returns that type. The binding keeps references to views that live
 * in the layout; it creates no views of its own.
 */
package com.rp.radicalpadel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rp.radicalpadel.R;

/**
 * Typed view references for R.layout.activity_elegir_idioma, whose root must be a LinearLayout:
 * the toolbar and, per language, its row and the text inside it.
 */
public final class ActivityElegirIdiomaBinding implements ViewBinding {
  /**
   * Layout root that `bind` received, already cast to LinearLayout; `getRoot` hands it back so the
   * caller can pass it to setContentView or add it to a parent.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Each language has a row and the text inside it. LanguageAndLoginTest clicks the rows to choose
   * a language and reads the texts' colour and the rows' background to see which language is
   * highlighted.
   */
  @NonNull
  public final TableRow tableRowIdiomaEspanol;

  @NonNull
  public final TextView textViewIdiomaEspanol;

  @NonNull
  public final TableRow tableRowIdiomaIngles;

  @NonNull
  public final TextView textViewIdiomaIngles;

  @NonNull
  public final TableRow tableRowIdiomaItaliano;

  @NonNull
  public final TextView textViewIdiomaItaliano;

  @NonNull
  public final TableRow tableRowIdiomaHungaro;

  @NonNull
  public final TextView textViewIdiomaHungaro;

  @NonNull
  public final TableRow tableRowIdiomaAleman;

  @NonNull
  public final TextView textViewIdiomaAleman;

  @NonNull
  public final TableRow tableRowIdiomaFrances;

  @NonNull
  public final TextView textViewIdiomaFrances;

  @NonNull
  public final TableRow tableRowIdiomaLituano;

  @NonNull
  public final TextView textViewIdiomaLituano;

  @NonNull
  public final TableRow tableRowIdiomaArabe;

  @NonNull
  public final TextView textViewIdiomaArabe;

  @NonNull
  public final TableRow tableRowIdiomaPortugues;

  @NonNull
  public final TextView textViewIdiomaPortugues;

  @NonNull
  public final TableRow tableRowIdiomaIndonesio;

  @NonNull
  public final TextView textViewIdiomaIndonesio;

  /**
   * Private, so `bind` is the only way to build one, and it calls this only after every lookup has
   * returned a non-null view. It just stores the references.
   */
  private ActivityElegirIdiomaBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
      @NonNull TableRow tableRowIdiomaEspanol, @NonNull TextView textViewIdiomaEspanol,
      @NonNull TableRow tableRowIdiomaIngles, @NonNull TextView textViewIdiomaIngles,
      @NonNull TableRow tableRowIdiomaItaliano, @NonNull TextView textViewIdiomaItaliano,
      @NonNull TableRow tableRowIdiomaHungaro, @NonNull TextView textViewIdiomaHungaro,
      @NonNull TableRow tableRowIdiomaAleman, @NonNull TextView textViewIdiomaAleman,
      @NonNull TableRow tableRowIdiomaFrances, @NonNull TextView textViewIdiomaFrances,
      @NonNull TableRow tableRowIdiomaLituano, @NonNull TextView textViewIdiomaLituano,
      @NonNull TableRow tableRowIdiomaArabe, @NonNull TextView textViewIdiomaArabe,
      @NonNull TableRow tableRowIdiomaPortugues, @NonNull TextView textViewIdiomaPortugues,
      @NonNull TableRow tableRowIdiomaIndonesio, @NonNull TextView textViewIdiomaIndonesio) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tableRowIdiomaEspanol = tableRowIdiomaEspanol;
    this.textViewIdiomaEspanol = textViewIdiomaEspanol;
    this.tableRowIdiomaIngles = tableRowIdiomaIngles;
    this.textViewIdiomaIngles = textViewIdiomaIngles;
    this.tableRowIdiomaItaliano = tableRowIdiomaItaliano;
    this.textViewIdiomaItaliano = textViewIdiomaItaliano;
    this.tableRowIdiomaHungaro = tableRowIdiomaHungaro;
    this.textViewIdiomaHungaro = textViewIdiomaHungaro;
    this.tableRowIdiomaAleman = tableRowIdiomaAleman;
    this.textViewIdiomaAleman = textViewIdiomaAleman;
    this.tableRowIdiomaFrances = tableRowIdiomaFrances;
    this.textViewIdiomaFrances = textViewIdiomaFrances;
    this.tableRowIdiomaLituano = tableRowIdiomaLituano;
    this.textViewIdiomaLituano = textViewIdiomaLituano;
    this.tableRowIdiomaArabe = tableRowIdiomaArabe;
    this.textViewIdiomaArabe = textViewIdiomaArabe;
    this.tableRowIdiomaPortugues = tableRowIdiomaPortugues;
    this.textViewIdiomaPortugues = textViewIdiomaPortugues;
    this.tableRowIdiomaIndonesio = tableRowIdiomaIndonesio;
    this.textViewIdiomaIndonesio = textViewIdiomaIndonesio;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityElegirIdiomaBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent. The layout's root then gets no layout params from a parent
    // until the caller attaches it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityElegirIdiomaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and adds the root by hand afterwards. With a null
    // parent, this call never reaches the parent.
    View root = inflater.inflate(R.layout.activity_elegir_idioma, parent, false);
    // A true flag with a null parent fails with a NullPointerException here, so callers passing
    // true must also pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityElegirIdiomaBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup currently being tried. When a lookup fails, the break leaves it
    // at the failing id, and the code after the block turns that id into the error message.
    int id;
    // Labelled block used as an early exit. Any null lookup breaks out of the block and skips the
    // return, so execution falls through to the exception.
    missingId: {
      id = R.id.toolbar;
      // `ViewBindings.findChildViewById` searches the views under rootView and returns null when
      // none has the id. That null is the only failure signal checked here.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Lookups run in declaration order: the toolbar, then row and text for each language. Only
      // the first missing id is reported, so if both the Spanish row and the Italian text are
      // absent, the error names only the Spanish row.
      id = R.id.tableRow_idiomaEspanol;
      TableRow tableRowIdiomaEspanol = ViewBindings.findChildViewById(rootView, id);
      if (tableRowIdiomaEspanol == null) {
        break missingId;
      }

      id = R.id.textView_idiomaEspanol;
      TextView textViewIdiomaEspanol = ViewBindings.findChildViewById(rootView, id);
      if (textViewIdiomaEspanol == null) {
        break missingId;
      }

      id = R.id.tableRow_idiomaIngles;
      TableRow tableRowIdiomaIngles = ViewBindings.findChildViewById(rootView, id);
      if (tableRowIdiomaIngles == null) {
        break missingId;
      }

      id = R.id.textView_idiomaIngles;
      TextView textViewIdiomaIngles = ViewBindings.findChildViewById(rootView, id);
      if (textViewIdiomaIngles == null) {
        break missingId;
      }

      id = R.id.tableRow_idiomaItaliano;
      TableRow tableRowIdiomaItaliano = ViewBindings.findChildViewById(rootView, id);
      if (tableRowIdiomaItaliano == null) {
        break missingId;
      }

      id = R.id.textView_idiomaItaliano;
      TextView textViewIdiomaItaliano = ViewBindings.findChildViewById(rootView, id);
      if (textViewIdiomaItaliano == null) {
        break missingId;
      }

      id = R.id.tableRow_idiomaHungaro;
      TableRow tableRowIdiomaHungaro = ViewBindings.findChildViewById(rootView, id);
      if (tableRowIdiomaHungaro == null) {
        break missingId;
      }

      id = R.id.textView_idiomaHungaro;
      TextView textViewIdiomaHungaro = ViewBindings.findChildViewById(rootView, id);
      if (textViewIdiomaHungaro == null) {
        break missingId;
      }

      id = R.id.tableRow_idiomaAleman;
      TableRow tableRowIdiomaAleman = ViewBindings.findChildViewById(rootView, id);
      if (tableRowIdiomaAleman == null) {
        break missingId;
      }

      id = R.id.textView_idiomaAleman;
      TextView textViewIdiomaAleman = ViewBindings.findChildViewById(rootView, id);
      if (textViewIdiomaAleman == null) {
        break missingId;
      }

      id = R.id.tableRow_idiomaFrances;
      TableRow tableRowIdiomaFrances = ViewBindings.findChildViewById(rootView, id);
      if (tableRowIdiomaFrances == null) {
        break missingId;
      }

      id = R.id.textView_idiomaFrances;
      TextView textViewIdiomaFrances = ViewBindings.findChildViewById(rootView, id);
      if (textViewIdiomaFrances == null) {
        break missingId;
      }

      id = R.id.tableRow_idiomaLituano;
      TableRow tableRowIdiomaLituano = ViewBindings.findChildViewById(rootView, id);
      if (tableRowIdiomaLituano == null) {
        break missingId;
      }

      id = R.id.textView_idiomaLituano;
      TextView textViewIdiomaLituano = ViewBindings.findChildViewById(rootView, id);
      if (textViewIdiomaLituano == null) {
        break missingId;
      }

      id = R.id.tableRow_idiomaArabe;
      TableRow tableRowIdiomaArabe = ViewBindings.findChildViewById(rootView, id);
      if (tableRowIdiomaArabe == null) {
        break missingId;
      }

      id = R.id.textView_idiomaArabe;
      TextView textViewIdiomaArabe = ViewBindings.findChildViewById(rootView, id);
      if (textViewIdiomaArabe == null) {
        break missingId;
      }

      id = R.id.tableRow_idiomaPortugues;
      TableRow tableRowIdiomaPortugues = ViewBindings.findChildViewById(rootView, id);
      if (tableRowIdiomaPortugues == null) {
        break missingId;
      }

      id = R.id.textView_idiomaPortugues;
      TextView textViewIdiomaPortugues = ViewBindings.findChildViewById(rootView, id);
      if (textViewIdiomaPortugues == null) {
        break missingId;
      }

      id = R.id.tableRow_idiomaIndonesio;
      TableRow tableRowIdiomaIndonesio = ViewBindings.findChildViewById(rootView, id);
      if (tableRowIdiomaIndonesio == null) {
        break missingId;
      }

      id = R.id.textView_idiomaIndonesio;
      TextView textViewIdiomaIndonesio = ViewBindings.findChildViewById(rootView, id);
      if (textViewIdiomaIndonesio == null) {
        break missingId;
      }

      // Reached only when all 21 views were found. The cast throws a ClassCastException if the
      // layout root is not a LinearLayout.
      return new ActivityElegirIdiomaBinding((LinearLayout) rootView, toolbar,
          tableRowIdiomaEspanol, textViewIdiomaEspanol,
          tableRowIdiomaIngles, textViewIdiomaIngles,
          tableRowIdiomaItaliano, textViewIdiomaItaliano,
          tableRowIdiomaHungaro, textViewIdiomaHungaro,
          tableRowIdiomaAleman, textViewIdiomaAleman,
          tableRowIdiomaFrances, textViewIdiomaFrances,
          tableRowIdiomaLituano, textViewIdiomaLituano,
          tableRowIdiomaArabe, textViewIdiomaArabe,
          tableRowIdiomaPortugues, textViewIdiomaPortugues,
          tableRowIdiomaIndonesio, textViewIdiomaIndonesio);
    }
    // Reports the resource name of the id that was missing, not its integer value, so the error
    // message reads as the layout's own id name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
