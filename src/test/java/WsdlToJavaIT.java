import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

import com.ibm.xtools.ide.library.PlatformBoot;

/**
 * Generates the Java of a web-service test client from a WSDL file with one operation, as the web-service
 * test wizard does, on the platform that the build assembles under target/eclipse: the WebSphere generator
 * of the wizard writes the stubs into a temporary Java project, and they are moved into the test project.
 */
public class WsdlToJavaIT {

	private static final String WSDL = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
			+ "<definitions name=\"Calculator\" targetNamespace=\"http://demo.example/calc\""
			+ " xmlns=\"http://schemas.xmlsoap.org/wsdl/\" xmlns:soap=\"http://schemas.xmlsoap.org/wsdl/soap/\""
			+ " xmlns:tns=\"http://demo.example/calc\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">\n"
			+ "<message name=\"addRequest\"><part name=\"a\" type=\"xsd:int\"/><part name=\"b\" type=\"xsd:int\"/></message>\n"
			+ "<message name=\"addResponse\"><part name=\"result\" type=\"xsd:int\"/></message>\n"
			+ "<portType name=\"Calculator\"><operation name=\"add\"><input message=\"tns:addRequest\"/>"
			+ "<output message=\"tns:addResponse\"/></operation></portType>\n"
			+ "<binding name=\"CalculatorBinding\" type=\"tns:Calculator\">"
			+ "<soap:binding style=\"rpc\" transport=\"http://schemas.xmlsoap.org/soap/http\"/>"
			+ "<operation name=\"add\"><soap:operation soapAction=\"\"/>"
			+ "<input><soap:body use=\"encoded\" namespace=\"http://demo.example/calc\""
			+ " encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\"/></input>"
			+ "<output><soap:body use=\"encoded\" namespace=\"http://demo.example/calc\""
			+ " encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\"/></output></operation></binding>\n"
			+ "<service name=\"CalculatorService\"><port name=\"Calculator\" binding=\"tns:CalculatorBinding\">"
			+ "<soap:address location=\"http://localhost:9080/calc\"/></port></service>\n</definitions>\n";

	private static String output;

	private static File project;

	/**
	 * Boots the platform on the workspace args[0] (which holds the Java project calcTest on disk), imports
	 * the project, generates the client of the WSDL file args[1] into it and prints what it gives, one line
	 * each.
	 */
	public static void main(String[] args) throws Exception {
		BundleContext context = PlatformBoot.start(new File(args[0]), null);
		try {
			Bundle library = PlatformBoot.bundle(context, "com.ibm.xtools.ide.library");
			// Started here explicitly before the generator is asked for.
			PlatformBoot.bundle(context, "com.ibm.rational.test.ct.generation.etools").start();
			Object monitor = PlatformBoot.bundle(context, "org.eclipse.equinox.common")
					.loadClass("org.eclipse.core.runtime.NullProgressMonitor").getConstructor().newInstance();
			// The name must match the one written into .project by generateOnThePlatform.
			Object test = PlatformBoot.openProject(context, "calcTest");
			Object generator = PlatformBoot.call(library.loadClass(
					"com.ibm.rational.test.ct.generation.etools.ui.ws.util.WsdlToJavaFactory"), "getWsdlToJava",
					new Object[] { "IBM WebSphere", args[1], Boolean.FALSE, monitor });
			System.out.println("interfaces " + Arrays.asList((Object[]) PlatformBoot.call(generator, "getInterfaces",
					new Object[0])));
			System.out.println("locators " + Arrays.asList((Object[]) PlatformBoot.call(generator, "getLocators",
					new Object[0])));
			System.out.println("package " + PlatformBoot.call(generator, "getPackageName", new Object[0]));
			// Writes the stubs into the test project; the generated files are printed after.
			PlatformBoot.call(generator, "update", new Object[] { test, null, monitor });
			System.out.println("generated " + Arrays.asList((Object[]) PlatformBoot.call(generator,
					"getGeneratedResources", new Object[0])));
		} finally {
			PlatformBoot.stop();
		}
	}

	/** Runs main above in a child process (the platform boots once a process) and keeps what it prints. */
	@BeforeClass
	public static void generateOnThePlatform() throws Exception {
		File workspace = Files.createTempDirectory(new File("target").toPath(), "wsdl").toFile().getAbsoluteFile();
		// The project is written on disk before the child starts, so main can open it by name.
		project = new File(workspace, "calcTest");
		PlatformBoot.write(new File(project, ".project"), "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<projectDescription>"
				+ "<name>calcTest</name><comment></comment><projects></projects><buildSpec></buildSpec>"
				+ "<natures><nature>org.eclipse.jdt.core.javanature</nature></natures></projectDescription>\n");
		PlatformBoot.write(new File(project, ".classpath"), "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<classpath>"
				+ "<classpathentry kind=\"src\" path=\"src\"/>"
				+ "<classpathentry kind=\"con\" path=\"org.eclipse.jdt.launching.JRE_CONTAINER\"/>"
				+ "<classpathentry kind=\"output\" path=\"bin\"/></classpath>\n");
		File wsdl = new File(workspace, "calc.wsdl");
		PlatformBoot.write(wsdl, WSDL);
		File log = new File(workspace, "run.log");
		// The exit code is ignored; what main did shows only in the printed lines and the files it
		// leaves in the project.
		PlatformBoot.fork(WsdlToJavaIT.class, new String[] { workspace.getPath(), wsdl.getPath() }, log);
		output = PlatformBoot.read(log);
	}

	@Test
	public void theStubsOfTheWsdlOperationLandInTheTestProject() throws Exception {
		assertTrue(output, output.indexOf("interfaces [example.demo.calc.Calculator]") >= 0);
		assertTrue(output, output.indexOf("package example.demo.calc") >= 0);
		// The stubs go under JavaSource, not under the src folder that .classpath names.
		File service = new File(project, "JavaSource/example/demo/calc/Calculator.java");
		assertTrue(output, service.isFile());
		String source = PlatformBoot.read(service);
		assertTrue(source, source.indexOf("public int add(int a, int b) throws java.rmi.RemoteException;") > 0);
		assertTrue(output, new File(project, "JavaSource/example/demo/calc/CalculatorServiceLocator.java").isFile());
	}
}
