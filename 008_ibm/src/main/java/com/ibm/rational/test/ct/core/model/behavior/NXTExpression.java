/*
 * Declares an action that can also be expanded, carrying a description, mandatory and last flags,
 * argument and method lists, an optional expected exception and a semantic position.
 */
package com.ibm.rational.test.ct.core.model.behavior;

import org.eclipse.emf.common.util.EList;

/**
 * Model interface
 * 
 */
public interface NXTExpression extends NXTAction, NXTExpandable {

  public abstract String getDescription();

  public abstract void setDescription(String description);

  public abstract boolean isMandatory();

  public abstract void setMandatory(boolean mandatory);

  public abstract boolean isLast();

  public abstract void setLast(boolean last);

  public abstract EList getArguments();

  public abstract EList getMethods();

  public abstract NXTExpectedException getExpectedException();

  public abstract void setExpectedException(NXTExpectedException value);

  /**
   * Kept apart from getActionPosition inherited from NXTAction, so an expression carries two
   * separate positions.
   */
  public abstract NXTPosition getSemanticPosition();

  public abstract void setSemanticPosition(NXTPosition value);

  /**
   * Returns a list of trashed arguments.
   */
  public abstract EList getTrashedArguments();
}
