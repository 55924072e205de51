/*
 * Drives EJB and data-model visualization commands, wizards and diagram actions in a running
 * workbench, and checks what they write. @BeforeClass writes five small projects into a temporary
 * workspace and forks main. main boots the platform through PlatformBoot and starts the workbench;
 * a second thread then runs every scenario in one syncExec on the display thread, in a fixed order
 * on the same projects, so later scenarios see earlier changes to shop's ejb-jar.xml. Platform
 * classes are loaded from the running bundles and called by name. Each scenario prints tagged
 * lines, with files read back and their whitespace collapsed, and each @Test searches the captured
 * log with contains or a regular expression.
 */
package com.ibm.xtools.viz.ejb.ui.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.FrameworkEvent;
import org.osgi.framework.FrameworkListener;
import org.osgi.framework.startlevel.FrameworkStartLevel;

import com.ibm.xtools.ide.library.PlatformBoot;

/**
 * Runs the diagram commands of the EJB and the data-model visualization in the workbench that the build assembles
 * under target/eclipse (on a display): the multiplicity of a relationship role between two CMP entity beans, as
 * the role's direct edit asks it, changes <code>ejb-jar.xml</code>; a column added to a table of a database
 * document with two tables and a foreign key, as the table's Add Column action asks it (its wizard finished), is
 * saved into the document; a relationship drawn between the two beans adds an <code>ejb-relation</code> to
 * <code>ejb-jar.xml</code>; a finder added to a bean adds its <code>query</code> and its home method; a service
 * reference drawn from a bean to a WSDL service adds a <code>service-ref</code>;
 * Generate Map on a bean selected on a class diagram writes a table for it (the key column of the type of the bean's
 * key class, java.lang.Integer) and the map between them, and draws the table beside the bean.
 */
public class EjbDataVisualizationIT {

	/**
	 * Two CMP entity beans, Customer keyed by Integer and Order keyed by String, each with the
	 * single CMP field id, and the relation Customer-Order whose roles customer and order are both
	 * One. Only the customer role has a cmr field. The scenarios change the order role to Many and
	 * add fields, finders, relations and references to this descriptor.
	 */
	static final String EJB_JAR = "<ejb-jar version=\"2.1\"><enterprise-beans>\n"
			+ "<entity><ejb-name>Customer</ejb-name><local-home>shop.CustomerLocalHome</local-home><local>shop.CustomerLocal</local><ejb-class>shop.CustomerBean</ejb-class><persistence-type>Container</persistence-type><prim-key-class>java.lang.Integer</prim-key-class><cmp-version>2.x</cmp-version><cmp-field><field-name>id</field-name></cmp-field><primkey-field>id</primkey-field></entity>\n"
			+ "<entity><ejb-name>Order</ejb-name><local-home>shop.OrderLocalHome</local-home><local>shop.OrderLocal</local><ejb-class>shop.OrderBean</ejb-class><persistence-type>Container</persistence-type><prim-key-class>java.lang.String</prim-key-class><cmp-version>2.x</cmp-version><cmp-field><field-name>id</field-name></cmp-field><primkey-field>id</primkey-field></entity>\n"
			+ "</enterprise-beans><relationships><ejb-relation><ejb-relation-name>Customer-Order</ejb-relation-name>\n"
			+ "<ejb-relationship-role><ejb-relationship-role-name>customer</ejb-relationship-role-name><multiplicity>One</multiplicity><relationship-role-source><ejb-name>Customer</ejb-name></relationship-role-source><cmr-field><cmr-field-name>order</cmr-field-name></cmr-field></ejb-relationship-role>\n"
			+ "<ejb-relationship-role><ejb-relationship-role-name>order</ejb-relationship-role-name><multiplicity>One</multiplicity><relationship-role-source><ejb-name>Order</ejb-name></relationship-role-source></ejb-relationship-role>\n"
			+ "</ejb-relation></relationships></ejb-jar>\n";

	static final String DATABASE = "<?xml version=\"1.0\" encoding=\"ASCII\"?>\n"
			+ "<rdbschema:RDBDatabase xmi:version=\"2.0\" xmlns:xmi=\"http://www.omg.org/XMI\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:rdbschema=\"rdbschema.xmi\" name=\"SHOPDB\" domainType=\"5\">\n"
			+ "  <schemata name=\"SHOP\" tables=\"//@tableGroup.0 //@tableGroup.1\"/>\n"
			+ "  <tableGroup xsi:type=\"rdbschema:RDBTable\" schema=\"//@schemata.0\" name=\"CUSTOMER\" primaryKey=\"//@tableGroup.0/@namedGroup.0\">\n"
			+ "    <columns name=\"ID\" allowNull=\"false\"><type typeEnum=\"4\" renderedString=\"INTEGER\"/></columns>\n"
			+ "    <namedGroup members=\"//@tableGroup.0/@columns.0\" name=\"CUSTOMER_PK\" referenceByKey=\"//@tableGroup.1/@namedGroup.0\"/>\n"
			+ "  </tableGroup>\n"
			+ "  <tableGroup xsi:type=\"rdbschema:RDBTable\" schema=\"//@schemata.0\" name=\"ORDERS\">\n"
			+ "    <columns name=\"ID\" allowNull=\"false\"><type typeEnum=\"4\" renderedString=\"INTEGER\"/></columns>\n"
			+ "    <columns name=\"CUSTOMER_ID\"><type typeEnum=\"4\" renderedString=\"INTEGER\"/></columns>\n"
			+ "    <namedGroup xsi:type=\"rdbschema:RDBReferenceByKey\" members=\"//@tableGroup.1/@columns.1\" name=\"ORDERS_CUSTOMER_FK\" target=\"//@tableGroup.0/@namedGroup.0\"/>\n"
			+ "  </tableGroup>\n"
			+ "</rdbschema:RDBDatabase>\n";

	/**
	 * One service, ShippingService, with a single port; the document's first root is what
	 * addServiceReference adapts to a UML component.
	 */
	static final String WSDL = "<definitions xmlns=\"http://schemas.xmlsoap.org/wsdl/\" targetNamespace=\"http://shop/shipping\">"
			+ "<service name=\"ShippingService\"><port name=\"Shipping\" binding=\"ShippingBinding\"/></service></definitions>\n";

	private static String output;

	/**
	 * A new directory under target made for each run; its path is the child process's only
	 * argument.
	 */
	private static File workspace;

	/**
	 * Set by main in the child process; runInWorkbench and the scenarios use it to find bundles
	 * and open projects.
	 */
	private static BundleContext context;

	/**
	 * Boots the platform on the workspace args[0] (which holds the projects shop and shopdb on disk) and runs
	 * its workbench on this thread, on the display that this thread makes before the plug-ins start (they ask
	 * for the display as they start); once its window is up, imports the projects, runs the commands on the
	 * display's thread and prints what they give, then closes the workbench.
	 */
	public static void main(String[] args) throws Exception {
		Map props = new HashMap();
		// The framework starts at level 1 only; bundles at higher levels start when the level is
		// raised to 6 below, after Display.getDefault has made this thread the display's thread.
		props.put("osgi.startLevel", "1");
		context = PlatformBoot.start(new File(args[0]), props);
		Object display = PlatformBoot.call(PlatformBoot.bundle(context, "org.eclipse.swt").loadClass(
				"org.eclipse.swt.widgets.Display"), "getDefault", new Object[0]);
		// Set by the listener once the start level change has finished; an array so the anonymous
		// listener can write it.
		final boolean[] started = new boolean[1];
		((FrameworkStartLevel) context.getBundle(0).adapt(FrameworkStartLevel.class)).setStartLevel(6,
				new FrameworkListener[] { new FrameworkListener() {
					public void frameworkEvent(FrameworkEvent event) {
						started[0] = true;
					}
				} });
		// While bundles start on the framework's thread, this thread keeps dispatching display
		// events and sleeps 10 ms whenever none is pending, so work that starting bundles hand to
		// the display thread can run instead of waiting.
		while (!started[0])
			if (!Boolean.TRUE.equals(PlatformBoot.call(display, "readAndDispatch", new Object[0])))
				Thread.sleep(10);
		// runInWorkbench needs its own thread, because createAndRunWorkbench below keeps this
		// thread in the workbench's event loop; any throwable it lets out is printed and ends the
		// process with exit code 1, which fails @BeforeClass.
		Thread runs = new Thread() {
			public void run() {
				try {
					runInWorkbench();
				} catch (Throwable e) {
					e.printStackTrace(System.out);
					System.exit(1);
				}
			}
		};
		// Daemon, so this thread alone does not keep the virtual machine alive.
		runs.setDaemon(true);
		runs.start();
		// the workbench reads the arguments of the running application from its context: none here
		Class applicationContext = PlatformBoot.bundle(context, "org.eclipse.equinox.app").loadClass(
				"org.eclipse.equinox.app.IApplicationContext");
		// equals and hashCode are answered by identity so the registry can compare the object;
		// apart from toString, every other method answers null.
		context.registerService(applicationContext.getName(), Proxy.newProxyInstance(applicationContext.getClassLoader(),
				new Class[] { applicationContext }, new InvocationHandler() {
					public Object invoke(Object proxy, Method method, Object[] methodArgs) {
						if (method.getName().equals("getArguments"))
							return Collections.singletonMap("application.args", new String[0]);
						if (method.getName().equals("equals"))
							return Boolean.valueOf(proxy == methodArgs[0]);
						if (method.getName().equals("hashCode"))
							return Integer.valueOf(System.identityHashCode(proxy));
						return method.getName().equals("toString") ? "application" : null;
					}
				}), null);
		try {
			// The IDE workbench advisor; createAndRunWorkbench returns once the workbench closes,
			// which runInWorkbench asks for after the scenarios.
			Object advisor = PlatformBoot.bundle(context, "org.eclipse.ui.ide.application").loadClass(
					"org.eclipse.ui.internal.ide.application.IDEWorkbenchAdvisor").getConstructor().newInstance();
			PlatformBoot.call(PlatformBoot.bundle(context, "org.eclipse.ui.workbench").loadClass(
					"org.eclipse.ui.PlatformUI"), "createAndRunWorkbench", new Object[] { display, advisor });
		} finally {
			// System.exit(0) is reached only when createAndRunWorkbench returns normally; the
			// platform is stopped either way.
			PlatformBoot.stop();
		}
		System.exit(0);
	}

	private static void runInWorkbench() throws Exception {
		final Bundle library = PlatformBoot.bundle(context, "com.ibm.xtools.ide.library");
		Class platformUI = PlatformBoot.bundle(context, "org.eclipse.ui.workbench").loadClass("org.eclipse.ui.PlatformUI");
		// Polls every 200 ms until the workbench reports that it is running; this runs on the
		// second thread, not the display's.
		while (!Boolean.TRUE.equals(PlatformBoot.call(platformUI, "isWorkbenchRunning", new Object[0])))
			Thread.sleep(200);
		final Object workbench = PlatformBoot.call(platformUI, "getWorkbench", new Object[0]);
		final Object display = PlatformBoot.call(workbench, "getDisplay", new Object[0]);
		final Object[] window = new Object[1];
		final Throwable[] failure = new Throwable[1];
		// Polls every 500 ms until there is an active window; the query runs on the display thread
		// through syncExec, which blocks this thread until it has run.
		while (window[0] == null) {
			Thread.sleep(500);
			PlatformBoot.call(display, "syncExec", new Object[] { new Runnable() {
				public void run() {
					try {
						window[0] = PlatformBoot.call(workbench, "getActiveWorkbenchWindow", new Object[0]);
					} catch (Exception e) {
						failure[0] = e;
					}
				}
			} });
		}
		// All scenarios run in one syncExec on the display thread, in this order; the first
		// throwable stops the rest, and each scenario works on shop's descriptor as the earlier
		// ones left it. shopdb is opened again for tableOnDataDiagrams.
		PlatformBoot.call(display, "syncExec", new Object[] { new Runnable() {
			public void run() {
				try {
					Object shop = PlatformBoot.openProject(context, "shop");
					chooseMultiplicity(library, shop);
					changeMultiplicity(library, shop);
					addCmpField(library, display, shop);
					addRelationship(library, shop);
					addQuery(library, display, shop);
					addServiceReference(library, shop);
					resolveReferenceWithoutLink(library, shop);
					generateMap(library, display, shop);
					addColumn(library, display, PlatformBoot.openProject(context, "shopdb"));
					tableOnDataDiagrams(library, PlatformBoot.openProject(context, "shopdb"));
					createFacade(library, display, shop);
					deleteCmpField(library, PlatformBoot.openProject(context, "harvest"));
				} catch (Throwable e) {
					failure[0] = e;
				}
			}
		} });
		// A failure is only printed: the workbench is still closed normally, and the lines missing
		// from the log make the @Tests fail.
		if (failure[0] != null)
			failure[0].printStackTrace(System.out);
		// asyncExec queues the close for the display thread and returns at once; the workbench's
		// event loop in main then ends.
		PlatformBoot.call(display, "asyncExec", new Object[] { new Runnable() {
			public void run() {
				try {
					PlatformBoot.call(workbench, "close", new Object[0]);
				} catch (Exception e) {
					e.printStackTrace(System.out);
				}
			}
		} });
	}

	/**
	 * The beans Customer and Order and their relationship Customer-Order, visualized as two UML components and an
	 * association, are drawn on a class diagram in the diagram viewer as the diagram editor sets it up (its edit
	 * parts made by the edit part service); selecting the multiplicity label of the role order opens its combo box,
	 * where 0..* is chosen. The change is then undone through the viewer's command stack.
	 */
	static void chooseMultiplicity(Bundle library, Object project) throws Exception {
		final Object customer = adaptBean(library, project, "Customer");
		final Object order = adaptBean(library, project, "Order");
		Object manager = PlatformBoot.call(library.loadClass("com.ibm.xtools.viz.ejb.internal.util.EJBVizEditModelManager"),
				"getInstance", new Object[0]);
		Object jar = PlatformBoot.call(PlatformBoot.call(manager, "getEditModelForProject", new Object[] { project }),
				"getEJBJar", new Object[0]);
		Object uml = library.loadClass("org.eclipse.uml2.UML2Package").getField("eINSTANCE").get(null);
		// The relation Customer-Order of the jar, adapted by the visualization service to a UML
		// Association, becomes the edge between the two component nodes.
		final Object association = PlatformBoot.call(PlatformBoot.call(library.loadClass(
				"com.ibm.xtools.viz.core.internal.services.UMLVisualizationService"), "getInstance", new Object[0]),
				"adapt", new Object[] { PlatformBoot.call(jar, "getEJBRelation", new Object[] { "Customer-Order" }),
						PlatformBoot.call(uml, "getAssociation", new Object[0]) });
		final Class diagramUtil = library.loadClass("com.ibm.xtools.presentation.internal.DiagramUtil");
		final Object[] diagram = new Object[1];
		// Diagram, nodes and edge are created in one runAsWrite; checked exceptions from the
		// reflective calls are rethrown as RuntimeException, because Runnable.run cannot throw
		// them.
		PlatformBoot.call(library.loadClass("com.ibm.xtools.emf.msl.internal.OperationUtil"), "runAsWrite",
				new Object[] { new Runnable() {
					public void run() {
						try {
							// The diagram is made as a Class diagram in the container of the
							// Customer component and handed out through the array.
							diagram[0] = PlatformBoot.call(diagramUtil, "createDiagram", new Object[] {
									PlatformBoot.call(customer, "eContainer", new Object[0]), "Class" });
							Object from = PlatformBoot.call(diagramUtil, "createNode", new Object[] { diagram[0], customer, "" });
							Object to = PlatformBoot.call(diagramUtil, "createNode", new Object[] { diagram[0], order, "" });
							PlatformBoot.call(diagramUtil, "createEdge", new Object[] { from, to, association, "" });
						} catch (Exception e) {
							throw new RuntimeException(e);
						}
					}
				} });
		Object shell = library.loadClass("org.eclipse.swt.widgets.Shell").getConstructor().newInstance();
		// show builds the viewer on a new Shell that is not opened; the edit parts exist once its
		// setContents has run.
		Object viewer = show(library, shell, diagram[0]);
		Class multiplicityPart = library.loadClass(
				"com.ibm.xtools.viz.ejb.ui.internal.editparts.MultiplicityTextCompartmentEditPart");
		Class fieldPart = library.loadClass("com.ibm.xtools.uml.diagram.internal.editparts.UMLStructuralFeatureListItemEditPart");
		java.util.Set fields = new java.util.TreeSet();
		Object label = null;
		// One pass over the viewer's registry finds the multiplicity label whose semantic element
		// is the role named order, and collects each drawn field as Container.field; the TreeSet
		// sorts them, so the test can expect [Customer.id, Order.id].
		for (java.util.Iterator i = ((Map) PlatformBoot.call(viewer, "getEditPartRegistry", new Object[0])).values()
				.iterator(); i.hasNext();) {
			Object part = i.next();
			if (multiplicityPart.isInstance(part) && "order".equals(PlatformBoot.call(PlatformBoot.call(part,
					"resolveSemanticElement", new Object[0]), "getName", new Object[0])))
				label = part;
			else if (fieldPart.isInstance(part)) {
				Object field = PlatformBoot.call(part, "resolveSemanticElement", new Object[0]);
				fields.add(PlatformBoot.call(PlatformBoot.call(field, "eContainer", new Object[0]), "getName",
						new Object[0]) + "." + PlatformBoot.call(field, "getName", new Object[0]));
			}
		}
		System.out.println("drawn fields " + fields);
		PlatformBoot.call(viewer, "select", new Object[] { label });
		// Selecting the label starts its direct edit; the combo it opens is looked for among the
		// children of the viewer's control.
		Object[] controls = (Object[]) PlatformBoot.call(PlatformBoot.call(viewer, "getControl", new Object[0]),
				"getChildren", new Object[0]);
		Class ccombo = library.loadClass("org.eclipse.swt.custom.CCombo");
		for (int i = 0; i < controls.length; i++)
			if (ccombo.isInstance(controls[i])) {
				java.util.List items = java.util.Arrays.asList((Object[]) PlatformBoot.call(controls[i], "getItems",
						new Object[0]));
				System.out.println("multiplicity combo " + items);
				// Selects 0..* by its index among the combo's items, then fires DefaultSelection
				// with an empty Event, which commits the choice as a default selection by the user
				// would.
				PlatformBoot.call(controls[i], "select", new Object[] { Integer.valueOf(items.indexOf("0..*")) });
				PlatformBoot.call(controls[i], "notifyListeners", new Object[] {
						library.loadClass("org.eclipse.swt.SWT").getField("DefaultSelection").get(null),
						library.loadClass("org.eclipse.swt.widgets.Event").getConstructor().newInstance() });
			}
		// The descriptor is read straight from disk after the commit, with runs of whitespace
		// replaced by one space so it prints on one line.
		System.out.println("descriptor after combo " + PlatformBoot.read(file(project, "ejbModule/META-INF/ejb-jar.xml"))
				.replaceAll("\\s+", " "));
		// Undo on the viewer's command stack reverts the combo's change before changeMultiplicity
		// changes the same role with its own command.
		PlatformBoot.call(PlatformBoot.call(PlatformBoot.call(viewer, "getEditDomain", new Object[0]),
				"getCommandStack", new Object[0]), "undo", new Object[0]);
		// Clearing the contents removes the edit parts before their shell is disposed.
		PlatformBoot.call(viewer, "setContents", new Object[] { null });
		PlatformBoot.call(shell, "dispose", new Object[0]);
	}

	/**
	 * Shows the diagram in a diagram viewer on the shell as the diagram editor sets it up, its edit parts made by
	 * the edit part service; returns the viewer.
	 */
	private static Object show(Bundle library, Object shell, Object diagram) throws Exception {
		Object viewer = library.loadClass("com.ibm.xtools.presentation.internal.ui.parts.DiagramGraphicalViewer")
				.getConstructor().newInstance();
		// createControl makes the SWT control on the shell; the edit domain, root edit part and
		// edit part factory follow, and setContents comes last, building the parts from the view
		// that ViewService incarnates for the diagram.
		PlatformBoot.call(viewer, "createControl", new Object[] { shell });
		PlatformBoot.call(viewer, "setEditDomain", new Object[] { library.loadClass(
				"com.ibm.xtools.presentation.internal.ui.parts.DiagramEditDomain").getConstructors()[0].newInstance(
				new Object[] { null }) });
		PlatformBoot.call(viewer, "setRootEditPart", new Object[] { library.loadClass(
				"com.ibm.xtools.presentation.internal.editparts.DiagramRootEditPart").getConstructor().newInstance() });
		PlatformBoot.call(viewer, "setEditPartFactory", new Object[] { PlatformBoot.call(library.loadClass(
				"com.ibm.xtools.presentation.internal.services.editpart.EditPartService"), "getInstance", new Object[0]) });
		PlatformBoot.call(viewer, "setContents", new Object[] { PlatformBoot.call(PlatformBoot.call(library.loadClass(
				"com.ibm.xtools.presentation.internal.services.view.ViewService"), "getInstance", new Object[0]),
				"incarnateView", new Object[] { diagram }) });
		return viewer;
	}

	/**
	 * The role order of the relationship Customer-Order becomes many through the command that the role's
	 * multiplicity direct edit runs.
	 */
	static void changeMultiplicity(Bundle library, Object project) throws Exception {
		Object manager = PlatformBoot.call(library.loadClass("com.ibm.xtools.viz.ejb.internal.util.EJBVizEditModelManager"),
				"getInstance", new Object[0]);
		Object jar = PlatformBoot.call(PlatformBoot.call(manager, "getEditModelForProject", new Object[] { project }),
				"getEJBJar", new Object[0]);
		// getSecondRole is the role order, the second role in EJB_JAR; the command sets it to
		// 0..*, which the test expects written as Many.
		Object role = PlatformBoot.call(PlatformBoot.call(jar, "getEJBRelation", new Object[] { "Customer-Order" }),
				"getSecondRole", new Object[0]);
		// The role is handed to the command through PSMElementInfo, as the direct edit hands it;
		// execute gets a null monitor.
		Object info = library.loadClass("com.ibm.xtools.viz.ui.internal.util.PSMElementInfo").getConstructor().newInstance();
		PlatformBoot.call(info, "setPsmElement", new Object[] { role });
		Object command = library.loadClass(
				"com.ibm.xtools.viz.ejb.ui.internal.design.modify.commands.ChangeCommonRelationshipRoleMultiplicityCommand")
				.getConstructors()[0].newInstance(new Object[] { info, "0..*" });
		PlatformBoot.call(command, "execute", new Object[] { null });
		// status prints the severity, then the message; the test looks for "ejb multiplicity 0 ".
		System.out.println("ejb multiplicity " + status(command));
		System.out.println("ejb-jar.xml " + PlatformBoot.read(file(project, "ejbModule/META-INF/ejb-jar.xml"))
				.replaceAll("\\s+", " "));
	}

	/**
	 * The entity bean Order, visualized as a UML component, gets the CMP field total through the command that
	 * the diagram's Add CMP Field runs (its wizard given the field and finished as it opens); as the command's
	 * change closes, the model's change event reaches the EJB code provider, whose command writes the field.
	 */
	static void addCmpField(Bundle library, final Object display, Object project) throws Exception {
		Object manager = PlatformBoot.call(library.loadClass("com.ibm.xtools.viz.ejb.internal.util.EJBVizEditModelManager"),
				"getInstance", new Object[0]);
		Object jar = PlatformBoot.call(PlatformBoot.call(manager, "getEditModelForProject", new Object[] { project }),
				"getEJBJar", new Object[0]);
		Object bean = PlatformBoot.call(jar, "getEnterpriseBeanNamed", new Object[] { "Order" });
		Object uml = library.loadClass("org.eclipse.uml2.UML2Package").getField("eINSTANCE").get(null);
		Object service = PlatformBoot.call(library.loadClass(
				"com.ibm.xtools.viz.core.internal.services.UMLVisualizationService"), "getInstance", new Object[0]);
		Object component = PlatformBoot.call(service, "adapt", new Object[] { bean,
				PlatformBoot.call(uml, "getComponent", new Object[0]) });
		Class eObject = library.loadClass("org.eclipse.emf.ecore.EObject");
		// The command is built on the Order component through its constructor taking one EObject.
		Object command = library.loadClass("com.ibm.xtools.viz.ejb.ui.internal.design.create.commands.CreateCMPAttributeCommand")
				.getConstructor(new Class[] { eObject }).newInstance(new Object[] { component });
		final Class wizardDialog = library.loadClass("org.eclipse.jface.wizard.WizardDialog");
		// The field the wizard receives: name total, type java.lang.String, and false as the third
		// constructor argument.
		final Object field = library.loadClass("com.ibm.etools.ejb.creation.CMPField").getConstructor(new Class[] {
				String.class, String.class, boolean.class }).newInstance(new Object[] { "total", "java.lang.String",
				Boolean.FALSE });
		// Scheduled before execute, because execute opens the wizard and blocks in its event loop;
		// the timer fires from that loop every 500 ms until a WizardDialog is found among the
		// shells.
		PlatformBoot.call(display, "timerExec", new Object[] { Integer.valueOf(500), new Runnable() {
			public void run() {
				try {
					Object[] shells = (Object[]) PlatformBoot.call(display, "getShells", new Object[0]);
					for (int i = 0; i < shells.length; i++) {
						// A JFace dialog's shell carries the dialog as its data, which is how the
						// open WizardDialog is found.
						Object dialog = PlatformBoot.call(shells[i], "getData", new Object[0]);
						if (wizardDialog.isInstance(dialog)) {
							Object wizard = PlatformBoot.call(PlatformBoot.call(dialog, "getCurrentPage", new Object[0]),
									"getWizard", new Object[0]);
							((java.util.List) PlatformBoot.call(PlatformBoot.call(wizard, "getModel", new Object[0]),
									"getCMPFields", new Object[0])).add(field);
							Method finish = wizardDialog.getDeclaredMethod("finishPressed", new Class[0]);
							finish.setAccessible(true);
							finish.invoke(dialog, new Object[0]);
							return;
						}
					}
					// No wizard yet, so the same runnable schedules itself again; an exception is
					// printed and ends the polling.
					PlatformBoot.call(display, "timerExec", new Object[] { Integer.valueOf(500), this });
				} catch (Exception e) {
					e.printStackTrace(System.out);
				}
			}
		} });
		PlatformBoot.call(command, "execute", new Object[] { null });
		System.out.println("cmp field " + status(command));
		System.out.println("ejb-jar.xml after field " + PlatformBoot.read(file(project,
				"ejbModule/META-INF/ejb-jar.xml")).replaceAll("\\s+", " "));
	}

	/**
	 * The entity beans Order and Customer, visualized as UML components, get a directed one-to-many relationship
	 * (Order's field customer; Customer already has a field order) through the command that the diagram's
	 * relationship tool runs between them; as the command's change closes, the model's change event reaches the
	 * EJB code provider, whose command writes the relationship.
	 */
	static void addRelationship(Bundle library, Object project) throws Exception {
		Object manager = PlatformBoot.call(library.loadClass("com.ibm.xtools.viz.ejb.internal.util.EJBVizEditModelManager"),
				"getInstance", new Object[0]);
		Object jar = PlatformBoot.call(PlatformBoot.call(manager, "getEditModelForProject", new Object[] { project }),
				"getEJBJar", new Object[0]);
		Object uml = library.loadClass("org.eclipse.uml2.UML2Package").getField("eINSTANCE").get(null);
		Object service = PlatformBoot.call(library.loadClass(
				"com.ibm.xtools.viz.core.internal.services.UMLVisualizationService"), "getInstance", new Object[0]);
		Object[] components = new Object[2];
		// Order comes first and is the relationship's source, Customer second; the test expects
		// the new relation named Order-Customer, with Order's role first.
		String[] beans = { "Order", "Customer" };
		for (int i = 0; i < 2; i++)
			components[i] = PlatformBoot.call(service, "adapt", new Object[] {
					PlatformBoot.call(jar, "getEnterpriseBeanNamed", new Object[] { beans[i] }),
					PlatformBoot.call(uml, "getComponent", new Object[0]) });
		Class vizElement = library.loadClass("com.ibm.xtools.viz.core.internal.IVizElement");
		Class designType = library.loadClass("com.ibm.xtools.viz.ejb.ui.internal.util.EJBDesignType");
		// RelationshipInfo pairs the source and target components with the directed one-to-many
		// design type, as the diagram's relationship tool does.
		Object info = library.loadClass(
				"com.ibm.xtools.viz.ejb.ui.internal.design.create.commands.CreateCommonRelationshipCommand$RelationshipInfo")
				.getConstructor(new Class[] { vizElement, vizElement, designType }).newInstance(new Object[] {
						components[0], components[1], designType.getField("EJB_RELATION_DIRECTED_ONE_TO_MANY").get(null) });
		Object command = library.loadClass(
				"com.ibm.xtools.viz.ejb.ui.internal.design.create.commands.CreateCommonRelationshipCommand")
				.getConstructors()[0].newInstance(new Object[] { info });
		PlatformBoot.call(command, "execute", new Object[] { null });
		System.out.println("relationship " + status(command));
		System.out.println("ejb-jar.xml after relationship " + PlatformBoot.read(file(project,
				"ejbModule/META-INF/ejb-jar.xml")).replaceAll("\\s+", " "));
	}

	/**
	 * The entity bean Customer, visualized as a UML component, gets the finder findByCity through the command
	 * that the diagram's Add Query runs, its wizard's fields typed and finished as it opens; the same name
	 * entered again is refused by the wizard's page, which is then cancelled.
	 */
	static void addQuery(Bundle library, final Object display, Object project) throws Exception {
		Object customer = adaptBean(library, project, "Customer");
		// The query command works on the component's viz ref rather than on the component itself.
		Object vizRef = PlatformBoot.call(customer, "getVizRef", new Object[0]);
		Class infoClass = library.loadClass(
				"com.ibm.xtools.viz.ejb.ui.internal.design.create.commands.CreateQueryCommand$QueryInfo");
		Class commandClass = library.loadClass(
				"com.ibm.xtools.viz.ejb.ui.internal.design.create.commands.CreateQueryCommand");
		final String[] refused = new String[1];
		// Two runs with the same finder: the first is finished and adds findByCity, the second is
		// refused by the page and cancelled. Each run makes a new command and a new wizard
		// handler, because a handler presses once and stops.
		for (int run = 0; run < 2; run++) {
			Object command = commandClass.getConstructors()[0].newInstance(new Object[] {
					infoClass.getConstructors()[0].newInstance(new Object[] { vizRef }) });
			whenWizardOpens(library, display, new String[] { "findByCity", "java.lang.String city",
					"select object(o) from Customer o where o.city = ?1" }, refused);
			PlatformBoot.call(command, "execute", new Object[] { library.loadClass(
					"org.eclipse.core.runtime.NullProgressMonitor").getConstructor().newInstance() });
			// Prints the run index, then the status, so the first run shows as "query 0 0 ".
			System.out.println("query " + run + " " + status(command));
		}
		System.out.println("query refused " + refused[0]);
		System.out.println("ejb-jar.xml after query " + PlatformBoot.read(file(project,
				"ejbModule/META-INF/ejb-jar.xml")).replaceAll("\\s+", " "));
		// The local home is read as well, to check that the finder method was added to it.
		System.out.println("CustomerLocalHome.java " + PlatformBoot.read(file(project,
				"ejbModule/shop/CustomerLocalHome.java")).replaceAll("\\s+", " "));
	}

	/**
	 * The entity bean Order gets a service reference to the service ShippingService of a WSDL document of the
	 * project, both visualized as UML components, through the command that the diagram's service reference
	 * tool runs between them; asked again, the helper that the diagram asks first refuses it.
	 */
	static void addServiceReference(Bundle library, Object project) throws Exception {
		Object order = adaptBean(library, project, "Order");
		// The WSDL is loaded through the resource set that WorkbenchResourceHelper gives for the
		// project, by its platform resource URI; getResource with true loads the document if it is
		// not loaded yet.
		Object set = PlatformBoot.call(library.loadClass("com.ibm.wtp.emf.workbench.WorkbenchResourceHelper"),
				"getResourceSet", new Object[] { project });
		Class uriClass = library.loadClass("org.eclipse.emf.common.util.URI");
		Object uri = uriClass.getMethod("createPlatformResourceURI", new Class[] { String.class, boolean.class })
				.invoke(null, new Object[] { "shop/ejbModule/META-INF/wsdl/Shipping.wsdl", Boolean.TRUE });
		Object document = set.getClass().getMethod("getResource", new Class[] { uriClass, boolean.class }).invoke(set,
				new Object[] { uri, Boolean.TRUE });
		Object service = ((java.util.List) PlatformBoot.call(document, "getContents", new Object[0])).get(0);
		Object uml = library.loadClass("org.eclipse.uml2.UML2Package").getField("eINSTANCE").get(null);
		Object component = PlatformBoot.call(PlatformBoot.call(library.loadClass(
				"com.ibm.xtools.viz.core.internal.services.UMLVisualizationService"), "getInstance", new Object[0]),
				"adapt", new Object[] { service, PlatformBoot.call(uml, "getComponent", new Object[0]) });
		// The info holds the viz refs of the bean and of the service, the two ends the diagram
		// tool draws between.
		Object info = library.loadClass(
				"com.ibm.xtools.viz.ejb.ui.internal.design.create.commands.CreateServiceReferenceCommand$ServiceReferenceInfo")
				.getConstructors()[0].newInstance(new Object[] { PlatformBoot.call(order, "getVizRef", new Object[0]),
						PlatformBoot.call(component, "getVizRef", new Object[0]) });
		Object command = library.loadClass(
				"com.ibm.xtools.viz.ejb.ui.internal.design.create.commands.CreateServiceReferenceCommand")
				.getConstructors()[0].newInstance(new Object[] { info });
		PlatformBoot.call(command, "execute", new Object[] { null });
		System.out.println("service reference " + status(command));
		System.out.println("ejb-jar.xml after service reference " + PlatformBoot.read(file(project,
				"ejbModule/META-INF/ejb-jar.xml")).replaceAll("\\s+", " "));
		Object helper = PlatformBoot.call(library.loadClass("com.ibm.xtools.viz.ejb.ui.internal.helpers.ServiceReferenceHelper"),
				"getInstance", new Object[0]);
		Class designType = library.loadClass("com.ibm.xtools.viz.ejb.ui.internal.util.EJBDesignType");
		// For the second ask, the Order viz ref is resolved back to the EJB bean; canCreate takes
		// it with the service and the SERVICE_REFERENCE design type, and the returned status is
		// printed as severity and message, which the test expects to refuse the name
		// service/ShippingService.
		Object bean = PlatformBoot.call(library.loadClass("com.ibm.xtools.viz.core.internal.vizref.VizRefManager"),
				"resolveToPSMElement", new Object[] { PlatformBoot.call(order, "getVizRef", new Object[0]) });
		Object again = PlatformBoot.call(helper, "canCreate", new Object[] { bean, service,
				designType.getField("SERVICE_REFERENCE").get(null) });
		System.out.println("service reference again " + PlatformBoot.call(again, "getSeverity", new Object[0]) + " "
				+ PlatformBoot.call(again, "getMessage", new Object[0]));
	}

	/**
	 * The entity bean Order gets a local EJB reference without link; the reference that the diagram keeps of its
	 * usage, made as the diagram's reference tool makes it for the bean Customer, is resolved again.
	 */
	static void resolveReferenceWithoutLink(Bundle library, Object project) throws Exception {
		Object manager = PlatformBoot.call(library.loadClass("com.ibm.xtools.viz.ejb.internal.util.EJBVizEditModelManager"),
				"getInstance", new Object[0]);
		Object jar = PlatformBoot.call(PlatformBoot.call(manager, "getEditModelForProject", new Object[] { project }),
				"getEJBJar", new Object[0]);
		Class common = library.loadClass("com.ibm.etools.j2ee.common.impl.CommonPackageImpl");
		// A new local EJB reference made by the common package's factory from its EJB_LOCAL_REF
		// class, named ejb/Customer and added to Order with no link set.
		Object ref = PlatformBoot.call(common.getField("MODEL").get(null), "create",
				new Object[] { common.getField("EJB_LOCAL_REF").get(null) });
		PlatformBoot.call(ref, "setName", new Object[] { "ejb/Customer" });
		((java.util.List) PlatformBoot.call(PlatformBoot.call(jar, "getEnterpriseBeanNamed", new Object[] { "Order" }),
				"getEjbLocalRefs", new Object[0])).add(ref);
		Object uml = library.loadClass("org.eclipse.uml2.UML2Package").getField("eINSTANCE").get(null);
		// createVizRef builds the reference that the diagram keeps for a usage, from the EJB
		// reference, the Customer bean and the Usage metaclass; resolve turns it back into a UML
		// Usage, whose name and first supplier are printed, or null if nothing is resolved.
		Object vizRef = PlatformBoot.call(PlatformBoot.call(library.loadClass(
				"com.ibm.xtools.viz.ejb.internal.design.adapters.EJBReferenceVizAdapter"), "getInstance", new Object[0]),
				"createVizRef", new Object[] { ref, PlatformBoot.call(jar, "getEnterpriseBeanNamed", new Object[] { "Customer" }),
						PlatformBoot.call(uml, "getUsage", new Object[0]) });
		Object usage = PlatformBoot.call(library.loadClass(
				"com.ibm.xtools.viz.ejb.internal.common.adapters.EJBVisualizationAdapterFactory"), "resolve",
				new Object[] { vizRef });
		System.out.println("reference without link " + (usage == null ? null : PlatformBoot.call(usage, "getName",
				new Object[0]) + " to " + PlatformBoot.call(((java.util.List) PlatformBoot.call(usage, "getSuppliers",
				new Object[0])).get(0), "getName", new Object[0])));
	}

	/** The bean of that name visualized as a UML component. */
	private static Object adaptBean(Bundle library, Object project, String name) throws Exception {
		Object manager = PlatformBoot.call(library.loadClass("com.ibm.xtools.viz.ejb.internal.util.EJBVizEditModelManager"),
				"getInstance", new Object[0]);
		Object jar = PlatformBoot.call(PlatformBoot.call(manager, "getEditModelForProject", new Object[] { project }),
				"getEJBJar", new Object[0]);
		Object uml = library.loadClass("org.eclipse.uml2.UML2Package").getField("eINSTANCE").get(null);
		// The same lookup the scenarios also write inline: the project's edit model, its EJB jar,
		// the named bean, adapted to a UML Component.
		return PlatformBoot.call(PlatformBoot.call(library.loadClass(
				"com.ibm.xtools.viz.core.internal.services.UMLVisualizationService"), "getInstance", new Object[0]),
				"adapt", new Object[] { PlatformBoot.call(jar, "getEnterpriseBeanNamed", new Object[] { name }),
						PlatformBoot.call(uml, "getComponent", new Object[0]) });
	}

	/**
	 * As the next wizard opens, types the texts into its page's fields and presses Finish; when Finish stays
	 * disabled, keeps the page's message in refused[0] and presses Cancel.
	 */
	private static void whenWizardOpens(Bundle library, final Object display, final String[] texts,
			final String[] refused) throws Exception {
		final Class wizardDialog = library.loadClass("org.eclipse.jface.wizard.WizardDialog");
		final Class textClass = library.loadClass("org.eclipse.swt.widgets.Text");
		PlatformBoot.call(display, "timerExec", new Object[] { Integer.valueOf(500), new Runnable() {
			public void run() {
				try {
					Object[] shells = (Object[]) PlatformBoot.call(display, "getShells", new Object[0]);
					for (int i = 0; i < shells.length; i++) {
						Object dialog = PlatformBoot.call(shells[i], "getData", new Object[0]);
						if (wizardDialog.isInstance(dialog)) {
							Object page = PlatformBoot.call(dialog, "getCurrentPage", new Object[0]);
							Object[] fields = (Object[]) PlatformBoot.call(PlatformBoot.call(page, "getControl",
									new Object[0]), "getChildren", new Object[0]);
							// The texts go into the page's Text children in their order on the
							// page (for addQuery: name, parameters, EJB QL); t advances only when
							// a Text is filled, and filling stops when either array runs out.
							for (int f = 0, t = 0; f < fields.length && t < texts.length; f++)
								if (textClass.isInstance(fields[f]))
									PlatformBoot.call(fields[f], "setText", new Object[] { texts[t++] });
							// Finish is pressed only when the page reports itself complete;
							// otherwise the page's error message is kept in refused[0] and Cancel
							// is pressed, so the blocked execute returns in both cases.
							boolean complete = Boolean.TRUE.equals(PlatformBoot.call(page, "isPageComplete", new Object[0]));
							if (!complete)
								refused[0] = (String) PlatformBoot.call(page, "getErrorMessage", new Object[0]);
							Method press = wizardDialog.getDeclaredMethod(complete ? "finishPressed" : "cancelPressed",
									new Class[0]);
							press.setAccessible(true);
							press.invoke(dialog, new Object[0]);
							return;
						}
					}
					PlatformBoot.call(display, "timerExec", new Object[] { Integer.valueOf(500), this });
				} catch (Exception e) {
					e.printStackTrace(System.out);
				}
			}
		} });
	}

	/**
	 * The table CUSTOMER, visualized as a UML class, carries the stereotype Table, its key column ID
	 * PrimaryKeyColumn, and the association of ORDERS's foreign key NonidentifyingRelationship.
	 * The table gets a column through the command that the table's Add
	 * Column action runs; its wizard is finished as it opens. Drawn on a class diagram, the table shows its columns
	 * in its attribute compartment, and its Column action, run on its shape, adds a third to it.
	 */
	static void addColumn(Bundle library, final Object display, Object project) throws Exception {
		Object database = PlatformBoot.call(library.loadClass("com.ibm.xtools.viz.datamodel.internal.util.RBDFactory"),
				"getFirstDatabase", new Object[] { project });
		// Table 0 of the first database is CUSTOMER and table 1 is ORDERS, following the order of
		// tableGroup in DATABASE.
		Object customer = ((java.util.List) PlatformBoot.call(database, "getTableGroup", new Object[0])).get(0);
		Object uml = library.loadClass("org.eclipse.uml2.UML2Package").getField("eINSTANCE").get(null);
		Object service = PlatformBoot.call(library.loadClass(
				"com.ibm.xtools.viz.core.internal.services.UMLVisualizationService"), "getInstance", new Object[0]);
		Object clazz = PlatformBoot.call(service, "adapt", new Object[] { customer,
				PlatformBoot.call(uml, "getClass_", new Object[0]) });
		Object foreignKey = PlatformBoot.call(((java.util.List) PlatformBoot.call(database, "getTableGroup", new Object[0])).get(1),
				"getForeignKeys", new Object[0]);
		// Prints the table, its first column ID adapted as a Property, and ORDERS's first foreign
		// key adapted as an Association, each as its name followed by its stereotypes.
		System.out.println("stereotypes" + stereotypes(clazz) + stereotypes(PlatformBoot.call(service, "adapt", new Object[] {
				((java.util.List) PlatformBoot.call(customer, "getColumns", new Object[0])).get(0),
				PlatformBoot.call(uml, "getProperty", new Object[0]) })) + stereotypes(PlatformBoot.call(service, "adapt",
				new Object[] { ((java.util.List) foreignKey).get(0), PlatformBoot.call(uml, "getAssociation", new Object[0]) })));
		// The Add Column command receives the adapted class as a one-element selection wrapped in
		// DataElementInfo; getColumnCommand builds the command from that info.
		Object selection = library.loadClass("org.eclipse.jface.viewers.StructuredSelection").getConstructor(
				new Class[] { Object.class }).newInstance(new Object[] { clazz });
		Class infoClass = library.loadClass(
				"com.ibm.xtools.viz.datamodel.ui.internal.commands.CreateDataElementCommand$DataElementInfo");
		Object info = infoClass.getConstructors()[0].newInstance(new Object[] { selection });
		Object command = PlatformBoot.call(library.loadClass(
				"com.ibm.xtools.viz.datamodel.ui.internal.commands.CreateColumnCommand"), "getColumnCommand",
				new Object[] { info });
		final Class wizardDialog = library.loadClass("org.eclipse.jface.wizard.WizardDialog");
		// The timer finishes the column wizard with whatever it shows, so the column keeps the
		// wizard's values; the test expects it saved as a second column of CUSTOMER and drawn as
		// COLUMN2.
		PlatformBoot.call(display, "timerExec", new Object[] { Integer.valueOf(500), new Runnable() {
			public void run() {
				try {
					Object[] shells = (Object[]) PlatformBoot.call(display, "getShells", new Object[0]);
					for (int i = 0; i < shells.length; i++) {
						Object dialog = PlatformBoot.call(shells[i], "getData", new Object[0]);
						if (wizardDialog.isInstance(dialog)) {
							Method finish = wizardDialog.getDeclaredMethod("finishPressed", new Class[0]);
							finish.setAccessible(true);
							finish.invoke(dialog, new Object[0]);
							return;
						}
					}
					PlatformBoot.call(display, "timerExec", new Object[] { Integer.valueOf(500), this });
				} catch (Exception e) {
					e.printStackTrace(System.out);
				}
			}
		} });
		PlatformBoot.call(command, "execute", new Object[] { null });
		// After execute, the info carries the created column as its PSM element; if there is none,
		// "null" is printed.
		Object column = PlatformBoot.call(info, "getPsmElement", new Object[0]);
		System.out.println("column " + status(command) + " "
				+ (column == null ? null : PlatformBoot.call(column, "getName", new Object[0])));
		System.out.println("SHOPDB.dbxmi " + PlatformBoot.read(file(project, "SHOPDB.dbxmi")).replaceAll("\\s+", " "));
		// CUSTOMER drawn on a class diagram shows its columns; its Column action (wizard finished) adds one to the shape
		final Object[] diagram = { drawnOnNewClassDiagram(library, clazz) };
		Object shell = library.loadClass("org.eclipse.swt.widgets.Shell").getConstructor().newInstance();
		final Object viewer = show(library, shell, diagram[0]);
		// The first child of the diagram's edit part is the CUSTOMER shape, the only node drawn.
		Object shape = ((java.util.List) PlatformBoot.call(PlatformBoot.call(viewer, "getContents", new Object[0]),
				"getChildren", new Object[0])).get(0);
		System.out.println("columns drawn" + columnsDrawn(shape));
		PlatformBoot.call(viewer, "select", new Object[] { shape });
		final Object page = PlatformBoot.call(PlatformBoot.call(PlatformBoot.call(library.loadClass(
				"org.eclipse.ui.PlatformUI"), "getWorkbench", new Object[0]), "getActiveWorkbenchWindow", new Object[0]),
				"getActivePage", new Object[0]);
		final Class partClass = library.loadClass("org.eclipse.ui.IWorkbenchPart");
		final Class site = library.loadClass("org.eclipse.ui.IWorkbenchPartSite");
		// A workbench part built with Proxy: getSite returns a site proxy on the same handler, so
		// both the part and its site answer getPage with the active page and getSelectionProvider
		// with the viewer; equals and hashCode go by identity, and every other call gets null.
		Object part = Proxy.newProxyInstance(partClass.getClassLoader(), new Class[] { partClass }, new InvocationHandler() {
			public Object invoke(Object proxy, Method method, Object[] args) {
				if (method.getName().equals("getSite"))
					return Proxy.newProxyInstance(partClass.getClassLoader(), new Class[] { site }, this);
				if (method.getName().equals("equals"))
					return Boolean.valueOf(proxy == args[0]);
				if (method.getName().equals("hashCode"))
					return Integer.valueOf(System.identityHashCode(proxy));
				return method.getName().equals("getPage") ? page
						: method.getName().equals("getSelectionProvider") ? viewer : null;
			}
		});
		Object action = library.loadClass("com.ibm.xtools.viz.datamodel.ui.internal.actions.AddColumnActionHandler")
				.getConstructor(partClass).newInstance(part);
		// init, and then selectionChanged with the viewer's selection, hand the shape to the
		// handler before it runs; the presser is set up before run, because run opens the wizard
		// and blocks.
		PlatformBoot.call(action, "init", new Object[0]);
		PlatformBoot.call(action, "selectionChanged", new Object[] { part, PlatformBoot.call(viewer, "getSelection",
				new Object[0]) });
		pressInWizard(library, display, "finishPressed");
		PlatformBoot.call(action, "run", new Object[0]);
		// Twenty rounds of handling pending display events, with a 10 ms pause after each event
		// handled, let updates posted by the action reach the shape before its compartment is
		// read.
		for (int i = 0; i < 20; i++)
			while (Boolean.TRUE.equals(PlatformBoot.call(display, "readAndDispatch", new Object[0])))
				Thread.sleep(10);
		System.out.println("columns after Column" + columnsDrawn(shape));
		PlatformBoot.call(viewer, "setContents", new Object[] { null });
		PlatformBoot.call(shell, "dispose", new Object[0]);
	}

	/** The element's name and the names of the stereotypes applied to it. */
	private static String stereotypes(Object element) throws Exception {
		// Starts with a space and adds one before each stereotype name, so the pieces joined after
		// "stereotypes" read as one line; the names follow the iteration order of the
		// applied-stereotype set.
		StringBuffer names = new StringBuffer(" ").append(PlatformBoot.call(element, "getName", new Object[0]));
		for (java.util.Iterator i = ((java.util.Set) PlatformBoot.call(element, "getAppliedStereotypes", new Object[0]))
				.iterator(); i.hasNext();)
			names.append(' ').append(PlatformBoot.call(i.next(), "getName", new Object[0]));
		return names.toString();
	}

	/**
	 * The table CUSTOMER, visualized as a UML class, drawn on a class diagram kept in an .iex file and on one kept in
	 * an .ifx file; the edit part service makes the part of each of the two views.
	 */
	static void tableOnDataDiagrams(Bundle library, Object project) throws Exception {
		Object database = PlatformBoot.call(library.loadClass("com.ibm.xtools.viz.datamodel.internal.util.RBDFactory"),
				"getFirstDatabase", new Object[] { project });
		Object uml = library.loadClass("org.eclipse.uml2.UML2Package").getField("eINSTANCE").get(null);
		final Object table = PlatformBoot.call(PlatformBoot.call(library.loadClass(
				"com.ibm.xtools.viz.core.internal.services.UMLVisualizationService"), "getInstance", new Object[0]), "adapt",
				new Object[] { ((java.util.List) PlatformBoot.call(database, "getTableGroup", new Object[0])).get(0),
						PlatformBoot.call(uml, "getClass_", new Object[0]) });
		final Class diagramUtil = library.loadClass("com.ibm.xtools.presentation.internal.DiagramUtil");
		// The shared editing domain; the two diagrams go into resources it creates at the two file
		// paths.
		final Object domain = library.loadClass("com.ibm.xtools.emf.msl.internal.MEditingDomain").getField("INSTANCE").get(null);
		final String[] files = { file(project, "Tables.iex").getPath(), file(project, "Tables.ifx").getPath() };
		final Object[] nodes = new Object[files.length];
		PlatformBoot.call(library.loadClass("com.ibm.xtools.emf.msl.internal.OperationUtil"), "runAsWrite",
				new Object[] { new Runnable() {
					public void run() {
						try {
							for (int i = 0; i < files.length; i++) {
								// Each diagram is created in CUSTOMER's container, moved into its
								// own resource at the .iex or .ifx path, and given a node for the
								// table, all within one write.
								Object diagram = PlatformBoot.call(diagramUtil, "createDiagram", new Object[] {
										PlatformBoot.call(table, "eContainer", new Object[0]), "Class" });
								((java.util.List) PlatformBoot.call(PlatformBoot.call(domain, "createResource", new Object[] {
										files[i], null, Integer.valueOf(0) }), "getContents", new Object[0])).add(diagram);
								nodes[i] = PlatformBoot.call(diagramUtil, "createNode", new Object[] { diagram, table, "" });
							}
						} catch (Exception e) {
							throw new RuntimeException(e);
						}
					}
				} });
		Object views = PlatformBoot.call(library.loadClass("com.ibm.xtools.presentation.internal.services.view.ViewService"),
				"getInstance", new Object[0]);
		Object parts = PlatformBoot.call(library.loadClass(
				"com.ibm.xtools.presentation.internal.services.editpart.EditPartService"), "getInstance", new Object[0]);
		// Each node view is incarnated and handed to the edit part service; the part's class name,
		// printed after the file's extension, shows which provider made it, and the test expects
		// the IE table part for .iex only.
		for (int i = 0; i < files.length; i++)
			System.out.println("table part on " + files[i].substring(files[i].lastIndexOf('.')) + " " + PlatformBoot.call(
					parts, "createGraphicEditPart", new Object[] { PlatformBoot.call(views, "incarnateView",
							new Object[] { nodes[i] }) }).getClass().getName());
	}

	/** A new class diagram in the element's container, showing the element. */
	private static Object drawnOnNewClassDiagram(Bundle library, final Object element) throws Exception {
		// Shared by addColumn and generateMap; the diagram and its one node are made in a single
		// runAsWrite and returned through the array.
		final Class diagramUtil = library.loadClass("com.ibm.xtools.presentation.internal.DiagramUtil");
		final Object[] diagram = new Object[1];
		PlatformBoot.call(library.loadClass("com.ibm.xtools.emf.msl.internal.OperationUtil"), "runAsWrite",
				new Object[] { new Runnable() {
					public void run() {
						try {
							diagram[0] = PlatformBoot.call(diagramUtil, "createDiagram", new Object[] {
									PlatformBoot.call(element, "eContainer", new Object[0]), "Class" });
							PlatformBoot.call(diagramUtil, "createNode", new Object[] { diagram[0], element, "" });
						} catch (Exception e) {
							throw new RuntimeException(e);
						}
					}
				} });
		return diagram[0];
	}

	/** The names of the items of a class shape's attribute compartment. */
	private static String columnsDrawn(Object shape) throws Exception {
		StringBuffer names = new StringBuffer();
		java.util.List compartments = (java.util.List) PlatformBoot.call(shape, "getChildren", new Object[0]);
		for (int i = 0; i < compartments.size(); i++)
			if (compartments.get(i).getClass().getName().endsWith(".AttributeListCompartmentEditPart")) {
				java.util.List items = (java.util.List) PlatformBoot.call(compartments.get(i), "getChildren", new Object[0]);
				for (int j = 0; j < items.size(); j++)
					names.append(' ').append(PlatformBoot.call(PlatformBoot.call(items.get(j), "resolveSemanticElement",
							new Object[0]), "getName", new Object[0]));
			}
		return names.toString();
	}

	/**
	 * The EJB-to-RDB map of the entity bean Customer, visualized as a UML component drawn on a class diagram in the
	 * diagram viewer, through the diagram's Generate Map action on the component's edit part selected there (the
	 * action's part is the editor's: the page, the viewer as its selection and its diagram); its mapping wizard is
	 * cancelled the first time (nothing is written), finished as it opens the second (a new backend, top down). The
	 * table made for the bean is visualized as a class that the component uses and dropped on the diagram.
	 */
	static void generateMap(Bundle library, final Object display, Object project) throws Exception {
		final Object component = adaptBean(library, project, "Customer");
		final Object[] diagram = { drawnOnNewClassDiagram(library, component) };
		Object window = PlatformBoot.call(PlatformBoot.call(library.loadClass("org.eclipse.ui.PlatformUI"), "getWorkbench",
				new Object[0]), "getActiveWorkbenchWindow", new Object[0]);
		final Object page = PlatformBoot.call(window, "getActivePage", new Object[0]);
		Object shell = library.loadClass("org.eclipse.swt.widgets.Shell").getConstructor().newInstance();
		final Object viewer = show(library, shell, diagram[0]);
		final Object diagramPart = PlatformBoot.call(viewer, "getContents", new Object[0]);
		// The only child of the diagram part is the Customer component's part, which is selected
		// for the action.
		Object bean = ((java.util.List) PlatformBoot.call(diagramPart, "getChildren", new Object[0])).get(0);
		PlatformBoot.call(viewer, "select", new Object[] { bean });
		final Class site = library.loadClass("org.eclipse.ui.IWorkbenchPartSite");
		final Class partClass = library.loadClass("com.ibm.xtools.presentation.internal.ui.parts.IDiagramWorkbenchPart");
		// The action asks its part for the site, page, selection provider, viewer, diagram edit
		// part and diagram; this proxy answers each from the values above, and the site proxy
		// shares the handler, so it gives the same answers.
		Object part = Proxy.newProxyInstance(partClass.getClassLoader(), new Class[] { partClass }, new InvocationHandler() {
			public Object invoke(Object proxy, Method method, Object[] args) throws Exception {
				if (method.getName().equals("getSite"))
					return Proxy.newProxyInstance(partClass.getClassLoader(), new Class[] { site }, this);
				if (method.getName().equals("getPage"))
					return page;
				if (method.getName().equals("getSelectionProvider") || method.getName().equals("getDiagramGraphicalViewer"))
					return viewer;
				if (method.getName().equals("getDiagramEditPart"))
					return diagramPart;
				if (method.getName().equals("getDiagram"))
					return diagram[0];
				if (method.getName().equals("equals"))
					return Boolean.valueOf(proxy == args[0]);
				return method.getName().equals("hashCode") ? Integer.valueOf(System.identityHashCode(proxy)) : null;
			}
		});
		Object action = library.loadClass("com.ibm.xtools.viz.ejb.ui.internal.actions.GenerateMapAction").getConstructors()[0]
				.newInstance(new Object[] { part });
		PlatformBoot.call(action, "init", new Object[0]);
		PlatformBoot.call(action, "selectionChanged", new Object[] { part, PlatformBoot.call(viewer, "getSelection",
				new Object[0]) });
		System.out.println("map action " + PlatformBoot.call(action, "getText", new Object[0]) + " enabled "
				+ PlatformBoot.call(action, "isEnabled", new Object[0]));
		// First run: the presser cancels the mapping wizard, and the test expects no backends
		// folder to exist afterwards.
		pressInWizard(library, display, "cancelPressed");
		PlatformBoot.call(action, "run", new Object[0]);
		System.out.println("map cancelled, backends " + file(project, "ejbModule/META-INF/backends").exists());
		// Second run: a new presser finishes the wizard; the component then has a client
		// dependency on the new table, whose supplier names are collected.
		pressInWizard(library, display, "finishPressed");
		PlatformBoot.call(action, "run", new Object[0]);
		StringBuffer used = new StringBuffer();
		java.util.List dependencies = (java.util.List) PlatformBoot.call(component, "getClientDependencies", new Object[0]);
		for (int i = 0; i < dependencies.size(); i++)
			used.append(' ').append(PlatformBoot.call(((java.util.List) PlatformBoot.call(dependencies.get(i),
					"getSuppliers", new Object[0])).get(0), "getName", new Object[0]));
		System.out.println("map used by Customer:" + used);
		// flush makes the viewer's parts follow the diagram, which now holds the table, before the
		// children are read.
		PlatformBoot.call(viewer, "flush", new Object[0]);
		StringBuffer drawn = new StringBuffer();
		java.util.List children = (java.util.List) PlatformBoot.call(diagramPart, "getChildren", new Object[0]);
		// Each drawn part prints its element's name and its figure's bounds; the test reads the
		// bean's and the table's rectangles back from this line.
		for (int i = 0; i < children.size(); i++)
			drawn.append(' ').append(PlatformBoot.call(PlatformBoot.call(children.get(i), "resolveSemanticElement",
					new Object[0]), "getName", new Object[0])).append(' ').append(PlatformBoot.call(PlatformBoot.call(
					children.get(i), "getFigure", new Object[0]), "getBounds", new Object[0]));
		System.out.println("map diagram" + drawn);
		// The folder under backends where the finished mapping is written; Map.mapxmi and
		// SHOP.dbxmi are read from it.
		File backend = file(project, "ejbModule/META-INF/backends/DB2UDBNT_V82_1");
		System.out.println("Map.mapxmi " + PlatformBoot.read(new File(backend, "Map.mapxmi")).replaceAll("\\s+", " "));
		System.out.println("SHOP.dbxmi " + PlatformBoot.read(new File(backend, "SHOP.dbxmi")).replaceAll("\\s+", " "));
		PlatformBoot.call(viewer, "setContents", new Object[] { null });
		PlatformBoot.call(shell, "dispose", new Object[0]);
	}

	/**
	 * The Create Session Facade wizard on the bean Customer, as its action opens it, run to its last page (the
	 * class diagram of the new beans: the project's default diagram, made as the page opens) and finished: after the
	 * wizard's own operation, the page group's operation opens the diagram and draws the beans on it. Then the wizard's
	 * operation on the bean Patient of the project clinic, which has an EJB client project: the build that follows
	 * writes the facade bean into clinic and the value object into the client project.
	 */
	static void createFacade(Bundle library, final Object display, Object project) throws Exception {
		Object manager = PlatformBoot.call(library.loadClass("com.ibm.xtools.viz.ejb.internal.util.EJBVizEditModelManager"),
				"getInstance", new Object[0]);
		Object jar = PlatformBoot.call(PlatformBoot.call(manager, "getEditModelForProject", new Object[] { project }),
				"getEJBJar", new Object[0]);
		Object model = library.loadClass("com.ibm.etools.ejb.sbf.annotations.gen.SBFCreationDataModel").getConstructor()
				.newInstance();
		// The facade data model is initialized from a selection holding only the Customer bean,
		// then given to the wizard through its WTPOperationDataModel constructor.
		PlatformBoot.call(model, "initializeFromSelection", new Object[] { new Object[] { PlatformBoot.call(jar,
				"getEnterpriseBeanNamed", new Object[] { "Customer" }) } });
		Object wizard = library.loadClass("com.ibm.etools.ejb.sbf.ui.wizard.CreateSBFWizard").getConstructor(
				library.loadClass("com.ibm.wtp.common.operation.WTPOperationDataModel")).newInstance(model);
		Object window = PlatformBoot.call(PlatformBoot.call(library.loadClass("org.eclipse.ui.PlatformUI"), "getWorkbench",
				new Object[0]), "getActiveWorkbenchWindow", new Object[0]);
		final Class wizardDialog = library.loadClass("org.eclipse.jface.wizard.WizardDialog");
		Object dialog = wizardDialog.getConstructor(library.loadClass("org.eclipse.swt.widgets.Shell"),
				library.loadClass("org.eclipse.jface.wizard.IWizard")).newInstance(PlatformBoot.call(window, "getShell",
				new Object[0]), wizard);
		// Runs from the wizard's event loop every 500 ms: on a wizard shell, Next is pressed while
		// the current page has a next page, and Finish once it has none, which ends the polling;
		// after a Next the runnable schedules itself again for the following page.
		PlatformBoot.call(display, "timerExec", new Object[] { Integer.valueOf(500), new Runnable() {
			public void run() {
				try {
					Object[] shells = (Object[]) PlatformBoot.call(display, "getShells", new Object[0]);
					for (int i = 0; i < shells.length; i++) {
						Object opened = PlatformBoot.call(shells[i], "getData", new Object[0]);
						if (wizardDialog.isInstance(opened)) {
							boolean last = PlatformBoot.call(PlatformBoot.call(opened, "getCurrentPage", new Object[0]),
									"getNextPage", new Object[0]) == null;
							Method press = wizardDialog.getDeclaredMethod(last ? "finishPressed" : "nextPressed", new Class[0]);
							press.setAccessible(true);
							press.invoke(opened, new Object[0]);
							if (last)
								return;
						}
					}
					PlatformBoot.call(display, "timerExec", new Object[] { Integer.valueOf(500), this });
				} catch (Exception e) {
					e.printStackTrace(System.out);
				}
			}
		} });
		// open blocks until the dialog closes, and its return code is printed; the test expects 0.
		System.out.println("facade wizard " + PlatformBoot.call(dialog, "open", new Object[0]));
		// After Finish, the active editor is the diagram that the page group's operation opened;
		// its input name and the names of its drawn parts are printed.
		Object page = PlatformBoot.call(window, "getActivePage", new Object[0]);
		Object editor = PlatformBoot.call(page, "getActiveEditor", new Object[0]);
		StringBuffer drawn = new StringBuffer();
		java.util.List children = (java.util.List) PlatformBoot.call(PlatformBoot.call(editor, "getDiagramEditPart",
				new Object[0]), "getChildren", new Object[0]);
		for (int i = 0; i < children.size(); i++)
			drawn.append(' ').append(PlatformBoot.call(PlatformBoot.call(children.get(i), "resolveSemanticElement",
					new Object[0]), "getName", new Object[0]));
		System.out.println("facade diagram " + PlatformBoot.call(PlatformBoot.call(editor, "getEditorInput", new Object[0]),
				"getName", new Object[0]) + drawn);
		// Editors are closed without saving before the second part of the scenario.
		PlatformBoot.call(page, "closeAllEditors", new Object[] { Boolean.FALSE });
		// the wizard's operation on the bean Patient of clinic, whose EJB client project is clinicClient, then a build
		Object client = PlatformBoot.openProject(context, "clinicClient");
		Object clinic = PlatformBoot.openProject(context, "clinic");
		// The bean Patient comes from clinic's EJB runtime, not from the edit model manager used
		// for shop.
		Object patient = PlatformBoot.call(PlatformBoot.call(PlatformBoot.call(library.loadClass(
				"com.ibm.etools.ejb.ejbproject.EJBNatureRuntime"), "getRuntime", new Object[] { clinic }), "getEJBJar",
				new Object[0]), "getEnterpriseBeanNamed", new Object[] { "Patient" });
		Object facade = library.loadClass("com.ibm.etools.ejb.sbf.annotations.gen.SBFCreationDataModel").getConstructor()
				.newInstance();
		PlatformBoot.call(facade, "initializeFromSelection", new Object[] { new Object[] { patient } });
		Object monitor = library.loadClass("org.eclipse.core.runtime.NullProgressMonitor").getConstructor().newInstance();
		// No wizard this time: the data model's default operation runs directly, then a workspace
		// build with the same monitor; the facade bean and the value object are then read from
		// disk in clinic and clinicClient.
		PlatformBoot.call(PlatformBoot.call(facade, "getDefaultOperation", new Object[0]), "run", new Object[] { monitor });
		PlatformBoot.call(PlatformBoot.call(clinic, "getWorkspace", new Object[0]), "build", new Object[] {
				Integer.valueOf(10), monitor });
		System.out.println("facade bean " + PlatformBoot.read(file(clinic, "ejbModule/clinic/PatientFacadeBean.java"))
				.replaceAll("\\s+", " "));
		System.out.println("value object " + PlatformBoot.read(file(client, "src/clinic/sdo/Patient.java"))
				.replaceAll("\\s+", " "));
	}

	/**
	 * The entity bean Crate of the project harvest (fields crateNo, variety, weightKg, origin), dropped on the
	 * project's default class diagram opened in the visualizer editor; Delete from Project, run from the diagram's
	 * context menu on its field variety, takes the field out of ejb-jar.xml. The diagram is saved, closed and opened
	 * again, and Crate's shape shows the fields it holds then.
	 */
	static void deleteCmpField(Bundle library, Object project) throws Exception {
		Object monitor = library.loadClass("org.eclipse.core.runtime.NullProgressMonitor").getConstructor().newInstance();
		// The project's default class diagram file; openDiagram opens it in the visualizer editor,
		// whose viewer receives the drop.
		Object file = PlatformBoot.call(library.loadClass("com.ibm.xtools.viz.ejb.ui.internal.util.EJBUIUtil"),
				"getDefaultDiagram", new Object[] { project, monitor, Boolean.TRUE });
		Object window = PlatformBoot.call(PlatformBoot.call(library.loadClass("org.eclipse.ui.PlatformUI"), "getWorkbench",
				new Object[0]), "getActiveWorkbenchWindow", new Object[0]);
		Class diagramUtil = library.loadClass("com.ibm.xtools.viz.ui.internal.util.VizDiagramUtil");
		Object diagram = PlatformBoot.call(diagramUtil, "openDiagram", new Object[] { file, window, Boolean.TRUE, monitor });
		Object viewer = PlatformBoot.call(diagram, "getViewer", new Object[0]);
		// The drop request carries only the Crate bean, at the UNDEFINED location of the canonical
		// shape layout.
		Object drop = library.loadClass("com.ibm.xtools.viz.ui.internal.requests.DropVizObjectsRequest").getConstructor()
				.newInstance();
		PlatformBoot.call(drop, "setObjects", new Object[] { Collections.singletonList(PlatformBoot.call(PlatformBoot.call(
				PlatformBoot.call(library.loadClass("com.ibm.etools.ejb.ejbproject.EJBNatureRuntime"), "getRuntime",
						new Object[] { project }), "getEJBJar", new Object[0]), "getEnterpriseBeanNamed", new Object[] { "Crate" })) });
		PlatformBoot.call(drop, "setLocation", new Object[] { PlatformBoot.call(library.loadClass(
				"com.ibm.xtools.presentation.internal.figures.ICanonicalShapeCompartmentLayout").getField("UNDEFINED").get(null),
				"getLocation", new Object[0]) });
		// The diagram's command for the drop runs on the viewer's command stack, as a drop in the
		// editor would run.
		PlatformBoot.call(PlatformBoot.call(PlatformBoot.call(viewer, "getEditDomain", new Object[0]), "getCommandStack",
				new Object[0]), "execute", new Object[] { PlatformBoot.call(diagram, "getCommand", new Object[] { drop }) });
		System.out.println("crate drawn" + fieldsDrawn(library, viewer, null));
		// With a name, fieldsDrawn returns the list item of variety, which is selected for the
		// context menu.
		PlatformBoot.call(viewer, "select", new Object[] { fieldsDrawn(library, viewer, "variety") });
		Object menu = PlatformBoot.call(viewer, "getContextMenu", new Object[0]);
		// menuAboutToShow fills the menu for the current selection, so find can locate Delete from
		// Project by its id and run its action.
		PlatformBoot.call(menu, "menuAboutToShow", new Object[] { menu });
		PlatformBoot.call(PlatformBoot.call(PlatformBoot.call(menu, "find", new Object[] { "J2SE_ACTION_DELETE_FROM_PROJECT" }), "getAction",
				new Object[0]), "run", new Object[0]);
		System.out.println("ejb-jar.xml after delete from project " + PlatformBoot.read(file(project,
				"ejbModule/META-INF/ejb-jar.xml")).replaceAll("\\s+", " "));
		Object page = PlatformBoot.call(window, "getActivePage", new Object[0]);
		Object editor = PlatformBoot.call(page, "getActiveEditor", new Object[0]);
		// The editor is saved and closed without a prompt, and the same file is opened again with
		// the third argument false; the fields printed then are those the saved diagram holds.
		PlatformBoot.call(editor, "doSave", new Object[] { monitor });
		PlatformBoot.call(page, "closeEditor", new Object[] { editor, Boolean.FALSE });
		diagram = PlatformBoot.call(diagramUtil, "openDiagram", new Object[] { file, window, Boolean.FALSE, monitor });
		System.out.println("crate reopened" + fieldsDrawn(library, PlatformBoot.call(diagram, "getViewer", new Object[0]), null));
		PlatformBoot.call(page, "closeAllEditors", new Object[] { Boolean.FALSE });
	}

	/**
	 * The names of the items of the field compartment drawn in the viewer (one bean drawn), or (a name given) the
	 * item of the field of that name.
	 */
	private static Object fieldsDrawn(Bundle library, Object viewer, String name) throws Exception {
		Class fieldPart = library.loadClass("com.ibm.xtools.uml.diagram.internal.editparts.UMLStructuralFeatureListItemEditPart");
		StringBuffer names = new StringBuffer();
		for (java.util.Iterator i = ((Map) PlatformBoot.call(viewer, "getEditPartRegistry", new Object[0])).values()
				.iterator(); i.hasNext() && names.length() == 0;) {
			Object part = i.next();
			java.util.List items = fieldPart.isInstance(part) ? (java.util.List) PlatformBoot.call(PlatformBoot.call(part,
					"getParent", new Object[0]), "getChildren", new Object[0]) : Collections.EMPTY_LIST;
			for (int j = 0; j < items.size(); j++) {
				Object field = PlatformBoot.call(PlatformBoot.call(items.get(j), "resolveSemanticElement", new Object[0]),
						"getName", new Object[0]);
				if (field != null && field.equals(name))
					return items.get(j);
				names.append(' ').append(field);
			}
		}
		return names.toString();
	}

	/** Presses a button (finishPressed, cancelPressed) of the first wizard dialog that opens, from the display's timer. */
	private static void pressInWizard(Bundle library, final Object display, final String button) throws Exception {
		final Class wizardDialog = library.loadClass("org.eclipse.jface.wizard.WizardDialog");
		PlatformBoot.call(display, "timerExec", new Object[] { Integer.valueOf(500), new Runnable() {
			public void run() {
				try {
					Object[] shells = (Object[]) PlatformBoot.call(display, "getShells", new Object[0]);
					for (int i = 0; i < shells.length; i++) {
						Object dialog = PlatformBoot.call(shells[i], "getData", new Object[0]);
						if (wizardDialog.isInstance(dialog)) {
							// finishPressed, cancelPressed and nextPressed are protected in
							// WizardDialog, so each presser looks them up with getDeclaredMethod
							// and calls setAccessible first.
							Method press = wizardDialog.getDeclaredMethod(button, new Class[0]);
							press.setAccessible(true);
							press.invoke(dialog, new Object[0]);
							return;
						}
					}
					PlatformBoot.call(display, "timerExec", new Object[] { Integer.valueOf(500), this });
				} catch (Exception e) {
					e.printStackTrace(System.out);
				}
			}
		} });
	}

	private static Object status(Object command) throws Exception {
		Object status = PlatformBoot.call(PlatformBoot.call(command, "getCommandResult", new Object[0]), "getStatus",
				new Object[0]);
		// Severity, a space, then the message; the @Tests match the severity through prefixes such
		// as "cmp field 0 ".
		return PlatformBoot.call(status, "getSeverity", new Object[0]) + " "
				+ PlatformBoot.call(status, "getMessage", new Object[0]);
	}

	private static File file(Object project, String path) throws Exception {
		// Resolves against the project's location on disk, so files are read as written there, not
		// through the workspace.
		return new File((String) PlatformBoot.call(PlatformBoot.call(project, "getLocation", new Object[0]),
				"toOSString", new Object[0]), path);
	}

	/** Makes the two projects on disk and runs main above in a child process. */
	@BeforeClass
	public static void runInTheWorkbench() throws Exception {
		// A new directory under target for each run; its absolute path is passed to the child
		// process.
		workspace = Files.createTempDirectory(new File("target").toPath(), "ejbdata").toFile().getAbsoluteFile();
		// shop has the Java and EJB natures, with the EJB_JAR descriptor and the WSDL document
		// under ejbModule/META-INF.
		PlatformBoot.write(new File(workspace, "shop/.project"), "<projectDescription><name>shop</name><natures>"
				+ "<nature>org.eclipse.jdt.core.javanature</nature><nature>com.ibm.wtp.ejb.EJBNature</nature>"
				+ "</natures></projectDescription>\n");
		PlatformBoot.write(new File(workspace, "shop/ejbModule/META-INF/ejb-jar.xml"), EJB_JAR);
		PlatformBoot.write(new File(workspace, "shop/ejbModule/META-INF/wsdl/Shipping.wsdl"), WSDL);
		// shopdb has no natures; it only carries the SHOPDB.dbxmi database document.
		PlatformBoot.write(new File(workspace, "shopdb/.project"), "<projectDescription><name>shopdb</name>"
				+ "</projectDescription>\n");
		PlatformBoot.write(new File(workspace, "shopdb/SHOPDB.dbxmi"), DATABASE);
		// clinicClient is a Java project whose source folder src is created empty with mkdirs,
		// since no file is written into it; the build in createFacade writes the value object
		// there.
		PlatformBoot.write(new File(workspace, "clinicClient/.project"), "<projectDescription><name>clinicClient</name>"
				+ "<natures><nature>org.eclipse.jdt.core.javanature</nature></natures></projectDescription>\n");
		PlatformBoot.write(new File(workspace, "clinicClient/.classpath"), "<classpath><classpathentry kind=\"src\" "
				+ "path=\"src\"/></classpath>\n");
		new File(workspace, "clinicClient/src").mkdirs();
		PlatformBoot.write(new File(workspace, "clinic/.project"), "<projectDescription><name>clinic</name><natures>"
				+ "<nature>org.eclipse.jdt.core.javanature</nature><nature>com.ibm.wtp.ejb.EJBNature</nature>"
				+ "</natures></projectDescription>\n");
		PlatformBoot.write(new File(workspace, "clinic/.classpath"), "<classpath><classpathentry kind=\"src\" "
				+ "path=\"ejbModule\"/></classpath>\n");
		// clinic's descriptor names clinicClient.jar as its EJB client jar and holds Patient with
		// the CMP fields id and name, matching the abstract getters of PatientBean.
		PlatformBoot.write(new File(workspace, "clinic/ejbModule/META-INF/ejb-jar.xml"), "<ejb-jar version=\"2.1\">"
				+ "<enterprise-beans><entity><ejb-name>Patient</ejb-name><ejb-class>clinic.PatientBean</ejb-class>"
				+ "<persistence-type>Container</persistence-type><prim-key-class>java.lang.Integer</prim-key-class>"
				+ "<cmp-version>2.x</cmp-version><cmp-field><field-name>id</field-name></cmp-field><cmp-field><field-name>"
				+ "name</field-name></cmp-field><primkey-field>id</primkey-field></entity></enterprise-beans>"
				+ "<ejb-client-jar>clinicClient.jar</ejb-client-jar></ejb-jar>\n");
		PlatformBoot.write(new File(workspace, "clinic/ejbModule/clinic/PatientBean.java"), "package clinic;\n\n"
				+ "public abstract class PatientBean {\n\tpublic abstract java.lang.Integer getId();\n\n"
				+ "\tpublic abstract java.lang.String getName();\n}\n");
		PlatformBoot.write(new File(workspace, "harvest/.project"), "<projectDescription><name>harvest</name><natures>"
				+ "<nature>org.eclipse.jdt.core.javanature</nature><nature>com.ibm.wtp.ejb.EJBNature</nature>"
				+ "</natures></projectDescription>\n");
		// harvest holds Crate with the four CMP fields crateNo, variety, weightKg and origin,
		// which deleteCmpField draws and then trims.
		PlatformBoot.write(new File(workspace, "harvest/ejbModule/META-INF/ejb-jar.xml"), "<ejb-jar version=\"2.1\">"
				+ "<enterprise-beans><entity><ejb-name>Crate</ejb-name><ejb-class>harvest.CrateBean</ejb-class>"
				+ "<persistence-type>Container</persistence-type><prim-key-class>java.lang.Integer</prim-key-class>"
				+ "<cmp-version>2.x</cmp-version><cmp-field><field-name>crateNo</field-name></cmp-field><cmp-field>"
				+ "<field-name>variety</field-name></cmp-field><cmp-field><field-name>weightKg</field-name></cmp-field>"
				+ "<cmp-field><field-name>origin</field-name></cmp-field><primkey-field>crateNo</primkey-field></entity>"
				+ "</enterprise-beans></ejb-jar>\n");
		File log = new File(workspace, "run.log");
		// Runs main in a child process with the workspace path as args[0] and its output in
		// run.log; the log is read whether or not the run succeeds, and a nonzero exit fails here
		// with the log as the message.
		int exit = PlatformBoot.fork(EjbDataVisualizationIT.class, new String[] { workspace.getPath() }, log);
		output = PlatformBoot.read(log);
		assertEquals(output, 0, exit);
	}

	@Test
	public void facadeFinishWritesTheFacadeBeanAndItsValueObject() {
		// (?s) lets .* cross lines, while [^\n]* keeps each piece within the single line printed
		// for the file, whose whitespace was collapsed to single spaces.
		assertTrue(output, output.matches("(?s).*facade bean [^\\n]*@ejb.bean \\* name=\"PatientFacade\" \\* view-type=\"both\""
				+ " \\* type=\"Stateless\"[^\\n]*public class PatientFacadeBean implements SessionBean \\{[^\\n]*"
				+ "public Patient getPatientByKey\\(Integer primaryKey\\)[^\\n]*public void createPatient\\(Patient data\\).*"));
		assertTrue(output, output.matches("(?s).*value object [^\\n]*public interface Patient extends DataObject \\{[^\\n]*"
				+ "public java.lang.Integer getId\\(\\);[^\\n]*public java.lang.String getName\\(\\);.*"));
	}

	@Test
	public void relationshipRoleMultiplicityChangesTheDescriptor() {
		assertTrue(output, output.contains("ejb multiplicity 0 "));
		// After the 0..* command, the order role's multiplicity must read Many.
		assertTrue(output, output.matches("(?s).*ejb-jar.xml .*<ejb-relationship-role-name>order</ejb-relationship-role-name>"
				+ " *<multiplicity>Many</multiplicity>.*"));
	}

	@Test
	public void cmpFieldCommandAddsTheFieldToTheDescriptor() {
		assertTrue(output, output.contains("cmp field 0 "));
		// The lazy [^\n]*? keeps the match on the descriptor's line, from Order's ejb-name to the
		// new total field.
		assertTrue(output, output.matches("(?s).*ejb-jar.xml after field .*<ejb-name>Order</ejb-name>[^\\n]*?"
				+ "<cmp-field[^>]*> *<field-name>total</field-name> *</cmp-field>.*"));
	}

	@Test
	public void relationshipCommandAddsTheRelationToTheDescriptor() {
		assertTrue(output, output.contains("relationship 0 "));
		// With Order as the source, the relation is named Order-Customer, and Order's role source
		// comes before Customer's.
		assertTrue(output, output.matches("(?s).*ejb-jar.xml after relationship .*<ejb-relation[^>]*> *<ejb-relation-name>"
				+ "Order-Customer</ejb-relation-name>.*?<relationship-role-source> *<ejb-name>Order</ejb-name>.*?"
				+ "<relationship-role-source> *<ejb-name>Customer</ejb-name>.*?</ejb-relation>.*"));
	}

	@Test
	public void columnCommandSavesTheColumnIntoTheDocument() {
		assertTrue(output, output.contains("column 0 "));
		// A second column, of any name, must follow ID and precede CUSTOMER_PK within the saved
		// CUSTOMER table.
		assertTrue(output, output.matches("(?s).*SHOPDB.dbxmi .*name=\"CUSTOMER\".*?<columns [^>]*name=\"ID\".*?</columns>"
				+ " <columns [^>]*name=\"[^\"]+\".*?</columns> <namedGroup [^>]*name=\"CUSTOMER_PK\".*"));
		// The command's column is drawn as COLUMN2, and the Column action adds COLUMN3 to the same
		// shape.
		assertTrue(output, output.contains("columns drawn ID COLUMN2\n"));
		assertTrue(output, output.contains("columns after Column ID COLUMN2 COLUMN3\n"));
	}

	@Test
	public void adaptedTableColumnAndForeignKeyCarryTheirStereotypes() {
		// CUSTOMER carries Table; column ID carries ColumnTV and PrimaryKeyColumn; the foreign key
		// carries NonidentifyingRelationship.
		assertTrue(output, output.contains("stereotypes CUSTOMER Table ID ColumnTV PrimaryKeyColumn ORDERS_CUSTOMER_FK "
				+ "NonidentifyingRelationship\n"));
	}

	@Test
	public void tableOnAnIeDiagramGetsTheIeTablePart() {
		// Only the .iex diagram gets a part from the IE diagrams package; the .ifx part must come
		// from another package.
		assertTrue(output, output.contains("table part on .iex com.ibm.xtools.uml.diagrams.ie.internal.editparts.IETableEditPart\n"));
		assertTrue(output, output.contains("table part on .ifx "));
		assertFalse(output, output.contains("table part on .ifx com.ibm.xtools.uml.diagrams.ie."));
	}

	@Test
	public void queryCommandAddsTheFinderToTheHomeAndTheDescriptor() {
		// "query 0" and then severity 0 for the first run; the finder must appear both in the
		// descriptor's query and in the home's method.
		assertTrue(output, output.contains("query 0 0 "));
		assertTrue(output, output.matches("(?s).*ejb-jar.xml after query .*<ejb-name>Customer</ejb-name>[^\\n]*?<query> *"
				+ "<query-method> *<method-name>findByCity</method-name> *<method-params> *<method-param>java.lang.String"
				+ "</method-param> *</method-params> *</query-method> *<ejb-ql>select object\\(o\\) from Customer o where "
				+ "o.city = \\?1</ejb-ql> *</query>.*"));
		assertTrue(output, output.contains("public java.util.Collection findByCity(java.lang.String city) throws "
				+ "javax.ejb.FinderException;"));
		assertTrue(output, output.contains("query refused Customer already has a query findByCity."));
	}

	@Test
	public void serviceReferenceCommandAddsTheReferenceToTheDescriptor() {
		assertTrue(output, output.contains("service reference 0 "));
		assertTrue(output, output.matches("(?s).*ejb-jar.xml after service reference .*<ejb-name>Order</ejb-name>[^\\n]*?"
				+ "<service-ref> *<service-ref-name>service/ShippingService</service-ref-name> *<service-interface>"
				+ "javax.xml.rpc.Service</service-interface> *<wsdl-file>META-INF/wsdl/Shipping.wsdl</wsdl-file> *"
				+ "</service-ref>.*"));
		// The second canCreate reports severity 4 with the message that Order already has a
		// reference of that name.
		assertTrue(output, output.contains("service reference again 4 Order already has a service reference named "
				+ "service/ShippingService."));
	}

	@Test
	public void aReferenceWithoutLinkResolvesToAUsageOfTheBeanItWasMadeFor() {
		assertTrue(output, output.contains("reference without link ejb/Customer to Customer\n"));
	}

	@Test
	public void generateMapWritesTheTableAndTheMapOfTheBean() {
		assertTrue(output, output.contains("map cancelled, backends false"));
		assertTrue(output, output.contains("map used by Customer: CUSTOMER"));
		java.util.regex.Matcher drawn = java.util.regex.Pattern.compile("map diagram Customer Rectangle\\((\\d+), (\\d+), "
				+ "(\\d+), (\\d+)\\) CUSTOMER Rectangle\\((\\d+), (\\d+), ").matcher(output);
		assertTrue(output, drawn.find());
		int[] at = new int[6];
		for (int i = 0; i < at.length; i++)
			at[i] = Integer.parseInt(drawn.group(i + 1));
		// Groups 1 to 4 are the bean's x, y, width and height, groups 5 and 6 the table's x and y.
		// The table must start right of the bean, at a height within it: for a bean at
		// Rectangle(10, 20, 100, 80), x must exceed 110 and y must lie between 20 and 100.
		assertTrue(drawn.group(), at[4] > at[0] + at[2] && at[5] >= at[1] && at[5] <= at[1] + at[3]);
		assertTrue(output, output.matches("(?s).*SHOP.dbxmi .*<tableGroup [^>]*name=\"CUSTOMER\"[^>]*> <columns [^>]*name=\"ID\""
				+ "[^>]*> <type typeEnum=\"4\" renderedString=\"INTEGER\"/>.*"));
		// The map's input is a container-managed entity of ejb-jar.xml, referenced by a numbered
		// id, and its output is the first table of SHOP.dbxmi.
		assertTrue(output, output.matches("(?s).*Map.mapxmi .*<inputs href=\"../../ejb-jar.xml#ContainerManagedEntity_\\d+\"/>"
				+ " <outputs href=\"SHOP.dbxmi#//@tableGroup.0\"/>.*"));
	}

	@Test
	public void facadeWizardDrawsTheBeansOnTheChosenDiagram() {
		assertTrue(output, output.contains("facade wizard 0"));
		// The wizard returned 0, and the diagram opened was ejbDiagram.dnx, with Customer as its
		// first drawn part.
		assertTrue(output, output.contains("facade diagram ejbDiagram.dnx Customer"));
	}

	@Test
	public void deleteFromProjectOnACmpFieldLeavesTheOtherFieldsOnTheReopenedDiagram() {
		assertTrue(output, output.contains("crate drawn crateNo variety weightKg origin\n"));
		// variety is gone from the descriptor: crateNo's field is followed directly by weightKg's.
		assertTrue(output, output.matches("(?s).*ejb-jar.xml after delete from project [^\\n]*<field-name>crateNo</field-name>"
				+ " *</cmp-field> *<cmp-field[^>]*> *<field-name>weightKg</field-name> *</cmp-field> *<cmp-field[^>]*> *"
				+ "<field-name>origin</field-name>.*"));
		assertTrue(output, output.contains("crate reopened crateNo weightKg origin\n"));
	}

	@Test
	public void multiplicityComboBoxChangesTheDescriptor() {
		// The combo offers exactly 0..1 and 0..*, and the fields drawn are exactly the two id
		// fields.
		assertTrue(output, output.contains("multiplicity combo [0..1, 0..*]"));
		assertTrue(output, output.contains("drawn fields [Customer.id, Order.id]"));
		assertTrue(output, output.matches("(?s).*descriptor after combo [^\\n]*<ejb-relationship-role-name>order"
				+ "</ejb-relationship-role-name> *<multiplicity>Many</multiplicity>.*"));
	}
}
