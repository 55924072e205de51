/*
 * Shows applied stereotypes in a table with three columns: the stereotype's display name, the
 * display name of the package that contains it, and whether it is required on the page's element.
 * Each column is an anonymous CollectionColumn whose cell text casts the row element to
 * Stereotype, so every row must be a stereotype.
 */
package com.ibm.xtools.modeler.internal.ui.properties.stereotype;

import com.ibm.xtools.modeler.internal.l10n.ResourceManager;
import com.ibm.xtools.modeler.internal.ui.dialogs.collections.columns.CollectionColumn;
import com.ibm.xtools.modeler.internal.ui.dialogs.collections.editor.CollectionPage;
import com.ibm.xtools.uml2.msl.internal.operations.NamedElementOperations;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.Element;
import org.eclipse.uml2.Stereotype;
import org.eclipse.uml2.internal.operation.StereotypeOperations;

public class AppliedStereotypesPage extends CollectionPage 
{
	/**
	 * The same element passed to the superclass, kept so the required column can test against it.
	 */
	private Element owner;
	
	private static final String COLUMN_STEREOTYPE = ResourceManager.getI18NString("AppliedStereotypesCollection.Column.Stereotype"); //$NON-NLS-1$
	private static final String COLUMN_PROFILE = ResourceManager.getI18NString("AppliedStereotypesCollection.Column.Profile"); //$NON-NLS-1$
	private static final String COLUMN_REQUIRED = ResourceManager.getI18NString("AppliedStereotypesCollection.Column.Required"); //$NON-NLS-1$
	private static final String BOOLEAN_TRUE = ResourceManager.getI18NString("AppliedStereotypesCollection.BooleanValue.True"); //$NON-NLS-1$
	private static final String BOOLEAN_FALSE = ResourceManager.getI18NString("AppliedStereotypesCollection.BooleanValue.False"); //$NON-NLS-1$


	public AppliedStereotypesPage(Element element, AppliedStereotypesCollection collection)
	{
		super(element, collection);
		owner = element;
	}

	/**
	 * The row elements are not used; the same three columns are built on every call.
	 */
	protected List getColumns(List rowElements)
	{
		List columns = new ArrayList();

		CollectionColumn stereotypeColumn = new CollectionColumn()
		{
			public String getName(){ return COLUMN_STEREOTYPE; }
			public String getCellText(EObject element)
			{
				return NamedElementOperations.getDisplayName((Stereotype)element);
			}
		};
		columns.add(stereotypeColumn);
		
		// Shows the stereotype's owning package, from getPackage, as its profile.
		CollectionColumn profileColumn = new CollectionColumn(){
			public String getName(){ return COLUMN_PROFILE; }
			public String getCellText(EObject element)
			{
				Stereotype stereotype = (Stereotype)element; 
				return NamedElementOperations.getDisplayName(stereotype.getPackage());
			}
		};
		columns.add(profileColumn);
		
		// Shows the localized true or false text, false unless isRequired reports the stereotype
		// as required on owner.
		CollectionColumn requiredColumn = new CollectionColumn(){
			public String getName(){ return COLUMN_REQUIRED; }
			public String getCellText(EObject element)
			{
				Stereotype stereotype = (Stereotype)element; 
				boolean required = StereotypeOperations.isRequired(stereotype, owner);
				String requiredStr = BOOLEAN_FALSE;
				if(required)
					requiredStr = BOOLEAN_TRUE;
				return requiredStr;
			}
		};
		columns.add(requiredColumn);
		return columns;
	}
}
