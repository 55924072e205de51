/*
 * Unsigned 64-bit number stored as the raw bits of a long, so values from 2^63 up sit in negative
 * longs. Decimal, hex, float and double forms go through getBigInteger, which reads those bits as
 * unsigned. Comparison flips the sign bit, and parsing checks the range with BigInteger.
 */
package com.ibm.rational.test.ct.infrastructure.valueclasses.core.util;

import java.math.BigInteger;

/**
 * Class to represent a long that exceeds 63 bits.
 *
 */
public class UInt64
    extends Number
    implements Comparable
{

    protected long value;

    public  static final UInt64     MIN_VALUE = new UInt64(0L);
    public  static final BigInteger MIN_VALUE_BIG_FORMAT = MIN_VALUE.getBigInteger();
    
    /**
     * All 64 bits set, i.e. 18446744073709551615. The BigInteger forms depend on MIN_VALUE and
     * MAX_VALUE being built first, which the declaration order gives.
     */
    public  static final UInt64     MAX_VALUE = new UInt64(-1L);
    public  static final BigInteger MAX_VALUE_BIG_FORMAT = MAX_VALUE.getBigInteger();

    public UInt64(long aLong)
    {
        super();
        value = aLong;
    }

    public UInt64(String str)
    {
        this(new BigInteger(str));
    }
    public UInt64(BigInteger bigInteger)
    {
        value = 0L;
        byte[] bytes = bigInteger.toByteArray();
        // Eight or more bytes are shifted in one by one, so only the last eight survive: 2^64 - 1
        // arrives as nine bytes led by a zero and ends as -1L. Shorter arrays fit a long, and
        // longValue gives the same bits.
        if( bytes.length > 7 ){
            for(int i=0; i<bytes.length; i++){
                value <<= 8;
                value |= bytes[i] & 0xFFL;
            }
        } else if( bytes.length < 8) {
            value = bigInteger.longValue();
        }
    }

    public String toString()
    {
        return getBigInteger().toString();
    }

    public String toHexString()
    {
        return getBigInteger().toString(16);
    }

    public static UInt64 valueOf(String str)
    {
        BigInteger bigInteger = new BigInteger(str);
        if( bigInteger.compareTo(MIN_VALUE_BIG_FORMAT) < 0 || 
            bigInteger.compareTo(MAX_VALUE_BIG_FORMAT) > 0 ){
            throw new NumberFormatException(str);
        }
        return new UInt64(bigInteger);
    }

    public static UInt64
    valueOf(String str,
            int radix)
    {
        BigInteger bigInteger = new BigInteger(str, radix);
        if( bigInteger.compareTo(MIN_VALUE_BIG_FORMAT) < 0 || 
            bigInteger.compareTo(MAX_VALUE_BIG_FORMAT) > 0 ){
            throw new NumberFormatException(str);
        }
        return new UInt64(bigInteger);
    }

    public int
    compareTo(UInt64 l)
    {
        // Flipping the sign bit lets a signed comparison order the unsigned values
        long a = value ^ Long.MIN_VALUE;
        long b = l.value ^ Long.MIN_VALUE;
        // For example, -1L (2^64 - 1) flips to Long.MAX_VALUE and 0 flips to Long.MIN_VALUE, so
        // 2^64 - 1 sorts above 0.
        return a < b ? -1 : (a == b ? 0 : 1);
    }

    public int
    compareTo(Object obj)
    {
        if( obj instanceof UInt64){
            return compareTo((UInt64) obj);
        } else {
            return ((Comparable) getBigInteger()).compareTo(obj);
        }
    }

    public boolean
    equals(Object object)
    {
        if (object instanceof UInt64)
            {
                return value == ((UInt64) object).value;
            }

        return getBigInteger().equals(object);
    }

    public int hashCode()
    {
        // Simple modification of hashCode() from Long. Need to handle potentially large
        // set of unsigned longs.
        return( (int)(value>>32) ^ (int)value);
    }

    public float
    floatValue()
    {
        return getBigInteger().floatValue();
    }

    public double
    doubleValue()
    {
        return getBigInteger().doubleValue();
    }

    public int
    intValue()
    {
        // Keeps only the low 31 bits, so the result is never negative; 2^64 - 1 gives 2147483647.
        return (int)(value & Integer.MAX_VALUE);
    }

    public long
    longValue()
    {
        // Same idea with the sign bit: 2^64 - 1 gives Long.MAX_VALUE.
        return value & Long.MAX_VALUE;
    }

    public BigInteger getBigInteger() {
        // A leading zero byte ahead of the eight big-endian value bytes makes BigInteger read the
        // bits as non-negative, so -1L becomes 2^64 - 1.
        byte[] bytes = new byte[9];
        long val = value;
        bytes[0]=0;
        for(int i=8; i>0; i--){
            bytes[i] = (byte)(val & 0xFF);
            val >>>= 8;
        }                
        return new BigInteger(bytes);
    }
}
