/*
 * Keeps a per-project map from each source workspace element to a set of DependentObject entries,
 * each pairing a dependency type with a dependent element, and stores it through the Eclipse
 * workspace save protocol. Every edit that alters the map sets the changed flag. saving writes a
 * numbered file in the plugin state location only when that flag is set, and doneSaving then
 * deletes the file from the previous save. The constructor reads back the file named in the
 * saved-state memento. The type string "any" acts as a wildcard when matching, and the editing
 * methods are synchronized while the queries are not.
 */
package com.ibm.rational.test.ct.core.dependency.internal;

import com.ibm.rational.test.ct.core.NXTCore;
import com.ibm.rational.test.ct.core.dependency.IDependentElement;
import com.ibm.rational.test.ct.core.dependency.IEditableDependencyRegistry;
import com.ibm.rational.test.ct.core.dependency.elements.IWorkspaceElement;
import com.ibm.rational.test.ct.core.dependency.elements.internal.NXTWorkspaceElementFactory;
import com.ibm.rational.test.ct.infrastructure.log.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ISaveContext;
import org.eclipse.core.resources.ISaveParticipant;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

public class TestProjectDependencyRegistry implements IEditableDependencyRegistry, ISaveParticipant {
	/**
	 * Keys are source elements. Values are HashSets of DependentObject, and the removal methods
	 * drop a key once its set becomes empty.
	 */
	private Map dependenciesMap = new HashMap();
	private IProject testProject;

	/**
	 * Set by every edit that alters the map and by clear. It is read by saving and reset by
	 * confirmSave during doneSaving.
	 */
	private boolean changed = false;

	public TestProjectDependencyRegistry(IProject testProject, ITestProjectDependencyRegistrySavedState memento) {
		super();
		this.testProject = testProject;
				
		if (memento != null) {
			IPath depsFileKey = memento.lookup(getSavedStateFileKey());
			if (depsFileKey != null) {
				// The memento holds a path relative to the plugin state location, so the file
				// resolves to, for example, stateLocation/P.deps-3.
				File depsFile = NXTCore.getDefault().getStateLocation().append(depsFileKey).toFile();				
				try {
					load(new FileInputStream(depsFile));
				} catch(Throwable t) {
					// Any failure, including a runtime exception from a malformed line, drops
					// whatever was partly loaded. Because clear also sets changed, the emptied
					// registry is written at the next save.
					clear();
					Log.warning(NXTCore.getDefault(), -1, "Unable to load dependencies file for project " + testProject.getName() + ". It is advised to rebuild this project.", t);
				}
			}
		}
	}
	
	public IProject getTestProject() {
		return testProject;
	}

	/**
	 * See {@link IEditableDependencyRegistry#addDependency(IWorkspaceElement, IWorkspaceElement, String)}
	 */
	public synchronized void addDependency(IWorkspaceElement dependentElement, IWorkspaceElement sourceElement, String dependencyType) {
		assert !"any".equals(dependencyType);
		assert sourceElement != null;
		// Because DependentObject equality covers both type and element, adding the same pair
		// twice leaves the set unchanged and does not mark the registry changed.
		DependentObject dep = new DependentObject(dependencyType, dependentElement);
		Set set = getOrCreateDependentObjectsSet(sourceElement);
		
		if (set.add(dep)) {
			changed = true;
		}
	}


	/**
	 * See {@link IEditableDependencyRegistry#removeDependency(IWorkspaceElement, IWorkspaceElement, String)}
	 */
	public synchronized void removeDependency(IWorkspaceElement dependentElement, IWorkspaceElement sourceElement, String dependencyType) {
		assert sourceElement != null;		
		Set set = getDependentObjectsSet(sourceElement);
		
		if (set != null) {
			DependentObject dep = new DependentObject(dependencyType, dependentElement);
			
			for (Iterator it = set.iterator(); it.hasNext();) {
				DependentObject currentDep = (DependentObject) it.next();
				// With matchContainers false the element must be equal, but the type may still
				// match through the "any" wildcard on either side.
				if (dep.matches(currentDep, false)) {
					it.remove();
					changed = true;
				}
			}

			if (set.isEmpty()) {
				dependenciesMap.remove(sourceElement);
			}
		}
	}

	/**
	 * See {@link IEditableDependencyRegistry#removeSourceElement(IWorkspaceElement, String)}
	 */
	public synchronized void removeSourceElement(IWorkspaceElement sourceElement, String dependencyType) {
		// "any" drops the whole source entry. Any other type is compared by plain string equality,
		// with no wildcard applied to stored types.
		if ("any".equals(dependencyType)) {
			if (dependenciesMap.remove(sourceElement) != null) {
				changed = true;
			}
		}
		else {		
			Set set = getDependentObjectsSet(sourceElement);
		
			if (set != null) {
				for (Iterator it = set.iterator(); it.hasNext();) {
					DependentObject currentDep = (DependentObject) it.next();
					
					if (currentDep.getDependencyType().equals(dependencyType)) {
						it.remove();
						changed = true;
					}
				}
			
				if (set.isEmpty()) {
					dependenciesMap.remove(sourceElement);
				}
			}
		}
	}

	/*
	 * @see IEditableDependencyRegistry#removeDependentElement(IWorkspaceElement, String)
	 */
	public synchronized void removeDependentElement(IWorkspaceElement dependentElement, String dependencyType) {
		// A stored entry is removed when the given element contains its element, so passing a
		// container removes the dependencies of everything inside it.
		DependentObject dep = new DependentObject(dependencyType, dependentElement);
		
		for (Iterator it = dependenciesMap.values().iterator(); it.hasNext();) {
			Set objSet = (Set) it.next();

			for (Iterator it2 = objSet.iterator(); it2.hasNext();) {
				DependentObject curDep = (DependentObject) it2.next();
				if (dep.matches(curDep, true)) {
					it2.remove();
					changed = true;
				}
			}
			if (objSet.isEmpty()) {
				it.remove();
			}
		}
	}

	
	/**
	 * See {@link IEditableDependencyRegistry#getDependentElements(IWorkspaceElement, String)}
	 * @param sourceElement must not be <code>null</code> 
	 */
	public List getDependentElements(IWorkspaceElement sourceElement, String dependencyType) {
		assert sourceElement != null;
		Set set = getDependentObjectsSet(sourceElement);
		
		if (set == null) {
			// The shared immutable empty list is returned here, while the other branch returns a
			// fresh ArrayList.
			return Collections.EMPTY_LIST;
		}
		else {
			List resultSet = new ArrayList(set.size());

			for (Iterator it = set.iterator(); it.hasNext();) {
				DependentObject dep = (DependentObject) it.next();
				if (dep.equalsDependencyType(dependencyType)) {
					resultSet.add(dep.getElement());
				}
			}
									
			return resultSet;
		}		
	}

	/**
	 * Unlike the typed overload, this returns the DependentObject entries themselves rather than
	 * their elements.
	 */
	public List getDependentElements(IWorkspaceElement sourceElement) {
		assert sourceElement != null;
		Set set = getDependentObjectsSet(sourceElement);
		
		if (set == null) {
			return Collections.EMPTY_LIST;
		}
		else {
			return new ArrayList(set);
		}		
	}
	
	public boolean hasDependency(IWorkspaceElement dependentElement, IWorkspaceElement sourceElement, String dependencyType) {
		assert sourceElement != null;
		Set set = getDependentObjectsSet(sourceElement);
		
		if (set == null) {
			return false;
		}
		else {
			DependentObject searchedDep = new DependentObject(dependencyType, dependentElement);
			
			for (Iterator it = set.iterator(); it.hasNext();) {
				DependentObject dep = (DependentObject) it.next();
				// The container check runs as given element contains stored element, so a query on
				// a container is true if any dependent inside it is registered.
				if (searchedDep.matches(dep, true)) {
					return true;
				}
			}

			return false;
		}
	}	
	
	private Set getOrCreateDependentObjectsSet(IWorkspaceElement element) {
		Set resultSet = getDependentObjectsSet(element);		
		if (resultSet == null) {
			resultSet = new HashSet();
			dependenciesMap.put(element, resultSet);
		}
		
		return resultSet;
	}
	
	private Set getDependentObjectsSet(IWorkspaceElement element) {
		return (Set) dependenciesMap.get(element);
	}

	/**
	 * Each source becomes one 'S' line followed by two lines per dependency: 'D' plus the type,
	 * then the dependent element. Lines end with '\r', which BufferedReader.readLine accepts as a
	 * terminator on load. The writer is closed here, which also closes the stream opened by
	 * saving.
	 */
	private void save(OutputStream outputStream) throws IOException {
		Writer writer = new BufferedWriter(new OutputStreamWriter(outputStream));
		
		for (Iterator it = dependenciesMap.entrySet().iterator(); it.hasNext();) {
			Map.Entry entry = (Map.Entry) it.next();
			IWorkspaceElement sourceElement = (IWorkspaceElement) entry.getKey();
			saveSourceEntry(writer, sourceElement, (Set) entry.getValue());
		}
		
		writer.close();
	}

	private void saveSourceEntry(Writer writer, IWorkspaceElement sourceElement, Set set) throws IOException {
		writer.write('S');
		// Sources are written with their full workspace path so load can resolve them against the
		// workspace root. Dependents are written project-relative and resolved against the test
		// project.
		writeWorkspaceElement(writer, sourceElement, true);
		writer.write('\r');
		
		for (Iterator it = set.iterator(); it.hasNext();) {
			DependentObject dep = (DependentObject) it.next();
			writer.write('D');
			writer.write(dep.getDependencyType());
			writer.write('\r');			
			writeWorkspaceElement(writer, dep.getElement(), false);
			writer.write('\r');
		}
	}

	private void writeWorkspaceElement(Writer writer, IWorkspaceElement element, boolean writeFullResourcePath) throws IOException {
		writer.write(element.getFragmentProtocol());
		writer.write(':');
		IFile file = element.getUnderlyingResource();
		if (writeFullResourcePath) {
			writer.write(file.getFullPath().toString());
		}
		else {
			writer.write(file.getProjectRelativePath().toString());
		}
			
		String fragment = element.getFragment();
		// The '#' separator is written only for a non-empty fragment, so an element without a
		// fragment encodes as protocol:path.
		if (!"".equals(fragment)) {
			writer.write('#');
			writer.write(fragment);
		}
	}

	private void load(InputStream inputStream) throws IOException {
		IWorkspaceRoot wsRoot = ResourcesPlugin.getWorkspace().getRoot();
		BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
		String line;
		IWorkspaceElement currentSource = null;
		Set currentSourceDependentObjects = null;
		String currentDependencyType = null;
		// In state 1 the line is taken as an element, not as a keyword line, so a dependent whose
		// path starts with 'S' or 'D' is not misread.
		int state = 0; // 0 = looking for a keyword; 1 = reading the dependent element of a dependency
		
		try {
			while ((line = reader.readLine()) != null) {
				if (state == 0) {
					// An empty line makes charAt throw, and the constructor's catch then clears
					// the map.
					char keyword = line.charAt(0);
					line = line.substring(1);
					
					switch(keyword) {
						case 'S':
							if (currentSource != null) {
								// The previous source is stored only when the next 'S' line
								// begins, so a source's set is complete before it is put in the
								// map.
								dependenciesMap.put(currentSource, currentSourceDependentObjects);
							}
							currentSource = parseWorkspaceElement(line, wsRoot);
							currentSourceDependentObjects = new HashSet();
							break;
						case 'D':
							currentDependencyType = line;
							state = 1;
							// Lines starting with any other character are skipped while staying in
							// state 0.
							break;					
					}
				}
				else { //state = 1
					if (currentSourceDependentObjects != null && currentDependencyType != null) {
						// Without a preceding 'S' line, currentSourceDependentObjects is null, so
						// the dependency line is consumed but dropped.
						DependentObject dep = new DependentObject(currentDependencyType, parseWorkspaceElement(line, testProject));
						currentSourceDependentObjects.add(dep);
					}
					
					state = 0;
				}
			}
		} finally {
			reader.close();
		}
		
		// The last source is stored here because no further 'S' line triggers it inside the loop.
		if (currentSource != null && !currentSourceDependentObjects.isEmpty()) {
			dependenciesMap.put(currentSource, currentSourceDependentObjects);
		}
	}
	
	private IWorkspaceElement parseWorkspaceElement(String encodedWsElt, IContainer wsContainer) throws IOException {
		int colonIndex = encodedWsElt.indexOf(':');
		
		if (colonIndex == -1) {
			throw new IOException("Incorrect workspace element descriptor");
		}
		
		// The '#' search starts after the colon, so only the first colon splits the protocol off.
		// For "p:dir/f#frag", colonIndex is 1 and sharpIndex is 7, giving protocol "p", path
		// "dir/f" and fragment "frag".
		int sharpIndex = encodedWsElt.indexOf('#', colonIndex + 1);		
		String fragmentProtocol = encodedWsElt.substring(0, colonIndex);
		String filePath;
		String fragment;
		
		if (sharpIndex == -1) {
			filePath = encodedWsElt.substring(colonIndex + 1);
			fragment = "";
		}
		else {
			filePath = encodedWsElt.substring(colonIndex + 1, sharpIndex);
			fragment = encodedWsElt.substring(sharpIndex + 1);
		}

		IFile file = wsContainer.getFile(new Path(filePath));
		return NXTWorkspaceElementFactory.getInstance().createWorkspaceElement(file, fragmentProtocol, fragment);
		}


	/**
	 * Returns whether anything changed since the last confirmation and resets the flag in the same
	 * step.
	 */
	private boolean confirmSave() {
		boolean wasChanged = changed;
		changed = false;
		return wasChanged;
	}

	/**
	 * Emits one '\r'-terminated line per dependency in the form dependent---<<type>>--->source.
	 */
	public String toString() {
		StringBuffer buff = new StringBuffer();
		
		for (Iterator it = dependenciesMap.entrySet().iterator(); it.hasNext();) {
			Map.Entry entry = (Map.Entry) it.next();
			IWorkspaceElement sourceElement = (IWorkspaceElement) entry.getKey();
			Set set = (Set) entry.getValue();

			for (Iterator it2 = set.iterator(); it2.hasNext();) {
				DependentObject dep = (DependentObject) it2.next();
				buff.append(dep.getElement().toString());
				buff.append("---<<");
				buff.append(dep.getDependencyType());
				buff.append(">>--->");
				buff.append(sourceElement.toString());
				buff.append('\r');
			}
		}
		
		return buff.toString();
	}
	
	public void clear() {
		dependenciesMap.clear();
		changed = true;
	}
	
	private File getPersistenceFile(int number) {
		// Project "P" with save number 3 gives "P.deps-3". Numbering keeps the previous file
		// intact until doneSaving confirms the new one.
		String fileName = testProject.getName() + ".deps-" + Integer.toString(number);
		return NXTCore.getDefault().getStateLocation().append(fileName).toFile();
	}

	private IPath getSavedStateFileKey() {
		// This key, "deps/" plus the project name, is what the constructor looks up in the
		// memento.
		return new Path("deps").append(testProject.getName());
	}
	
	public void doneSaving(ISaveContext context) {
		// The previous file is deleted only when a new file was written this cycle. Otherwise it
		// is still the one the saved state points to.
		if (confirmSave()) {
			// Clean up last file we saved
            File file = getPersistenceFile(context.getPreviousSaveNumber());
            if (file.exists()) {
                file.delete();
            }
		}
	}

	public void prepareToSave(ISaveContext context) {
	}

	public void rollback(ISaveContext context) {
        // Clean up file we last tried to save
		File file = getPersistenceFile(context.getSaveNumber());
        if (file.exists()) {
            file.delete();
        }		
	}

	public synchronized void saving(ISaveContext context) throws CoreException {
		// When nothing changed, nothing is written or mapped, and no save number is requested.
		if (changed) {
			File file = getPersistenceFile(context.getSaveNumber());
			try {
				save(new FileOutputStream(file));
				// Only the file name is mapped, because the constructor appends it to the state
				// location.
				context.map(getSavedStateFileKey(), new Path(file.getName()));
				// Requesting a save number makes the context supply getPreviousSaveNumber later,
				// which doneSaving uses to find the older file.
				context.needSaveNumber();
			} catch (IOException e) {
				Log.throwException(NXTCore.getDefault(),
						"Unexpected exception during dependencies saving operation", e);
			}
		}		
	}
	
	public List getSourceElements(IWorkspaceElement dependentElement, String dependencyType) {
		List resultSet = new ArrayList();
		DependentObject searchedDep = new DependentObject(dependencyType, dependentElement);
		
		for (Iterator it = dependenciesMap.entrySet().iterator(); it.hasNext();) {
			Map.Entry entry = (Map.Entry) it.next();
			IWorkspaceElement currentSource = (IWorkspaceElement) entry.getKey();
			Set currentDependentObjects = (Set) entry.getValue();			
			// DependentObject hashes on the element alone, and its equals treats "any" as a
			// wildcard, so contains with an "any" search finds the exact element stored under any
			// type.
			if (currentDependentObjects.contains(searchedDep)) {
				resultSet.add(currentSource);
			}
		}
		
		return resultSet;
	}


	private class DependentObject implements IDependentElement {
		private String dependencyType;
		private IWorkspaceElement element;

		public DependentObject(String dependencyType, IWorkspaceElement element) {
			this.dependencyType = dependencyType;
			assert this.dependencyType != null;			
			this.element = element;
			assert this.element != null;
		}

		public String getDependencyType() {
			return dependencyType;
		}

		public IWorkspaceElement getElement() {
			return element;
		}
		
		public boolean equals(Object obj) {
			if (obj instanceof DependentObject) {
				DependentObject depObj = (DependentObject) obj;
				return equalsDependencyType(depObj.dependencyType)
						&& element.equals(depObj.element);
			}
			else {
				return false;
			}
		}

		public int hashCode() {
			// Only the element is hashed, so entries that compare equal through the "any" type
			// wildcard always land in the same bucket.
			return element.hashCode();
		}

		/**
		 * When matchContainers is true, the receiver's element must contain the other element, so
		 * argument order matters.
		 */
		boolean matches(DependentObject depObj, boolean matchContainers) {
			if ("any".equals(dependencyType)
					|| "any".equals(depObj.dependencyType)
					|| dependencyType.equals(depObj.dependencyType)) {

				if (matchContainers) {
					return element.contains(depObj.element);
				}
				else {
					return element.equals(depObj.element);
				}
			}
			else {
				return false;
			}
		}

		boolean equalsDependencyType(String aDependencyType) {
			return "any".equals(dependencyType)
					|| "any".equals(aDependencyType)
					|| dependencyType.equals(aDependencyType);
		}
		
		public String toString() {
			StringBuffer sb = new StringBuffer();
			sb.append('[');
			sb.append(dependencyType);
			sb.append("] ");
			sb.append(element.toString());
			
			return sb.toString();
		}
	}
}
