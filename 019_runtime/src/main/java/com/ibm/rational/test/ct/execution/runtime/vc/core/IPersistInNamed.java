/*
 * Adds lookup by item name to positional reading; getName maps a position to its name, so callers
 * can walk positions and read each item either way.
 */
package com.ibm.rational.test.ct.execution.runtime.vc.core;

public interface IPersistInNamed extends IPersistIn {

	public String getName(int index);

	//extend these to provide the NamedArguments?
	public Object read(String name);
	public int readInt(String name);
	public long readLong(String name);
	
	public short readShort(String name);
	public byte readByte(String name);
	public char readChar(String name);
	
	public boolean readBoolean(String name);	
	public float readFloat(String name);	
	public double readDouble(String name);	
}
