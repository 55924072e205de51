package com.ibm.xtools.transform.uml2.java.internal.model;

import com.ibm.xtools.transform.merge.internal.java.MarkupGenerator;
import com.ibm.xtools.transform.uml2.java.marker.JavaMarkerPlugin;
import com.ibm.xtools.viz.core.internal.IVizElement;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;
import com.ibm.xtools.viz.core.internal.vizref.VizRefManager;
import com.ibm.xtools.viz.j2se.internal.annotation.AnnotationAccess;
import com.ibm.xtools.viz.j2se.internal.util.TraceRelHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.ToolFactory;
import org.eclipse.jdt.core.formatter.CodeFormatter;
import org.eclipse.jdt.core.jdom.IDOMMember;
import org.eclipse.jdt.core.jdom.IDOMType;
import org.eclipse.uml2.Classifier;

/**
 * Maps UML classifiers to DOM types and holds the compilation unit, method
 * and package proxies to be generated.
 * 
 * 
 */
public class TypeMap {
	private Map UMLJDOM = new HashMap();

	private Map JDOMUML = new HashMap();

	private List interactions = new ArrayList();

	private Set proxies = new HashSet();

	private Set packages = new HashSet();
	
	private Map packageToFiles = new HashMap();
	
	/**
	 * Collects, per package name, the file names that this run generates or already knows about;
	 * PackageProxy later treats any generated file outside this set as stale.
	 */
	private void addFileToPackageMap(String fileName, String packageName) {
		if(!packageToFiles.containsKey(packageName)) {
			packageToFiles.put(packageName, new HashSet());
		}
		Set set = (Set)packageToFiles.get(packageName);
		set.add(fileName);
	}
	
	private void addCompilationUnitToMap(CompilationUnitProxy proxy) {
		String packageName = proxy.getPackage().getName();
		String fileName = proxy.getFile().getName();
		addFileToPackageMap(fileName, packageName);
	}
	
	private void addVizElementToMap(IVizElement element) {
		VizRef vizRef = element.getVizRef();
		if(vizRef == null) {
			return;
		}
		Object reference = VizRefManager.resolveToPSMElement(vizRef);
		// Only references that resolve to a JDT type count; anything else leaves the package's
		// file set unchanged.
		if(reference != null && reference instanceof IType) {
			IType type = (IType) reference;
			String fqn = type.getFullyQualifiedName();
			// A type in the default package has no dot, so its package name stays empty, matching
			// PackageProxy.getName for a Model.
			int index = fqn.lastIndexOf('.');
			String packageName = "";
			if(index != -1) {
				packageName = fqn.substring(0, index);
			}
			String fileName = type.getResource().getName();
			addFileToPackageMap(fileName, packageName);
		}
	}
	
	private final MarkupGenerator markupGenerator;

	/**  to store different formatting options */
	private final CodeFormatter formatter;
	
	/**
	 * The default constructor
	 * 
	 * @param markup the markup generator
	 */
	public TypeMap(MarkupGenerator markup) {
		super();
		// Null options make the formatter use the current default settings.
		this.formatter = ToolFactory.createCodeFormatter(null);
		this.markupGenerator = markup;

	}

	/**
	 * Adds a compilation unit proxy to this map
	 * 
	 * @param proxy the proxy to add
	 */
	public void add(CompilationUnitProxy proxy) {
		proxies.add(proxy);
		addCompilationUnitToMap(proxy);
	}
	
    /**
     * Assumes the VizElement already exists in the Compilation in JDT
     * @param element
     */
    public void add(IVizElement element) {
        addVizElementToMap(element);
    }

	/**
	 * Add a package proxy to this map
	 * 
	 * @param proxy the proxy to add
	 */
	public void add(PackageProxy proxy) {
		packages.add(proxy);
	}
	
	/**
	 * Add a method proxy to this map.
	 * It is handled here, because it is the interaction (belonging to the operation)
	 * that is the keyed object
	 * 
	 * @param proxy the proxy to add
	 */
	public void add(MethodProxy proxy) {
		interactions.add(proxy);
	}

	/**
	 * Adds the relationship markup information from UML into the DOM
	 * 
	 * @param source the source UML element
	 * @param target the target DOM node
	 */
	public void addTraceMarkup(Classifier source, IDOMType target) {
		String[] traceTags = {AnnotationAccess.getTypeAnnotationTag(),
				TraceRelHelper.getDerivedAbstractionJavaDocText(source)};
		markupGenerator.appendToJavadoc(target, traceTags);
	}

	/**
	 * Adds the requested tags to the java element
	 * 
	 * @param node the node of the java element to update
	 * @param tags the tags to add as an array of strings
	 */
	public void addMarkup(IDOMMember node, String[] tags) {
		markupGenerator.appendToJavadoc(node, tags);
	}

	/**
	 * Adds the set of tags to the java element; upon non-resolution of the tag it
	 * adds the second set of defaults.
	 * 
	 * @param node the node of the java element to update
	 * @param tags the tags to add as an array of strings
	 * @param defaults the default values to add as an array of strings
	 */
	public void addMarkup(IDOMMember node, String[] tags, String[] defaults) {
		// When the primary tags cannot be resolved the markup generator throws
		// IllegalArgumentException, and the defaults are written instead; a failure with the
		// defaults still propagates.
		try {
			markupGenerator.appendToJavadoc(node, tags);
		} catch(IllegalArgumentException iae) {
			markupGenerator.appendToJavadoc(node, defaults);
		}
	}
	
	/**
	 * Writes out all the Java compilation units managed by this map.
	 * 
	 * @param monitor a progress monitor
	 */
	public void generate(IProgressMonitor monitor) {
		// Marker listening is paused while files are written and always restored in the finally
		// block, even if generation fails.
		JavaMarkerPlugin.stopListening();
		try {
			Iterator proxyIterator = proxies.iterator();
			while (proxyIterator.hasNext()) {
				CompilationUnitProxy proxy = (CompilationUnitProxy) proxyIterator
						.next();
				// Old warnings are cleared before each unit is regenerated so that only current
				// warnings remain.
				JavaMarkerPlugin.clearWarnings(proxy.getFile());
				proxy.generate(formatter, markupGenerator, monitor);
			}
			// Packages are processed only after every unit is written, so files produced in this
			// run are already in packageToFiles and are not treated as stale.
			List toBeDeleted = new ArrayList();
			Iterator packageIterator = packages.iterator();
			while(packageIterator.hasNext()) {
				PackageProxy packageProxy = (PackageProxy) packageIterator.next();
				Set fileNames;
				if(packageToFiles.containsKey(packageProxy.getName())) {
					fileNames = (Set)packageToFiles.get(packageProxy.getName());
				}
				else {
					// A package with no known files gets an empty set, so every generated file in
					// it is a candidate for deletion.
					fileNames = new HashSet();
				}
				toBeDeleted.addAll(packageProxy.generate(fileNames, monitor));
			}
			// Candidates are collected across all packages and checked in one pass.
			if(toBeDeleted.size() > 0) {
				FileSystemChecker checker = new FileSystemChecker();
				checker.checkFiles(toBeDeleted, monitor);
			}
		} finally {
			JavaMarkerPlugin.startListening();
		}
	}

	/**
	 * Gets the DOM type given a UML classifier
	 * 
	 * @param source the UML classifier to get
	 * @return the DOM type
	 */
	public IDOMType get(Classifier source) {
		return (IDOMType) UMLJDOM.get(source);
	}

	/**
	 * Gets the UML classifier given a DOM type
	 * 
	 * @param source the DOM type to get the classifier for
	 * @return the associated UML classifier
	 */
	public Classifier get(IDOMType source) {
		return (Classifier) JDOMUML.get(source);
	}

	public Iterator getInterations() {
		return interactions.iterator();
	}

	public Iterator getProxies() {
		return proxies.iterator();
	}

	/**
	 * Both directions are updated together so the two maps stay inverse; remapping a classifier
	 * leaves its old type's entry in JDOMUML.
	 */
	public void put(Classifier source, IDOMType type) {
		UMLJDOM.put(source, type);
		JDOMUML.put(type, source);
	}

	/**
	 * Removes a compilation unit proxy from this map
	 * 
	 * @param proxy the proxy to remove
	 */
	public void remove(CompilationUnitProxy proxy) {
		proxies.remove(proxy);
	}
}
