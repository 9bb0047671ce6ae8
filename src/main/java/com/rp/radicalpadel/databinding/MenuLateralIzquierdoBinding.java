/*
 * Wraps the left side menu layout so callers reach every menu view through typed fields instead of
 * finding each by id. Both inflate overloads inflate the layout without attaching it, optionally
 * add it to a parent, and pass the root to bind. bind resolves the views one by one in a fixed
 * order inside a labelled block and stops at the first id it cannot find. It then builds the
 * binding through the private constructor, whose argument order must match the call at the end of
 * bind. A missing view ends in a NullPointerException that names the resource, so a layout that
 * lacks an id fails when it is bound, not later when the view is used.
 */
package com.rp.radicalpadel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rp.radicalpadel.R;

public final class MenuLateralIzquierdoBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout. getRoot returns it, and it is the view a caller
   * adds to the screen.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * One of five image views, accesoDirecto1 through accesoDirecto5, each looked up separately and
   * each required. If one is missing, bind fails even when the other four are present.
   */
  @NonNull
  public final ImageView accesoDirecto1;

  @NonNull
  public final ImageView accesoDirecto2;

  @NonNull
  public final ImageView accesoDirecto3;

  @NonNull
  public final ImageView accesoDirecto4;

  @NonNull
  public final ImageView accesoDirecto5;

  /**
   * Shares its suffix with linearLayoutActivarDesactivarModoOscuro and
   * textViewActivarDesactivarModoOscuro. The three are separate lookups, so each must carry its
   * own id in the layout.
   */
  @NonNull
  public final ImageView imageViewActivarDesactivarModoOscuro;

  @NonNull
  public final ImageView imgUser;

  @NonNull
  public final ImageView imgUtilidades2;

  /**
   * Held apart from the accesoDirecto images. bind never checks that those images sit inside this
   * layout; it only requires that each id appears somewhere below the root.
   */
  @NonNull
  public final LinearLayout layAccesosDirectos;

  @NonNull
  public final LinearLayout layUtilidades;

  @NonNull
  public final TextView lblUser;

  @NonNull
  public final TextView lblUtilidades2;

  /**
   * Found with findChildViewById, which searches only below the root. This field is therefore
   * never the same object as rootView, even though both are LinearLayouts.
   */
  @NonNull
  public final LinearLayout leftDrawer;

  /**
   * Each linearLayout field comes from an id with a linearLayout_ prefix, with the underscore
   * dropped in the field name. For example, linearLayout_abrirPartidos becomes
   * linearLayoutAbrirPartidos.
   */
  @NonNull
  public final LinearLayout linearLayoutAbrirPartidos;

  @NonNull
  public final LinearLayout linearLayoutActivarDesactivarModoOscuro;

  @NonNull
  public final LinearLayout linearLayoutAvisos;

  @NonNull
  public final LinearLayout linearLayoutChats;

  @NonNull
  public final LinearLayout linearLayoutClasificacion;

  @NonNull
  public final LinearLayout linearLayoutComparativas;

  @NonNull
  public final LinearLayout linearLayoutContacto;

  @NonNull
  public final LinearLayout linearLayoutCorregirResultados;

  @NonNull
  public final LinearLayout linearLayoutFavoritos;

  @NonNull
  public final LinearLayout linearLayoutGrabarResultado;

  @NonNull
  public final LinearLayout linearLayoutHistoricos;

  @NonNull
  public final LinearLayout linearLayoutInformacionCampos;

  @NonNull
  public final LinearLayout linearLayoutListados;

  @NonNull
  public final LinearLayout linearLayoutMensajes;

  @NonNull
  public final LinearLayout linearLayoutMiAgenda;

  @NonNull
  public final LinearLayout linearLayoutMiPerfil;

  @NonNull
  public final LinearLayout linearLayoutMisResultados;

  @NonNull
  public final LinearLayout linearLayoutNormas;

  @NonNull
  public final LinearLayout linearLayoutNuevoChat;

  @NonNull
  public final LinearLayout linearLayoutOtrasLigas;

  @NonNull
  public final LinearLayout linearLayoutPartidos;

  @NonNull
  public final LinearLayout linearLayoutRanking;

  @NonNull
  public final LinearLayout linearLayoutRecordatorios;

  @NonNull
  public final LinearLayout linearLayoutResultadosPorFecha;

  @NonNull
  public final LinearLayout linearLayoutResultadosPorJugador;

  @NonNull
  public final LinearLayout linearLayoutSorteador;

  @NonNull
  public final LinearLayout linearLayoutTrofeos;

  @NonNull
  public final LinearLayout lstMenu;

  @NonNull
  public final TextView textViewActivarDesactivarModoOscuro;

  /**
   * Private, so bind is the only way to build an instance. Most parameters share the type
   * LinearLayout, so swapping two of them in the call still compiles but wires each field to the
   * wrong view. Keep this list and the call in bind in the same order.
   */
  private MenuLateralIzquierdoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView accesoDirecto1, @NonNull ImageView accesoDirecto2,
      @NonNull ImageView accesoDirecto3, @NonNull ImageView accesoDirecto4,
      @NonNull ImageView accesoDirecto5, @NonNull ImageView imageViewActivarDesactivarModoOscuro,
      @NonNull ImageView imgUser, @NonNull ImageView imgUtilidades2,
      @NonNull LinearLayout layAccesosDirectos, @NonNull LinearLayout layUtilidades,
      @NonNull TextView lblUser, @NonNull TextView lblUtilidades2,
      @NonNull LinearLayout leftDrawer, @NonNull LinearLayout linearLayoutAbrirPartidos,
      @NonNull LinearLayout linearLayoutActivarDesactivarModoOscuro,
      @NonNull LinearLayout linearLayoutAvisos, @NonNull LinearLayout linearLayoutChats,
      @NonNull LinearLayout linearLayoutClasificacion,
      @NonNull LinearLayout linearLayoutComparativas, @NonNull LinearLayout linearLayoutContacto,
      @NonNull LinearLayout linearLayoutCorregirResultados,
      @NonNull LinearLayout linearLayoutFavoritos, @NonNull LinearLayout linearLayoutGrabarResultado,
      @NonNull LinearLayout linearLayoutHistoricos,
      @NonNull LinearLayout linearLayoutInformacionCampos,
      @NonNull LinearLayout linearLayoutListados, @NonNull LinearLayout linearLayoutMensajes,
      @NonNull LinearLayout linearLayoutMiAgenda, @NonNull LinearLayout linearLayoutMiPerfil,
      @NonNull LinearLayout linearLayoutMisResultados, @NonNull LinearLayout linearLayoutNormas,
      @NonNull LinearLayout linearLayoutNuevoChat, @NonNull LinearLayout linearLayoutOtrasLigas,
      @NonNull LinearLayout linearLayoutPartidos, @NonNull LinearLayout linearLayoutRanking,
      @NonNull LinearLayout linearLayoutRecordatorios,
      @NonNull LinearLayout linearLayoutResultadosPorFecha,
      @NonNull LinearLayout linearLayoutResultadosPorJugador,
      @NonNull LinearLayout linearLayoutSorteador, @NonNull LinearLayout linearLayoutTrofeos,
      @NonNull LinearLayout lstMenu, @NonNull TextView textViewActivarDesactivarModoOscuro) {
    // No null checks are made here; bind reaches this constructor only after every lookup has
    // returned a view.
    this.rootView = rootView;
    this.accesoDirecto1 = accesoDirecto1;
    this.accesoDirecto2 = accesoDirecto2;
    this.accesoDirecto3 = accesoDirecto3;
    this.accesoDirecto4 = accesoDirecto4;
    this.accesoDirecto5 = accesoDirecto5;
    this.imageViewActivarDesactivarModoOscuro = imageViewActivarDesactivarModoOscuro;
    this.imgUser = imgUser;
    this.imgUtilidades2 = imgUtilidades2;
    this.layAccesosDirectos = layAccesosDirectos;
    this.layUtilidades = layUtilidades;
    this.lblUser = lblUser;
    this.lblUtilidades2 = lblUtilidades2;
    this.leftDrawer = leftDrawer;
    this.linearLayoutAbrirPartidos = linearLayoutAbrirPartidos;
    this.linearLayoutActivarDesactivarModoOscuro = linearLayoutActivarDesactivarModoOscuro;
    this.linearLayoutAvisos = linearLayoutAvisos;
    this.linearLayoutChats = linearLayoutChats;
    this.linearLayoutClasificacion = linearLayoutClasificacion;
    this.linearLayoutComparativas = linearLayoutComparativas;
    this.linearLayoutContacto = linearLayoutContacto;
    this.linearLayoutCorregirResultados = linearLayoutCorregirResultados;
    this.linearLayoutFavoritos = linearLayoutFavoritos;
    this.linearLayoutGrabarResultado = linearLayoutGrabarResultado;
    this.linearLayoutHistoricos = linearLayoutHistoricos;
    this.linearLayoutInformacionCampos = linearLayoutInformacionCampos;
    this.linearLayoutListados = linearLayoutListados;
    this.linearLayoutMensajes = linearLayoutMensajes;
    this.linearLayoutMiAgenda = linearLayoutMiAgenda;
    this.linearLayoutMiPerfil = linearLayoutMiPerfil;
    this.linearLayoutMisResultados = linearLayoutMisResultados;
    this.linearLayoutNormas = linearLayoutNormas;
    this.linearLayoutNuevoChat = linearLayoutNuevoChat;
    this.linearLayoutOtrasLigas = linearLayoutOtrasLigas;
    this.linearLayoutPartidos = linearLayoutPartidos;
    this.linearLayoutRanking = linearLayoutRanking;
    this.linearLayoutRecordatorios = linearLayoutRecordatorios;
    this.linearLayoutResultadosPorFecha = linearLayoutResultadosPorFecha;
    this.linearLayoutResultadosPorJugador = linearLayoutResultadosPorJugador;
    this.linearLayoutSorteador = linearLayoutSorteador;
    this.linearLayoutTrofeos = linearLayoutTrofeos;
    this.lstMenu = lstMenu;
    this.textViewActivarDesactivarModoOscuro = textViewActivarDesactivarModoOscuro;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to build layout params from, so layout attributes set
   * on the root in the layout are not applied until the view is added somewhere that supplies
   * them.
   */
  @NonNull
  public static MenuLateralIzquierdoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuLateralIzquierdoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is requested. With true, inflate would return the
    // parent instead of the inflated root, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.menu_lateral_izquierdo, parent, false);
    // Passing attachToParent true with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a root that is a LinearLayout. Any other root passes every lookup and then throws
   * ClassCastException at the final cast, not the missing-view error.
   */
  @NonNull
  public static MenuLateralIzquierdoBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. A break leaves it naming exactly the view that was
    // not found.
    int id;
    // The labelled block works as a shared failure exit. Every null check breaks out to the single
    // error path below, and only the full success path returns from inside.
    missingId: {
      // Trace: if accesoDirecto1 and accesoDirecto2 are found but accesoDirecto3 is not, id is
      // R.id.accesoDirecto3 at the break. No later ids are looked up, and the exception names
      // accesoDirecto3, even if later views are missing too.
      id = R.id.accesoDirecto1;
      ImageView accesoDirecto1 = ViewBindings.findChildViewById(rootView, id);
      if (accesoDirecto1 == null) {
        break missingId;
      }

      id = R.id.accesoDirecto2;
      ImageView accesoDirecto2 = ViewBindings.findChildViewById(rootView, id);
      if (accesoDirecto2 == null) {
        break missingId;
      }

      id = R.id.accesoDirecto3;
      ImageView accesoDirecto3 = ViewBindings.findChildViewById(rootView, id);
      if (accesoDirecto3 == null) {
        break missingId;
      }

      id = R.id.accesoDirecto4;
      ImageView accesoDirecto4 = ViewBindings.findChildViewById(rootView, id);
      if (accesoDirecto4 == null) {
        break missingId;
      }

      id = R.id.accesoDirecto5;
      ImageView accesoDirecto5 = ViewBindings.findChildViewById(rootView, id);
      if (accesoDirecto5 == null) {
        break missingId;
      }

      id = R.id.imageView_activarDesactivarModoOscuro;
      // findChildViewById is generic and takes its type from the variable it is assigned to. A
      // view of another class under this id throws ClassCastException at the assignment instead of
      // reaching the null check.
      ImageView imageViewActivarDesactivarModoOscuro = ViewBindings.findChildViewById(rootView, id);
      if (imageViewActivarDesactivarModoOscuro == null) {
        break missingId;
      }

      id = R.id.imgUser;
      ImageView imgUser = ViewBindings.findChildViewById(rootView, id);
      if (imgUser == null) {
        break missingId;
      }

      id = R.id.imgUtilidades2;
      ImageView imgUtilidades2 = ViewBindings.findChildViewById(rootView, id);
      if (imgUtilidades2 == null) {
        break missingId;
      }

      id = R.id.layAccesosDirectos;
      LinearLayout layAccesosDirectos = ViewBindings.findChildViewById(rootView, id);
      if (layAccesosDirectos == null) {
        break missingId;
      }

      id = R.id.layUtilidades;
      LinearLayout layUtilidades = ViewBindings.findChildViewById(rootView, id);
      if (layUtilidades == null) {
        break missingId;
      }

      // The two TextView lookups, lblUser and lblUtilidades2, follow the same rule as the image
      // lookups. A missing label fails the whole bind, even when the image views next to it were
      // found.
      id = R.id.lblUser;
      TextView lblUser = ViewBindings.findChildViewById(rootView, id);
      if (lblUser == null) {
        break missingId;
      }

      id = R.id.lblUtilidades2;
      TextView lblUtilidades2 = ViewBindings.findChildViewById(rootView, id);
      if (lblUtilidades2 == null) {
        break missingId;
      }

      // The resource id is left_drawer, while the field is leftDrawer. Renaming the id in the
      // layout changes the field name that callers use.
      id = R.id.left_drawer;
      LinearLayout leftDrawer = ViewBindings.findChildViewById(rootView, id);
      if (leftDrawer == null) {
        break missingId;
      }

      id = R.id.linearLayout_abrirPartidos;
      LinearLayout linearLayoutAbrirPartidos = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutAbrirPartidos == null) {
        break missingId;
      }

      id = R.id.linearLayout_activarDesactivarModoOscuro;
      LinearLayout linearLayoutActivarDesactivarModoOscuro = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutActivarDesactivarModoOscuro == null) {
        break missingId;
      }

      id = R.id.linearLayout_avisos;
      LinearLayout linearLayoutAvisos = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutAvisos == null) {
        break missingId;
      }

      id = R.id.linearLayout_chats;
      LinearLayout linearLayoutChats = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutChats == null) {
        break missingId;
      }

      id = R.id.linearLayout_clasificacion;
      LinearLayout linearLayoutClasificacion = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutClasificacion == null) {
        break missingId;
      }

      id = R.id.linearLayout_comparativas;
      LinearLayout linearLayoutComparativas = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutComparativas == null) {
        break missingId;
      }

      id = R.id.linearLayout_contacto;
      LinearLayout linearLayoutContacto = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutContacto == null) {
        break missingId;
      }

      id = R.id.linearLayout_corregirResultados;
      LinearLayout linearLayoutCorregirResultados = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutCorregirResultados == null) {
        break missingId;
      }

      id = R.id.linearLayout_favoritos;
      LinearLayout linearLayoutFavoritos = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutFavoritos == null) {
        break missingId;
      }

      id = R.id.linearLayout_grabarResultado;
      LinearLayout linearLayoutGrabarResultado = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutGrabarResultado == null) {
        break missingId;
      }

      id = R.id.linearLayout_historicos;
      LinearLayout linearLayoutHistoricos = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutHistoricos == null) {
        break missingId;
      }

      id = R.id.linearLayout_informacionCampos;
      LinearLayout linearLayoutInformacionCampos = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutInformacionCampos == null) {
        break missingId;
      }

      id = R.id.linearLayout_listados;
      LinearLayout linearLayoutListados = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutListados == null) {
        break missingId;
      }

      id = R.id.linearLayout_mensajes;
      LinearLayout linearLayoutMensajes = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutMensajes == null) {
        break missingId;
      }

      id = R.id.linearLayout_miAgenda;
      LinearLayout linearLayoutMiAgenda = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutMiAgenda == null) {
        break missingId;
      }

      id = R.id.linearLayout_miPerfil;
      LinearLayout linearLayoutMiPerfil = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutMiPerfil == null) {
        break missingId;
      }

      id = R.id.linearLayout_misResultados;
      LinearLayout linearLayoutMisResultados = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutMisResultados == null) {
        break missingId;
      }

      id = R.id.linearLayout_normas;
      LinearLayout linearLayoutNormas = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutNormas == null) {
        break missingId;
      }

      id = R.id.linearLayout_nuevoChat;
      LinearLayout linearLayoutNuevoChat = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutNuevoChat == null) {
        break missingId;
      }

      id = R.id.linearLayout_otrasLigas;
      LinearLayout linearLayoutOtrasLigas = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutOtrasLigas == null) {
        break missingId;
      }

      id = R.id.linearLayout_partidos;
      LinearLayout linearLayoutPartidos = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutPartidos == null) {
        break missingId;
      }

      id = R.id.linearLayout_ranking;
      LinearLayout linearLayoutRanking = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutRanking == null) {
        break missingId;
      }

      id = R.id.linearLayout_recordatorios;
      LinearLayout linearLayoutRecordatorios = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutRecordatorios == null) {
        break missingId;
      }

      id = R.id.linearLayout_resultadosPorFecha;
      LinearLayout linearLayoutResultadosPorFecha = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutResultadosPorFecha == null) {
        break missingId;
      }

      id = R.id.linearLayout_resultadosPorJugador;
      LinearLayout linearLayoutResultadosPorJugador = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutResultadosPorJugador == null) {
        break missingId;
      }

      id = R.id.linearLayout_sorteador;
      LinearLayout linearLayoutSorteador = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutSorteador == null) {
        break missingId;
      }

      id = R.id.linearLayout_trofeos;
      LinearLayout linearLayoutTrofeos = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutTrofeos == null) {
        break missingId;
      }

      // lstMenu is resolved near the end of the chain. If it is missing, every earlier lookup has
      // already run, and the error still names lstMenu.
      id = R.id.lstMenu;
      LinearLayout lstMenu = ViewBindings.findChildViewById(rootView, id);
      if (lstMenu == null) {
        break missingId;
      }

      id = R.id.textView_activarDesactivarModoOscuro;
      // This is the last lookup. Reaching the return below means every required view was found.
      TextView textViewActivarDesactivarModoOscuro = ViewBindings.findChildViewById(rootView, id);
      if (textViewActivarDesactivarModoOscuro == null) {
        break missingId;
      }

      // The root is cast here, only after all lookups succeed. Arguments are positional and must
      // follow the constructor's parameter order exactly.
      return new MenuLateralIzquierdoBinding((LinearLayout) rootView, accesoDirecto1, accesoDirecto2,
          accesoDirecto3, accesoDirecto4, accesoDirecto5, imageViewActivarDesactivarModoOscuro,
          imgUser, imgUtilidades2, layAccesosDirectos, layUtilidades, lblUser, lblUtilidades2,
          leftDrawer, linearLayoutAbrirPartidos, linearLayoutActivarDesactivarModoOscuro,
          linearLayoutAvisos, linearLayoutChats, linearLayoutClasificacion, linearLayoutComparativas,
          linearLayoutContacto, linearLayoutCorregirResultados, linearLayoutFavoritos,
          linearLayoutGrabarResultado, linearLayoutHistoricos, linearLayoutInformacionCampos,
          linearLayoutListados, linearLayoutMensajes, linearLayoutMiAgenda, linearLayoutMiPerfil,
          linearLayoutMisResultados, linearLayoutNormas, linearLayoutNuevoChat,
          linearLayoutOtrasLigas, linearLayoutPartidos, linearLayoutRanking,
          linearLayoutRecordatorios, linearLayoutResultadosPorFecha, linearLayoutResultadosPorJugador,
          linearLayoutSorteador, linearLayoutTrofeos, lstMenu, textViewActivarDesactivarModoOscuro);
    }
    // getResourceName turns the stored integer id into a readable name, so the message shows the
    // resource name instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException signals the missing view here. Code that catches layout problems
    // around bind or inflate must expect this type, not a checked exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
