/*
 * Handles java.util.Vector as a value class: it rebuilds a Vector from stored items and compares
 * two Vectors. The model decides how they are compared. A defining-attributes model from
 * CollectionManager sends both to the comparator as arrays, and any other defining-attributes
 * model uses plain Vector equality. An ArrayInfo model compares element by element and logs
 * leftovers as failures.
 */
package com.ibm.rational.test.ct.execution.runtime.vc.manager;

import com.ibm.rational.test.ct.execution.runtime.NXTLog;
import com.ibm.rational.test.ct.execution.runtime.values.SimpleCheckValue;
import com.ibm.rational.test.ct.execution.runtime.values.Stringizer;
import com.ibm.rational.test.ct.execution.runtime.vc.IDefiningAttributes;
import com.ibm.rational.test.ct.execution.runtime.vc.IModelElement;
import com.ibm.rational.test.ct.execution.runtime.vc.core.IAuxiliaryDataManager;
import com.ibm.rational.test.ct.execution.runtime.vc.core.ICompareValueClass;
import com.ibm.rational.test.ct.execution.runtime.vc.core.IManageValueClass;
import com.ibm.rational.test.ct.execution.runtime.vc.core.IPersistInNamed;
import com.ibm.rational.test.ct.execution.runtime.vc.core.exceptions.CompareNotSupportedException;

import java.util.Vector;

public class VectorValue implements IManageValueClass {

	private static final String CLASSNAME = "java.util.Vector";
	private static final String CANONICALNAME = ".Vector";

	public Object persistIn(IPersistInNamed ipin, IAuxiliaryDataManager idmgr, NXTLog log) {
		Vector ret = new Vector();
		int count = ipin.getItemCount();
		// Zero items leave ret as an empty Vector.
		if (count != 0) {
			// The count only sets the initial capacity of the replacement Vector; elements are
			// still appended in order.
			ret = new Vector(count);
		}

		Object item = null;
		for (int i = 0; i < count; i++) {
			item = ipin.read(i);
			ret.addElement(item);
		}
		return ret;
	}

	public void compare(Object expected, Object actual, ICompareValueClass cmp, IModelElement model, NXTLog log,
			boolean negate) throws CompareNotSupportedException {
		// Both casts throw if a non-null argument is not a Vector.
		Vector expectedVector = (Vector) expected;
		Vector actualVector = (Vector) actual;
		String expectedStrRep = RegisteredManager.toString(expected);
		String actualStrRep = RegisteredManager.toString(actual);
		SimpleCheckValue scv = new SimpleCheckValue(expectedStrRep, actualStrRep);
		// Null on either side passes only when both are null, and this case falls through to the
		// single log call below.
		if (expectedVector == null || actualVector == null) {
			scv.setPassed(cmp.XOR(negate, expectedVector == actualVector));
		} else {
			if (model instanceof IDefiningAttributes) {
				IDefiningAttributes das = (IDefiningAttributes) model;
				if (das.getManager() instanceof CollectionManager) {
					Attribute myAt = (Attribute) das.getAttributes().get(0);
					Object expectedObjs[] = expectedVector.toArray();
					Object actualObjs[] = actualVector.toArray();
					log.startComplexObject(scv);
					// The attribute's value picks the comparator overload: an ArrayInfo value is
					// passed as the model, otherwise the attribute itself is.
					if (myAt.getValue() instanceof ArrayInfo) {
						cmp.compare(expectedObjs, actualObjs, (ArrayInfo) myAt.getValue(), log, negate);
					} else {
						cmp.compare(expectedObjs, actualObjs, myAt, log, negate);
					}
					log.exitComplexObject();
					return;
				} else {
					// Vector equality is by position, so [a, b] against [b, a] fails.
					scv.setPassed(cmp.XOR(negate, expectedVector.equals(actualVector)));
				}
			}
			else if (model instanceof ArrayInfo) {
				int expectedCount = expectedVector.size();
				int actualCount = actualVector.size();
				int min = Math.min(expectedCount, actualCount);
				int max = Math.max(expectedCount, actualCount);
				// Two empty Vectors pass at once, without opening a complex object.
				if ((expectedCount == actualCount) && expectedCount == 0) {
					scv.setPassed(cmp.XOR(negate, true));
					log.logValue(scv);
					return;
				}

				log.startComplexObject(scv);

				int i = 0;

				for (i = 0; i < min; i++) {
					// Each pair is compared with the same ArrayInfo model that was given for the
					// whole Vector.
					cmp.compare(expectedVector.get(i), actualVector.get(i), model, log, negate);
				}

				// either expectedVector or actualVector has more items than the
				// other - Clever logging here.
				for (i = min; i < max; i++) {
					SimpleCheckValue replacement;
					// With expected size 3 and actual size 5, min is 3 and max is 5. Indexes 3 and
					// 4 are then logged with only an actual side and fail unless negated.
					if (i < expectedCount) {
						replacement = new SimpleCheckValue(Stringizer.asString(expectedVector.get(i)), null);
					} else {
						replacement = new SimpleCheckValue(null, Stringizer.asString(actualVector.get(i)));
					}
					replacement.setPassed(cmp.XOR(negate, false));
					log.logValue(replacement);
				}
				log.exitComplexObject();
				return;
			}
			else {
				// With any other model the method returns without logging anything.
				return;
			}
		}
		log.logValue(scv); // only logged here if complex object did not get
		// logged.
		return;
	}

	public Object createValue(Object src) {
		return null;
	}

	public String getCanonicalName() {
		return CANONICALNAME;
	}

	public String getClassName() {
		return CLASSNAME;
	}
}
