/*
 * Reads array elements, and public fields of any object by name, through Java reflection. Each
 * field getter looks the field up with Class.getField on the object's runtime class, so only
 * public fields, inherited ones included, are found; any other name throws NoSuchFieldException.
 * The typed getters use the matching Field accessor, which widens primitives but throws
 * IllegalArgumentException when no widening exists.
 */
package com.ibm.r2a.internal.engine.tagcondition.expression.java.impl;

import java.io.Serializable;

public final class AttributeUtil implements Serializable{
	
	
	public int getSize(Object[] anObject)
	{
		return anObject.length;
	}
    
	public Object getElement(Object[] anObject , int aIndex)
	{
		// An index outside 0 to length-1 throws ArrayIndexOutOfBoundsException.
		return anObject[aIndex];
	}
    
    public Object getAttributeNamed(String aName , Object anObject) throws IllegalArgumentException , SecurityException , IllegalAccessException , NoSuchFieldException
    {
    	// Primitive field values come back wrapped, e.g. an int field as an Integer. anObject must
    	// be non-null even for a static field, because the class is taken from it.
    	return anObject.getClass().getField(aName).get(anObject);
    }
    
    public boolean getBoolean(String aName , Object anObject)
                                          throws IllegalArgumentException , SecurityException , IllegalAccessException , NoSuchFieldException
    {
        // Only a boolean field is accepted.
        return anObject.getClass().getField(aName).getBoolean(anObject);
    }                    
    
    public byte getByte(String aName , Object anObject)
                                     throws IllegalArgumentException , SecurityException , IllegalAccessException , NoSuchFieldException
    {                           
        return anObject.getClass().getField(aName).getByte(anObject);
    }

    public char getChar(String aName , Object anObject)
                                     throws IllegalArgumentException , SecurityException , IllegalAccessException , NoSuchFieldException
    {                           
        // Only a char field is accepted, since no other primitive widens to char.
        return anObject.getClass().getField(aName).getChar(anObject);
    }

    public double getDouble(String aName , Object anObject)
                                         throws IllegalArgumentException , SecurityException , IllegalAccessException , NoSuchFieldException
    {                           
        // Accepts any numeric primitive or char field, widened to double.
        return anObject.getClass().getField(aName).getDouble(anObject);
    }

    public float getFloat(String aName , Object anObject)
                                       throws IllegalArgumentException , SecurityException , IllegalAccessException , NoSuchFieldException
    {                           
        return anObject.getClass().getField(aName).getFloat(anObject);
    }

    public int getInt(String aName , Object anObject)
                                   throws IllegalArgumentException , SecurityException , IllegalAccessException , NoSuchFieldException
    {                           
        // Example: an int, short, byte or char field reads fine, while a long field throws
        // IllegalArgumentException.
        return anObject.getClass().getField(aName).getInt(anObject);
    }

    public long getLong(String aName , Object anObject)
                                     throws IllegalArgumentException , SecurityException , IllegalAccessException , NoSuchFieldException
    {                           
        // Accepts a long field, any narrower integral field or a char field, widened to long.
        return anObject.getClass().getField(aName).getLong(anObject);
    }

    public short getShort(String aName , Object anObject)
                                       throws IllegalArgumentException , SecurityException , IllegalAccessException , NoSuchFieldException
    {                           
        return anObject.getClass().getField(aName).getShort(anObject);
    }


}
