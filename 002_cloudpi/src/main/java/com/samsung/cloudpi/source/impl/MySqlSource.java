package com.samsung.cloudpi.source.impl;

import com.samsung.cloudpi.source.IRelationDBSource;
import com.samsung.cloudpi.source.bean.Credential;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import javax.sql.DataSource;

import org.apache.commons.dbcp.BasicDataSource;

public class MySqlSource implements IRelationDBSource {

	@Override
	public Connection getConnection(Credential credential) {
		try {
			Class.forName("com.mysql.jdbc.Driver");
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		String url = new StringBuilder().append("jdbc:mysql://")
				.append(credential.getHost()).append(":")
				.append(credential.getPort()).append("/")
				.append(credential.getDb()).toString();
		Connection conn = null;
		try {
			conn = DriverManager.getConnection(url, credential.getUsername(),
					credential.getPassword());
		} catch (SQLException e) {
			e.printStackTrace();
		}
		// This is null when DriverManager throws SQLException, because the error is only printed.
		// MysqlService adds this value to its lists without checking it.
		return conn;
	}
	
	@Override
	public DataSource getDataSource(Credential credential) {
		// No connection is opened here. BasicDataSource connects when getConnection is first
		// called on it.
		final BasicDataSource ds = new BasicDataSource();
		ds.setUrl(new StringBuilder().append("jdbc:mysql://")
				.append(credential.getHost()).append(":")
				.append(credential.getPort()).append("/")
				.append(credential.getDb()).toString());
		ds.setDriverClassName("com.mysql.jdbc.Driver");
		ds.setUsername(credential.getUsername());
		ds.setPassword(credential.getPassword());
		return ds;
	}

}
