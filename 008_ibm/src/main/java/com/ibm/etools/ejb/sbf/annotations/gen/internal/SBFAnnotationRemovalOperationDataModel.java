/*
 * Holds the inputs for the annotation removal operation as named properties: the list of Session
 * beans whose facade annotations are removed, and two booleans for value-object and query tag
 * removal. Property keys are registered in initValidBaseProperties, defaults come from
 * getDefaultProperty, and getDefaultOperation binds a new removal operation to this model.
 */
package com.ibm.etools.ejb.sbf.annotations.gen.internal;

import com.ibm.etools.ejb.Session;
import com.ibm.wtp.common.operation.WTPOperation;
import com.ibm.wtp.common.operation.WTPOperationDataModel;
import com.ibm.wtp.common.plugin.WTPCommonPlugin;

import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.IStatus;

public class SBFAnnotationRemovalOperationDataModel extends WTPOperationDataModel {

	// List<Session>
	public static final String SESSION_FACADES = "SBFCreationDataModel.SESSION_FACADES";
	public static final String REMOVE_SDO = "SBFCreationDataModel.REMOVE_SDO";
	public static final String REMOVE_QUERY = "SBFCreationDataModel.REMOVE_QUERY";
	
	public WTPOperation getDefaultOperation() {
		return new SBFAnnotationRemovalOperation( this );
	}
	
	protected void initValidBaseProperties() {
		super.initValidBaseProperties();
		addValidBaseProperty( SESSION_FACADES );
		addValidBaseProperty( REMOVE_SDO );
		addValidBaseProperty( REMOVE_QUERY );
	}
	
	protected IStatus doValidateProperty( String propertyName ) {
		IStatus status = super.doValidateProperty( propertyName );
		// SESSION_FACADES is checked only when base validation returns the OK_STATUS instance
		// itself, compared by reference.
		if ( status == OK_STATUS ) {
			if ( propertyName.equals( SESSION_FACADES ) ) {
				status = validateSessionFacades( (List)getProperty( propertyName ) );
		    }
		}
		return status;
	}
	
	protected Object getDefaultProperty( String propertyName ) {
		if ( propertyName.equals( SESSION_FACADES ) ) {
			// With the empty default the operation processes no facades; both removal flags
			// default to true, so both tag kinds go unless switched off.
			return Collections.EMPTY_LIST;
		}
		if ( propertyName.equals( REMOVE_SDO ) ) {
			return Boolean.TRUE;
		}
		if ( propertyName.equals( REMOVE_QUERY ) ) {
			return Boolean.TRUE;
		}
		return super.getDefaultProperty( propertyName );
	}
	
	//---------------------------------------------------------------------------------------------
	// Property helpers
	//---------------------------------------------------------------------------------------------
	/**
	 * @return List of session facades
	 */
	public List getSessionFacades() {
		return (List)getProperty( SESSION_FACADES );
	}
	
	public boolean getRemoveSDO() {
		return getBooleanProperty( REMOVE_SDO );
	}
	
	public boolean getRemoveQuery() {
		return getBooleanProperty( REMOVE_QUERY );
	}
	
	//---------------------------------------------------------------------------------------------
	// Validation helpers 
	//---------------------------------------------------------------------------------------------
	private IStatus validateSessionFacades( List sessionFacades ) {
		// An empty list passes; null fails, and so does any non-Session entry, for example
		// [session, "x"] fails at index 1.
		if( sessionFacades == null) { 
			return WTPCommonPlugin.createErrorStatus("SESSION_FACADES property cannot be set to null");
		}
		int index;
		int size = sessionFacades.size();
		for (index = 0; index < size; index++) {
			Object value = sessionFacades.get(index);
			if( !(value instanceof Session) ) {
				return WTPCommonPlugin.createErrorStatus("SESSION_FACADES cannot contain a non Session bean");
			}
		}
		return WTPCommonPlugin.OK_STATUS;
	}
}
