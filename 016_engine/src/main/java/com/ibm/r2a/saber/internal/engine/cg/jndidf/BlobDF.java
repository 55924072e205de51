package com.ibm.r2a.saber.internal.engine.cg.jndidf;

import java.io.InputStream;
import java.io.OutputStream;
import java.sql.Blob;
import java.sql.SQLException;

/**
 * The length field starts at 0 and nothing in this class changes it, so length() always reports 0
 * while getBytes hands back ten bytes.
 */
public class  BlobDF implements Blob {
     long length = 0;
	
        	/**
                	getBytes - returns an array of byte
                	@param pos
                	@param len
                	@return Array of byte
        	*/
       public byte[] getBytes (long pos, int len) throws SQLException{
               
	// Always ten zero bytes, whatever pos and len are; no bounds check is made against length.
	return new byte[10];
       }

        	/**
                	getBinaryStream - returns binary stream.
                	@return InputStream
        	*/
       public InputStream getBinaryStream () throws SQLException {
               
	// Null rather than an empty stream, so a caller that reads from it without a check fails with
	// a NullPointerException.
	return null;
	
       }
        	
		/**
                	returns 0.
                	@param pattern
                	@param start
                	@return long
        	*/
        public long position (byte[] pattern, long start) throws SQLException{

		// Always 0, for any pattern and start, including a null pattern.
		return 0;

        }	

		/**
                        returns 0.
                        @param bl
                        @param start
                        @return long
                */
	public long position (Blob bl, long start) throws SQLException{
		
		return 0;


	}
   	/**
        	gets the length of the blob.
        	@return length of the blob
			*/ 	
       public long length()throws SQLException{
               
	// Stays 0 unless the field is set from elsewhere in this package.
	return length;
       }
        

	// Methods that java.sql added to the interface since this model was written; they model nothing.
	public void free() throws java.sql.SQLException { }
	public int setBytes(long p0, byte[] p1, int p2, int p3) throws java.sql.SQLException { return 0; }
	public int setBytes(long p0, byte[] p1) throws java.sql.SQLException { return 0; }
	public java.io.OutputStream setBinaryStream(long p0) throws java.sql.SQLException { return null; }
	public java.io.InputStream getBinaryStream(long p0, long p1) throws java.sql.SQLException { return null; }
	public void truncate(long p0) throws java.sql.SQLException { }
}
