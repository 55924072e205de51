/*
 * Runs small test classes through the launcher's main entry point and reads the trace text to
 * check the verdicts. Each run writes its trace to a temporary file, with no agent wait and no
 * console. The nested classes play generated tests: each opens a suite and a case on the log,
 * makes its checks through the runtime utility, and closes the case and then the suite. The tests
 * cover a pass and a fail with the session id, a value manager that cannot be created, arrays
 * compared without regard to order, and a test class that does not exist.
 */
package com.ibm.rational.test.ct.execution.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.rational.test.ct.execution.runtime.vc.manager.RegisteredManager;
import com.ibm.rational.test.ct.execution.runtime.vc.util.ValueClassesUtil;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import junit.framework.TestCase;

import org.junit.Test;

/**
 * Runs a generated-style test class through the tester launcher and reads the verdicts it wrote.
 */
public class NXTLauncherTest {

	/** The small class under test. */
	public static class Adder {
		public int add(int a, int b) {
			return a + b;
		}
	}

	/** A test class as the execution code generator writes it: one passing and one failing check. */
	public static class AdderTest extends TestCase {
		/**
		 * Each Assert records one valued element under its owner id. 2+3 against 5 passes and 2+2
		 * against 5 fails, giving one verdict of each kind.
		 */
		public void run(NXTLog log) {
			RuntimeUtility rt = new RuntimeUtility(log);
			log.startTestSuite("suite1");
			log.startTestCase("case1", "case1");
			rt.Assert(new Adder().add(2, 3), 5, "sum");
			rt.Assert(new Adder().add(2, 2), 5, "wrongSum");
			// The exits mirror the starts in reverse: the case closes before the suite.
			log.exitTestCase();
			log.exitTestSuite();
		}
	}

	/** A test class whose value class check meets a value manager that cannot be made. */
	public static class UnmadeManagerTest extends TestCase {
		public void run(NXTLog log) {
			// The value class is mapped to a manager class name that cannot be loaded, so the
			// check below must fail to create it and report why.
			RegisteredManager.addValueManager(".Price", Price.class.getName(), "demo.NoSuchManager");
			log.startTestSuite("suite1");
			log.startTestCase("case1", "case1");
			new RuntimeUtility(log).AssertVc(new Price(), null, new Price(), "price");
			log.exitTestCase();
			log.exitTestSuite();
		}
	}

	/** A test class whose value class check compares, order-independently, two arrays equal apart from order. */
	public static class OrderIndependentArrayTest extends TestCase {
		static String array(String x, String y, String z) {
			// The outer value differs from its elements only in its CompareMode and Array entries.
			// The test relies on the outer entries to get an order-independent comparison.
			String e = "<e L=\".Attribute\"><DataType>java.lang.String</DataType><CompareMode>0</CompareMode><Array>0</Array><VALUE>";
			return "<v L=\".Attribute\"><DataType>java.lang.String</DataType><CompareMode>2</CompareMode><Array>1</Array>"
					+ "<VALUE L=\".ArrayInfo\">" + e + x + "</VALUE></e>" + e + y + "</VALUE></e>" + e + z + "</VALUE></e></VALUE></v>";
		}

		public void run(NXTLog log) {
			log.startTestSuite("suite1");
			log.startTestCase("case1", "case1");
			// x,y,z is compared with z,x,y: the same three letters in another order, so only an
			// order-independent comparison passes.
			new RuntimeUtility(log).AssertVc(ValueClassesUtil.persistObjectFromString(array("x", "y", "z"), log),
					array("z", "x", "y"), ValueClassesUtil.persistObjectFromString(array("z", "x", "y"), log), "letters");
			log.exitTestCase();
			log.exitTestSuite();
		}
	}

	/** A value class that only the unmade manager is registered for. */
	public static class Price {
	}

	@Test
	public void managerThatCannotBeMadeIsNamedInTheTrace() throws Exception {
		File trace = File.createTempFile("nxt", ".trace");
		trace.deleteOnExit();
		NXTLauncher.main(new String[] { "-ctest", UnmadeManagerTest.class.getName(), "-tracefile", trace.getPath(),
				"-wait_agent", "0", "-noconsole" });
		String events = new String(Files.readAllBytes(trace.toPath()), StandardCharsets.UTF_8);
		// The trace must name both the missing manager class and the loading exception. Because
		// main returned normally, the failure was logged rather than thrown.
		assertTrue(events, events.contains(
				"Exception: The value manager demo.NoSuchManager cannot be created: java.lang.ClassNotFoundException"));
	}

	@Test
	public void orderIndependentArraysEqualApartFromOrderPass() throws Exception {
		File trace = File.createTempFile("nxt", ".trace");
		trace.deleteOnExit();
		NXTLauncher.main(new String[] { "-ctest", OrderIndependentArrayTest.class.getName(), "-tracefile", trace.getPath(),
				"-wait_agent", "0", "-noconsole" });
		String events = new String(Files.readAllBytes(trace.toPath()), StandardCharsets.UTF_8);
		// The run must hold a passing verdict and no failing one anywhere in the trace.
		assertTrue(events, events.contains("passed=\"true\"") && !events.contains("passed=\"false\""));
	}

	@Test
	public void runsTestClassAndReportsPassAndFail() throws Exception {
		File trace = File.createTempFile("nxt", ".trace");
		trace.deleteOnExit();
		// The -unique_id value 7 must reappear as the suite's session id in the trace.
		NXTLauncher.main(new String[] { "-ctest", AdderTest.class.getName(), "-tracefile", trace.getPath(),
				"-wait_agent", "0", "-noconsole", "-unique_id", "7" });
		String events = new String(Files.readAllBytes(trace.toPath()), StandardCharsets.UTF_8);
		assertTrue(events, events.contains("ownerId=\"sum\"") && events.contains("passed=\"true\""));
		assertTrue(events, events.contains("ownerId=\"wrongSum\"") && events.contains("passed=\"false\""));
		assertTrue(events, events.contains("<nxtTestSuite") && events.contains("sessionId=\"7\""));
		// Splitting on the tag gives one more piece than there are occurrences, so subtracting one
		// counts exactly the two checks.
		assertEquals(2, events.split("<nxtValuedElement").length - 1);
	}

	@Test
	public void exceptionInTestIsLoggedAsError() throws Exception {
		File trace = File.createTempFile("nxt", ".trace");
		trace.deleteOnExit();
		// A class name that cannot be loaded must still produce a trace holding the
		// ClassNotFoundException, and main must not throw.
		NXTLauncher.main(new String[] { "-ctest", "no.such.TestClass", "-tracefile", trace.getPath(),
				"-wait_agent", "0", "-noconsole" });
		String events = new String(Files.readAllBytes(trace.toPath()), StandardCharsets.UTF_8);
		assertTrue(events, events.contains("ClassNotFoundException"));
	}
}
