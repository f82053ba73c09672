/*
 * Contract for building either a JDBC Connection or a DataSource from one Credential.
 */
package com.samsung.cloudpi.source;

import com.samsung.cloudpi.source.bean.Credential;

import java.sql.Connection;

import javax.sql.DataSource;

public interface IRelationDBSource {
	public Connection getConnection(Credential credential);
	public DataSource getDataSource(Credential credential);
}
