package com.samsung.cloudpi.service;

import com.samsung.cloudpi.parser.ParserFactory;
import com.samsung.cloudpi.reader.IServiceReader;
import com.samsung.cloudpi.reader.impl.DefaultServiceReader;
import com.samsung.cloudpi.source.bean.Credential;

import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Shared base for the per-service helpers. All state is static, so one reader and one parser
 * factory serve every subclass.
 */
public class CloudpiService {
	private static final Log logger = LogFactory.getLog(CloudpiService.class);

	/**
	 * Public and replaceable through setReader. Every lookup reads the JSON from whichever reader
	 * is current at call time.
	 */
	public static IServiceReader reader = new DefaultServiceReader();

	private static ParserFactory factory = new ParserFactory();

	public static void init() {
		reader.refreshJsondocument();
	}

	public static void setReader(IServiceReader reader) {
		CloudpiService.reader = reader;
	}

	protected static String getServiceJson() {
		return reader.getJsondocument();
	}

	/**
	 * Get the credential List map of a group type.
	 * 
	 * @param dedicatedServiceName
	 *            the type of servive. e.g. MYSQL
	 * @return Map<String,List<Credential>> multiple source for one type, like:
	 *         mysql.slave1:{},mysql.slave2:{}
	 */
	protected static Map<String, List<Credential>> getCredentialsMap(String dedicatedServiceName) {
		// Stays null if getting the parser or parsing throws, so callers receive null instead of
		// an exception.
		Map<String, List<Credential>> m = null;
		try {
			m = factory.getMasterSlaveServiceParser(dedicatedServiceName).getServiceMapFromJsonArray(
					getServiceJson(), dedicatedServiceName);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return m;
	}

	/**
	 * Get the credential map of a group type.
	 * 
	 * @param dedicatedServiceName
	 *            the type of servive. e.g. MYSQL
	 * @return Map<String,Credential> multiple source for one type, like: master:{},slave:{}
	 */
	protected static Map<String, Credential> getCredentialMap(String dedicatedServiceName) {
		// Same rule as above: null when the parser lookup or parsing throws.
		Map<String, Credential> m = null;
		try {
			m = factory.getNodeServiceParser(dedicatedServiceName).getServiceMapFromJsonArray(
					getServiceJson(), dedicatedServiceName);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return m;
	}

}
