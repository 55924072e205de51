package com.ibm.rational.test.ct.execution.runtime.vc.core;

/**
 * Adds read access by name over the same items, and getName maps an index to its name.
 */
public interface IPersistInNamed extends IPersistIn {

	public String getName(int arg0);

	//extend these to provide the NamedArguments?
	public Object read(String arg0);
	public int readInt(String arg0);
	public long readLong(String arg0);
	
	public short readShort(String arg0);
	public byte readByte(String arg0);
	public char readChar(String arg0);
	
	public boolean readBoolean(String arg0);	
	public float readFloat(String arg0);	
	public double readDouble(String arg0);	
}
