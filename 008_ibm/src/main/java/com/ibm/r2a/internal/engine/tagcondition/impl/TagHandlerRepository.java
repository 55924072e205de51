/*
 * Maps DOM nodes to tag handlers by node name and falls back to a default handler. The keys are
 * the Node objects themselves, but lookup and the duplicate check both scan the key set comparing
 * getNodeName, so two nodes with the same name count as one key. The first handler registered for
 * a name is kept, and later registrations for that name are ignored.
 */
package com.ibm.r2a.internal.engine.tagcondition.impl;

import com.ibm.r2a.internal.engine.tagcondition.ITagHandler;
import com.ibm.r2a.internal.engine.tagcondition.ITagHandlerRepository;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.w3c.dom.Node;

public final class TagHandlerRepository implements ITagHandlerRepository {

	
	public TagHandlerRepository(ITagHandler defaultTagHandler) {
        super();
        handlers = new HashMap();
        this.defaultTagHandler = defaultTagHandler;
        
	}
	/**
	 * No default handler is set here, so getTagHandler returns null for unknown names until
	 * setDefaultTaghandler is called.
	 */
	public TagHandlerRepository() {
	    super();
	    handlers = new HashMap();
	    
	}

	public void setDefaultTaghandler( ITagHandler tag ){
	    this.defaultTagHandler = tag;
	}
	public void addTagHandler( ITagHandler handler, Node expression ){
        if( !hasEntry( expression ) ){
            handlers.put( expression , handler );
        }
    }
	/**
	 * Example: after a handler is added for an element named "r:iterate", any other "r:iterate"
	 * element finds it, while an element named "r:value-of" with no entry gets the default
	 * handler.
	 */
	public ITagHandler getTagHandler(Node element){
        Object key = getKey( element );
        if( key !=null ){
            return (ITagHandler)handlers.get( key );
        } 
        return getDefaultTagHandler();
    }
    /**
     * Returns the stored key node, not elem, and the map is then read with that stored key, so
     * matching goes by name alone. This is a linear scan, so its cost grows with the number of
     * handlers.
     */
    protected Object getKey( Node elem ){
        Iterator iter = handlers.keySet().iterator();
        Object currentKey = null;
        Object ret = null;
        while( iter.hasNext() ){
            currentKey = iter.next();
            if( ((Node)currentKey).getNodeName().equals( elem.getNodeName() ) ){
                ret = currentKey;
                break;
            }
        }
        return ret;
    }
    protected boolean hasEntry( Node elem ){
        Object currentKey = null;
        Object ret = null;
        boolean entry =false;
        Iterator iter = handlers.keySet().iterator();
        
        while( iter.hasNext() ){
            currentKey = iter.next();
            if( ((Node)currentKey).getNodeName().equals( elem.getNodeName() ) ){
                entry = true;
                break;
            }
        }        
        return entry;
    }
    protected ITagHandler getDefaultTagHandler(){
        return defaultTagHandler ;
    }
    private ITagHandler defaultTagHandler = null;
    
	private Map handlers = null;

}
