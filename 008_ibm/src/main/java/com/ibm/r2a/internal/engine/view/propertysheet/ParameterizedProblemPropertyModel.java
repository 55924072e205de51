/*
 * Adapts the parameters of a parameterized XML problem to a property-sheet model. The constructor
 * registers one editable descriptor per parameter. Reads and writes match a descriptor to its
 * parameter by name. Each write stores the value, re-applies all parameters to the problem and
 * then fires a change event. List values and child models are not supported.
 */
package com.ibm.r2a.internal.engine.view.propertysheet;

import com.ibm.r2a.internal.engine.IParameterizedXMLProblem;
import com.ibm.r2a.internal.engine.IProblemParameter;
import com.ibm.r2a.internal.util.ui.propertysheet.IListPropertyDescriptor;
import com.ibm.r2a.internal.util.ui.propertysheet.IPropertyDescriptor;
import com.ibm.r2a.internal.util.ui.propertysheet.IPropertyModel;
import com.ibm.r2a.internal.util.ui.propertysheet.impl.AbstractPropertyModel;
import com.ibm.r2a.internal.util.ui.propertysheet.impl.BasicPropertyDescriptor;

import java.util.Iterator;

public class ParameterizedProblemPropertyModel extends AbstractPropertyModel {

  private IParameterizedXMLProblem problem;
  
  public ParameterizedProblemPropertyModel( IParameterizedXMLProblem problem ) {
    this.problem = problem;
    
    for (Iterator iter = problem.getIProblemParameter().iterator(); iter.hasNext();) {
      IProblemParameter parameter = (IProblemParameter) iter.next();
      
      // One descriptor per problem parameter, named after the parameter.
      IPropertyDescriptor descriptor = new BasicPropertyDescriptor( parameter.getName(), parameter.getDescription(), parameter.getType(), true, IParameterizedXMLProblem.class  );
      add( descriptor );
    }
  }  
  
  /**
   * Resolves the parameter whose name equals the descriptor's name and returns its stored value.
   */
  public Object getValue( IPropertyDescriptor descriptor ) throws Exception {
    return findParameter( descriptor ).getValue();
  }
  
  public void setValue( IPropertyDescriptor descriptor, Object value ) throws Exception {
    Object newValue = value;
    // The old value is captured before the write so that the change event can report it.
    Object oldValue = getValue( descriptor );
    
    try { 
      findParameter( descriptor ).setValue( value );
      // Re-applies every parameter so that the problem reflects the new value; any failure here is
      // handled by the catch below.
      problem.applyParameters();
    } catch( Exception ex ) {
      // On failure the event carries oldValue as both old and new value, so listeners see no
      // change before the exception propagates.
      newValue = oldValue;
      throw ex;
    } finally {
      firePropertyChange( descriptor, oldValue, newValue );
    }
  }

  /**
   * Every list operation and createChildModel throw UnsupportedOperationException.
   */
  public Object[] getListValues( IListPropertyDescriptor descriptor ) throws Exception {
    throw new UnsupportedOperationException( "getListValues" );
  }

  public Object createNewListValue(IListPropertyDescriptor descriptor) {
    throw new UnsupportedOperationException( "createNewListValue" );
  }
  
  public void addListValue( Object value, IListPropertyDescriptor descriptor ) throws Exception {
    throw new UnsupportedOperationException( "addListValue" );
  }
  
  public void removeListValue( Object value, IListPropertyDescriptor descriptor ) throws Exception {
    throw new UnsupportedOperationException( "removeListValue" );
  }

  
  public IPropertyModel createChildModel( Object child ) throws Exception {
    throw new UnsupportedOperationException();
  }

  /**
   * Linear scan returning the first parameter with a matching name, or null when none matches.
   */
  private IProblemParameter findParameter( IPropertyDescriptor descriptor ) {
    IProblemParameter result = null;
    
    for (Iterator iter = problem.getIProblemParameter().iterator(); iter.hasNext();) {
      IProblemParameter parameter = (IProblemParameter) iter.next();
      if( parameter.getName().equals( descriptor.getName() ) ) {
        result = parameter;
        break;
      }
    }
    
    return result;
  }

}
