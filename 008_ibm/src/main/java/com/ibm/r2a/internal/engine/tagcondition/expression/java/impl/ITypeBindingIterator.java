/*
 * Gathers a type binding and its ancestors into a list once at construction, then iterates over
 * that fixed list. The flag chooses whether implemented interfaces are followed or only the
 * superclass chain.
 */
package com.ibm.r2a.internal.engine.tagcondition.expression.java.impl;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.jdt.core.dom.ITypeBinding;

/**
 * The ITypeBindingIterator is responsable for extracting all
 * of the ITypeBindings from a given ITypeBinding
 */
class ITypeBindingIterator implements Iterator
{
  public static final boolean WITHOUTINTERFACES = false;
  public static final boolean WITHINTERFACES = true;
  
  private Iterator current;
  private List all;
  
  public ITypeBindingIterator(ITypeBinding iTypeBinding, boolean interfaces)
  {
    all = new Vector();
    
    setIterator(iTypeBinding, interfaces);
  }

  private void setIterator(ITypeBinding iTypeBinding, boolean interfaces)
  {
    fillList(iTypeBinding, interfaces);
    
    current = all.iterator();
  }
  
  private void fillList(ITypeBinding binding, boolean interfaces)
  {
    if (binding == null)
    {
      return;
    }

    all.add(binding);

    if (interfaces)
    {
      ITypeBinding[] iTypeBinding = binding.getInterfaces();
    
      for (int i = 0 ; i < iTypeBinding.length ; i++)
      {
        fillList(iTypeBinding[i], interfaces);
      }
    }
    
    fillList(binding.getSuperclass(), interfaces);
  }
  
  /* (non-Javadoc)
   * @see java.util.Iterator#hasNext()
   */
  public boolean hasNext()
  {
    return current.hasNext();
  }

  /* (non-Javadoc)
   * @see java.util.Iterator#next()
   */
  public Object next()
  {
    return current.next();
  }

  /* (non-Javadoc)
   * @see java.util.Iterator#remove()
   */
  public void remove()
  {
    throw new UnsupportedOperationException();
  }

}
