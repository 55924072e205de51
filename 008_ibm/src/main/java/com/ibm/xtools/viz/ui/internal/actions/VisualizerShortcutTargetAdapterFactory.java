/*
 * An adapter factory that also returns itself as the shortcut-target adapter. getAdapter hands out
 * this instance for visualization EObjects, or for any object that has a UI handler for class
 * diagrams. The adapter type is not checked. getShortcutTargets asks that handler for
 * platform-specific elements and keeps only those whose target EClass is a Classifier or Package
 * kind. It turns each into a model element through UMLVisualizationService. Opening a target goes
 * through the open handler registered under the target's VizRef handler id.
 */
package com.ibm.xtools.viz.ui.internal.actions;

import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.msl.core.internal.util.EObjectContainmentUtil;
import com.ibm.xtools.msl.core.internal.util.IShortcutTargetAdapter;
import com.ibm.xtools.umlnotation.UMLDiagramKind;
import com.ibm.xtools.viz.core.internal.IVizElement;
import com.ibm.xtools.viz.core.internal.services.UMLVisualizationService;
import com.ibm.xtools.viz.core.internal.util.VizObjectType;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;
import com.ibm.xtools.viz.ui.internal.services.IVizRefOpenHandler;
import com.ibm.xtools.viz.ui.internal.services.IVizUIHandler;
import com.ibm.xtools.viz.ui.internal.services.VizUIService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.UML2Package;

public class VisualizerShortcutTargetAdapterFactory
		implements IShortcutTargetAdapter,
			IAdapterFactory {
	/**
	 * Every handler lookup in this class uses this single diagram kind.
	 */
	public final static UMLDiagramKind SUPPORTED_DIAGRAM_KIND = UMLDiagramKind.CLASS_LITERAL;


	/**
	 * This is true whenever a handler exists, even if getShortcutTargets would then filter every
	 * element out.
	 */
	public boolean hasShortcutTargets(Object targetObject) {
		IVizUIHandler handler = VizUIService.getInstance().getVizUIHandler(targetObject, SUPPORTED_DIAGRAM_KIND);
		if (handler != null) {
			return true;
		}
		return false;
	}

	public EObject[] getShortcutTargets(Object targetObject) {

		List result = new ArrayList();

		IVizUIHandler handler = VizUIService.getInstance().getVizUIHandler(targetObject, SUPPORTED_DIAGRAM_KIND);
		if (handler != null) {
			Iterator it = handler.extractPSMElements(targetObject, SUPPORTED_DIAGRAM_KIND).iterator();
			while (it.hasNext()) {
				Object psmObject = it.next();
				EClass eClass = handler.getTargetEClass(psmObject, SUPPORTED_DIAGRAM_KIND);

				// Elements whose EClass is neither a Classifier nor a Package kind are dropped.
				if (EObjectContainmentUtil.isKindAnySubtypeOfKind(eClass, UML2Package.eINSTANCE.getClassifier()) || EObjectContainmentUtil.isKindAnySubtypeOfKind(eClass, UML2Package.eINSTANCE.getPackage())) {
					EObject visualizedElement = UMLVisualizationService.getInstance().adapt(psmObject, eClass);
					result.add(visualizedElement);
				}
			}
		}
		// With no handler, the result is an empty array.
		return (EObject[]) result.toArray(new EObject[0]);
	}

	public boolean canOpenShortcutTarget(EObject shortcutTarget) {
		if (EObjectUtil.getType(shortcutTarget) == VizObjectType.VISUALIZATION) {
			// The cast relies on visualization-type objects implementing IVizElement.
			IVizElement vizElement = (IVizElement) shortcutTarget;
			VizRef vizRef = vizElement.getVizRef();
			IVizRefOpenHandler openHandler = VizUIService.getInstance().getVizRefOpenHandler(vizRef.getHandlerId());
			if (openHandler != null) {
				return true;
			}
		}
		return false;
	}

	public void openShortcutTarget(EObject shortcutTarget) {
		if (EObjectUtil.getType(shortcutTarget) == VizObjectType.VISUALIZATION) {
			IVizElement vizElement = (IVizElement) shortcutTarget;
			VizRef vizRef = vizElement.getVizRef();
			IVizRefOpenHandler openHandler = VizUIService.getInstance().getVizRefOpenHandler(vizRef.getHandlerId());
			if (openHandler != null) {
				// No progress is reported. When no open handler is registered, the call does
				// nothing.
				openHandler.openVizRef(vizRef, new NullProgressMonitor());
			}
		}

	}

	/**
	 * The requested adapter type is ignored, and this instance is returned for every type.
	 */
	public Object getAdapter(Object adaptableObject, Class adapterType) {
		if (adaptableObject instanceof EObject) {
			if (EObjectUtil.getType((EObject) adaptableObject) == VizObjectType.VISUALIZATION) {
				return this;
			}
		}
		IVizUIHandler handler = VizUIService.getInstance().getVizUIHandler(adaptableObject, SUPPORTED_DIAGRAM_KIND);
		if (handler != null) {
			return this;
		}
		return null;
	}

	/**
	 * Only the shortcut-target adapter interface is advertised; its class is looked up once and
	 * cached in the static field.
	 */
	public Class[] getAdapterList() {
		Class[] adapterList = new Class[1];

		if (shortcutTargetAdapterClass == null) {
			try {
				shortcutTargetAdapterClass = Class.forName("com.ibm.xtools.msl.core.internal.util.IShortcutTargetAdapter"); //$NON-NLS-1$
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}

		adapterList[0] = shortcutTargetAdapterClass;

		return adapterList;
	}

	static Class shortcutTargetAdapterClass;

}
