/*
 * Uses reflection on a class loaded by name to decide whether it follows bean accessor
 * conventions. getSetters collects public void set methods that take either one value or an index
 * plus a value. getGetters pairs each setter with a public get method of matching signature and
 * return type. isBean requires a public no-argument constructor plus a non-empty getter list. A
 * class that cannot be loaded gives false or null rather than an exception.
 */
package com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.text.MessageFormat;
import java.util.ArrayList;

public class BeanInspector {
    private static final String sMETHODPREFIX_set = "set";
    private static final String sJAVAKEYWORD_void = "void";
    private static final String sDATATYPEPREFIX_I = "I";
    private static final String sDATATYPE_int = "int";
    private static final String sGETTERNAME = "get{0}";
    public BeanInspector()
    {}

    public static boolean isBean(String sJavaClass)
    {
        Object mainClass = null;
        try
        {
            mainClass = Class.forName(sJavaClass);
        }
        catch (ClassNotFoundException exc)
        {
            return false;
        }
        Constructor constr = null;
        try
        {
            // Passing null asks for the constructor with no parameters. If it is missing or not
            // public, the class is not a bean.
            constr = ((Class) (mainClass)).getConstructor(null);
            if (!Modifier.isPublic(constr.getModifiers()))
                return false;
        }
        catch (NoSuchMethodException nsm_exc)
        {
            return false;
        }
        ArrayList alGetters = getGetters(sJavaClass);
        if (alGetters == null || alGetters.size() == 0)
            return false;
        else
            return true;
    }

    public static ArrayList getSetters(String sJavaClass)
    {
        ArrayList alRes = new ArrayList();
        Object mainClass = null;
        try
        {
            mainClass = Class.forName(sJavaClass);
        }
        catch (ClassNotFoundException exc)
        {
            return null;
        }
        Method aMethods[] = ((Class) (mainClass)).getMethods();
        for (int i = 0; i < aMethods.length; i++)
        {
            String sFullName = aMethods[i].getName();
            if (!Modifier.isPublic(aMethods[i].getModifiers()))
                continue;
            Class clsRet = aMethods[i].getReturnType();
            // The length check excludes a method named just "set". setName(String) returning void
            // qualifies, while a setName that returns a value does not.
            if (sFullName.length() > 3 && sFullName.substring(0, 3).equals("set") && clsRet.getName().equals("void"))
            {
                // One-parameter setters qualify directly. Two-parameter setters qualify only when
                // the first parameter's class name is "int" or "I", as in setItem(int, Foo).
                Class clsParams[] = aMethods[i].getParameterTypes();
                if (clsParams.length == 1)
                    alRes.add(aMethods[i]);
                else
                if (clsParams.length == 2)
                    if (clsParams[0].getName().equals("I") || clsParams[0].getName().equals("int"))
                        alRes.add(aMethods[i]);
            }
        }

        return alRes;
    }

    public static ArrayList getGetters(String sJavaClass)
    {
        ArrayList alByExistingSetters = getSetters(sJavaClass);
        ArrayList alRes = new ArrayList();
        Object mainClass = null;
        boolean bOK = true;
        try
        {
            mainClass = Class.forName(sJavaClass);
        }
        catch (ClassNotFoundException exc)
        {
            // This lookup returns null before the loop is reached, which matters because
            // getSetters returns null for the same missing class.
            return null;
        }
        for (int i = 0; i < alByExistingSetters.size(); i++)
        {
            Method setM = (Method)alByExistingSetters.get(i);
            Object getM = null;
            Class clsReturn = null;
            String sName = setM.getName();
            // The getter name is "get" plus the setter's suffix, so setItem gives getItem. Methods
            // starting with "is" are never paired.
            String sGetterName = MessageFormat.format("get{0}", new Object[] {
                sName.substring(3)
            });
            Class clsParams[] = setM.getParameterTypes();
            if (clsParams.length == 2)
            {
                clsReturn = clsParams[1];
                try
                {
                    Class args[] = new Class[1];
                    args[0] = clsParams[0];
                    // An indexed setter needs a getter taking the same index type, so setItem(int,
                    // Foo) requires getItem(int).
                    getM = ((Class) (mainClass)).getMethod(sGetterName, args);
                }
                catch (NoSuchMethodException nsmexc)
                {
                    bOK = false;
                    break;
                }
            } else
            if (clsParams.length == 1)
            {
                clsReturn = clsParams[0];
                try
                {
                    getM = ((Class) (mainClass)).getMethod(sGetterName, null);
                }
                catch (NoSuchMethodException nsmexc)
                {
                    bOK = false;
                    break;
                }
            } else
            {
                bOK = false;
                break;
            }
            // The getter must be public and return exactly the setter's value type, compared by
            // class name.
            if (!((Method) (getM)).getReturnType().getName().equals(clsReturn.getName()) || !Modifier.isPublic(((Method) (getM)).getModifiers()))
            {
                bOK = false;
                break;
            }
            alRes.add(getM);
        }

        // A single unmatched setter makes the whole result null rather than a shorter list, and
        // isBean then returns false.
        return bOK ? alRes : null;
    }
}
