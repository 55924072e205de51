package com.ibm.xtools.viz.core.internal.services;

import com.ibm.xtools.common.core.service.IProvider;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * Interface for the class responsible for adapting PSM content to the UML
 */
public interface IUMLVisualizationProvider extends IProvider {
	/**
	 * @param psmElement may be null
	 * @return null if the psmElement cannot be adapted
	 * 
	 * We will adapt this element to an org.eclipse.uml2.uml.Element, but we declare
	 * the return type to be EObject so that we don't force the UML2 plugin to be loaded
	 * as a pre-requisite for computing a return value.
	 */
	public EObject adapt(Object psmElement, EClass umlMetaClass);
	
	/**
	 * @param vr may be null
	 * @return null if the VizRef cannot be resolved
	 * 
	 * We will resolve this element to an org.eclipse.uml2.uml.Element, but we declare
	 * the return type to be EObject so that we don't force the UML2 plugin to be loaded
	 * as a pre-requisite for computing a return value.
	 */
	public EObject resolve(VizRef vr);

	/**
	 * @param psmElement may be null
	 * @return true if an adapter is registered for psmElement and umlMetaClass
	 * Clients should rarely have to use this method unless they need to quickly order
	 * a set of adaptation requests.
	 */
	public boolean canAdapt(Object psmElement, EClass umlMetaClass);
	
	/**
	 * @param vr may be null
	 * @return true if a resolver is registered for vr
	 * Clients should rarely have to use this method unless they need to quickly order
	 * a set of adaptation requests.
	 */
	public boolean canResolve(VizRef vr);
}
