package com.ibm.r2a.internal.refactoring.common;

/**
 * Struct to pass the information whether the Change to execute was successful.
 * 
 */
public final class ChangeExecutionStatus {

   /**
    * Return whether the Change to execute was successful.
    * 
    * The initial value for this flag is <code>true</code> and can be changed by calling
    * <code>setChangeExecutionStatusAsFailed()</code>.
    * 
    * @return  <code>true<code> IFF the method <code>setChangeExecutionStatusAsFailed()</code>
    * 			has not been called.
    */
   public boolean isChangeExecutionOk() {
      return changeExecOk;
   }

   /**
    * Sets the change status as failed, so that <code>isChangeExecutionOk()</code> returns <code>false</code>.
    */
   public void setChangeExecutionStatusAsFailed() {
      // This is one-way: no method sets the flag back to true, so a failed instance stays failed.
      changeExecOk = false;
   }

   /**
    * Starts true, so a change that never reports counts as successful.
    */
   private boolean changeExecOk = true;
}
