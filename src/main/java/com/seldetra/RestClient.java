/*
 * Performs a blocking HTTP GET and returns the response body as a string, or null when the request
 * fails. Every call builds a fresh client with its own timeouts and shuts it down in the finally
 * block, so no connection outlives the call.
 */
package com.seldetra;

import android.util.Log;

import java.io.IOException;
import java.net.UnknownHostException;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class RestClient
{
	/**
	 * Static and shared across calls; it holds the body of the last successful request.
	 */
	private static String result = "";
	
	// Pass in the URL string as 'url'
	public static String parseJSON( String url)
	{		
		HttpGet request = null;
		//Issuing a GET request
		try{
			System.out.println("URL:"+url);
			request = new HttpGet(url);
			Log.i("RestClient","Url: "+url);
			
		}catch(IllegalArgumentException e){
			e.printStackTrace();
			System.out.println("Error is:"+ e.toString());
		}
		//Setup the response handler
		ResponseHandler<String> responseHandler = new BasicResponseHandler();
		HttpParams httpParameters = new BasicHttpParams();
		// Set the timeout in milliseconds until a connection is established.
		// The default value is zero, that means the timeout is not used.
		int timeoutConnection = 10000;
		HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
		// Set the default socket timeout (SO_TIMEOUT)
		// in milliseconds which is the timeout for waiting for data.
		int timeoutSocket = 20000;
		HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
		HttpClient httpClient = new DefaultHttpClient(httpParameters);
		
		try{
			result = httpClient.execute(request,responseHandler);
			
			// Mapping the server's no-data text to "[]" lets callers parse the result as an empty
			// JSON array.
			if (result.equalsIgnoreCase("No Data for Perfromances Url found")){
				result = "[]";
				}
			return result;
				
		}catch(UnknownHostException e){
		System.out.println("Host not found!!!");
		}catch(ClientProtocolException e){
			System.out.println("Before Stack Trace");
			e.printStackTrace();
		}catch(IOException e){
			e.printStackTrace();
		}finally{
			// Runs on every path, including the early return, so the connection manager is always
			// released.
			httpClient.getConnectionManager().shutdown();
		}
		return null;
	}

	
}
