/*
 * Hands out a new ConnectionDF from each getConnection call and keeps the login timeout and log
 * writer in fields whose getters return them unchanged.
 */
package com.ibm.r2a.saber.internal.engine.cg.jndidf;

import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.logging.Logger;

import javax.sql.DataSource;

public class DataSourceDF implements DataSource {

	PrintWriter logWriter;

	/**
	 * Starts at 0, and getConnection does not consult it.
	 */
	int loginTimeOut;

	private String userid;

	private String password;

	protected DataSourceDF() {
	}

	public Connection getConnection() throws SQLException {

		return new ConnectionDF();
	}

	public Connection getConnection(String user, String password)
			throws SQLException {

		// The credentials are stored, each call replacing the last, but no shown method reads them
		// and the connection returned does not depend on them.
		this.userid = user;
		this.password = password;

		return new ConnectionDF();
	}

	public int getLoginTimeout() throws SQLException {

		return this.loginTimeOut;
	}

	public void setLoginTimeout(int seconds) throws SQLException {

		this.loginTimeOut = seconds;
	}

	public PrintWriter getLogWriter() throws SQLException {

		return this.logWriter;
	}

	public void setLogWriter(PrintWriter out) throws SQLException {

		this.logWriter = out;
	}

	// Methods that java.sql added to the interface since this model was written; they model nothing.
	public java.util.logging.Logger getParentLogger() throws java.sql.SQLFeatureNotSupportedException { throw new java.sql.SQLFeatureNotSupportedException(); }
	public java.lang.Object unwrap(java.lang.Class p0) throws java.sql.SQLException { return null; }
	public boolean isWrapperFor(java.lang.Class p0) throws java.sql.SQLException { return false; }
}
