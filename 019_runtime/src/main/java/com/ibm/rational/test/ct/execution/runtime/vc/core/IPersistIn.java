/*
 * Reads persisted items by position, either as objects or as a specific primitive type;
 * getItemCount gives how many positions exist.
 */
package com.ibm.rational.test.ct.execution.runtime.vc.core;

public interface IPersistIn {
	public int getItemCount();

	//extend these to provide the NamedArguments?
	public Object read(int index);
	public int readInt(int index);
	public long readLong(int index);
	
	public short readShort(int index);
	public byte readByte(int index);
	public char readChar(int index);	
	
	public boolean readBoolean(int index);	
	public float readFloat(int index);	
	public double readDouble(int index);
}
