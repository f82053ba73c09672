/*
 * Static helpers over the MongoDB entry of the inherited credential map, whose keys serve as host
 * names. The two list methods catch every failure and return whatever they have collected.
 * getMongoDBSource lets exceptions reach the caller.
 */
package com.samsung.cloudpi.service;

import com.mongodb.Mongo;
import com.samsung.cloudpi.Fields;
import com.samsung.cloudpi.source.bean.Credential;
import com.samsung.cloudpi.source.impl.MongoDBSource;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MongoDBService extends CloudpiService{
	
	public static List<String> getMongodbHostList(){
		List<String> names = new ArrayList<String>();
		Map<String, Credential> m = null;
		try {
			m = getCredentialMap(Fields.MONGODBSERVICENAME.getValue()) ;
			for (String name:m.keySet()){
				names.add(name);
			}
			return names;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return names;
	}
	public static List<Credential> getMongodbCredentialList(){
		List<Credential> credentials = new ArrayList<Credential>();
		Map<String, Credential> m = null;
		try {
			m = getCredentialMap(Fields.MONGODBSERVICENAME.getValue()) ;
			for (String name:m.keySet()){
				credentials.add(m.get(name));
			}
			return credentials;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return credentials;
	}
	public static Mongo getMongoDBSource(String hostname) throws Exception{
		Map<String, Credential> m = getCredentialMap(Fields.MONGODBSERVICENAME.getValue());
		// An unknown hostname gives a null credential, which is passed on unchanged.
		Credential c = m.get(hostname);
		return new MongoDBSource().getSource(c);
	}

}
