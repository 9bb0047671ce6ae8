/*
 * Fetches text, JSON and images, and uploads photos, over HTTP with the Apache HttpClient. On the
 * instance path, getServerData or getServerDataHTML calls conectaGet to store the response stream
 * in is, then getRespuestaGet to read it into respuesta; for JSON, getJsonArray then parses that
 * text. These steps share the two fields and must run in that order. The static helpers each build
 * their own client and return a Bitmap or the reply text. Failures are logged or printed and come
 * back as null, or as an empty string from getServerDataHTML.
 */
package com.rp.radicalpadel;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ContentBody;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.util.ByteArrayBuffer;
import org.json.JSONArray;

/**
 * Holds the response stream and text as fields, so one instance must not be used by two threads at
 * once. Each call starts from an empty response, so a failed call returns none.
 */
public class Get {
	/**
	 * Body stream of the last GET; it is null when connecting failed, which tells both callers to
	 * skip reading.
	 */
	private InputStream is = null;
	private String respuesta = "";

	/**
	 * Each call makes a fresh DefaultHttpClient whose https scheme is bound to port 443 with the
	 * default SSL socket factory; any exception leaves is null and respuesta empty.
	 */
	private void conectaGet(String php, boolean cargaCabecera) {
		is = null;
		respuesta = "";
		try {
			// create http client and HttpGet (servidor php)
			HttpClient httpclient = new DefaultHttpClient();
			HttpGet httpGet = new HttpGet(php);
			// Cabeceras JSON opcionales
			if (cargaCabecera) {
				// These headers are only sent when cargaCabecera is true; the one-argument public
				// overloads pass false.
				httpGet.addHeader("Accept", "application/json");
				httpGet.addHeader("Content-Encoding", "UTF-8");
			}
			//Configuro el esquema y el puerto para https://
			 SchemeRegistry registry = httpclient.getConnectionManager().getSchemeRegistry();
		     registry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));

			// execute http get and store the response stream
			HttpResponse response = httpclient.execute(httpGet);
			// A reply without a body gives a null entity, so the getContent call throws, the catch
			// logs it and is stays null.
			HttpEntity entity = response.getEntity();
			is = entity.getContent();

		} catch (Exception e) {
			Log.e("log_tag", "Error in http connection " + e.toString());
		}
	}

	/**
	 * Needs a non-null is, which both callers check first. Each line gets a trailing newline, so
	 * "a\r\nb" becomes "a\nb\n". A read error leaves respuesta empty, because it is assigned only
	 * after the whole body has been read.
	 */
	private void getRespuestaGet() {
		// convert response to string
		try {
			BufferedReader reader = new BufferedReader(
					new InputStreamReader(is, "UTF-8"), 8);
			StringBuilder sb = new StringBuilder();
			String line = null;
			while ((line = reader.readLine()) != null) {
				sb.append(line + "\n");
			}
			is.close();
			respuesta = sb.toString();
			Log.i("log_tag", "Cadena JSon " + respuesta);
		} catch (Exception e) {
			Log.e("log_tag", "Error converting result " + e.toString());
		}
	}

	private JSONArray getJsonArray() {
		JSONArray jArray = null;
		try {
			// Only the first character is tested. A single object "{...}" becomes "[{...}]", so
			// callers still get an array. A reply with whitespace before "[" is wrapped too,
			// giving a one-element array that holds the real one.
			if (!respuesta.startsWith("[")) {
				respuesta = "[" + respuesta + "]";
			}
			jArray = new JSONArray(respuesta);

		} catch (Exception e) {
			Log.e("error", e.getMessage());
		} finally {
			// Returning from finally hands back null whenever parsing fails; respuesta keeps the
			// bracketed text either way.
			return jArray;
		}
	}

	public JSONArray getServerData(String php) {
		return getServerData(php, false);
	}

	public JSONArray getServerData(String php, boolean cargaCabecera) {

		conectaGet(php, cargaCabecera);
		if (is != null) {
			getRespuestaGet();
		}
		
		// A blank reply, such as a lone "\n", returns null rather than an empty array, as does a
		// failed connection.
		if (respuesta == null || respuesta.trim().isEmpty())
			return(null);
		else
			return (getJsonArray());
	}
	
	public String getServerDataHTML(String php) {
		return getServerDataHTML(php, false);
	}

	/**
	 * Returns the raw body text, or "" on any failure and never null, since respuesta is reset to
	 * "" and only ever replaced by a built string.
	 */
	public String getServerDataHTML(String php, boolean cargaCabecera) {

		conectaGet(php, cargaCabecera);
		if (is != null) {
			getRespuestaGet();
		}
		
		return (respuesta);
	}

	/**
	 * Copies the body byte by byte through an 8190-byte buffered stream into a buffer that grows
	 * from 50 bytes, then decodes it. A missing body, an error or bytes BitmapFactory cannot
	 * decode all give null. The finally shuts the connection manager down after each call.
	 */
	public static Bitmap getBitmapFromUrl(String php) {   
		
		HttpClient httpcliente = new DefaultHttpClient();		
		HttpGet metodoget = new HttpGet(php);
		

		try {
			SchemeRegistry registry = httpcliente.getConnectionManager().getSchemeRegistry();
		     registry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));

			HttpResponse respuesta = httpcliente.execute(metodoget);
			
			HttpEntity obten_entidad = respuesta.getEntity();			

			
		    if (obten_entidad != null) {
		    	
		        InputStream recibe = obten_entidad.getContent();
		        
		        BufferedInputStream buff = new BufferedInputStream(recibe, 8190);
		        
		        ByteArrayBuffer bytebuff = new ByteArrayBuffer(50);

		        int b;
		        while ((b = buff.read()) != -1) {
		        	
		            bytebuff.append((byte) b);
		            
		        }

		       byte imagen[] = bytebuff.toByteArray();		   	
		       
		       return BitmapFactory.decodeByteArray(imagen, 0, imagen.length);
		        
		    }
		    return null;
		} catch (Exception e) {
		    e.printStackTrace();
		    return null;
		} finally {
		    if ((httpcliente != null) && ( httpcliente.getConnectionManager() != null))
		    	httpcliente.getConnectionManager().shutdown();
		}

	}
	
	 /**
	  * Posts the file as a multipart part named fotoUp with type image/jpeg over HTTP/1.1 and
	  * returns the reply text; protocol or I/O errors return null. The connection manager is shut
	  * down only after the reply has been read into a string.
	  */
	 public static String uploadFoto(File foto,String php) {
	        HttpClient httpClient = new DefaultHttpClient();
	        httpClient.getParams().setParameter(CoreProtocolPNames.PROTOCOL_VERSION, HttpVersion.HTTP_1_1);
	        HttpPost request = new HttpPost(php);

	        MultipartEntity multipartEntity = new MultipartEntity();          
	        ContentBody body = new FileBody(foto, "image/jpeg");
	        Log.i("uploadFoto", body.getFilename());
	        multipartEntity.addPart("fotoUp", body);

	        request.setEntity(multipartEntity);

	        try {
	        	 SchemeRegistry registry = httpClient.getConnectionManager().getSchemeRegistry();
				 registry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));

				 HttpResponse response = httpClient.execute(request);
				 String httpResponse = convertStreamToString(response.getEntity().getContent());
		            
		            return httpResponse;
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				httpClient.getConnectionManager().shutdown();
			}

	        return null;
	    }

	private static String convertStreamToString(InputStream is) {
		    ByteArrayOutputStream baos = new ByteArrayOutputStream();
		    copyStream(is, baos);
		    // toString() decodes the collected bytes with the platform default charset.
		    String entidad = baos.toString();
		    try {
				baos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		    return entidad;
	 }


	/**
	 * Copies in 1024-byte chunks until read returns -1. It closes neither stream, and any
	 * exception ends the copy silently, keeping the bytes already written.
	 */
	private static void copyStream(InputStream is, OutputStream os) {
	    final int buffer_size = 1024;
	    try {
	            byte[] bytes = new byte[buffer_size];
	            for (;;) {
	              int count = is.read(bytes, 0, buffer_size);
	              if (count == -1) break;
	              os.write(bytes, 0, count);
	            }
	    } catch (Exception ex) {}
	}
}
