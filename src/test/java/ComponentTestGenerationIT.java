import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

import com.ibm.xtools.ide.library.PlatformBoot;

/**
 * Runs steps of component test generation on the platform that the build assembles under target/eclipse: the
 * stub of a class given as source text, and, in the workbench, the pages of the web-service test wizard that
 * finishes each behavior with its test.
 */
public class ComponentTestGenerationIT {

	private static String output;

	/** Boots the platform on the workspace args[0] and prints what the steps give, one line each. */
	public static void main(String[] args) throws Exception {
		final BundleContext context = PlatformBoot.start(new File(args[0]), null);
		try {
			final Bundle library = PlatformBoot.bundle(context, "com.ibm.xtools.ide.library");
			PlatformBoot.bundle(context, "com.ibm.rational.test.ct.core").start();
			PlatformBoot.bundle(context, "com.ibm.rational.test.ct.generation").start();
			Object stubImport = library.loadClass("com.ibm.rational.test.ct.generation.stub.StubImport").newInstance();
			try {
				List blocks = (List) PlatformBoot.call(stubImport, "extract",
						new Object[] { "package bank;\npublic class Account {\n\tpublic Account(int balance) {\n\t}\n}\n" });
				StringBuffer line = new StringBuffer("stub");
				for (Iterator i = blocks.iterator(); i.hasNext();)
					line.append(" ").append(PlatformBoot.call(i.next(), "getTxt", new Object[0]));
				System.out.println(line.toString().replace('\n', ' '));
			} catch (InvocationTargetException e) {
				System.out.println("stub error: " + e.getCause().getMessage());
			}
			wizard(context, library);
		} finally {
			PlatformBoot.stop();
		}
		// the workbench leaves worker threads that would keep the process alive
		System.exit(0);
	}

	/** Runs the workbench and, in it, prints the pages of the wizard ActionWebServiceTest, then closes it. */
	private static void wizard(final BundleContext context, final Bundle library) throws Exception {
		final Bundle ui = PlatformBoot.bundle(context, "org.eclipse.ui.workbench");
		final Object display = PlatformBoot.call(ui.loadClass("org.eclipse.ui.PlatformUI"), "createDisplay", new Object[0]);
		final Object[] workbench = new Object[2];
		PlatformBoot.call(display, "asyncExec", new Object[] { new Runnable() {
			public void run() {
				try {
					workbench[0] = PlatformBoot.call(ui.loadClass("org.eclipse.ui.PlatformUI"), "getWorkbench", new Object[0]);
					if (Boolean.TRUE.equals(PlatformBoot.call(workbench[0], "isStarting", new Object[0]))) {
						PlatformBoot.call(display, "timerExec", new Object[] { Integer.valueOf(100), this });
						return;
					}
					if (workbench[1] == null) {
						// after the work that the workbench queues as it ends its start
						PlatformBoot.call(display, "asyncExec", new Object[] { this });
						workbench[1] = this;
						return;
					}
				} catch (Exception e) {
					throw new IllegalStateException(e);
				}
				try {
					PlatformBoot.bundle(context, "com.ibm.rational.test.ct.generation.etools").start();
					Object wizard = library.loadClass("com.ibm.rational.test.ct.generation.etools.testpatterns.ws.ActionWebServiceTest")
							.getConstructors()[0].newInstance(new Object[] { null });
					Object shell = PlatformBoot.call(PlatformBoot.call(workbench[0], "getActiveWorkbenchWindow", new Object[0]),
							"getShell", new Object[0]);
					Object dialog = library.loadClass("org.eclipse.jface.wizard.WizardDialog").getConstructors()[0]
							.newInstance(new Object[] { shell, wizard });
					PlatformBoot.call(dialog, "create", new Object[0]);
					Object[] pages = (Object[]) PlatformBoot.call(wizard, "getPages", new Object[0]);
					StringBuffer line = new StringBuffer("wizard pages");
					for (int i = 0; i < pages.length; i++)
						line.append(" ").append(pages[i].getClass().getSimpleName());
					System.out.println(line);
					PlatformBoot.call(dialog, "close", new Object[0]);
				} catch (Exception e) {
					e.printStackTrace(System.out);
				} finally {
					try {
						PlatformBoot.call(workbench[0], "close", new Object[0]);
					} catch (Exception e) {
						e.printStackTrace(System.out);
					}
				}
			}
		} });
		// the workbench takes its arguments from the running application's context, which a plain boot has not
		Bundle app = PlatformBoot.bundle(context, "org.eclipse.equinox.app");
		Class appContext = app.loadClass("org.eclipse.equinox.app.IApplicationContext");
		app.getBundleContext().registerService(appContext.getName(), Proxy.newProxyInstance(appContext.getClassLoader(),
				new Class[] { appContext }, new InvocationHandler() {
					public Object invoke(Object proxy, Method method, Object[] args) {
						return method.getName().equals("getArguments")
								? Collections.singletonMap("application.args", new String[0]) : null;
					}
				}), null);
		PlatformBoot.call(ui.loadClass("org.eclipse.ui.PlatformUI"), "createAndRunWorkbench", new Object[] { display,
				PlatformBoot.bundle(context, "org.eclipse.ui.ide.application")
						.loadClass("org.eclipse.ui.internal.ide.application.IDEWorkbenchAdvisor").newInstance() });
	}

	/** Runs main above in a child process (the platform boots once a process) and keeps what it prints. */
	@BeforeClass
	public static void generateOnThePlatform() throws Exception {
		File workspace = Files.createTempDirectory(new File("target").toPath(), "ctgen").toFile().getAbsoluteFile();
		File log = new File(workspace, "run.log");
		PlatformBoot.fork(ComponentTestGenerationIT.class, new String[] { workspace.getPath() }, log);
		output = PlatformBoot.read(log);
	}

	@Test
	public void theStubOfSourceTextCallsTheSuperConstructor() {
		assertTrue(output, output.indexOf("stub ") >= 0 && output.indexOf("super();") > output.indexOf("stub "));
	}

	@Test
	public void theWebServiceTestWizardHasItsScenarioPage() {
		assertTrue(output, output.indexOf("wizard pages NXTWSTestSelectionPage WSScenarioLevelPage") >= 0);
	}
}
