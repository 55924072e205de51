/*
 * Serialises one valued element, either an init value or a check, as an nxtValuedElement execution
 * event. The AbstractValue passed to setValue decides which attributes addXMLAttributes writes.
 * For set checks it also decides which child elements addXMLProperties writes before the inherited
 * properties. The stop flag adds a type="stop" attribute. setValue must be called before either
 * serialisation method, because both read the value directly.
 */
package com.ibm.rational.test.ct.execution.runtime.events;

import com.ibm.rational.test.ct.execution.runtime.values.AbstractCheckValue;
import com.ibm.rational.test.ct.execution.runtime.values.AbstractValue;
import com.ibm.rational.test.ct.execution.runtime.values.InitValue;
import com.ibm.rational.test.ct.execution.runtime.values.RangeCheckValue;
import com.ibm.rational.test.ct.execution.runtime.values.SetCheckValue;
import com.ibm.rational.test.ct.execution.runtime.values.SimpleCheckValue;
import com.ibm.rational.test.ct.execution.runtime.values.Stringizer;

import org.eclipse.hyades.test.common.event.ExecutionEvent;
import org.eclipse.hyades.test.common.util.XMLUtil;

public class NXTValuedElementEvent extends ExecutionEvent {
	public static final String ROOT_NAME = "nxtValuedElement";
	protected String getXMLRoot() {
		return ROOT_NAME ;
	}
	
	private AbstractValue value;
	
	public void setValue(AbstractValue value) {
		this.value = value;
	}

	/**
	 * When true, the event is marked with type="stop" in its XML; it defaults to false.
	 */
	private boolean isStop = false;
	public boolean isStop() {
		return isStop;
	}
	public void setStop(boolean isStop) {
		this.isStop = isStop;
	}
	protected void addXMLAttributes(StringBuffer xml) {
		super.addXMLAttributes(xml);
		// Value-specific attributes depend on the value type
		if(value instanceof InitValue) {
			InitValue iv = (InitValue) value;
			if (iv.getValueAsString()!=null) xml.append(XMLUtil.createXMLAttribute("initValue", iv.getValueAsString(), false).toString());
		} else if(value instanceof AbstractCheckValue) {
			AbstractCheckValue acv = (AbstractCheckValue) value;
			if (acv.isNegated()) xml.append(XMLUtil.createXMLAttribute("negated", "true", false).toString());
			// The passed attribute appears only once the check has a verdict, so a check that has
			// not been evaluated carries none.
			if (acv.hasVerdict()) xml.append(XMLUtil.createXMLAttribute("passed", Stringizer.asString(acv.isPassed()), false).toString());
			if (acv.getActualValueAsString()!=null) xml.append(XMLUtil.createXMLAttribute("actualValue", acv.getActualValueAsString(), false).toString());
			// Simple checks add one expected value and range checks add a minimum and a maximum;
			// other check kinds add no expected attribute here.
			if (acv instanceof SimpleCheckValue) {
				SimpleCheckValue scv = (SimpleCheckValue) acv;
				if (scv.getExpectedValueAsString()!=null) xml.append(XMLUtil.createXMLAttribute("expectedValue", scv.getExpectedValueAsString(), false).toString());
			} else if (acv instanceof RangeCheckValue) {
				RangeCheckValue rcv = (RangeCheckValue) acv;
				xml.append(XMLUtil.createXMLAttribute("expectedValueMin", rcv.getExpectedMinAsString(), false).toString());
				xml.append(XMLUtil.createXMLAttribute("expectedValueMax", rcv.getExpectedMaxAsString(), false).toString());
			}
		}
		// These flags apply to every value kind and are written only when they are set.
		if (value.isComplex())  xml.append(XMLUtil.createXMLAttribute("complex", "true", false).toString());
		if (value.isSynthetic())  xml.append(XMLUtil.createXMLAttribute("synthetic", "true", false).toString());
		if (value.getComments() != null) xml.append(XMLUtil.createXMLAttribute("comments", value.getComments(), false).toString());
		if (isStop()) xml.append(XMLUtil.createXMLAttribute("type", "stop", false).toString());
	}
	/**
	 * Escapes the five XML special characters so a value can sit inside a double-quoted attribute.
	 * Example: a<b becomes a&lt;b. Null or empty input returns null.
	 */
	private String convert(String s) {
		if (s==null || s.length()==0) return null;
		final StringBuffer temp = new StringBuffer();
		for(int i=0; i<s.length(); i++) {
			char c = s.charAt(i);
			switch(c) {
				case '<':
					temp.append("&lt;"); break;
				case '>':
					temp.append("&gt;"); break;
				case '&':
					temp.append("&amp;"); break;
				case '\"':
					temp.append("&quot;"); break;
				case '\'':
					temp.append("&apos;"); break;
				default:
					temp.append(c); break;
			}
		}
		return temp.toString();		
	}
	protected void addXMLProperties(StringBuffer xml) {
		int kind = value.getKind();
		// Manage value set (kind 3 is a set check)
		if (kind==3) {
			SetCheckValue sv = (SetCheckValue) value;
			// Each expected value becomes its own empty element, escaped by convert so quotes or
			// angle brackets cannot end the attribute early. Example: expected values {"a", "b"}
			// yield two expectedValueSet elements.
			for(int i=0; i<sv.getExpectedValuesAsString().length; i++) {
				xml.append("<expectedValueSet value=\"");
				xml.append(convert(sv.getExpectedValuesAsString()[i]));
				xml.append("\"/>");
			}
		}
		// The set elements are written before the inherited properties, so they come first in the
		// child content.
		super.addXMLProperties(xml);
	}
}
