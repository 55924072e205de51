package com.ibm.xtools.common.core.internal.util;

/**
 * Utility class for generating hash codes.
 */
public final class HashUtil {

    /**
     * PRIME and CONSTANT are used in the calculation of hash codes
     */
    final protected static int PRIME = 37;
    /**
     * Seed for the first field. Each field then folds in as PRIME*hash+value, so for ints 1 and 2:
     * 37*(37*17+1)+2 = 23312.
     */
    final protected static int CONSTANT = 17;

    /**
     * Only static helpers, so no instances are made.
     */
    private HashUtil() { }
    
    /**
     * Calculate a hash code for the given existing hash code and boolean field.
     * @param hash The current hash code. Use the CONSTANT field if this is the first field in the
     * object.
     * @param field The boolean field to include to the hash code.
     * @return A new hash code taking into account the given field.
     */
    public static int hash(int hash, boolean field) { return PRIME * hash + (field ? 0 : 1); }
    
    /**
     * Calculate a hash code for the given boolean field. This is the first field in the hash code.
     * @param field The boolean field to include to the hash code.
     * @return A new hash code taking into account the given field.
     */
    public static int hash(boolean field) { return hash(CONSTANT, field); }
    
    /**
     * Calculate a hash code for the given existing hash code and byte field.
     * @param hash The current hash code. Use the CONSTANT field if this is the first field in the
     * object.
     * @param field The byte field to include to the hash code.
     * @return A new hash code taking into account the given field.
     */
    public static int hash(int hash, byte field) { return PRIME * hash + field; }
    
    /**
     * Calculate a hash code for the given byte field. This is the first field in the hash code.
     * @param field The byte field to include to the hash code.
     * @return A new hash code taking into account the given field.
     */
    public static int hash(byte field) { return hash(CONSTANT, field); }
    
    /**
     * Calculate a hash code for the given existing hash code and character field.
     * @param hash The current hash code. Use the CONSTANT field if this is the first field in the
     * object.
     * @param field The character field to include to the hash code.
     * @return A new hash code taking into account the given field.
     */
    public static int hash(int hash, char field) { return PRIME * hash + field; }
    
    /**
     * Calculate a hash code for the given character field. This is the first field in the hash code.
     * @param field The character field to include to the hash code.
     * @return A new hash code taking into account the given field.
     */
    public static int hash(char field) { return hash(CONSTANT, field); }
    
    /**
     * Calculate a hash code for the given existing hash code and short field.
     * @param hash The current hash code. Use the CONSTANT field if this is the first field in the
     * object.
     * @param field The short field to include to the hash code.
     * @return A new hash code taking into account the given field.
     */
    public static int hash(int hash, short field) { return PRIME * hash + field; }
    
    /**
     * Calculate a hash code for the given short field. This is the first field in the hash code.
     * @param field The short field to include to the hash code.
     * @return A new hash code taking into account the given field.
     */
    public static int hash(short field) { return hash(CONSTANT, field); }
    
    /**
     * Calculate a hash code for the given existing hash code and integer field.
     * @param hash The current hash code. Use the CONSTANT field if this is the first field in the
     * object.
     * @param field The integer field to include to the hash code.
     * @return A new hash code taking into account the given field.
     */
    public static int hash(int hash, int field) { return PRIME * hash + field; }
    
    /**
     * Calculate a hash code for the given integer field. This is the first field in the hash code.
     * @param field The integer field to include to the hash code.
     * @return A new hash code taking into account the given field.
     */
    public static int hash(int field) { return hash(CONSTANT, field); }
    
    /**
     * Calculate a hash code for the given existing hash code and long field.
     * @param hash The current hash code. Use the CONSTANT field if this is the first field in the
     * object.
     * @param field The long field to include to the hash code.
     * @return A new hash code taking into account the given field.
     */
    public static int hash(int hash, long field) { return PRIME * hash + (int) (field ^ (field >>> 32)); }
    
    /**
     * Calculate a hash code for the given long field. This is the first field in the hash code.
     * @param field The long field to include to the hash code.
     * @return A new hash code taking into account the given field.
     */
    public static int hash(long field) { return hash(CONSTANT, field); }
    
    /**
     * Calculate a hash code for the given existing hash code and float field.
     * @param hash The current hash code. Use the CONSTANT field if this is the first field in the
     * object.
     * @param field The float field to include to the hash code.
     * @return A new hash code taking into account the given field.
     */
    public static int hash(int hash, float field) { return PRIME * hash + Float.floatToIntBits(field); }
    
    /**
     * Calculate a hash code for the given float field. This is the first field in the hash code.
     * @param field The float field to include to the hash code.
     * @return A new hash code taking into account the given field.
     */
    public static int hash(float field) { return hash(CONSTANT, field); }
    
    /**
     * Calculate a hash code for the given existing hash code and double field.
     * @param hash The current hash code. Use the CONSTANT field if this is the first field in the
     * object.
     * @param field The double field to include to the hash code.
     * @return A new hash code taking into account the given field.
     */
    public static int hash(int hash, double field) { return hash(hash, Double.doubleToLongBits(field)); }
    
    /**
     * Calculate a hash code for the given double field. This is the first field in the hash code.
     * @param field The double field to include to the hash code.
     * @return A new hash code taking into account the given field.
     */
    public static int hash(double field) { return hash(CONSTANT, field); }
    
    /**
     * Calculate a hash code for the given existing hash code and object field.
     * @param hash The current hash code. Use the CONSTANT field if this is the first field in the
     * object.
     * @param field The object field to include to the hash code.
     * @return A new hash code taking into account the given field.
     */
    public static int hash(int hash, Object field) { return PRIME * hash + (field == null ? 0 : field.hashCode()); }
    
    /**
     * Calculate a hash code for the given object field. This is the first field in the hash code.
     * @param field The object field to include to the hash code.
     * @return A new hash code taking into account the given field.
     */
    public static int hash(Object field) { return hash(CONSTANT, field); }
    
}
