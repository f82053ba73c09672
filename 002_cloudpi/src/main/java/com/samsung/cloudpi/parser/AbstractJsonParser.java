/*
 * Offers two lookups into a service JSON document. Both read the first entry under the service key
 * and return its credentials value, one as an array and one as an object. On any JSON failure the
 * error is printed and null is returned, so subclasses receive null rather than an exception.
 */
package com.samsung.cloudpi.parser;

import com.samsung.cloudpi.Fields;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AbstractJsonParser {

	protected JSONArray parse2Array(String json, String serviceName) {
		JSONObject rootObj = null;
		JSONArray serviceArray = null;
		JSONArray jsonArray = null;
		try {
			rootObj = new JSONObject(json);
			serviceArray = rootObj.getJSONArray(serviceName);
			// Here credentials must be a JSON array; an object under that key makes getJSONArray
			// throw, and null is returned.
			jsonArray = serviceArray.getJSONObject(0).getJSONArray(Fields.CREDENTIALS.getValue());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return jsonArray;
	}

	protected JSONObject parse2Object(String json, String serviceName) {
		JSONObject rootObj = null;
		JSONArray jsonArray = null;
		JSONObject oneService = null;
		JSONObject credentials = null;
		try {
			rootObj = new JSONObject(json);
			jsonArray = rootObj.getJSONArray(serviceName);
			oneService = jsonArray.getJSONObject(0);
			credentials = oneService.getJSONObject(Fields.CREDENTIALS.getValue());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return credentials;
	}

}
