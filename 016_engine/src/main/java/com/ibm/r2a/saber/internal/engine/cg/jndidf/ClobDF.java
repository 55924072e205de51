package com.ibm.r2a.saber.internal.engine.cg.jndidf;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;
import java.sql.Clob;
import java.sql.SQLException;

/**
 * The length field is 10 while getSubString returns one space, so length and content do not match.
 */
public class ClobDF implements Clob{
        
	int length = 10;
        
	/**
        	gets the length of the Clob.
        	@return length of the Clob
*/
public long length()throws SQLException{
        
	// Widens the int field to long; always 10 unless changed from inside the package.
	return length;
}

	
	/**
		return substring of Clob passed. 
		@param pos
		@param len
		@returns subclob of the Clob
		
	*/
public String getSubString(long pos, int len)throws SQLException{
		
	// One space whatever pos and len are; no range check against length.
	return " ";
}
		
	
	/** 
		Returns a Reader.
		@return Reader
	*/	
public Reader getCharacterStream()throws SQLException{
	
		// Null rather than a reader, so streaming reads need a null check.
		return null;
}


	/** 
		Returns an InputStream.
		@return InputStream
	*/	
public InputStream getAsciiStream()throws SQLException{
	
		return null;
}

	/** 
		Returns position of the character as a long.
		@param searchstr
		@param start 
		@return long -  position of the character
	*/	
public long position(String searchstr, long start)throws SQLException{

		// Always 0, for any search string and start.
		return 0;

}

	/** 
		Returns position of the character as a long.
		@param cl
		@param start 
		@return long -  position of the character
	*/	
public long position(Clob cl, long start)throws SQLException{
			
		return 0;
}

	// Methods that java.sql added to the interface since this model was written; they model nothing.
	public void free() throws java.sql.SQLException { }
	public int setString(long p0, java.lang.String p1, int p2, int p3) throws java.sql.SQLException { return 0; }
	public int setString(long p0, java.lang.String p1) throws java.sql.SQLException { return 0; }
	public java.io.OutputStream setAsciiStream(long p0) throws java.sql.SQLException { return null; }
	public java.io.Writer setCharacterStream(long p0) throws java.sql.SQLException { return null; }
	public java.io.Reader getCharacterStream(long p0, long p1) throws java.sql.SQLException { return null; }
	public void truncate(long p0) throws java.sql.SQLException { }
}
