package com.samsung.cloudpi.service;

import com.samsung.cloudpi.Fields;
import com.samsung.cloudpi.source.bean.Credential;
import com.samsung.cloudpi.source.impl.MemBaseSource;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.spy.memcached.MemcachedClient;

public class MembaseService extends CloudpiService {

	/**
	 * Get a source only by name, you don't need to care about the exact host.
	 * @param hostname
	 * @return
	 * @throws Exception 
	 */
	public static MemcachedClient getMemBaseSource(String hostname) throws Exception{
		// A hostname missing from the map hands a null credential to MemBaseSource.
		Map<String, Credential> m = getCredentialMap(Fields.MEMBASESERVICENAME.getValue());
		return new MemBaseSource().getSource(m.get(hostname));
	}
	
	/**
	 * Get all the host names for source.
	 */
	public static List<String> getMembaseHostList(){
		// Returned on any failure, so callers get an empty list and never null.
		List<String> names = new ArrayList<>();
		Map<String, Credential> m = null;
		try {
			m = getCredentialMap(Fields.MEMBASESERVICENAME.getValue());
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
	
}
