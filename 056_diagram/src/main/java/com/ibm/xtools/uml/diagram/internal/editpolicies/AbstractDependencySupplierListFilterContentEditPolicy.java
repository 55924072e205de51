/*
 * Supplies the single column and the row contents for a sort/filter dialog that lists dependencies
 * of the host's semantic element. getContents resolves the element from the host view and takes
 * client dependencies either from a Classifier directly or from the first classifier of an
 * InstanceSpecification. It resolves each dependency proxy and keeps only those the subclass
 * accepts through isDependencyForList. Subclasses decide only which dependencies belong; the
 * column, sorter and label provider are shared.
 */
package com.ibm.xtools.uml.diagram.internal.editpolicies;

import com.ibm.xtools.emf.msl.internal.ProxyUtil;
import com.ibm.xtools.presentation.internal.editparts.GraphicalEditPart;
import com.ibm.xtools.presentation.internal.editpolicies.SortFilterContentEditPolicy;
import com.ibm.xtools.presentation.internal.ui.dialogs.sortfilter.SortFilterCollectionColumn;
import com.ibm.xtools.presentation.internal.ui.dialogs.sortfilter.SortFilterElement;
import com.ibm.xtools.presentation.internal.ui.dialogs.sortfilter.SortFilterLabelProvider;
import com.ibm.xtools.uml.diagram.internal.l10n.UMLDiagramResourceManager;
import com.ibm.xtools.uml.diagram.internal.ui.dialogs.sortfilter.DependencySupplierListLabelProvider;
import com.ibm.xtools.uml.diagram.internal.ui.dialogs.sortfilter.DependencySupplierListViewerSorter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.uml2.Classifier;
import org.eclipse.uml2.Dependency;
import org.eclipse.uml2.InstanceSpecification;

/**
 * Abstract class that allows the current filter implementation to be re-used
 * for both manifested and suppliers dependency lists.
 */
public abstract class AbstractDependencySupplierListFilterContentEditPolicy
		extends SortFilterContentEditPolicy {

	/**
	 * Header text for the only column, looked up from the localized resources once when the class
	 * loads.
	 */
	static public final String NAME = UMLDiagramResourceManager
			.getI18NString("SortFilter.Name"); //$NON-NLS-1$

	public List getCollectionColumns() {

		return createOperationColumns();
	}

	public SortFilterLabelProvider getLabelProvider() {

		return new DependencySupplierListLabelProvider();
	}

	private List createOperationColumns() {

		List dependencySupplierList = new ArrayList();
		// One column at index 0, sorted by DependencySupplierListViewerSorter.
		dependencySupplierList.add(0, new SortFilterCollectionColumn(NAME,
				new DependencySupplierListViewerSorter()));
		return dependencySupplierList;
	}

	public List getContents() {

		List contents = new ArrayList();

		// The host is cast to GraphicalEditPart, so this policy only works on hosts of that type.
		EObject uml2element = ((GraphicalEditPart)getHost()).getView()
			.resolveSemanticElement();
		
		// When the view has no semantic element, the dialog gets an empty list.
		if (uml2element == null)
		{
			return contents;
		}
		
		List dependencyProxies = null;

		if( uml2element instanceof Classifier )
		{
			dependencyProxies = ((Classifier) uml2element)
			.getClientDependencies();
		}
		else if( uml2element instanceof InstanceSpecification )
		{
			List classifierProxies = ((InstanceSpecification) uml2element).getClassifiers();
			
			if (!classifierProxies.isEmpty()) {
				// Only the first classifier counts, so an instance typed by classifiers A and B
				// lists only A's client dependencies. A null first entry leaves no dependencies.
				EObject classifierObject = classifierProxies.get(0) != null?
						ProxyUtil.resolve((InternalEObject)classifierProxies.get(0)):
							null;
				if (classifierObject != null)
				{
					// The resolved object is cast to Classifier.
					dependencyProxies = ((Classifier) classifierObject).getClientDependencies();
				}
			}
		}
			
		// Still null when the element is neither a Classifier nor an InstanceSpecification, or the
		// instance has no usable classifier; the empty list is returned then.
		if (dependencyProxies != null ) {

		    Iterator iter = dependencyProxies.iterator();
				
			while (iter.hasNext()){
				// Each entry is resolved before the cast, so isDependencyForList receives the real
				// Dependency and never a proxy.
				Dependency dependency = (Dependency) ProxyUtil.resolve((InternalEObject)iter
						.next());
				if (isDependencyForList(dependency))
					contents.add(new SortFilterElement(true, dependency));
			}

			return contents;
		}

		return contents;
	}

	/**
	 * Concrete subclass provide logic for determining which subclass of
	 * dependency should be present in this list
	 * 
	 * @param dependency
	 * @return true if the dependency belongs in this list
	 */
	protected abstract boolean isDependencyForList(Dependency dependency);

}
