/*
 * A mutable carrier for one cell editor event: all five fields can be replaced through setters
 * after construction, and nothing is validated. The three constructors differ only in how data and
 * dataList start, so a receiver should not assume getDataList is non-null.
 */
package com.ibm.rational.test.ct.infrastructure.ui.celleditors.events;

import java.util.ArrayList;

/**
 * Event fired by a cell editor to its listener.
 * Holds the event type, the edited model object and its index,
 * and optional event data.
 */
public class ICellEditorEvent {

	int type; 
	Object modelObject;
	int modelObjectIndex; 
	Object data;
	ArrayList dataList; 
	
	/**
	 * Leaves data and dataList null, so getDataList returns null for events built this way.
	 */
	public ICellEditorEvent(int type, Object modelObject, int modelObjectIndex)
	{
		this.type = type;
		this.modelObject = modelObject;
		this.modelObjectIndex = modelObjectIndex;
	}

	
	/**
	 * Unlike the three-argument form, this starts dataList as a new empty list, so getDataList is
	 * non-null until setDataList replaces it.
	 */
	public ICellEditorEvent(int type, Object modelObject, int modelObjectIndex, Object data)
	{
		this.type = type;
		this.modelObject = modelObject;
		this.modelObjectIndex = modelObjectIndex;
		this.data = data;
		this.dataList = new ArrayList();
	}
	
	/**
	 * Keeps the caller's list reference itself, so later changes to that list show through
	 * getDataList; a null argument leaves dataList null.
	 */
	public ICellEditorEvent(int type, Object modelObject, int modelObjectIndex, Object data, ArrayList dataList)
	{
		this.type = type;
		this.modelObject = modelObject;
		this.modelObjectIndex = modelObjectIndex;
		this.data = data;
		this.dataList = dataList;
	}
	
	
	public Object getData(){
		return this.data;
	}

	public int getModelObjectIndex(){
		return this.modelObjectIndex;
	}
	
	public Object getModelObject(){
		return this.modelObject;
	}
	
	public ArrayList getDataList(){
		return this.dataList;
	}
	
	public int getType(){
		return this.type;
	}
	
	public void setData(Object data){
		this.data = data;
	}

	public void setModelObjectIndex(int modelObjectIndex){
		this.modelObjectIndex = modelObjectIndex;
	}
	
	public void setModelObject(Object modelObject){
		this.modelObject = modelObject;
	}
	
	public void setDataList(ArrayList dataList){
		this.dataList = dataList;
	}
	
	public void setType(int type){
		this.type = type;
	}
}
