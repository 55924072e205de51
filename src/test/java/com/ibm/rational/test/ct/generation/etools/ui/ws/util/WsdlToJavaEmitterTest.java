package com.ibm.rational.test.ct.generation.etools.ui.ws.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.ibm.ws.webservices.wsdl.toJava.Emitter;
import com.ibm.ws.webservices.wsdl.toJava.GeneratedFileInfo;
import com.ibm.ws.webservices.wsdl.toJava.Utils;

/**
 * Turns a WSDL file with one operation into the Java of a test client, with the emitter settings
 * of the web-service test generation (client role, Java only), and sorts the written classes as
 * it does: service interface, locator and the stub's package.
 */
public class WsdlToJavaEmitterTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void writesClientJavaOfOneOperation() throws Exception {
		File out = folder.newFolder("JavaSource");
		File wsdl = new File(getClass().getResource("/wsdl/calc.wsdl").toURI());
		Emitter emitter = new Emitter();
		emitter.setOutputDir(out.toURI().toString());
		emitter.setJavaOutputDir(out.toURI().toString());
		emitter.setGenXML("No");
		emitter.setGenJava("Overwrite");
		emitter.setGenEquals(true);
		emitter.setAllWanted(true);
		emitter.setGenImplSer(true);
		emitter.setRole("client");
		emitter.setContainer("NONE");
		emitter.run(wsdl.toURI().toString());

		List interfaces = new ArrayList();
		List services = new ArrayList();
		String packageName = null;
		List list = emitter.getGeneratedFileInfo().getList();
		for (int i = 0; i < list.size(); i++) {
			GeneratedFileInfo.Entry entry = (GeneratedFileInfo.Entry) list.get(i);
			if (entry.type.equals("interface")) {
				interfaces.add(entry.className);
				packageName = Utils.getJavaPackageName(entry.className);
			}
			if (entry.type.equals("service"))
				services.add(entry.className);
		}
		assertEquals("[example.demo.calc.Calculator]", interfaces.toString());
		assertTrue(services.toString(), services.contains("example.demo.calc.CalculatorServiceLocator"));
		assertEquals("example.demo.calc", packageName);
		String iface = new String(Files.readAllBytes(new File(out, "example/demo/calc/Calculator.java").toPath()), "UTF-8");
		assertTrue(iface, iface.contains("int add(int a, int b)"));
		assertTrue(new File(out, "example/demo/calc/CalculatorBindingStub.java").exists());
		assertTrue(!new File(out, "example/demo/calc/deploy.wsdd").exists());
	}
}
