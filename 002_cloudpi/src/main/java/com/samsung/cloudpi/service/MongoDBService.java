package com.samsung.cloudpi.service;

import com.mongodb.Mongo;
import com.samsung.cloudpi.Fields;
import com.samsung.cloudpi.source.bean.Credential;
import com.samsung.cloudpi.source.impl.MongoDBSource;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MongoDBService extends CloudpiService {
	/**
	 * Get source host map for one source.
	 */
	public static List<String> getMongodbHostList(){
		// Returned on any failure, so callers get an empty list and never null.
		List<String> names = new ArrayList<>();
		Map<String, Credential> m = null;
		try {
			m = getCredentialMap(Fields.MONGODBSERVICENAME.getValue());
			// A null map throws here and is caught below, which leaves the list empty.
			for (String name : m.keySet()){
				names.add(name);
			}
			return names;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return names;
	}
	
	/**
	 * Get a source only by name, you don't need to care about the exact host.
	 * @param hostname
	 * @return
	 * @throws Exception 
	 */
	public static Mongo getMongoDBSource(String hostname) throws Exception {
		Map<String, Credential> m = getCredentialMap(Fields.MONGODBSERVICENAME.getValue());
		// Null when the hostname is not in the map.
		Credential c = m.get(hostname);
		return new MongoDBSource().getSource(c);
	}
	
}
