package com.ibm.xtools.publish.core.internal;

import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.presentation.ui.image.ImageFileFormat;
import com.ibm.xtools.publish.core.internal.l10n.PublishResourceManager;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

/** Simple impl of IPublisherContext 
 * 
 */
public class PublisherContext implements IPublisherContext {

	
	/**
	 *  constructor, sets up defaults and initializes the property table.
	 */
	public PublisherContext() {
		// These defaults are always present in a new context, so every key exists before callers
		// set their own values.
		setPropertyValue("START_PAGE_TITLE", new String(PublishResourceManager.getI18NString("PublisherCore.defProjectTitle"))); //$NON-NLS-1$ //$NON-NLS-2$
		setPropertyValue("SAVING_INTERM_REPR", new Boolean(true)); //$NON-NLS-1$
		setPropertyValue("EXTRACTING_DIAGRAMS", new Boolean(true)); //$NON-NLS-1$
		setPropertyValue("DIAGRAM_FORMAT", ImageFileFormat.getDefaultImageFormat()); //$NON-NLS-1$
		setPropertyValue("USING_ICONS", new Boolean(true)); //$NON-NLS-1$
		setPropertyValue("DETAIL_LEVEL", PublishDetailLevel.FULL); //$NON-NLS-1$
		setPropertyValue("PREVIEW_OUTPUT", new Boolean(false));		// Preview output boolean property.  Default is false. //$NON-NLS-1$
	}
	/* (non-Javadoc)
	 * @see com.ibm.xtools.publish.core.internal.IPublisherContext#getPropertyValue(String)
	 */
	public Object getPropertyValue(String propName) {
		return propertyTable.get(propName);
	}
	/* (non-Javadoc)
	 * @see com.ibm.xtools.publish.core.internal.IPublisherContext#setPropertyValue(String, Object)
	 */
	public void setPropertyValue(String propName, Object value) {
		this.propertyTable.put(propName, value);
	}
	
	/**
	 * @return the set of keys in the table.
	 */
	public Set getPropertyNames() {
		// A read-only view of the live key set, so later changes to the table show through it.
		return Collections.unmodifiableSet(propertyTable.keySet());
	}
	
	/** generates a readable property table.
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		StringBuffer theString = new StringBuffer(super.toString());
		theString.append("\r\nKey Value pairs\r\n"); //$NON-NLS-1$
		Set keys = propertyTable.keySet();
		Iterator iter = keys.iterator();
		while (iter.hasNext()) {
			Object curKey = iter.next();
			Object curValue = propertyTable.get(curKey);
			theString.append(curKey.toString());
			theString.append(", "); //$NON-NLS-1$
			// A null value would throw here, because setPropertyValue lets null values in.
			theString.append(curValue.toString());
			if (iter.hasNext()) {
				theString.append("\r\n"); //$NON-NLS-1$
			}
		}
		return theString.toString();
	}
	
	/**
	 *   Creates a copy of the context as it is at the moment of clone.
	 * @return the newly cloned context.
	 */
	public IPublisherContext cloneContext(){
		// The copy starts with the defaults, and every current property then overwrites them, so
		// defaults removed or changed in this context are replaced in the copy as well.
		PublisherContext result = new PublisherContext();
		try{
			Set propNames = getPropertyNames();
			for (Iterator iter = propNames.iterator(); iter.hasNext();) {
				String name = (String)iter.next();
				Object value = getPropertyValue(name);
				// Values are shared with this context, not copied, so mutable values are seen by
				// both.
				result.setPropertyValue(name, value);
			}
		} catch (Exception e) {
			Trace.catching(PublishCorePlugin.getInstance(),
					PublishDebugOptions.EXCEPTIONS_CATCHING, PublisherContext.class, e.getMessage(), e);
			PublishCorePlugin.logException("Publisher_ERROR_contextCloneFailure", null, PublishStatusCodes.CONTEXT_CLONE_FAILURE, e); //$NON-NLS-1$
		}
		return result;
	}
	
	protected HashMap propertyTable = new HashMap();
}
