/*
 * Answers java.sql.Connection calls without opening any connection: statements, metadata and
 * large-object values are new objects from this package, and commit and rollback do nothing.
 * Several fields keep what the setters pass in, so getAutoCommit, isReadOnly,
 * getTransactionIsolation, getWarnings and isClosed report the last stored values. The statement
 * factories that take SQL text alone, or with type and concurrency, hand that text to the
 * statement they build, while most of the remaining overloads return null or zero.
 */
package com.ibm.r2a.saber.internal.engine.cg.jndidf;

import java.sql.Array;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.NClob;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Savepoint;
import java.sql.Statement;
import java.sql.Struct;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executor;

public class ConnectionDF implements java.sql.Connection {

        boolean isReadOnly = false;
        /**
         * Starts false until setAutoCommit stores a value; commit and rollback do not look at it.
         */
        boolean autoCommit;
        /**
         * Starts at 0 and holds whatever level setTransactionIsolation last received, with no
         * range check.
         */
        int tranLevel;
        /**
         * Only clearWarnings writes it in the shown code, so getWarnings returns null.
         */
        SQLWarning warnings = null;

        /**
         * Set by close and returned by isClosed; no other method reads it, so statements can still
         * be created after close.
         */
        boolean closed = false;

        /**
         * Protected, so outside this package and its subclasses a connection is obtained through
         * DataSourceDF.getConnection.
         */
        protected ConnectionDF() {

        }

        public void close() throws SQLException {

                closed = true;

        }

        public boolean isClosed() throws SQLException {

                return this.closed;
        }

        /**
         * Each call builds a new StatementDF; the method lock guards no field, since none is
         * touched here.
         */
        public synchronized Statement createStatement() throws SQLException {

                return new StatementDF();

        }

        /**
         * Type and concurrency are ignored.
         */
        public Statement createStatement(int resultSetType , int resultSetConcurrency) throws SQLException {
                return new StatementDF();

        }

        public synchronized void clearWarnings() throws SQLException {

                warnings = null;
        }

        public SQLWarning getWarnings() throws SQLException {

                return warnings;
        }

        public void commit() throws SQLException {

        }

        public boolean getAutoCommit() throws SQLException {

                return autoCommit;

        }

        public String getCatalog() throws SQLException {

                // A new empty String on each call; setCatalog stores nothing, so this answer never
                // changes.
                return new String("");
        }

        public DatabaseMetaData getMetaData() throws SQLException {

                // A new DatabaseMetaDataDF built around this connection on each call.
                return new DatabaseMetaDataDF(this);
        }

        public int getTransactionIsolation() throws SQLException {

                return tranLevel;
        }

        public Map getTypeMap() throws SQLException {
                // Null, and setTypeMap keeps nothing, so the answer stays null after a set.
                return null;
        }

        public boolean isReadOnly() throws SQLException {

                return isReadOnly;
        }

        public String nativeSQL(String query) throws SQLException {

                // Returns the SQL unchanged, with no escape translation.
                return query;

        }

        public CallableStatement prepareCall(String sql)  throws SQLException {

                // The text reaches CallableStatementDF.sqlStr; the inherited sqlQuery is not set
                // on this path.
                return new CallableStatementDF(sql);
        }

        public CallableStatement prepareCall(String sql, int resultSetType ,int resultSetConcurrency) throws SQLException  {

                // Type and concurrency are dropped; same result as prepareCall(String).
                return new CallableStatementDF(sql);
        }

        public PreparedStatement prepareStatement(String sql, int resultSetType, int resultSetConcurrency) throws SQLException {

                // Type and concurrency are dropped; the text is kept in the statement's sqlQuery.
                return new PreparedStatementDF(sql);

        }

        public synchronized PreparedStatement prepareStatement(String sql) throws SQLException {

                return new PreparedStatementDF(sql);
        }

        public void rollback() throws SQLException {

        }

        public void setAutoCommit(boolean ac) throws SQLException {

                autoCommit = ac;
        }

        public void setCatalog(String catalog) throws SQLException {

        }

        public void setReadOnly(boolean readOnly) throws SQLException {

                isReadOnly = readOnly;
        }

        public void setTransactionIsolation(int level) throws SQLException {

                // The write happens under this connection's monitor, the same lock the
                // synchronized createStatement, clearWarnings and prepareStatement(String) hold.
                synchronized (this) {
                        this.tranLevel = level;
                }
        }

        public void setTypeMap(Map map) throws SQLException {

        }

	// Methods that java.sql added to the interface since this model was written; they model nothing.
	public boolean isValid(int p0) throws java.sql.SQLException { return false; }
	public void abort(java.util.concurrent.Executor p0) throws java.sql.SQLException { }
	public int getHoldability() throws java.sql.SQLException { return 0; }
	/**
	 * These extended factory overloads return null rather than a statement, so only the shorter
	 * forms yield a statement object.
	 */
	public java.sql.Statement createStatement(int p0, int p1, int p2) throws java.sql.SQLException { return null; }
	public java.sql.PreparedStatement prepareStatement(java.lang.String p0, int p1, int p2, int p3) throws java.sql.SQLException { return null; }
	public java.sql.PreparedStatement prepareStatement(java.lang.String p0, int p1) throws java.sql.SQLException { return null; }
	public java.sql.PreparedStatement prepareStatement(java.lang.String p0, java.lang.String[] p1) throws java.sql.SQLException { return null; }
	public java.sql.PreparedStatement prepareStatement(java.lang.String p0, int[] p1) throws java.sql.SQLException { return null; }
	public java.sql.CallableStatement prepareCall(java.lang.String p0, int p1, int p2, int p3) throws java.sql.SQLException { return null; }
	public void rollback(java.sql.Savepoint p0) throws java.sql.SQLException { }
	public void setHoldability(int p0) throws java.sql.SQLException { }
	public java.sql.Savepoint setSavepoint() throws java.sql.SQLException { return null; }
	public java.sql.Savepoint setSavepoint(java.lang.String p0) throws java.sql.SQLException { return null; }
	public void releaseSavepoint(java.sql.Savepoint p0) throws java.sql.SQLException { }
	/**
	 * Clob, Blob and Array creation return new objects, while NClob, SQLXML and Struct creation
	 * return null.
	 */
	public java.sql.Clob createClob() throws java.sql.SQLException { return new ClobDF(); }
	public java.sql.Blob createBlob() throws java.sql.SQLException { return new BlobDF(); }
	public java.sql.NClob createNClob() throws java.sql.SQLException { return null; }
	public java.sql.SQLXML createSQLXML() throws java.sql.SQLException { return null; }
	public void setClientInfo(java.util.Properties p0) throws java.sql.SQLClientInfoException { }
	public void setClientInfo(java.lang.String p0, java.lang.String p1) throws java.sql.SQLClientInfoException { }
	public java.util.Properties getClientInfo() throws java.sql.SQLException { return null; }
	public java.lang.String getClientInfo(java.lang.String p0) throws java.sql.SQLException { return null; }
	public java.sql.Array createArrayOf(java.lang.String p0, java.lang.Object[] p1) throws java.sql.SQLException { return new ArrayDF(); }
	public java.sql.Struct createStruct(java.lang.String p0, java.lang.Object[] p1) throws java.sql.SQLException { return null; }
	public void setSchema(java.lang.String p0) throws java.sql.SQLException { }
	public java.lang.String getSchema() throws java.sql.SQLException { return null; }
	public void setNetworkTimeout(java.util.concurrent.Executor p0, int p1) throws java.sql.SQLException { }
	public int getNetworkTimeout() throws java.sql.SQLException { return 0; }
	/**
	 * unwrap returns null and isWrapperFor false for every class.
	 */
	public java.lang.Object unwrap(java.lang.Class p0) throws java.sql.SQLException { return null; }
	public boolean isWrapperFor(java.lang.Class p0) throws java.sql.SQLException { return false; }
}
