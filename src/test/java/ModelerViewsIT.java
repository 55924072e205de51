import static com.ibm.xtools.ide.library.PlatformBoot.bundle;
import static com.ibm.xtools.ide.library.PlatformBoot.call;
import static com.ibm.xtools.ide.library.PlatformBoot.openProject;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.BeforeClass;
import org.junit.Test;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.FrameworkEvent;
import org.osgi.framework.FrameworkListener;
import org.osgi.framework.startlevel.FrameworkStartLevel;

import com.ibm.xtools.ide.library.PlatformBoot;

/**
 * Runs the modeler's views on the platform that the build assembles under target/eclipse, behind the modeler's
 * licence check (the modeler plug-in's start is refused): a model Shop, made through the modeler's API in a project
 * of the workspace, holds the package orders with the classes Order and Item and the diagram Overview; the modeler's
 * topic diagram wizard makes a topic diagram from Order, and the Model Explorer's content (the content service with
 * the providers the plug-ins declare) lists the model, its package and the package's classes and diagrams.
 */
public class ModelerViewsIT {

	/**
	 * The content service picks the providers declared for this view id.
	 */
	private static final String EXPLORER = "com.ibm.xtools.modeler.ui.views.modelexplorer.ModelExplorer";

	/**
	 * Filled in the JUnit process by runOnThePlatform; both tests only read it.
	 */
	private static String output;

	/**
	 * Set only by main in the child process, where the helpers run; every platform class is loaded
	 * through it.
	 */
	private static Bundle library;

	/** Boots the platform on the workspace args[0] and prints what the runs give, one line each. */
	public static void main(String[] args) throws Exception {
		// the wizards need the display on this thread: the plug-ins start (level 6) once it is made
		BundleContext context = PlatformBoot.start(new File(args[0]),
			Collections.singletonMap("osgi.startLevel", "1"));
		try {
			library = bundle(context, "com.ibm.xtools.ide.library");
			// The display is made on this thread before the start level rises, so the plug-ins
			// that start at level 6 find it.
			Object display = call(library.loadClass("org.eclipse.swt.widgets.Display"), "getDefault", new Object[0]);
			final AtomicBoolean started = new AtomicBoolean();
			((FrameworkStartLevel) context.getBundle(0).adapt(FrameworkStartLevel.class)).setStartLevel(6,
				new FrameworkListener[] { new FrameworkListener() {

					public void frameworkEvent(FrameworkEvent event) {
						started.set(true);
					}
				} });
			// Runs the display's queue meanwhile; readAndDispatch answers false when nothing was
			// queued, and the thread then sleeps 10 ms instead of spinning.
			while (!started.get())
				if (!((Boolean) call(display, "readAndDispatch", new Object[0])).booleanValue())
					Thread.sleep(10);
			String[] plugins = { "com.ibm.xtools.common.core", "com.ibm.xtools.presentation",
					"com.ibm.xtools.modeler.ui.views", "com.ibm.xtools.modeler.ui.editors" };
			// Started one by one in this order; any failure ends main.
			for (int i = 0; i < plugins.length; i++)
				bundle(context, plugins[i]).start();
			try {
				// Its start is refused, and only the cause is printed; the runs below go on
				// without it.
				bundle(context, "com.ibm.xtools.modeler").start();
			} catch (Exception refused) {
				System.out.println("licence check: " + refused.getCause());
			}
			// made[0] is the package orders, made[1] the class Order.
			Object[] made = makeModel(context);
			// The wizard runs before the explorer is read, so the topic query it adds is among the
			// package's children.
			makeTopicDiagram(made[0], made[1]);
			showExplorer();
		} finally {
			PlatformBoot.stop();
		}
	}

	/** Makes and saves the model Shop in the project shop; answers its package orders and class Order. */
	private static Object[] makeModel(BundleContext context) throws Exception {
		Object project = openProject(context, "shop");
		String path = call(call(project, "getLocation", new Object[0]), "toOSString", new Object[0]) + "/Shop.emx";
		Class modeler = library.loadClass("com.ibm.xtools.modeler.UMLModeler");
		// The model is made outside the write operation; only the edits below run inside it.
		final Object model = call(modeler, "createModel", new Object[] { path });
		final Object uml = library.loadClass("org.eclipse.uml2.UML2Package").getField("eINSTANCE").get(null);
		final Object notation = library.loadClass("com.ibm.xtools.notation.NotationFactory").getField("eINSTANCE")
				.get(null);
		final Class namespaces = library.loadClass("com.ibm.xtools.uml2.msl.internal.operations.NamespaceOperations");
		// An array, since the anonymous Runnable cannot assign a local of the enclosing method.
		final Object[] made = new Object[2];
		call(library.loadClass("com.ibm.xtools.emf.msl.internal.OperationUtil"), "runAsWrite",
			new Object[] { new Runnable() {

				public void run() {
					try {
						call(model, "setName", new Object[] { "Shop" });
						made[0] = call(model, "createOwnedMember", new Object[] { call(uml, "getPackage", new Object[0]) });
						call(made[0], "setName", new Object[] { "orders" });
						made[1] = call(made[0], "createOwnedMember", new Object[] { call(uml, "getClass_", new Object[0]) });
						call(made[1], "setName", new Object[] { "Order" });
						Object item = call(made[0], "createOwnedMember", new Object[] { call(uml, "getClass_", new Object[0]) });
						call(item, "setName", new Object[] { "Item" });
						Object diagram = call(notation, "createDiagram", new Object[0]);
						call(diagram, "setName", new Object[] { "Overview" });
						((List) call(namespaces, "getOwnedDiagrams", new Object[] { made[0], Boolean.TRUE })).add(diagram);
					} catch (Exception e) {
						// Runnable.run cannot throw checked exceptions, so they go out wrapped.
						throw new IllegalStateException(e);
					}
				}
			} });
		// Saved only after runAsWrite has returned with all the edits.
		call(modeler, "saveModel", new Object[] { model });
		return made;
	}

	/**
	 * Runs the modeler's topic diagram wizard on the class, as Topic Diagram... does (its pages not shown), and
	 * prints the topic diagrams of the package with the elements of their queries.
	 */
	private static void makeTopicDiagram(Object pkg, Object clazz) throws Exception {
		Object wizard = library.loadClass("com.ibm.xtools.modeler.internal.ui.dialogs.TopicCreationWizard")
				.getConstructor().newInstance();
		Object selection = library.loadClass("org.eclipse.jface.viewers.StructuredSelection")
				.getConstructor(Object.class).newInstance(clazz);
		// No workbench; the selection holds only the class Order.
		call(wizard, "init", new Object[] { null, selection });
		// The pages must exist before getTopic and performFinish are asked.
		call(wizard, "addPages", new Object[0]);
		// Left-to-right evaluation reads the topic's name before performFinish runs.
		System.out.println("topic: " + call(call(wizard, "getTopic", new Object[0]), "getName", new Object[0])
				+ ", finished: " + call(wizard, "performFinish", new Object[0]));
		Class namespaces = library.loadClass("com.ibm.xtools.uml2.msl.internal.operations.NamespaceOperations");
		Class wrapper = library.loadClass(
			"com.ibm.xtools.modeler.ui.editors.internal.providers.ShowRelatedTopicProvider$QueryWrapper");
		List queries = (List) call(namespaces, "getOwnedTopicQueries", new Object[] { pkg, Boolean.FALSE });
		for (Iterator i = queries.iterator(); i.hasNext();) {
			Object query = i.next();
			StringBuffer line = new StringBuffer("topic diagram ").append(call(query, "getName", new Object[0]))
					.append(" of");
			// The wrapper's first constructor takes the query; its context is the elements the
			// query starts from, here "Order".
			List context = (List) call(wrapper.getConstructors()[0].newInstance(new Object[] { query }),
				"getContext", new Object[0]);
			for (Iterator j = context.iterator(); j.hasNext();)
				line.append(" ").append(call(j.next(), "getName", new Object[0]));
			System.out.println(line);
		}
	}

	/** Prints the Model Explorer's top elements and, two levels down, their children. */
	private static void showExplorer() throws Exception {
		Object service = call(library.loadClass(
			"com.ibm.xtools.common.core.internal.services.explorer.content.ViewerContentService"), "getInstance",
			new Object[0]);
		Object id = library.loadClass("com.ibm.xtools.common.core.internal.services.explorer.ViewPartInstanceId")
				.getConstructors()[0].newInstance(new Object[] { EXPLORER, "run", null });
		// Three levels are printed, e.g. "explorer: Model Shop", "Model Shop: Package orders",
		// "Package orders: Class Order ...".
		Object[] top = (Object[]) call(service, "getElements", new Object[] { id });
		print("explorer", top);
		for (int i = 0; i < top.length; i++) {
			Object[] children = (Object[]) call(service, "getChildren", new Object[] { id, top[i] });
			print(name(top[i]), children);
			for (int j = 0; j < children.length; j++)
				print(name(children[j]), (Object[]) call(service, "getChildren", new Object[] { id, children[j] }));
		}
	}

	private static void print(String label, Object[] elements) throws Exception {
		StringBuffer line = new StringBuffer(label).append(":");
		for (int i = 0; i < elements.length; i++)
			line.append(" ").append(name(elements[i]));
		System.out.println(line);
	}

	/** The kind and name of the model element that a viewer element stands for. */
	private static String name(Object viewerElement) throws Exception {
		// An element that adapts to no EObject prints with its toString; a model element prints as
		// e.g. "Class Order".
		Object element = call(viewerElement, "getAdapter",
			new Object[] { library.loadClass("org.eclipse.emf.ecore.EObject") });
		if (element == null)
			return String.valueOf(viewerElement);
		return call(call(element, "eClass", new Object[0]), "getName", new Object[0]) + " "
				+ call(element, "getName", new Object[0]);
	}

	/** Runs main above in a child process (the platform boots once a process) and keeps what it prints. */
	@BeforeClass
	public static void runOnThePlatform() throws Exception {
		File workspace = Files.createTempDirectory(new File("target").toPath(), "modeler").toFile().getAbsoluteFile();
		File log = new File(workspace, "run.log");
		// The exit code is ignored: a failure in main shows only as missing lines, and each
		// assertion prints the whole output.
		PlatformBoot.fork(ModelerViewsIT.class, new String[] { workspace.getPath() }, log);
		output = PlatformBoot.read(log);
	}

	@Test
	public void theModelExplorerListsTheModelsPackagesClassesAndDiagrams() {
		assertTrue(output, output.indexOf("explorer: Model Shop") >= 0);
		assertTrue(output, output.indexOf("Model Shop: Package orders") >= 0);
		// "TopicQuery" is there only because makeTopicDiagram ran before showExplorer.
		assertTrue(output, output.indexOf("Package orders: Class Order Class Item Diagram Overview TopicQuery") >= 0);
	}

	@Test
	public void theTopicDiagramMadeFromAClassQueriesItsElements() {
		assertTrue(output, output.indexOf("finished: true") >= 0);
		// "TopicDiagram" is the name of the query the wizard made; "Order" is its context.
		assertTrue(output, output.indexOf("topic diagram TopicDiagram of Order") >= 0);
	}
}
