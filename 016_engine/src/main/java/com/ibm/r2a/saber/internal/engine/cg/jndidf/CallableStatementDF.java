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
 * Stands in for a callable statement: OUT registration is dropped and every getter returns a fixed
 * value, whatever parameter index is given.
 */
public  class CallableStatementDF extends PreparedStatementDF implements CallableStatement {
        
        
	String sqlStr;	// to be used in prepareCall

	public CallableStatementDF() {
		
	}

        public CallableStatementDF(String sql) {
                
	// Stored but never read in this class; the inherited sqlQuery field stays null for statements
	// built here.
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

			// Always false, while ResultSetDF.wasNull always says true, so the two disagree about
			// nulls.
			return false;
		}


public String getString(int param)throws SQLException{
        
	// A single space, not an empty string; a trim or isEmpty check on it gives a different answer.
	return " ";
}

public boolean getBoolean(int param)throws SQLException{
        
	// Always true for every parameter index.
	return true;
}

public byte getByte(int param)throws SQLException{
        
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
        
	// Both BigDecimal getters return zero with scale 0; the scale argument is not applied.
	return new BigDecimal ("0");
}


public BigDecimal getBigDecimal(int param) throws SQLException{
        
       return new BigDecimal ("0");
}

public byte[] getBytes(int param)throws SQLException{
        
	// Ten zero bytes for any parameter.
	return new byte[10];
}


public Date getDate(int param)throws SQLException{

        // The deprecated Date constructor takes years since 1900 and a zero-based month, so this
        // is year 3903, February 1, not 2003.
        return new Date(2003,1,1);
}


public Time getTime(int param)throws SQLException{
        
	// 12:12:12 in the default time zone, taken from the deprecated hour-minute-second constructor.
	return new Time(12,12,12);
}
	

public Timestamp getTimestamp(int param)throws SQLException{

        // Year 2002 offset from 1900 and zero-based month 1 give 3902-02-01 12:12:12, with 12
        // nanoseconds rather than milliseconds.
        return new Timestamp(2002,1,1,12,12,12,12);
}

public Object getObject(int param)throws SQLException{
        
        // A plain new Object each time, while ResultSetDF.getObject returns null; callers that
        // cast this to a column type get a ClassCastException.
        return new Object();
}

public Object getObject(int param, Map map)throws SQLException{
        
      return new Object();
}

public Ref getRef(int param)throws SQLException{
        
      return new RefDF();
}

public Blob getBlob(int param)throws SQLException{
        
       return new BlobDF();
}

public Clob getClob(int param)throws SQLException{
        
        return new ClobDF();
}

public Array getArray(int param)throws SQLException{
        
	return new ArrayDF();
}



    
/**
        Get the date.
        @param param
        @param cal
        @return the date
        */ 
    public Date getDate(int param, Calendar cal)throws SQLException{
        
		// The calendar is ignored; the same fixed date comes back as from the one-argument form.
		return (new Date(2003,1,1));
	}
		

public Time getTime(int param, Calendar cal)throws SQLException{
        
	return new Time(12,12,12);
}


       
/**
        Get the time stamp.
        @param param
        @param cal
        @return the time stamp
                */          
public Timestamp getTimestamp(int param, Calendar cal)throws SQLException{
        
		// The calendar is ignored here too.
		return (new Timestamp(2002,1,1,12,12,12,12));
	}
        
    	
	    
	   

}
