package com.ibm.rational.test.ct.generation.testpatterns.update;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * Minimal tree content provider.
 *
 * <p>The element tree is expected to be composed of {@link ArrayList}
 * (containers) and {@link Object} arrays whose first item is the displayed
 * element and whose second item is the {@link List} of its children.
 */
public class TestScriptTreeContentProvider implements ITreeContentProvider
{

  /**
   * Only written by getElements when the input is an ArrayList; nothing in this class reads it
   * back.
   */
  List input = new ArrayList();
  

public Object[] getChildren(Object parentElement)
{      
  if (parentElement instanceof ArrayList)
  {
    return ((ArrayList) parentElement).toArray();  
  }
  // An Object[] node must hold a List at index 1, or the cast fails; index 0 is the displayed
  // element.
  if (parentElement instanceof Object[])
  {
    List list = (List) ((Object[]) parentElement)[1] ;
    return list.toArray();
  }

  // Any other element is a leaf and yields null rather than an empty array.
  return null;
}

public Object getParent(Object element)
{
  return null;
}


/**
 * Only Object[] nodes report children, so a nested ArrayList shows as a leaf even though
 * getChildren would expand it.
 */
public boolean hasChildren(Object element)
{
	if (element instanceof Object[]) return true ;
	else return false ;
}


public void dispose()
{
}

public void inputChanged(Viewer viewer, Object oldInput, Object newInput)
{
}


public Object[] getElements(Object inputElement)
{

	if (inputElement instanceof ArrayList)
	{
		input = (ArrayList) inputElement;
		return  ((ArrayList) inputElement).toArray();
	}
	else if(inputElement instanceof Object[])
	{
		// An Object[] root shows just its displayed element; its children are then fetched through
		// getChildren.
		return new Object[]{((Object[]) inputElement)[0]};
	}
	
	else
		return null;
}

}
