/*
 * Static helpers that turn MySQL credentials into JDBC connections, DataSources, host names or
 * credential lists. Two lookups are used. getCredentialMap maps a name to one credential and
 * serves the ByName methods. getCredentialsMap maps a type to a list of credentials and serves the
 * others. The ByName methods return null on any exception. getMysqlConnections and getMysqlSources
 * have no catch, so their failures reach the caller.
 */
package com.samsung.cloudpi.service;

import com.samsung.cloudpi.Fields;
import com.samsung.cloudpi.source.bean.Credential;
import com.samsung.cloudpi.source.impl.MySqlSource;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

public class MysqlService extends CloudpiService{
	
	public static Connection getMysqlConnectionsByName(String name){
		Map<String, Credential> m;
		try {
			m = getCredentialMap(Fields.MYSQLSERVICENAME.getValue()) ;
			// An unknown name yields a null credential, which is passed to the source as is.
			Credential c = m.get(name);
			MySqlSource source = new MySqlSource();
			return source.getConnection(c);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	public static List<Connection> getMysqlConnections(String type){
		Map<String,List<Credential> > m = getCredentialsMap(Fields.MYSQLSERVICENAME.getValue());
		List<Credential> list =m.get(type);
		List<Connection> conns = new ArrayList<Connection>();
		// One MySqlSource serves the whole loop, and one connection is opened per credential, in
		// list order.
		MySqlSource source = new MySqlSource();
		// An unknown type makes list null, so this loop throws NullPointerException to the caller.
		for (Credential c : list){
			conns.add(source.getConnection(c));
		}
		return conns;
	}
	
	public static DataSource getMysqlSourcesByName(String name){
		Map<String, Credential> m;
		try {
			m = getCredentialMap(Fields.MYSQLSERVICENAME.getValue()) ;
			Credential c = m.get(name);
			MySqlSource source = new MySqlSource();
			return source.getDataSource(c);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	public static List<DataSource> getMysqlSources(String type){
		Map<String,List<Credential> > m = getCredentialsMap(Fields.MYSQLSERVICENAME.getValue());
		List<Credential> list =m.get(type);
		List<DataSource> sources = new ArrayList<DataSource>();
		MySqlSource source = new MySqlSource();
		// As in getMysqlConnections, a missing type throws here rather than returning an empty
		// list.
		for (Credential c : list){
			sources.add(source.getDataSource(c));
		}
		return sources;
	}
	
	public static List<String> getMysqlHostList(String type){
		List<String> names = new ArrayList<String>();
		Map<String,List<Credential> > m = null;
		try {
			m = getCredentialsMap(Fields.MYSQLSERVICENAME.getValue());
			List<Credential> list=m.get(type);
			for (Credential c:list){
				names.add(c.getHost());
			}
			return names;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return names;
	}
	
	public static List<Credential> getMysqlCredentialList(String type){
		Map<String,List<Credential> > m = null;
		try {
			m = getCredentialsMap(Fields.MYSQLSERVICENAME.getValue());
			List<Credential> list=m.get(type);
			// The list held by the map is returned itself, not a new list. A missing type returns
			// null.
			return list;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

}
