/*
 * Fetches a service metadata JSON document over HTTP and stores its body in the inherited
 * dedicatedServiceJsonDocument field. Each call to refreshJsondocument performs one GET request
 * and either replaces the stored document or leaves it as it was.
 */
package com.samsung.cloudpi.reader.impl;

import com.samsung.cloudpi.reader.AbstractServiceReader;

import java.io.FileReader;
import java.io.IOException;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpException;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DefaultServiceReader extends AbstractServiceReader{
	
	private static final Log logger = LogFactory.getLog(DefaultServiceReader.class);
	FileReader reader ;
	@Override
	public void refreshJsondocument() {
		String fullUrl = System.getenv("endpoint")+"/meta-data/service/"+System.getenv("app_uuid");
		System.out.println("endpoint:"+fullUrl);
		HttpClient client = new HttpClient();
		GetMethod getMethod =new GetMethod(fullUrl);
        try { 
			// Only a status 200 body is stored. On another status, or an HTTP or I/O failure,
			// the previous document is kept.
			if (client.executeMethod(getMethod) == HttpStatus.SC_OK) {
				dedicatedServiceJsonDocument = getMethod.getResponseBodyAsString();
				System.out.println("json:"+dedicatedServiceJsonDocument);
			}
		} catch (HttpException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Running this in finally returns the connection after a success, a non-200 status or
			// a caught exception alike.
			getMethod.releaseConnection();
		}
	}
}
