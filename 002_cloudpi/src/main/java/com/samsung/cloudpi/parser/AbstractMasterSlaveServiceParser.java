/*
 * Groups every credential entry of a service into lists keyed by the Credential's type. Each entry
 * goes through the subclass's turn2Credential. The map is an instance field, so repeated calls on
 * one parser append to the same lists.
 */
package com.samsung.cloudpi.parser;

import com.samsung.cloudpi.source.bean.Credential;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class AbstractMasterSlaveServiceParser extends
	AbstractJsonParser {
    // <type, listCredential>
    private Map<String, List<Credential>> m = new HashMap<String, List<Credential>>();

    public Map<String, List<Credential>> getServiceMapFromJsonArray(
	    String json, String serviceName) {
	JSONArray array = parse2Array(json, serviceName);

	JSONObject obj;

	// Entries that throw JSONException are skipped, and the rest keep document order within their
	// type's list.
	for (int i = 0; i < array.length(); i++) {
	    try {
		obj = array.getJSONObject(i);
		Credential c = turn2Credential(obj);
		String type = c.getType();

		// For entries with types "a", "b", "b" the result is {a: [first], b: [second, third]}.
		if (m.containsKey(type)) {
		    List<Credential> list = m.get(type);
		    list.add(c);
		} else {
		    List<Credential> list = new ArrayList<Credential>();
		    list.add(c);
		    m.put(type, list);
		}
	    } catch (JSONException e) {
		e.printStackTrace();
	    }
	}
	System.out.println(m.size());
	return m;
    }

    protected abstract Credential turn2Credential(JSONObject obj);
}
