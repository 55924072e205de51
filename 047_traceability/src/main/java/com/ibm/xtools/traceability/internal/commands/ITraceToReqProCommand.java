/*
 * Declares the operations for finding trace relationships to requirements for a collection of
 * model elements and for reporting which of those elements have any. It also supplies an image,
 * display name and comment for showing each requirement.
 */
package com.ibm.xtools.traceability.internal.commands;

import com.ibm.xtools.traceability.TraceRelationship;

import java.util.Collection;
import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.graphics.Image;

public interface ITraceToReqProCommand {
 
  public TraceRelationshipSet getRequirements(Collection elements, IProgressMonitor progress);
  /**
   * Unlike getRequirements, this returns a raw Set, so callers must cast its entries.
   */
  public Set getElementsHasRequirements(Collection elements, IProgressMonitor progress);
  public void showInRequirementExplorer(List requirementEObjects);
  public Image getReqProRequirementImage(TraceRelationship relationship);
  public String getReqProRequirementDisplayName(EObject eObject);
  public String getReqProRequirementComment(TraceRelationship relationship);
  public boolean isElementReqProRequirement(EObject eObject);


}
