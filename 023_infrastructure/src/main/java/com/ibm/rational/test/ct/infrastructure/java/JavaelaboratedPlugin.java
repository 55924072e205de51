/*
 * Forwards message lookups by id, with no argument, one argument or an array of arguments, to the
 * matching InfrastructurePlugin.getString overload unchanged.
 */
package com.ibm.rational.test.ct.infrastructure.java;

import com.ibm.rational.test.ct.infrastructure.InfrastructurePlugin;

public class JavaelaboratedPlugin  
{
    public static  String getString(String id)
    {
        return InfrastructurePlugin.getString(id);
    }

    public static  String getString(String id, Object arg)
    {
        return InfrastructurePlugin.getString(id,arg);
    }

    public static  String getString(String id, Object arg[])
    {
        return InfrastructurePlugin.getString(id,arg);
    }
    
}
