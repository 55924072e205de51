/*
 * Tests the Inheritance Explorer's hierarchy builder on a small in-memory model. The views plug-in
 * is started once per run on proxy Bundle and BundleContext objects. They map entry paths to files
 * in the plug-in's source folder, and the plug-in needs no workbench. Before each test a new model
 * is built with three classes in a generalization chain. Each test sets one class as the builder's
 * input and checks the supertype tree, the subtype tree, the merged roots and the members listed
 * for a class.
 */
package com.ibm.xtools.modeler.ui.views.internal.inheritanceexplorer.rewrite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.eclipse.uml2.Model;
import org.eclipse.uml2.UML2Package;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

import com.ibm.xtools.common.core.internal.services.explorer.IViewerElement;
import com.ibm.xtools.emf.msl.internal.MEditingDomain;
import com.ibm.xtools.emf.msl.internal.MRunnable;
import com.ibm.xtools.emf.msl.internal.OperationUtil;
import com.ibm.xtools.emf.msl.internal.ResourceUtil;
import com.ibm.xtools.modeler.ui.views.internal.ModelerUIViewsPlugin;

/**
 * The Inheritance Explorer's hierarchy of a class in a small model: Vehicle,
 * Car (a Vehicle) and SportsCar (a Car), Car holding the attribute "wheels".
 * The views plug-in is started on its bundle folder (the explorer finds its
 * icons there), outside the workbench.
 */
public class InheritanceHierarchyBuilderTest {

	private static final UML2Package UML2 = UML2Package.eINSTANCE;

	/**
	 * These fields are set again by setUp before each test, so tests never share model elements.
	 */
	private org.eclipse.uml2.Class vehicle;

	private org.eclipse.uml2.Class car;

	private org.eclipse.uml2.Class sportsCar;

	@BeforeClass
	public static void startPlugin() throws Exception {
		// This step is skipped when a plug-in instance is already set, so an instance started
		// earlier in the same run is reused.
		if (ModelerUIViewsPlugin.getDefault() != null) {
			return;
		}
		// The path is relative to the working directory, which must therefore be the folder that
		// holds the plug-in sources.
		final File folder = new File("042_internal/plugins/com.ibm.xtools.modeler.ui.views"); //$NON-NLS-1$
		final Bundle bundle = (Bundle) Proxy.newProxyInstance(Bundle.class.getClassLoader(),
			new Class[] {Bundle.class}, new InvocationHandler() {

				public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
					// getEntry resolves a bundle-relative path against the plug-in folder. Only
					// this call and getSymbolicName are answered; other calls return null.
					if (method.getName().equals("getEntry")) { //$NON-NLS-1$
						return new File(folder, (String) args[0]).toURI().toURL();
					}
					if (method.getName().equals("getSymbolicName")) { //$NON-NLS-1$
						return "com.ibm.xtools.modeler.ui.views"; //$NON-NLS-1$
					}
					return null;
				}
			});
		BundleContext context = (BundleContext) Proxy.newProxyInstance(BundleContext.class.getClassLoader(),
			new Class[] {BundleContext.class}, new InvocationHandler() {

				public Object invoke(Object proxy, Method method, Object[] args) {
					// The context's only answer is the proxied bundle.
					return method.getName().equals("getBundle") ? bundle : null; //$NON-NLS-1$
				}
			});
		new ModelerUIViewsPlugin().start(context);
	}

	@Before
	public void setUp() {
		// A new model resource is made for each test, and its first root is the model.
		final Model model = (Model) ResourceUtil.getFirstRoot(ResourceUtil.create("memory:/vehicles.emx", //$NON-NLS-1$
			UML2.getModel(), MEditingDomain.OPTION_URI));
		OperationUtil.runAsUnchecked(new MRunnable() {

			public Object run() {
				model.setName("Vehicles"); //$NON-NLS-1$
				vehicle = (org.eclipse.uml2.Class) model.createOwnedMember(UML2.getClass_());
				vehicle.setName("Vehicle"); //$NON-NLS-1$
				car = (org.eclipse.uml2.Class) model.createOwnedMember(UML2.getClass_());
				car.setName("Car"); //$NON-NLS-1$
				// A generalization is created on the subclass and points up to its general, so Car
				// becomes a Vehicle; SportsCar below becomes a Car the same way.
				car.createGeneralization().setGeneral(vehicle);
				car.createOwnedAttribute().setName("wheels"); //$NON-NLS-1$
				sportsCar = (org.eclipse.uml2.Class) model.createOwnedMember(UML2.getClass_());
				sportsCar.setName("SportsCar"); //$NON-NLS-1$
				sportsCar.createGeneralization().setGeneral(car);
				return null;
			}
		});
	}

	@Test
	public void hierarchyOfAClass() {
		InheritanceHierarchyBuilder builder = new InheritanceHierarchyBuilder();
		// Car sits in the middle of the chain, so it has one supertype and one subtype.
		builder.setInput(car);

		// the supertype tree: Car, then Vehicle
		IViewerElement superInput = builder.getSuperTypeInput();
		assertSame(car, superInput.getElement());
		assertEquals(1, superInput.getChildren().length);
		assertSame(vehicle, superInput.getChildren()[0].getElement());
		// Vehicle has no general of its own, so the supertype tree ends there.
		assertEquals(0, superInput.getChildren()[0].getChildren().length);

		// the subtype tree: Car, then SportsCar
		IViewerElement subInput = builder.getSubTypeInput();
		assertSame(car, subInput.getElement());
		assertEquals(1, subInput.getChildren().length);
		assertSame(sportsCar, subInput.getChildren()[0].getElement());

		// the whole hierarchy: one root, Vehicle, down to the input
		IViewerElement[] roots = builder.getRoots();
		assertEquals(1, roots.length);
		assertSame(vehicle, roots[0].getElement());
		// The root's child is the subtype input object itself, so the whole hierarchy reuses the
		// subtype tree under Vehicle.
		assertSame(subInput, roots[0].getChildren()[0]);

		// the members of Car, and with those inherited by SportsCar
		assertEquals(1, builder.getContainedElements(car, false, true).length);
		assertEquals(0, builder.getContainedElements(sportsCar, false, true).length);
		assertEquals(1, builder.getContainedElements(sportsCar, true, true).length);
	}

	@Test
	public void ancestorReachedTwiceIsOneRoot() {
		// Pickup is a Car and a Truck, both of them Vehicles
		final org.eclipse.uml2.Class[] pickup = new org.eclipse.uml2.Class[1];
		OperationUtil.runAsUnchecked(new MRunnable() {

			public Object run() {
				Model model = (Model) vehicle.eContainer();
				org.eclipse.uml2.Class truck = (org.eclipse.uml2.Class) model.createOwnedMember(UML2.getClass_());
				truck.setName("Truck"); //$NON-NLS-1$
				truck.createGeneralization().setGeneral(vehicle);
				pickup[0] = (org.eclipse.uml2.Class) model.createOwnedMember(UML2.getClass_());
				pickup[0].setName("Pickup"); //$NON-NLS-1$
				// Pickup has two generals, Car and Truck, and both of them lead up to Vehicle.
				pickup[0].createGeneralization().setGeneral(car);
				pickup[0].createGeneralization().setGeneral(truck);
				return null;
			}
		});
		InheritanceHierarchyBuilder builder = new InheritanceHierarchyBuilder();
		builder.setInput(pickup[0]);

		IViewerElement[] roots = builder.getRoots();
		// Vehicle is reached through both parents, yet it appears only once, as the sole root.
		assertEquals(1, roots.length);
		assertSame(vehicle, roots[0].getElement());
	}
}
