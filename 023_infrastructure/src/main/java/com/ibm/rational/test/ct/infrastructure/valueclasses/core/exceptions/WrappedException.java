package com.ibm.rational.test.ct.infrastructure.valueclasses.core.exceptions;

/**
 * Use WrappedException for wrapping exceptions that can't be constrained by
 * "checked" exception specifications, and must thrown undeclared
 * (unchecked) at runtime.
 */
public final class
WrappedException extends RationalTestException {
    public WrappedException(String message) {
        super(message);
    }

    public WrappedException(Throwable e) {
        // The wrapped throwable is kept as the cause and its description as the message.
        super(e.toString());
        initCause(e);
        wrappedExceptionName = e.getClass().getName();
    }

    /**
     * If the thrown object is an Error or RuntimeException
     * then throw it directly.  Otherwise, wrap it in a
     * WrappedException and throw that.
     */
    public static void throwException(Throwable t) {
      // Errors and RuntimeExceptions are rethrown unchanged, and only checked throwables are
      // wrapped.
      if (t instanceof Error) {
          throw (Error) t;
      } else if (t instanceof RuntimeException) {
          throw (RuntimeException) t;
      }
      // This point is reached only for checked throwables, and the method always completes by
      // throwing.
      throw new WrappedException(t);
    }
    
    public String getClassName() {
      return wrappedExceptionName;
    }

    private String wrappedExceptionName = null;
}
