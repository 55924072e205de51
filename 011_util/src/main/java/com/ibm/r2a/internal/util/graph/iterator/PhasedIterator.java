package com.ibm.r2a.internal.util.graph.iterator;

import com.ibm.r2a.internal.util.graph.IFunctor;

import java.util.Iterator;

/**
 * This class is a wrapper that allows setting periodic action in an iterator.
 */
public class PhasedIterator implements Iterator {

   /**
    * Constructs a iterator which will call a functor every 
    * actEveryNElements nodes.
    * 
    * @param iter An iterator for the graph to be iterated with callbacks.
    * @param functor The functor to be called. The functor will receive the
    *        element obtained by calling next() on the wrapped iterator.
    *        The value returned by the functor is ignored.
    *         
    * @param actEveryNElements Periodicity of the function call back. 
    *                
    */
      

   public PhasedIterator (Iterator iter, IFunctor functor, int actEveryNElements) {

      this (iter);
      this.functor = functor;
      this.actEveryNElements = actEveryNElements;
   }
   
   /**
    * Construct a phased iterator to be later specialized.
    * 
    * @param iter
    *        The wrapped iterator.
    */
   public PhasedIterator(Iterator iter) {
      setIterator(iter);
   }
   
   public PhasedIterator() {
   }
   
   // setters, etc.
   
   public void setIterator(Iterator iter) {
      this.iter = iter;
      // Counting starts at 1, so the functor first fires on the Nth element, not the first.
      iCount = 1;  //reset
   }
   
   public void setSleepEveryNElements (int actEveryNElements) {
      this.actEveryNElements = actEveryNElements;
   }

   /**
    * {@inheritDoc}
    */

   public boolean hasNext() {
      return iter.hasNext();
   }

   /**
    * {@inheritDoc}
    */

   public Object next() {
      Object elem = iter.next();
      // With N = 3 the functor runs on elements 3, 6, 9 and so on. N must not be zero, or the
      // modulo throws an ArithmeticException.
      if ((functor != null) && (iCount % actEveryNElements) == 0) {
         functor.apply(elem);
      }
      // The counter goes up even when no functor is set, so a functor set later keeps the same
      // phase.
      iCount ++;
      return elem;
   }

   /**
    * {@inheritDoc}
    */

   public void remove() {
      iter.remove();
   }

   /**
    * Retrieve the iterator. 
    * 
    * @return iter The iterator being wrapped.
    */
   public Iterator getContainedIterator () {
      return iter;
   }

   /**
    * Set the functor which will be called by the iterator.
    * 
    * @param functor the functor to be callled by this iterator.
    */
   public void setFunctor (IFunctor functor) {
      this.functor = functor;
   }

   /**
    * Get the functor called by the iterator.
    * 
    * @return functor the functor to be callled by this iterator.
    */
   public IFunctor getFunctor () {
      return functor;
   }

   /**
    * Attributes
    */

   private int actEveryNElements = 10000000; // sleep but every number of elements - default is 10 million
   private Iterator iter;
   private IFunctor functor;
   private int iCount = 1;
}
