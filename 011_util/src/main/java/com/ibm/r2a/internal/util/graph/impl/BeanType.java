/*
 * Describes graph nodes that are instances of a given bean class or its subclasses, and exposes
 * their readable JavaBean properties by name. belongs gates getProperty, which answers the names
 * fullName and shortName with String.valueOf of the node and looks up any other name as a bean
 * property. propertyNames introspects the node's runtime class, and the type can turn nodes into
 * text but not back.
 */
package com.ibm.r2a.internal.util.graph.impl;

import com.ibm.r2a.internal.util.ArrayUtils;
import com.ibm.r2a.internal.util.BeanUtils;
import com.ibm.r2a.internal.util.converter.StringConverter;
import com.ibm.r2a.internal.util.graph.INodeType;

import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Graph node type.
 * 
 */
public class BeanType extends StringConverter implements INodeType{

  // bean class
  private Class cBean;


  /**
   * @see INodeType#getShortName(Object)
   */
  public String getShortName(Object node){
    return String.valueOf(node);
  }

  /**
   * @see INodeType#getFullName(Object)
   */
  public String getFullName(Object node){
    return String.valueOf(node);
  }

  /**
   * @see INodeType#getProperty(Object, String)
   */
  public Object getProperty(Object node, String name) throws Exception{
    // A node whose class is neither the bean class nor a subclass of it is rejected here, and a
    // null node fails inside belongs before this message is built.
    if(!belongs(node))
      throw new IllegalArgumentException(getClass().getName() + " does not handle " + node.getClass().getName());
    Object result = null;
    if("fullName".equals(name)){
      result = getFullName(node);
    }else if("shortName".equals(name)){
      result = getShortName(node);
    }else{
      // Any other name gives null when no descriptor is found, the property has no getter, or the
      // getter is not public; an exception thrown by the getter propagates to the caller.
      PropertyDescriptor descriptor = BeanUtils.findDescriptor(node, name);
      if(descriptor != null && descriptor.getReadMethod() != null){
        if(Modifier.isPublic(descriptor.getReadMethod().getModifiers())){
          result = descriptor.getReadMethod().invoke(node);
        }
      }
    }
    return result;
  }

  /**
   * @see INodeType#propertyNames(Object)
   */
  public String[] propertyNames(Object node) throws Exception{
    // get bean info
    BeanInfo info = Introspector.getBeanInfo(node.getClass());
    PropertyDescriptor[] descriptors = info.getPropertyDescriptors();
    List result = new ArrayList();
    for(int i = 0; i < descriptors.length; i++){
      // Introspection reports the getClass accessor as a property named class, so it is dropped; a
      // bean with getName and getClass yields just {"name"}.
      if(!"class".equals(descriptors[i].getName())){
        result.add(descriptors[i].getName());
      }
    }
    // get result
    return (String[])ArrayUtils.toTypedArray(result, String.class);
  }

  /**
   * @see INodeType#belongs(Object)
   */
  public boolean belongs(Object node){
    return cBean.isAssignableFrom(node.getClass());
  }

  /**
   * @see java.lang.Object#equals(Object)
   */
  public boolean equals(Object object){
    // Equality compares the exact bean class, as the hash does.
    return object instanceof BeanType && ((BeanType)object).cBean.equals(cBean);
  }

  /**
   * @see java.lang.Object#hashCode()
   */
  public int hashCode(){
    return cBean.hashCode();
  }


  //
  // StringConverter implementation
  //

  /**
   * @see StringConverter#toString(Object)
   */
  public String toString(Object object){
    return getFullName(object);
  }


  /**
   * @see StringConverter#fromString(String)
   */
  public Object fromString(String string){
    // Nodes cannot be rebuilt from their text, so this direction of conversion always fails.
    throw new UnsupportedOperationException();
  }



  //
  //  Protected
  //

  /**
   * Get the bean class.
   */
  protected Class getBeanClass(){
    return cBean;
  }


  //
  //  Constructor
  //

  /**
   * Create a bean type for a class.
   */
  public BeanType(Class cBean){
    this.cBean = cBean;
  }
}
