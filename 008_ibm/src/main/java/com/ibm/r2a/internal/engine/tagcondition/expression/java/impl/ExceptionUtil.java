/*
 * Decides which thrown exception types are caught by surrounding try statements, and splits type
 * bindings into checked and unchecked groups. getUnCaughtExceptions casts each node to a
 * TryStatement and asks, for every thrown type, whether any of those statements swallows it. A try
 * swallows a type when one of its catch clauses declares a type that the thrown type is an
 * instance of, tested through UtilTypeBinding by qualified name. isUnchecked treats subtypes of
 * RuntimeException or Error as unchecked, and the extract methods filter arrays or lists of Name
 * nodes with it.
 */
package com.ibm.r2a.internal.engine.tagcondition.expression.java.impl;

import com.ibm.r2a.internal.engine.R2ARuleEnginePlugin;
import com.ibm.r2a.internal.engine.tagcondition.expression.java.ITypeInformation;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.CatchClause;
import org.eclipse.jdt.core.dom.ITypeBinding;
import org.eclipse.jdt.core.dom.Name;
import org.eclipse.jdt.core.dom.TryStatement;

public final class ExceptionUtil
{
  public boolean swallowException(ASTNode node, ITypeBinding iTypeBinding)
  {
    if (node == null ) 
    {
      return false;
    }

   	// A non-null node must be a TryStatement; a try with no catch clauses, such as try-finally,
   	// swallows nothing and gives false.
   	TryStatement innerTryStatement = (TryStatement) node;
  	
   	List innerCatchClauses = innerTryStatement.catchClauses();
   	Iterator iterator = innerCatchClauses.iterator();
   	while( iterator.hasNext() ) 
   	{
   		CatchClause catchClause = (CatchClause)iterator.next();
   		// The declared catch type is compared by its qualified name, so catch (IOException e)
   		// yields java.io.IOException.
   		ITypeBinding innerExceptionITypeBinding = catchClause.getException().resolveBinding().getType();
  		String exceptionType = innerExceptionITypeBinding.getQualifiedName();
   		
  		UtilTypeBinding typeBinding = new UtilTypeBinding();
	
   		// A failed type test is logged and the loop goes on to the next catch clause instead of
   		// stopping the whole check.
   		try
   		{
   		  if (typeBinding.type(iTypeBinding).instanceOf(exceptionType))
   		  {
			  return true;
   		  }
  		}
  		catch (Exception e)
  		{
  		  R2ARuleEnginePlugin.getDefault().error(e);
  		}
	}
   	
	return false;
  }
  
  public ITypeBinding[] getUnCaughtExceptionsSingle(ASTNode[] nodes, ITypeBinding invokedITypeBinding) 
  {
    ITypeBinding[] one = new ITypeBinding[1];
    one[0] = invokedITypeBinding;
    
    return getUnCaughtExceptions(nodes, one);
  }
  /**
   * Result order follows invokedTypeBindings, and duplicates stay. For example, thrown IOException
   * and SQLException with one try catching Exception give an empty array, since both are instances
   * of Exception.
   */
  public ITypeBinding[] getUnCaughtExceptions(ASTNode[] nodes, ITypeBinding[] invokedTypeBindings) 
  {
    // Find all the exception that are thrown and remove the caught
    List uncaught = new Vector();
    TryStatement[] tryNodeStatements = new TryStatement[nodes.length];
    
    for (int i = 0 ; i < nodes.length ; i++)
    {
      tryNodeStatements[i] = (TryStatement) nodes[i];
    }
    
    for (int i = 0 ; i < invokedTypeBindings.length ; i++)
    {
      // A type counts as caught if any one of the given try statements catches it; an empty or
      // null array catches nothing.
      if (!swallowException(tryNodeStatements, invokedTypeBindings[i]))
    	  {
        uncaught.add(invokedTypeBindings[i]);
    	  }
    }
    
    return (ITypeBinding[])uncaught.toArray(new ITypeBinding[0]);
  }
  
  public boolean swallowException(TryStatement[] treeTryStatements, ITypeBinding iTypeBinding)
  {
 	if (treeTryStatements == null) 
    {
      return false;
    }
 	
 	if (treeTryStatements.length == 0) 
    {
      return false;
    }
 	
 	for (int i = 0 ; i < treeTryStatements.length ; i++)
 	{
 	  if (swallowException(treeTryStatements[i], iTypeBinding))
 	  {
 		return true;  
 	  }
 	}
 	
 	return false;
  }
  
  public boolean isUnchecked(ITypeBinding iTypeBinding) throws Exception
  {
    UtilTypeBinding typeBinding = new UtilTypeBinding();
    ITypeInformation typeInfo = typeBinding.type(iTypeBinding);
    
    // Only the class name is passed on, so this amounts to a name-based subtype test.
    if (typeInfo.instanceOf(RuntimeException.class.getName()))
    {
      return true;
    }
    if (typeInfo.instanceOf(Error.class.getName()))
    {
      return true;
    }
    
    return false;
  }
  
  public ITypeBinding[] extractChecked(ITypeBinding[] array) throws Exception
  {
    List checked = new Vector();

    for (int i = 0 ; i < array.length ; i++)
    {
      if (!isUnchecked(array[i]))
      {
        checked.add(array[i]);
      }
    }
    
    return (ITypeBinding[])checked.toArray(new ITypeBinding[0]);
  }
  
  /**
   * Each list element must be a Name; its resolved type binding is both tested and stored, and
   * errors from isUnchecked propagate to the caller.
   */
  public ITypeBinding[] extractUncheckedList(List list) throws Exception
  {
    List unChecked = new Vector();
    
    Iterator iter = list.iterator();
    while (iter.hasNext())
    {
      Name name = (Name)iter.next();
      
      if (isUnchecked(name.resolveTypeBinding()))
      {
        unChecked.add(name.resolveTypeBinding());
      }
    }
    
    return (ITypeBinding[])unChecked.toArray(new ITypeBinding[0]);
  }
  
  public ITypeBinding[] extractCheckedList(List list) throws Exception
  {
    List checked = new Vector();
    
    Iterator iter = list.iterator();
    while (iter.hasNext())
    {
      Name name = (Name)iter.next();
      
      if (!isUnchecked(name.resolveTypeBinding()))
      {
        checked.add(name.resolveTypeBinding());
      }
    }
    
    return (ITypeBinding[])checked.toArray(new ITypeBinding[0]);
  }
}
