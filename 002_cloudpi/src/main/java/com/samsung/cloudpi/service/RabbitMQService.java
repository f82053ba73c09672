package com.samsung.cloudpi.service;

import com.rabbitmq.client.Connection;
import com.rabbitmq.client.ConnectionFactory;
import com.samsung.cloudpi.Fields;
import com.samsung.cloudpi.source.bean.Credential;
import com.samsung.cloudpi.source.impl.RabbitMQSource;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * RabbitMQ helpers keyed by host name from the parsed service JSON.
 */
public class RabbitMQService extends CloudpiService {

	/**
	 * Get a source only by name, you don't need to care about the exact host.
	 * @param hostname
	 * @return
	 * @throws Exception
	 */
	public static Connection getRabbitSource(String hostname) throws Exception {
		// The returned connection already has one channel open from the check in RabbitMQSource.
		Map<String, Credential> m = getCredentialMap(Fields.RABBITMQSERVICENAME.getValue());
		return new RabbitMQSource().getSource(m.get(hostname));
	}
	
	/**
	 * Get a connection factory only by name, you don't need to care about the exact host.
	 * @param hostname
	 * @return
	 * @throws Exception
	 */
	public static ConnectionFactory getRabbitConnectionFactory(String hostname) throws Exception {
		// Builds the factory only. Nothing connects until newConnection is called on it.
		Map<String, Credential> m = getCredentialMap(Fields.RABBITMQSERVICENAME.getValue());
		return new RabbitMQSource().getConnectionFactory(m.get(hostname));
	}
	
	/**
	 * Get all the host list for source.
	 */
	public static List<String> getRabbitMQHostList(){
		// Returned on any failure, so callers get an empty list and never null.
		List<String> names = new ArrayList<>();
		Map<String, Credential> m = null;
		try {
			m = getCredentialMap(Fields.RABBITMQSERVICENAME.getValue());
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
