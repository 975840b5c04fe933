/*
 * Sends the given name/value pairs as a URL-encoded form body in a blocking HTTP POST and returns
 * the response text, or null if the request fails. Each call replaces the public static hc with a
 * new client and shuts its connection manager down in the finally block.
 */
package com.seldetra;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;

public class RestClientPost 
{
	public static DefaultHttpClient hc = null;
	private static String result = "";
	public static String parseJSON(String url, List<NameValuePair> nameValuePairs) {
		ResponseHandler<String> res = new BasicResponseHandler();
		HttpPost request = null;
		//Issuing a post request
		try{
			hc = new  DefaultHttpClient();
			System.out.println("URL:"+url);
			request = new HttpPost(url);
		}catch(IllegalArgumentException e){
			e.printStackTrace();
			System.out.println("Error is:"+ e.toString());
		}
		try {
			// The pairs are encoded as key=value&key=value in the POST body rather than in the
			// URL.
			request.setEntity(new UrlEncodedFormEntity(nameValuePairs));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		System.out.println("URL:"+request.getURI().toString());
		try {
			request.getParams();

			//Http Response Handler
			String response = hc.execute(request, res);
			return response;
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			hc.getConnectionManager().shutdown();
		}
		return null;	
	}	
}
