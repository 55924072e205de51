/*
 * Presents one trace relationship to the Eclipse Properties view as read-only properties, one per
 * report column. Descriptors are built lazily from ModelReportView's column tags and headers and
 * cached per instance, and each value is the shared label provider's column text for the matching
 * tag. All editing methods do nothing.
 */
package com.ibm.xtools.traceability.internal.views;

import com.ibm.xtools.traceability.TraceRelationship;

import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.IPropertySource;
import org.eclipse.ui.views.properties.PropertyDescriptor;

public class TraceRelationshipProperty implements IPropertySource {
	
	private IPropertyDescriptor[] propertyDescriptors;
	
	private TraceRelationship traceRelationship;
	
	public TraceRelationshipProperty(TraceRelationship relationship) {
		traceRelationship = relationship;	
	}

	public Object getEditableValue() {
		return null;
	}
	
	public IPropertyDescriptor[] getPropertyDescriptors() {
		// Built on first request and reused on later calls for this instance.
		if (propertyDescriptors == null) {
			int numberOfRows = ModelReportView.getNumberOfColumn();
			propertyDescriptors = new IPropertyDescriptor[numberOfRows];
			for (int i=0; i<numberOfRows ; i++) {
				propertyDescriptors[i] = 
					new PropertyDescriptor(ModelReportView.getColumnHeaderTags(i), ModelReportView.getColumnHeaders(i) );				
			}
		}
		return propertyDescriptors;
	}
	
	public Object getPropertyValue(Object id) {
		// The id must be a String column tag, since other types fail the cast. An unknown tag
		// falls through the loop and returns null.
		String tag = (String) id;
		int numberOfRows = ModelReportView.getNumberOfColumn();
		ModelReportLabelProvider labelProvider = ModelReportLabelProvider.getInstance();
		for (int i=0; i<numberOfRows; i++) {
			if(tag.equals(ModelReportView.getColumnHeaderTags(i))) {
				return labelProvider.getColumnText(traceRelationship, i, true);
			}
		}
		
		return null;
	}
	
	public boolean isPropertySet(Object id) {
		return false;
	}
	
	public void resetPropertyValue(Object id) {
	}
	
	public void setPropertyValue(Object id, Object value) {
	}
	
	public String toString() {
		return traceRelationship.toString();
	}
}
