/*
 * Computes a line coverage percentage for one Java class from trace data that several processes
 * may have collected. calculateClassCoverage finds each trace class with the given dotted name by
 * walking process proxies, agent proxies, agents, processes and packages. getMergedDataForClasses
 * then pairs each method of the first found class with the same method in every other found class.
 * getMergedDataForMethods collects the paired methods' line coverage data when their line tables
 * agree, and getCoveredCUnitsForClasses counts a line as covered if any process hit it.
 */
package com.ibm.rational.test.ct.infrastructure.java.metrics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.hyades.models.hierarchy.AbstractTRCProcess;
import org.eclipse.hyades.models.hierarchy.TRCAgent;
import org.eclipse.hyades.models.hierarchy.TRCAgentProxy;
import org.eclipse.hyades.models.hierarchy.TRCProcessProxy;
import org.eclipse.hyades.models.trace.TRCClass;
import org.eclipse.hyades.models.trace.TRCLLData;
import org.eclipse.hyades.models.trace.TRCLineCoverageData;
import org.eclipse.hyades.models.trace.TRCMethodWithLLData;
import org.eclipse.hyades.models.trace.TRCPackage;
import org.eclipse.hyades.models.trace.TRCProcess;

public class Blueratbridge {

	/**
	 * Returns the matching classes, possibly none. Elements of an unexpected type and null links
	 * at any level are skipped rather than treated as errors.
	 */
	private static List extractTRCClass(List processProxy, String pClassName) {
		if(processProxy==null || 
				processProxy.size() == 0 ||
				pClassName==null || pClassName.length()==0)
		// the processproxy list can be empty, it is valid
			return new ArrayList();

		List lClasses = new ArrayList();

		for (Iterator lIterator1 = processProxy.iterator(); lIterator1.hasNext();) {
			Object lProcessProxy = lIterator1.next();

			// get the agent proxies
			List lAgentProxies = null;
			if(lProcessProxy instanceof TRCProcessProxy) {
				lAgentProxies = ((TRCProcessProxy) lProcessProxy).getAgentProxies();
			}
			if(lAgentProxies!=null && lAgentProxies.size()!=0) {
				// for each agent proxy, get the associated TRCAgent
				for (Iterator lIterator2 = lAgentProxies.iterator(); lIterator2.hasNext();) {
					Object lAgentProxy = lIterator2.next();

					TRCAgent lAgent = null;
					if(lAgentProxy instanceof TRCAgentProxy) {
						lAgent = ((TRCAgentProxy)lAgentProxy).getAgent();
					}
					if(lAgent!=null) {

						AbstractTRCProcess lTRCAbstractProcess = lAgent.getProcess();

						TRCProcess lTRCProcess = null;
						if(lTRCAbstractProcess instanceof TRCProcess) {
							lTRCProcess = (TRCProcess)lTRCAbstractProcess;
						}
						if(lTRCProcess!=null) {
							// extract the embedded packages
							List lPackages = lTRCProcess.getPackages();

							if(lPackages!=null && lPackages.size()!=0) {
								// for each package, get the embedded class
								for (Iterator lIterator3 = lPackages.iterator(); lIterator3.hasNext();) {
									Object lPackage = lIterator3.next();

									TRCPackage lTRCPackage = null;
									String lPackageName = null;
									if(lPackage instanceof TRCPackage) {
										lTRCPackage = (TRCPackage)lPackage;
										lPackageName = lTRCPackage.getName();
									}

									if(lTRCPackage!=null) {
										// extract the embedded classes
										List lJavaEmbeddedClasses = lTRCPackage.getClasses();

										if(lJavaEmbeddedClasses!=null && lJavaEmbeddedClasses.size()!=0) {
											for (Iterator lIterator4 = lJavaEmbeddedClasses.iterator(); lIterator4.hasNext();) {
												Object lJavaEmbeddedClass = lIterator4.next();
												TRCClass lTRCClass = null;
												if(lJavaEmbeddedClass instanceof TRCClass)
													lTRCClass = (TRCClass) lJavaEmbeddedClass;

												if(lTRCClass!=null) {
													// The trace model writes nested classes with $, so
													// Outer$Inner in package p is compared as
													// p.Outer.Inner, matching a source-style name.
													String lClassName = lTRCClass.getName().replace('$', '.');
													String lFullyClassName = lPackageName + "." + lClassName; 
													if(lFullyClassName.equals(pClassName)) {
														lClasses.add(lTRCClass);
													}

												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}


		return lClasses;
	}

	/**
	 * Each row holds one method's coverage data from every process, and a line index counts once
	 * if any process's hit table is true there. Example: rows of 4 and 6 lines with 5 lines hit
	 * give 100*5/10 = 50, truncated by integer division. A null merge gives -1; no rows or no
	 * lines give 0.
	 */
	private static int getCoveredCUnitsForClasses(Object[] pClasses) {

		ArrayList lDataSetsForClasses = getMergedDataForClasses(pClasses);

		if(lDataSetsForClasses==null) {
			return -1;
		}

		// one row corresponds to one method, with all the distinct processes' table of data
		int rows = lDataSetsForClasses.size();
		int hitCount = 0;
		int totalCount = 0;
		for(int j=0; j<rows; j++) {
			Object[] row = (Object[])lDataSetsForClasses.get(j);
			int cells = ((TRCLineCoverageData)row[0]).getHitTable().length;
			totalCount += cells;

			for(int k=0; k<cells; k++) {
				for(int l=0; l<row.length; l++) {
					if(((TRCLineCoverageData)row[l]).getHitTable()[k]) {
						hitCount++;
						break;
					}
				}
			}
		}

		int result = 0;
		if(totalCount==0)
			return 0;
		else
			result = (100 * hitCount) / totalCount;

		return result;
	}

	/**
	 * Returns one row per method of the first class, or null as soon as another class lacks a
	 * method with the same name and signature.
	 */
	private static ArrayList getMergedDataForClasses(Object[] objs) {

		ArrayList result = new ArrayList();
		int args = objs.length;

		if(args==0)
			return result;

		// all the data
		EList methods = ((TRCClass)objs[0]).getMethods();
		int methodCount = methods.size();
		TRCMethodWithLLData tmwll = null;
		for(int j = 0; j<methodCount; j++) {
			Object o = methods.get(j);
			if(o!=null && o instanceof TRCMethodWithLLData) {

				tmwll = (TRCMethodWithLLData)o;
				ArrayList row = new ArrayList();
				row.add(o);

				// find the same method name and signature
				String baseMethodNameSign = tmwll.getName() + tmwll.getSignature();

				TRCMethodWithLLData otherTmwll = null;
				for(int k=1; k<args; k++) {
					EList otherMethods = ((TRCClass)objs[k]).getMethods();
					int otherMethodCount = otherMethods.size();
					boolean found = false;
					for(int l=0; l<otherMethodCount; l++) {
						// The search starts at the base method's own index and wraps around, so
						// classes with the same method order match on the first try. For j=3 and 5
						// methods, the indices tried are 3, 4, 0, 1, 2.
						int idx = l+j;
						if(idx >= otherMethodCount) 
							idx %= otherMethodCount;
						Object other = otherMethods.get(idx);
						if(other instanceof TRCMethodWithLLData) {
							otherTmwll = (TRCMethodWithLLData) other;
							String othObjMethodNameSign = otherTmwll.getName() + otherTmwll.getSignature();
							if(baseMethodNameSign.equals(othObjMethodNameSign)) {
								row.add(otherTmwll);
								found = true;
								break;
							}
						}
					}
					if(!found) {
						return null;
					}
				}
				Object[] ret = getMergedDataForMethods(row.toArray());
				// A method whose line tables differ between processes gets null here and is left
				// out of the totals instead of failing the whole class.
				if(ret!=null && ret.length>0)
					result.add(ret);
			}
		}

		return result;
	}

	private static Object[] getMergedDataForMethods(Object[] objs) {

		// the param is expected to hold TRCMethodWithLLData objects; their line
		// coverage data is merged only if all the line tables are identical

		ArrayList result = new ArrayList();
		int args = objs == null ? 0 : objs.length;

		if(args==0) {
			return result.toArray();
		}

		if (objs[0] == null) {
			return result.toArray();
		}

		// Methods without line coverage data are skipped, so the returned array can be shorter
		// than the input or empty. Null comes back only for differing line tables or for a first
		// element of another type.
		if (objs[0] instanceof TRCMethodWithLLData) {
			TRCLineCoverageData lldata0 = null;
			for(int i=0; i<args; i++) {
				Object o = objs[i];
				if (o!=null && o instanceof TRCMethodWithLLData) {
					TRCMethodWithLLData cur = (TRCMethodWithLLData)o;
					TRCLLData lldata = cur.getLLData();
					if(lldata!=null && lldata instanceof TRCLineCoverageData) {
						TRCLineCoverageData lc = (TRCLineCoverageData)lldata;
						// The first coverage data found is the reference. Each later one must have
						// a line table of the same length, equal element by element.
						if(lldata0==null) {
							lldata0 = lc;
						} else {
							if(lldata0.getLineTable().length != lc.getLineTable().length) {
								return null;
							}
							int[] t1 = lldata0.getLineTable();
							int[] t2 = lc.getLineTable();
							for(int l=0; l<t1.length; l++) {
								if(t1[l] != t2[l])
									return null;
							}
						}
						result.add(lldata);
					}
				}
			}
			return result.toArray();
		}

		return null;
	}

	public static int calculateClassCoverage(List pProcessProxy, String pClassName) {

		if(pProcessProxy==null || pClassName==null || pClassName.length()==0)
			// the processproxy list can be empty, it is valid
			return -1;
		// An empty proxy list means no data and is reported as 0 rather than -1.
		if(pProcessProxy.size() == 0)
			return 0;

		// When no class matches, the list is empty, no rows are built and the result is 0.
		List lClasses = extractTRCClass(pProcessProxy, pClassName);

		if(lClasses==null)
			return -1;

		// compute the coverage of all methods of all classes
		return getCoveredCUnitsForClasses(lClasses.toArray());
	}
}
