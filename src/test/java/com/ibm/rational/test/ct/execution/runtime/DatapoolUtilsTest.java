/*
 * Writes a small datapool file with one int variable and one equivalence class of two records. It
 * then reads the file back through the runtime helper: the record count, an int value, a string
 * value, a failing int conversion and an unknown class. The helper is built on a log whose event
 * writer only collects events in a list. A second test checks that storing an output for an empty
 * input places it on the invocation data.
 */
package com.ibm.rational.test.ct.execution.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.hyades.models.common.datapool.Common_DatapoolFactory;
import org.eclipse.hyades.models.common.datapool.DPLCell;
import org.eclipse.hyades.models.common.datapool.DPLDatapool;
import org.eclipse.hyades.models.common.datapool.DPLEquivalenceClass;
import org.eclipse.hyades.models.common.datapool.DPLRecord;
import org.eclipse.hyades.models.common.datapool.DPLVariable;
import org.eclipse.hyades.models.common.facades.behavioral.impl.FacadeResourceFactoryImpl;
import org.junit.Test;

import com.ibm.rational.test.ct.core.model.data.DataFactory;
import com.ibm.rational.test.ct.core.model.data.NXTTestInvocationData;
import com.ibm.rational.test.ct.core.model.data.NXTTestInvocationValue;
import com.ibm.rational.test.ct.execution.runtime.agents.INXTEventWriter;
import com.ibm.rational.test.ct.ui.dataeditor.datapool.DatapoolUtil;
import com.ibm.rational.test.ct.ui.dataeditor.values.NXTEmptyValue;

/**
 * Saves a datapool file and reads its values back through the runtime datapool helper of the tests.
 */
public class DatapoolUtilsTest {

	/**
	 * Record order follows the values array, so record 0 holds 42 and record 1 holds abc. The
	 * count and the index reads below depend on this.
	 */
	private static String saveDatapool() throws Exception {
		Common_DatapoolFactory factory = Common_DatapoolFactory.eINSTANCE;
		DPLDatapool datapool = factory.createDPLDatapool();
		datapool.setName("numbers");
		DPLVariable x = factory.createDPLVariable();
		x.setName("x");
		x.setType("int");
		datapool.getVariables().add(x);
		DPLEquivalenceClass valid = factory.createDPLEquivalenceClass();
		valid.setName("valid");
		datapool.getEquivalenceClasses().add(valid);
		String[] values = { "42", "abc" };
		for (int i = 0; i < values.length; i++) {
			DPLRecord record = factory.createDPLRecord();
			DPLCell cell = factory.createDPLCell();
			cell.setVariable(x);
			cell.setValue(values[i]);
			record.getCells().add(cell);
			valid.getRecords().add(record);
		}
		// The file is created in the temp directory and removed at JVM exit. The returned absolute
		// path is what the helper opens.
		File file = File.createTempFile("numbers", ".datapool");
		file.deleteOnExit();
		Resource resource = new FacadeResourceFactoryImpl().createResource(URI.createFileURI(file.getAbsolutePath()));
		resource.getContents().add(datapool);
		resource.save(null);
		return file.getAbsolutePath();
	}

	@Test
	public void valuesSavedInDatapoolAreReadBackByTheRuntime() throws Exception {
		String path = saveDatapool();
		final List events = new ArrayList();
		// The writer only keeps each event's text in memory; open and close do nothing, so no
		// output goes anywhere else.
		INXTEventWriter writer = new INXTEventWriter() {
			public void open() {
			}
			public void writeEvent(String xml) {
				events.add(xml);
			}
			public void close() {
			}
		};
		DatapoolUtils datapools = new DatapoolUtils(new RuntimeUtility(new NXTLogImpl(writer, "1", null)));
		// Both records of the valid class are counted.
		assertEquals(2, datapools.getDatapoolCount(path, "valid"));
		assertEquals(42, datapools.getIntDatapoolValue(path, "x", "valid", 0));
		assertEquals("abc", datapools.getStringDatapoolValue(path, "x", "valid", 1));
		try {
			// Record 1 holds abc, which cannot be read as an int. The call must throw, with a
			// message naming the value and the expected type.
			datapools.getIntDatapoolValue(path, "x", "valid", 1);
			fail("abc read as an int");
		} catch (RuntimeException e) {
			assertTrue(e.getMessage(), e.getMessage().indexOf("abc is not a int") >= 0);
		}
		// An unknown equivalence class gives -1, not an exception.
		assertEquals(-1, datapools.getDatapoolCount(path, "noSuchClass"));
	}

	@Test
	public void testInvocationOutputIsStoredForAnEmptyInput() throws Exception {
		NXTTestInvocationData data = DataFactory.eINSTANCE.createNXTTestInvocationData();
		NXTTestInvocationValue output = DataFactory.eINSTANCE.createNXTTestInvocationValue();
		// An empty input value still lets the output be stored, and the call reports that with
		// true.
		assertTrue(DatapoolUtil.setDataValues(data, new NXTEmptyValue(), output));
		assertSame(output, data.getValue());
	}
}
