package com.ibm.xtools.uml2.viz.internal.model;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;
import org.eclipse.uml2.UML2Package;
import org.junit.Test;

import com.ibm.xtools.viz.core.internal.IVizAdapter;
import com.ibm.xtools.viz.core.internal.IVizElement;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;

/**
 * A visualized UML2 class made by the visualization factory: reading a feature first has the element's viz
 * adapter synchronize it, through the editing domain, so the value read is the one the code gives.
 */
public class VizClassImplTest {

	/** Gives each class the name of the code it visualizes, and records the features it was asked for. */
	private static class CodeAdapter implements IVizAdapter {
		/**
		 * Features in the order they were asked for; a test counts one read as one entry.
		 */
		final List synchronizedFeatures = new ArrayList();

		public boolean synchronizeFeature(EObject element, EStructuralFeature feature, Object hint) {
			synchronizedFeatures.add(feature);
			// Only the name is overwritten with the code's value; other features are only
			// recorded.
			if (feature == UML2Package.eINSTANCE.getNamedElement_Name())
				((org.eclipse.uml2.Class) element).setName("Order");
			return true;
		}

		public void verifyFeatureContents(EObject element, EStructuralFeature feature, Object hint) {
		}
	}

	/**
	 * Made by the visualization factory so that its getters go through the viz adapter; the "*"
	 * key maps every file extension to XMI, so the memory URI needs no registered extension.
	 */
	private static org.eclipse.uml2.Class classInLoadedModel() {
		org.eclipse.uml2.Class c = new VizUML2FactoryImpl().createClass();
		ResourceSetImpl set = new ResourceSetImpl();
		set.getResourceFactoryRegistry().getExtensionToFactoryMap().put("*", new XMIResourceFactoryImpl()); //$NON-NLS-1$
		Resource resource = set.createResource(URI.createURI("memory:/model.xmi")); //$NON-NLS-1$
		resource.getContents().add(c);
		return c;
	}

	@Test
	public void getterSynchronizesTheFeatureThroughItsAdapter() {
		org.eclipse.uml2.Class c = classInLoadedModel();
		// Set before activation, so the adapter has not yet been asked for anything.
		c.setName("stale"); //$NON-NLS-1$
		CodeAdapter adapter = new CodeAdapter();
		((IVizElement) c).activate(adapter, new VizRef("java")); //$NON-NLS-1$

		assertEquals("Order", c.getName()); //$NON-NLS-1$
		// One getName must reach the adapter exactly once; the setName made inside
		// synchronizeFeature adds no second entry.
		assertEquals(1, adapter.synchronizedFeatures.size());
	}

	@Test
	public void inactiveOrDisabledElementsKeepTheirValue() {
		org.eclipse.uml2.Class c = classInLoadedModel();
		c.setName("stale"); //$NON-NLS-1$
		// Without an adapter the getter returns the stored value.
		assertEquals("stale", c.getName()); //$NON-NLS-1$

		CodeAdapter adapter = new CodeAdapter();
		((IVizElement) c).activate(adapter, new VizRef("java")); //$NON-NLS-1$
		((IVizElement) c).enableSynchronization(false);
		assertEquals("stale", c.getName()); //$NON-NLS-1$
		assertEquals(0, adapter.synchronizedFeatures.size());
	}
}
