package com.samsung.cloudpi.reader.impl;

import com.samsung.cloudpi.reader.AbstractServiceReader;

import java.io.IOException;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpException;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.methods.GetMethod;

/**
 * The default implementing of IServiceReader.
 */
public class DefaultServiceReader extends AbstractServiceReader {

    /**
     * the implementing of refresh the json document. Use http to obtain the
     * service json document.
     */
    @Override
    public void refreshJsondocument() {
	// If either environment variable is absent, getenv returns null and the URL contains the text
	// "null".
	String fullUrl = new StringBuilder()
		.append(System.getenv(END_POINT)).append("/meta-data/service/")
		.append(System.getenv(APP_UUID)).toString();
	HttpClient client = new HttpClient();
	GetMethod getMethod = new GetMethod(fullUrl);

	// The response body is stored only on status 200. On another status, or an HTTP or IO
	// failure, the shared document keeps its previous value.
	try {
	    if (client.executeMethod(getMethod) == HttpStatus.SC_OK) {
		dedicatedServiceJsonDocument = getMethod.getResponseBodyAsString();
	    }

	} catch (HttpException e) {
	    e.printStackTrace();
	} catch (IOException e) {
	    e.printStackTrace();
	} finally {
	    getMethod.releaseConnection();
	}

    }
}
