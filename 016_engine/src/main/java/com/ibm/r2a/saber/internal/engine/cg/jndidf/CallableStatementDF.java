/*
 * Answers java.sql.CallableStatement calls with constants or newly built objects from this
 * package, and keeps no parameter or result state. OUT-parameter registration and every setter by
 * name do nothing, so a value set or registered is never read back. Getters by index return
 * non-null defaults such as zero, a single space, a fixed date or a new BlobDF, while most getters
 * by parameter name return zero or null. Execution and the index setters come from
 * PreparedStatementDF, and ConnectionDF.prepareCall is the shown path that builds instances with
 * SQL text.
 */
package com.ibm.r2a.saber.internal.engine.cg.jndidf;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Date;
import java.sql.NClob;
import java.sql.ParameterMetaData;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLXML;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Map;

/**
 * Inherits the index setters, the execute methods and getMetaData from PreparedStatementDF, so a
 * callable statement runs through executeQuery or executeUpdate exactly like a prepared one; only
 * the getter side is added here.
 */
public  class CallableStatementDF extends PreparedStatementDF implements CallableStatement {
        
        
	/**
	 * Filled only by the String constructor and read by no method shown; it stays null after the
	 * no-argument constructor.
	 */
	String sqlStr;	// to be used in prepareCall

	/**
	 * Leaves both sqlStr and the inherited sqlQuery null.
	 */
	public CallableStatementDF() {
		
	}

        /**
         * The implicit super() runs the no-argument PreparedStatementDF constructor, so the
         * inherited sqlQuery stays null and the text is kept only in sqlStr.
         */
        public CallableStatementDF(String sql) {
                
	sqlStr = sql;
       }

    
        /** 
        	Registers the OUT parameter 
        	@param param
		@param sqlType
		@return void
	*/
	public void registerOutParameter(int param, int sqlType)throws SQLException{
		
	}

    
/**
        registers OUT parameters.
        @param param
        @param sqlType
        @param scale
        @return void
        
*/
public void registerOutParameter(int param, int sqlType, int scale)throws SQLException{
        
}
	
/** 
        Registers an OUT parameter.
        @param param int
        @param sqlType int
        @param typeName String
        @return void
        */

public void registerOutParameter(int param, int sqlType, String typeName)throws SQLException{
        
}
    
        
		/**
			Returns a boolean
			@return boolean.
		*/
		public boolean wasNull()throws SQLException{

			// Always false, so code that checks wasNull after a getter treats every OUT value as
			// present; ResultSetDF.wasNull answers true instead.
			return false;
		}


public String getString(int param)throws SQLException{
        
	// A single space, not an empty string, so isEmpty() is false while trim().isEmpty() is true;
	// the lookup by name further down returns null.
	return " ";
}

public boolean getBoolean(int param)throws SQLException{
        
	// True for every index, whereas getBoolean by name answers false.
	return true;
}

public byte getByte(int param)throws SQLException{
        
	// The numeric getters by index all answer zero of their own type, whatever index is asked for.
	return 0;
}

public short getShort(int param)throws SQLException{
        
	return 0;
}

public int getInt(int param)throws SQLException{
        
	return 0;
}
 
public long getLong(int param) throws SQLException{
        
	return 0;
}

public float getFloat(int param)throws SQLException{
        
	return 0.0f;
}

public double getDouble(int param)throws SQLException{
        
	return 0.0;
}

public BigDecimal getBigDecimal(int param, int scale)throws SQLException{
        
	// The scale argument is ignored; each call builds a new BigDecimal of 0 with scale 0, so
	// results are equal under equals but are distinct objects.
	return new BigDecimal ("0");
}


public BigDecimal getBigDecimal(int param) throws SQLException{
        
       return new BigDecimal ("0");
}

public byte[] getBytes(int param)throws SQLException{
        
	// A new zero-filled array of length 10 on each call, so changing one result does not alter the
	// next.
	return new byte[10];
}


public Date getDate(int param)throws SQLException{

        // The int constructor of java.sql.Date adds 1900 to the year and counts months from 0, so
        // this is 1 February 3903 in the default time zone.
        return new Date(2003,1,1);
}


public Time getTime(int param)throws SQLException{
        
	// Hour, minute and second are each 12, so the value prints as 12:12:12.
	return new Time(12,12,12);
}
	

public Timestamp getTimestamp(int param)throws SQLException{

        // Same year and month rule as the Date above, giving 1 February 3902 at 12:12:12, with the
        // last argument taken as 12 nanoseconds.
        return new Timestamp(2002,1,1,12,12,12,12);
}

public Object getObject(int param)throws SQLException{
        
        // A new plain Object, so the result is never null and no two results are equal.
        return new Object();
}

public Object getObject(int param, Map map)throws SQLException{
        
      // The type map is ignored.
      return new Object();
}

public Ref getRef(int param)throws SQLException{
        
      // A new RefDF, whose getBaseTypeName returns the fixed text BaseType.
      return new RefDF();
}

public Blob getBlob(int param)throws SQLException{
        
       // A new BlobDF whose length() is 0 and whose getBytes returns a new 10-byte array whatever
       // position and length are asked for.
       return new BlobDF();
}

public Clob getClob(int param)throws SQLException{
        
        // A new ClobDF whose length() reports 10 while getSubString returns a single space.
        return new ClobDF();
}

public Array getArray(int param)throws SQLException{
        
	// A new ArrayDF; its getArray overloads return further ArrayDF objects rather than Java
	// arrays, so casting their result to Object[] throws ClassCastException.
	return new ArrayDF();
}



    
/**
        Get the date.
        @param param
        @param cal
        @return the date
        */ 
    public Date getDate(int param, Calendar cal)throws SQLException{
        
		// The Calendar is ignored, so every time zone gets the same date as getDate(int).
		return (new Date(2003,1,1));
	}
		

public Time getTime(int param, Calendar cal)throws SQLException{
        
	// Calendar ignored; same 12:12:12 value as getTime(int).
	return new Time(12,12,12);
}


       
/**
        Get the time stamp.
        @param param
        @param cal
        @return the time stamp
                */          
public Timestamp getTimestamp(int param, Calendar cal)throws SQLException{
        
		// Calendar ignored; same value as getTimestamp(int).
		return (new Timestamp(2002,1,1,12,12,12,12));
	}
        
    	
	    
	   

	// Methods that java.sql added to the interface since this model was written; they model nothing.
	public boolean getBoolean(java.lang.String p0) throws java.sql.SQLException { return false; }
	/**
	 * Lookups by parameter name return zero or null rather than the defaults of the index lookups;
	 * for example getInt(1) and getInt("x") both give 0, but getString(1) gives a single space
	 * while getString("x") gives null.
	 */
	public byte getByte(java.lang.String p0) throws java.sql.SQLException { return 0; }
	public short getShort(java.lang.String p0) throws java.sql.SQLException { return 0; }
	public int getInt(java.lang.String p0) throws java.sql.SQLException { return 0; }
	public long getLong(java.lang.String p0) throws java.sql.SQLException { return 0; }
	public float getFloat(java.lang.String p0) throws java.sql.SQLException { return 0; }
	public double getDouble(java.lang.String p0) throws java.sql.SQLException { return 0; }
	/**
	 * Null rather than the 10-byte array that getBytes(int) returns.
	 */
	public byte[] getBytes(java.lang.String p0) throws java.sql.SQLException { return null; }
	/**
	 * The name-keyed setters discard their values; with no state kept, a later getter by the same
	 * name still returns its constant.
	 */
	public void setBoolean(java.lang.String p0, boolean p1) throws java.sql.SQLException { }
	public void setByte(java.lang.String p0, byte p1) throws java.sql.SQLException { }
	public void setShort(java.lang.String p0, short p1) throws java.sql.SQLException { }
	public void setInt(java.lang.String p0, int p1) throws java.sql.SQLException { }
	public void setLong(java.lang.String p0, long p1) throws java.sql.SQLException { }
	public void setFloat(java.lang.String p0, float p1) throws java.sql.SQLException { }
	public void setDouble(java.lang.String p0, double p1) throws java.sql.SQLException { }
	/**
	 * Null for every requested class, unlike getObject(int), which returns a new Object.
	 */
	public java.lang.Object getObject(int p0, java.lang.Class p1) throws java.sql.SQLException { return null; }
	public java.lang.Object getObject(java.lang.String p0, java.lang.Class p1) throws java.sql.SQLException { return null; }
	public java.lang.Object getObject(java.lang.String p0) throws java.sql.SQLException { return null; }
	public java.lang.Object getObject(java.lang.String p0, java.util.Map p1) throws java.sql.SQLException { return null; }
	/**
	 * Unlike most name-keyed getters, the Ref, Array, Blob and Clob lookups by name return new
	 * objects, matching their index forms.
	 */
	public java.sql.Ref getRef(java.lang.String p0) throws java.sql.SQLException { return new RefDF(); }
	public java.sql.Array getArray(java.lang.String p0) throws java.sql.SQLException { return new ArrayDF(); }
	public void setURL(java.lang.String p0, java.net.URL p1) throws java.sql.SQLException { }
	/**
	 * Timestamp, String, BigDecimal, Time and Date lookups by name return null, unlike the fixed
	 * values of their index forms.
	 */
	public java.sql.Timestamp getTimestamp(java.lang.String p0) throws java.sql.SQLException { return null; }
	public java.sql.Timestamp getTimestamp(java.lang.String p0, java.util.Calendar p1) throws java.sql.SQLException { return null; }
	public java.lang.String getString(java.lang.String p0) throws java.sql.SQLException { return null; }
	public java.math.BigDecimal getBigDecimal(java.lang.String p0) throws java.sql.SQLException { return null; }
	public java.sql.Time getTime(java.lang.String p0, java.util.Calendar p1) throws java.sql.SQLException { return null; }
	public java.sql.Time getTime(java.lang.String p0) throws java.sql.SQLException { return null; }
	public void setTime(java.lang.String p0, java.sql.Time p1, java.util.Calendar p2) throws java.sql.SQLException { }
	public void setTime(java.lang.String p0, java.sql.Time p1) throws java.sql.SQLException { }
	public void setDate(java.lang.String p0, java.sql.Date p1) throws java.sql.SQLException { }
	public void setDate(java.lang.String p0, java.sql.Date p1, java.util.Calendar p2) throws java.sql.SQLException { }
	public java.sql.Date getDate(java.lang.String p0) throws java.sql.SQLException { return null; }
	public java.sql.Date getDate(java.lang.String p0, java.util.Calendar p1) throws java.sql.SQLException { return null; }
	/**
	 * URL lookups return null by index and by name alike.
	 */
	public java.net.URL getURL(int p0) throws java.sql.SQLException { return null; }
	public java.net.URL getURL(java.lang.String p0) throws java.sql.SQLException { return null; }
	/**
	 * OUT-parameter registration by name does nothing, the same as the index forms above.
	 */
	public void registerOutParameter(java.lang.String p0, int p1, java.lang.String p2) throws java.sql.SQLException { }
	public void registerOutParameter(java.lang.String p0, int p1, int p2) throws java.sql.SQLException { }
	public void registerOutParameter(java.lang.String p0, int p1) throws java.sql.SQLException { }
	public java.sql.Blob getBlob(java.lang.String p0) throws java.sql.SQLException { return new BlobDF(); }
	public java.sql.Clob getClob(java.lang.String p0) throws java.sql.SQLException { return new ClobDF(); }
	public void setNull(java.lang.String p0, int p1, java.lang.String p2) throws java.sql.SQLException { }
	public void setNull(java.lang.String p0, int p1) throws java.sql.SQLException { }
	public void setBigDecimal(java.lang.String p0, java.math.BigDecimal p1) throws java.sql.SQLException { }
	public void setString(java.lang.String p0, java.lang.String p1) throws java.sql.SQLException { }
	public void setBytes(java.lang.String p0, byte[] p1) throws java.sql.SQLException { }
	public void setTimestamp(java.lang.String p0, java.sql.Timestamp p1, java.util.Calendar p2) throws java.sql.SQLException { }
	public void setTimestamp(java.lang.String p0, java.sql.Timestamp p1) throws java.sql.SQLException { }
	public void setAsciiStream(java.lang.String p0, java.io.InputStream p1, long p2) throws java.sql.SQLException { }
	public void setAsciiStream(java.lang.String p0, java.io.InputStream p1) throws java.sql.SQLException { }
	public void setAsciiStream(java.lang.String p0, java.io.InputStream p1, int p2) throws java.sql.SQLException { }
	public void setBinaryStream(java.lang.String p0, java.io.InputStream p1, int p2) throws java.sql.SQLException { }
	public void setBinaryStream(java.lang.String p0, java.io.InputStream p1) throws java.sql.SQLException { }
	public void setBinaryStream(java.lang.String p0, java.io.InputStream p1, long p2) throws java.sql.SQLException { }
	public void setObject(java.lang.String p0, java.lang.Object p1) throws java.sql.SQLException { }
	public void setObject(java.lang.String p0, java.lang.Object p1, int p2) throws java.sql.SQLException { }
	public void setObject(java.lang.String p0, java.lang.Object p1, int p2, int p3) throws java.sql.SQLException { }
	public void setCharacterStream(java.lang.String p0, java.io.Reader p1) throws java.sql.SQLException { }
	public void setCharacterStream(java.lang.String p0, java.io.Reader p1, long p2) throws java.sql.SQLException { }
	public void setCharacterStream(java.lang.String p0, java.io.Reader p1, int p2) throws java.sql.SQLException { }
	/**
	 * RowId, NClob, SQLXML, NString and character-stream getters return null by index and by name.
	 */
	public java.sql.RowId getRowId(int p0) throws java.sql.SQLException { return null; }
	public java.sql.RowId getRowId(java.lang.String p0) throws java.sql.SQLException { return null; }
	public void setRowId(java.lang.String p0, java.sql.RowId p1) throws java.sql.SQLException { }
	public void setNString(java.lang.String p0, java.lang.String p1) throws java.sql.SQLException { }
	public void setNCharacterStream(java.lang.String p0, java.io.Reader p1) throws java.sql.SQLException { }
	public void setNCharacterStream(java.lang.String p0, java.io.Reader p1, long p2) throws java.sql.SQLException { }
	public void setNClob(java.lang.String p0, java.io.Reader p1) throws java.sql.SQLException { }
	public void setNClob(java.lang.String p0, java.sql.NClob p1) throws java.sql.SQLException { }
	public void setNClob(java.lang.String p0, java.io.Reader p1, long p2) throws java.sql.SQLException { }
	public void setClob(java.lang.String p0, java.io.Reader p1) throws java.sql.SQLException { }
	public void setClob(java.lang.String p0, java.io.Reader p1, long p2) throws java.sql.SQLException { }
	public void setClob(java.lang.String p0, java.sql.Clob p1) throws java.sql.SQLException { }
	public void setBlob(java.lang.String p0, java.io.InputStream p1) throws java.sql.SQLException { }
	public void setBlob(java.lang.String p0, java.io.InputStream p1, long p2) throws java.sql.SQLException { }
	public void setBlob(java.lang.String p0, java.sql.Blob p1) throws java.sql.SQLException { }
	public java.sql.NClob getNClob(java.lang.String p0) throws java.sql.SQLException { return null; }
	public java.sql.NClob getNClob(int p0) throws java.sql.SQLException { return null; }
	public void setSQLXML(java.lang.String p0, java.sql.SQLXML p1) throws java.sql.SQLException { }
	public java.sql.SQLXML getSQLXML(java.lang.String p0) throws java.sql.SQLException { return null; }
	public java.sql.SQLXML getSQLXML(int p0) throws java.sql.SQLException { return null; }
	public java.lang.String getNString(java.lang.String p0) throws java.sql.SQLException { return null; }
	public java.lang.String getNString(int p0) throws java.sql.SQLException { return null; }
	public java.io.Reader getNCharacterStream(int p0) throws java.sql.SQLException { return null; }
	public java.io.Reader getNCharacterStream(java.lang.String p0) throws java.sql.SQLException { return null; }
	public java.io.Reader getCharacterStream(java.lang.String p0) throws java.sql.SQLException { return null; }
	public java.io.Reader getCharacterStream(int p0) throws java.sql.SQLException { return null; }
}
