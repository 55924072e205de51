import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

import com.ibm.xtools.ide.library.PlatformBoot;

/**
 * Generates the deployment code of an EJB project as the J2EE suite's session does before it deploys the test,
 * on the platform that the build assembles under target/eclipse: no application server is installed, so the
 * step reports it.
 */
public class DeployCodeGenerationIT {

	private static String output;

	/**
	 * Boots the platform on the workspace args[0], makes the project args[1], generates its deployment code
	 * and prints the error it gives (or that there is none) and its cause.
	 */
	public static void main(String[] args) throws Exception {
		BundleContext context = PlatformBoot.start(new File(args[0]), null);
		try {
			Bundle library = PlatformBoot.bundle(context, "com.ibm.xtools.ide.library");
			PlatformBoot.bundle(context, "com.ibm.rational.test.ct.execution.etools").start();
			Object project = PlatformBoot.openProject(context, args[1]);
			// The generator class is loaded through the library bundle and called reflectively.
			Object generator = library.loadClass("com.ibm.rational.test.ct.execution.etools.core.NXTDeployCodeGenerationControl")
					.getConstructor().newInstance();
			try {
				// A failure arrives wrapped in InvocationTargetException; its cause is expected to
				// carry a status.
				PlatformBoot.call(generator, "generateDeployCodeInEjbProject", new Object[] { project, null });
				System.out.println("deployment code generated");
			} catch (InvocationTargetException e) {
				Object status = PlatformBoot.call(e.getCause(), "getStatus", new Object[0]);
				Object cause = PlatformBoot.call(status, "getException", new Object[0]);
				System.out.println("error: " + PlatformBoot.call(status, "getMessage", new Object[0]));
				// A status without an exception prints "cause: null".
				System.out.println("cause: " + (cause == null ? null : ((Throwable) cause).getMessage()));
			}
		} finally {
			PlatformBoot.stop();
		}
	}

	/** Runs main above in a child process (the platform boots once a process) and keeps what it prints. */
	@BeforeClass
	public static void generateOnThePlatform() throws Exception {
		File workspace = Files.createTempDirectory(new File("target").toPath(), "deploy").toFile().getAbsoluteFile();
		File log = new File(workspace, "run.log");
		// The child's exit code is not checked; the tests judge only what it printed.
		PlatformBoot.fork(DeployCodeGenerationIT.class, new String[] { workspace.getPath(), "bankEJB" }, log);
		output = PlatformBoot.read(log);
	}

	@Test
	public void withoutAServerTheDeploymentCodeIsNotGenerated() {
		// Both the status message and the message of its exception must appear.
		assertTrue(output, output.indexOf("error: Unable to generate deployment code") >= 0);
		assertTrue(output, output.indexOf("cause: No server is installed: no deployment code for bankEJB") >= 0);
	}
}
