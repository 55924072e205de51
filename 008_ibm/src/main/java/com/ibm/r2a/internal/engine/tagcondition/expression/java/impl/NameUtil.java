/*
 * Turns a JDT Name node into its dotted text and offers small String and Pattern helpers. getName
 * accepts only Name instances; anything else, null included, throws UnsupportedOperationException.
 */
package com.ibm.r2a.internal.engine.tagcondition.expression.java.impl;

import java.io.Serializable;
import java.util.regex.Pattern;

import org.eclipse.jdt.core.dom.Name;
import org.eclipse.jdt.core.dom.QualifiedName;
import org.eclipse.jdt.core.dom.SimpleName;

public final class NameUtil implements Serializable
{

  public NameUtil()
  {
  	super();
  }
  
  public Pattern compile(String pattern)
  {
    return Pattern.compile(pattern);
  }
  
  public String getName(Object obj)
  {
    if (obj instanceof Name)
    {
      return extractName((Name)obj);
    }
    
    throw new UnsupportedOperationException();
  }

  public String getString(String str)
  {
    return new String(str);
  }

  
  protected String extractName(Name name) 
  {
      if (name.isSimpleName()) 
      {
        return extractSimpleName((SimpleName)name);
      } 
      else 
      {
        return extractQualifiedName((QualifiedName)name);
      }
  }

  protected String extractSimpleName(SimpleName name) 
  {
    return name.getIdentifier();
  }

  protected String extractQualifiedName(QualifiedName name) 
  {
    // The qualifier is resolved recursively, so java.util.List becomes "java" + "." + "util", then
    // that + "." + "List", giving java.util.List.
    return extractName(name.getQualifier()) + "." + extractSimpleName(name.getName());
  }
}
