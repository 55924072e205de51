/*
 * Reports fixed column metadata for any column index. The index is never checked against
 * getColumnCount, which returns 0. Each method ignores its argument and returns a constant, so
 * results depend only on which method is called.
 */
package com.ibm.r2a.saber.internal.engine.cg.jndidf;

import java.sql.ResultSetMetaData;
import java.sql.SQLException;

public class ResultSetMetaDataDF implements ResultSetMetaData {

	@Override
	public int getColumnCount() throws SQLException {
		return 0;
	}
	@Override
	public boolean isAutoIncrement(int column) throws SQLException {
		return true;
	}
	@Override
	public boolean isCaseSensitive(int column) throws SQLException{
		return true;
	}
	@Override
	public boolean isSearchable(int column) throws SQLException {
		return true;
	}
	@Override
	public boolean isCurrency(int column) throws SQLException{
		return true;
	}
	/**
	 * 0 is ResultSetMetaData.columnNoNulls, so every column reads as not accepting nulls.
	 */
	@Override
	public int isNullable(int column) throws SQLException{
		return 0;
	}
	@Override
	public boolean isSigned(int column) throws SQLException{
		return true;
	}
	@Override
	public int getColumnDisplaySize(int column) throws SQLException {
		return 10;
	}
	@Override
	public String getColumnLabel(int column) throws SQLException {
		return "Column1";
	}
	@Override
	public String getColumnName(int column) throws SQLException {
		return "Col1";
	}
	@Override
	public String getSchemaName(int column) throws SQLException{
		return "ColSchema";
	}
	@Override
	public int getPrecision(int column) throws SQLException {
		return 0;
	}
	@Override
	public int getScale(int column) throws SQLException{
		return 10;
	}
	@Override
	public String getTableName(int column)throws SQLException {
		return "TABLE";
	}
	@Override
	public String getCatalogName(int column) throws SQLException{
		return "CATALOG";
	}
	@Override
	public int getColumnType(int column) throws SQLException{
		return 10;
	}
	@Override
	public String getColumnTypeName(int column) throws SQLException{
		return "EMP";
	}
	@Override
	public boolean isReadOnly(int column) throws SQLException {
		// The read-only answer of true, together with both writable flags returning false, keeps
		// the three access answers consistent.
		return true;
	}
	@Override
	public boolean isWritable(int column) throws SQLException{
		return false;
	}
	@Override
	public boolean isDefinitelyWritable(int column) throws SQLException{
		return false;
	}
	@Override
	public String getColumnClassName(int column) throws SQLException{
	return "COLCLASS";
	}

	// Methods that java.sql added to the interface since this model was written; they model nothing.
	public java.lang.Object unwrap(java.lang.Class p0) throws java.sql.SQLException { return null; }
	public boolean isWrapperFor(java.lang.Class p0) throws java.sql.SQLException { return false; }
}
