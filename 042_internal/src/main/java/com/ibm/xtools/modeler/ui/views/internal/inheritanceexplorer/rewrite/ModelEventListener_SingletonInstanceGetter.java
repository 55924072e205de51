/*
 * Lazily creates one shared holder of an EventListener wrapping the IEventListener from the first
 * call. Later calls return that holder and ignore their argument until dispose clears the static
 * field, after which the next call builds a new one.
 */
package com.ibm.xtools.modeler.ui.views.internal.inheritanceexplorer.rewrite;

import com.ibm.xtools.msl.core.internal.events.EventListener;
import com.ibm.xtools.msl.core.internal.events.IEventListener;

public class ModelEventListener_SingletonInstanceGetter {
	private static ModelEventListener_SingletonInstanceGetter singletonInstance;
	private EventListener eventListener;
	
	public EventListener getEventListener() { 
		return this.eventListener;
	}
	protected ModelEventListener_SingletonInstanceGetter(IEventListener eventListenr){
		this.eventListener = new EventListener(eventListenr);
	}	
	public static ModelEventListener_SingletonInstanceGetter getSingletonInstance(IEventListener eventListenr) {
		if(singletonInstance == null){ 
			singletonInstance = new ModelEventListener_SingletonInstanceGetter(eventListenr);
		}
		return singletonInstance;
	}	
	public void dispose() {
		singletonInstance = null;
		this.eventListener = null;
	}
}
