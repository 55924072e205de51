/*
 * Declares an action that carries only a timer name as a string.
 */
package com.ibm.rational.test.ct.core.model.behavior;

/**
 * Model interface
 * 
 */
public interface NXTTimerInitializationPoint extends NXTAction {
  public abstract String getTimerName();

  public abstract void setTimerName(String timerName);
}
