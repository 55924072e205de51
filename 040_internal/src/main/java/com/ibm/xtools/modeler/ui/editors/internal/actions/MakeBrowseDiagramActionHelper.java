package com.ibm.xtools.modeler.ui.editors.internal.actions;

import com.ibm.xtools.common.ui.internal.dialogs.ExpansionType;
import com.ibm.xtools.common.ui.internal.dialogs.SelectableElement;
import com.ibm.xtools.common.ui.internal.dialogs.SelectedType;
import com.ibm.xtools.modeler.ui.editors.internal.l10n.ResourceManager;
import com.ibm.xtools.modeler.ui.editors.internal.parts.ModelerBrowseDiagramEditor;
import com.ibm.xtools.modeler.ui.editors.internal.providers.ShowRelatedTopicProvider;
import com.ibm.xtools.topic.TopicQuery;
import com.ibm.xtools.uml.core.internal.util.UMLType;
import com.ibm.xtools.uml.ui.internal.utils.ElementTypeImageDescriptor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.core.runtime.Assert;

/**
 * A helper class for building one TopicQuery for a Browse Diagram.
 */
public class MakeBrowseDiagramActionHelper
{
	//Selectable Children of the Root SelectableElements.
    //Keys used for this SelectableElement tree:
	private static final String ASSOCIATIONS = "MakeBrowseDiagramActionHelper.Modeler.ASSOCIATIONS"; //$NON-NLS-1$
	/**
	 * These ids are what the query stores as selections, and prepare maps them back through
	 * findById, so they must stay unique and unchanged.
	 */
	private static final String DEPENDENCIES = "MakeBrowseDiagramActionHelper.Modeler.DEPENDENCIES"; //$NON-NLS-1$	
	private static final String IMPORTS = "MakeBrowseDiagramActionHelper.Modeler.IMPORTS"; //$NON-NLS-1$
	private static final String EXTENDS_AND_INCLUDES = "MakeBrowseDiagramActionHelper.Modeler.EXTENDS_AND_INCLUDES"; //$NON-NLS-1$	
	private static final String GENERALIZATIONS = "MakeBrowseDiagramActionHelper.Modeler.GENERALIZATIONS"; //$NON-NLS-1$

	//List for the Imports SelectableElement
	private static List importTypeInfos = new ArrayList();
	/**
	 * Static lists shared by every SelectableElement built from them; changing them affects the
	 * single cached root.
	 */
	static
	{
		importTypeInfos.add(UMLType.ELEMENT_IMPORT);
		importTypeInfos.add(UMLType.PACKAGE_IMPORT);
	}
	//List for the Extends/Includes SelectableElement
	private static List extendsAndIncludesTypeInfos = new ArrayList();
	static
	{
		extendsAndIncludesTypeInfos.add(UMLType.EXTEND);
		extendsAndIncludesTypeInfos.add(UMLType.INCLUDE);
	}
		
	/**
	 * Built once per class load and reused by every browse diagram, so selection changes on it are
	 * shared.
	 */
	protected static SelectableElement root;
	
	private MakeBrowseDiagramActionHelper()
	{
	}

	/**
	 * Gets the EObject of the first given object, either directly or through its adapter.
	 * 
	 * @param gepObjects - A List of GEP objects to take the target element from.
	 *
	 * @return Return a list of EObjects to use for TopicProvider purposes.
	 */
	public static List getTargetElements(List gepObjects)
	{
		List targetElements = new ArrayList();
		Iterator it = gepObjects.iterator();
		// Only the first object is used; an empty input gives an empty list, and a non-adaptable
		// or unadaptable first object does too.
		if (it.hasNext())
		{
			Object o = it.next();
			EObject nextEObject = null;
			if (o instanceof EObject)
			{
				nextEObject = (EObject) o;
			}
			else if (o instanceof IAdaptable)
			{
				IAdaptable a = (IAdaptable) o;
				nextEObject = (EObject) a
					.getAdapter(EObject.class);
			}

			if (nextEObject != null)
			{
				targetElements.add(nextEObject);
			}
		}
		return targetElements;
	}
	
	/**
	 * Gets the Root element for a Selectable Element set, creating it on first use.
	 * This root element should not be shown in any of the visual display methods.
	 * @return Return The SelectableElement Root object.
	 */
	public static SelectableElement getBrowseRoot()
	{
		// Lazily built and not thread guarded; callers are expected to be on one thread.
		if (root == null)
		{
			 //The Root Selectable Element is never displayed to the user and has no values;
		    //	it only holds the relationship type children.
			root = new SelectableElement("", "", null, null); //$NON-NLS-1$ //$NON-NLS-2$
			
			// Five children in fixed order; the loop in prepare walks them in this order when
			// selecting defaults.
			SelectableElement associations = new SelectableElement(ASSOCIATIONS,
				ResourceManager.getI18NString("RelatedElementsName.Associations") //$NON-NLS-1$ 
				, new ElementTypeImageDescriptor(UMLType.BIDIRECTIONAL_ASSOCIATION), ShowHideActionsHelper.getAssociationTypeInfos());	
			
			SelectableElement dependencies = new SelectableElement(DEPENDENCIES,
				ResourceManager.getI18NString("RelatedElementsName.Dependencies") //$NON-NLS-1$ 
				, new ElementTypeImageDescriptor(UMLType.DEPENDENCY)
				, ShowHideActionsHelper.getDependencyTypeInfos());
			
		  SelectableElement imports = new SelectableElement(IMPORTS,  
		  	ResourceManager.getI18NString("RelatedElementsName.PackageAndElementImports") //$NON-NLS-1$ 
		  	, new ElementTypeImageDescriptor(UMLType.PACKAGE_IMPORT)
		  	, importTypeInfos);
		  
		  SelectableElement extendsAndIncludes = new SelectableElement(EXTENDS_AND_INCLUDES,
		  	ResourceManager.getI18NString("RelatedElementsName.ExtendsAndIncludes") //$NON-NLS-1$ 
		  	, new ElementTypeImageDescriptor(UMLType.EXTEND)
		  	, extendsAndIncludesTypeInfos);
		  		  	  
	    // Generalizations takes a single type instead of a list, and its label comes from the
	    // type's display name.
	    SelectableElement generalizations = new SelectableElement(GENERALIZATIONS, 
	      UMLType.GENERALIZATION.getDisplayName() 
        , new ElementTypeImageDescriptor(UMLType.GENERALIZATION)
        , UMLType.GENERALIZATION);
		    
			//Initialize the selection for the Root Elements; all of these relatedElementTypes are included by default
			associations.setSelectedType(SelectedType.SELECTED);
			root.addChild(associations);
			dependencies.setSelectedType(SelectedType.SELECTED);
			root.addChild(dependencies);
			imports.setSelectedType(SelectedType.SELECTED);
			root.addChild(imports);
			extendsAndIncludes.setSelectedType(SelectedType.SELECTED);
			root.addChild(extendsAndIncludes);
			generalizations.setSelectedType(SelectedType.SELECTED);
			root.addChild(generalizations);
		}
		return root;
	}

	/**
	 * Fills the given query with the Browse Diagram settings, selections and context.
	 * 
	 * @param query
	 * @param eObjectSelection
	 * @param editor - an open browse editor whose selections are reused, or null
	 */
	public static void prepare(
		TopicQuery query,
		List eObjectSelection,
		ModelerBrowseDiagramEditor editor)
	{
		// Ensures the shared root exists before its children or ids are read.
		SelectableElement browseRoot = getBrowseRoot();
		ShowRelatedTopicProvider.QueryWrapper wrapper = new ShowRelatedTopicProvider.QueryWrapper(
			query);

		//-----------------------------------------------------------------------------
		//		Fill in the query properties for a Browse Diagram:
		//-----------------------------------------------------------------------------
		wrapper.setExpandLevels(1);
		// Together with one expand level, this limits the diagram to direct neighbours in both
		// directions.
		wrapper.setExpandIndefinitely(false);
		wrapper.setExpansionType(ExpansionType.BOTH);

		// getBrowseRoot never returns null, so this only guards against later changes there.
		Assert.isNotNull(browseRoot);
		if (editor == null)
		{	
			//New Topic: use the default selections of the root's children.
			SelectableElement[] selectableElements = browseRoot.getChildren();
			// Only children still marked SELECTED are added; defaults are all SELECTED unless
			// changed on the shared root.
			for (int i = 0; i < selectableElements.length; i++)
			{
				if (selectableElements[i].getSelectedType() == SelectedType.SELECTED)
				{					
					wrapper.select(selectableElements[i]);
				}
			}
		} 
		else
		{
			//Reuse the selections of the open editor's query.
			ShowRelatedTopicProvider.QueryWrapper oldWrapper = 
				new ShowRelatedTopicProvider.QueryWrapper(editor.getQuery());
			
			// Each stored selection must be a String id; findById may return null for an unknown
			// id, which is passed on as is.
			for (Iterator it = oldWrapper.getSelections().iterator(); it.hasNext();)
			{
				Object o = it.next();
				Assert.isTrue(o instanceof String);
				wrapper.select(browseRoot.findById((String)o));
			}
		}
		
		// Context is set last, after expansion and selections are in place.
		wrapper.setContext(eObjectSelection);
	}
}
