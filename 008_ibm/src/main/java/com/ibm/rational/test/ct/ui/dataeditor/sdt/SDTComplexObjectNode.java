/*
 * Tree node for one attribute of a complex value, wrapping an Attribute whose name, type and array
 * dimension it reads and writes. It holds no data of its own: the data list, stub-state count,
 * skeleton and valued element all come from its parent chain. Edits are applied by deserializing
 * the parent's serialized object, finding the matching attribute through ValuesFacade, replacing
 * its value and serializing again. A new skeleton is stored on the nearest non-complex ancestor,
 * and a new value is written back into each column item from index 2 on.
 */
package com.ibm.rational.test.ct.ui.dataeditor.sdt;

import com.ibm.rational.test.ct.core.facade.values.SingleValue;
import com.ibm.rational.test.ct.core.model.data.NXTSingleValue;
import com.ibm.rational.test.ct.core.model.data.NXTValue;
import com.ibm.rational.test.ct.core.model.data.NXTValuedElement;
import com.ibm.rational.test.ct.infrastructure.valueclasses.core.util.ValueClassesUtil;
import com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.ArrayInfo;
import com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.Attribute;
import com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.IDefiningAttributes;
import com.ibm.rational.test.ct.ui.dataeditor.core.ITreeNode;
import com.ibm.rational.test.ct.ui.dataeditor.core.ITreeNodeItem;
import com.ibm.rational.test.ct.ui.dataeditor.datapool.DatapoolUtil;
import com.ibm.rational.test.ct.ui.dataeditor.values.ValuesFacade;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jdt.core.Signature;

public class SDTComplexObjectNode extends AbstractSDTNode {
  
  /**
   * May be null; the accessors then return null or do nothing.
   */
  private Attribute attribute = null;
  
  public SDTComplexObjectNode(Attribute attr) {
  	attribute = attr;
  }
  
  public String getName() {
  	if(attribute != null){
  		return attribute.getName();
  	}
  	return null;
  }
  
  public void setName(String newName){
  	if(attribute != null){
  		attribute.setName(newName);
  	}
  }
  
  public String getType() {  
  	if(attribute != null) {
  		// Data type "int" with dimension 2 gives "I", then "[[I", and converts back to "int[][]".
  		String type = Signature.createTypeSignature(attribute.getDataType(), false);
  		type = Signature.createArraySignature(type, attribute.getArrayDimension());
  		return Signature.toString(type);
  	}
  	return null;
  }
  
  public void setType(String newType){
  	if(attribute != null){
  		String type = Signature.createTypeSignature(newType, false);
  		// The reverse split: "String[]" gives "[QString;", element type "String", dimension 1.
  		attribute.setDataType(Signature.toString(Signature.getElementType(type)));
  		attribute.setArrayDimension(Signature.getArrayCount(type));
  	}
  }
  
  public EList getNXTDatas() {
  	ITreeNode parent = getParent();
  	// Recurses through complex-node parents until it reaches a node that answers itself; gives
  	// null when the parent is not an AbstractSDTNode.
  	if(parent != null && parent instanceof AbstractSDTNode) {
  		return ((AbstractSDTNode)parent).getNXTDatas();
  	}  	
  	return null;
  }
  
  public int getStubStateNumber() throws CoreException{
  	ITreeNode parent = getParent();
  	if(parent != null && parent instanceof AbstractSDTNode) {
  		return ((AbstractSDTNode)parent).getStubStateNumber();
  	}
  	// 0 when there is no AbstractSDTNode parent.
  	return 0;
  }
  
  public boolean removeModelListening() {
    return true;    
  }
  
  public void delete() {
    throw new UnsupportedOperationException("The delete action on a SDTComplexObjectNode should be never called");
  }
  
  public boolean isLinkedWith(Object element) {
    if (element instanceof Attribute) {
      // Identity comparison, so an equal but distinct Attribute does not match.
      if(element == attribute){
        return true;
      }
    }
    return false;
  }
  
  public void createNodeItems() throws CoreException {  
  	EList nxtData = getNXTDatas();
  	if(nxtData != null) {		
  		// Same as the inherited method except for passing true.
  		DatapoolUtil.createDataItems(this,nxtData,true);
  	} else {
  		DatapoolUtil.createDataItems(this,getStubStateNumber(),true);
  	}  	
  }
  
  /**
   * Always reported as expanded, and setExpanded ignores the request.
   */
  public boolean isExpanded() {
    return true;
  }
  
  public void setExpanded(boolean expanded) {

  }
  
  public String getComplexSkeleton(){
  	ITreeNode parent = getParent();
  	if(parent != null) {
  		return parent.getComplexSkeleton();
  	}  
  	return null;  	
  }
  
  public void setComplexSkeleton(String newComplexSkeleton){
  	ITreeNode parent = getParent();
  	Object complexObject = null;
  	 Attribute obsoleteAttribute = null;
  	 Object object = null;
  	
  	// Parsed before the parent check, so the conversion runs even when nothing is updated.
  	object = ValueClassesUtil.persistObjectFromString(newComplexSkeleton);
  	
  	if(parent != null) {
  		// This delegates up the parent chain, so it is the skeleton of the first non-complex
  		// ancestor that answers.
  		String parentComplexSkeleton = getComplexSkeleton();
  		if(parentComplexSkeleton != null) {
  			complexObject = ValueClassesUtil.persistObjectFromString(parentComplexSkeleton);
  			if(complexObject != null) {
  				// The attribute is found in the parent object by this node's current name and
  				// type.
  				obsoleteAttribute = ValuesFacade.getAttribute(parent, complexObject, getName(), getType());
  				if(obsoleteAttribute != null) {
  					// Any value that is not IDefiningAttributes is treated as an ArrayInfo.
  					if(object instanceof IDefiningAttributes) {
  						obsoleteAttribute.setValue((IDefiningAttributes)object);
  					} else {
  						obsoleteAttribute.setValue((ArrayInfo)object);
  					}
  					parentComplexSkeleton = ValueClassesUtil.persistStringFromObject(complexObject);
  					// store the updated skeleton on the nearest ancestor that is not a complex object node
  					ITreeNode node = parent;
  					// Reading the skeleton went up through the same complex ancestors, so writing
  					// it on that ancestor completes the round trip.
  					while(node != null && node instanceof SDTComplexObjectNode) {
  						node = node.getParent();
  					}
  					if(node != null) {
  						node.setComplexSkeleton(parentComplexSkeleton);
  					}
  				}
  			}
  		}
  	}  	
  } 
  
  public void setComplexValue(String newComplexValue) {
  	ITreeNode parent = getParent();
  	Object complexObject = null;
  	ITreeNodeItem[] items = null;
  	 Attribute obsoleteAttribute = null;
  	 Object object = null;
  	 NXTValue nxtValue = null;
     NXTSingleValue nxtSingleValue = null;
     String sValue = null;
     
  	object = ValueClassesUtil.persistObjectFromString(newComplexValue);
  	items = getColumnItems();
  	// Items 0 and 1 are skipped; only items from index 2 on are rewritten.
  	for(int i = 2; i < items.length; i++) {
  		nxtValue = items[i].getNXTValue();
  		if(nxtValue instanceof NXTSingleValue) {
  			if(parent != null) {
  				// Each column holds its own serialized parent object, so the attribute is replaced
  				// once per column, and every column receives the same new value.
  				sValue = SingleValue.getValue((NXTSingleValue)nxtValue);
  				if(sValue != null) {
  					complexObject = ValueClassesUtil.persistObjectFromString(sValue);
  					if(complexObject != null) {
  						obsoleteAttribute = ValuesFacade.getAttribute(parent, complexObject, getName(), getType());
  						if(obsoleteAttribute != null) {
  							if(object instanceof IDefiningAttributes) {
  								obsoleteAttribute.setValue((IDefiningAttributes)object);
  							} else {
  								obsoleteAttribute.setValue((ArrayInfo)object);
  							}
  							sValue = ValueClassesUtil.persistStringFromObject(complexObject);
  							nxtSingleValue = SingleValue.createSingleValue(sValue);
  							// Marked complex before it replaces the item's value.
  							nxtSingleValue.setComplex(true);
  							items[i].setNXTValue(nxtSingleValue);
  						}
  					}
  				}
  			}
  		}
  	}
  }
  
  public NXTValuedElement getNXTValuedElement() {
    // Delegates to the parent, giving null when there is none.
    if(getParent()!= null)
    {
    	return getParent().getNXTValuedElement();
    }
    return null;
  }
 
}
