package com.ibm.rational.test.ct.infrastructure.codegen.codeExpansion;

import com.ibm.rational.test.ct.infrastructure.codegen.drivers.IOutputDriver;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.CoreException;

public class CodeImage {
	/**
	 * 
	 * @param driver
	 * @param input
	 * @param delta
	 *            : list of code delta to apply on input. The list must be ordered by
	 *            delta.getBegin().
	 * @throws IOException
	 * @throws CoreException
	 */
	public CodeImage(IOutputDriver driver, String input, List delta) throws IOException, CoreException {
		int endTxt = 0;
		int endNode = 0;

		if (driver == null) {
			throw new IOException("null driver");
		}
		try {
			driver.open();
			if (delta != null && delta.size() != 0) {
				Iterator node = delta.iterator();
				while (node.hasNext()) {
					Object obj = node.next();
					if (obj instanceof CodeDelta == false) {
						// close() here and again in finally, so the driver is closed twice on this
						// path.
						driver.close();
						throw new IOException("bad delta node type");
					}
					CodeDelta c = (CodeDelta) obj;
					endNode = c.getBegin();
					// add the code from the previous position to the current position
					driver.add(input.substring(endTxt, endNode));
					driver.add(c.getTxt());
					// Example: begin 10, old length 4 resumes copying input at offset 14.
					endTxt = endNode + c.getLengh();
				}
				// get the last part of the code
				driver.add(input.substring(endTxt));
			} else {
				driver.add(input);
			}
		} finally {
			driver.close();

		}
	}

}
