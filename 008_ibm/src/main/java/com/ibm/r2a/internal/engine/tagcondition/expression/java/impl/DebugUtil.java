/*
 * Writes diagnostic text to standard error, each value on its own line after a "Db:" prefix with
 * null shown as the word null. Every method returns true, so a call can sit inside an && chain of
 * a boolean condition without changing its result.
 */
package com.ibm.r2a.internal.engine.tagcondition.expression.java.impl;

import java.io.Serializable;

public final class DebugUtil implements Serializable
{
  public DebugUtil()
  {
    super();
  }

  public boolean print(Object o1, Object o2)
  {
    System.err.println("one:");
    print(o1);
    System.err.println("two:");
    print(o2);
    
    // o1 must not be null, because equals is called on it; EQUALS is printed only when
    // o1.equals(o2) holds.
    if (o1.equals(o2))
    {
      System.err.println("EQUALS");
    }
    
    return true;
  }

  public boolean print(String s1, String s2)
  {
    System.err.println("one:");
    print(s1);
    System.err.println("two:");
    print(s2);
    
    // Unlike the Object overload, two Strings are compared ignoring case, so "Abc" and "aBC" print
    // EQUALS.
    if (s1.equalsIgnoreCase(s2))
    {
      System.err.println("EQUALS");
    }
    
    return true;
  }
  
  /**
   * @param obj
   * @return boolean
   */
  public boolean print(Object obj)
  {
    if (obj == null)
    {
      System.err.println("Db: \"null\"");
    }
    else
    {
      System.err.println("Db: \"" + obj.toString() + "\"");
    }
    
    return true;
  }

  /**
   * @param d
   * @return boolean
   */
  public boolean printValue(double d)
  {
    System.err.println("Db: \"" + String.valueOf(d) + "\"");

    return true;
  }

  /**
   * @param b
   * @return boolean
   */
  public boolean printBoolean(boolean b)
  {
    System.err.println("Db: \"" + b + "\"");

    return true;
  }

}
