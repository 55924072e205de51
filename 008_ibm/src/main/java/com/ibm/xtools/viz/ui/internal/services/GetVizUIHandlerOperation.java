/*
 * Describes a provider request for the UI handler that matches a UI object and a diagram kind.
 * Both values are fixed at construction and must be non-null; execute passes them to
 * IVizUIProvider.getVizUIHandler, and two requests are equal only when both values are equal.
 */
package com.ibm.xtools.viz.ui.internal.services;

import com.ibm.xtools.common.core.internal.util.HashUtil;
import com.ibm.xtools.common.core.service.IProvider;
import com.ibm.xtools.umlnotation.UMLDiagramKind;

import org.eclipse.core.runtime.Assert;

/**
 * @see com.ibm.xtools.common.core.service.IProvider#execute
 */
public class GetVizUIHandlerOperation extends VizUIOperation {

	/*
	 * The UI object this operation is for
	 */
	private Object uiObject = null;

	/*
	 * The DiagramKind object this operation is for
	 */
	private UMLDiagramKind diagramKind = null;

	/**
	 * @param uiObject
	 * @param diagramKind
	 */
	public GetVizUIHandlerOperation(Object uiObject, UMLDiagramKind diagramKind) {
		super();
		// These two checks let equals and hashCode dereference both fields without null guards.
		Assert.isNotNull(uiObject);
		Assert.isNotNull(diagramKind);
		this.uiObject = uiObject;
		this.diagramKind = diagramKind;
	}

	/*
	 * @return uiObject
	 */
	public Object getUIObject() {
		return uiObject;
	}

	/**
	 * @return diagramKind
	 */
	public UMLDiagramKind getDiagramKindType() {
		return diagramKind;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode() {
		// Hashes the UI object and diagram kind together first, then mixes in the class hash, so
		// all three feed into the result.
		return HashUtil.hash(
			HashUtil.hash(
				HashUtil.hash(uiObject), 
				HashUtil.hash(diagramKind)), 
			HashUtil.hash(GetVizUIHandlerOperation.class));
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object operation) {
		if (operation == null) {
			return false;
		}
		// Both the UI object and the diagram kind must match; matching only one of them returns
		// false.
		if (operation instanceof GetVizUIHandlerOperation
				&& uiObject.equals(((GetVizUIHandlerOperation) operation)
						.getUIObject()) && diagramKind.equals(((GetVizUIHandlerOperation) operation)
								.getDiagramKindType())) {
			return true;
		}
		return false;
	}
	
	/**
	 * @see IOperation#execute(IProvider)
	 */
	public Object execute(IProvider provider) {
		Assert.isNotNull(provider);
		// The cast throws ClassCastException unless the provider implements IVizUIProvider.
		return ((IVizUIProvider) provider).getVizUIHandler(getUIObject(), getDiagramKindType());
	}

}
