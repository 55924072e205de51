package com.ibm.rational.test.ct.generation.testpatterns.java.ui.util;

import com.ibm.rational.test.ct.generation.NXTGenerationPlugin;
import com.ibm.rational.test.ct.generation.testpatterns.java.TSGToolBox;
import com.ibm.rational.test.ct.infrastructure.log.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.CoreException;

/**
 * A list of TestMethod entries that keeps instancesCount equal to the number of CTOR_KIND entries
 * and keeps instance numbers dense from 0.
 */
public class TestMethodList extends ArrayList {

	int instancesCount;
	public static final int CTOR_KIND = 0;
	public static final int METHOD_KIND = 1;
	public static final int OTHER_CTOR_KIND = 2;
	public boolean testsEJB = false;

	/**
	 * Regular constructor
	 */
	public TestMethodList() {
		super();
		instancesCount = 0;
	}

	/**
	 * Constructor with EJB property
	 */
	public TestMethodList(boolean testEJB) {
		super();
		instancesCount = 0;
		this.testsEJB = testEJB;
	}

	/**
	 * Returns the number of instances
	 * 
	 * @return the number of instances
	 */
	public int getInstancesCount() {
		return instancesCount;
	}

	/**
	 * Returns the name of the instance having an instanceNumber
	 * 
	 * @param number
	 *            Number of the instance researched
	 * @return Name of the instance
	 */
	public String getInstanceName(int number) {
		// Only CTOR_KIND entries own an instance number; other entries merely refer to one.
		for (int i = 0; i < size(); i++) {
			TestMethod curmet = (TestMethod) get(i);
			if ((curmet.getKind() == TestMethodList.CTOR_KIND) && (curmet.instanceNumber == number)) {
				return curmet.getInstanceName();
			}
		}
		return null;
	}

	/**
	 * Return the instanceNumber of the instance named instance name
	 * 
	 * @param instanceName
	 *            instance name
	 * @return instance number or -1 if NOT FOUND
	 * @category instance
	 */
	public int getInstanceNumber(String instanceName) {
		for (int i = 0; i < size(); i++) {
			TestMethod curmet = (TestMethod) get(i);
			// Returns the number of the first entry with this name, of any kind, and -1 if there
			// is none.
			if (curmet.instanceName.equals(instanceName)) {
				return curmet.getInstanceNumber();
			}
		}
		return -1;
	}

	/**
	 * Sets the number of instances
	 * 
	 * @param instancesCount
	 */
	public void setInstancesCount(int instancesCount) {
		this.instancesCount = instancesCount;
	}

	/**
	 * Removes all the element of the List and reset all properties
	 */
	public void clear() {
		this.instancesCount = 0;
		super.clear();
	}

	/**
	 * Removes the element of the List at the index
	 * 
	 * @param index
	 *            Position of the element removed
	 * @return Object The component removed
	 */
	public Object remove(int index) {
		// Removing a constructor also removes later METHOD_KIND calls on its instance and lowers
		// higher instance numbers by one.
		TestMethod removedMethod = (TestMethod) get(index);
		if (removedMethod.getKind() == TestMethodList.CTOR_KIND) {
			instancesCount--;
			// The loop walks backwards so that the super.remove(i) calls do not shift indices
			// still to be visited.
			for (int i = size() - 1; i > index; i--) {
				TestMethod currentMethod = (TestMethod) get(i);
				if (currentMethod.getKind() == TestMethodList.METHOD_KIND) { // Method
																				// kind
					if (currentMethod.getInstanceNumber() == removedMethod.getInstanceNumber()) {
						// removed because instance attached is removed
						super.remove(i);
					} else if (currentMethod.instanceNumber > removedMethod.getInstanceNumber()) {
						currentMethod.instanceNumber--;
					}
				} else { // CTOR or OTHER
					// Every later constructor or other entry is decremented without comparing
					// numbers, since each later constructor owns a higher number.
					currentMethod.instanceNumber--;
				}
			}
		}
		return super.remove(index);
	}

	/**
	 * Removes the elements of the List at the specified indices
	 * 
	 * @param indices
	 *            Array of the indices
	 */
	public void remove(int[] indices) throws CoreException {
		try {
			TestMethod removedMethods[] = new TestMethod[indices.length];
			// Deletions are only marked here and applied afterwards from the end, so the indices
			// in the array stay valid while the numbers are being adjusted.
			int[] removings = new int[size()]; // 0 by default ; 1 ==>
												// remove!!
			for (int j = 0; j < indices.length; j++) {
				removedMethods[j] = (TestMethod) get(indices[j]);
				if (removedMethods[j].getKind() == TestMethodList.CTOR_KIND) {
					instancesCount--;
					// Instance management
					for (int k = size() - 1; k > indices[j]; k--) {
						TestMethod currentMethod = (TestMethod) get(k);
						if (currentMethod.getKind() == TestMethodList.METHOD_KIND) { // Method
																						// kind
							if (currentMethod.getInstanceNumber() == removedMethods[j].getInstanceNumber()) {
								// removed because instance attached is removed
								removings[k] = 1;
							} else if (currentMethod.instanceNumber > removedMethods[j].getInstanceNumber()) {
								currentMethod.instanceNumber--;
							}
						} else { // CTOR or OTHER
							currentMethod.instanceNumber--;
						}
					} // End for
				} // End if
				removings[indices[j]] = 1;
			} // End For global
			// Removing from the highest index down keeps the lower marked indices correct.
			for (int i = removings.length - 1; i >= 0; i--) {
				if (removings[i] == 1) {
					super.remove(i);
				}
			}
		} catch (Throwable ex) {
			Log.throwException(NXTGenerationPlugin.getDefault(), "", ex);
		}
	}

	/**
	 * Add a new Component to the List
	 * 
	 * @param o
	 *            The Component added
	 * @return boolean false if o is not a TestMethod, otherwise the result of
	 *         the addition
	 */
	public boolean add(Object o) {
		// Anything that is not a TestMethod is silently rejected with a return of false.
		if (!(o instanceof TestMethod)) {
			return false;
		}
		if (((TestMethod) o).getKind() == TestMethodList.CTOR_KIND) {
			instancesCount++;
		}
		return super.add(o);
	}

	/**
	 * Changes the instance name of all the methods using the given instance
	 * number from the given position
	 * 
	 * @param instanceNumber
	 *            The instance number
	 * @param newInstanceName
	 *            The new instance name
	 * @param position
	 *            Start position
	 */
	public void changeInstanceName(int instanceNumber, String newInstanceName, int position) {
		for (int i = position; i < size(); i++) {
			if (((TestMethod) get(i)).getInstanceNumber() == instanceNumber) {
				((TestMethod) get(i)).setInstanceName(newInstanceName);
			}
		}
	}

	/**
	 * Changes the instance name of all the methods using the given instance
	 * name from the given position
	 * 
	 * @param oldInstanceName
	 *            The old instance name
	 * @param newInstanceName
	 *            The new instance name
	 * @param position
	 *            Start position
	 */
	public void changeInstanceName(String oldInstanceName, String newInstanceName, int position) {

		// The value -2 marks that no match has been found yet; every renamed entry is then given
		// the first match's instance number.
		int instanceNumber = -2;

		for (int i = position; i < size(); i++) {
			if (((TestMethod) get(i)).getInstanceName().equals(oldInstanceName)) {
				if (instanceNumber == -2) {
					instanceNumber = ((TestMethod) get(i)).getInstanceNumber();
				}
				((TestMethod) get(i)).setInstanceName(newInstanceName);
				((TestMethod) get(i)).setInstanceNumber(instanceNumber);
			}
		}
	}

	/**
	 * Changes the instance number of the method
	 * 
	 * @param instanceNumber
	 *            The instance number
	 * @param position
	 *            The element position
	 */
	public void changeInstanceNumber(int instanceNumber, int position) {
		TestMethod currentMethod = (TestMethod) get(position);
		currentMethod.setInstanceNumber(instanceNumber);
		currentMethod.setInstanceName(getInstanceName(instanceNumber));
	}

	/**
	 * Checks whether an instance name already exists or not
	 * 
	 * @param instanceName
	 *            instance name
	 * @return existing true / false
	 */
	public boolean isInstanceNameAlreadyExisting(String instanceName) {
		boolean existing = false;
		for (int i = 0; i < size(); i++) {
			if ((((TestMethod) get(i)).getKind() == TestMethodList.CTOR_KIND)
					&& ((TestMethod) get(i)).getInstanceName().equals(instanceName)) {
				existing = true;
				break;
			}
		}
		return existing;
	}

	/**
	 * Returns a unique instance name, based on the given typeName
	 * 
	 * @param typeName
	 *            The type name
	 * @return The unique instance name
	 */
	public String makeUniqueInstanceName(String typeName) {
		// Collects the distinct instance names of all entries, whatever their kind, to make the
		// new name unique against.
		List instanceNames = new ArrayList();
		for (Iterator iterator = this.iterator(); iterator.hasNext();) {
			TestMethod element = (TestMethod) iterator.next();
			String instanceName = element.getInstanceName();
			if (!instanceNames.contains(instanceName)) {
				instanceNames.add(instanceName);
			}
		}
		return TSGToolBox.makeUniqueName(typeName, instanceNames);
	}
}
