/*
 * Handles adapt requests whose source element is a JEM JavaClass by looking up the matching JDT
 * IType through EJBUtil and handing that type to UMLVisualizationService, so Java classes reached
 * through EJB models go through the general Java visualization path. provides accepts only
 * AdaptOperation instances carrying a JavaClass, which is what lets adapt cast its argument
 * without checking. resolve checks SemanticCache before deferring to the same service.
 */
package com.ibm.xtools.viz.ejb.internal.providers;

import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.common.core.service.AbstractProvider;
import com.ibm.xtools.common.core.service.IOperation;
import com.ibm.xtools.viz.core.internal.IVizAdapter;
import com.ibm.xtools.viz.core.internal.cache.SemanticCache;
import com.ibm.xtools.viz.core.internal.cache.VizRefSemanticKey;
import com.ibm.xtools.viz.core.internal.services.AdaptOperation;
import com.ibm.xtools.viz.core.internal.services.IUMLVisualizationProvider;
import com.ibm.xtools.viz.core.internal.services.UMLVisualizationService;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;
import com.ibm.xtools.viz.ejb.internal.UMLEJBPlugin;
import com.ibm.xtools.viz.ejb.internal.util.EJBUtil;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jdt.core.IType;
import org.eclipse.jem.java.JavaClass;

/**
 * Adapts MOF JavaClass elements by mapping them to their JDT IType and delegating to the
 * UML visualization service.
 */
public class UMLMofJavaProvider extends AbstractProvider implements IUMLVisualizationProvider, IVizAdapter {

	private static UMLMofJavaProvider instance = null;

	public UMLMofJavaProvider() {
		super();
		instance = this;
	}
	
	public static UMLMofJavaProvider getInstance() {
		if (instance == null) {
			return new UMLMofJavaProvider();
		}

		return instance;
	}

	public EObject adapt(Object psmElement, EClass eClass) {
		// psmElement must be a JavaClass; anything else fails this cast.
		IType type = EJBUtil.getJDOMObject((JavaClass)psmElement);
		if (type != null) {
			return UMLVisualizationService.getInstance().adapt(type, eClass);
		}
		else {
			Trace.trace(UMLEJBPlugin.getDefault(), "Could not retrieve IType from JavaClass: " +
					psmElement);
		}
		return null;
	}

	public EObject resolve(VizRef vizRef) {
		EObject cachedElement = SemanticCache.getCachedElement(new VizRefSemanticKey(vizRef));
		if (cachedElement != null)
			return cachedElement;
		else {
			return UMLVisualizationService.getInstance().resolve(vizRef);
		}
	}

	/**
	 * Reports success without touching the element.
	 */
	public boolean synchronizeFeature(EObject obj, EStructuralFeature feature, Object psmElement) {
		return true;
	}

	public boolean provides(IOperation operation) {
		Object psmElement = null;
		// Any other operation type leaves psmElement null, which fails the instanceof test below.
		if (operation instanceof AdaptOperation) {
			psmElement = ((AdaptOperation)operation).psmElement;
		}
		if (psmElement instanceof JavaClass) {
			return true;
		}
		return false;
	}

	// IVizAdapter
	public boolean canAdapt(Object psmElement, EClass vizRefType) {
		return true;
	}

	// IVizAdapter
	public boolean canResolve(VizRef vizRef) {
		return true;
	}

	public void verifyFeatureContents(EObject object, EStructuralFeature feature, Object psmElement) {
	}
}
