/*
 * Sends HTTP POST requests and turns the reply into a JSONArray, a JSONObject or raw text. Each
 * public method runs the same three steps on shared fields. First a connect method posts the data
 * as a URL-encoded form, as multipart with an optional file, or as a JSON body, and leaves the
 * response stream in is. Then getRespuestaPost reads that stream into respuesta and closes it, and
 * getJsonArray or getJsonObject parses respuesta, yielding null on text that does not parse. Form
 * and multipart posts take a flat list of alternating names and values and rethrow connection
 * errors, while JSON posts swallow them. Because is and respuesta are instance fields, one call's
 * steps must not interleave with another call on the same object.
 */
package com.rp.radicalpadel;

import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.StringEntity;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONArray;
import org.json.JSONObject;

public class Post{
	
	/**
	 * Response body stream left by the last connect method; getRespuestaPost consumes and closes
	 * it.
	 */
	private InputStream is=null;
	/**
	 * Emptied when a JSON post starts and when a response is read, so a failed request never
	 * returns the previous response text.
	 */
	private String respuesta = "";
	
	
	/**
	 * Builds a multipart body from params, where each even index holds a part name and the next
	 * index holds its value. A name of archivo turns the value into a file path that is sent as a
	 * file part; any other value is sent as a UTF-8 text part.
	 */
	private void conectaPostWithFile(ArrayList params, String pagina) throws Exception
	{
		try
		{
		    HttpPost httppost = new HttpPost(pagina);

		    String filePath="";

		    MultipartEntity reqEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
		    
		    Charset respuestaCharset = Charset.forName("UTF-8");
		    		    
		    if (params != null)
		    {
		    	// The loop stops before size-1, so a trailing name with no value is skipped: for
		    	// [a, 1, b] the size is 3, index 0 runs, and index 2 fails the test 2 < 2.
		    	for (int index = 0; index < params.size()-1; index+=2) 
		    	{
		    		String valor="";
		    		
		    		// A failure on one pair, such as a non-String element raising
		    		// ClassCastException, is printed and the loop goes on to the next pair.
		    		try
		    		{
		    			String currentParametro = (String)params.get(index);
		    			
		    			 if(currentParametro.equals("archivo"))
		    			 {
		    				 filePath = (String)params.get(index+1);
		    				 
		    				 FileBody bin = new FileBody(new File(filePath));
		    				 
		    				 reqEntity.addPart (currentParametro, bin);
		    			 }
		    			else
		    			{
		    				valor = (String)params.get(index+1);  		
		    				
		    				// Null and the literal text null both become empty, and the length
		    				// check below then leaves that part out entirely rather than sending
		    				// an empty field.
		    				if (valor == null || valor.equalsIgnoreCase("null")) {
		    					valor = "";
		    				}	

		    				if (valor != null && valor.length()>0) {
			    			    reqEntity.addPart(
			    			    		(String)params.get(index) ,new StringBody (valor, respuestaCharset));
		    				}
		    				

		    				
						}
				    } catch (Exception e) {
				        e.printStackTrace();
					}
		    	}
		    	
		    	// With null params no entity is set, and the request goes out with no body.
		    	httppost.setEntity(reqEntity);
		    }
		    
		    HttpParams httpParams = new BasicHttpParams();
		    // 300000 ms, that is five minutes, for connecting and again for waiting on socket
		    // reads.
		    HttpConnectionParams.setConnectionTimeout(httpParams, 300000);
		    HttpConnectionParams.setSoTimeout(httpParams, 300000);

		    // A fresh client is built on each call; the https scheme is registered on port 443
		    // with the default SSL socket factory.
		    HttpClient httpclient = new DefaultHttpClient(httpParams);
		    httpclient.getConnectionManager().getSchemeRegistry().register(new Scheme("https", 
				    SSLSocketFactory.getSocketFactory(), 443));

		    HttpResponse response = httpclient.execute(httppost);
		    HttpEntity entity = response.getEntity();
		    is = entity.getContent();
		}
		catch (Exception e)
		{
		    // Logged and rethrown to the public caller, which therefore never reaches the read and
		    // parse steps.
		    Log.e("log_tag", "Error in http connection "+e.toString());	    
		    throw e;
		}
		finally
		{

		}
	}
	/**
	 * Sends params as a UTF-8 URL-encoded form and asks for JSON through the Accept header. Pairs
	 * are read as in conectaPostWithFile, but a null or null-text value is sent as an empty field
	 * instead of being dropped.
	 */
	private void conectaPost(ArrayList params, String pagina) throws Exception
	{
		try
		{
			HttpPost httppost = new HttpPost(pagina);
			httppost.setHeader("Accept", "application/json");
			httppost.setHeader("Content-type", "application/x-www-form-urlencoded");

			
		    ArrayList<NameValuePair> parametros = new ArrayList<NameValuePair>();
		    if (params != null)
		    {
		    	for (int index = 0; index < params.size()-1; index+=2) 
		    	{
	    			String valor = (String)params.get(index+1);  		
	    				
    				if (valor == null || valor.equalsIgnoreCase("null")) {
    					valor = "";
    				}
	    			parametros.add(new BasicNameValuePair((String)params.get(index), valor));
		    	}
		    	
		    	UrlEncodedFormEntity p_entity = new UrlEncodedFormEntity(parametros, "UTF-8");
		    	
		    	httppost.setEntity(p_entity);
		    }

			HttpParams httpParams = new BasicHttpParams();
		    HttpConnectionParams.setConnectionTimeout(httpParams, 300000);
		    HttpConnectionParams.setSoTimeout(httpParams, 300000);


		    HttpClient httpclient = new DefaultHttpClient(httpParams);
		    httpclient.getConnectionManager().getSchemeRegistry().register(new Scheme("https", 
				    SSLSocketFactory.getSocketFactory(), 443));

		    HttpResponse response = httpclient.execute(httppost);
		    HttpEntity entity = response.getEntity();
		    is = entity.getContent();
		}
		catch (Exception e)
		{
		    Log.e("log_tag", "Error in http connection "+e.toString());	    
		    throw e;
		}
		finally
		{

		}
	}
	/**
	 * Posts the object's JSON text as a UTF-8 body. Errors are printed and swallowed: is is left
	 * null, so callers get null rather than an exception.
	 */
	private void conectaPostJSON(JSONObject object, String pagina)
	{
		is = null;
		respuesta = "";
		
		// Only a connection timeout of 1000000 ms is set here; unlike the form posts, no socket
		// read timeout is configured.
		HttpClient httpcliente = new DefaultHttpClient ();
		HttpConnectionParams.setConnectionTimeout(httpcliente.getParams(), 1000000);
	    try 
	    { 
	    	HttpPost post = new HttpPost(pagina);
	       
	    	StringEntity entidadTransformadaJSon = new StringEntity(object.toString(), "utf-8");
	    	post.addHeader(new BasicHeader("Content-Type", "application/x-json;charset=UTF-8"));
	    	
	    	post.setEntity(entidadTransformadaJSon);

	    	HttpResponse resp = httpcliente.execute(post);
	        // On success is points at the body; after any exception it stays null, so the caller
	        // skips the read step.
	        if(resp!=null) is = resp.getEntity().getContent();
	    } 
	    catch(Exception e)
	    {
	    	e.printStackTrace();
	    }
	}

	/**
	 * Reads the whole stream line by line, decodes it as ISO-8859-1 and ends each line, the last
	 * one included, with a newline. It needs is to be non-null, which every caller checks first.
	 */
	private void getRespuestaPost()
	{
		respuesta = "";
	    try
	    {
		        BufferedReader reader = new BufferedReader(new InputStreamReader(is,"iso-8859-1"),8);
				StringBuilder sb = new StringBuilder();
				String line = null;
				while ((line = reader.readLine()) != null)
				{
				sb.append(line + "\n");
				}
				// If reading fails, respuesta stays empty; the stream is closed either way.
				respuesta=sb.toString();
				Log.d("log_tag", "Cadena JSon "+respuesta);
	   }
	   catch(Exception e)
	   {
		   Log.e("log_tag", "Error converting result "+e.toString());
	   }
	   finally
	   {
		   // Closing in finally releases the stream even when reading fails; a failure while
		   // closing is only logged.
		   try { is.close(); } catch (Exception e) { Log.e("log_tag", "Error closing result "+e.toString()); }
	   }
	}

	/**
	 * Parses respuesta as a JSON array. Text that is not an array, an object reply included, is
	 * logged and gives null.
	 */
	private JSONArray getJsonArray ()
	{
		JSONArray jArray=null;

	    try
	    {
			jArray = new JSONArray(respuesta);
	    	
	    }
		catch(Exception e)
		{
			Log.e("error", e.getMessage());
		}
		
	    finally 
		{

		}
	    
		return jArray;
	}

	/**
	 * Works like getJsonArray but parses a JSON object, so an array reply gives null.
	 */
	private JSONObject getJsonObject ()
	{
		JSONObject jObjeto=null;

	    try
	    {
	    	jObjeto = new JSONObject(respuesta);
	    }
		catch(Exception e)
		{
			Log.e("error", e.getMessage());
		}
	    finally 
		{
			
		}
		return jObjeto;
	}
	/**
	 * Form post whose reply is parsed as one JSON object. Connection errors propagate as
	 * exceptions, while a reply that does not parse gives null.
	 */
	public JSONObject postServerDataAsObjetc(ArrayList parametros, String pagina) throws Exception
	{
		JSONObject jObj = null;
		
		conectaPost(parametros, pagina);

		if(is!=null) getRespuestaPost();

		if ((respuesta!=null)&&(respuesta.trim() != ""))
		{
			jObj = getJsonObject();
		}

		return jObj;

	}
	/**
	 * Sends the parameters as a POST form and parses the reply as a JSON array.
	 */
	public JSONArray getServerData(ArrayList parametros, String pagina) throws Exception 
	{
		JSONArray jArray = null;

		conectaPost(parametros, pagina);

		if(is!=null) getRespuestaPost();

		if ((respuesta!=null)&&(respuesta.trim() != "")) jArray = getJsonArray();

		return jArray;
	}
	
/**
 * Multipart post, as built by conectaPostWithFile, with the reply parsed as a JSON array.
 */
public JSONArray postServerDataWithFile(ArrayList parametros, String pagina) throws Exception 
	{
		JSONArray jArray = null;

		conectaPostWithFile(parametros, pagina);

		if(is!=null) getRespuestaPost();

		if ((respuesta!=null)&&(respuesta.trim() != "")) jArray = getJsonArray();

		return jArray;
	}


	/**
	 * Multipart post with the reply parsed as a JSON object.
	 */
	public JSONObject postServerDataWithFileToObject(ArrayList parametros, String pagina) throws Exception 
	{
		JSONObject jObj = null;
		
		conectaPostWithFile(parametros, pagina);

		if(is!=null) getRespuestaPost();

		if ((respuesta!=null)&&(respuesta.trim() != "")) jObj = getJsonObject();

		return jObj;
	}

	/**
	 * Form post with the reply parsed as a JSON object, following the same steps as
	 * postServerDataAsObjetc.
	 */
	public JSONObject getServerDataToObject(ArrayList parametros, String pagina) throws Exception 
	{
		JSONObject jObj = null;
		
		conectaPost(parametros, pagina);

		if(is!=null) getRespuestaPost();

		if ((respuesta!=null)&&(respuesta.trim() != "")) jObj = getJsonObject();

		return jObj;
	}
	
	/**
	 * Posts a JSON body and parses the reply as an array. It declares no exception because
	 * conectaPostJSON swallows errors, which then surface as a null result.
	 */
	public JSONArray getServerDataJSON(JSONObject object, String pagina)
	{
		JSONArray jArray = null;

		conectaPostJSON(object, pagina);

 	    if(is!=null) getRespuestaPost();

	    if ((respuesta!=null)&&(respuesta.trim() != "")) jArray = getJsonArray();

		return jArray;
	}	
	
	/**
	 * JSON body post with the reply parsed as an object; a failed request returns null.
	 */
	public JSONObject postServerDataJSONObject(JSONObject object, String pagina)
	{
		
		JSONObject jObject = null;
		
		conectaPostJSON(object, pagina);

 	    if(is!=null) getRespuestaPost();

	    if ((respuesta!=null)&&(respuesta.trim() != "")) 
	    	jObject = getJsonObject();

		return jObject;
		
	}

	/**
	 * Returns the raw reply text of a form post without parsing it, each line ending in a newline.
	 */
	public String getServerDataHTML(ArrayList parametros, String pagina) throws Exception 
	{
		conectaPost(parametros, pagina);

		if(is!=null) getRespuestaPost();

		return respuesta;
	}
}
