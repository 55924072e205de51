/*
 * Supplies a JFace tree viewer with Java elements for a constructor test pattern. getElements
 * turns an Object[] input into unfiltered roots. getChildren lists a type's methods, or filters an
 * array using the same rules. It keeps top-level public non-abstract types, and public
 * non-abstract methods that are constructors or return their declaring type. Only types report
 * children, and getParent maps a method back to its declaring type. The provider has no instance
 * state; NO_CHILDREN is a shared empty result.
 */
package com.ibm.rational.test.ct.generation.testpatterns.java.ui.util;

import com.ibm.rational.test.ct.generation.NXTGenerationPlugin;
import com.ibm.rational.test.ct.infrastructure.log.Log;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

/** Constructor test pattern CUT content provider
 * 
 *  Used to fill in the elements in the tree view for the constructor test pattern
 *  and filter so that the only elements displayed are class types and methods
 *  (constructors and methods returning the declaring type).
 */
public class CUTContentProvider 
  implements ITreeContentProvider 
{
  /* (non-Javadoc)
   * @see org.eclipse.jface.viewers.ITreeContentProvider#getChildren(java.lang.Object)
   */
  public Object[] getChildren(Object parentElement) 
  {
    // Accepted elements collect here and are returned as an array even if a JavaModelException
    // ends the loop early, so the caller still gets whatever passed before the failure.
    List childElements = new ArrayList();
    if (parentElement == null)
      return NO_CHILDREN;

    try
    {
      Object[] methods = null;
      
      // A type yields its declared methods, and an Object[] is filtered directly; any other parent
      // has no children.
      if(parentElement instanceof IType)
      {
        IType t = (IType)parentElement;
        methods = t.getMethods();
      }
      else if (parentElement instanceof Object[])
      {
        Object[] elements = (Object[])parentElement;  
        methods = elements;
      }
      else
        return NO_CHILDREN;
      
      // When a non-Java element is found, any valid elements after it in the array are dropped.
      for(int i = 0; methods != null && i < methods.length; i++)
      {
        if(methods[i] instanceof IJavaElement)
        {
          IJavaElement ie = (IJavaElement)methods[i];
          if( ie instanceof IType || ie instanceof IMethod)
          {
            if(ie instanceof IType)
            {
              IType t = (IType)ie;  
              // Nested member types are skipped.
              if(t.isMember())
                continue;
              int flags = t.getFlags();
              if(!Flags.isPublic(flags) || Flags.isAbstract(flags))
                continue;
            }
            if(ie instanceof IMethod)
            {
              IMethod m = (IMethod)ie;
              int flags = m.getFlags();
              if( Flags.isPublic(flags) && !Flags.isAbstract(flags))
              {
                // The signature is built unresolved: for a parent named Foo it is "QFoo;", which
                // matches a method whose return type is written as Foo in source. A static Foo
                // create() passes, but a return type written as a qualified name gives a different
                // signature and is rejected.
                if(m.isConstructor() 
                    || m.getReturnType().equals(Signature.createTypeSignature(m.getParent().getElementName(), false)))
                  childElements.add(ie);
              }
            }
            else
              childElements.add(ie);
          }
        }
        else
          // scanning stops at the first element that is not a Java element
          break;
      }
    
    }
    catch(JavaModelException jme)
    {
      // The error is logged and not rethrown.
      Log.error(NXTGenerationPlugin.getDefault(), 9044, "Unable to analyze element under test",jme);
    }
    return childElements.toArray();
  }

  /* (non-Javadoc)
   * @see org.eclipse.jface.viewers.ITreeContentProvider#getParent(java.lang.Object)
   */
  public Object getParent(Object element) 
  {
    if(element instanceof IMethod)
    {
      IMethod m = (IMethod)element;
      return m.getDeclaringType();
    }
    else
      return null;
  }

  /* (non-Javadoc)
   * @see org.eclipse.jface.viewers.ITreeContentProvider#hasChildren(java.lang.Object)
   */
  public boolean hasChildren(Object element) 
  {
    // Only types can be expanded; methods are always leaves.
    if(element instanceof IType)
      return true;
    else
      return false;
  }

  /* (non-Javadoc)
   * @see org.eclipse.jface.viewers.IStructuredContentProvider#getElements(java.lang.Object)
   */
  public Object[] getElements(Object inputElement) 
  {
    Object[] elements;
    // Any input that is not an Object[] produces an empty tree.
    if (inputElement instanceof Object[])
    {
      elements = (Object[])inputElement;
    }
    else
    {
      elements = NO_CHILDREN;
    }
    return elements;
  }

  /* (non-Javadoc)
   * @see org.eclipse.jface.viewers.IContentProvider#dispose()
   */
  public void dispose() 
  {
  }

  /* (non-Javadoc)
   * @see org.eclipse.jface.viewers.IContentProvider#inputChanged(org.eclipse.jface.viewers.Viewer, java.lang.Object, java.lang.Object)
   */
  public void inputChanged(Viewer viewer, Object oldInput, Object newInput) 
  {
  }

  // The empty set of children.
  protected static final Object[] NO_CHILDREN= new Object[0];

}
