/*
 * Reads persisted items back by position, as an object or a primitive; the managers here read
 * items 0 to getItemCount()-1 in order.
 */
package com.ibm.rational.test.ct.infrastructure.valueclasses.core;

public interface IPersistIn
{
   public int getItemCount();

   public Object read(int itemN);

   public int readInt(int itemN);

   public long readLong(int itemN);

   public short readShort(int itemN);

   public byte readByte(int itemN);

   public char readChar(int itemN);

   public boolean readBoolean(int itemN);

   public float readFloat(int itemN);

   public double readDouble(int itemN);
}
