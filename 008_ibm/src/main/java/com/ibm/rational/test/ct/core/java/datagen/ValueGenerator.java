/*
 * Produces Java source text for default or random literal values of a type given as a name or as a
 * JDT Type. Both string-based generators first strip spaces and tabs from the type name and then
 * match it against the primitive types and String. Names that match nothing fall back to "null",
 * and "void" yields "##ERROR##". randomValueGenerator also wraps array types in braces by
 * recursing on the element type.
 */
package com.ibm.rational.test.ct.core.java.datagen;

import org.eclipse.jdt.core.dom.Type;

public class ValueGenerator
{

    /**
     * Rebuilds the string around each first occurrence of c until none is left, so "int [ ]" with
     * ' ' becomes "int[]".
     */
    private static String removeAll(String st, char c)
    {
        String ret = st;
        int i = ret.indexOf(c);
        while(i != -1)
        {
            int le= ret.length();
            String s = ret.substring(0, i);
            if(i < le)s += ret.substring(i + 1, ret.length());
            ret = s;
            i = ret.indexOf(c);
        }

        return ret;
    }

    /**
     * @param type
     * @return the source text of a default value for a given type.
     */
    public static String defaultValueGenerator(String type)
    {
        String value = "null";
        type = removeAll(type, ' ');
        type = removeAll(type, '\t');
        int idx = type.indexOf('[');
        // Any array type yields the literal null.
        if(idx != -1)
        {
            value = "null";
            return value;
        }
        if(idx != -1 && type.indexOf(']') != idx + 1)value = "##ERROR##";
        if(idx != -1)
        {
            String t = type.substring(0, idx);
            if(idx < type.length() - 2)t += type.substring(idx + 2);
            value = "{" + defaultValueGenerator(t) + "}";
        }
        // Numeric primitives default to 0, double to 0.0, char to '0' and String to an empty
        // literal.
        if(type.equals("String") || type.equals("java.lang.String"))value = "\"\"";
        else
        if(type.equals("int") || type.equals("long") || type.equals("float") || type.equals("short") || type.equals("byte"))value = "0";
        else
        if(type.equals("double"))value = "0.0";
        else
        if(type.equals("boolean"))value = "false";
        else
        if(type.equals("void"))value = "##ERROR##";
        else
        if(type.equals("char"))value = "'0'";
        return value;
    }

    /**
     * @param type
     * @return the source text of a default value for a given type.
     */
    public static String defaultValueGenerator(Type type)
    {
        return defaultValueGenerator(type.toString());
    }

    /**
     * @param type
     * @return the source text of a random value for a given type.
     */
    public static String randomValueGenerator(String type)
    {
        String str = "null";
        type = removeAll(type, ' ');
        type = removeAll(type, '\t');
        int idx = type.indexOf('[');
        if(idx != -1 && type.indexOf(']') != idx + 1)str = "##ERROR##";
        // Example: "int[][]" gives idx 3, so the element name becomes "int" + "[]", and the
        // recursion wraps twice, yielding "{{n}}" with n a random int.
        if(idx != -1)
        {
            String t = type.substring(0, idx);
            if(idx < type.length() - 2)t += type.substring(idx + 2);
            str = "{" + randomValueGenerator(t) + "}";
        }
        if(type.equals("String") || type.equals("java.lang.String"))str = "\"\"";
        else
        if(type.equals("int"))str = String.valueOf((new Double((Math.random() - 0.5D) * 2147483647D)).intValue());
        else
        if(type.equals("long"))str = String.valueOf((new Double((Math.random() - 0.5D) * 2147483647D)).longValue());
        else
        if(type.equals("float"))
        {
            Double f = new Double((Math.random() - 0.5D) * 3.4028234663852886E+38D);
            // The (float) prefix lets a large double literal such as 1.5E38 compile where a float
            // is expected.
            str = "(float)" + String.valueOf(f.floatValue());
        } else
        if(type.equals("char"))
        {
            String s = "\'\\u";
            String s1 = Integer.toHexString((int)(Math.random() * 65535D));
            for(int j = s1.length(); j < 4; j++)s += "0";

            str = s + s1 + "\'";
        } else
        if(type.equals("short"))str = String.valueOf((new Double((Math.random() - 0.5D) * 32767D)).shortValue());
        else
        if(type.equals("byte"))str = String.valueOf((new Double((Math.random() - 0.5D) * 127D)).byteValue());
        else
        if(type.equals("double"))str = String.valueOf((new Double((Math.random() - 0.5D) * 1.7976931348623157E+308D)).doubleValue());
        else
        if(type.equals("boolean"))
        {
            // Each outcome has roughly even odds.
            if(Math.random() > 0.5D)str = "true";
            else
                str = "false";
        } else
        if(type.equals("void"))str = "##ERROR##";
        return str;
    }

    /**
     * @param type
     * @return the source text of a default value for a given type.
     */
    public static String randomValueGenerator(Type type)
    {
        return defaultValueGenerator(type.toString());
    }

}
