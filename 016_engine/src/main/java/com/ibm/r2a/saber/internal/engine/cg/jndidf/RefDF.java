package com.ibm.r2a.saber.internal.engine.cg.jndidf;

import java.sql.Ref;
import java.sql.SQLException;
import java.util.Map;

/**
 * Only the base type name is defined; every call answers with the same fixed name.
 */
public  class RefDF implements Ref{

				
	/** Returns a fixed base type name.

@return the base type name
@throws SQLException
 */
public String getBaseTypeName() throws SQLException{
	
	// The same literal for every reference.
	return "BaseType";
}

	// Methods that java.sql added to the interface since this model was written; they model nothing.
	public java.lang.Object getObject() throws java.sql.SQLException { return null; }
	public java.lang.Object getObject(java.util.Map p0) throws java.sql.SQLException { return null; }
	public void setObject(java.lang.Object p0) throws java.sql.SQLException { }
}
