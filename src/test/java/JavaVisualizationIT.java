import static com.ibm.xtools.ide.library.PlatformBoot.bundle;
import static com.ibm.xtools.ide.library.PlatformBoot.call;
import static com.ibm.xtools.ide.library.PlatformBoot.openProject;
import static com.ibm.xtools.ide.library.PlatformBoot.fork;
import static com.ibm.xtools.ide.library.PlatformBoot.read;
import static com.ibm.xtools.ide.library.PlatformBoot.start;
import static com.ibm.xtools.ide.library.PlatformBoot.stop;
import static com.ibm.xtools.ide.library.PlatformBoot.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Iterator;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

/**
 * Runs the Java visualization and the UML to Java validation and transformation on the platform that the build assembles under
 * target/eclipse: a workspace holds a Java project with a class Order that extends Item and holds a
 * java.util.List of Items; the visualization service adapts Order to its UML class, and the constraints that
 * the UML to Java transformation declares refuse a UML class whose name is no Java name; the transformation
 * writes the Java source of a small model; the Class tool of the class diagram's palette writes a new class, the
 * items of a class's context menu run on the diagram, and a static method's sequence diagram draws its calls.
 */
public class JavaVisualizationIT {

	private static String output;

	/**
	 * Boots the platform on the workspace args[0] (which holds the project shop on disk), imports the project
	 * and prints what the runs give, one line each.
	 */
	public static void main(String[] args) throws Exception {
		BundleContext context = start(new File(args[0]), null);
		try {
			Bundle library = bundle(context, "com.ibm.xtools.ide.library");
			validate(context, library);
			visualize(context, library);
			transform(context, library);
			drawOnNewDiagram(context);
		} finally {
			stop();
		}
		// the workbench leaves worker threads that would keep the process alive
		System.exit(0);
	}

	/** Validates a package holding a class named 1Order with the declared constraints. */
	private static void validate(BundleContext context, Bundle library) throws Exception {
		bundle(context, "com.ibm.xtools.emf.validation").start();
		Object factory = library.loadClass("org.eclipse.uml2.UML2Factory").getField("eINSTANCE").get(null);
		Object shop = call(factory, "createPackage", new Object[0]);
		call(shop, "setName", new Object[] { "shop" });
		Object order = call(factory, "createClass", new Object[0]);
		call(order, "setName", new Object[] { "1Order" });
		((List) call(shop, "getOwnedMembers", new Object[0])).add(order);
		Object service = call(library.loadClass("com.ibm.xtools.emf.validation.internal.service.ModelValidationService"),
				"getInstance", new Object[0]);
		Object batch = library.loadClass("com.ibm.xtools.emf.validation.internal.model.EvaluationMode").getField("BATCH")
				.get(null);
		Object status = call(call(service, "newValidator", new Object[] { batch }), "validate", new Object[] { shop, null });
		Object[] children = (Object[]) call(status, "getChildren", new Object[0]);
		StringBuffer line = new StringBuffer("validation severity=").append(call(status, "getSeverity", new Object[0]));
		for (int i = 0; i < children.length; i++)
			line.append(" | ").append(call(children[i], "getMessage", new Object[0]));
		System.out.println(line);
	}

	/**
	 * Imports the project shop, adapts its class Order to UML through the visualization service and asks the
	 * Visualize menu's Add to New Class Diagram whether it takes the selected file Order.java.
	 */
	private static void visualize(BundleContext context, Bundle library) throws Exception {
		Object project = openProject(context, "shop");
		bundle(context, "com.ibm.xtools.viz.core").start();
		bundle(context, "com.ibm.xtools.viz.j2se").start();
		Class javaCore = bundle(context, "org.eclipse.jdt.core").loadClass("org.eclipse.jdt.core.JavaCore");
		Object javaProject = call(javaCore, "create", new Object[] { project });
		Object type = call(javaProject, "findType", new Object[] { "shop.Order" });
		Object uml = library.loadClass("org.eclipse.uml2.UML2Package").getField("eINSTANCE").get(null);
		Object service = call(library.loadClass("com.ibm.xtools.viz.core.internal.services.UMLVisualizationService"),
				"getInstance", new Object[0]);
		Object clazz = call(service, "adapt", new Object[] { type, call(uml, "getClass_", new Object[0]) });
		StringBuffer line = new StringBuffer("class ").append(call(clazz, "getName", new Object[0]));
		for (Iterator i = ((List) call(clazz, "getGenerals", new Object[0])).iterator(); i.hasNext();)
			line.append(" extends ").append(call(i.next(), "getName", new Object[0]));
		for (Iterator i = ((List) call(clazz, "getOwnedAttributes", new Object[0])).iterator(); i.hasNext();) {
			Object attribute = i.next();
			Object attributeType = call(attribute, "getType", new Object[0]);
			line.append(" | ").append(call(attribute, "getName", new Object[0])).append(": ")
					.append(attributeType == null ? null : call(attributeType, "getName", new Object[0]))
					.append(" [").append(call(attribute, "getUpper", new Object[0])).append("]");
		}
		System.out.println(line);
		Bundle viz = bundle(context, "com.ibm.xtools.viz.ui");
		viz.start();
		final Boolean[] enabled = new Boolean[1];
		Class action = bundle(context, "org.eclipse.jface").loadClass("org.eclipse.jface.action.IAction");
		Object menuItem = Proxy.newProxyInstance(action.getClassLoader(), new Class[] { action }, new InvocationHandler() {
			public Object invoke(Object proxy, Method method, Object[] args) {
				if (method.getName().equals("setEnabled"))
					enabled[0] = (Boolean) args[0];
				return null;
			}
		});
		Object selection = bundle(context, "org.eclipse.jface").loadClass("org.eclipse.jface.viewers.StructuredSelection")
				.getConstructor(new Class[] { Object.class }).newInstance(new Object[] { call(type, "getCompilationUnit", new Object[0]) });
		Object delegate = viz.loadClass("com.ibm.xtools.viz.ui.internal.actions.AddToNewClassDiagramAction").newInstance();
		delegate.getClass().getMethod("selectionChanged", new Class[] { action, action.getClassLoader().loadClass(
				"org.eclipse.jface.viewers.ISelection") }).invoke(delegate, new Object[] { menuItem, selection });
		System.out.println("Add to New Class Diagram on Order.java enabled=" + enabled[0]);
	}

	/**
	 * Runs the workbench and, in it, Visualize > Add to New Class Diagram on the selected file Order.java, then
	 * prints the names of the elements that the diagram opened in the active editor shows, each with the items that
	 * its list compartments show; runs the Topic Diagram wizard on the class Order; runs Make Sequence Diagram of
	 * Calls, then the Static Method Sequence Diagram wizard, on the method Calc.twice and prints the messages that each
	 * diagram draws, and closes the workbench.
	 */
	private static void drawOnNewDiagram(final BundleContext context) throws Exception {
		final Bundle ui = bundle(context, "org.eclipse.ui.workbench");
		final Object display = call(ui.loadClass("org.eclipse.ui.PlatformUI"), "createDisplay", new Object[0]);
		final Object workbench[] = new Object[2];
		call(display, "asyncExec", new Object[] { new Runnable() {
			public void run() {
				try {
					workbench[0] = call(ui.loadClass("org.eclipse.ui.PlatformUI"), "getWorkbench", new Object[0]);
					if (Boolean.TRUE.equals(call(workbench[0], "isStarting", new Object[0]))) {
						call(display, "timerExec", new Object[] { Integer.valueOf(100), this });
						return;
					}
					if (workbench[1] == null) {
						// after the work that the workbench queues as it ends its start
						call(display, "asyncExec", new Object[] { this });
						workbench[1] = this;
						return;
					}
				} catch (Exception e) {
					throw new IllegalStateException(e);
				}
				try {
					Object window = call(workbench[0], "getActiveWorkbenchWindow", new Object[0]);
					Object page = call(window, "getActivePage", new Object[0]);
					Object part = call(page, "showView", new Object[] { "org.eclipse.ui.navigator.ProjectExplorer" });
					Bundle viz = bundle(context, "com.ibm.xtools.viz.ui");
					Class action = bundle(context, "org.eclipse.jface").loadClass("org.eclipse.jface.action.IAction");
					Object menuItem = Proxy.newProxyInstance(action.getClassLoader(), new Class[] { action }, new InvocationHandler() {
						public Object invoke(Object proxy, Method method, Object[] args) {
							return method.getReturnType() == boolean.class ? (Object) Boolean.TRUE
									: method.getReturnType() == int.class ? (Object) Integer.valueOf(0) : null;
						}
					});
					Object file = call(call(call(call(bundle(context, "org.eclipse.core.resources").loadClass(
							"org.eclipse.core.resources.ResourcesPlugin"), "getWorkspace",
							new Object[0]), "getRoot", new Object[0]), "getProject", new Object[] { "shop" }), "getFile",
							new Object[] { "src/shop/Order.java" });
					Object unit = call(bundle(context, "org.eclipse.jdt.core").loadClass("org.eclipse.jdt.core.JavaCore"),
							"create", new Object[] { file });
					Object delegate = viz.loadClass("com.ibm.xtools.viz.ui.internal.actions.AddToNewClassDiagramAction").newInstance();
					call(delegate, "setActivePart", new Object[] { menuItem, part });
					call(delegate, "selectionChanged", new Object[] { menuItem, action.getClassLoader().loadClass(
							"org.eclipse.jface.viewers.StructuredSelection").getConstructor(new Class[] { Object.class })
							.newInstance(new Object[] { unit }) });
					call(delegate, "run", new Object[] { menuItem });
					Object editor = call(page, "getActiveEditor", new Object[0]);
					System.out.println("new class diagram " + shows(editor));
					// closed and opened again from its file, as a double click in the Project Explorer does
					Object diagramFile = call(call(editor, "getEditorInput", new Object[0]), "getFile", new Object[0]);
					call(page, "closeEditor", new Object[] { editor, Boolean.FALSE });
					editor = call(bundle(context, "org.eclipse.ui.ide").loadClass("org.eclipse.ui.ide.IDE"), "openEditor",
							new Object[] { page, diagramFile });
					System.out.println("reopened class diagram " + shows(editor));
					createClassWithPaletteTool(context, display, editor);
					call(page, "closeEditor", new Object[] { editor, Boolean.FALSE });
					editor = call(bundle(context, "org.eclipse.ui.ide").loadClass("org.eclipse.ui.ide.IDE"), "openEditor",
							new Object[] { page, diagramFile });
					contextMenu(context, display, editor);
					topicDiagram(context, workbench[0], page, diagramFile);
					// File > New > Static Method Sequence Diagram, started with the static method twice selected
					Object calcFile = call(call(file, "getParent", new Object[0]), "getFile", new Object[] { "Calc.java" });
					Object twice = call(call(call(bundle(context, "org.eclipse.jdt.core").loadClass("org.eclipse.jdt.core.JavaCore"),
							"create", new Object[] { calcFile }), "getType", new Object[] { "Calc" }), "getMethod", new Object[] {
							"twice", new String[] { "I" } });
					// Make Sequence Diagram of Calls on the method, before the wizard
					Object make = bundle(context, "com.ibm.xtools.viz.j2se.ui").loadClass(
							"com.ibm.xtools.viz.j2se.ui.internal.actions.MakeSequenceDiagramAction").newInstance();
					call(make, "setActivePart", new Object[] { menuItem, part });
					call(make, "selectionChanged", new Object[] { menuItem, action.getClassLoader().loadClass(
							"org.eclipse.jface.viewers.StructuredSelection").getConstructor(new Class[] { Object.class })
							.newInstance(new Object[] { twice }) });
					call(make, "run", new Object[] { menuItem });
					editor = call(page, "getActiveEditor", new Object[0]);
					System.out.println("make sequence diagram " + messages(editor));
					call(page, "closeAllEditors", new Object[] { Boolean.FALSE });
					call(call(call(editor, "getEditorInput", new Object[0]), "getFile", new Object[0]), "delete",
							new Object[] { Boolean.TRUE, Boolean.FALSE, null });
					Object wizard = bundle(context, "com.ibm.xtools.viz.j2se.ui").loadClass(
							"com.ibm.xtools.viz.j2se.ui.internal.wizards.InteractionTopicCreationWizard").newInstance();
					call(wizard, "init", new Object[] { workbench[0], action.getClassLoader().loadClass(
							"org.eclipse.jface.viewers.StructuredSelection").getConstructor(new Class[] { Object.class })
							.newInstance(new Object[] { twice }) });
					Class wizardDialog = action.getClassLoader().loadClass("org.eclipse.jface.wizard.WizardDialog");
					Object dialog = wizardDialog.getConstructors()[0].newInstance(new Object[] { call(window, "getShell",
							new Object[0]), wizard });
					call(dialog, "create", new Object[0]);
					Object diagramPage = call(dialog, "getCurrentPage", new Object[0]);
					call(diagramPage, "setContainerFullPath", new Object[] { call(call(calcFile, "getParent", new Object[0]),
							"getFullPath", new Object[0]) });
					call(diagramPage, "setFileName", new Object[] { "SequenceDiagram.tpx" });
					Method finish = wizardDialog.getDeclaredMethod("finishPressed", new Class[0]);
					finish.setAccessible(true);
					finish.invoke(dialog, new Object[0]);
					System.out.println("sequence diagram " + messages(call(page, "getActiveEditor", new Object[0])));
					System.out.println("sequence diagram layout " + layout(display, call(page, "getActiveEditor", new Object[0])));
				} catch (Exception e) {
					e.printStackTrace(System.out);
				} finally {
					try {
						call(workbench[0], "close", new Object[0]);
					} catch (Exception e) {
						e.printStackTrace(System.out);
					}
				}
			}
		} });
		// the workbench takes its arguments from the running application's context, which a plain boot has not
		Bundle app = bundle(context, "org.eclipse.equinox.app");
		Class appContext = app.loadClass("org.eclipse.equinox.app.IApplicationContext");
		app.getBundleContext().registerService(appContext.getName(), Proxy.newProxyInstance(appContext.getClassLoader(),
				new Class[] { appContext }, new InvocationHandler() {
					public Object invoke(Object proxy, Method method, Object[] args) {
						return method.getName().equals("getArguments") ? java.util.Collections.singletonMap(
								"application.args", new String[0]) : null;
					}
				}), null);
		call(ui.loadClass("org.eclipse.ui.PlatformUI"), "createAndRunWorkbench", new Object[] { display, bundle(context,
				"org.eclipse.ui.ide.application").loadClass("org.eclipse.ui.internal.ide.application.IDEWorkbenchAdvisor")
				.newInstance() });
	}

	/**
	 * Prints the entries of the diagram editor's palette, then picks its Class tool and clicks with it on the
	 * diagram: the new class wizard that opens is given the name Customer and finished; prints the source it
	 * wrote and what the diagram then shows; then draws the Inheritance tool from Customer to Order (the two shapes
	 * selected, as the tool takes them) and prints the source of Customer.
	 */
	private static void createClassWithPaletteTool(BundleContext context, final Object display, Object editor)
			throws Exception {
		Bundle gef = bundle(context, "org.eclipse.gef");
		Object domain = call(editor, "getDiagramEditDomain", new Object[0]);
		Field rootField = gef.loadClass("org.eclipse.gef.EditDomain").getDeclaredField("paletteRoot");
		rootField.setAccessible(true);
		StringBuffer line = new StringBuffer("palette");
		Object classTool = null;
		Object inheritanceTool = null;
		for (Iterator d = ((List) call(rootField.get(domain), "getChildren", new Object[0])).iterator(); d.hasNext();) {
			Object drawer = d.next();
			line.append(" | ").append(call(drawer, "getLabel", new Object[0])).append(":");
			for (Iterator e = ((List) call(drawer, "getChildren", new Object[0])).iterator(); e.hasNext();) {
				Object entry = e.next();
				line.append(" ").append(call(entry, "getLabel", new Object[0]));
				if ("J2SEClassTool".equals(call(entry, "getId", new Object[0])))
					classTool = entry;
				if ("J2SEInheritanceTool".equals(call(entry, "getId", new Object[0])))
					inheritanceTool = entry;
			}
		}
		System.out.println(line);
		final Bundle swt = bundle(context, "org.eclipse.swt");
		final Class wizardDialog = bundle(context, "org.eclipse.jface").loadClass("org.eclipse.jface.wizard.WizardDialog");
		call(display, "timerExec", new Object[] { Integer.valueOf(500), new Runnable() {
			public void run() {
				try {
					Object[] shells = (Object[]) call(display, "getShells", new Object[0]);
					for (int i = 0; i < shells.length; i++) {
						Object dialog = call(shells[i], "getData", new Object[0]);
						if (wizardDialog.isInstance(dialog)) {
							call(call(dialog, "getCurrentPage", new Object[0]), "setTypeName", new Object[] { "Customer",
									Boolean.TRUE });
							Method finish = wizardDialog.getDeclaredMethod("finishPressed", new Class[0]);
							finish.setAccessible(true);
							finish.invoke(dialog, new Object[0]);
							return;
						}
					}
					call(display, "timerExec", new Object[] { Integer.valueOf(500), this });
				} catch (Exception e) {
					e.printStackTrace(System.out);
				}
			}
		} });
		call(domain, "setActiveTool", new Object[] { call(classTool, "createTool", new Object[0]) });
		Object viewer = call(editor, "getDiagramGraphicalViewer", new Object[0]);
		Object size = call(call(viewer, "getControl", new Object[0]), "getSize", new Object[0]);
		Object event = swt.loadClass("org.eclipse.swt.widgets.Event").newInstance();
		event.getClass().getField("widget").set(event, call(viewer, "getControl", new Object[0]));
		event.getClass().getField("x").setInt(event, size.getClass().getField("x").getInt(size) * 3 / 4);
		event.getClass().getField("y").setInt(event, size.getClass().getField("y").getInt(size) * 3 / 4);
		event.getClass().getField("button").setInt(event, 1);
		Object mouse = swt.loadClass("org.eclipse.swt.events.MouseEvent").getConstructor(new Class[] { event.getClass() })
				.newInstance(new Object[] { event });
		String[] gestures = { "mouseMove", "mouseDown", "mouseUp" };
		for (int i = 0; i < gestures.length; i++)
			call(domain, gestures[i], new Object[] { mouse, viewer });
		File source = new File((String) call(call(call(call(call(editor, "getEditorInput", new Object[0]), "getFile",
				new Object[0]), "getProject", new Object[0]), "getLocation", new Object[0]), "toOSString", new Object[0]),
				"src/shop/Customer.java");
		System.out.println("class tool wrote " + (source.exists() ? new String(Files.readAllBytes(source.toPath()),
				StandardCharsets.UTF_8).replaceAll("\\s+", " ") : "nothing"));
		System.out.println("class diagram " + shows(editor));
		List shapes = (List) call(call(editor, "getDiagramEditPart", new Object[0]), "getChildren", new Object[0]);
		call(viewer, "setSelection", new Object[] { bundle(context, "org.eclipse.jface").loadClass(
				"org.eclipse.jface.viewers.StructuredSelection").getConstructor(new Class[] { List.class }).newInstance(
				new Object[] { java.util.Arrays.asList(new Object[] { shapes.get(shapes.size() - 1), shapes.get(0) }) }) });
		Object tool = call(inheritanceTool, "createTool", new Object[0]);
		call(domain, "setActiveTool", new Object[] { tool });
		call(tool, "setViewer", new Object[] { viewer });
		Method connect = tool.getClass().getDeclaredMethod("createConnector", new Class[0]);
		connect.setAccessible(true);
		connect.invoke(tool, new Object[0]);
		System.out.println("inheritance tool wrote " + new String(Files.readAllBytes(source.toPath()),
				StandardCharsets.UTF_8).replaceAll("\\s+", " "));
	}

	/**
	 * Right-clicks the class Order on the diagram and prints the items of its context menu; runs its Sort and
	 * Filter, unchecks the attribute count in the dialog and prints what the diagram shows; runs its Show Related
	 * Elements (with the dialog's first preset, All) and prints the shapes of the diagram and where they are.
	 */
	private static void contextMenu(final BundleContext context, final Object display, Object editor) throws Exception {
		Object viewer = call(editor, "getDiagramGraphicalViewer", new Object[0]);
		Object order = ((List) call(call(editor, "getDiagramEditPart", new Object[0]), "getChildren", new Object[0])).get(0);
		call(viewer, "select", new Object[] { order });
		Object menu = call(viewer, "getContextMenu", new Object[0]);
		call(menu, "menuAboutToShow", new Object[] { menu });
		StringBuffer line = new StringBuffer("context menu of Order:");
		Object[] items = (Object[]) call(menu, "getItems", new Object[0]);
		for (int i = 0; i < items.length; i++)
			if (Boolean.TRUE.equals(call(items[i], "isVisible", new Object[0])) && !Boolean.TRUE.equals(call(items[i], "isSeparator", new Object[0])))
				line.append(" | ").append(items[i].getClass().getName().endsWith("ActionContributionItem")
						? call(call(items[i], "getAction", new Object[0]), "getText", new Object[0]) : call(items[i], "getMenuText", new Object[0]));
		System.out.println(line);
		pressOk(context, display, "count");
		call(call(call(menu, "find", new Object[] { "sortFilterAction" }), "getAction", new Object[0]), "run", new Object[0]);
		System.out.println("after sort and filter " + shows(editor));
		call(viewer, "select", new Object[] { order });
		call(menu, "menuAboutToShow", new Object[] { menu });
		// the dialog that the item opens is answered with OK once it shows
		pressOk(context, display, null);
		call(call(call(menu, "find", new Object[] { "showRelatedElementsAction" }), "getAction", new Object[0]), "run", new Object[0]);
		line = new StringBuffer("after show related elements:");
		Class properties = bundle(context, "com.ibm.xtools.ide.library").loadClass("com.ibm.xtools.presentation.internal.properties.Properties");
		for (Iterator i = ((List) call(call(editor, "getDiagramEditPart", new Object[0]), "getChildren", new Object[0])).iterator(); i.hasNext();) {
			Object shape = i.next();
			Object view = call(shape, "getView", new Object[0]);
			line.append(" ").append(call(call(shape, "resolveSemanticElement", new Object[0]), "getName", new Object[0])).append(" at (")
					.append(call(view, "getPropertyValue", new Object[] { properties.getField("ID_POSITIONX").get(null) })).append(", ")
					.append(call(view, "getPropertyValue", new Object[] { properties.getField("ID_POSITIONY").get(null) })).append(")");
		}
		for (Iterator i = ((List) call(call(editor, "getDiagramEditPart", new Object[0]), "getConnectors", new Object[0])).iterator(); i.hasNext();) {
			Object element = call(i.next(), "resolveSemanticElement", new Object[0]);
			line.append(" | ").append(call(call(element, "eClass", new Object[0]), "getName", new Object[0])).append(" of ")
					.append(call(call(element, "eContainer", new Object[0]), "getName", new Object[0]));
		}
		System.out.println(line);
		Object page = call(call(editor, "getSite", new Object[0]), "getPage", new Object[0]);
		Object file = call(call(editor, "getEditorInput", new Object[0]), "getFile", new Object[0]);
		runItem(context, display, viewer, order, "CopyToImageAction");
		File image = new File((String) call(call(call(file, "getParent", new Object[0]), "getLocation", new Object[0]),
				"toOSString", new Object[0]), "ClassDiagram.jpg");
		Object data = bundle(context, "org.eclipse.swt").loadClass("org.eclipse.swt.graphics.ImageData").getConstructor(
				new Class[] { String.class }).newInstance(new Object[] { image.getPath() });
		Object figure = call(order, "getFigure", new Object[0]);
		Object onScreen = call(call(figure, "getBounds", new Object[0]), "getCopy", new Object[0]);
		call(figure, "translateToAbsolute", new Object[] { onScreen });
		System.out.println("copy to image wrote ClassDiagram.jpg: " + image.exists() + " " + data.getClass().getField("width")
				.get(data) + "x" + data.getClass().getField("height").get(data) + ", Order on screen "
				+ onScreen.getClass().getField("width").get(onScreen) + "x" + onScreen.getClass().getField("height").get(onScreen));
		// Delete from Project on the field note, its dialog answered with OK
		Object note = null;
		for (Iterator c = ((List) call(order, "getChildren", new Object[0])).iterator(); c.hasNext();)
			for (Iterator l = ((List) call(c.next(), "getChildren", new Object[0])).iterator(); l.hasNext();) {
				Object item = l.next();
				if ("note".equals(call(call(item, "resolveSemanticElement", new Object[0]), "getName", new Object[0])))
					note = item;
			}
		// drawn as a line by Show Related Elements, the field is selected by its line
		for (Iterator l = ((List) call(order, "getSourceConnections", new Object[0])).iterator(); note == null && l.hasNext();) {
			Object connection = l.next();
			Object element = call(connection, "resolveSemanticElement", new Object[0]);
			if ("Property".equals(call(call(element, "eClass", new Object[0]), "getName", new Object[0]))
				&& "note".equals(call(element, "getName", new Object[0])))
				note = connection;
		}
		runItem(context, display, viewer, note, "J2SE_ACTION_DELETE_FROM_PROJECT");
		System.out.println("delete from project on note left " + new String(Files.readAllBytes(new File((String) call(call(
				call(file, "getProject", new Object[0]), "getLocation", new Object[0]), "toOSString", new Object[0]),
				"src/shop/Order.java").toPath()), StandardCharsets.UTF_8).replaceAll("\\s+", " "));
		runItem(context, display, viewer, order, "makeBrowseDiagramGlobalAction");
		Object browse = call(page, "getActiveEditor", new Object[0]);
		System.out.println("browse diagram " + shows(browse));
		call(page, "closeAllEditors", new Object[] { Boolean.FALSE });
	}

	/**
	 * Runs the visualizer's Topic Diagram wizard, as Topic Diagram opens it, on the class Order of the diagram opened
	 * again (its pages not shown, its first topic kept), naming the file TopicDiagram.tpx beside the diagram, and
	 * prints the first topic and the file written.
	 */
	private static void topicDiagram(BundleContext context, Object workbench, Object page, Object diagramFile)
			throws Exception {
		Object editor = call(bundle(context, "org.eclipse.ui.ide").loadClass("org.eclipse.ui.ide.IDE"), "openEditor",
				new Object[] { page, diagramFile });
		Object order = ((List) call(call(editor, "getDiagramEditPart", new Object[0]), "getChildren", new Object[0])).get(0);
		Bundle jface = bundle(context, "org.eclipse.jface");
		Object selection = jface.loadClass("org.eclipse.jface.viewers.StructuredSelection")
				.getConstructor(new Class[] { Object.class }).newInstance(new Object[] { order });
		Object wizard = bundle(context, "com.ibm.xtools.viz.ui").loadClass(
				"com.ibm.xtools.viz.ui.internal.wizards.TopicCreationWizard").newInstance();
		call(wizard, "init", new Object[] { workbench, selection });
		call(wizard, "setContext", new Object[] { selection });
		Class wizardDialog = jface.loadClass("org.eclipse.jface.wizard.WizardDialog");
		Object dialog = wizardDialog.getConstructors()[0].newInstance(new Object[] { call(call(page, "getWorkbenchWindow",
				new Object[0]), "getShell", new Object[0]), wizard });
		call(dialog, "create", new Object[0]);
		Object folder = call(diagramFile, "getParent", new Object[0]);
		Object diagramPage = call(dialog, "getCurrentPage", new Object[0]);
		call(diagramPage, "setContainerFullPath", new Object[] { call(folder, "getFullPath", new Object[0]) });
		call(diagramPage, "setFileName", new Object[] { "TopicDiagram.tpx" });
		Method finish = wizardDialog.getDeclaredMethod("finishPressed", new Class[0]);
		finish.setAccessible(true);
		finish.invoke(dialog, new Object[0]);
		File written = new File((String) call(call(folder, "getLocation", new Object[0]), "toOSString", new Object[0]),
				"TopicDiagram.tpx");
		System.out.println("topic diagram wizard on Order, first topic " + call(call(wizard, "getTopic", new Object[0]),
				"getId", new Object[0]) + ", wrote " + (written.exists() ? new String(Files.readAllBytes(written.toPath()),
				StandardCharsets.UTF_8).replaceAll("\\s+", " ") : "nothing"));
		call(page, "closeAllEditors", new Object[] { Boolean.FALSE });
	}

	/** Selects the shape, shows the context menu and runs its item of the id, pressing OK in a dialog it opens. */
	private static void runItem(BundleContext context, Object display, Object viewer, Object shape, String id) throws Exception {
		call(viewer, "select", new Object[] { shape });
		Object menu = call(viewer, "getContextMenu", new Object[0]);
		call(menu, "menuAboutToShow", new Object[] { menu });
		pressOk(context, display, null);
		call(call(call(menu, "find", new Object[] { id }), "getAction", new Object[0]), "run", new Object[0]);
	}

	/**
	 * Presses OK in the dialog that shows next, after unchecking the item named hide in its tables if that is given.
	 */
	private static void pressOk(final BundleContext context, final Object display, final String hide) throws Exception {
		call(display, "timerExec", new Object[] { Integer.valueOf(1000), new Runnable() {
			public void run() {
				try {
					Object dialog = call(call(display, "getActiveShell", new Object[0]), "getData", new Object[0]);
					if (hide != null) {
						java.lang.reflect.Field field = dialog.getClass().getDeclaredField("viewers");
						field.setAccessible(true);
						for (Iterator v = ((java.util.Map) field.get(dialog)).values().iterator(); v.hasNext();) {
							Object tableViewer = v.next();
							// each row as the dialog's label provider gives it, its columns after the check box
							Object labels = call(tableViewer, "getLabelProvider", new Object[0]);
							int columns = ((Integer) call(call(tableViewer, "getTable", new Object[0]), "getColumnCount", new Object[0])).intValue();
							for (Iterator e = ((List) call(tableViewer, "getInput", new Object[0])).iterator(); e.hasNext();) {
								Object element = e.next();
								StringBuffer row = new StringBuffer("sort and filter row");
								try {
									for (int c = 1; c < columns; c++)
										row.append(" | ").append(call(labels, "getColumnText", new Object[] { element, Integer.valueOf(c) }));
								} catch (Exception failed) {
									row.append(" | ").append(failed.getCause());
								}
								System.out.println(row);
								if (hide.equals(call(call(element, "getData", new Object[0]), "getName", new Object[0])))
									call(tableViewer, "setChecked", new Object[] { element, Boolean.FALSE });
							}
						}
					}
					Method ok = bundle(context, "org.eclipse.jface").loadClass("org.eclipse.jface.dialogs.Dialog")
							.getDeclaredMethod("okPressed", new Class[0]);
					ok.setAccessible(true);
					ok.invoke(dialog, new Object[0]);
				} catch (Exception e) {
					e.printStackTrace(System.out);
				}
			}
		} });
	}

	/** The title of a sequence diagram editor and the messages that its diagram draws, each with its sort. */
	private static String messages(Object editor) throws Exception {
		StringBuffer line = new StringBuffer().append(call(editor, "getTitle", new Object[0])).append(" messages");
		for (Iterator i = ((List) call(call(editor, "getDiagramEditPart", new Object[0]), "getConnectors",
				new Object[0])).iterator(); i.hasNext();) {
			Object message = call(i.next(), "resolveSemanticElement", new Object[0]);
			line.append(" | ").append(call(message, "getName", new Object[0])).append(" ")
					.append(call(message, "getMessageSort", new Object[0]));
		}
		return line.toString();
	}

	/**
	 * Once the diagram of a sequence diagram editor is laid out: the lifelines of its interaction, in the
	 * interaction's order, each with the left and right edges of its figure and the width of its name, then the
	 * height at which each message starts, in the diagram's order.
	 */
	private static String layout(Object display, Object editor) throws Exception {
		while (Boolean.TRUE.equals(call(display, "readAndDispatch", new Object[0])))
			;
		Object diagram = call(editor, "getDiagramEditPart", new Object[0]);
		Object compartment = call(((List) call(diagram, "getChildren", new Object[0])).get(0),
				"getInteractionCompartmentEditPart", new Object[0]);
		StringBuffer line = new StringBuffer("lifelines");
		for (Iterator i = ((List) call(call(compartment, "resolveSemanticElement", new Object[0]), "getLifelines",
				new Object[0])).iterator(); i.hasNext();) {
			Object lifeline = call(compartment, "getLifelineEditPart", new Object[] { i.next() });
			Object bounds = call(call(lifeline, "getFigure", new Object[0]), "getBounds", new Object[0]);
			Object name = call(((List) call(lifeline, "getChildren", new Object[0])).get(0), "getFigure", new Object[0]);
			line.append(" | ").append(call(name, "getText", new Object[0])).append(" ").append(field(bounds, "x")).append(" ")
					.append(field(bounds, "x") + field(bounds, "width")).append(" ")
					.append(field(call(name, "getPreferredSize", new Object[0]), "width"));
		}
		line.append(" | messages");
		for (Iterator i = ((List) call(diagram, "getConnectors", new Object[0])).iterator(); i.hasNext();)
			line.append(" ").append(field(call(call(call(i.next(), "getFigure", new Object[0]), "getPoints", new Object[0]),
					"getFirstPoint", new Object[0]), "y"));
		return line.toString();
	}

	/** The int field of that name of a draw2d point, dimension or rectangle. */
	private static int field(Object geometry, String name) throws Exception {
		return geometry.getClass().getField(name).getInt(geometry);
	}

	/**
	 * The title of a diagram editor and the names of the elements that its diagram shows, each with the items that
	 * its list compartments show.
	 */
	private static String shows(Object editor) throws Exception {
		StringBuffer line = new StringBuffer().append(call(editor, "getTitle", new Object[0])).append(" shows");
		for (Iterator i = ((List) call(call(editor, "getDiagramEditPart", new Object[0]), "getChildren",
				new Object[0])).iterator(); i.hasNext();) {
			Object shape = i.next();
			line.append(" ").append(call(call(shape, "resolveSemanticElement", new Object[0]), "getName", new Object[0]));
			// the items that the shape's list compartments show
			for (Iterator c = ((List) call(shape, "getChildren", new Object[0])).iterator(); c.hasNext();)
				for (Iterator l = ((List) call(c.next(), "getChildren", new Object[0])).iterator(); l.hasNext();)
					line.append(" | ").append(call(call(l.next(), "getLabel", new Object[0]), "getText", new Object[0]));
		}
		return line.toString();
	}

	/**
	 * Runs the UML to Java transformation, behind its plug-in's licence check (the start that asks it is
	 * refused), on a package gen holding an interface Pricing with an operation price and a class Item that
	 * implements it (the implementation names Item as its client), into the project shop, and prints the sources
	 * it writes: Item gets the method price() that the interface requires.
	 */
	private static void transform(BundleContext context, Bundle library) throws Exception {
		try {
			bundle(context, "com.ibm.xtools.transform.uml2.java").start();
		} catch (Exception refused) {
			System.out.println("licence check: " + refused.getCause());
		}
		Object factory = library.loadClass("org.eclipse.uml2.UML2Factory").getField("eINSTANCE").get(null);
		Object uml = library.loadClass("org.eclipse.uml2.UML2Package").getField("eINSTANCE").get(null);
		Object model = call(factory, "createModel", new Object[0]);
		call(model, "setName", new Object[] { "m" });
		Object pkg = call(model, "createOwnedMember", new Object[] { call(uml, "getPackage", new Object[0]) });
		call(pkg, "setName", new Object[] { "gen" });
		Object pricing = call(pkg, "createOwnedMember", new Object[] { call(uml, "getInterface", new Object[0]) });
		call(pricing, "setName", new Object[] { "Pricing" });
		call(call(pricing, "createOwnedOperation", new Object[] { call(uml, "getOperation", new Object[0]) }),
				"setName", new Object[] { "price" });
		Object item = call(pkg, "createOwnedMember", new Object[] { call(uml, "getClass_", new Object[0]) });
		call(item, "setName", new Object[] { "Item" });
		Object implementation = call(item, "createImplementation", new Object[0]);
		call(implementation, "setContract", new Object[] { pricing });
		call(implementation, "setImplementingClassifier", new Object[] { item });
		((List) call(implementation, "getClients", new Object[0])).add(item);
		Class util = library.loadClass("com.ibm.xtools.transform.core.TransformationServiceUtil");
		Object transform = call(util, "createTransformation", new Object[] { call(util, "getTransformationDescriptor",
				new Object[] { "com.ibm.xtools.transform.uml2.java.internal.UML2JavaTransform" }) });
		Object transformContext = call(transform, "createContext", new Object[] { null });
		call(transformContext, "setPropertyValue", new Object[] { "CONTEXT_SOURCE", java.util.Collections.singletonList(pkg) });
		Object project = openProject(context, "shop");
		call(transformContext, "setPropertyValue", new Object[] { "CONTEXT_TARGET_CONTAINER", project });
		call(transform, "execute", new Object[] { transformContext });
		File sources = new File((String) call(call(project, "getLocation", new Object[0]), "toOSString", new Object[0]), "src/gen");
		String[] names = { "Pricing.java", "Item.java" };
		for (int i = 0; i < names.length; i++)
			System.out.println("transform " + names[i] + ": " + new String(Files.readAllBytes(new File(sources, names[i])
					.toPath()), StandardCharsets.UTF_8).replaceAll("\\s+", " "));
	}

	/** Runs main above in a child process (the platform boots once a process) and keeps what it prints. */
	@BeforeClass
	public static void runOnThePlatform() throws Exception {
		File workspace = Files.createTempDirectory(new File("target").toPath(), "viz").toFile().getAbsoluteFile();
		File project = new File(workspace, "shop");
		write(new File(project, ".project"), "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<projectDescription>"
				+ "<name>shop</name><comment></comment><projects></projects><buildSpec></buildSpec>"
				+ "<natures><nature>org.eclipse.jdt.core.javanature</nature></natures></projectDescription>\n");
		write(new File(project, ".classpath"), "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<classpath>"
				+ "<classpathentry kind=\"src\" path=\"src\"/>"
				+ "<classpathentry kind=\"con\" path=\"org.eclipse.jdt.launching.JRE_CONTAINER\"/>"
				+ "<classpathentry kind=\"output\" path=\"bin\"/></classpath>\n");
		write(new File(project, "src/shop/Item.java"), "package shop;\n\npublic class Item {\n}\n");
		write(new File(project, "src/shop/Order.java"), "package shop;\n\nimport java.util.List;\n\n"
				+ "public class Order extends Item {\n\tprivate List<Item> items;\n\tprivate int count;\n\tprivate String note;\n"
				+ "\tpublic void ship(int days) {\n\t}\n\tpublic int total() {\n\t\treturn count;\n\t}\n}\n");
		write(new File(project, "src/shop/Cart.java"), "package shop;\n\npublic class Cart {\n\tOrder current;\n}\n");
		write(new File(project, "src/shop/Calc.java"), "package shop;\n\npublic class Calc {\n\tpublic static int twice(int x) {"
				+ "\n\t\treturn Adder.add(x, x) + Scaler.scale(x);\n\t}\n}\n");
		write(new File(project, "src/shop/Adder.java"), "package shop;\n\npublic class Adder {\n\tpublic static int add(int a, int b) {"
				+ "\n\t\treturn a + b;\n\t}\n}\n");
		write(new File(project, "src/shop/Scaler.java"), "package shop;\n\npublic class Scaler {\n\tpublic static int scale(int a) {"
				+ "\n\t\treturn a * 2;\n\t}\n}\n");
		File log = new File(workspace, "run.log");
		fork(JavaVisualizationIT.class, new String[] { workspace.getPath() }, log);
		output = read(log);
	}

	@Test
	public void aClassWhoseNameIsNoJavaNameIsRefused() {
		assertTrue(output, output.indexOf("validation severity=4 | \"1Order\" is not a legal Java name") >= 0);
	}

	@Test
	public void theTransformationWritesTheSourceOfAModel() {
		assertTrue(output, output.indexOf("transform Pricing.java: /** * */ package gen; ") >= 0
				&& output.indexOf("public interface Pricing {") > 0 && output.indexOf("public void price(); }") > 0);
		int item = output.indexOf("transform Item.java: /** * */ package gen; ");
		assertTrue(output, item >= 0);
		String itemSource = output.substring(item, output.indexOf('\n', item));
		assertTrue(itemSource, itemSource.indexOf("public class Item implements Pricing {") > 0
				&& itemSource.indexOf("public void price() {") > 0);
	}

	@Test
	public void theAdapterOfAJavaClassGivesItsUmlView() {
		assertTrue(output, output.indexOf("class Order extends Item | items: Item [-1]") >= 0);
		assertTrue(output, output.indexOf("Add to New Class Diagram on Order.java enabled=true") >= 0);
	}

	@Test
	public void showRelatedElementsFromTheContextMenuDrawsTheSuperclassAndItsGeneralizationLaidOut() {
		assertTrue(output, output.indexOf(" | Show Related Elements... | ") > 0);
		int line = output.indexOf("after show related elements: Order at (");
		assertTrue(output, line >= 0);
		String shown = output.substring(line, output.indexOf('\n', line));
		assertTrue(shown, shown.indexOf(" Item at (") > 0 && shown.indexOf("(-") < 0 && shown.indexOf(" | Generalization") > 0);
		// Cart holds an Order: its field is drawn as an association too
		assertTrue(shown, shown.indexOf(" Cart at (") > 0 && shown.indexOf(" | Property of Cart") > 0);
	}

	@Test
	public void theStaticMethodSequenceDiagramDrawsEachCallAndItsReturn() {
		assertTrue(output, output.indexOf("\nsequence diagram SequenceDiagram.tpx messages | twice synchCall | add synchCall"
				+ " | add synchSignal | scale synchCall | scale synchSignal | twice synchSignal\n") >= 0);
		// Make Sequence Diagram of Calls, run before any topic diagram was made
		assertTrue(output, output.indexOf("make sequence diagram SequenceDiagram.tpx messages | twice synchCall | add synchCall"
				+ " | add synchSignal | scale synchCall | scale synchSignal | twice synchSignal\n") >= 0);
		// the lifelines stand side by side, each as wide as its name, and the messages one below another
		int line = output.indexOf("\nsequence diagram layout lifelines | Calc ");
		assertTrue(output, line >= 0);
		String[] parts = output.substring(line + 1, output.indexOf('\n', line + 1)).split(" \\| ");
		String[] names = { "Calc", "Adder", "Scaler" };
		int right = Integer.MIN_VALUE;
		for (int i = 0; i < names.length; i++) {
			String[] lifeline = parts[i + 1].split(" ");
			assertEquals(parts[i + 1], names[i], lifeline[0]);
			int left = Integer.parseInt(lifeline[1]);
			assertTrue(parts[i + 1], left > right && Integer.parseInt(lifeline[2]) - left >= Integer.parseInt(lifeline[3]));
			right = Integer.parseInt(lifeline[2]);
		}
		String[] heights = parts[4].split(" ");
		assertEquals(parts[4], 7, heights.length);
		for (int i = 2; i < heights.length; i++)
			assertTrue(parts[4], Integer.parseInt(heights[i]) > Integer.parseInt(heights[i - 1]));
	}

	@Test
	public void theTopicDiagramWizardWritesTheQueryOfItsFirstTopicOnTheClass() {
		String first = "topic diagram wizard on Order, first topic ";
		int line = output.indexOf(first);
		assertTrue(output, line >= 0);
		String written = output.substring(line + first.length(), output.indexOf('\n', line));
		String topic = written.substring(0, written.indexOf(", wrote "));
		assertTrue(written, topic.startsWith("com.ibm.xtools.viz.ui.RelatedVisualizerElements")
				&& written.indexOf(" topicId=\"" + topic + "\"") > 0);
		assertTrue(written, written.indexOf("<context href=\"vizref:///#jsrctype^vcore.target=uml.Class^name=Order[jcu^name=Order.java[") > 0);
	}

	@Test
	public void sortAndFilterHidesTheUncheckedAttribute() {
		assertTrue(output, output.indexOf("reopened class diagram ClassDiagram.dnx shows Order | items : Item [*] | count : int | note : String") >= 0);
		assertTrue(output, output.indexOf("after sort and filter ClassDiagram.dnx shows Order | items : Item [*] | note : String | ship | total\n") >= 0);
		// each method's return type is its return result's
		assertTrue(output, output.indexOf("sort and filter row | public | ship | void\n") >= 0);
		assertTrue(output, output.indexOf("sort and filter row | public | total | int\n") >= 0);
	}

	@Test
	public void thePaletteClassToolWritesANewClass() {
		assertTrue(output, output.indexOf("palette | null: Select | Java: Package Class Interface Inheritance Implementation"
				+ " Association | Notes: Comment") >= 0);
		assertTrue(output, output.indexOf("class tool wrote package shop; public class Customer {") >= 0);
		assertTrue(output, output.indexOf("inheritance tool wrote package shop; public class Customer extends Order {") >= 0);
		assertTrue(output, output.indexOf("class diagram ClassDiagram.dnx shows Order | items : Item [*] | count : int | note : String | ship | total Customer") >= 0);
	}

	@Test
	public void copyToImageWritesTheClassAtItsSizeOnScreen() {
		int line = output.indexOf("copy to image wrote ClassDiagram.jpg: true ");
		assertTrue(output, line >= 0);
		String[] sizes = output.substring(line, output.indexOf('\n', line)).replaceAll("[^0-9x ]", "").trim().split("[ x]+");
		assertTrue(output, Math.abs(Integer.parseInt(sizes[0]) - Integer.parseInt(sizes[2])) <= 1
				&& Math.abs(Integer.parseInt(sizes[1]) - Integer.parseInt(sizes[3])) <= 1);
	}

	@Test
	public void deleteFromProjectOnAFieldRemovesItFromItsSource() {
		String left = "delete from project on note left ";
		int line = output.indexOf(left);
		assertTrue(output, line >= 0);
		String source = output.substring(line + left.length(), output.indexOf('\n', line));
		assertTrue(source, source.indexOf("private int count;") > 0 && source.indexOf("note") < 0);
	}

	@Test
	public void addToNewClassDiagramDrawsTheClass() {
		assertTrue(output, output.indexOf("new class diagram ClassDiagram.dnx shows Order | items : Item [*]") >= 0);
		assertTrue(output, output.indexOf("reopened class diagram ClassDiagram.dnx shows Order | items : Item [*]") >= 0);
	}
}
