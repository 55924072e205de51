package com.ibm.xtools.comparemerge.emf.internal;

import java.beans.PropertyChangeListener;

import org.eclipse.emf.common.command.Command;

/**
 * Provides a set of methods to resolve deltas in a comparison scope.
 */
public interface MergeSession
      extends Session, PropertyChangeListener
{
   /**
    * Indicates whether the the intended location or its calculated location (in the case of move
    * deltas) is considered to be the best location for optimum delta application ordering.
    * 
    * @param location
    *           the intended location
    * @param delta
    *           the delta
    */
   public int getCalculatedIndex(Location location, Delta delta);

   /**
    * Get a compound command that will resolve this delta correctly.
    * 
    * @return the command
    */
   public Command getAcceptCommand(Delta delta);

   /**
    * Get a compound command that will reject this delta correctly.
    * 
    * @return the command
    */
   public Command getRejectCommand(Delta delta);

   /**
    * Get the number of currently unresolved deltas.
    * 
    * @return the number of unresolved deltas in this session's scope
    */
   public int getUnresolvedDeltaCount();

   /**
    * Get the number of currently unresolved conflicts in a session.
    * 
    * @return the number of unresolved {@link Conflict} objects
    */
   public int getUnresolvedConflictCount();

   /**
    * Interested parties (typically editors) will want to listen for changes in delta resolution.
    * 
    * @param listener
    */
   public void addPropertyChangeListener(PropertyChangeListener listener);

   /**
    * Interested parties (typically editors) will want to listen for changes in delta resolution.
    * 
    * @param listener
    */
   public void removePropertyChangeListener(PropertyChangeListener listener);

   /**
    * Interested parties (typically editors) will want to listen for changes in delta resolution.
    * 
    * @param listener
    */
   public void addPropertyChangeListener(String propertyName, PropertyChangeListener listener);

   /**
    * Interested parties (typically editors) will want to listen for changes in delta resolution.
    * 
    * @param listener
    */
   public void removePropertyChangeListener(String propertyName, PropertyChangeListener listener);

   /**
    * Indicate whether this session can immediately resolve deltas when they are created.
    */
   public void setAutoResolve(boolean autoResolve);
}
