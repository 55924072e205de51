package com.ibm.r2a.saber.internal.engine.cg.jndidf;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.NClob;
import java.sql.ParameterMetaData;
import java.sql.PreparedStatement;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLXML;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;

/**
 * Stands in for a prepared statement: every setter drops its value, execution returns fixed
 * results, and no parameter index is checked against the SQL.
 */
public class  PreparedStatementDF extends StatementDF implements PreparedStatement {

	/**
	 * Set only by the String constructor; nothing here reads it.
	 */
	String sqlQuery;
	
	/**
	 * The no-argument form leaves sqlQuery null, which CallableStatementDF relies on when it keeps
	 * its own copy of the SQL.
	 */
	public PreparedStatementDF() {

        }
	
	public PreparedStatementDF(String sql) {
		
	// Saved as given; a null SQL string is not rejected.
	sqlQuery = sql;
	}

	public ResultSet executeQuery() throws SQLException {
	
	// A new result set per call, which reports next() true on every call, so a loop driven by
	// next() never ends.
	return new ResultSetDF();
	}
					
	public int executeUpdate()throws SQLException {
			
	// Always reports one row changed, even though nothing is run.
	return 1;
	}	

   /**
    * Like every setter below, this keeps nothing; a later getter cannot observe the value.
    */
   public void setNull(int param, int sqlType)
	throws SQLException {
		
   }


        /**
                Method setBoolean.
                @param param the parameter
                @param val the value
        */
public void setBoolean(int param, boolean val)
        throws SQLException {
}

/**
        Method setByte.
@param param the parameter
@param b
*/
public void setByte(int param, byte b)
        throws SQLException {
}



/**
        Method setShort.
        @param param the parameter
        @param s
*/
public void setShort(int param, short s)
        throws SQLException {
}

/** Method setInt.
 *         @param param the parameter
  *        @param i
   *      */
public void setInt(int param, int i)
        throws SQLException {
}

/**
        Method setLong.
        @param param the parameter
        @param l
*/
public void setLong(int param, long l)
        throws SQLException {
}

/** Method setFloat.
    @param param the parameter
        @param f
        */
public void setFloat(int param, float f)
        throws SQLException {
}

/**
        Method setDouble.
        @param param the parameter
        @param d
*/
public void setDouble(int param, double d)
        throws SQLException {
}



/**
        Method setBigDecimal.
        @param param the parameter
        @param bD
*/
public void setBigDecimal(int param, BigDecimal bD)
        throws SQLException {
}

/** Method setString.
       @param param
       @param str */
public void setString(int param, String str)
        throws SQLException {
}

/**
       Method setBytes.
       @param param the parameter
       @param bts the array of byte
       @exception SQLException
*/
public void setBytes(int param, byte[] bts)
        throws SQLException {
}

/**
        Method setDate.
        @param param the parameter
        @param dt date
        @exception SQLException
*/
public void setDate(int param, Date dt)
        throws SQLException {
}

/**
        Method setTime.
        @param param the parameter
        @param tm Time
        @exception SQLException
        */ 
public void setTime(int param, Time tm)
        throws SQLException {
}
        
/** Method setTimestamp.
    @param param the parameter
        @param ts
        @exception SQLException
*/
public void setTimestamp(int param, Timestamp ts)
        throws SQLException {
}  

    /**
        Method public void setAsciiStream(int param, InputStream is, int len) throws SQLException;
        @param param the parameter
        @param is the input stream
        @param len
*/

public void setAsciiStream(int param, InputStream is, int len)
        throws SQLException {

}
        
/** 
    Method public void setUnicodeStream(int param, InputStream is, int len) throws SQLException;
        @param param the parameter
        @param is the input stream
        @param len
*/
public void setUnicodeStream(int param, InputStream is, int len)
        throws SQLException {

}

    
        /**Method public void setBinaryStream(int param, InputStream is, int len) throws SQLException;
        @param param the parameter
        @param is the InputStream
        @param len
        @return void
        @exception SQLException
        */
public void setBinaryStream(int param, InputStream is, int len)
        throws SQLException {
                                                                                
}
                                                    
/** Method clearParameters.
    @return void*/
public void clearParameters()
        throws SQLException {
}

/** 
    Method public void  setObject(int param, Object obj, int x, int y) throws SQLException;
        @param param the parameter
        @param obj the object
        @param x
        @param y*/
                                                                                
public void setObject(int param, Object obj, int x, int y)
        throws SQLException {
}

/**
        Method public void setObject(int param, Object obj, int scale) throws SQLException;
        @param param the parameter
        @param obj the object
        @param scale
        @return void
        @exception SQLException
        */
                                                                                
public void setObject(int param, Object obj, int scale)
        throws SQLException {
}

/** Method public void setObject(int param, Object obj) throws SQLException;
     @param param the parameter
        @param obj object
        @return void
        @exception SQLException
        */
                                                                                
public void setObject(int param, Object obj)
        throws SQLException {
}

/** Method public boolean execute() throws SQLException;
        @return boolean
        @exception SQLException
*/
public boolean  execute()
        throws SQLException {
        
	// True claims a result set is available, and executeQuery gives one back, so both execution
	// paths look like queries to a caller.
	return true;
}
                                                                                

                                                                                
/** Method addBatch.
        @return void
        @exception SQLException*/

public void addBatch()
        throws SQLException {
}


/** Method setCharacterStream.
        @return void
        @exception SQLException*/

public void setCharacterStream(int param,Reader reader,int len)
throws SQLException{

}

/**
        Method setRef.
        @return void
        @exception SQLException
        */ 
public void setRef(int param, Ref r)
throws SQLException{

}

/**
        Method setBlob.
        @return void
        @exception SQLException
        */ 
public void setBlob(int param, Blob bl)
throws SQLException{

}

/**
        Method setClob.
        @return void
        @exception SQLException
        */ 
public void setClob(int param, Clob cl)
throws SQLException{

}

/**
        Method setArray.
        @return void
        @exception SQLException
        */ 
public void setArray(int param, Array arr)
throws SQLException{

}

/**
        Method getMetaData.
        @return ResultSetMetaData
        @exception SQLException
        */ 
public ResultSetMetaData getMetaData()
throws SQLException{

	// A fresh metadata object per call, not linked to this statement's SQL.
	return new ResultSetMetaDataDF();
}

/**
 * The calendar forms are dropped just like the plain setters.
 */
public void setDate(int paramIndex, Date dt, Calendar cal)
throws SQLException{

}

public void setTime(int paramIndex, Time tm, Calendar cal)
throws SQLException{

}

public void setTimestamp(int paramIndex, Timestamp ts, Calendar cal)
throws SQLException{

}

public void setNull (int paramIndex, int sqlType, String typeName)
throws SQLException{

}

	// Methods that java.sql added to the interface since this model was written; they model nothing.
	public void setURL(int p0, java.net.URL p1) throws java.sql.SQLException { }
	public void setAsciiStream(int p0, java.io.InputStream p1) throws java.sql.SQLException { }
	public void setAsciiStream(int p0, java.io.InputStream p1, long p2) throws java.sql.SQLException { }
	public void setBinaryStream(int p0, java.io.InputStream p1, long p2) throws java.sql.SQLException { }
	public void setBinaryStream(int p0, java.io.InputStream p1) throws java.sql.SQLException { }
	public void setCharacterStream(int p0, java.io.Reader p1) throws java.sql.SQLException { }
	public void setCharacterStream(int p0, java.io.Reader p1, long p2) throws java.sql.SQLException { }
	public void setRowId(int p0, java.sql.RowId p1) throws java.sql.SQLException { }
	public void setNString(int p0, java.lang.String p1) throws java.sql.SQLException { }
	public void setNCharacterStream(int p0, java.io.Reader p1, long p2) throws java.sql.SQLException { }
	public void setNCharacterStream(int p0, java.io.Reader p1) throws java.sql.SQLException { }
	public void setNClob(int p0, java.io.Reader p1, long p2) throws java.sql.SQLException { }
	public void setNClob(int p0, java.sql.NClob p1) throws java.sql.SQLException { }
	public void setNClob(int p0, java.io.Reader p1) throws java.sql.SQLException { }
	public void setClob(int p0, java.io.Reader p1) throws java.sql.SQLException { }
	public void setClob(int p0, java.io.Reader p1, long p2) throws java.sql.SQLException { }
	public void setBlob(int p0, java.io.InputStream p1) throws java.sql.SQLException { }
	public void setBlob(int p0, java.io.InputStream p1, long p2) throws java.sql.SQLException { }
	public void setSQLXML(int p0, java.sql.SQLXML p1) throws java.sql.SQLException { }
	public java.sql.ParameterMetaData getParameterMetaData() throws java.sql.SQLException { return null; }
}
