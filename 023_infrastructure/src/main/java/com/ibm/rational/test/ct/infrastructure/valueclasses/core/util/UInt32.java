/*
 * Unsigned 32-bit number held in a long whose value always lies between 0 and 4294967295. Each
 * constructor brings its input into that range, and the conversions read the field back.
 */
package com.ibm.rational.test.ct.infrastructure.valueclasses.core.util;

public class UInt32
    extends Number
    implements Comparable
{

    protected long value;

    private static final long MAX_UINT32 = 0xFFFFFFFFL;

    public UInt32(long number)
    {
        super();
        // Keeps only the low 32 bits: -1L becomes 4294967295 and 0x100000005L becomes 5.
        value = number & MAX_UINT32;
    }

    /**
     * A negative int keeps its low 31 bits and adds 2^31, so -1 gives 2147483647 + 2147483648 =
     * 4294967295.
     */
    public UInt32(int number)
    {
        super();
        // Java integers are signed!  Convert to unsigned.
        if (number < 0)
            value = (number & Integer.MAX_VALUE) + (-((long) Integer.MIN_VALUE));
        else
            value = number;
    }

    public UInt32(String str)
    {
        super();
        value = valueOf(str).longValue();
    }

    public String toString()
    {
        return Long.toString(value);
    }

    public String toHexString()
    {
        return Long.toHexString(value);
    }

    /**
     * Parses as a long, then refuses values below 0 or above 4294967295 with
     * NumberFormatException.
     */
    public static UInt32 valueOf(String str)
    {
        long tmp = Long.parseLong(str);
        if (tmp < 0L || tmp > MAX_UINT32)
            throw new NumberFormatException(str);
        return new UInt32(tmp);
    }

    public static UInt32
    valueOf(String str,
            int radix)
    {
        long tmp = Long.parseLong(str, radix);
        if (tmp < 0L || tmp > MAX_UINT32)
            throw new NumberFormatException(str);
        return new UInt32(tmp);
    }

    public int
    compareTo(UInt32 l)
    {
        return value < l.value ? -1 : (value == l.value ? 0 : 1);
    }

    public int
    compareTo(Object obj)
    {
        if (obj instanceof UInt32)
            return compareTo((UInt32) obj);
        return ((Comparable) getLong()).compareTo(obj);
    }

    public boolean
    equals(Object object)
    {
        if (object instanceof UInt32)
            {
                return value == ((UInt32) object).value;
            }

        return getLong().equals(object);
    }

    public int hashCode()
    {
        // The cast drops the upper half, so values above 2147483647 give negative hash codes; for
        // example, 4294967295 hashes to -1.
        return (int) value;
    }

    public float
    floatValue()
    {
        return getLong().floatValue();
    }

    public double
    doubleValue()
    {
        return getLong().doubleValue();
    }

    public int
    intValue()
    {
        // Same narrowing as the cast: 4294967295 comes back as -1.
        return getLong().intValue();
    }

    public long
    longValue()
    {
        return value;
    }

    private Long
    getLong()
    {
        return new Long(value);
    }

}
