/*
 * Decides which rule properties a property sheet may edit by keeping a set of uneditable property
 * names. The constructor fills that set in a fixed order: names flagged editable="false" in the
 * algorithm's XML file, then every feature of the four engine EClasses, then it removes the
 * caller's editable names and adds the caller's uneditable ones. Because the caller's lists come
 * last, they override both defaults. For example, an IRule feature is read-only unless its name
 * appears in editable. satisfies and isEditable give the same answer for a given name.
 */
package com.ibm.r2a.internal.engine.view.propertysheet;

import com.ibm.r2a.internal.engine.EnginePackage;
import com.ibm.r2a.internal.engine.IEngineAlgorithm;
import com.ibm.r2a.internal.engine.R2ARuleEnginePlugin;
import com.ibm.r2a.internal.util.ExceptionContainer;
import com.ibm.r2a.internal.util.filter.impl.AbstractFilterImpl;
import com.ibm.r2a.internal.util.ui.propertysheet.IPropertyDescriptor;
import com.ibm.r2a.internal.util.xml.XmlUtils;

import java.io.IOException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.xml.parsers.ParserConfigurationException;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class RulePropertyFilter extends AbstractFilterImpl {
  
  private Set uneditable = new HashSet();
  
  public RulePropertyFilter( IEngineAlgorithm algorithm, String[] editable, String[] uneditable ) {   
    super();
    
    // A failure while reading the XML is logged and construction continues with whatever names
    // were collected.
    try {
      extractUneditableProperties( algorithm );
    } catch( Exception ex ) {
      R2ARuleEnginePlugin.getDefault().error( ex );
    }
    
    makeAllUneditable( EnginePackage.eINSTANCE.getIEngineAlgorithm() );
    makeAllUneditable( EnginePackage.eINSTANCE.getIRule() );
    makeAllUneditable( EnginePackage.eINSTANCE.getIProblem() );
    makeAllUneditable( EnginePackage.eINSTANCE.getIParameterizedXMLProblem() );
    
    // This removal must follow the makeAllUneditable calls, otherwise those calls would put the
    // editable names back.
    removeUneditable( editable );
    addUneditable( uneditable );
  }
  
  public boolean isEditable( String propertyName ) {
    return !this.uneditable.contains( propertyName );
  }
  
  public void addUneditableProperty( String propertyName ) {
    this.uneditable.add( propertyName );
  }
  
  public void removeUneditableProperty( String propertyName ) {
    this.uneditable.remove( propertyName );
  }
  
  public void addUneditable( String[] propertyNames ) {
    for( int i=0; i<propertyNames.length; i++ ) {
      addUneditableProperty( propertyNames[ i ] );
    }
  }
  
  public void removeUneditable( String[] propertyNames ) {
    for( int i=0; i<propertyNames.length; i++ ) {
      removeUneditableProperty( propertyNames[ i ] );
    }
  }
  
  /**
   * Adds each structural feature name returned by getEStructuralFeatures for the given class.
   */
  public void makeAllUneditable( EClass eclass ) {
    List structuralFeatures = eclass.getEStructuralFeatures();
    for( Iterator iter=structuralFeatures.iterator(); iter.hasNext(); ) {
      EStructuralFeature efeature = (EStructuralFeature) iter.next();
      addUneditableProperty( efeature.getName() );
    }
  }

  /**
   * Passes a descriptor only if its name is absent from the uneditable set; the argument is cast
   * to IPropertyDescriptor.
   */
  public boolean satisfies(Object obj) {
    IPropertyDescriptor descriptor = (IPropertyDescriptor) obj;
    return !uneditable.contains( descriptor.getName() );
  }
  
  private void extractUneditableProperties( IEngineAlgorithm algorithm ) throws ParserConfigurationException, ExceptionContainer, SAXException, IOException {
    // Without an XML file URL, no names are taken from XML.
    if( algorithm.getXmlFileURL()!=null ) {
      
      Document document = XmlUtils.getDocument( algorithm.getXmlFileURL() );
      // Only these three element names are searched; other tags are ignored even if they carry an
      // editable attribute.
      String[] tagNames = new String[] { "emfproperty", "emfreference", "translatableemfproperty" } ;
      
      for( int i=0; i<tagNames.length; i++ ) {
        NodeList nodeList = document.getElementsByTagName( tagNames[ i ] );
        
        for( int j=0; j<nodeList.getLength(); j++ ) {
          Element element = (Element) nodeList.item( j );
          String propertyName;
          
          // Only editable="false", compared case-insensitively, marks a name; any other value
          // leaves the set unchanged.
          if( "false".equalsIgnoreCase( element.getAttribute( "editable" ) ) ) {
            propertyName = element.getAttribute( "name" );
            uneditable.add( propertyName );
          }
        }
      }
    }
  }
}
