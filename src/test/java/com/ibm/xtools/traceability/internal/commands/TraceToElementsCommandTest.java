package com.ibm.xtools.traceability.internal.commands;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.swt.widgets.Display;
import org.eclipse.uml2.Dependency;
import org.eclipse.uml2.Model;
import org.eclipse.uml2.UML2Package;
import org.junit.Assume;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

import com.ibm.xtools.emf.msl.internal.MEditingDomain;
import com.ibm.xtools.emf.msl.internal.MRunnable;
import com.ibm.xtools.emf.msl.internal.OperationUtil;
import com.ibm.xtools.emf.msl.internal.ResourceUtil;
import com.ibm.xtools.traceability.TraceRelationship;
import com.ibm.xtools.traceability.internal.TraceabilityPlugin;

/**
 * The trace query of a class in a small model: Order depends on Item, Item
 * depends on Price, Price depends on Customer and Customer on Address. Traced
 * towards its implementations (the elements that depend on it), Price leads
 * to Item and Order; its own dependency on Customer, which leads the other
 * way, is not listed. Needs a display (the query dispatches UI events while it
 * runs). The traceability plug-in is started outside the workbench, on a
 * bundle that holds neither the requirements nor the Java bridge.
 */
public class TraceToElementsCommandTest {

	private static final UML2Package UML2 = UML2Package.eINSTANCE;

	private org.eclipse.uml2.Class price;

	private Dependency orderToItem;

	private Dependency itemToPrice;

	private Dependency priceToCustomer;

	private Dependency customerToAddress;

	@BeforeClass
	public static void startPlugin() throws Exception {
		// The plug-in is started at most once per JVM. If an instance already exists, for example
		// in a workbench run, that instance is used as it is.
		if (TraceabilityPlugin.getPlugin() != null) {
			return;
		}
		final Bundle bundle = (Bundle) Proxy.newProxyInstance(Bundle.class.getClassLoader(),
			new Class[] {Bundle.class}, new InvocationHandler() {

				public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
					if (method.getName().equals("loadClass")) { //$NON-NLS-1$
						throw new ClassNotFoundException((String) args[0]);
					}
					if (method.getName().equals("getSymbolicName")) { //$NON-NLS-1$
						return "com.ibm.xtools.traceability"; //$NON-NLS-1$
					}
					return null;
				}
			});
		// The context answers getBundle, in any overload, with the proxy bundle above. Everything
		// else, including getService, returns null.
		BundleContext context = (BundleContext) Proxy.newProxyInstance(BundleContext.class.getClassLoader(),
			new Class[] {BundleContext.class}, new InvocationHandler() {

				public Object invoke(Object proxy, Method method, Object[] args) {
					return method.getName().equals("getBundle") ? bundle : null; //$NON-NLS-1$
				}
			});
		new TraceabilityPlugin().start(context);
	}

	@Before
	public void setUp() {
		// With no DISPLAY set, the test is skipped rather than failed, because the query needs a
		// display.
		Assume.assumeTrue(System.getenv("DISPLAY") != null); //$NON-NLS-1$
		// Makes the display on this thread before the query runs and dispatches events on it.
		Display.getDefault();
		final Model model = (Model) ResourceUtil.getFirstRoot(ResourceUtil.create("memory:/shop-trace.emx", //$NON-NLS-1$
			UML2.getModel(), MEditingDomain.OPTION_URI));
		// The fields are assigned inside the runnable because an anonymous class cannot assign the
		// enclosing method's locals.
		OperationUtil.runAsUnchecked(new MRunnable() {

			public Object run() {
				org.eclipse.uml2.Class order = (org.eclipse.uml2.Class) model.createOwnedMember(UML2.getClass_());
				order.setName("Order"); //$NON-NLS-1$
				org.eclipse.uml2.Class item = (org.eclipse.uml2.Class) model.createOwnedMember(UML2.getClass_());
				item.setName("Item"); //$NON-NLS-1$
				price = (org.eclipse.uml2.Class) model.createOwnedMember(UML2.getClass_());
				price.setName("Price"); //$NON-NLS-1$
				org.eclipse.uml2.Class customer = (org.eclipse.uml2.Class) model.createOwnedMember(UML2.getClass_());
				customer.setName("Customer"); //$NON-NLS-1$
				orderToItem = (Dependency) model.createOwnedMember(UML2.getDependency());
				orderToItem.getClients().add(order);
				orderToItem.getSuppliers().add(item);
				itemToPrice = (Dependency) model.createOwnedMember(UML2.getDependency());
				itemToPrice.getClients().add(item);
				itemToPrice.getSuppliers().add(price);
				org.eclipse.uml2.Class address = (org.eclipse.uml2.Class) model.createOwnedMember(UML2.getClass_());
				address.setName("Address"); //$NON-NLS-1$
				priceToCustomer = (Dependency) model.createOwnedMember(UML2.getDependency());
				priceToCustomer.getClients().add(price);
				priceToCustomer.getSuppliers().add(customer);
				// Customer to Address lies two steps away from Price, in the direction the query
				// must not follow.
				customerToAddress = (Dependency) model.createOwnedMember(UML2.getDependency());
				customerToAddress.getClients().add(customer);
				customerToAddress.getSuppliers().add(address);
				return null;
			}
		});
	}

	@Test
	public void tracesTheDependentsOfAClass() throws Exception {
		// FLAG_IMPLEMENTATION traces towards the elements that depend on Price.
		TraceToElementsCommand command = new TraceToElementsCommand("Trace", //$NON-NLS-1$
			Collections.singletonList(price), TraceToElementsCommand.FLAG_IMPLEMENTATION);
		command.run(new NullProgressMonitor());

		// Each result is turned into its UML relationship through getAdapter, so it can be
		// compared with the dependency fields. The set also counts a relationship reported twice
		// only once.
		Set relationships = new HashSet();
		for (Iterator i = command.getRelationships().iterator(); i.hasNext();) {
			TraceRelationship relationship = (TraceRelationship) i.next();
			relationships.add(relationship.getAdapter(org.eclipse.uml2.Relationship.class));
		}
		// Item and Order depend on Price; Price's own dependency leads away from
		// its implementations and is dropped with Customer's
		assertTrue(relationships.contains(itemToPrice));
		// Order reaches Price only through Item, so this checks that dependents are followed past
		// the first step.
		assertTrue(relationships.contains(orderToItem));
		assertFalse(relationships.contains(priceToCustomer));
		assertFalse(relationships.contains(customerToAddress));
		// Exactly two: itemToPrice and orderToItem.
		assertEquals(2, relationships.size());
	}
}
