package com.ibm.xtools.traceability.internal.tasksview;

import com.ibm.xtools.emf.msl.IValidationStatus;
import com.ibm.xtools.traceability.internal.TraceabilityPlugin;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.EObject;

/**
 * A container for information about a trace problem.
 *
 */
public class TraceRecord implements IValidationStatus{

	/**
	 * The elements on or for which a problem was detected.
	 */
	private Set relatedObjects;

	/**
	 * Text describing the problem.
	 */
	private String message;

	/**
	 * The severity of the problem.
	 */
	private int severity;

	/**
	 * Creates a TraceRecord.
	 * @param relatedObject The element on or for which a problem was detected.
	 * @param message Text describing the problem.
	 * @param severity The severity of the problem.
	 */
	public TraceRecord(EObject relatedObject, String message, int severity) {
		// A null element leaves relatedObjects null rather than an empty set; getTarget handles
		// both cases.
		if (relatedObject != null){
			relatedObjects = new HashSet();
			relatedObjects.add(relatedObject);	
		}
		this.message = message;
		this.severity = severity;
	}
	
	
	public TraceRecord(Set relatedObjects, String message, int severity){
		// The caller's set is kept as given, so later changes to it show through
		// getRelatedObjects.
		this.relatedObjects = relatedObjects;
		this.message = message;
		this.severity = severity;
	}

	/**
	* @see IValidationStatus#getTarget()
	*/
	public EObject getTarget() {
		
		// Returns an arbitrary element when several are held, since a HashSet has no order; null
		// if none.
		if (relatedObjects != null && !relatedObjects.isEmpty()){
			return (EObject) relatedObjects.iterator().next();
		}
		
		return null;
	}

	public Set getRelatedObjects(){
		return relatedObjects;
	}

	/**
	* @see IValidationStatus#getChildren()
	*/
	public IStatus[] getChildren() {
		return null;
	}

	/**
	* @see IValidationStatus#getCode()
	*/
	public int getCode() {
		return 0;
	}
	
	/**
	* @see IValidationStatus#getException()
	*/
	public Throwable getException() {
		return null;
	}
	
	/**
	* @see IValidationStatus#getMessage()
	*/
	public String getMessage() {
		return message;
	}
	
	/**
	* @see IValidationStatus#getPlugin()
	*/
	public String getPlugin() {
		return TraceabilityPlugin.getPluginId();
	}
	
	/**
	* @see IValidationStatus#getSeverity()
	*/
	public int getSeverity() {
		return severity;
	}
	
	/**
	* @see IValidationStatus#isMultiStatus()
	*/
	public boolean isMultiStatus() {
		
		return false;
	}
	
	/**
	* @see IValidationStatus#isOK()
	*/
	public boolean isOK() {
		if (getSeverity() == IStatus.OK){
			return true;
		}
		return false;
	}
	
	/**
	* @see IValidationStatus#matches(int)
	*/
	public boolean matches(int severityMask) {
		// True when any bit of the severity is in the mask; for example, WARNING with a mask of
		// WARNING|ERROR matches, while OK (0) never matches any mask.
		if ((getSeverity() & severityMask) != 0){
			return true;
		}
		return false;
	}
	
	/**
	* @see IValidationStatus#getRuleID()
	*/
	public String getRuleID() {
		
		return null;
	}
	
}
