package com.ibm.r2a.saber.internal.analysis.regression.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.io.FileWriter;

import org.junit.Test;

/**
 * Reads analysis report files into reports, as the report comparison does with its two files.
 */
public class DOMMessageBuilderTest {

	private static String file(String text) throws Exception {
		File f = File.createTempFile("report", ".xml");
		FileWriter w = new FileWriter(f);
		w.write(text);
		w.close();
		return f.getPath();
	}

	private static Report build(DOMMessageBuilder builder, String path) {
		try {
			return builder.buildReport(path);
		} catch (RuntimeException e) {
			return null;
		}
	}

	@Test
	public void aFileThatCannotBeReadGivesNoReport() throws Exception {
		DOMMessageBuilder builder = new DOMMessageBuilder();
		String report = "<Report><TimeStamp>today</TimeStamp><Version>1.6</Version>";
		assertEquals("1.6", builder.buildReport(file(report + "</Report>")).getVersion());
		// not the report read before, nor the part read of a malformed file
		assertNull(build(builder, new File(System.getProperty("java.io.tmpdir"), "no-such-report.xml").getPath()));
		assertNull(build(builder, file(report)));
	}
}
