/*
 * Accepts every Statement call without running any SQL. executeQuery and getResultSet return a new
 * ResultSetDF, executeUpdate reports 1 row, and execute reports true. Max field size, max rows,
 * query timeout and fetch size are stored in package-private fields, and their getters read them
 * back. Close, cancel, batch and cursor calls change nothing.
 */
package com.ibm.r2a.saber.internal.engine.cg.jndidf;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;

public class StatementDF implements Statement {

	@Override
	public ResultSet executeQuery(String query) throws SQLException {
		return new ResultSetDF();
	}

	@Override
	public int executeUpdate(String sqlStr) throws SQLException {
		return 1;
	}

	@Override
	public void close() throws SQLException {
		
	}

	/**
	 * These fields start at 0 and hold whatever the setter was given, with no range check. A
	 * negative value is returned exactly as it was set.
	 */
	int maxFieldSize ;
	@Override
	public int getMaxFieldSize() throws SQLException {
		return maxFieldSize;
	}

	@Override
	public void setMaxFieldSize(int fields) throws SQLException {
		maxFieldSize= fields;
	}

	int maxRows ;
	@Override
	public int getMaxRows() throws SQLException {
		return maxRows;
	}

	@Override
	public void setMaxRows(int rows) throws SQLException {
			maxRows = rows;
	}

	@Override
	public void setEscapeProcessing(boolean esc) throws SQLException {
		
	}

	int queryTimeOut = 0;
	@Override
	public int getQueryTimeout() throws SQLException {
		return queryTimeOut;
	}

	@Override
	public void setQueryTimeout(int qTimeOut) throws SQLException {
	queryTimeOut= qTimeOut;
	}

	@Override
	public void cancel() throws SQLException {
		
	}

	/**
	 * Nothing in this class assigns a warning, so getWarnings returns null both before and after
	 * clearWarnings.
	 */
	SQLWarning warnings = null;
	@Override
	public SQLWarning getWarnings() throws SQLException {
		return warnings;
	}

	@Override
	public synchronized void clearWarnings() throws SQLException {
	warnings=null;
	}

	@Override
	public void setCursorName(String cName) throws SQLException {
		
	}

	@Override
	public boolean execute(String sqlStr) throws SQLException {
		return true;
	}

	/**
	 * Each call returns a distinct object rather than the one executeQuery produced.
	 */
	@Override
	public ResultSet getResultSet() throws SQLException {
		return new ResultSetDF();
	}
	
	/**
	 * No method assigns this field, so getUpdateCount reports 0 after any execute call.
	 */
	int updateCount =0;
	@Override
	public int getUpdateCount() throws SQLException {
		return updateCount;
	}

	/**
	 * Returns true on every call, whereas the overload taking an int below returns false.
	 */
	@Override
	public boolean getMoreResults() throws SQLException {
	return true;
	}

	int fetchDirection;
	@Override
	public void setFetchDirection(int fD) throws SQLException {
		fetchDirection = fD ;
	}

	@Override
	public int getFetchDirection() throws SQLException {
		return 1;
	}

	int fetchSize;
	@Override
	public void setFetchSize(int fSz) throws SQLException {
		fetchSize = fSz;
	}

	@Override
	public int getFetchSize() throws SQLException {
		return fetchSize;
	}

	@Override
	public int getResultSetConcurrency() throws SQLException {
		return 1;
	}

	@Override
	public int getResultSetType() throws SQLException {
		return 1;
	}

	@Override
	public void addBatch(String str) throws SQLException {
		
	}

	@Override
	public void clearBatch() throws SQLException {
		
	}

	@Override
	public int[] executeBatch() throws SQLException {
		// Returns a new ten-element array of zeros on each call, whatever addBatch received, since
		// addBatch keeps nothing.
		return new int[10];
	}

	@Override
	public Connection getConnection() throws SQLException {
		// Each call returns a new ConnectionDF, not a shared connection.
		return new ConnectionDF();
	}

	// Methods that java.sql added to the interface since this model was written; they model nothing.
	public boolean execute(java.lang.String p0, int p1) throws java.sql.SQLException { return false; }
	public boolean execute(java.lang.String p0, int[] p1) throws java.sql.SQLException { return false; }
	public boolean execute(java.lang.String p0, java.lang.String[] p1) throws java.sql.SQLException { return false; }
	public int executeUpdate(java.lang.String p0, int p1) throws java.sql.SQLException { return 0; }
	public int executeUpdate(java.lang.String p0, int[] p1) throws java.sql.SQLException { return 0; }
	public int executeUpdate(java.lang.String p0, java.lang.String[] p1) throws java.sql.SQLException { return 0; }
	public boolean getMoreResults(int p0) throws java.sql.SQLException { return false; }
	/**
	 * Like executeQuery, this returns a new ResultSetDF. The other added methods return fixed
	 * false, 0 or null.
	 */
	public java.sql.ResultSet getGeneratedKeys() throws java.sql.SQLException { return new ResultSetDF(); }
	public int getResultSetHoldability() throws java.sql.SQLException { return 0; }
	public boolean isClosed() throws java.sql.SQLException { return false; }
	public void setPoolable(boolean p0) throws java.sql.SQLException { }
	public boolean isPoolable() throws java.sql.SQLException { return false; }
	public void closeOnCompletion() throws java.sql.SQLException { }
	public boolean isCloseOnCompletion() throws java.sql.SQLException { return false; }
	public java.lang.Object unwrap(java.lang.Class p0) throws java.sql.SQLException { return null; }
	public boolean isWrapperFor(java.lang.Class p0) throws java.sql.SQLException { return false; }
}
