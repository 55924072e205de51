package com.ibm.xtools.viz.core.internal;

import com.ibm.xtools.viz.core.internal.vizref.VizRef;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * An element that uses a code visualization. Activated elements
 * can get their structural feature contents calculated using their
 * associated visualization engine. 
 */
public interface IVizElement
	extends EObject {

	/**
	 * Indicates to the viz that the element has become live.
	 * 
	 * @param vizAdapter
	 * @param vizRef
	 */
	public void activate(IVizAdapter vizAdapter, VizRef vizRef);

	/**
	 * Deactivates this element.
	 */
	public void deactivate();

	/**
	 * Returns true if this element is currently activated with a
	 * visualization engine.
	 * 
	 * @return true if in an activated state.
	 */
	public boolean isActivated();

	/**
	 * Returns the visualization adapter
	 * 
	 * @return the visualization adapter for this instance
	 */
	public IVizAdapter getVizAdapter();

	/**
	 * Returns the VizRef for this element.
	 * 
	 * @return the VizRef for this instance
	 */
	public VizRef getVizRef();

	/**
	 * Indicates that the structural feature on the element has changed.
	 * The hint is used to further explain the change and might be NULL.
	 *
	 * @param feature
	 * @param hint
	 */
	public void setDirty(EStructuralFeature feature, Object hint);

	/**
	 * Marks the specified feature as being "clean"
	 * 
	 * @see org.eclipse.emf.ecore.EObject#eIsSet(org.eclipse.emf.ecore.EStructuralFeature)
	 * @param feature
	 */
	public void setClean(EStructuralFeature feature);

	/**
	 * Enables or disables the synchronization policy for this element.
	 * 
	 * @param enabled
	 */
	public void enableSynchronization(boolean enabled);

	/**
	 * Calls, directly, the contents synchronization feature of
	 * the viz adapter to handle the change.
	 * 
	 * @param feature
	 * @param hint
	 * @see setDirty
	 */
	public void synchronizeFeature(EStructuralFeature feature, Object hint);



}
