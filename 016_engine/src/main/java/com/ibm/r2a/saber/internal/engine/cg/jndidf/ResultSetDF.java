/*
 * Answers every java.sql.ResultSet call with a constant or a newly built object, ignoring all
 * arguments, so reads give the same values whatever row, column index or column name is asked for.
 * Cursor methods move nothing: next reports another row on every call and getRow stays 1, so there
 * is no end of data to reach. The only state is the closed flag set by close and the warnings
 * field cleared by clearWarnings, and neither affects any other method. Large-object, metadata,
 * reference and statement getters return new instances of BlobDF, ClobDF, ArrayDF, RefDF,
 * ResultSetMetaDataDF and StatementDF.
 */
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
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Map;

/**
 * Instances come from PreparedStatementDF.executeQuery and from the getResultSet overloads of
 * ArrayDF, each call producing a new object, so two queries never share a closed flag or warnings.
 */
public class  ResultSetDF implements ResultSet{

	/**
		Method absolute.
		@param row the row number
		@return boolean
	*/
	public boolean absolute(int row)throws SQLException {
				// True for any row number, including 0 or a negative one, with no position
				// recorded.
				return true ;
	}

	/**
		Method afterLast.
		@return void
	*/	
	public void afterLast() throws SQLException {

	}

	/** 
		Method isAfterLast.
		@return boolean
	*/	
	public boolean isAfterLast() throws SQLException {

		// False even right after afterLast(), which records nothing.
		return false;
	}

	/** 
		Method first.
		@return boolean
	*/	
	public boolean first() throws SQLException {

		// True without moving, so a later isFirst() still answers false.
		return true;
	}

	/**
		Method isBeforeFirst.
		@return boolean
	*/
	public boolean isBeforeFirst() throws SQLException {

		// False even right after beforeFirst().
		return false;
	}

	/** 
		Method isFirst.
		@return boolean
	*/	
	public boolean isFirst() throws SQLException {

		return false;
	}

	/** 
		Method isLast.
		@return boolean
	*/	
	public boolean isLast() throws SQLException {

		// False even immediately after last().
		return false;
	}

	/** 
		Method last.
		@return boolean
	*/	
	public boolean last() throws SQLException {

		// Unlike first(), this reports false, the answer JDBC gives for an empty set, while next()
		// still reports rows.
		return false;
	}

	/** 
		Method beforeFirst.
		@return void
	*/	
	public void beforeFirst() throws SQLException {

	}

	/** 
		Method moveToCurrentRow.
		@return void
	*/	
	public void moveToCurrentRow() throws SQLException {

	
	}

	/**
		Method moveToInsertRow.
		@return void
	*/
	public void moveToInsertRow() throws SQLException {

	}

	/**
		Method cancelRowUpdates.
		@return void
	*/
	public void cancelRowUpdates()throws SQLException {

	}

	/** 
		Method deleteRow.
		@return void
	*/	
	public void deleteRow()throws SQLException {

	}

	/**
		Method next.
		@return boolean
	*/
	public boolean next()throws SQLException {

		// True on every call, so a while (rs.next()) loop does not stop by itself; each pass reads
		// the same constants, for example getInt(1) gives 0 on the first pass and on the
		// thousandth.
		return true;
	}

	/**
	Method previous.
@return boolean
*/
	public boolean previous()throws SQLException {
		
		// True even at the start, with no row before the first.
		return true;
	}

	/**
	Method refreshRow.
@return void
*/
	public void refreshRow()throws SQLException {

	}

	/** 
		Method relative.
		@return boolean
	*/	
	public boolean relative(int rows)throws SQLException {
		
		// True for any offset, positive, negative or zero.
		return true;
	}

	/** 
		Method rowDeleted.
		@return boolean
	*/	
	public boolean rowDeleted()throws SQLException {
		
		// rowDeleted, rowInserted and rowUpdated all answer true, though deleteRow, insertRow and
		// updateRow change nothing.
		return true;
	}

	/** 
		Method rowInserted.
		@return boolean
	*/	
	public boolean rowInserted()throws SQLException {
		
		return true;
	}
	

/** 
                Method rowUpdated.
                @return boolean
        */      
	public boolean rowUpdated()throws SQLException {
			return true;
	}

	
	/** 
		Method wasNull.
		@return boolean
	*/	
	public boolean wasNull() throws SQLException {
		// True although every getter returns a value, many of them non-null, so code that checks
		// wasNull after getInt treats each read as SQL NULL; CallableStatementDF.wasNull answers
		// false instead.
		return true;

	}

	    /** Method getString.
		@return String
		*/
	public String getString(int column) throws SQLException{

		// A single space by index, while getString by name returns an empty string;
		// trim().isEmpty() is true for both.
		return " ";
	}

    	/** Method getBoolean.
        	@return boolean
        */

	public boolean getBoolean(int column) throws SQLException{

		// True for every column, by index and by name.
		return true;
	}


	    /** Method getByte.
		@return byte
		*/

	public byte getByte(int column) throws SQLException{

		// The index-keyed numeric getters all answer zero of their own type.
		return 0;
	}


	    /** Method getShort.
		@return short
		*/
	public short getShort(int column) throws SQLException{

		return 0;
	}


	    /**
		Method getInt.
		@return int
		*/
	public int getInt(int column) throws SQLException{
        

		return 0;
	}

    	/** 
		Method getLong.
        	@return long
        	*/
	
	public long getLong(int column)  throws SQLException{

		return 0;
	}


	    /** Method getFloat.
		@return float
		*/
	public float getFloat(int column) throws SQLException{

		return 0.0f;	
	}


	    /** Method getDouble.
		@return double
		*/
	public double getDouble(int column) throws SQLException{

		return 0.0;
	}
	

	/** 
		Method getBigDecimal.
		@return BigDecimal
		*/
	public  BigDecimal getBigDecimal(int column, int scale)  throws SQLException {
	       // Scale ignored; each call builds a new BigDecimal of 0 with scale 0, by index and by
	       // name alike.
	       return new BigDecimal("0");
	}


	/**
	 * Gives the same 0 as the scale form; no column value is consulted.
	 */
	public BigDecimal getBigDecimal(int column)  throws SQLException{
			
		return new BigDecimal("0");
	}

	    /** 
		Method getBytes.
		@return byte[]
		*/

	public byte[] getBytes(int column) throws SQLException{

		// A new zero-filled 10-byte array on each call, the same shape as the name form returns.
		return new byte[10];
	}

	
	/** 
		Method getDate.
		@return Date
		*/

	    public Date getDate(int column) throws SQLException{
	    			// The int constructor of java.sql.Date adds 1900 to the year and counts months
	    			// from 0, so this is 1 February 3903 in the default time zone.
	    			return new Date(2003,1,1);
	    }


	    /** 
		Method getDate.
		@return Date
		*/

	    public Date getDate(int column,Calendar cal) throws SQLException{

		// The Calendar is ignored, so every time zone gets the same date as getDate(int).
		return (new Date(2003,1,1));
	    }

    	/**
        	Method getDate.
        	@return Date
        */
	    public Date getDate(String columnName,Calendar cal) throws SQLException{

       // Name and Calendar are both ignored; same date as the index forms.
       return (new Date(2003,1,1));
        }


	
	    /** 
		Method getTime.
		@return Time
		*/

	    public Time getTime(int column)  throws SQLException{
	        
			// Hours, minutes and seconds of 12, printing as 12:12:12.
			return new Time(12,12,12);
	    }

	    /** 
		Method getTime.
		@return Time
		*/

	    public Time getTime(int column,Calendar cal)  throws SQLException{
    
				// Calendar ignored.
				return new Time(12,12,12);
	    }

	    
	/**
		Method getTimestamp.
		@return Timestamp
		*/
	    public Timestamp getTimestamp(int column)  throws SQLException{

			// Same year and month rule as the Date above: 1 February 3902 at 12:12:12 plus 12
			// nanoseconds.
			return new Timestamp(2002,1,1,12,12,12,12);
	    }

	/**
		Method getTimestamp.
		@return Timestamp
		*/
	    public Timestamp getTimestamp(int column,Calendar cal)  throws SQLException{
                                                                                
			// Calendar ignored; same value as getTimestamp(int).
			return new Timestamp(2002,1,1,12,12,12,12);
    }




	    /**Method public InputStream getUnicodeStream(int columnIndex)
				- just returns a null*/
	public InputStream getUnicodeStream(int column)throws SQLException{

		// Every stream getter in this class returns null, by index and by name, so calling read on
		// the result throws NullPointerException.
		return null;
	}
	

public InputStream getBinaryStream(int column)throws SQLException{
		
		return null;
	}

/**
                        Method close.
                        just set closed to true.
                */

        boolean closed = false;
                                                         
	/**
	 * Repeat calls change nothing further; the flag is read by no method here, and isClosed
	 * further down answers false whatever it holds.
	 */
	public void close() throws SQLException {
	
	// The guard only skips writing the same value again, so a second close behaves like the first.
	if( !closed)
		{
			closed = true;
		}
	}
   
/**
 Method getString.
 @return String
 */
    public String getString(String columnName) throws SQLException{

       // Empty string, unlike the single space from getString(int).
       return "";
    }
                                                                                

/**
 * Method getBoolean.
 * @return boolean
 */

    public boolean getBoolean(String columnName) throws SQLException{

        return true;
    }


/**
 * Method getByte.
 * @return byte
 */

public byte getByte(String columnName) throws SQLException{

        return 0;
    }


/**
 * Method getShort.
 * @return short
 */
public short getShort(String columnName) throws SQLException{

        return 0;
    }


/**
 * @Method getInt.
 * @return int
 */
    

public int getInt(String columnName) throws SQLException{


        return 0;
    }


/*
 *  @ Method getLong.
 * @return long
 */
 
 public long getLong(String columnName) throws SQLException{

        // The name-keyed getLong, getFloat and getDouble return 10, 10.0f and 10.0, while their
        // index forms and the other name-keyed numeric getters return 0; for example getLong(1)
        // gives 0 but getLong("ID") gives 10.
        return 10;
    }

/** @Method getFloat.
 * @return float
 */

public float getFloat(String columnName) throws SQLException{

        return 10.0f;
}

/** @Method getDouble.
 * @return double
 */
    public double getDouble(String columnName) throws SQLException{

        return 10.0 ;
    }

  

/**
 * @Method getBigDecimal.
 * @return BigDecimal
 */
    public  BigDecimal getBigDecimal(String columnName, int scale)  throws SQLException {
              	return new BigDecimal("0");

}

/**
 * By name the result is the same 0 as by index, unlike getLong by name, which gives 10.
 */
public BigDecimal getBigDecimal(String columnName)  throws SQLException{
                                                                                
               return new BigDecimal("0");
}

/**
 *  @Method getBlob.
 * @return Blob
 */
                                                                                
public Blob getBlob(String columnName) throws SQLException{

        // A new BlobDF on each call, by name or index, whose length() is 0.
        return new BlobDF();
}

/**
 * Same as the name form; each Blob is new, so nothing written through one returned Blob shows up
 * in another.
 */
public Blob getBlob(int column) throws SQLException{

	return new BlobDF();
}

/**
 * Method getCharacterStream.
 * @return Reader
 */
public Reader getCharacterStream(int column) throws SQLException{

        // Character streams come back null by index and by name.
        return null;
}



/*
 * Method getCharacterStream.
 * @return Reader
 */
                                                                                
public Reader getCharacterStream(String columnName) throws SQLException{

        return null;
}


/**
 * Method getClob.
 * @return Clob
 */
public Clob getClob(int column) throws SQLException{

        // A new ClobDF on each call, whose length() is 10 while getSubString returns a single
        // space.
        return new ClobDF();
}



/**
 * Method getClob.
 * @return Clob
 */

public Clob getClob(String columnName) throws SQLException{

        return new ClobDF();
}


/**
 * Method getArray.
 * @return Array
 */
public Array getArray(String columnName) throws SQLException{

        // A new ArrayDF, whose getResultSet returns a new ResultSetDF, so reading an array column
        // leads back to this class.
        return new ArrayDF();
}

/**
 * Same new ArrayDF as the name form; ArrayDF.getBaseType answers 1.
 */
public Array getArray(int column) throws SQLException{

	return new ArrayDF();
}


/**
 * Method getBytes.
 * @return byte[]
 */

public byte[] getBytes(String columnName) throws SQLException{

        return new byte[10];
}


/** Method getDate.
        @return Date
        */

public Date getDate(String columnName) throws SQLException{

        return (new Date(2003,1,1));
}
                                                                                

/**
 * Method getTime.
 * @return Time
 */

public Time getTime(String columnName)  throws SQLException{

        // Time by name matches the index form: 12:12:12, Calendar ignored.
        return new Time(12,12,12);

}


/**
 * Method getTime.
 * @return Time
 */
                                                                                
public Time getTime(String columnName,Calendar cal)  throws SQLException{

        return new Time(12,12,12);
}


/**
 * Method getTimestamp.
 * @return Timestamp
 */
public Timestamp getTimestamp(String columnName)  throws SQLException{

        // Same value as getTimestamp(int) for any column name.
        return new Timestamp(2002,1,1,12,12,12,12);
        }

/**
 * Method getTimestamp.
 * @return Timestamp
 */
public Timestamp getTimestamp(String columnName,Calendar cal)  throws SQLException{

        return  new Timestamp(2002,1,1,12,12,12,12);
    }
                                                                                

    /**
        Method insertRow.
        @return void
        */
	public void  insertRow()  throws SQLException{



	}

	/**
	 * The constant 1, whatever was asked for when the statement was made.
	 */
	public int getType() throws SQLException {

		return 1;	
	}

	/**
	 * ASCII streams are null by name too, as in the index form below.
	 */
	public InputStream getAsciiStream(String columnName) throws SQLException {

		return null;
	}	

	public InputStream getAsciiStream(int column) throws SQLException {

		return null;
	}

	public InputStream getUnicodeStream(String columnName)throws SQLException{

                return null;
	}


	public InputStream getBinaryStream(String columnName)throws SQLException{

                return null;
        }

	/**
	 * Concurrency, fetch direction and fetch size all answer 0.
	 */
	public int getConcurrency() throws SQLException {

		return 0;
	}

		public int getFetchDirection() throws SQLException {

			return 0;	

		}	
		
		public int getFetchSize() throws SQLException {

			return 0;

		}

		/**
		 * Ignored, so getFetchDirection still answers 0.
		 */
		public void setFetchDirection(int dir) throws SQLException {

		}

		/**
		 * Ignored: after setFetchSize(100) a call to getFetchSize still gives 0.
		 */
		public void setFetchSize(int rows) throws SQLException {

		}

		public SQLWarning  getWarnings() throws SQLException {

		// A new SQLWarning on each call, never the warnings field, so the result is non-null even
		// straight after clearWarnings.
		return new SQLWarning();
		}

		/**
		 * Written only by clearWarnings and read by no method here.
		 */
		SQLWarning    warnings;

		
			/**
		for clearing the warnings.
                @return void
        */

	public synchronized void clearWarnings() throws SQLException {

		// Runs under this object's monitor, but no other method in the class takes that lock.
		this.warnings = null;

	}

	  
		

    	/**
        	Method getCursorName.
        	@return String
        */
        public String getCursorName() throws SQLException {

                // The same cursor name for every result set.
                return "SQLCursor";
        }

	      /** returns the result set metadata
        	@return ResultSetMetaData
        */
        public ResultSetMetaData getMetaData() throws SQLException{
                // A new ResultSetMetaDataDF per call; successive calls never share an instance.
                return (new ResultSetMetaDataDF());
        }

        	/**	returns a RefDF.
        	@return Ref.
        */

        public Ref getRef(int column) throws SQLException{

                // A new RefDF, whose getBaseTypeName gives BaseType.
                return new RefDF();
        }

        public Ref getRef(String columnName) throws SQLException{

                return new RefDF();
        }        


	/**
		returns the row number.
	*/

	public int getRow () throws SQLException { 

		// Stays 1 however many times next, absolute or relative are called.
		return 1;
	}

	public Statement getStatement(){

		// A new StatementDF on each call, not the statement that produced this result set, so two
		// calls give different objects with no link back to this one.
		return new StatementDF();
	}
	
	/**
	 *  @Method getObject.
 	* @return Object
		*/

	public Object getObject(int columnIndex, Map map) throws SQLException {

		// The getObject forms all return null, whereas CallableStatementDF.getObject(int) returns
		// a new Object.
		return null;
	}

	
	/**
	 * Null for any index, so unlike getInt(int) there is no default value to fall back on.
	 */
	public Object getObject(int columnIndex)throws SQLException {

		return null;
	}

	public Object getObject(String columnName)throws SQLException {

		return null;
	}

	/**
	 * The type map is ignored along with the name.
	 */
	public Object getObject(String columnName, Map map)throws SQLException {

		return null;
	}

	/* java.sql.ResultSet Interface Method findColumn(String columnName) throws SQLException
                                returns a fixed column index
                                */

	   public int findColumn(String columnName)throws SQLException {
		
		// Column 1 for any name, even one the query never selected.
		return 1;
	}
	

/**
 * * @return void
 **/

public void updateAsciiStream(int columnIndex, InputStream x, int length) throws SQLException{

}

/**
 * @return void
 */

public void updateAsciiStream(String columnName, InputStream x, int length) throws SQLException{

}

/**
 * * @return void
 **/
public void updateBinaryStream(int columnIndex, InputStream x, int length) throws SQLException{

}


/**
 * * @return void
 * */
                                                                                
public void updateCharacterStream(int columnIndex, java.io.Reader x, int length) throws SQLException{

}


/**
 * * @return void
 */

public void updateBinaryStream(String columnName, InputStream x, int length ) throws SQLException{
                                                                                
}


/**
 * * @return void
 * */
                                                                                
public void updateCharacterStream(String columnName, java.io.Reader x, int length ) throws SQLException{

}

/**
 * @return void
 */
public void updateObject(int columnIndex, Object x, int scale ) throws SQLException{
                                                                                
}


/**
 *  @return void
 */
public void updateObject(String columnName, Object x, int scale ) throws SQLException{
                                                                                
}


/**
 * * @return void
 */
public void updateObject(int columnIndex, Object x) throws SQLException{
                                                                                
}


/**
 * @return void
 * */
public void updateObject(String columnName, Object x ) throws SQLException{
                                                                                
}


/**
 * @return void
 * */
public void updateNull(String columnName ) throws SQLException{
                                                                                
}

/**
 * * @return void
 */
public void updateNull(int column ) throws SQLException{
                                                                                
}


/** * @return void
 */
public void updateBoolean(String columnName, boolean x ) throws SQLException{
                                                                                
}
        

/**
 * The update methods discard their values: after updateInt(1, 5), getInt(1) still answers 0 and
 * updateRow writes nothing.
 */
public void updateBoolean(int column, boolean x ) throws SQLException{

}

/**
 * * @return void
 */
public void updateByte(String columnName, byte x ) throws SQLException{
                                                                                
}

/**
 * Byte, short, int and long updates by index do nothing, the same as their name forms.
 */
public void updateByte(int column, byte x ) throws SQLException{

}

/**
 * *@return void
 */
public void updateShort(String columnName, short x ) throws SQLException{
                                                                                
}

public void updateShort(int column, short x ) throws SQLException{

}


public void updateInt(String columnName, int x ) throws SQLException{
                                                                                
}

public void updateInt(int column, int x ) throws SQLException{

}


/**
 * * @return void
 */

public void updateLong(String columnName, long x ) throws SQLException{
                                                                                
}

public void updateLong(int column, long x ) throws SQLException{

}



/**
 * * @return void
 */
public void updateFloat(String columnName, float x ) throws SQLException{
                                                                                
}



/**
 * * @return void
 */
public void updateDouble(String columnName, double x ) throws SQLException{
                                                                                
}

/**
 * BigDecimal, float and double updates keep nothing either; after updateDouble("x", 2.5) a call to
 * getDouble("x") still answers 10.0.
 */
public void updateBigDecimal(String columnName, BigDecimal x)throws SQLException {

}


public void updateFloat(int column, float x ) throws SQLException{

}

public void updateDouble(int column, double x ) throws SQLException{

}

public void updateBigDecimal(int column, BigDecimal x)throws SQLException {

}


/**
 *
 * * @return void
 */
public void updateString(String columnName, String x ) throws SQLException{
                                                                                
}

public void updateString(int columnIndex, String x)throws SQLException{

}


/**
 * * @return void
 */
public void updateBytes(int column, byte[] x ) throws SQLException{
                                                                                
}

public void updateBytes(String columnName, byte[] x ) throws SQLException{

}


/**
 * Date, time and timestamp updates are ignored, so getDate still returns 1 February 3903
 * afterwards.
 */
public void updateDate(int column, java.sql.Date x)throws SQLException {

}

public void updateDate(String columnName, java.sql.Date x )throws SQLException {
                                                                                
}


public void updateTime(int column, Time x)throws SQLException {

}

public void updateTime(String columnName, Time x )throws SQLException {
                                                                                
}


public void updateTimestamp(int columnIndex, Timestamp x) throws SQLException{

}

public void updateTimestamp(String columnName, Timestamp x ) throws SQLException{
                                                                                
}
/**
 * * @return void
 */
public void updateRow() throws SQLException{
                                                                                
}

	// Methods that java.sql added to the interface since this model was written; they model nothing.
	public java.lang.Object getObject(int p0, java.lang.Class p1) throws java.sql.SQLException { return null; }
	/**
	 * Null for every class requested, the same as the getObject forms above.
	 */
	public java.lang.Object getObject(java.lang.String p0, java.lang.Class p1) throws java.sql.SQLException { return null; }
	/**
	 * URLs are null for any column.
	 */
	public java.net.URL getURL(java.lang.String p0) throws java.sql.SQLException { return null; }
	public java.net.URL getURL(int p0) throws java.sql.SQLException { return null; }
	/**
	 * RowId, NClob, SQLXML, NString and NCharacterStream getters return null by index and by name.
	 */
	public java.sql.RowId getRowId(int p0) throws java.sql.SQLException { return null; }
	public java.sql.RowId getRowId(java.lang.String p0) throws java.sql.SQLException { return null; }
	public java.sql.NClob getNClob(java.lang.String p0) throws java.sql.SQLException { return null; }
	public java.sql.NClob getNClob(int p0) throws java.sql.SQLException { return null; }
	public java.sql.SQLXML getSQLXML(java.lang.String p0) throws java.sql.SQLException { return null; }
	public java.sql.SQLXML getSQLXML(int p0) throws java.sql.SQLException { return null; }
	public java.lang.String getNString(java.lang.String p0) throws java.sql.SQLException { return null; }
	public java.lang.String getNString(int p0) throws java.sql.SQLException { return null; }
	public java.io.Reader getNCharacterStream(java.lang.String p0) throws java.sql.SQLException { return null; }
	public java.io.Reader getNCharacterStream(int p0) throws java.sql.SQLException { return null; }
	/**
	 * False even after close(), because it does not consult the closed field.
	 */
	public boolean isClosed() throws java.sql.SQLException { return false; }
	/**
	 * The stream, Ref, Blob, Clob, Array, RowId, NString, NClob, SQLXML and NCharacterStream
	 * updates below also keep nothing.
	 */
	public void updateAsciiStream(java.lang.String p0, java.io.InputStream p1, long p2) throws java.sql.SQLException { }
	public void updateAsciiStream(java.lang.String p0, java.io.InputStream p1) throws java.sql.SQLException { }
	public void updateAsciiStream(int p0, java.io.InputStream p1) throws java.sql.SQLException { }
	public void updateAsciiStream(int p0, java.io.InputStream p1, long p2) throws java.sql.SQLException { }
	public void updateBinaryStream(int p0, java.io.InputStream p1, long p2) throws java.sql.SQLException { }
	public void updateBinaryStream(java.lang.String p0, java.io.InputStream p1) throws java.sql.SQLException { }
	public void updateBinaryStream(int p0, java.io.InputStream p1) throws java.sql.SQLException { }
	public void updateBinaryStream(java.lang.String p0, java.io.InputStream p1, long p2) throws java.sql.SQLException { }
	public void updateCharacterStream(int p0, java.io.Reader p1, long p2) throws java.sql.SQLException { }
	public void updateCharacterStream(java.lang.String p0, java.io.Reader p1, long p2) throws java.sql.SQLException { }
	public void updateCharacterStream(int p0, java.io.Reader p1) throws java.sql.SQLException { }
	public void updateCharacterStream(java.lang.String p0, java.io.Reader p1) throws java.sql.SQLException { }
	public void updateRef(int p0, java.sql.Ref p1) throws java.sql.SQLException { }
	public void updateRef(java.lang.String p0, java.sql.Ref p1) throws java.sql.SQLException { }
	public void updateBlob(int p0, java.io.InputStream p1, long p2) throws java.sql.SQLException { }
	public void updateBlob(java.lang.String p0, java.io.InputStream p1, long p2) throws java.sql.SQLException { }
	public void updateBlob(int p0, java.io.InputStream p1) throws java.sql.SQLException { }
	public void updateBlob(java.lang.String p0, java.io.InputStream p1) throws java.sql.SQLException { }
	public void updateBlob(java.lang.String p0, java.sql.Blob p1) throws java.sql.SQLException { }
	public void updateBlob(int p0, java.sql.Blob p1) throws java.sql.SQLException { }
	public void updateClob(java.lang.String p0, java.io.Reader p1, long p2) throws java.sql.SQLException { }
	public void updateClob(int p0, java.io.Reader p1) throws java.sql.SQLException { }
	public void updateClob(java.lang.String p0, java.io.Reader p1) throws java.sql.SQLException { }
	public void updateClob(int p0, java.sql.Clob p1) throws java.sql.SQLException { }
	public void updateClob(java.lang.String p0, java.sql.Clob p1) throws java.sql.SQLException { }
	public void updateClob(int p0, java.io.Reader p1, long p2) throws java.sql.SQLException { }
	public void updateArray(int p0, java.sql.Array p1) throws java.sql.SQLException { }
	public void updateArray(java.lang.String p0, java.sql.Array p1) throws java.sql.SQLException { }
	public void updateRowId(int p0, java.sql.RowId p1) throws java.sql.SQLException { }
	public void updateRowId(java.lang.String p0, java.sql.RowId p1) throws java.sql.SQLException { }
	/**
	 * Holdability answers 0.
	 */
	public int getHoldability() throws java.sql.SQLException { return 0; }
	public void updateNString(int p0, java.lang.String p1) throws java.sql.SQLException { }
	public void updateNString(java.lang.String p0, java.lang.String p1) throws java.sql.SQLException { }
	public void updateNClob(java.lang.String p0, java.io.Reader p1) throws java.sql.SQLException { }
	public void updateNClob(int p0, java.io.Reader p1) throws java.sql.SQLException { }
	public void updateNClob(int p0, java.sql.NClob p1) throws java.sql.SQLException { }
	public void updateNClob(java.lang.String p0, java.sql.NClob p1) throws java.sql.SQLException { }
	public void updateNClob(java.lang.String p0, java.io.Reader p1, long p2) throws java.sql.SQLException { }
	public void updateNClob(int p0, java.io.Reader p1, long p2) throws java.sql.SQLException { }
	public void updateSQLXML(int p0, java.sql.SQLXML p1) throws java.sql.SQLException { }
	public void updateSQLXML(java.lang.String p0, java.sql.SQLXML p1) throws java.sql.SQLException { }
	public void updateNCharacterStream(java.lang.String p0, java.io.Reader p1, long p2) throws java.sql.SQLException { }
	public void updateNCharacterStream(int p0, java.io.Reader p1) throws java.sql.SQLException { }
	public void updateNCharacterStream(java.lang.String p0, java.io.Reader p1) throws java.sql.SQLException { }
	public void updateNCharacterStream(int p0, java.io.Reader p1, long p2) throws java.sql.SQLException { }
	/**
	 * unwrap returns null and isWrapperFor false for every class.
	 */
	public java.lang.Object unwrap(java.lang.Class p0) throws java.sql.SQLException { return null; }
	public boolean isWrapperFor(java.lang.Class p0) throws java.sql.SQLException { return false; }
}
