package com.rp.radicalpadel;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.rp.radicalpadel.clases.CleanFilesApp;
import com.rp.radicalpadel.clases.CompatibilityProblems;
import com.rp.radicalpadel.databinding.ActivityMainBinding;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Actividad principal que gestiona la visualización del contenido web de la aplicación.
 * Incluye: WebView para mostrar el sitio, menú lateral (submenú), subida de imágenes, recorte de ellas, push notifications y gestos táctiles.
 */
public class WebViewActivity extends AppCompatActivity implements View.OnClickListener {

    private static final int FILECHOOSER_RESULTCODE = 1;
    private static final int FILECHOOSER_RESULTCODE2 = 5; // Código utilizado para la subida de archivos desde el WebView
    private static final int IMAGECHOOSERCROP_RESULTCODE = 3;
    private static final int IMAGECHOOSERCROP_SAMSUNG_RESULTCODE = 4;
    private static final String IMAGE_FILE_LOCATION = "file:///sdcard/temp.jpg";
    private static final int REFRESH_MESSAGUES = 2;
    private ValueCallback<Uri> mUploadMessage;
    private ValueCallback<Uri[]> mUploadMessage2; // Utilizado para la subida de archivos desde el WebView
    private static int CROP_IMAGE_SIZE = 200;
    private static int CROP_IMAGE_HIGHLIGHT_COLOR = 1789347572;
    private static int REQUEST_CROP_PICTURE = 2;
    private static int REQUEST_CAMERA = 0;
    private static int SELECT_FILE = 1;
    private AlertDialog alertDialog;
    String PATH_MAIN_SERVER;
    File photoFile = null;
    static String LOGTAG = "WebViewActivity";

    /**
     * Referencia al WebView que muestra el contenido principal de la app.
     */
    private WebView webView;
    ProgressDialog mProgressDialog;
    private ActivityMainBinding binding;

    MenuItem btnPush;
    private ProgressBar progressBar;
    Context context;
    boolean modoOscuroActivo = false; // Indica si el modo oscuro está activo

    /**
     * This is the last scroll position reported by the page, where 0 is the top.
     */
    int posicionScrollIframeWebView = 0;

    /**
     * Representa el submenú.
     */
    private LinearLayout linearLayout_subMenu;

    /**
     * Representa el contenedor del webView.
     */
    private LinearLayout linearLayout_webview;

    /**
     * Representa el text view de nuevo acceso
     */
    private TextView textView_subMenu_nuevoAcceso;

    /**
     * Representa el text view de avisos.
     */
    private TextView textView_subMenu_avisos;

    /**
     * Representa el text view de ajustes.
     */
    private TextView textView_subMenu_ajustes;

    /**
     * Representa el text view de normas.
     */
    private TextView textView_subMenu_normas;

    /**
     * Representa el text view de sorteo.
     */
    private TextView textView_subMenu_sorteo;

    /**
     * Representa el text view de salir.
     */
    private TextView textView_subMenu_salir;

    /**
     * Representa el usuario actual en la String user_id.
     */
    String user_id;

    /**
     * Page script sets these, and both stay true until the page turns them off.
     */
    boolean activadoDesactivadoGestosVerticales = true;
    boolean activadoDesactivadoGestosHorizontales = true;

    CompatibilityProblems compatibilityProblems;

    /**
     * Recibe los mensajes push para refrescar la conversación; se da de baja al destruir la actividad.
     */
    private BroadcastReceiver mMessageReceiver;

    //---------------------------------------------------------------- WebView -----------------------------------------------------------

    static AppInternalConfigurations appInternalConfigurations;
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        Log.v("onCreate", "Ejecutado");

        // Instanciación
        modoOscuroActivo = AppInternalConfigurations.estableceModoOscuroSiEsNecesario(this);

        // Establecer el layout de la actividad principal
        setContentView(R.layout.activity_main);

        // Configurar el binding para la actividad
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        // This root replaces the layout set just above, and every findViewById below resolves
        // against it.
        setContentView(binding.getRoot());

        // Configurar el comportamiento del botón atrás según la versión de Android
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Para Android 13 (API 33) y superior, usar el método onBackInvoked
            OnBackInvokedCallback onBackInvokedCallback = () -> {
                Log.d("OnBackInvokedCallback", "Botón Atrás - API 33+");
                // Enviar la aplicación al segundo plano en lugar de cerrarla
                moveTaskToBack(true);
            };

            // Registrar el callback para capturar la acción de retroceso
            getOnBackInvokedDispatcher().registerOnBackInvokedCallback(
                    OnBackInvokedDispatcher.PRIORITY_DEFAULT,
                    onBackInvokedCallback
            );
        } else {
            // Para versiones anteriores a Android 13, usar el dispatcher tradicional
            getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    Log.d("handleOnBackPressed", "Botón Atrás - API <= 32");
                    // Enviar la aplicación al segundo plano
                    moveTaskToBack(true);
                }
            });
        }

        // Obtener configuraciones globales (path principal, ID único del dispositivo, etc.)
        appInternalConfigurations = (AppInternalConfigurations) getApplication();
        // This is set before obtenerConfiguracionWeb, obtenerDatosUsuario and esUrlDeLaLiga, which
        // all build or compare URLs against it.
        PATH_MAIN_SERVER = appInternalConfigurations.getPathMainServer();
        UNIQUE_ID_DEVICE = appInternalConfigurations.getUniqueIdDevice();
        // Both this request and obtenerDatosUsuario below are asynchronous. The rating decision
        // reads idJugador and esMostrarDialogoValoracionApp from the session. If this answer
        // arrives first, those may still hold values saved by an earlier run.
        obtenerConfiguracionWeb();

        // Inicialización de componentes relacionados con compatibilidad
        compatibilityProblems = new CompatibilityProblems(getApplicationContext());

        // Registro para recibir mensajes push y actualizar mensajes
        mMessageReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                int code = intent.getIntExtra("CODE", -1);
                Log.i(LOGTAG + "_Method_onCreate", "GcmIntentServiceBroadcastIntent: Recibido");

                // Pushes with any other CODE are ignored, and so are pushes with none, which read
                // as -1.
                if (code == REFRESH_MESSAGUES) {// MENSAJE
                    try {
                        String CAJAMENSAJEHTML = "";
                        int IDCONVERSACION = -1;
                        String mensaje = "";
                        // IDCONVERSACION is an int, so the call below can wrap it in single
                        // quotes. JSONObject.quote turns the HTML and the text into double-quoted
                        // string literals with quotes and line breaks escaped, so they cannot end
                        // the call early.
                        IDCONVERSACION = intent.getIntExtra("idConversacion", -1);
                        mensaje = intent.getStringExtra("mensaje");
                        CAJAMENSAJEHTML = intent.getStringExtra("cajaMensajeInsertarHTML");
                        Log.i(LOGTAG + "_Method_onCreate", "GcmIntentServiceBroadcastIntent: Se solicita refrescar los mensajes. -> " +
                                "IDCONVERSACION:" + IDCONVERSACION + "CAJAMENSAJEHTML:" + CAJAMENSAJEHTML + " MENSAJE:" + mensaje);

                        // Invocar a una función javascript que añade un mensaje recibido a través de push
                        webView.evaluateJavascript("anadirDialogoConversacion('" + IDCONVERSACION + "'," + JSONObject.quote(CAJAMENSAJEHTML)
                                + "," + JSONObject.quote(mensaje) + ")", null);
                    } catch (Exception e) {
                        // Any failure while building or sending the call is only logged, and the
                        // push is dropped.
                        Log.i(LOGTAG + "_Method_onCreate", "Se ha recibido un push diferente a mensaje privado.");
                    }
                }
            }
        };

        // This is paired with the unregister in onDestroy. The manager keeps the receiver, and
        // through it this activity, until it is unregistered.
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(mMessageReceiver,
                new IntentFilter("GcmIntentServiceBroadcastIntent"));

        CookieSyncManager.createInstance(getApplicationContext());
        alertDialog = new AlertDialog.Builder(getApplicationContext()).create();
        mProgressDialog = new ProgressDialog(getApplicationContext());

        // Detectar elementos interactivos del submenú
        linearLayout_subMenu = findViewById(R.id.linearLayout_subMenu);
        linearLayout_webview = findViewById(R.id.linearLayout_webview);
        textView_subMenu_nuevoAcceso = findViewById(R.id.textView_subMenu_nuevoAcceso);
        textView_subMenu_avisos = findViewById(R.id.textView_subMenu_avisos);
        textView_subMenu_ajustes = findViewById(R.id.textView_subMenu_ajustes);
        textView_subMenu_normas = findViewById(R.id.textView_subMenu_normas);
        textView_subMenu_sorteo = findViewById(R.id.textView_subMenu_sorteo);
        textView_subMenu_salir = findViewById(R.id.textView_subMenu_salir);

        // Establecer imagenView para cambiar idioma
        String idIdiomaGuardado = AppInternalConfigurations.obtenerValorDeSesion("idioma", this);
        int idAsociadoIcono = AppInternalConfigurations.obtenerIdResourceIconoIdioma(idIdiomaGuardado);
        binding.imageButtonSubMenuCambiarIdioma.setImageDrawable(ContextCompat.getDrawable(this, idAsociadoIcono));

        binding.imageButtonSubMenuCambiarIdioma.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), ElegirIdiomaActivity.class);
                startActivity(intent);
            }
        });

        // Obtener datos del usuario logueado
        obtenerDatosUsuario();

        // Asignar funciones de los eventos click para el menú
        linearLayout_webview.setOnClickListener(v -> { // Cerrar ocultar submenú
            linearLayout_subMenu.setVisibility(View.GONE);
        });

        linearLayout_subMenu.setOnClickListener(v -> { // Cerrar ocultar submenú
            linearLayout_subMenu.setVisibility(View.GONE);
        });

        textView_subMenu_nuevoAcceso.setOnClickListener(v -> {

            // Limpiar caché y datos de la aplicación si está configurado
            if (appInternalConfigurations.getValueCleanCacheApp().equals("1")) {
                CleanFilesApp.cleanCache(getApplicationContext());
            }
            if (appInternalConfigurations.getValueCleanDataApp().equals("1")) {
                CleanFilesApp.clearApplicationData(getApplicationContext());
            }

            // The server exit page is requested before cerrarSesion wipes the preferences and
            // finishes this activity. Each cleanup above runs only when its configuration value is
            // exactly "1".
            webView.loadUrl(PATH_MAIN_SERVER + "/PROGRAMA/S_salir_APP.php");
            cerrarSesion();
            linearLayout_subMenu.setVisibility(View.GONE);
        });

        textView_subMenu_avisos.setOnClickListener(v -> {
            webView.loadUrl(PATH_MAIN_SERVER + "/PROGRAMA/avisos.php");
            linearLayout_subMenu.setVisibility(View.GONE);
        });

        textView_subMenu_ajustes.setOnClickListener(v -> {
            Intent intent = new Intent(getApplicationContext(), SettingsActivity.class);
            startActivity(intent);
        });

        textView_subMenu_normas.setOnClickListener(v -> {
            webView.loadUrl(PATH_MAIN_SERVER + "/PROGRAMA/normasdelaliga.php");
            linearLayout_subMenu.setVisibility(View.GONE);
        });

        textView_subMenu_sorteo.setOnClickListener(v -> {
            webView.loadUrl(PATH_MAIN_SERVER + "/sorteador/");
            linearLayout_subMenu.setVisibility(View.GONE);
        });

        textView_subMenu_salir.setOnClickListener(v -> {
            Log.i(LOGTAG + "textView_subMenu_salir", "Se desea salir de la app");
            // Cierra los diálogos antes de salir
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }

            // Salir de la app
            System.exit(0);
        });

        // The theme must give this activity an action bar; without one this throws.
        Objects.requireNonNull(getSupportActionBar()).hide();

        progressBar = findViewById(R.id.progressbar);
        progressBar.setProgressTintList(ColorStateList.valueOf(Color.parseColor("#ffffff")));
        progressBar.setProgressBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#2c69cd")));

        webView = findViewById(R.id.webView1);
        webView.getSettings().setAllowFileAccess(false);
        WebView.setWebContentsDebuggingEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.clearCache(true);

        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

        // ---------------------------------------------- Funcionalidades WebView, activándolas/desactivándolas ----------------------------------------------
        webView.getSettings().setJavaScriptEnabled(true);
        // Only methods marked @JavascriptInterface are reachable from page script, as
        // Android.<name>. They run on a WebView thread rather than the UI thread, which is why
        // several of them hop to runOnUiThread or webView.post.
        webView.addJavascriptInterface(this, "Android"); // Interfaz para las llamadas desde JavaScript
        webView.getSettings().setSavePassword(true);
        webView.getSettings().setSaveFormData(true);
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setAllowFileAccess(false);
        webView.requestFocus(View.FOCUS_DOWN);

        gestureDetector = new GestureDetector(this, new GestureDetectorListener());

        // Returning false leaves the touch to the WebView, so scrolling and taps keep working
        // while the detector only watches.
        webView.setOnTouchListener((v, event) -> {
            gestureDetector.onTouchEvent(event);
            return false;
        });
        // ---------------------------------------------------------------------------------------------------------------------------------------------------

        // Obtengo la url
        String url = getIntent().getDataString();

        if (url != null) {
            Log.i("WebViewActivity", "URl RECIBIDA: " + url);
            // Cargar URL con AUTOLOGIN
            String urlModificada = url.replace("radicalpadel://", "https://www.");
            if (esUrlDeLaLiga(urlModificada)) {
                cargarUrlConAutologinSiEsPosible(urlModificada);
            }
        }

        // Obtengo el extra que hay en el intent
        // Esto es por si se ha pasado una url desde el push
        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            // A missing or null "url" extra fails esUrlDeLaLiga, so only league pages passed by a
            // push are loaded.
            if (extras.containsKey("url") && esUrlDeLaLiga(extras.getString("url"))) {
                // Obtengo el extra llamado "url"
                String valueUrl = extras.getString("url");

                // Cargo la url que me han pasado por el push
                webView.loadUrl(valueUrl);
            }
        }

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePath, FileChooserParams fileChooserParams) {
                // The callback is held until onActivityResult answers it. It must be answered
                // exactly once, with null when the pick is cancelled.
                mUploadMessage2 = filePath;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                // Only images are offered, whatever the page's file input asks for.
                i.setType("image/*");
                WebViewActivity.this.startActivityForResult(Intent.createChooser(i, "File Chooser"), WebViewActivity.FILECHOOSER_RESULTCODE2);

                // Returning true tells the WebView that this activity will deliver the result
                // through the stored callback.
                return true;
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                Log.i("Titulo", title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {

                progressBar.setProgressTintList(ColorStateList.valueOf(Color.parseColor("#ffffff")));
                progressBar.setProgressBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#2c69cd")));
                // The bar is only shown again when it is hidden and the new load has not finished.
                if (newProgress < 100 && progressBar.getVisibility() == View.GONE) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                progressBar.setProgress(newProgress);
                if (newProgress == 100) {
                    // At 100 the two tints swap and the bar hides. The next load below 100 gets
                    // the loading colours back at the top of this method.
                    progressBar.setProgressTintList(ColorStateList.valueOf(Color.parseColor("#2c69cd")));
                    progressBar.setProgressBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#ffffff")));
                    progressBar.setVisibility(View.GONE);

                    String url = webView.getUrl();
                    Log.i(LOGTAG + "_Method_onCreate", "URL:" + url);

                    // Si estás fuera de sesión
                    if (url.contains("S_autenticar.php")) {
                        // Reaching the authentication page means the server has dropped the
                        // session, so the stored credentials are sent again through
                        // S_controlAPP.php.
                        Log.i(LOGTAG + "_Method_onCreate", "Is losed session");
                        SharedPreferences sp2 = getSharedPreferences("radicalpadel", Context.MODE_PRIVATE);
                        String user = sp2.getString("movil", "0");
                        String password = sp2.getString("password", "");
                        String appPackageAccess = getPackageName();
                        String idiomaDeseadoApp = AppInternalConfigurations.obtenerValorDeSesion("idioma", WebViewActivity.this);
                        String appversion = "";

                        try {
                            PackageInfo manager = getPackageManager().getPackageInfo(appPackageAccess, 0);
                            appversion = manager.versionName;
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                        }

                        // This is skipped once the activity is finishing, for example after
                        // cerrarSesion has started the login screen.
                        if (!isFinishing()) {
                            // Obtener Token Firebase
                            String tokenFirebase = AppInternalConfigurations.obtenerTokenFirebase(getApplicationContext());
                            Log.v(LOGTAG, "Token Firebase Inicio Sesión: (" + tokenFirebase + ")");
                            if (tokenFirebase.isEmpty()) {
                                Toast.makeText(getApplicationContext(), getString(R.string.modal_mensaje_tokenNoGenerado), Toast.LENGTH_LONG).show();
                            }

                            // The same rule applies here: movil reads "0" when absent, so an empty
                            // password is what leads to cerrarSesion.
                            if (!user.isEmpty() && !password.isEmpty()) {
                                String informacionDispositivo = AppInternalConfigurations.obtenerInformacionDispositivoyApp();
                                webView.loadUrl(PATH_MAIN_SERVER + "/PROGRAMA/S_controlAPP.php?&Version=Movil&ACCESOdirecto=PoSi&APPmovil=1&ACCESOusuario="
                                        + Uri.encode(user) + "&ACCESOcontrasena=" + Uri.encode(password) + "&appversion=" + appversion + "&id_disp_unico="
                                        + UNIQUE_ID_DEVICE + "&APPIdioma=" + idiomaDeseadoApp + "&tokenFirebase=" + tokenFirebase +
                                        "&informacionDispositivo=" + informacionDispositivo);
                            } else {
                                cerrarSesion();
                                Log.v(LOGTAG, "No existen valores de sesión, se cierra la sesión");
                            }
                        }
                    }
                    // initLoadUrl hides the WebView, and it only becomes visible again here, when
                    // a page reaches 100%.
                    view.setVisibility(View.VISIBLE);

                    // Si el contenido es c.php o está auth false. Hay que cerrar sesión
                    if (url.contains("S_salir.php") || url.contains("auth=false") || url.contains("c.php")) {
                        // Each of these tests is a substring match against the whole URL, query
                        // included.
                        cerrarSesion();
                    }
                }
            }

        });

        // This client replaces the plain WebViewClient set above.
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Revisar si es su modo de producción
                if (!PATH_MAIN_SERVER.contentEquals(AppInternalConfigurations.PATH_PRODUCTION_SERVER)) {
                    // This is shown on every intercepted navigation while the configured server is
                    // not production.
                    Toast.makeText(getApplicationContext(), "NO ES PRODUCCIÓN", Toast.LENGTH_LONG).show();
                }

                // Detectar si es una URL de teléfono (tel:, sms:, smsto:, mms:, mmsto:)
                if (url.startsWith("tel:") == true || url.startsWith("sms:") == true || url.startsWith("smsto:") == true ||
                        url.startsWith("mms:") == true || url.startsWith("mmsto:") == true) {

                    // Crear intent
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    // Returning true keeps the WebView from trying to load the dial or message URI
                    // itself.
                    startActivity(intent); // Iniciar el intent - Enviar un mensaje de texto o llamar por teléfono
                    return true;
                } else if (url.contains("api.whatsapp.com")) {
                    // This is matched anywhere in the URL. The WebView never loads such a URL,
                    // whatever abrirUrlWhatsApp manages to open.
                    abrirUrlWhatsApp(url);
                    return true;
                } else if (url.contains("intent://")) {
                    // This is matched anywhere in the URL, not only as the scheme.
                    abrirEnlaceIntent(url);
                    return true;
                }

                return false; // Dejar que el WebView maneje la navegación por otras URLs
            }
        });

        // Desactivar el menú contextual (onLongPress) en el WebView
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            // Consuming the long press keeps the WebView's selection and context menu from
            // appearing.
            @Override
            public boolean onLongClick(View v) {
                // Devuelve true para indicar que el evento ha sido manejado.
                return true;
            }
        });
    }

    // Al presionar el botón atrás la aplicación pasa al segundo plano.
    @Override
    public void onBackPressed() {
        this.moveTaskToBack(true);
    }

    /**
     *    Método que cambia el idioma de la aplicación si es posible.
     */
    @Override
    protected void attachBaseContext(Context base) {
        Log.v("", "Actualiziar idioma Activity WebViewActivity");
        // The base context is wrapped before any resource lookup, so strings in this activity use
        // the chosen language.
        super.attachBaseContext(AppInternalConfigurations.establecerIdiomaAplicacion(base));
    }

    //  Guardar Estado Instancia -----------------------------------------------------------------------------------
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.v("onSaveInstanceState", "Ejecutado");
        String urlEnEseInstante = webView.getUrl();
        outState.putString("urlWebView", urlEnEseInstante);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        Log.v("onRestoreInstanceState", "Ejecutado");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {

        super.onActivityResult(requestCode, resultCode, intent);

        // Obtener el uri de la imagen
        File output = new File(this.getFilesDir(), "Pic.jpg");
        Uri fileUri = Uri.fromFile(output);

        // Ahora procesa la imagen en un background thread utilizando AsyncTask
        if (requestCode == REQUEST_CROP_PICTURE && resultCode == RESULT_OK) {

            // Cargar el bitmap
            Bitmap myBitmap = BitmapFactory.decodeFile(output.getAbsolutePath());

            if (myBitmap != null) {

                Log.v("onActivityResult", "Imagen seleccionada obtenida");

                // Sube la imagen al servidor
                new UploadProfileImage(myBitmap).execute();
            } else {
                // Muestra un error
                Toast.makeText(this, "No se ha podido obtener la imagen", Toast.LENGTH_LONG).show();
            }

        } else if (resultCode == RESULT_OK && (requestCode == REQUEST_CAMERA || requestCode == SELECT_FILE)) {
            showImageCropView(intent, fileUri, requestCode);
        } else if (requestCode == (FILECHOOSER_RESULTCODE2)) {
            Log.v("onActivityResult", "Archivo detectado");
            if (mUploadMessage2 == null) return;
            Log.v("onActivityResult", "Archivo seleccionado obtenido");
            // Si el resultado fue cancelado se envía un valor nulo
            Uri result = null;

            if (intent != null && resultCode == RESULT_OK) {
                result = intent.getData();
            }

            // A cancelled or empty pick is answered with null so the page's input is released. The
            // callback is then cleared, so a repeated result stops at the null check above.
            mUploadMessage2.onReceiveValue(result == null ? null : new Uri[]{result});
            mUploadMessage2 = null;
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        Log.v("onPostCreate", "Ejecutado");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.v("onResume", "Ejecutado");

        // Sync is started here and stopped in onPause, so cookies sync only while the activity is
        // in front.
        CookieSyncManager.getInstance().startSync();

        // Mostrar notificación si la app ha sido abierta desde el segundo plano
        // Obtengo el extra que hay en el intent
        if (getIntent().getExtras() != null) {

            if (getIntent().getExtras().containsKey("notification_id") && getIntent().getExtras().containsKey("message_id")) {
                int notification_id = getIntent().getExtras().getInt("notification_id");
                String message_id = getIntent().getExtras().getString("message_id");

                // A notification_id of 0 is treated as no notification.
                if (notification_id != 0) {
                    // Borro la notificación de la barra de estado
                    NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                    // The extras are removed after handling, so a later onResume with the same
                    // intent neither cancels the notification nor loads the page again.
                    notificationManager.cancel(notification_id);

                    getIntent().removeExtra("notification_id");
                    getIntent().removeExtra("message_id");

                    new ShowNofication(this, message_id).execute();
                }
            }
        }

        // Permitir cualquier operación en el hilo principal
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.v("onPause", "Ejecutado");
        CookieSyncManager.getInstance().stopSync();
    }

    /**
     * This is set in onCreate before any autologin URL is built.
     */
    String UNIQUE_ID_DEVICE;

    private void obtenerDatosUsuario() {
        AppInternalConfigurations appInternalConfigurations = ((AppInternalConfigurations) getApplicationContext());
        String usuario = appInternalConfigurations.obtenerValorDeSesion("usuario");
        String contrasena = appInternalConfigurations.obtenerValorDeSesion("contrasena");
        String fechaPrimerLogin = appInternalConfigurations.obtenerValorDeSesion("fechaPrimerLogin");
        String fechaUltimoLogin = appInternalConfigurations.obtenerValorDeSesion("fechaUltimoLogin");
        String numeroVecesLogin = appInternalConfigurations.obtenerValorDeSesion("numeroVecesLogin");
        String numeroVecesOmitivoDialogoValoracionApp = appInternalConfigurations.obtenerValorDeSesion("numeroVecesOmitivoDialogoValoracionApp");
        String numeroVecesOmitidoDialogoValoracionAppIrAlPlayStore = appInternalConfigurations.obtenerValorDeSesion("numeroVecesOmitidoDialogoValoracionAppIrAlPlayStore");
        String fechaOmitidoDialogoValoracionApp = appInternalConfigurations.obtenerValorDeSesion("fechaOmitidoDialogoValoracionApp");
        String fechaOmitidoDialogoValoracionAppIrAlPlayStore = appInternalConfigurations.obtenerValorDeSesion("fechaOmitidoDialogoValoracionAppIrAlPlayStore");

        Uri uri = Uri.parse(PATH_MAIN_SERVER + "/PROGRAMA/app/android/obtenerDatosUsuario.php");

        // appendQueryParameter encodes each value on its own.
        String url = uri.buildUpon()
                .appendQueryParameter("usuario", usuario)
                .appendQueryParameter("contrasena", contrasena)
                .appendQueryParameter("fechaPrimerLogin", fechaPrimerLogin)
                .appendQueryParameter("fechaUltimoLogin", fechaUltimoLogin)
                .appendQueryParameter("numeroVecesLogin", numeroVecesLogin)
                .appendQueryParameter("numeroVecesOmitivoDialogoValoracionApp", numeroVecesOmitivoDialogoValoracionApp)
                .appendQueryParameter("numeroVecesOmitidoDialogoValoracionAppIrAlPlayStore", numeroVecesOmitidoDialogoValoracionAppIrAlPlayStore)
                .appendQueryParameter("fechaOmitidoDialogoValoracionApp", fechaOmitidoDialogoValoracionApp)
                .appendQueryParameter("fechaOmitidoDialogoValoracionAppIrAlPlayStore", fechaOmitidoDialogoValoracionAppIrAlPlayStore)
                .build().toString();

        Log.v("obtenerDatosUsuario", uri.toString());

        RequestQueue requestQueue = appInternalConfigurations.getRequestQueue();
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {

                String idJugador = "";
                try {
                    Log.v("obtenerDatosUsuario", response.toString());
                    // All ten keys are read before anything is saved, so a response missing any of
                    // them throws and leaves the session unchanged.
                    idJugador = response.getString("idJugador");
                    String nombre = response.getString("nombre");
                    String urlFoto = response.getString("urlFoto");
                    String modoOscuroWeb = response.getString("modoOscuro");
                    String silenciarNotificaciones = response.getString("silenciarNotificaciones");
                    String ocultarNotificaciones = response.getString("ocultarNotificaciones");
                    String esMostrarValoracionApp = response.getString("esMostrarDialogoValoracionApp");
                    String existeValoracionApp = response.getString("existeValoracionApp");
                    String existeValoracionAppPlayStore = response.getString("existeValoracionAppPlayStore");
                    String enlaceRecomendacion = response.getString("enlaceRecomendacion");

                    // Guardar valor id usuario
                    guardarIdUsuario(idJugador); // Se guarda en un archivo diferente

                    // Guardar datos en sesión -----------------------------------------
                    appInternalConfigurations.guardarValorDeSesion("idJugador", idJugador);
                    appInternalConfigurations.guardarValorDeSesion("nombreUsuario", nombre);
                    appInternalConfigurations.guardarValorDeSesion("urlFoto", urlFoto);
                    appInternalConfigurations.guardarValorDeSesion("modoOscuroUsuarioWeb", modoOscuroWeb);
                    appInternalConfigurations.guardarValorDeSesion("existeValoracionApp", existeValoracionApp);
                    appInternalConfigurations.guardarValorDeSesion("existeValoracionAppPlayStore", existeValoracionAppPlayStore);

                    appInternalConfigurations.guardarValorDeSesion("esMostrarDialogoValoracionApp", esMostrarValoracionApp);
                    appInternalConfigurations.guardarValorDeSesion("enlaceRecomendacion", enlaceRecomendacion);

                    // Si es el primer Login guarda tiempo, sino se guarda la fecha cada vez que inicia sesión
                    if (appInternalConfigurations.obtenerValorDeSesion("fechaPrimerLogin").equals("-1")) {
                        // Obtener fecha actual del sistema
                        AppInternalConfigurations.guardarFechaEnSesion("fechaPrimerLogin", getApplicationContext());
                    }
                    // "-1" in fechaPrimerLogin marks that no first login was recorded. The
                    // last-login date and the counter are updated on every answer.
                    AppInternalConfigurations.guardarFechaEnSesion("fechaUltimoLogin", getApplicationContext());
                    AppInternalConfigurations.incrementarValorDeSesion("numeroVecesLogin", getApplicationContext());

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                Log.d("TAG", "Error Respuesta en JSON: " + error.getMessage());
            }
        });

        requestQueue.add(jsObjRequest);
    }

    /**
     * Comando para recortar la imagen obtenida desde la cámara, o galería
     * @param intent Utilizado para obtener el uri de una imagen desde la galería
     * @param output Lugar donde se almacena la imagen con extensión jpg
     * @param requestCode Código Request
     */
    private void showImageCropView(Intent intent, Uri output, int requestCode) {
        Uri picUri;
        // A camera result reads photoFile through the app's FileProvider authority, so photoFile
        // must be set before the camera request. Any other code takes the picked content's URI
        // from intent, which must then be non-null.
        if (requestCode == REQUEST_CAMERA) {
            picUri = FileProvider.getUriForFile(getApplicationContext(), "com.rp.radicalpadel.provider", photoFile);
        } else {
            picUri = intent.getData();
        }

        try {
            // Intent para recortar la imagen
            Intent cropIntent = new Intent("com.android.camera.action.CROP");
            cropIntent.setDataAndType(picUri, "image/*");
            cropIntent.putExtra("crop", "true");
            cropIntent.putExtra("aspectX", 1);
            cropIntent.putExtra("aspectY", 1);
            cropIntent.putExtra("outputX", 128);  // Tamaño de salida reducido
            cropIntent.putExtra("outputY", 128);
            cropIntent.putExtra("return-data", true);

            // Iniciar el recorte en una actividad que devolverá el recorte
            startActivityForResult(cropIntent, REQUEST_CROP_PICTURE);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "Whoops - your device doesn't support the crop action!", Toast.LENGTH_SHORT).show();
        }

        Intent intent2 = new Intent("com.android.camera.action.CROP");
        intent2.setDataAndType(picUri, "image/*");
        intent2.putExtra("crop", "true");
        intent2.putExtra("aspectX", 1);
        intent2.putExtra("aspectY", 1);
        intent2.putExtra("outputX", CROP_IMAGE_SIZE);
        intent2.putExtra("outputY", CROP_IMAGE_SIZE);
        intent2.putExtra("return-data", true);
        // Iniciar el intent - esto lanzará la actividad cuyo resultado
        // se propaga de vuelta a esta onActivityResult método con el
        // código de solicitud REQUEST_CROP_PICTURE.
        startActivityForResult(intent2, REQUEST_CROP_PICTURE);
    }

    /**
     * Detecta el botón atrás para volver a la página anterior
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back first walks the WebView history. Only an empty history falls through to the
        // activity's back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();
                return false;
            } else {
                super.onBackPressed();
            }
        }

        if (keyCode == KeyEvent.KEYCODE_MENU) {
            // Nothing is retitled while btnPush is null.
            if (btnPush != null) {
                SharedPreferences mPrefs = getGCMPreferences(context);
                long pushConfigDateStop = mPrefs.getLong("pushConfigDateStop", 0);
                // The division turns milliseconds into seconds, the unit of pushConfigDateStop. A
                // stop time 100 s ahead gives the unsilence title, and the default 0 always gives
                // the plain one.
                long currentTimeSeconds = System.currentTimeMillis() / 1000;

                if (currentTimeSeconds < pushConfigDateStop) {
                    btnPush.setTitle(R.string.pushUnsilent);
                } else {
                    btnPush.setTitle(R.string.push);
                }
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * The argument is not used; this always returns the "radicalpadel" file that cerrarSesion
     * clears.
     */
    public SharedPreferences getGCMPreferences(Context context) {
        return this.getSharedPreferences("radicalpadel",
                Context.MODE_PRIVATE);
    }

    /**
     * Guarda en las SharedPreferences el user_id del usuario
     * @param user_id
     */
    public void guardarIdUsuario(String user_id) {
        Log.i(LOGTAG + "_Method_setUserId", "El método ha sido llamado");
        SharedPreferences prefs = getGCMPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("user_id", user_id);
        // commit writes synchronously, so user_id is on disk before this returns. The field set
        // below is what UploadProfileImage puts in its URL.
        editor.commit();
        this.user_id = user_id;
        Log.i(LOGTAG + "_Method_setUserId", "user_id:" + this.user_id);
    }

    /**
     * Cierra la sesión dentro de la app borrando las SharedPreferences
     */
    private void cerrarSesion() {
        // clear() removes every key in "radicalpadel", among them movil, password, user_id,
        // estadoModoOscuro and pushConfigDateStop.
        SharedPreferences settings = getSharedPreferences("radicalpadel", Context.MODE_PRIVATE);
        settings.edit()
                .clear()
                .apply();
        Intent intent = new Intent(getApplicationContext(), loginActivity.class);
        startActivity(intent);
        // Finishing after starting the login screen means back cannot return here.
        finish();
    }

    private void initLoadUrl(WebView webView) {
        // The WebView is hidden until onProgressChanged reaches 100. Nothing is done while the
        // activity is finishing.
        if (!isFinishing()) {
            webView.setVisibility(View.GONE);
            mProgressDialog.setTitle(getString(R.string.app_name));
            mProgressDialog.setMessage("Cargando...");
        }
    }

    /**
     * Detector de gestos táctiles sobre el WebView.
     */
    private GestureDetector gestureDetector;

    private void obtenerConfiguracionWeb() {

        AppInternalConfigurations appInternalConfigurations = ((AppInternalConfigurations) getApplication());
        // Archivo JSON con las configuraciones de la web
        String url = AppInternalConfigurations.URL_configuracionWeb;

        // Creamos la petición volley
        RequestQueue requestQueue = appInternalConfigurations.getRequestQueue();
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // A missing block or key throws here, and no dialog is shown.
                    JSONObject modalDialogoValoracion = response.getJSONObject("modalDialogoValoracion");
                    boolean mostrarDialogoValoracion = modalDialogoValoracion.getBoolean("mostrar");
                    double minimaValoracionIrAlPlayStore = modalDialogoValoracion.getDouble("valoracionMayorIrAlPlayStore");

                    Log.d("obtenerConfiguracionWeb", "MOSTAR DIÁLOGO VALORACION: " + mostrarDialogoValoracion +
                            " | VALORACIÓN IR AL PLAY STORE:" + minimaValoracionIrAlPlayStore);

                    if (mostrarDialogoValoracion) { // Si el Admin quiere mostrar el diálogo para valorar la app
                        String existeValoracionApp = appInternalConfigurations.obtenerValorDeSesion("existeValoracionApp");
                        String esMostrarValoracionApp = AppInternalConfigurations.obtenerValorDeSesion("esMostrarDialogoValoracionApp", getApplicationContext());
                        String idJugador = appInternalConfigurations.obtenerValorDeSesion("idJugador");
                        Log.v("obtenerConfiguracionWeb", "CONFIGURACIÓN USUARIO PERMITE MOSTRAR VALORACIÓN APP:" + existeValoracionApp + " IDJUGADOR:" + idJugador);

                        // EL USUARIO NO DEBE SER 0
                        if (!idJugador.equals("0")) {
                            // Mostrar el diálogo según la configuración del usuario
                            try {
                                // An idJugador of "0" means no player, so no dialog is shown. A
                                // value of 1 shows the rating dialog and 2 the Play Store prompt.
                                // Anything else shows nothing, and a non-number is only logged.
                                int esMostrarValoracionAppInt = Integer.parseInt(esMostrarValoracionApp);

                                switch (esMostrarValoracionAppInt) {
                                    case 1: // Diálogo pidiendo valoración
                                        mostrarDialogoValoracionApp(minimaValoracionIrAlPlayStore);
                                        break;
                                    case 2: // Pedir que envíe una valoración a la play store

                                        mostrarDialogoEnviarValoracionPlayStore();
                                        break;
                                    default: // No mostrar nada
                                }
                            } catch (NumberFormatException e) {
                                // Error al convertir el String a int
                                Log.e("obtenerConfiguracionWeb", "Error al parsear esMostrarValoracionApp: " + esMostrarValoracionApp, e);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.d("obtenerConfiguracionWeb", "Error Interpretación JSON: " + e.getMessage());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Si ocurre un error
                Log.d("obtenerConfiguracionWeb", "Error Respuesta en JSON: " + error.getMessage());
            }
        });

        requestQueue.add(jsObjRequest);
    }


    /**
     * The dialog is not cancelable, so only Send or Cancel close it. With a threshold of 4.0, a
     * rating of 3.5 shows the description box and asks for confirmation before sending. A rating
     * of 4.0 or more is sent at once and followed by the Play Store prompt.
     */
    public void mostrarDialogoValoracionApp(double minimaValoracionIrAlPlayStore) {
        Dialog dialog_valorarAplicacion = new Dialog(this, R.style.Theme_Radicalpadel_ModoNormal_NoActionBar);
        dialog_valorarAplicacion.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_valorarAplicacion.setCancelable(false);
        dialog_valorarAplicacion.setContentView(R.layout.dialog_valorar_aplicacion);

        // Enlazar vistas del diálogo
        RatingBar ratingBarValoracion = dialog_valorarAplicacion.findViewById(R.id.ratingBarValoracion_dialogValorarAplicacion);
        LinearLayout linearLayoutDescripcionValoracion = dialog_valorarAplicacion.findViewById(R.id.linearLayoutDescripcion_dialogValorarAplicacion);
        TextView textViewDescripcionValoracion = dialog_valorarAplicacion.findViewById(R.id.editTextTextMultiLineDescripcionValoracion_dialogValorarAplicacion);
        Button buttonEnviarValoracion = dialog_valorarAplicacion.findViewById(R.id.buttonEnviarValoracion_dialogValorarAplicacion);
        TextView buttonCancelarValoracion = dialog_valorarAplicacion.findViewById(R.id.buttonCancelarValoracion_dialogValorarAplicacion);

        // Manejar el cambio en la calificación
        ratingBarValoracion.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // Mostrar o ocultar el editText según la calificación
                if (rating < minimaValoracionIrAlPlayStore) { // Si es menor que la mínima, se muestra
                    // The comparison is strict, so a rating equal to the threshold hides the box.
                    linearLayoutDescripcionValoracion.setVisibility(View.VISIBLE);
                } else {
                    linearLayoutDescripcionValoracion.setVisibility(View.GONE);
                }
            }
        });

        // Manejar el clic en el botón de enviar valoración
        buttonEnviarValoracion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String descripcionValoracion = textViewDescripcionValoracion.getText().toString();
                float valoracion = ratingBarValoracion.getRating();

                if (valoracion < minimaValoracionIrAlPlayStore) { // Si es menor que la mínima
                    // Mostrar un diálogo de confirmación
                    AlertDialog.Builder builder = new AlertDialog.Builder(WebViewActivity.this);
                    builder.setTitle(getString(R.string.webViewActivity_confirmarValoracion));
                    builder.setMessage(getString(R.string.webViewActivity_estasSeguroQuererEnviarValoracion));
                    builder.setPositiveButton(getString(R.string.webViewActivity_botonSiEnviarValoracion), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Enviar la valoración
                            enviarValoracionApp(valoracion, descripcionValoracion, false, true);

                            // Only this path asks enviarValoracionApp to show a toast on success.
                            dialog_valorarAplicacion.dismiss(); // Cerrar el diálogo principal
                        }
                    });
                    builder.setNegativeButton(getString(R.string.webViewActivity_botonNoEnviarValoracion), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss(); // Cerrar el diálogo de confirmación
                        }
                    });
                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                } else {
                    // Enviar la valoración
                    enviarValoracionApp(valoracion, descripcionValoracion, false, false);
                    mostrarDialogoEnviarValoracionPlayStore();
                    dialog_valorarAplicacion.dismiss();
                }
            }
        });

        // Manejar el clic en el botón de CANCELAR valoración
        buttonCancelarValoracion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getBaseContext(), getString(R.string.webViewActivity_valoracionCancelada), Toast.LENGTH_LONG).show();

                // Registrar en la web que se ha omitido la valoración
                enviarValoracionApp(-1, "", false, false);

                // A rating of -1 with empty text tells the server the dialog was skipped, and the
                // local counter and date follow.
                AppInternalConfigurations.incrementarValorDeSesion("numeroVecesOmitivoDialogoValoracionApp", getApplicationContext());
                AppInternalConfigurations.guardarFechaEnSesion("fechaOmitidoDialogoValoracionApp", getApplicationContext());

                dialog_valorarAplicacion.dismiss(); // Cerrar el diálogo principal
            }
        });

        dialog_valorarAplicacion.show();
    }

    public void mostrarDialogoEnviarValoracionPlayStore() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("¡Muchas gracias por tu Valoración!");
        builder.setMessage("Te agradeceríamos mucho que compartieras esta valoración en el Play Store, para otros usuarios será de mucha utilidad tu opinión.");

        builder.setPositiveButton("Ir al Play Store", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Acción a ejecutar si el usuario acepta
                irAlPlayStore();
            }
        });

        builder.setNegativeButton("Omitir", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Aumentar veces que se ha omitido el diálogo
                AppInternalConfigurations.incrementarValorDeSesion("numeroVecesOmitidoDialogoValoracionAppIrAlPlayStore", getApplicationContext());
                AppInternalConfigurations.guardarFechaEnSesion("fechaOmitidoDialogoValoracionAppIrAlPlayStore", getApplication());

                dialog.dismiss(); // Cerrar el diálogo
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    public void enviarValoracionApp(float valoracion, String descripcion, Boolean esMarket, Boolean mostrarMensajeValoracionEnviada) {
        AppInternalConfigurations appInternalConfigurations = ((AppInternalConfigurations) getApplicationContext());
        // idJugador is read now, when the request is built, not when it is sent.
        String idJugador = appInternalConfigurations.obtenerValorDeSesion("idJugador");
        String url = AppInternalConfigurations.URL_registrarValoracion;

        StringRequest postRequest = new StringRequest(Request.Method.POST, url,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Mostrar un mensaje si la valoración se ha enviado.
                        if (mostrarMensajeValoracionEnviada) {
                            Toast.makeText(WebViewActivity.this, getString(R.string.webViewActivity_valoracionEnviada), Toast.LENGTH_LONG).show();
                        }
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    // Errors are ignored, and the user gets no message.
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();

                params.put("idJugador", idJugador);
                // -1 marks a skip (esMarket false) or a Play Store visit (esMarket true) rather
                // than a score. The flags are sent as "true" or "false".
                params.put("valoracion", String.valueOf(valoracion));
                params.put("descripcion", descripcion);
                params.put("esMarket", String.valueOf(esMarket));
                params.put("plataforma", "ANDROID");

                return params;
            }
        };

        RequestQueue requestQueue = appInternalConfigurations.getRequestQueue();
        requestQueue.add(postRequest);
    }

    /**
     * Método para ir a la ficha de la app en el Play Store.
     */
    public void irAlPlayStore() {
        // Obtengo el link al play store de la app.
        String playstoreUri = "https://play.google.com/store/apps/details?id=com.rp.radicalpadel";

        // Se detecta si el usuario tiene instalado el play store.
        try {
            // The market: scheme is used only when the Play Store package is installed; otherwise
            // the https page opens.
            getPackageManager().getPackageInfo("com.android.vending", 0);
            playstoreUri = "market://details?id=com.rp.radicalpadel";
        } catch (Exception e) {
        }

        // Se ejecuta el intent con dicha acción
        try {

            // The visit is registered before the launch, so it is recorded even if startActivity
            // throws.
            enviarValoracionApp(-1, "", true, false);

            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(playstoreUri));
            // The store opens in a separate task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), getString(R.string.mainactivity_errorPlayStore), Toast.LENGTH_LONG).show();
            //  Establecer el valor de que si se ha detectado un error playstore.
            appInternalConfigurations.setDetectedErrorPlayStore(true);
        }
    } // Fin irAlPlayStore().

    @Override
    public void finish() {
        super.finish();
    }

    // Onclick
    @Override
    public void onClick(View view) {

    }

    /**
     * Carga una URL nueva con autologin si es posible.
     *
     * @param url La URL a cargar.
     */
    private void cargarUrlConAutologinSiEsPosible(String url) {
        SharedPreferences sp = getSharedPreferences("radicalpadel", Context.MODE_PRIVATE);
        String user = sp.getString("movil", "0");
        String password = sp.getString("password", "");
        String appPackageAccess = getPackageName();
        String idiomaDeseadoApp = AppInternalConfigurations.obtenerValorDeSesion("idioma", WebViewActivity.this);
        String appversion = "";

        try {
            appversion = getPackageManager().getPackageInfo(appPackageAccess, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Obtener Token Firebase
        String tokenFirebase = AppInternalConfigurations.obtenerTokenFirebase(getApplicationContext());
        Log.v(LOGTAG, "Token Firebase Inicio Sesión: (" + tokenFirebase + ")");
        if (tokenFirebase.isEmpty()) {
            Toast.makeText(getApplicationContext(), getString(R.string.modal_mensaje_tokenNoGenerado), Toast.LENGTH_LONG).show();
        }

        // movil defaults to "0", which is never empty, so in practice a missing password is what
        // makes the page load without autologin.
        if (!user.isEmpty() && !password.isEmpty()) {
            String informacionDispositivo = AppInternalConfigurations.obtenerInformacionDispositivoyApp();
            String urlAutologin = PATH_MAIN_SERVER + "/PROGRAMA/S_controlAPP.php?&Version=Movil&ACCESOdirecto=PoSi&APPmovil=1&ACCESOusuario="
                    + Uri.encode(user) + "&ACCESOcontrasena=" + Uri.encode(password) + "&appversion=" + appversion + "&id_disp_unico="
                    + UNIQUE_ID_DEVICE + "&APPIdioma=" + idiomaDeseadoApp +  informacionDispositivo +
                    "&tokenFirebase=" + tokenFirebase + "&tipoDispositivo=ANDROID";

            String finalUrlRedireccion = urlAutologin + "&urlRedireccion=" + Uri.encode(url);
            Log.i("WebViewActivity", "cargarUrlConAutologin: " + url);
            webView.loadUrl(finalUrlRedireccion);

        } else {
            Log.v(LOGTAG, "No existen valores de sesión");
            webView.loadUrl(url);
        }
    }

    /**
     * Indica si la URL es una página del servidor de la liga (el configurado o el de producción),
     * las únicas que se cargan, con la interfaz "Android", al abrir la actividad desde fuera.
     */
    private boolean esUrlDeLaLiga(String url) {
        // Both the configured server and the production server are accepted. PATH_MAIN_SERVER must
        // already be set, and onCreate does this before any call.
        for (String servidor : new String[]{PATH_MAIN_SERVER, AppInternalConfigurations.PATH_PRODUCTION_SERVER}) {
            // Tras la dirección del servidor solo puede seguir su ruta, su consulta o nada
            if (url != null && url.startsWith(servidor)
                    && (url.length() == servidor.length() || "/?#".indexOf(url.charAt(servidor.length())) >= 0)) {
                return true;
            }
        }
        return false;
    }

    private void abrirUrlWhatsApp(String url) {
        Log.i("WebViewActivity", "abrirUrlWhatsApp: " + url);

        try {
            Uri uri = Uri.parse(url);
            String phoneNumber = uri.getQueryParameter("phone");
            String text = uri.getQueryParameter("text");

            // Only URLs containing "send" or "wa.me" open anything; others return with nothing
            // launched.
            if (url.contains("send") || url.contains("wa.me")) {
                if (phoneNumber != null && !phoneNumber.isEmpty()) {
                    String waUrl = "whatsapp://send?phone=" + phoneNumber;
                    if (text != null) {
                        // getQueryParameter returns the decoded text, so it is encoded again for
                        // the whatsapp: URI.
                        waUrl += "&text=" + Uri.encode(text);
                    }
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(waUrl));
                    startActivity(intent);
                } else if (text != null && !text.isEmpty()) {
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(Intent.EXTRA_TEXT, text);
                    sendIntent.setType("text/plain");
                    sendIntent.setPackage("com.whatsapp");
                    startActivity(sendIntent);
                }
            }
        } catch (Exception exception) {
            // Any failure, including WhatsApp not being installed, falls back to a plain
            // ACTION_VIEW of the original URL.
            Log.e("ERROR WHATSAPP", "Error al procesar URL: " + exception.toString());
            // Intentar abrir como enlace externo como último recurso
            abrirEnlaceExterno(url);
        }
    }


    private void abrirEnlaceExterno(String url) {
        Log.i("WebViewActivity", "cargarUrlExternaApp: " + url);

        // Abrir la aplicación externa
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        try {
            // With no app for the URI, the user gets a toast instead of a crash.
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e("WebViewActivity", "No hay aplicación para abrir este enlace");
            Toast.makeText(this, getString(R.string.noExisteAplicacionParaAbrirEsteEnlace), Toast.LENGTH_LONG).show();
        }
    }

    private void abrirEnlaceIntent(String url) {
        Log.i("WebViewActivity", "abrirEnlaceIntent: " + url);

        // Intentar abrir la aplicación externa
        String urlParte1 = url.split("intent://")[1];
        Log.i("WebViewActivity", "abrirEnlaceIntent:  urlParte1:" + urlParte1);
        String urlLimpia = "https://" + urlParte1.split("#")[0];
        Log.i("WebViewActivity", "abrirEnlaceIntent: urlLimpia:" + urlLimpia);

        // Intentar abrir la aplicación externa usando la URL limpia
        Intent intentGoogleMaps = new Intent(Intent.ACTION_VIEW, Uri.parse(urlLimpia));
        startActivity(intentGoogleMaps);
    }


    private boolean esAplicacionExternaInstalada(String packageName) {
        PackageManager pm = getPackageManager();
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Activa o desactiva el modo oscuro según el valor recibido desde la web.
     * Si el valor recibido difiere del estado almacenado en las sharedPreferences de Android,
     * se guarda "1" cuando el valor es 1 y "0" en cualquier otro caso.
     *
     * @param valor El valor recibido desde la función escuchadora de la web.
     *              1 para activar el modo oscuro, cualquier otro valor para desactivarlo.
     */
    public void activarDesactivarModoOscuro(int valor) {
        // This runs on the UI thread because its callers are script-interface methods. The state
        // is stored as "1" or "0" and written only when it differs: valor 2 with "0" stored
        // differs and writes "0" again, while valor 1 with "1" stored writes nothing.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SharedPreferences sp = getSharedPreferences("radicalpadel", Context.MODE_PRIVATE);
                // Only "0" and "1" are written to this key here, and parseInt throws on anything
                // else.
                int estadoModoOscuroApp = Integer.parseInt(sp.getString("estadoModoOscuro", "0")); // El estado por defecto es 0

                Log.v("[activarDesactivarModoOscuro]", "Estado Modo Oscuro: " + estadoModoOscuroApp + " | Valor: " + valor);

                // Verificar si el estado recibido es diferente al estado normal
                if (valor != estadoModoOscuroApp) {
                    // Modificar el estado en combinación con el valor recibido
                    SharedPreferences.Editor editor = sp.edit();

                    if (valor == 1) {
                        // Activar modo oscuro
                        editor.putString("estadoModoOscuro", "1");
                        editor.apply();
                        Log.i("[activarDesactivarModoOscuro]", "Modo Oscuro ACTIVADO");
                    } else {
                        // Desactivar modo oscuro
                        editor.putString("estadoModoOscuro", "0");
                        editor.apply();
                        Log.i("[activarDesactivarModoOscuro]", "Modo Oscuro DESACTIVADO");
                    }
                } else {
                    // Mensaje si el valor es igual al estado normal
                    Log.v("[activarDesactivarModoOscuro]", "Está ya sincronizado el modo oscuro en Android y Web");
                }
            }
        });
    }
    //------------------------------------------------------------------------- Implements WebView -------------------------------------------------------------------------

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cerrar el ProgressDialog antes de destruir la actividad
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        // This pairs with the register in onCreate.
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(mMessageReceiver);
    }

    // ------------------------------------------------------------------ Métodos llamados desde Javascript ---------------------------------------------

    /**
     * Permite al JavaScript de la web cargar en la app la pantalla de cambiar idioma.
     */
    @JavascriptInterface
    public void cambiarIdioma() {
        Intent intent = new Intent(getApplicationContext(), ElegirIdiomaActivity.class);
        startActivity(intent);
    }

    /**
     * Método para mostrar un dialog desde el JS de la web.
     *
     * @param title el título del dialog.
     * @param msg el mensaje que muestra.
     * @param modo
     * @param url
     */
    @JavascriptInterface
    public void showDialog(final String title, final String msg, final String modo, final String url) {
        Toast.makeText(getApplicationContext(), "URL a redirigir:" + url, Toast.LENGTH_SHORT).show();

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(title);
        builder.setIcon(R.drawable.ic_launcher);
        builder.setMessage(msg);

        // modo "1" gives Accept and Cancel, "0" gives only Accept, and any other value gives a
        // dialog with neither button.
        if (modo.equals("1")) {

            builder.setPositiveButton(getApplicationContext().getString(R.string.accept), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {

                    // loadUrl is posted to the WebView so it runs on its thread.
                    webView.post(new Runnable() {
                        @Override
                        public void run() {
                            // An empty url leaves the current page in place.
                            if (!url.isEmpty()) {
                                webView.loadUrl(url);
                            }
                        }
                    });
                }
            });

            builder.setNegativeButton(getApplicationContext().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {

                }
            });
        } else if (modo.equals("0")) {

            builder.setPositiveButton(getApplicationContext().getString(R.string.accept), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {

                    webView.post(new Runnable() {
                        @Override
                        public void run() {
                            if (!url.isEmpty()) {
                                webView.loadUrl(url);
                            }
                        }
                    });

                }
            });
        }

        builder.create().show();
    }

    /**
     * Este método podrá ser llamado desde el JavaScript de la web
     * @param web
     */
    @JavascriptInterface
    public void loadUrlExternalApp(String web) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(web));
        startActivity(intent);
    }

    /**
     * Este método podrá ser llamado desde el JavaScript de la web para abrir los ajustes en la pestaña de versión
     */
    @JavascriptInterface
    public void abrirPantallaVersionApp() {
        Log.v("[abrirPantallaVersionApp]", "Ejecutado");
        Intent intent = new Intent(getApplicationContext(), SettingsActivity.class);
        intent.putExtra(SettingsActivity.INTENT_PUT_EXTRA_indiceTabAbrir, SettingsActivity.INDICE_TAB_acercaDe);

        startActivity(intent);
    }

    /**
     * Este método salir de la app
     */
    @JavascriptInterface
    public void salirApp() {
        Log.v("[salirApp]", "Ejecutado");
        // Cierra los diálogos antes de salir
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        // Salir de la app
        System.exit(0);
    }

    /**
     * Este método cierra la sesión para cambiar de usuario
     */
    @JavascriptInterface
    public void cambiarUsuarioApp() {
        Log.v("[cambiarUsuarioApp]", "Ejecutado");

        // Ejecutar en el hilo principal
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Limpiar caché y datos de la aplicación si está configurado
                if (appInternalConfigurations.getValueCleanCacheApp().equals("1")) {
                    CleanFilesApp.cleanCache(getApplicationContext());
                }
                if (appInternalConfigurations.getValueCleanDataApp().equals("1")) {
                    CleanFilesApp.clearApplicationData(getApplicationContext());
                }

                // This is the same sequence as the submenu's new-access entry: optional cleanup,
                // the server exit page, then local logout.
                webView.loadUrl(PATH_MAIN_SERVER + "/PROGRAMA/S_salir_APP.php");
                cerrarSesion();
            }
        });
    }

    /**
     * Este método sincroniza el modo oscuro de la app con el valor recibido de la web
     *
     * @param modo 0 No modo Oscuro, 1 Modo Oscuro
     */
    @JavascriptInterface
    public void sincronizarModoOscuroApp(int modo) {
        Log.v("[sincronizarModoOscuroApp]", "Valor: " + modo);
        activarDesactivarModoOscuro(modo);
    }

    /**
     * Este método activa o desactiva el modo oscuro de la app con el valor recibido de la web
     *
     * @param modo 0 No modo Oscuro, 1 Modo Oscuro
     */
    @JavascriptInterface
    public void activarDesactivarModoOscuroApp(int modo) {
        Log.v("[activarDesactivarModoOscuroApp]", "Valor: " + modo);

        activarDesactivarModoOscuro(modo);
    }

    /**
     * Este método activa o desactiva los gestos horizontales y verticales en la web
     *
     * @param esGestosVerticales Si es true, los gestos verticales están activados, si es false, dejan de estar activados
     * @param esGestosHorizontales Si es true, los gestos horizontales están activados, si es false, dejan de estar activados
     */
    @JavascriptInterface
    public void actualizarActivadoDesactivadoGestosApp(boolean esGestosVerticales, boolean esGestosHorizontales) {

        Log.v("[actualizarPosicionScrollIframeApp]", "¿Gestos Verticales?: " + esGestosVerticales + " ¿Gestos Horizontales?: " + esGestosHorizontales);

        // These are written from the WebView's script thread and read by onFling on the UI thread.
        // Both stay true until the page sends otherwise.
        this.activadoDesactivadoGestosVerticales = esGestosVerticales;
        this.activadoDesactivadoGestosHorizontales = esGestosHorizontales;
    }

    /**
     * Este método actualiza la posición de scroll del iframe de la web
     *
     * @param posicionScrollIframeActual posición de scroll actual del iframe
     */
    @JavascriptInterface
    public void actualizarPosicionScrollIframeApp(int posicionScrollIframeActual) {

        Log.v("[actualizarPosicionScrollIframeApp]", "Posición Scroll Iframe: " + posicionScrollIframeActual);

        // A value of 0 means the iframe is at the top, and only then does a downward fling reload.
        this.posicionScrollIframeWebView = posicionScrollIframeActual;
    }

    /**
     * Clase que extiende de SimpleOnGestureListener para detectar gestos horizontales y verticales en la web.
     */
    private class GestureDetectorListener extends GestureDetector.SimpleOnGestureListener {

        /**
         * Distances are in pixels and velocities in pixels per second, as GestureDetector reports
         * them.
         */
        private static final int SWIPE_THRESHOLD_vertical = 1300;
        private static final int SWIPE_THRESHOLD_horizontal = 200;
        private static final int SWIPE_VELOCITY_THRESHOLD_vertical = 5000;
        private static final int SWIPE_VELOCITY_THRESHOLD_horizontal = 800;

        @Override
        public boolean onFling(MotionEvent motionEvent1, MotionEvent motionEvent2, float velocityX, float velocityY) { // MotionEvent primero es el evento donde pusimos el dedo y el segundo el evento donde lo quitamos.

            // Obtener deltaX y deltaY para saber en qué dirección swipe ---------------------------------
            float deltaX = motionEvent2.getX() - motionEvent1.getX();
            float deltaY = motionEvent2.getY() - motionEvent1.getY();

            float absDeltaX = Math.abs(deltaX);
            float absDeltaY = Math.abs(deltaY);

            Log.v("[GestureDetectorListener]", "Posición Scroll Iframe: " + posicionScrollIframeWebView + " | Delta X: " + absDeltaX + " | Delta Y: " + absDeltaY + " | Velocidad X:" + velocityX + " | Velocidad Y:" + velocityY);

            // Detectar Deslizamientos Verticales -----------------------------------------------------------------------------------------
            if (absDeltaY > SWIPE_THRESHOLD_vertical || (absDeltaY > SWIPE_VELOCITY_THRESHOLD_vertical && (Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD_vertical && Math.abs(velocityY) > SWIPE_VELOCITY_THRESHOLD_vertical))) {

                // A vertical fling counts once the finger has travelled more than 1300 px along Y.
                // A reload also needs the movement to go downwards, the iframe to be at the top
                // (0) and vertical gestures to be enabled.
                if (deltaY > 0) {
                    Log.i("[GestureDetectorListener]", "Movimiento hacia ABAJO");

                    // Refrescar página en Scroll 0
                    if (posicionScrollIframeWebView == 0 && activadoDesactivadoGestosVerticales) {
                        Log.i("[GestureDetectorListener]", "WebView Scroll 0, recargar WebView");
                        webView.reload();
                    }
                } else {
                    Log.i("[GestureDetectorListener]", "Movimiento hacia ARRIBA");
                }
            }

            // Detectar Deslizamientos Horizontales -----------------------------------------------------------------------------------------
            if (absDeltaX > SWIPE_THRESHOLD_horizontal && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD_horizontal && absDeltaX > absDeltaY && activadoDesactivadoGestosHorizontales) {

                // A horizontal swipe needs more than 200 px and more than 800 px/s along X, more X
                // travel than Y, and horizontal gestures enabled. For example, dx 300, dy 100 and
                // vx 1000 rightwards opens the menu. The page must define
                // onclick_abrirMenuIzquierdo and cerrarMenuIzquierdo.
                if (deltaX > 0) { // Swipe hacia la DERECHA ------------------------------------
                    Log.i("[GestureDetectorListener]", "Movimiento hacia la DERECHA");
                    webView.loadUrl("javascript:onclick_abrirMenuIzquierdo()");

                } else { // Swipe hacia la IZQUIERDA ------------------------------------
                    Log.i("[GestureDetectorListener]", "Movimiento hacia la IZQUIERDA");
                    webView.loadUrl("javascript:cerrarMenuIzquierdo()");

                }
            }
            // Returning false leaves the fling unconsumed.
            return false;
        }
    }
    // -------------------------------------------------------------------------------Fin Métodos llamados desde JS ----------------------------------------------------------------------------------------------------

    public class UploadProfileImage extends AsyncTask<Void, Float, String> {

        private String subClassTag = "_class_UploadProfileImage";
        private String tag = LOGTAG + subClassTag;
        Bitmap bitmap;
        ProgressDialog pDialog;

        public UploadProfileImage(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Cargar context El progressDialog
            pDialog = new ProgressDialog(WebViewActivity.this);

            // Establecer propiedades del Dialog
            pDialog.setIndeterminate(true);
            pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pDialog.setCancelable(false);
            pDialog.setProgressNumberFormat(null);
            pDialog.setMessage(WebViewActivity.this.getString(R.string.webviewactivity_updatingProfilePhoto));

            pDialog.show(); // Mostrar progressDialog
        }

        @Override
        protected String doInBackground(Void... arg0) {
            String method = "_method_doInBackground";
            String tagMethod = LOGTAG + subClassTag + method;
            // user_id is set by guardarIdUsuario once obtenerDatosUsuario answers. Before that,
            // the concatenation yields "userId=null".
            String url = PATH_MAIN_SERVER + "/PROGRAMA/actualizarFotoPerfilApp.php?" +
                    "userId=" + user_id;
            // null means the upload threw; onPostExecute still dismisses the dialog and reloads.
            String result = null;

            try {
                result = uploadPhoto(bitmap, url);
                Log.i(tagMethod, "Profile image updated: " + result);
            } catch (Exception e) {
                e.printStackTrace();
                Log.i(tagMethod, "Error conexion to internet");
            }

            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            String method = "_method_onPostExecute";
            String tagMethod = LOGTAG + subClassTag + method;

            Log.i(tagMethod, "RESULT:" + result);
            if (result != null) {
                Log.i(tagMethod, "Insert inserted which NAME:" + result);
            } else {
                Log.i(tagMethod, "Connection error internet");
            }

            // Cerrar el progress Dialog
            pDialog.dismiss();
            // The page reloads in every case, so it shows whatever photo the server now has.
            webView.reload();
        }


        /**
         * Guarda la imagen en un archivo temporal JPEG y la sube al servidor
         * @param image Imagen a subir
         * @param uploadServerUrl URL del servicio de subida
         * @return el nombre de la imagen subida, o una cadena vacía si no se ha subido
         */
        private String uploadPhoto(Bitmap image, String uploadServerUrl) {
            String method = "_method_uploadPhoto";
            String tagMethod = LOGTAG + subClassTag + method;

            String response = "";

            File newFile = null;
            try {
                newFile = File.createTempFile("tmp", "jpeg", WebViewActivity.this.getCacheDir());

                if (newFile != null) {
                    FileOutputStream out = null;
                    try {
                        out = new FileOutputStream(newFile);
                        // Quality 100 is the highest JPEG setting.
                        if (image.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                            Log.i(tagMethod, "Save resize image as a JPEG");
                            response = Get.uploadFoto(newFile, uploadServerUrl);
                        } else {
                            Log.i(tagMethod, "Failed to save resize image as a JPEG");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // If the stream never opened, out is null and the failed close is
                        // swallowed here.
                        try {
                            out.close();
                        } catch (Throwable ignore) {
                        }
                    }
                }

            } catch (IOException e) {
                e.printStackTrace();
            }

            // "0" means not uploaded. Otherwise only the last path segment is kept:
            // "/fotos/abc.jpg" gives "abc.jpg", and a segment of "-1" gives "". An empty response,
            // as when compression failed, also ends as "".
            if (!response.equals("0")) {
                Log.i(tagMethod, "Uploaded photo RESPONSE:" + response);

                String profileImage = new File(response).getName();
                if (profileImage.equals("-1")) {
                    return "";
                } else {
                    return profileImage;
                }
            } else {
                Log.i(tagMethod, "NO Uploaded photo");
                return "";
            }
        }
    }


    private class ShowNofication extends AsyncTask<Void, Float, String[]> {

        private String message_id;
        WeakReference<WebViewActivity> context;

        public ShowNofication(WebViewActivity context, String message_id) {
            this.context = new WeakReference<WebViewActivity>(context);
            // Appending "" turns a null message_id into "null", which the URL then carries.
            this.message_id = message_id + "";
        }

        @Override
        protected String[] doInBackground(Void... arg0) {
            // The referent is passed as is and is null once the activity has been collected.
            String[] urlNotification = webservices.obtenerUrlNotificacion(context.get(), message_id);
            return urlNotification;
        }

        @Override
        protected void onPostExecute(String[] result) {
            // result is read at indexes 0 and 1, so it must hold at least two entries.
            String url = result[0];
            String id_LIGA_Mensaje = result[1];

            SharedPreferences sp = getSharedPreferences("radicalpadel", Context.MODE_PRIVATE);
            String user = sp.getString("movil", "0");
            String password = sp.getString("password", "");
            String appPackageAccess = getPackageName();
            String idiomaDeseadoApp = AppInternalConfigurations.obtenerValorDeSesion("idioma", WebViewActivity.this);
            String appversion = "";

            try {
                PackageInfo manager = getPackageManager().getPackageInfo(appPackageAccess, 0);
                appversion = manager.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            // movil "0" is the default when nothing is stored, so it means no saved login.
            if (user.equals("0")) {
                Intent intent = new Intent(getApplicationContext(), loginActivity.class);
                startActivity(intent);
                finish();
            } else {
                // Obtener Token Firebase
                String tokenFirebase = AppInternalConfigurations.obtenerTokenFirebase(getApplicationContext());
                Log.v(LOGTAG, "Token Firebase Inicio Sesión: (" + tokenFirebase + ")");
                if (tokenFirebase.isEmpty()) {
                    Toast.makeText(getApplicationContext(), getString(R.string.modal_mensaje_tokenNoGenerado), Toast.LENGTH_LONG).show();
                }

                String informacionDispositivo = AppInternalConfigurations.obtenerInformacionDispositivoyApp();
                String loginPush = PATH_MAIN_SERVER + "/PROGRAMA/S_controlAPP.php?&Version=Movil&ACCESOdirecto=PoSi&APPmovil=1&ACCESOusuario="
                        + Uri.encode(user) + "&ACCESOcontrasena=" + Uri.encode(password) + "&appversion=" + appversion + "&id_disp_unico="
                        + UNIQUE_ID_DEVICE + "&APPIdioma=" + idiomaDeseadoApp + informacionDispositivo + "&tokenFirebase=" + tokenFirebase
                        + "&tipoDispositivo=ANDROID";

                // The league message id is added only when it has non-blank text; message_id is
                // always added.
                if (id_LIGA_Mensaje != null && id_LIGA_Mensaje.trim().length() > 0) {
                    loginPush += "&id_LIGA_Mensaje=" + id_LIGA_Mensaje;
                }
                loginPush += "&message_id=" + message_id;

                Log.e("login push", "message_id=" + message_id);

                webView.loadUrl(loginPush);
            }
        }
    }

}
