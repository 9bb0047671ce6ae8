/*
 * Stand-in for the league's web server, which can't be had here. It answers, on 127.0.0.1, only
 * the endpoints the app's own code calls, from the request and from its own state (the players
 * and settings of liga.properties, and what it has received since), and keeps what it received
 * for a test or the README example to read.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;

public class LeagueServer {

    static final String[] INFO_FLAGS = {"updateApp", "forceUpdateApp", "newVersionApp", "updateWeb",
            "forceUpdateWeb", "newVersionWeb", "firstCleanCacheApp", "cleanCacheApp", "forceCleanCacheApp",
            "firstCleanDataApp", "cleanDataApp", "forceCleanDataApp", "messageUpdatePhoto"};

    private static LeagueServer shared;

    /** Players and settings; a test may change them. */
    public final Properties data = new Properties();
    /** Every request received, as "METHOD /path?query". */
    public final List<String> requests = new CopyOnWriteArrayList<>();
    /** Ratings received by registrarValoracion.php, one map of form fields each. */
    public final List<Map<String, String>> ratings = new CopyOnWriteArrayList<>();
    /** Remote test pushes asked through procesar.php, one map of query fields each. */
    public final List<Map<String, String>> testPushes = new CopyOnWriteArrayList<>();
    /** message_id of each notification the app confirmed. */
    public final List<String> confirmedMessages = new CopyOnWriteArrayList<>();
    /** Profile photos received, by the path answered for each. */
    public final Map<String, byte[]> photos = new HashMap<>();

    private HttpServer server;
    private final int port;

    public LeagueServer() throws IOException {
        reset();
        listen(0);
        port = server.getAddress().getPort();
    }

    private void listen(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Takes the server off its address (connections are refused) or puts it back. */
    public synchronized void setReachable(boolean reachable) throws IOException {
        if (!reachable) {
            server.stop(0);
        } else {
            listen(port);
        }
    }

    /**
     * The one server of this process. The app reads its address once, from the JVM property
     * radicalpadel.server, so that property is set here before the app's classes load.
     */
    public static synchronized LeagueServer shared() throws IOException {
        if (shared == null) {
            shared = new LeagueServer();
            System.setProperty("radicalpadel.server", shared.address());
        }
        return shared;
    }

    public String address() {
        return "http://127.0.0.1:" + port;
    }

    /** Reloads liga.properties and forgets everything received. */
    public synchronized void reset() throws IOException {
        data.clear();
        try (InputStream in = LeagueServer.class.getResourceAsStream("liga.properties")) {
            data.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        }
        requests.clear();
        ratings.clear();
        testPushes.clear();
        confirmedMessages.clear();
        photos.clear();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        requests.add(exchange.getRequestMethod() + " " + path + (query == null ? "" : "?" + query));
        byte[] body = exchange.getRequestBody().readAllBytes();
        Map<String, String> params = parseForm(query);
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
            params.putAll(parseForm(new String(body, StandardCharsets.UTF_8)));
        }

        String answer;
        try {
            if (path.equals("/PROGRAMA/get_web_info_app.php")) {
                answer = webInfoApp();
            } else if (path.equals("/PROGRAMA/app/android/configuracion.json")) {
                answer = configuracion();
            } else if (path.equals("/PROGRAMA/app/android/obtenerDatosUsuario.php")) {
                answer = datosUsuario(params.get("usuario"), params.get("contrasena"));
            } else if (path.equals("/PROGRAMA/app/registrarValoracion.php")) {
                ratings.add(params);
                answer = "1";
            } else if (path.equals("/PROGRAMA/actualizarFotoPerfilApp.php")) {
                answer = guardarFoto(params.get("userId"), contentType, body);
            } else if (path.endsWith("/notificacion/procesar.php") && "enviarNotificacion".equals(params.get("op"))) {
                testPushes.add(params);
                answer = "1";
            } else if (path.equals("/PROGRAMA/app/redireccionNotificacion.php")) {
                answer = redireccion(params.get("idGrupoNotificacion"), params.get("idJugador"));
            } else if (path.startsWith("/PROGRAMA/NotificacionesPUSH/") && params.containsKey("message_id")) {
                confirmedMessages.add(params.get("message_id"));
                answer = "1";
            } else {
                send(exchange, 404, "");
                return;
            }
        } catch (JSONException e) {
            send(exchange, 500, e.toString());
            return;
        }
        send(exchange, 200, answer);
    }

    private String webInfoApp() throws JSONException {
        JSONObject json = new JSONObject();
        for (String flag : INFO_FLAGS) {
            json.put(flag, data.getProperty(flag, "0"));
        }
        return json.toString();
    }

    private String configuracion() throws JSONException {
        JSONObject modal = new JSONObject();
        modal.put("mostrar", Boolean.parseBoolean(data.getProperty("valoracion.mostrar")));
        modal.put("valoracionMayorIrAlPlayStore",
                Double.parseDouble(data.getProperty("valoracion.valoracionMayorIrAlPlayStore")));
        return new JSONObject().put("modalDialogoValoracion", modal).toString();
    }

    /** The player whose phone and password match; the rating fields follow the ratings received. */
    private String datosUsuario(String movil, String contrasena) throws JSONException {
        String prefix = "jugador." + movil + ".";
        if (contrasena == null || !contrasena.equals(data.getProperty(prefix + "contrasena"))) {
            return new JSONObject().put("error", "Usuario o contraseña incorrectos").toString();
        }
        String idJugador = data.getProperty(prefix + "idJugador");
        boolean valorada = false;
        boolean valoradaMarket = false;
        for (Map<String, String> rating : ratings) {
            if (idJugador.equals(rating.get("idJugador"))) {
                valorada |= Double.parseDouble(rating.get("valoracion")) >= 0;
                valoradaMarket |= Boolean.parseBoolean(rating.get("esMarket"));
            }
        }
        String mostrar = valoradaMarket ? "0" : valorada ? "2" : data.getProperty(prefix + "esMostrarDialogoValoracionApp");

        JSONObject json = new JSONObject();
        json.put("idJugador", idJugador);
        json.put("nombre", data.getProperty(prefix + "nombre"));
        json.put("urlFoto", address() + data.getProperty(prefix + "urlFoto", "/PROGRAMA/fotos/sinFoto.jpg"));
        json.put("modoOscuro", data.getProperty(prefix + "modoOscuro"));
        json.put("silenciarNotificaciones", data.getProperty(prefix + "silenciarNotificaciones"));
        json.put("ocultarNotificaciones", data.getProperty(prefix + "ocultarNotificaciones"));
        json.put("esMostrarDialogoValoracionApp", mostrar);
        json.put("existeValoracionApp", valorada ? "1" : "0");
        json.put("existeValoracionAppPlayStore", valoradaMarket ? "1" : "0");
        json.put("enlaceRecomendacion", address() + "/PROGRAMA/alta.php?recomienda=" + idJugador);
        return json.toString();
    }

    /** Stores the multipart part "fotoUp" and answers its path, or "-1" without that part. */
    private String guardarFoto(String userId, String contentType, byte[] body) {
        int at = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (at < 0) {
            return "-1";
        }
        String boundary = "--" + contentType.substring(at + "boundary=".length()).replace("\"", "").split(";")[0];
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int headersEnd = part.indexOf("\r\n\r\n");
            if (headersEnd < 0 || !part.substring(0, headersEnd).contains("name=\"fotoUp\"")) {
                continue;
            }
            String content = part.substring(headersEnd + 4, part.length() - 2);
            String path = "/PROGRAMA/fotos/" + userId + "_" + (photos.size() + 1) + ".jpg";
            synchronized (photos) {
                photos.put(path, content.getBytes(StandardCharsets.ISO_8859_1));
            }
            for (String key : data.stringPropertyNames()) {
                if (key.endsWith(".idJugador") && data.getProperty(key).equals(userId)) {
                    data.setProperty(key.replace(".idJugador", ".urlFoto"), path);
                }
            }
            return path;
        }
        return "-1";
    }

    /** Where a notification group leads for this player; the notices page when it is not theirs. */
    private String redireccion(String idGrupo, String idJugador) throws JSONException {
        String prefix = "notificacion." + idGrupo + ".";
        String url = "/PROGRAMA/avisos.php";
        String jugadores = data.getProperty(prefix + "jugadores");
        if (jugadores != null && Arrays.asList(jugadores.split(",")).contains(idJugador)) {
            url = data.getProperty(prefix + "url");
        }
        return new JSONObject().put("url", address() + url).toString();
    }

    static Map<String, String> parseForm(String form) {
        Map<String, String> params = new HashMap<>();
        if (form == null || form.isEmpty()) {
            return params;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    private static void send(HttpExchange exchange, int status, String answer) throws IOException {
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
