/*
 * Persists and compares Attribute objects. persistIn reads named fields and rebuilds an Attribute
 * whose originals come from the stored original name and type and whose current name and type are
 * then set from the stored current ones. compare first requires equal data type and array
 * dimension, then dispatches on the kind of value: strings are compared directly, one-dimensional
 * arrays in order-independent mode are matched by silent trial comparisons, and models and other
 * values go back to the ICompareValueClass. createValue clones an Attribute.
 */
package com.ibm.rational.test.ct.execution.runtime.vc.manager;

import com.ibm.rational.test.ct.execution.runtime.NXTLog;
import com.ibm.rational.test.ct.execution.runtime.values.SimpleCheckValue;
import com.ibm.rational.test.ct.execution.runtime.vc.IDefiningAttributes;
import com.ibm.rational.test.ct.execution.runtime.vc.IModelElement;
import com.ibm.rational.test.ct.execution.runtime.vc.NXTLogStub;
import com.ibm.rational.test.ct.execution.runtime.vc.core.IAuxiliaryDataManager;
import com.ibm.rational.test.ct.execution.runtime.vc.core.ICompareValueClass;
import com.ibm.rational.test.ct.execution.runtime.vc.core.IManageValueClass;
import com.ibm.rational.test.ct.execution.runtime.vc.core.IPersistInNamed;
import com.ibm.rational.test.ct.execution.runtime.vc.core.exceptions.CompareNotSupportedException;

public class AttributeValue implements IManageValueClass {
	private static final String THISCLASSNAME = "com.ibm.rational.test.ct.execution.runtime.vc.manager.Attribute";
	private static final String CANONICALNAME = ".Attribute";

	private static final String DATATYPE = "DataType";
	private static final String ORIGINALDATATYPE = "OriginalDataType";
	private static final String COMPAREMODE = "CompareMode";
	private static final String ARRAY = "Array";
	private static final String NAME = "NAME";
	private static final String ORIGINALNAME = "OriginalName";
	private static final String VALUE = "VALUE";
	
	public Object persistIn(IPersistInNamed pin, IAuxiliaryDataManager aux, NXTLog datalogger) {
		String dataType = (String) pin.read(DATATYPE);
		String orgDataType = (String) pin.read(ORIGINALDATATYPE);
		int mode = pin.readInt(COMPAREMODE);
		int dim = pin.readInt(ARRAY);
		String name = (String) pin.read(NAME);
		String orgName = (String) pin.read(ORIGINALNAME);
		Object value = null; 
		value = pin.read(VALUE);
			
	Attribute a = null;
	    // restoreOriginalName and restoreOriginalDataType return to the persisted originals
	    // because those go through the constructor; the single stored dimension serves as both
	    // current and original.
	    a = new Attribute(orgDataType, orgName, dim);
            a.setName(name);
            a.setDataType(dataType);

	    // A null VALUE leaves the attribute without a value.
	    if (value != null)
				{
				    
				    try
				    {
						if (value instanceof IDefiningAttributes)
						    a.setValue((IDefiningAttributes)value);
					    else if (value instanceof ArrayInfo)
                                a.setValue((ArrayInfo)value);
						else
						{						
							// Any other value must be a String: other types fail the cast, the
							// catch returns null, and an empty string also yields null instead of
							// an attribute.
							String sValue = (String) value;
							if (sValue.length() == 0) {
								return null;
							}
						    a.setValue(sValue);
					}
				    }
				    catch(Exception e)
				    {
				        return null;
				    }
				}
			
            // The compare mode is set last, also on attributes without a value.
            a.setCompareMode(mode);
		return a;
	}

	public void compare(Object Verify, Object Verifyd, ICompareValueClass c, IModelElement attr, NXTLog datalogger, boolean not)
			throws CompareNotSupportedException {
		Attribute a = (Attribute) Verify;
		Attribute b = (Attribute) Verifyd;

		String verifyText = RegisteredManager.toString(Verify);
		String expectedText = RegisteredManager.toString(Verifyd);
		SimpleCheckValue value = new SimpleCheckValue(verifyText, expectedText);
		
		// attr must be an Attribute; otherwise the pair fails before its values are inspected.
		if (attr == null || ! (attr instanceof Attribute)) 
			{
			boolean pass = false;
			value.setPassed(c.XOR(not, pass));		
			datalogger.logValue(value);			
			return;
			}
		
		// Requires a non-null data type on the first attribute; any mismatch of type or dimension
		// goes to the failing branch at the end.
		if (
		a.getDataType().equals(b.getDataType())
			&& a.getArrayDimension() == b.getArrayDimension())
		{
		    // An attribute marked as not to be compared passes, before not is applied, whatever
		    // its value holds.
		    if (a.getCompareMode() == Attribute.COMPARE_DONT_COMPARE)
		    {
		        boolean pass = true;
		        value.setPassed(c.XOR(not, pass));
		        datalogger.logValue(value);
				return;
		    }

		    if (a.getValue() instanceof String) // inbound datatype is string
			{
				// A string on one side and anything else on the other fails.
				if (!(b.getValue() instanceof String))	// outbound datatype is not a string
				{
				    boolean pass = false;
					value.setPassed(c.XOR(not, pass));
					datalogger.logValue(value);			
					return;
				}
				// In case-insensitive mode "Abc" and "aBC" pass; in any other mode they fail
				// through String.equals.
				if (a.getCompareMode() == Attribute.COMPARE_CASEINSENSITIVE) {
					boolean pass = ((String)a.getValue()).compareToIgnoreCase((String) b.getValue()) == 0;
					value.setPassed(c.XOR(not, pass));
					datalogger.logValue(value);			
					return; 					
				} else {
					boolean pass = a.getValue().equals(b.getValue());
					value.setPassed(c.XOR(not, pass));
					datalogger.logValue(value);			
					return; 					
				}			
			} else if (a.getValue() instanceof IDefiningAttributes)
			{

				// Nested models go back to the comparer with this attribute as attr; no summary
				// value is logged here.
				c.compare
				(
					a.getValue(),
					b.getValue(),
					attr,
					datalogger,
					not
				);
			}
			else if (a.getValue() instanceof ArrayInfo)
			{
				if (!(b.getValue() instanceof ArrayInfo)) 
				{
					boolean pass = false;
					value.setPassed(c.XOR(not, pass));
					datalogger.logValue(value);			
					return; 					
				}

				// Order-independent matching applies only at dimension 1; other dimensions go to
				// the comparer in order.
				if (a.getCompareMode() == Attribute.COMPARE_ORDER_INDEPENDENT && a.getArrayDimension() == 1) {
                	compareVectorOrderIndependent ((ArrayInfo) a.getValue(), (ArrayInfo) b.getValue(), c, attr, datalogger, not);
				} else
				{
					c.compare
					(
						a.getValue(),
						b.getValue(),
						attr,
						datalogger,
						not
					);
				}

			}
			else if (a.getValue() == null)								
			{
				// A null value passes only when the other value is null too.
				boolean pass = (b.getValue() == null);
				value.setPassed(c.XOR(not, pass));
				datalogger.logValue(value);			
				return; 					
			}
			else
			{
				// Values of other types are delegated to the comparer.
				c.compare
				(
					a.getValue(),
					b.getValue(),
					attr,
					datalogger,
					not
				);
			}
		}
		else // dimensions or dataTypes dont match, fail them
		{
			// Different data types or array dimensions fail with one logged value.
			boolean pass = false;
			value.setPassed(c.XOR(not, pass));
			datalogger.logValue(value);			
			return; 					
		}
	}

	/**
	 * Arrays of different sizes fail. With equal sizes, each element of a is compared with the
	 * first unmatched element of b that compares equal to it; an element without one fails.
	 */
	private void compareVectorOrderIndependent(ArrayInfo a, ArrayInfo b, ICompareValueClass c, IModelElement attr, NXTLog datalogger, boolean not) throws CompareNotSupportedException {

		String originalText = RegisteredManager.toString(a);
		String currentText = RegisteredManager.toString(b);
		SimpleCheckValue value = new SimpleCheckValue(originalText, currentText);

		// Sizes that differ fail with one summary value and no element checks.
		if (b.size() != a.size()) {
			boolean pass = false;
			value.setPassed(c.XOR(not, pass));
			datalogger.logValue(value);			
			return; 					
		}

		// matched marks elements of b already paired, so each is used at most once: for a=[1,2,2]
		// and b=[2,1,2], a[0] takes b[1], a[1] takes b[0] and a[2] takes b[2].
		boolean[] matched = new boolean[b.size()];
		for (int i = 0; i < a.size(); i++) {
			// Compare each original element against the first unmatched element of the other array
			// that a silent trial comparison finds equal.
			Object searchElement = a.get(i);
			int found = -1;
			for (int j = 0; j < b.size() && found < 0; j++) {
				if (!matched[j]) {
					// Each trial uses a fresh stub so nothing reaches the real log, and passes
					// not=false so the match rests on plain equality whatever the caller's flag.
					NXTLogStub probe = new NXTLogStub();
					probe.start();
					try {
						c.compare(searchElement, b.get(j), attr, probe, false);
					} catch (RuntimeException e) {
						// A comparison that throws means such a pair is no match.
						continue;
					}
					if (probe.isEqual()) {
						found = j;
					}
				}
			}
			// An element without a match logs the whole-array summary with result c.XOR(not,
			// false) and the loop moves on, so several unmatched elements log several summaries.
			if (found < 0) {
				value.setPassed(c.XOR(not, false));
				datalogger.logValue(value);
				continue;
			}
			matched[found] = true;
			Object vectorElement = b.get(found);
				
			// The matched pair is compared again against the real log with the caller's not flag,
			// so element results appear in a's order.
			c.compare(searchElement, vectorElement, attr, datalogger, not);	
		}
	}

	/**
	 * src must be an Attribute; the copy comes from Attribute.clone, and a clone failure yields
	 * null.
	 */
	public Object createValue(Object src) {
		Attribute a = (Attribute)src;
		try {
			return a.clone();
		} catch (CloneNotSupportedException cnsf) {
			return null;
		}
	}
	
	public String getClassName() {
		return THISCLASSNAME;
	}
	
	public String getCanonicalName() {
		return CANONICALNAME;
	}
}
