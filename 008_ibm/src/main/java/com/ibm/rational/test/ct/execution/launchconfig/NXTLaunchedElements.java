/*
 * Accumulates what a launch should run: an ordered list of distinct test suites, an optional
 * per-suite list of chosen test cases, and a list of equivalence class restrictions. A suite
 * without a subset entry stands for all of its test cases, while adding a test case registers its
 * suite and starts a subset. addLaunchedElements merges another instance under that rule, equals
 * compares the contents ignoring order, and getSuggestedName builds a launch name from the shape
 * of the contents.
 */
package com.ibm.rational.test.ct.execution.launchconfig;

import com.ibm.rational.test.ct.core.model.behavior.NXTEquivalenceClass;
import com.ibm.rational.test.ct.execution.NXTExecutionCore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.hyades.models.common.testprofile.TPFTestCase;
import org.eclipse.hyades.models.common.testprofile.TPFTestSuite;

/**
 * Defines a set of elements to launch for an NeXT only launch configuration.
 * The elements are kept as:
 * <ul>
 * <li>A map containing a list of test cases per test suite</li>
 * <li>A list of equivalence classes restrictions</li>
 * </ul>
 */
public class NXTLaunchedElements {

	/**
	 * Insertion order is kept and there are no duplicates, since every addition goes through
	 * addTestSuite.
	 */
	private List testSuites=new ArrayList();
	/**
	 * Keyed by test suite. A suite that has no key here is launched whole.
	 */
	private Map testCaseSubsets=new HashMap();
	/**
	 * Direct additions are not deduplicated; only restrictions merged from another instance are
	 * checked against this list.
	 */
	private List equivalenceClassesRestriction=new LinkedList();

	public void addTestSuite(TPFTestSuite testSuite) {
		if (!testSuites.contains(testSuite))
			testSuites.add(testSuite);
	}
	
	/**
	 * Example: adding case A and then case B of suite S gives suites [S] and subset S to [A, B].
	 * Adding A again leaves both unchanged.
	 */
	public void addTestCase(TPFTestCase testCase) {
		TPFTestSuite testSuite = testCase.getTestSuite();
		addTestSuite(testSuite);
		List testCaseSubset=(List) testCaseSubsets.get(testSuite);
		if (testCaseSubset==null) {
			testCaseSubset=new LinkedList();
			testCaseSubsets.put(testSuite, testCaseSubset);
		}
		if (!testCaseSubset.contains(testCase))
			testCaseSubset.add(testCase);
	}
	
	public void addEquivalenceClassesRestriction(NXTEquivalenceClass eqClass) {
		equivalenceClassesRestriction.add(eqClass);
	}
	
	/**
	 * Merge example for a suite S present in both instances. If this instance has subset [A] and
	 * the other has S whole, the subset is removed and S becomes whole. If this instance has S
	 * whole and the other has subset [B], fullSuite turns false and S stays whole. If both have
	 * subsets, the other's cases are added to this one's. A suite new to this instance is added
	 * with the other's subset, if any.
	 */
	public void addLaunchedElements(NXTLaunchedElements otherElements) {
		TPFTestSuite[] otherTestSuites=otherElements.getTestSuites();
		for (int i=0;i<otherTestSuites.length;i++) {
			boolean alreadyExists=(testSuites.contains(otherTestSuites[i]));
			boolean fullSuite=true;
			TPFTestCase[] testCaseSubset = otherElements.getTestCaseSubset(otherTestSuites[i]);
			if (alreadyExists) {
				Object subsetList=testCaseSubsets.get(otherTestSuites[i]);
				if (subsetList!=null &&testCaseSubset==null) { //This means "all test cases" has been selected for the current executable
					testCaseSubsets.remove(otherTestSuites[i]);
				} else if (subsetList==null && testCaseSubset!=null) {
					//Here the current launched elements already has the "all" subset executable, no need to change.
					fullSuite=false;
				}
			} else {
				addTestSuite(otherTestSuites[i]);
			}
			if (fullSuite&&testCaseSubset!=null) {
				for (int j=0;j<testCaseSubset.length;j++) {
					addTestCase(testCaseSubset[j]);
				}
			}
		}
		// Reads the other instance's private list directly; restrictions already present are not
		// added twice.
		Iterator iter=otherElements.equivalenceClassesRestriction.iterator();
		while(iter.hasNext()) {
			Object nextElement=iter.next();
			if (!equivalenceClassesRestriction.contains(nextElement))
				equivalenceClassesRestriction.add(nextElement);
		}
	}
	
	/**
	 * A null return means the whole suite is launched, which is distinct from an empty array.
	 * Otherwise a new array of the chosen cases is returned, in insertion order.
	 */
	public TPFTestCase[] getTestCaseSubset(TPFTestSuite testSuite) {
		List testCaseSubset=(List) testCaseSubsets.get(testSuite);
		if (testCaseSubset==null) {
			return null;
		}
		TPFTestCase[] result = new TPFTestCase[testCaseSubset.size()];
		return (TPFTestCase[]) testCaseSubset.toArray(result);
	}
	
	public TPFTestSuite[] getTestSuites() {
		TPFTestSuite[] result=new TPFTestSuite[testSuites.size()];
		return (TPFTestSuite[]) testSuites.toArray(result);
	}

	/**
	 * Returns null rather than an empty array when there are no restrictions.
	 */
	public NXTEquivalenceClass[] getEquivalenceClassesRestriction() {
		if (equivalenceClassesRestriction.isEmpty()) {
			return null;
		} else {
			NXTEquivalenceClass[] result=new NXTEquivalenceClass[equivalenceClassesRestriction.size()];
			return (NXTEquivalenceClass[]) equivalenceClassesRestriction.toArray(result);
		}
	}
	
	/**
	 * Only suites are checked, because addTestCase always registers the owning suite and so any
	 * test case makes the instance non-empty.
	 */
	public boolean isEmpty() {
		return testSuites.isEmpty();
	}
	
	public boolean equals(Object obj) {
		if (obj instanceof NXTLaunchedElements) {
			NXTLaunchedElements another=(NXTLaunchedElements) obj;
			// Suite lists hold no duplicates, so matching sizes plus matching sets means the same
			// suites in any order.
			if (testSuites.size()!=another.testSuites.size())
				return false;
			if (!new HashSet(testSuites).equals(new HashSet(another.testSuites))) {
				return false;
			}
			Set testSuitesSet=testCaseSubsets.keySet();
			if (testSuitesSet.size()!=another.testCaseSubsets.keySet().size())
				return false;
			Iterator iter=testSuitesSet.iterator();
			while (iter.hasNext()) {
				Object nextKey=iter.next();
				List testCaseSubset = (List) testCaseSubsets.get(nextKey);
				List anotherTestCaseSubset = (List) another.testCaseSubsets.get(nextKey);
				if (testCaseSubset==null) {
					if (anotherTestCaseSubset!=null) 
						return false;
				} else if (anotherTestCaseSubset==null) {
					return false;
				} else {
					HashSet hashSet = new HashSet(testCaseSubset);
					if (!hashSet.equals(new HashSet(anotherTestCaseSubset))) {
						return false;
					}
				}
			}
			if (!new HashSet(equivalenceClassesRestriction).equals(new HashSet(another.equivalenceClassesRestriction))) {
				return false;
			}
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Example: suite S with the single case C and the single restriction E gives "S.C (E)".
	 * Several suites, or none, fall through to a localized label chosen by whether any suite has a
	 * test case subset.
	 */
	public String getSuggestedName() {
		//5 possible options
		
		//One test suite
		if (testSuites.size()==1) {
			TPFTestSuite testSuite = (TPFTestSuite) testSuites.get(0);
			List testCaseSubset = (List) testCaseSubsets.get(testSuite);
			if (testCaseSubset==null) {
				//The only test suite is complete
				return testSuite.getName();
			} else if (testCaseSubset.size()==1) {
				//Only one single test case.
				TPFTestCase testCase=(TPFTestCase) testCaseSubset.get(0);
				StringBuffer suggestedName=new StringBuffer();
				suggestedName.append(testSuite.getName());
				suggestedName.append('.');
				suggestedName.append(testCase.getName());
				if (!equivalenceClassesRestriction.isEmpty()) {
					if (equivalenceClassesRestriction.size()==1) {
						//Only one eq class
						NXTEquivalenceClass eqClass=(NXTEquivalenceClass) equivalenceClassesRestriction.get(0);
						suggestedName.append(" ("); //$NON-NLS-1$
						suggestedName.append(eqClass.getName());
						suggestedName.append(')');
					} else {
						//Multiple Eq classes
						suggestedName.append(NXTExecutionCore.getString("NXTLaunchedElements.eqClassesSubset")); //$NON-NLS-1$
					}
				}
				return suggestedName.toString();
				
			} else {
				//Only part of the test suite
				StringBuffer suggestedName=new StringBuffer();
				suggestedName.append(testSuite.getName());
				suggestedName.append(NXTExecutionCore.getString("NXTLaunchedElements.testCasesSubset")); //$NON-NLS-1$
				return suggestedName.toString();
			}
		}
		
		//Multiple executables
		if (!testCaseSubsets.keySet().isEmpty()) {
			return NXTExecutionCore.getString("NXTLaunchedElements.multipleTestCases"); //$NON-NLS-1$
		} else {
			return NXTExecutionCore.getString("NXTLaunchedElements.multipleTestSuites"); //$NON-NLS-1$
		}
	}
}
