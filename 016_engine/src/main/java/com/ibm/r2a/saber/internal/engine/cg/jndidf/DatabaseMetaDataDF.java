/*
 * Gives a java.sql.DatabaseMetaData whose every answer is fixed in the code and never depends on
 * the arguments, on earlier calls or on the call order. The only state is the connection passed to
 * the constructor, which getConnection hands back. Each method that returns a ResultSet builds a
 * new ResultSetDF per call, so no two calls share an instance. No method throws, although almost
 * all declare SQLException as the interface does, so a caller's SQLException handling is never
 * entered from here.
 */
package com.ibm.r2a.saber.internal.engine.cg.jndidf;

/**
 * Stands in for the metadata of a database: it belongs to its connection, every catalog
 * query gives an empty result set, and every other answer is false, zero or null.
 */
public class DatabaseMetaDataDF implements java.sql.DatabaseMetaData {

	/**
	 * Set once in the constructor and never changed; getConnection returns exactly this object.
	 */
	private final ConnectionDF connection;

	/**
	 * Creates the metadata of a connection.
	 */
	public DatabaseMetaDataDF(ConnectionDF connection) {
		// There is no null check; a null connection is kept as is and later returned by
		// getConnection.
		this.connection = connection;
	}

	/**
	 * Like every boolean query below, this answers false without looking at any state or argument.
	 */
	public boolean allProceduresAreCallable() throws java.sql.SQLException { return false; }
	public boolean allTablesAreSelectable() throws java.sql.SQLException { return false; }
	public boolean autoCommitFailureClosesAllResultSets() throws java.sql.SQLException { return false; }
	public boolean dataDefinitionCausesTransactionCommit() throws java.sql.SQLException { return false; }
	public boolean dataDefinitionIgnoredInTransactions() throws java.sql.SQLException { return false; }
	/**
	 * The int argument is ignored, so false is answered for every result set type, including
	 * values that are not ResultSet type constants.
	 */
	public boolean deletesAreDetected(int p0) throws java.sql.SQLException { return false; }
	public boolean doesMaxRowSizeIncludeBlobs() throws java.sql.SQLException { return false; }
	public boolean generatedKeyAlwaysReturned() throws java.sql.SQLException { return false; }
	/**
	 * Like every catalog query in this class, the catalog, schema and name pattern arguments are
	 * ignored, null ones included, and a fresh ResultSetDF is built on each call.
	 */
	public java.sql.ResultSet getAttributes(java.lang.String p0, java.lang.String p1, java.lang.String p2, java.lang.String p3) throws java.sql.SQLException { return new ResultSetDF(); }
	public java.sql.ResultSet getBestRowIdentifier(java.lang.String p0, java.lang.String p1, java.lang.String p2, int p3, boolean p4) throws java.sql.SQLException { return new ResultSetDF(); }
	/**
	 * String answers such as this one are null rather than the empty string: concatenating one
	 * yields the text null, and calling a method on one throws NullPointerException.
	 */
	public java.lang.String getCatalogSeparator() throws java.sql.SQLException { return null; }
	public java.lang.String getCatalogTerm() throws java.sql.SQLException { return null; }
	public java.sql.ResultSet getCatalogs() throws java.sql.SQLException { return new ResultSetDF(); }
	public java.sql.ResultSet getClientInfoProperties() throws java.sql.SQLException { return new ResultSetDF(); }
	public java.sql.ResultSet getColumnPrivileges(java.lang.String p0, java.lang.String p1, java.lang.String p2, java.lang.String p3) throws java.sql.SQLException { return new ResultSetDF(); }
	public java.sql.ResultSet getColumns(java.lang.String p0, java.lang.String p1, java.lang.String p2, java.lang.String p3) throws java.sql.SQLException { return new ResultSetDF(); }
	/**
	 * The only answer that is not a constant: the connection given to the constructor.
	 */
	public java.sql.Connection getConnection() throws java.sql.SQLException { return connection; }
	public java.sql.ResultSet getCrossReference(java.lang.String p0, java.lang.String p1, java.lang.String p2, java.lang.String p3, java.lang.String p4, java.lang.String p5) throws java.sql.SQLException { return new ResultSetDF(); }
	/**
	 * Together with the minor version below, the database version reads as 0.0.
	 */
	public int getDatabaseMajorVersion() throws java.sql.SQLException { return 0; }
	public int getDatabaseMinorVersion() throws java.sql.SQLException { return 0; }
	public java.lang.String getDatabaseProductName() throws java.sql.SQLException { return null; }
	public java.lang.String getDatabaseProductVersion() throws java.sql.SQLException { return null; }
	/**
	 * 0 is the value of Connection.TRANSACTION_NONE, so the default isolation reads as no
	 * transactions at all.
	 */
	public int getDefaultTransactionIsolation() throws java.sql.SQLException { return 0; }
	/**
	 * Declared without SQLException, as in the interface, where the two driver version getters do
	 * not throw.
	 */
	public int getDriverMajorVersion() { return 0; }
	public int getDriverMinorVersion() { return 0; }
	public java.lang.String getDriverName() throws java.sql.SQLException { return null; }
	public java.lang.String getDriverVersion() throws java.sql.SQLException { return null; }
	public java.sql.ResultSet getExportedKeys(java.lang.String p0, java.lang.String p1, java.lang.String p2) throws java.sql.SQLException { return new ResultSetDF(); }
	public java.lang.String getExtraNameCharacters() throws java.sql.SQLException { return null; }
	public java.sql.ResultSet getFunctionColumns(java.lang.String p0, java.lang.String p1, java.lang.String p2, java.lang.String p3) throws java.sql.SQLException { return new ResultSetDF(); }
	public java.sql.ResultSet getFunctions(java.lang.String p0, java.lang.String p1, java.lang.String p2) throws java.sql.SQLException { return new ResultSetDF(); }
	public java.lang.String getIdentifierQuoteString() throws java.sql.SQLException { return null; }
	/**
	 * Imported keys, exported keys and cross references all come back as fresh ResultSetDF objects
	 * whatever table is named.
	 */
	public java.sql.ResultSet getImportedKeys(java.lang.String p0, java.lang.String p1, java.lang.String p2) throws java.sql.SQLException { return new ResultSetDF(); }
	public java.sql.ResultSet getIndexInfo(java.lang.String p0, java.lang.String p1, java.lang.String p2, boolean p3, boolean p4) throws java.sql.SQLException { return new ResultSetDF(); }
	/**
	 * With the minor version below, the supported JDBC version reads as 0.0.
	 */
	public int getJDBCMajorVersion() throws java.sql.SQLException { return 0; }
	public int getJDBCMinorVersion() throws java.sql.SQLException { return 0; }
	/**
	 * In the DatabaseMetaData contract 0 from a getMax method means the limit is unlimited or
	 * unknown, so every limit from here down to getMaxUserNameLength reads that way.
	 */
	public int getMaxBinaryLiteralLength() throws java.sql.SQLException { return 0; }
	public int getMaxCatalogNameLength() throws java.sql.SQLException { return 0; }
	public int getMaxCharLiteralLength() throws java.sql.SQLException { return 0; }
	public int getMaxColumnNameLength() throws java.sql.SQLException { return 0; }
	public int getMaxColumnsInGroupBy() throws java.sql.SQLException { return 0; }
	public int getMaxColumnsInIndex() throws java.sql.SQLException { return 0; }
	public int getMaxColumnsInOrderBy() throws java.sql.SQLException { return 0; }
	public int getMaxColumnsInSelect() throws java.sql.SQLException { return 0; }
	public int getMaxColumnsInTable() throws java.sql.SQLException { return 0; }
	/**
	 * The connection limit also reads as unlimited or unknown, like the other getMax answers.
	 */
	public int getMaxConnections() throws java.sql.SQLException { return 0; }
	public int getMaxCursorNameLength() throws java.sql.SQLException { return 0; }
	public int getMaxIndexLength() throws java.sql.SQLException { return 0; }
	public int getMaxProcedureNameLength() throws java.sql.SQLException { return 0; }
	public int getMaxRowSize() throws java.sql.SQLException { return 0; }
	public int getMaxSchemaNameLength() throws java.sql.SQLException { return 0; }
	public int getMaxStatementLength() throws java.sql.SQLException { return 0; }
	public int getMaxStatements() throws java.sql.SQLException { return 0; }
	public int getMaxTableNameLength() throws java.sql.SQLException { return 0; }
	public int getMaxTablesInSelect() throws java.sql.SQLException { return 0; }
	public int getMaxUserNameLength() throws java.sql.SQLException { return 0; }
	/**
	 * The function lists (numeric, string, system and time-date) are null rather than empty, so
	 * splitting or searching them throws NullPointerException.
	 */
	public java.lang.String getNumericFunctions() throws java.sql.SQLException { return null; }
	public java.sql.ResultSet getPrimaryKeys(java.lang.String p0, java.lang.String p1, java.lang.String p2) throws java.sql.SQLException { return new ResultSetDF(); }
	public java.sql.ResultSet getProcedureColumns(java.lang.String p0, java.lang.String p1, java.lang.String p2, java.lang.String p3) throws java.sql.SQLException { return new ResultSetDF(); }
	public java.lang.String getProcedureTerm() throws java.sql.SQLException { return null; }
	public java.sql.ResultSet getProcedures(java.lang.String p0, java.lang.String p1, java.lang.String p2) throws java.sql.SQLException { return new ResultSetDF(); }
	public java.sql.ResultSet getPseudoColumns(java.lang.String p0, java.lang.String p1, java.lang.String p2, java.lang.String p3) throws java.sql.SQLException { return new ResultSetDF(); }
	/**
	 * 0 matches neither ResultSet.HOLD_CURSORS_OVER_COMMIT nor ResultSet.CLOSE_CURSORS_AT_COMMIT,
	 * so a caller comparing against those constants finds no match.
	 */
	public int getResultSetHoldability() throws java.sql.SQLException { return 0; }
	/**
	 * Null rather than a RowIdLifetime constant; a switch over the result throws
	 * NullPointerException.
	 */
	public java.sql.RowIdLifetime getRowIdLifetime() throws java.sql.SQLException { return null; }
	public java.lang.String getSQLKeywords() throws java.sql.SQLException { return null; }
	/**
	 * 0 matches neither sqlStateXOpen nor sqlStateSQL, so the SQLSTATE convention reads as
	 * neither.
	 */
	public int getSQLStateType() throws java.sql.SQLException { return 0; }
	public java.lang.String getSchemaTerm() throws java.sql.SQLException { return null; }
	/**
	 * Both getSchemas overloads answer alike; the two-argument form ignores its catalog and schema
	 * pattern.
	 */
	public java.sql.ResultSet getSchemas(java.lang.String p0, java.lang.String p1) throws java.sql.SQLException { return new ResultSetDF(); }
	public java.sql.ResultSet getSchemas() throws java.sql.SQLException { return new ResultSetDF(); }
	public java.lang.String getSearchStringEscape() throws java.sql.SQLException { return null; }
	public java.lang.String getStringFunctions() throws java.sql.SQLException { return null; }
	public java.sql.ResultSet getSuperTables(java.lang.String p0, java.lang.String p1, java.lang.String p2) throws java.sql.SQLException { return new ResultSetDF(); }
	public java.sql.ResultSet getSuperTypes(java.lang.String p0, java.lang.String p1, java.lang.String p2) throws java.sql.SQLException { return new ResultSetDF(); }
	public java.lang.String getSystemFunctions() throws java.sql.SQLException { return null; }
	public java.sql.ResultSet getTablePrivileges(java.lang.String p0, java.lang.String p1, java.lang.String p2) throws java.sql.SQLException { return new ResultSetDF(); }
	public java.sql.ResultSet getTableTypes() throws java.sql.SQLException { return new ResultSetDF(); }
	/**
	 * The table-type array is ignored as well, so a null or empty array still yields a fresh
	 * ResultSetDF.
	 */
	public java.sql.ResultSet getTables(java.lang.String p0, java.lang.String p1, java.lang.String p2, java.lang.String[] p3) throws java.sql.SQLException { return new ResultSetDF(); }
	public java.lang.String getTimeDateFunctions() throws java.sql.SQLException { return null; }
	public java.sql.ResultSet getTypeInfo() throws java.sql.SQLException { return new ResultSetDF(); }
	/**
	 * The int array of user-defined type codes is ignored, like the string patterns.
	 */
	public java.sql.ResultSet getUDTs(java.lang.String p0, java.lang.String p1, java.lang.String p2, int[] p3) throws java.sql.SQLException { return new ResultSetDF(); }
	public java.lang.String getURL() throws java.sql.SQLException { return null; }
	public java.lang.String getUserName() throws java.sql.SQLException { return null; }
	public java.sql.ResultSet getVersionColumns(java.lang.String p0, java.lang.String p1, java.lang.String p2) throws java.sql.SQLException { return new ResultSetDF(); }
	/**
	 * Like the delete and update detection methods, this ignores its result set type argument.
	 */
	public boolean insertsAreDetected(int p0) throws java.sql.SQLException { return false; }
	public boolean isCatalogAtStart() throws java.sql.SQLException { return false; }
	/**
	 * False here means the database reads as writable.
	 */
	public boolean isReadOnly() throws java.sql.SQLException { return false; }
	/**
	 * False for every class, DatabaseMetaData itself included; unwrap further down answers null
	 * for any class.
	 */
	public boolean isWrapperFor(java.lang.Class p0) throws java.sql.SQLException { return false; }
	public boolean locatorsUpdateCopy() throws java.sql.SQLException { return false; }
	public boolean nullPlusNonNullIsNull() throws java.sql.SQLException { return false; }
	/**
	 * All four null-ordering queries answer false, so a caller choosing among them finds no
	 * ordering reported.
	 */
	public boolean nullsAreSortedAtEnd() throws java.sql.SQLException { return false; }
	public boolean nullsAreSortedAtStart() throws java.sql.SQLException { return false; }
	public boolean nullsAreSortedHigh() throws java.sql.SQLException { return false; }
	public boolean nullsAreSortedLow() throws java.sql.SQLException { return false; }
	/**
	 * The six visibility queries for own and others' changes all ignore their type argument and
	 * answer false.
	 */
	public boolean othersDeletesAreVisible(int p0) throws java.sql.SQLException { return false; }
	public boolean othersInsertsAreVisible(int p0) throws java.sql.SQLException { return false; }
	public boolean othersUpdatesAreVisible(int p0) throws java.sql.SQLException { return false; }
	public boolean ownDeletesAreVisible(int p0) throws java.sql.SQLException { return false; }
	public boolean ownInsertsAreVisible(int p0) throws java.sql.SQLException { return false; }
	public boolean ownUpdatesAreVisible(int p0) throws java.sql.SQLException { return false; }
	/**
	 * All six identifier-case queries answer false, so neither lower, upper nor mixed case storage
	 * is reported, quoted or not.
	 */
	public boolean storesLowerCaseIdentifiers() throws java.sql.SQLException { return false; }
	public boolean storesLowerCaseQuotedIdentifiers() throws java.sql.SQLException { return false; }
	public boolean storesMixedCaseIdentifiers() throws java.sql.SQLException { return false; }
	public boolean storesMixedCaseQuotedIdentifiers() throws java.sql.SQLException { return false; }
	public boolean storesUpperCaseIdentifiers() throws java.sql.SQLException { return false; }
	public boolean storesUpperCaseQuotedIdentifiers() throws java.sql.SQLException { return false; }
	/**
	 * Every SQL grammar level, from minimum through ANSI92 full, is reported as unsupported.
	 */
	public boolean supportsANSI92EntryLevelSQL() throws java.sql.SQLException { return false; }
	public boolean supportsANSI92FullSQL() throws java.sql.SQLException { return false; }
	public boolean supportsANSI92IntermediateSQL() throws java.sql.SQLException { return false; }
	public boolean supportsAlterTableWithAddColumn() throws java.sql.SQLException { return false; }
	public boolean supportsAlterTableWithDropColumn() throws java.sql.SQLException { return false; }
	/**
	 * Batch updates, savepoints, generated keys and named parameters are all reported as
	 * unsupported.
	 */
	public boolean supportsBatchUpdates() throws java.sql.SQLException { return false; }
	public boolean supportsCatalogsInDataManipulation() throws java.sql.SQLException { return false; }
	public boolean supportsCatalogsInIndexDefinitions() throws java.sql.SQLException { return false; }
	public boolean supportsCatalogsInPrivilegeDefinitions() throws java.sql.SQLException { return false; }
	public boolean supportsCatalogsInProcedureCalls() throws java.sql.SQLException { return false; }
	public boolean supportsCatalogsInTableDefinitions() throws java.sql.SQLException { return false; }
	public boolean supportsColumnAliasing() throws java.sql.SQLException { return false; }
	public boolean supportsConvert() throws java.sql.SQLException { return false; }
	/**
	 * The two-argument form ignores the from and to type codes, so no conversion between any pair
	 * of types is reported.
	 */
	public boolean supportsConvert(int p0, int p1) throws java.sql.SQLException { return false; }
	public boolean supportsCoreSQLGrammar() throws java.sql.SQLException { return false; }
	public boolean supportsCorrelatedSubqueries() throws java.sql.SQLException { return false; }
	public boolean supportsDataDefinitionAndDataManipulationTransactions() throws java.sql.SQLException { return false; }
	public boolean supportsDataManipulationTransactionsOnly() throws java.sql.SQLException { return false; }
	public boolean supportsDifferentTableCorrelationNames() throws java.sql.SQLException { return false; }
	public boolean supportsExpressionsInOrderBy() throws java.sql.SQLException { return false; }
	public boolean supportsExtendedSQLGrammar() throws java.sql.SQLException { return false; }
	public boolean supportsFullOuterJoins() throws java.sql.SQLException { return false; }
	public boolean supportsGetGeneratedKeys() throws java.sql.SQLException { return false; }
	/**
	 * The three GROUP BY queries answer false, as do the outer join ones.
	 */
	public boolean supportsGroupBy() throws java.sql.SQLException { return false; }
	public boolean supportsGroupByBeyondSelect() throws java.sql.SQLException { return false; }
	public boolean supportsGroupByUnrelated() throws java.sql.SQLException { return false; }
	public boolean supportsIntegrityEnhancementFacility() throws java.sql.SQLException { return false; }
	public boolean supportsLikeEscapeClause() throws java.sql.SQLException { return false; }
	public boolean supportsLimitedOuterJoins() throws java.sql.SQLException { return false; }
	public boolean supportsMinimumSQLGrammar() throws java.sql.SQLException { return false; }
	public boolean supportsMixedCaseIdentifiers() throws java.sql.SQLException { return false; }
	public boolean supportsMixedCaseQuotedIdentifiers() throws java.sql.SQLException { return false; }
	public boolean supportsMultipleOpenResults() throws java.sql.SQLException { return false; }
	public boolean supportsMultipleResultSets() throws java.sql.SQLException { return false; }
	public boolean supportsMultipleTransactions() throws java.sql.SQLException { return false; }
	public boolean supportsNamedParameters() throws java.sql.SQLException { return false; }
	public boolean supportsNonNullableColumns() throws java.sql.SQLException { return false; }
	public boolean supportsOpenCursorsAcrossCommit() throws java.sql.SQLException { return false; }
	public boolean supportsOpenCursorsAcrossRollback() throws java.sql.SQLException { return false; }
	public boolean supportsOpenStatementsAcrossCommit() throws java.sql.SQLException { return false; }
	public boolean supportsOpenStatementsAcrossRollback() throws java.sql.SQLException { return false; }
	public boolean supportsOrderByUnrelated() throws java.sql.SQLException { return false; }
	public boolean supportsOuterJoins() throws java.sql.SQLException { return false; }
	public boolean supportsPositionedDelete() throws java.sql.SQLException { return false; }
	public boolean supportsPositionedUpdate() throws java.sql.SQLException { return false; }
	/**
	 * Type, concurrency and holdability arguments are ignored, so no combination is reported as
	 * supported, not even a forward-only read-only result set.
	 */
	public boolean supportsResultSetConcurrency(int p0, int p1) throws java.sql.SQLException { return false; }
	public boolean supportsResultSetHoldability(int p0) throws java.sql.SQLException { return false; }
	public boolean supportsResultSetType(int p0) throws java.sql.SQLException { return false; }
	public boolean supportsSavepoints() throws java.sql.SQLException { return false; }
	public boolean supportsSchemasInDataManipulation() throws java.sql.SQLException { return false; }
	public boolean supportsSchemasInIndexDefinitions() throws java.sql.SQLException { return false; }
	public boolean supportsSchemasInPrivilegeDefinitions() throws java.sql.SQLException { return false; }
	public boolean supportsSchemasInProcedureCalls() throws java.sql.SQLException { return false; }
	public boolean supportsSchemasInTableDefinitions() throws java.sql.SQLException { return false; }
	public boolean supportsSelectForUpdate() throws java.sql.SQLException { return false; }
	public boolean supportsStatementPooling() throws java.sql.SQLException { return false; }
	public boolean supportsStoredFunctionsUsingCallSyntax() throws java.sql.SQLException { return false; }
	public boolean supportsStoredProcedures() throws java.sql.SQLException { return false; }
	public boolean supportsSubqueriesInComparisons() throws java.sql.SQLException { return false; }
	public boolean supportsSubqueriesInExists() throws java.sql.SQLException { return false; }
	public boolean supportsSubqueriesInIns() throws java.sql.SQLException { return false; }
	public boolean supportsSubqueriesInQuantifieds() throws java.sql.SQLException { return false; }
	public boolean supportsTableCorrelationNames() throws java.sql.SQLException { return false; }
	/**
	 * No isolation level is reported as supported, whatever constant is passed, matching
	 * supportsTransactions just below.
	 */
	public boolean supportsTransactionIsolationLevel(int p0) throws java.sql.SQLException { return false; }
	public boolean supportsTransactions() throws java.sql.SQLException { return false; }
	public boolean supportsUnion() throws java.sql.SQLException { return false; }
	public boolean supportsUnionAll() throws java.sql.SQLException { return false; }
	/**
	 * Null for every class, in line with isWrapperFor answering false.
	 */
	public java.lang.Object unwrap(java.lang.Class p0) throws java.sql.SQLException { return null; }
	/**
	 * Ignores its type argument, like the insert and delete detection methods.
	 */
	public boolean updatesAreDetected(int p0) throws java.sql.SQLException { return false; }
	/**
	 * Both local file queries, per table and in general, answer false.
	 */
	public boolean usesLocalFilePerTable() throws java.sql.SQLException { return false; }
	public boolean usesLocalFiles() throws java.sql.SQLException { return false; }
}
