package com.ibm.xtools.viz.core.internal;

/**
 * Internal API that allows setting the VizElementImpl
 * that is a viz element delegate.
 * 
 */
public interface InternalVizElement {

	/**
	 * @return the delegate in the viz element
	 */
	public VizElementImpl getDelegate();

	/**
	 * Set the Viz Delegate of the extended global adapter
	 * @param imp VizElementImpl
	 */
	public void setVizDelegate(VizElementImpl imp);
}
