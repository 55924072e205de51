package com.ibm.xtools.transform.uml2.cpp;

import static com.ibm.xtools.ide.library.PlatformBoot.bundle;
import static com.ibm.xtools.ide.library.PlatformBoot.fork;
import static com.ibm.xtools.ide.library.PlatformBoot.start;
import static com.ibm.xtools.ide.library.PlatformBoot.stop;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicBoolean;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.swt.widgets.Display;
import org.eclipse.uml2.Enumeration;
import org.eclipse.uml2.Implementation;
import org.eclipse.uml2.Interface;
import org.eclipse.uml2.Model;
import org.eclipse.uml2.Operation;
import org.eclipse.uml2.Package;
import org.eclipse.uml2.PrimitiveType;
import org.eclipse.uml2.Property;
import org.eclipse.uml2.UML2Factory;
import org.junit.BeforeClass;
import org.junit.Test;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.FrameworkEvent;
import org.osgi.framework.FrameworkListener;
import org.osgi.framework.startlevel.FrameworkStartLevel;

import com.ibm.xtools.ide.library.PlatformBoot;
import com.ibm.xtools.transform.core.AbstractTransform;
import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.core.TransformationServiceUtil;

/**
 * Runs the UML to C++ transformation, as its plugin.xml declares it, on the platform that the build assembles
 * under target/eclipse: a package of a model with a class (two attributes, an operation) that realizes an interface, and an
 * enumeration, generated into a project; then generated again after an attribute is renamed.
 */
public class CppTransformIT {

	private static final File WORKSPACE = new File("target/cpp-workspace").getAbsoluteFile();

	private static final File SHOP = new File(WORKSPACE, "cppdemo/shop");

	/**
	 * Boots the platform on the workspace args[0] (it boots once a process, hence a process of its own) and runs
	 * {@link Generate} inside it, through the class loader of the compiled jar's bundle.
	 */
	public static void main(String[] args) throws Exception {
		// the transform writes its files on the display's thread: the plug-ins start (level 6) only once this
		// thread has made the display, and this thread dispatches while they start
		BundleContext context = start(new File(args[0]), Collections.singletonMap("osgi.startLevel", "1"));
		try {
			Bundle library = bundle(context, "com.ibm.xtools.ide.library");
			final FrameworkStartLevel level = (FrameworkStartLevel) context.getBundle(0).adapt(FrameworkStartLevel.class);
			final AtomicBoolean started = new AtomicBoolean();
			Runnable start = new Runnable() {
				public void run() {
					level.setStartLevel(6, new FrameworkListener[] { new FrameworkListener() {
						public void frameworkEvent(FrameworkEvent event) {
							started.set(true);
						}
					} });
				}
			};
			Class generate = new InBundle(library).loadClass(Generate.class.getName());
			generate.getMethod("run", new Class[] { String.class, Runnable.class, AtomicBoolean.class }).invoke(null,
				new Object[] { args[1], start, started });
		} finally {
			stop();
		}
	}

	/** Defines {@link Generate} anew, so that the classes it uses are the bundles' own. */
	private static class InBundle extends ClassLoader {

		private final Bundle bundle;

		InBundle(Bundle bundle) {
			super(null);
			this.bundle = bundle;
		}

		protected synchronized Class loadClass(String name, boolean resolve) throws ClassNotFoundException {
			if (!name.startsWith(Generate.class.getName()))
				return bundle.loadClass(name);
			Class c = findLoadedClass(name);
			if (c != null)
				return c;
			try {
				InputStream in = CppTransformIT.class.getResourceAsStream("/" + name.replace('.', '/') + ".class");
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				in.transferTo(out);
				in.close();
				return defineClass(name, out.toByteArray(), 0, out.size());
			} catch (java.io.IOException e) {
				throw new ClassNotFoundException(name, e);
			}
		}
	}

	/** Inside the platform: the model, the target project and the run of the transformation. */
	public static class Generate {

		public static void run(String totalName, Runnable start, AtomicBoolean started) throws Exception {
			Display display = Display.getDefault();
			start.run();
			while (!started.get())
				if (!display.readAndDispatch())
					Thread.sleep(10);
			IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("cppdemo");
			if (!project.exists())
				project.create(null);
			project.open(null);

			UML2Factory factory = UML2Factory.eINSTANCE;
			Model model = factory.createModel();
			model.setName("demo");
			Package shop = factory.createPackage();
			shop.setName("shop");
			model.getOwnedMembers().add(shop);
			PrimitiveType integer = factory.createPrimitiveType();
			integer.setName("int");
			shop.getOwnedMembers().add(integer);
			Interface priced = factory.createInterface();
			priced.setName("Priced");
			shop.getOwnedMembers().add(priced);
			Operation price = priced.createOwnedOperation();
			price.setName("price");
			org.eclipse.uml2.Class order = factory.createClass();
			order.setName("Order");
			shop.getOwnedMembers().add(order);
			Property count = order.createOwnedAttribute();
			count.setName("count");
			count.setType(integer);
			Property total = order.createOwnedAttribute();
			total.setName(totalName);
			total.setType(integer);
			Operation compute = order.createOwnedOperation();
			compute.setName("compute");
			Implementation realization = order.createImplementation();
			realization.setContract(priced);
			Enumeration status = factory.createEnumeration();
			status.setName("Status");
			shop.getOwnedMembers().add(status);
			status.createOwnedLiteral().setName("OPEN");
			status.createOwnedLiteral().setName("CLOSED");

			AbstractTransform transform = TransformationServiceUtil.createTransformation(
				TransformationServiceUtil.getTransformationDescriptor("com.ibm.xtools.transform.uml2.cpp.CPPTransform"));
			ITransformContext context = transform.createContext(null);
			context.setPropertyValue("CONTEXT_SOURCE", Collections.singletonList(shop));
			context.setPropertyValue("CONTEXT_TARGET_CONTAINER", project);
			// the files that exist already are overwritten, without asking
			context.setPropertyValue("com.ibm.xtools.transform.uml2.cpp.FileChoice", Integer.valueOf(1));
			if (!transform.canAccept(context))
				throw new IllegalStateException("the transformation refuses the package");
			transform.execute(context);
		}
	}

	private static void generate(String totalName) throws Exception {
		assertEquals("the run in the platform", 0, fork(CppTransformIT.class, new String[] { WORKSPACE.getPath(),
			totalName }, null));
	}

	private static String read(String name) throws Exception {
		return PlatformBoot.read(new File(SHOP, name));
	}

	@BeforeClass
	public static void firstRun() throws Exception {
		generate("total");
	}

	@Test
	public void theClassGetsAHeaderAndASourceWithItsMembersAndBase() throws Exception {
		String header = read("Order.h");
		assertTrue(header, header.indexOf("class Order") >= 0);
		assertTrue(header, header.indexOf("class Order : public Priced") >= 0);
		assertTrue(header, header.indexOf("int count;") >= 0 && header.indexOf("int total;") >= 0);
		assertTrue(header, header.indexOf("compute(") >= 0);
		String body = read("Order.cpp");
		assertTrue(body, body.indexOf("Order::compute(") >= 0);
	}

	@Test
	public void theInterfaceAndTheEnumerationAreGenerated() throws Exception {
		String enumeration = read("Status.h");
		assertTrue(enumeration, enumeration.indexOf("enum Status") >= 0);
		assertTrue(enumeration, enumeration.indexOf("OPEN") >= 0 && enumeration.indexOf("CLOSED") >= 0);
		String contract = read("Priced.h");
		assertTrue(contract, contract.indexOf("Priced") >= 0 && contract.indexOf("price(") >= 0);
	}

	@Test
	public void aSecondRunFollowsARenamedAttribute() throws Exception {
		generate("amount");
		String header = read("Order.h");
		assertTrue(header, header.indexOf("int amount;") >= 0);
		assertTrue(header, header.indexOf("int total;") < 0);
		generate("total");
	}
}
