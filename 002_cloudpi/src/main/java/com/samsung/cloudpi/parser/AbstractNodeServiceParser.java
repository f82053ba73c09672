/*
 * Builds a map from host to Credential for every entry in a service's credentials array, using the
 * subclass's turn2Credential to convert each entry. A later entry whose host is already in the map
 * aborts the call with an Exception. Entries added before it remain in the map, which lives on the
 * instance across calls.
 */
package com.samsung.cloudpi.parser;

import com.samsung.cloudpi.source.bean.Credential;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * get service from JSONObject by each service
 */
public abstract class AbstractNodeServiceParser extends AbstractJsonParser {
	// Map<host, conn>
	private Map<String, Credential> m = new HashMap<String, Credential>();

	public Map<String, Credential> getServiceMapFromJsonArray(String json,
			String serviceName) throws Exception {
		JSONArray array = parse2Array(json, serviceName);
		System.out.println(array.length());
		JSONObject obj;
		for (int i = 0; i < array.length(); i++) {
			try {
				obj = array.getJSONObject(i);
				Credential c = turn2Credential(obj);
				System.out.println(c);
				String host = c.getHost();

				// Because the map persists, a host stored by an earlier call on the same parser
				// also counts as a duplicate.
				if (m.containsKey(host)) {
					throw new Exception(" the service hostname is duplicate");
				} else {
					m.put(host, c);
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return m;
	}

	protected abstract Credential turn2Credential(JSONObject obj);
}
