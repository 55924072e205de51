package com.ibm.xtools.uml.ui.properties.internal.stereotypes.collections;

import com.ibm.xtools.common.core.internal.command.CommandManager;
import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.common.ui.services.properties.internal.extended.PropertySource;
import com.ibm.xtools.msl.core.internal.command.AbstractModelCommand;
import com.ibm.xtools.uml.ui.properties.internal.UMLPropertiesPlugin;
import com.ibm.xtools.uml.ui.properties.internal.l10n.UMLPropertiesResourceManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.uml2.Property;
import org.eclipse.uml2.Type;

/**
 * Used to maintain the collection of collection data that is supplied to
 * a particular Collection table.
 * This class is responsible for manufacturing the contents of the collection
 * and for manipulating the model to populate them.
 */
public class CollectionManager {
	ICollectionItemSourceFactory sourceFactory;

	/**
	 * Rebuilt from the model by init() after construction and after every delete, so references
	 * held by callers go stale.
	 */
	private ArrayList pseudoCollection;

	private String displayName;

	// i18n resource strings
	private static final String CMD_INSERT = UMLPropertiesResourceManager
			.getI18NString("CollectionPage.Cmd.insert"); //$NON-NLS-1$

	private static final String CMD_DELETE = UMLPropertiesResourceManager
			.getI18NString("CollectionPage.Cmd.deleteFromModel"); //$NON-NLS-1$	

	String modelId;

	private Property propertyDefinition;

	private Type collectionType;

	/**
	 * Constructor.  This builds the appropriate set of property items for the
	 * set to be managed, and gets them prepared for insertion into the table.
	 * @param displayName The internal name of the property that will be
	 * used to store and retrieve this collection of items from the model
	 * @param modelId The id of the model attribute that stores the values
	 */
	public CollectionManager(ICollectionItemSourceFactory sourceFactory,
			String displayName, String modelId, Property propertyDefinition,
			Type collectionType) {
		this.sourceFactory = sourceFactory;
		this.displayName = displayName;
		this.modelId = modelId;
		this.propertyDefinition = propertyDefinition;
		this.collectionType = collectionType;
		init();
	}

	public ArrayList getEObjectCollection() {
		return pseudoCollection;
	}

	/**
	 * Insert a new row into the table
	 * @param value The value to insert
	 * @return The new item desribing the newly added table entry
	 */
	public CollectionItemEObject insert(final Object value) {
		// Stays null when the insert command does not finish with an OK status.
		CollectionItemEObject result = null;

		// insert in model first.  since adding to end of list, we don't need to
		// check indexing of each row
		
		final int idx = pseudoCollection.size();
	
		// need the 'new row index' for the name in the table
		// need the row index for the part, so the command knows where to go
		AbstractModelCommand cmd = new AbstractModelCommand(CMD_INSERT,
				sourceFactory.getElement()) {
			protected CommandResult doExecute(IProgressMonitor progressMonitor) {
				// get current collection
				// insert new value at end of list
				sourceFactory.getElement().setValue(
						sourceFactory.getStereotype(), id, value);
				return newOKCommandResult();
			}

			protected String getPluginId() {
				return UMLPropertiesPlugin.getPluginId();
			}

			// Model path of the new slot, e.g. modelId "tags" and idx 3 give "tags[3]"; the field
			// initializer runs when the anonymous command is created, while idx is final.
			private String id =  modelId+ "[" + idx + "]"; //$NON-NLS-1$ //$NON-NLS-2$
		};

		CommandResult cmdResult = CommandManager.getDefault().execute(cmd);
		if(cmdResult.getStatus().getCode() == IStatus.OK){
			// Only the new row is built and appended, which keeps pseudoCollection index-aligned
			// with the model list only if the row count matched the model before the insert.
			buildItem(idx);
			// Assumes buildItem appended a row; if the new item had no descriptors this get throws
			// IndexOutOfBoundsException.
			result = (CollectionItemEObject)pseudoCollection.get(idx);
		}
		return result;
	}

	
	/**
	 * Delete rows from the table
	 * @param selection The selected items to delete
	 */
	public void delete(final List selection) {
		// Every selected element must be a CollectionItemEObject or the cast below throws
		// ClassCastException.
		int size = selection.size();

		ArrayList tmpIndexList = new ArrayList(size);
		
		for(int i=0; i<size; i++){
			CollectionItemEObject eObj = (CollectionItemEObject)selection.get(i);
			tmpIndexList.add(new Integer(eObj.getIndex()));
		}
		final Object[] indexList = tmpIndexList.toArray();
		// Ascending sort so the command can remove from the highest index down; removing low
		// indexes first would shift later rows and delete the wrong ones.
		Arrays.sort(indexList);

		AbstractModelCommand cmd = new AbstractModelCommand(CMD_DELETE,
				sourceFactory.getElement()) {
			protected CommandResult doExecute(IProgressMonitor progressMonitor) {
				// get current collection
				// remove specified element
				// remove in reverse order, to make indexing easier
				List propertyList = (List) sourceFactory.getElement().getValue(
						sourceFactory.getStereotype(), modelId);
				for(int i=indexList.length-1; i>=0; i--){
					// Example: indexes {1, 3} remove 3 and then 1, so both original rows go.
					propertyList.remove(((Integer)indexList[i]).intValue());
				}
				return newOKCommandResult();
			}

			protected String getPluginId() {
				return UMLPropertiesPlugin.getPluginId();
			}

		};

		CommandManager.getDefault().execute(cmd);		
		// The whole table is rebuilt because surviving rows now have new indexes; this runs
		// whether or not the command succeeded.
		init();
	}
	


	protected void buildItems() {
		List propertyList;

		// the property behind modelId is a multi-valued attribute
		propertyList = (List) sourceFactory.getElement().getValue(
				sourceFactory.getStereotype(), modelId);

		// A missing value yields an empty table rather than an error.
		if (propertyList != null) {
			int numOfItems = propertyList.size();
			for (int i = 0; i < numOfItems; i++) {
				buildItem(i);
			}
		}
	}

	/**
	 * Asks the factory to fill a fresh property source for one slot and wraps its first
	 * descriptor; with no descriptors the slot is skipped, so table rows can fall out of step with
	 * model indexes.
	 */
	protected void buildItem(int index) {
		EObject property = null;
		PropertySource propertySource = null;
		IPropertyDescriptor[] descriptors = null;

		propertySource = new PropertySource();
		sourceFactory.addCollectionPropertyItem(propertySource, displayName,
				modelId, collectionType, propertyDefinition, index);

		descriptors = propertySource.getPropertyDescriptors();
		
		if (descriptors.length > 0) {
			Object value = propertySource
					.getPropertyValue(descriptors[0].getId());
			property = new CollectionItemEObject(index, value, descriptors[0]);
		}

		if (property != null) {
			pseudoCollection.add(property);
		}
	}


	private void init(){
		pseudoCollection = new ArrayList();
		buildItems();
	}
}
