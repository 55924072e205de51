package com.ibm.rational.test.ct.execution.runtime.vc.core;

/**
 * Gives indexed read access to persisted items; getItemCount() gives the number of items to read
 * by index.
 */
public interface IPersistIn {
	public int getItemCount();

	//extend these to provide the NamedArguments?
	public Object read(int arg0);
	public int readInt(int arg0);
	public long readLong(int arg0);
	
	public short readShort(int arg0);
	public byte readByte(int arg0);
	public char readChar(int arg0);	
	
	public boolean readBoolean(int arg0);	
	public float readFloat(int arg0);	
	public double readDouble(int arg0);
}
