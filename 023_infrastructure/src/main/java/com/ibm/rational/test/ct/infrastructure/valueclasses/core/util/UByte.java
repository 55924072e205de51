/*
 * Unsigned 8-bit number kept in a short whose value always lies in 0 to 255. Constructors, parsing
 * and the Number conversions all work from that one field.
 */
package com.ibm.rational.test.ct.infrastructure.valueclasses.core.util;

public class UByte
    extends Number
    implements Comparable
{
    private static final short MAX_UBYTE = 0xFF;

    protected short value;

    public UByte(short number)
    {
        super();
        // Masking keeps only the low byte, so 0x1FF becomes 255 and -1 becomes 255.
        value = (short) (number & MAX_UBYTE);
    }

    public UByte(String str)
    {
        super();
        value = valueOf(str).shortValue();
    }

    /**
     * A negative byte keeps its low 7 bits and adds 128: -1 gives 127 + 128 = 255, and -128 gives
     * 0 + 128 = 128.
     */
    public UByte(byte number)
    {
        super();
        // Java bytes are signed!  Convert to unsigned.
        if (number < 0)
            value = (short) ((number & Byte.MAX_VALUE) + (-Byte.MIN_VALUE));
        else
            value = (short) number;
    }

    public String toString()
    {
        return Short.toString(value);
    }

    public String toHexString()
    {
        return Integer.toHexString(value);
    }

    /**
     * Short.parseShort first rejects text that is not a short, then anything outside 0 to 255 is
     * refused, so "256" and "-1" both throw NumberFormatException.
     */
    public static UByte valueOf(String str)
    {
        short tmp = Short.parseShort(str);
        if (tmp < 0 || tmp > MAX_UBYTE)
            throw new NumberFormatException(str);
        return new UByte(tmp);
    }

    public static UByte valueOf(String str, int radix)
    {
        short tmp = Short.parseShort(str, radix);
        if (tmp < 0 || tmp > MAX_UBYTE)
            throw new NumberFormatException(str);
        return new UByte(tmp);
    }

    public int
    compareTo(UByte s)
    {
        // Both values lie in 0 to 255, so the plain difference cannot overflow.
        return this.value - s.value;
    }

    public int
    compareTo(Object obj)
    {
        if (obj instanceof UByte)
            return compareTo((UByte) obj);
        return ((Comparable) getShort()).compareTo(obj);
    }

    public boolean
    equals(Object object)
    {
    	if (object instanceof UByte) {
    		return value == ((UByte)object).value;
    	}
        return getShort().equals(object);
    }

    public int hashCode()
    {
        return value;
    }

    public float
    floatValue()
    {
        return getShort().floatValue();
    }

    public double
    doubleValue()
    {
        return getShort().doubleValue();
    }

    public int
    intValue()
    {
        return getShort().intValue();
    }

    public long
    longValue()
    {
        return value;
    }

    private Short
    getShort()
    {
        return new Short(value);
    }
}
