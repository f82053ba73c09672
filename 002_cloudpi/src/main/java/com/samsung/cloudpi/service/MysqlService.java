package com.samsung.cloudpi.service;

import com.samsung.cloudpi.Fields;
import com.samsung.cloudpi.source.bean.Credential;
import com.samsung.cloudpi.source.impl.MySqlSource;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

public class MysqlService extends CloudpiService {
	/**
	 * Get a source only by name, you don't need to care about the exact host.
	 * @param name
	 * @return
	 */
	public static Connection getMysqlConnectionsByName(String name) {
		// Any exception is printed and null is returned. This includes a name missing from the
		// map.
		try {
			Map<String, Credential> m = getCredentialMap(Fields.MYSQLSERVICENAME.getValue());
			Credential c = m.get(name);
			MySqlSource source = new MySqlSource();
			return source.getConnection(c);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;	
	}
	
	//type here should be like : master, slave .etc
	/**
	 * Get connection list of one type among all the source, for example, get all the 'slave'.
	 * @param type
	 * @return
	 */
	public static List<Connection> getMysqlConnections(String type) {
			// There is no try block here. A null map or an unknown type throws to the caller,
			// unlike the by-name variant.
			Map<String, List<Credential>> m = getCredentialsMap(Fields.MYSQLSERVICENAME.getValue());
			List<Credential> list = m.get(type);
			List<Connection> conns = new ArrayList<>();
			MySqlSource source = new MySqlSource();
			// One entry per credential, in list order. A credential whose connection fails adds
			// null, because MySqlSource returns null on SQLException.
			for (Credential c : list) {
				conns.add(source.getConnection(c));
			}
			return conns;
	}
	
	/**
	 * Get a source only by name, you don't need to care about the exact host.
	 * @param name
	 * @return
	 */
	public static DataSource getMysqlSourcesByName(String name) {
			// Returns null when the lookup or DataSource creation throws.
			try {
				Map<String, Credential> m = getCredentialMap(Fields.MYSQLSERVICENAME.getValue());
				Credential c = m.get(name);
				MySqlSource source = new MySqlSource();
				return source.getDataSource(c);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
	}
	
	/**
	 * Get source list of one type among all the source, for example, get all the 'slave'.
	 * @param type
	 * @return
	 */
	public static List<DataSource> getMysqlSources(String type) {
		// A null map or an unknown type throws to the caller. No connection is opened until each
		// DataSource is used.
		Map<String, List<Credential>> m = getCredentialsMap(Fields.MYSQLSERVICENAME.getValue());
		List<Credential> list = m.get(type);
		List<DataSource> sources = new ArrayList<>();
		MySqlSource source = new MySqlSource();
		for (Credential c : list) {
			sources.add(source.getDataSource(c));
		}
		return sources;
	}
	
	//type here should be like : master, slave .etc
	/**
	 * Get the host list of one type among all the source.
	 */
	public static List<String> getMysqlHostList(String type) {
		// Stays empty when the map or the type is missing, because the exception is caught below.
		List<String> names = new ArrayList<>();
		Map<String, List<Credential>> m = null;
		try {
			m = getCredentialsMap(Fields.MYSQLSERVICENAME.getValue());
			List<Credential> list = m.get(type);

			for (Credential c : list) {
				// Hosts can repeat when several credentials share one host.
				names.add(c.getHost());
			}
			return names;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return names;
	}
	

}
