/*
 * Chains a list of iterators into one, giving the elements of each in the order the iterators were
 * added. hasNext fetches one element ahead into oNext and clears firstTime; next returns that
 * element and sets firstTime again, so the following call fetches afresh. counter and currentIter
 * mark the iterator being drained.
 */
package com.ibm.r2a.internal.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MultiIterator implements Iterator
{

  private int counter  = 0;
  private Iterator currentIter  = null;
  private List list = new ArrayList();
  private Object oNext;
  private boolean firstTime = true;
    
  public MultiIterator() {
        super();
  }
    	
  public void addIterator(Iterator iterator) {
      list.add(iterator);
  }
    	
  public int getIteratorCount() {
      return list.size();	
  }
    	
  public Iterator getIterator(int cntr) {
      return (Iterator)list.get(cntr);
  }
    	
  public boolean hasNext() {
      if (firstTime) {
          oNext = findNext();
          firstTime=false;
      }
      // The end is signalled by a null look-ahead, so a null element looks like the end of its
      // iterator, and the rest of that iterator is skipped.
      return (oNext != null);
  }
    	
  public Object next() {
      if (firstTime) {
          oNext = findNext();
      }
      firstTime = true;
      Object o = oNext;
      // Nothing is fetched ahead here, so currentIter is still the iterator that returned o and
      // remove acts on that one.
      return o;
  }
    	
  public void remove() {
      if (currentIter != null) {
          currentIter.remove();
      }
  }
    	
  private Object get() {
      if (currentIter != null && currentIter.hasNext() ) {
          return currentIter.next();
      } else {
          return null;
      }
  }
    	
  private Object findNext() {		
	  Object toReturn = get();
	  if ( toReturn != null)
		  return toReturn;

      // The size is read on each pass, so iterators added later are still reached.
      while (counter < getIteratorCount())	{
          currentIter = getIterator(counter);
	      if (currentIter != null) {
	    	  toReturn = get();
		      if (toReturn != null)
		    	  return toReturn;
	      }
	      counter++;
      }
	
      currentIter = null;
      return null;
  }
}
