package com.ibm.rational.test.ct.infrastructure.valueclasses.core.managers;

import com.ibm.rational.test.ct.infrastructure.valueclasses.core.IAuxiliaryDataManager;
import com.ibm.rational.test.ct.infrastructure.valueclasses.core.ICompareValueClass;
import com.ibm.rational.test.ct.infrastructure.valueclasses.core.IManageValueClass;
import com.ibm.rational.test.ct.infrastructure.valueclasses.core.IPersistIn;
import com.ibm.rational.test.ct.infrastructure.valueclasses.core.IPersistInNamed;
import com.ibm.rational.test.ct.infrastructure.valueclasses.core.IPersistOut;
import com.ibm.rational.test.ct.infrastructure.valueclasses.core.exceptions.CompareNotSupportedException;

import java.util.Vector;

/**
 * Value-class manager for java.util.Vector. It stores only the elements, with no class name.
 */
public class VectorValue
	implements IManageValueClass {

	private static final String CLASSNAME     = "java.util.Vector";
	private static final String CANONICALNAME = ".Vector";
	private static final String ELEMENT = "E";
	
	/* (non-Javadoc)
	 * @see IManageValueClass#getCanonicalName()
	 */
	public String getCanonicalName() {
		return CANONICALNAME;
	}

	/* (non-Javadoc)
	 * @see IManageValueClass#getClassName()
	 */
	public String getClassName() {
		return CLASSNAME;
	}

	/* (non-Javadoc)
	 * @see IManageValueClass#persistOut(java.lang.Object, com.ibm.rational.test.ct.infrastructure.valueclasses.core.IPersistOut, com.ibm.rational.test.ct.infrastructure.valueclasses.core.IAuxiliaryDataManager)
	 */
	public void persistOut(Object o, IPersistOut persist, IAuxiliaryDataManager auxData) {
		
		Vector<?> vec = (Vector<?>) o;
		int cnt = (vec != null) ? vec.size() : 0;

		// Each element is written under the key "E" in index order. A null vector writes nothing
		// at all.
		for (int ix = 0; ix < cnt; ix++)
		{
			persist.write(ELEMENT, vec.elementAt(ix), true);
		}
	}

	public Object persistIn(IPersistIn persist, IAuxiliaryDataManager auxData) {
		Vector<Object> vec = null;
		
		int cnt = persist.getItemCount();
				
		// No stored items gives null, not an empty Vector.
		if (cnt != 0)
		{
			vec = new Vector<Object> (cnt);	
			for (int ix = 0; ix < cnt; ix++) {
				vec.addElement(persist.read(ix));
			}
		}
		return vec;
	}

	public Object persistIn(IPersistInNamed persist,
			IAuxiliaryDataManager auxData) {
		Vector<Object> vec = null;
		
		int cnt = persist.getItemCount();
				
		if (cnt != 0)
		{
			vec = new Vector<Object> (cnt);	
			for (int jx = 0; jx < cnt; jx++) {
				// Items are read by position. Their names are not checked.
				vec.addElement(persist.read(jx));
			}
		}
		return vec;
	}

	/* (non-Javadoc)
	 * @see IManageValueClass#compare(java.lang.Object, java.lang.Object, com.ibm.rational.test.ct.infrastructure.valueclasses.core.ICompareValueClass)
	 */
	public int compare(Object src, Object ref, ICompareValueClass compare)
		throws CompareNotSupportedException {
		
		Vector<?> srcVec = (Vector<?>) src;
		Vector<?> refVec = (Vector<?>) ref;
		
		if (srcVec == null || refVec == null)
		{
			return (srcVec == refVec) ? 100 : 0;
		}
		
		boolean eqit = true;
		int score  = 100;
		int srcc  = srcVec.size();
		int refc  = refVec.size();
		int minc  = Math.min(srcc, refc);	// min number of comparsions needed
		int maxc  = Math.max(srcc, refc);	// max number of elements		
		// The penalty is 100/maxc rounded down, with a floor of 1. For example, maxc 3 gives 33,
		// and maxc 200 gives 1.
		int penalty = (maxc > 0 && ((100/maxc) != 0)) ? (100/maxc) : 1;
		

		int inc   = 0;
		
		if (srcc != refc) {
			/* 
			 * if we have say 4 elements in the src and 3 in the ref
			 * deduct about 25 points from the compare value for
			 * this case.
			 */
			inc = (maxc - minc);
			score -= (penalty * inc);
		}
				
		for (int ix = 0; ix < minc; ix++) {
			int pts = compare.compare(srcVec.elementAt(ix), refVec.elementAt(ix));
			if (pts != 100) {
				score -= penalty;
			} else {
				// eqit is cleared as soon as one pair of elements scores exactly 100.
				eqit = false;
			}
			if (score <= 0) {
				break;
			}
		}
		// If no pair scored exactly 100, which includes one empty vector against a non-empty one,
		// the result is 0; two empty vectors keep 100. A negative score is clamped to 0.
		if ((eqit == true && maxc > 0) || score < 0) {
			score = 0;
		}
		return score;
	}

	public Object createValue(Object obj)
	{
		return null;
	}
}
