/*
 * Repeats a for element's children over a numeric range. Before each pass it publishes the loop
 * counter as a document variable, then copies the children into the destination parent.
 */
package com.ibm.r2a.internal.util.xml;

import com.ibm.r2a.internal.util.EvaluationUtils;
import com.ibm.r2a.internal.util.StringUtils;

import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class ForNodeHandler  extends AbstractNodeHandler {
	public static final INodeHandler INSTANCE = new ForNodeHandler ();
	public static final String FOR_TAG = "for";
	public static final String INDEX = "index";
	public static final String NAME = "name";
	
	public void process (DynamicDocument doc, Node destNode, Node srcNode) throws Exception {
		if (srcNode instanceof Element) {
			Element forEl = (Element)srcNode;
			
			// The defaults are from 1, to 100 and incr 1, and the bound is exclusive: from=1, to=4
			// runs index 1, 2, 3.
			int i = getValue (forEl, doc.variables (), "from", 1);
			int to = getValue (forEl, doc.variables (), "to", 100);
			int incr = getValue (forEl, doc.variables (), "incr", 1);
			String forName = forEl.getAttribute (NAME);

			for (; i < to; i += incr) {
				// "index" is shared by nested loops and keeps its last value afterwards, so a
				// named loop also sets name_index.
				doc.installVariable (INDEX, new Integer (i));
				if (!StringUtils.isEmpty (forName))
					doc.installVariable (forName + "_" + INDEX, new Integer (i));
				process (forEl.getChildNodes (), doc, destNode);
			}
		}
	}

	private int getValue (Element forEl, Map mapVals, String key, int defaultVal) throws Exception {
		String strVal = forEl.getAttribute (key);
		int ret = defaultVal;
		if (!StringUtils.isEmpty (strVal)) {
			// Evaluates the attribute against the variables; a String is parsed, a Number is
			// truncated to int, and null keeps the default.
			Object trueVal = EvaluationUtils.evaluateVariable (strVal, mapVals, DynamicDocument.VARIABLE_REFERENCE);
			if (trueVal instanceof String) {
				ret = Integer.parseInt ((String)trueVal);
			}
			else if (trueVal != null) {
				ret = ((Number)trueVal).intValue ();
			}
		}
		return ret;
	}

	private ForNodeHandler () {
	
	}
}
