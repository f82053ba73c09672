/*
 * Static helpers over the RabbitMQ entry of the inherited credential map, keyed by host name. They
 * return either a connection, a ConnectionFactory, the host names or the credentials. The two
 * lookup methods let exceptions propagate. The list methods catch every exception and return
 * whatever has been collected so far.
 */
package com.samsung.cloudpi.service;

import com.rabbitmq.client.Connection;
import com.rabbitmq.client.ConnectionFactory;
import com.samsung.cloudpi.Fields;
import com.samsung.cloudpi.source.bean.Credential;
import com.samsung.cloudpi.source.impl.RabbitMQSource;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RabbitMQService extends CloudpiService{
	
	public static Connection getRabbitSource(String hostname) throws Exception{
		Map<String, Credential> m = getCredentialMap(Fields.RABBITMQSERVICENAME.getValue()) ;
		// An unknown hostname passes a null credential to RabbitMQSource. The same applies to
		// getRabbitConnectionFactory.
		return new RabbitMQSource().getSource(m.get(hostname));
	}
	public static ConnectionFactory getRabbitConnectionFactory(String hostname) throws Exception{
		Map<String, Credential> m = getCredentialMap(Fields.RABBITMQSERVICENAME.getValue()) ;
		return new RabbitMQSource().getConnectionFactory(m.get(hostname));
	}
	
	
	public static List<String> getRabbitMQHostList(){
		List<String> names = new ArrayList<String>();
		Map<String, Credential> m = null;
		try {
			m = getCredentialMap(Fields.RABBITMQSERVICENAME.getValue()) ;
			// The names returned are the map keys, the same strings that getRabbitSource accepts.
			for (String name:m.keySet()){
				names.add(name);
			}
			return names;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return names;
	}
	public static List<Credential> getRabbitMQCredentialList(){
		List<Credential> credentials = new ArrayList<Credential>();
		Map<String, Credential> m = null;
		try {
			m = getCredentialMap(Fields.RABBITMQSERVICENAME.getValue()) ;
			for (String name:m.keySet()){
				credentials.add(m.get(name));
			}
			return credentials;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return credentials;
	}

}
