package com.ibm.r2a.internal.util.graph.iterator;

import com.ibm.r2a.internal.util.graph.IFunctor;

import java.util.Iterator;

/**
 * This calls a functor every once in a while to imitate the behavior
 * of an observer in a MVC architecture.
 */
public class TimePhasedIterator extends PhasedIterator {
   
   /**
    * Constructs an iterator which will call a functor of duration param lSleepMillis  
    * every actNElements nodes.
    *
    *
    * 
    * @param iter 
    *        An iterator to the graph to be iterated.
    * @param numElements
    *        Periodicity of the sleeping actions. 
    * @param lSleepMillis
    *        The duration in millisecond that the thread will be asleep at the call backs.
    */
   public TimePhasedIterator(Iterator iter, int numElements, long lSleepMillis) {

     // The sleep happens inside the functor, so the thread pauses only every numElements-th call
     // to next(). Interruptions and other exceptions are swallowed, and iteration goes on.
     super (iter, new IFunctor() {
             public Object apply(Object argument) {
               try {
                Thread.sleep (lSleepMillis);
               }
               catch (Exception ex) {}
               return null;
              }
             },
             numElements);
      // This copy is for the accessors only; changing it does not alter the sleep time already
      // captured by the functor.
      this.lSleepMillis = lSleepMillis;
   }
   
   /**
    * Move the threads to sleep for one millisecond every million nodes. 
    * 
    * @param iter
    *        An iterator to tehe graph to be iterated.
    */
   public TimePhasedIterator(Iterator iter) {
      // By default the thread sleeps 1 ms for every 1,000,000 elements returned.
      this (iter, DEFAULT_NUM_ELEMENTS, DEFAULT_TIMEOUT);
   }

   /**
    * Move the threads to sleep for one millisecond every numElements nodes. 
    * 
    * @param iter
    *        An iterator to tehe graph to be iterated.
    * @param numElements
    *        Periodicity of the sleeping actions. 
    */
   public TimePhasedIterator(Iterator iter, int numElements) {
      this (iter, numElements, DEFAULT_TIMEOUT);
   }
   
   private long getSleepMillis () {
      return lSleepMillis;
   }

   private void setSleepMillis (long lSleepMillis) {
   	 this.lSleepMillis = lSleepMillis;
   }
   private static long DEFAULT_TIMEOUT = 1;
   private static int DEFAULT_NUM_ELEMENTS = 1000000;
   private long lSleepMillis;
}
