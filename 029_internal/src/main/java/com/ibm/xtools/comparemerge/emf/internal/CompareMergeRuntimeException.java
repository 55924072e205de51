/*
 * A runtime exception that keeps an optional cause in its own field and, when its stack trace is
 * printed, prints itself followed by the cause's full trace to the chosen output.
 */
package com.ibm.xtools.comparemerge.emf.internal;

import java.io.PrintStream;
import java.io.PrintWriter;

/**
 * An implementation of a runtime exception that holds on to its cause.
 */
public class CompareMergeRuntimeException
      extends RuntimeException
{
   /**
    * Set only by the Throwable-taking constructors; the printStackTrace overrides read it.
    */
   private Throwable cause;

   public CompareMergeRuntimeException()
   {
      super();
   }

   public CompareMergeRuntimeException(String s)
   {
      super(s);
   }

   public CompareMergeRuntimeException(Throwable t)
   {
      this();
      cause = t;
   }

   public CompareMergeRuntimeException(String s, Throwable t)
   {
      this(s);
      cause = t;
   }

   public void printStackTrace()
   {
      // Locking the stream keeps this line and the cause's trace together.
      synchronized (System.err)
      {
         // Prints only toString(), not this exception's own frames.
         System.err.println(this);
         if (cause != null)
            cause.printStackTrace(System.err);
      }
   }

   public void printStackTrace(PrintStream s)
   {
      synchronized (s)
      {
         s.println(this);
         if (cause != null)
            cause.printStackTrace(s);
      }
   }

   public void printStackTrace(PrintWriter s)
   {
      synchronized (s)
      {
         s.println(this);
         if (cause != null)
            cause.printStackTrace(s);
      }
   }
}
