/*
 * Adds lookup by the name passed to IPersistOut.write: getName gives the name at a position, and
 * each typed read accepts a name instead.
 */
package com.ibm.rational.test.ct.infrastructure.valueclasses.core;

public interface IPersistInNamed extends IPersistIn
{
   public String getName(int itemN);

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
