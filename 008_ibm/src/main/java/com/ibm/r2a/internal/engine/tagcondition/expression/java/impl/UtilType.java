/*
 * Wraps a value and answers type questions about it with reflection, and builds modifier views
 * over an int of java.lang.reflect.Modifier flags. The public constructor wraps null; type(obj)
 * makes a new wrapper around obj, so queries go through the returned object.
 */
package com.ibm.r2a.internal.engine.tagcondition.expression.java.impl;

import com.ibm.r2a.internal.engine.tagcondition.expression.java.ITypeInformation;

import java.io.Serializable;
import java.lang.reflect.Modifier;

public final class UtilType implements ITypeInformation, Serializable
{
  protected Object value;
  
  /**
   * Constructor for UtilType.
   */
  public UtilType()
  {
    super();
  }

  private UtilType(Object value)
  {
    super();
    
    this.value = value;
  }
 
  /**
   * @param theObject
   * @return boolean
   */
  public boolean instanceOf(Object theObject) throws Exception
  {
    if (value != null)
    {
      // True when theObject's class is the same as or a subclass of the wrapped value's class:
      // wrapping Integer 1 and passing Integer 2 gives true. With no wrapped value the method
      // returns true.
      return value.getClass().isAssignableFrom(theObject.getClass());
    }
    
    return value == null;
  }

  /**
   * @param fullyQualifiedName
   * @return boolean
   */
  public boolean instanceOf(String fullyQualifiedName) throws Exception
  {
      if (value != null)
      {
        // The name is loaded with Class.forName, so it must name a class that can be loaded here,
        // or ClassNotFoundException is thrown. type("abc").instanceOf("java.lang.CharSequence") is
        // true; with a null value only the text "null" matches.
        return Class.forName(fullyQualifiedName).isInstance(value);
      }
      
      return fullyQualifiedName.equals("null");
  }
  
  public ITypeInformation type(Object objectValue)
  {
    return new UtilType(objectValue);
  }
  
  /**
   * Each query decodes the captured flags: modifiers 9, that is PUBLIC 1 plus STATIC 8, make
   * isPublic and isStatic true and the rest false.
   */
  public IModifier modifier(final int modifiers)
  {
    return new ITypeInformation.IModifier()
    {
        public boolean isPublic()
        {
          return Modifier.isPublic(modifiers);
        }

        public boolean isPrivate()
        {
          return Modifier.isPrivate(modifiers);
        }

        public boolean isProtected()
        {
          return Modifier.isProtected(modifiers);
        }

        public boolean isStatic()
        {
          return Modifier.isStatic(modifiers);
        }

        public boolean isFinal()
        {
          return Modifier.isFinal(modifiers);
        }

        public boolean isSynchronized()
        {
          return Modifier.isSynchronized(modifiers);
        }

        public boolean isVolatile()
        {
          return Modifier.isVolatile(modifiers);
        }

        public boolean isTransient()
        {
          return Modifier.isTransient(modifiers);
        }

        public boolean isNative()
        {
          return Modifier.isNative(modifiers);
        }

        public boolean isAbstract()
        {
          return Modifier.isAbstract(modifiers);
        }

        public boolean isStrictfp()
        {
          return false;
        }

        public boolean exist()
        {
          return true;
        }
    };
  }
}
