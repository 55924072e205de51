package com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes;

import java.util.ArrayList;

/**
* Describes an object by its class name, its attributes and the manager
* that creates it.
*/

public class DefiningAttributes
  implements IDefiningAttributes, Cloneable
{


  /**
  * Attribute order.
  */
  private int m_iOrder = 0;
  /**
  * The class name.
  */
  private String m_sClassName = null;
  /**
  * The attributes of the defining attributes.
  */
  private ArrayList m_alAttributeList = null;

  /**
  * The defining attributes manager.
  */
  private IDefiningAttributesManager m_DAManager = null;

  /**
   * The display name.
   */
  private String m_sDisplay = null;
  
  /**
  * Constructs the defining attributes.
  *
  * @param sClassName The class name.
  * @param iOrder The attribute order.
  * @param sDisplay The display name.
  * @param daManager The defining attributes manager.  
  */
  public DefiningAttributes(String sClassName, int iOrder, String sDisplay, IDefiningAttributesManager daManager)
  {
    m_iOrder = iOrder;
    m_sClassName = sClassName;
    m_DAManager = daManager;
    m_sDisplay = sDisplay;
    m_alAttributeList = new ArrayList();
  }

  /**
  * Gets the attributes of the defining attributes.
  *
  * @return The attributes of the defining attributes.
  */
  public ArrayList getAttributes()
  {
    return (m_alAttributeList);
  }


  public String toString(){
      return m_sDisplay;
  }
  
  
  /* (non-Javadoc)
  * @see java.lang.Comparable#compareTo(java.lang.Object)
  */
  public int compareTo(Object o)
  {
    int iRet = 0;

    // Non-DefiningAttributes arguments compare as equal (0); ordering otherwise depends only on
    // m_iOrder, so two instances with the same order are equal in a sorted set.
    if(o instanceof DefiningAttributes)
      iRet = (new Integer(m_iOrder)).compareTo(
          new Integer((
          (DefiningAttributes) o).getOrder()));

    return (iRet);
  }

  /**
  * Adds an attribute to the defining attributes
  *
  * @param attr The attribute to add.
  */
  public void addAttribute(Attribute attr)
  {
    // Null attributes are ignored rather than stored.
    if(attr == null)
      return;
    if(m_alAttributeList == null)
      m_alAttributeList = new ArrayList();
    m_alAttributeList.add(attr);
  }

  /**
  * Add an array list to the attributes
  *
  * @param list The array list with the attributes to add.
  */
  public void addAttributes(ArrayList list)
  {
      if(list == null)
          return;
      // Unlike addAttribute, this does not re-create a null list.
      m_alAttributeList.addAll(list);
  }
  
  /**
  * Gets the class name.
  *
  * @return The class name.
  */
  public String getClassName()
  {
    return (m_sClassName);
  }

  
  /**
  * Creates an object described by the defining attributes. 
  *
  * @return The newly created object or null if it could not be created.
  */
  public Object createObject()
  {
    // Create a new object.
    Object oRet = null;

    try
    {
      // The manager must implement IDefiningAttributesObjectFactory; any failure, including that
      // cast, is swallowed and null is returned.
      oRet = ( (IDefiningAttributesObjectFactory) m_DAManager).createObject(this);
    } catch(Throwable t)
    {}

    return (oRet);
  }

  /**
  * Gets the name of the manager class.
  *
  * @return The name of the manager class.
  */
  public String getManagerClassName()
  {
    // Throws NullPointerException when the object was built with a null manager.
    return (m_DAManager.getClass().getName());
  }

  /**
  * Gets the manager used to create the defining attributes.
  *
  * @return The manager used to create the defining attributes.
  */
  public IDefiningAttributesManager getManager()
  {
    return (m_DAManager);
  }

  /**
  * Gets the attribute order in a list of defining attributes
  * @return The attribute order in a list of defining attributes
  */
  public int getOrder()
  {
    return (m_iOrder);
  }
  
  /**
   * Creates a clone of the current DefiningAttributes
   */
  public Object clone() throws CloneNotSupportedException{
      // The attribute list is deep-copied by cloning each Attribute, so changes to the clone's
      // attributes do not affect this instance; the manager is shared.
      DefiningAttributes daClone = (DefiningAttributes)super.clone();
      
      daClone.m_sClassName = m_sClassName;
      daClone.m_DAManager = m_DAManager;
      daClone.m_iOrder = m_iOrder;
      daClone.m_sDisplay = m_sDisplay;
      
      daClone.m_alAttributeList = new ArrayList();
      for(int i=0;i<m_alAttributeList.size();i++){
          Attribute att = (Attribute) ((Attribute)m_alAttributeList.get(i)).clone();
          daClone.m_alAttributeList.add(att);
      }

      return daClone;
  }

  /**
   * Reset all attributes
   */
  public void clearAttributes() {
      // Each attribute is reset to its original state before the list is emptied.
      for (int i = 0; i < m_alAttributeList.size(); i++) {
          ((Attribute)m_alAttributeList.get(i)).clearValue();
          ((Attribute)m_alAttributeList.get(i)).restoreOriginalName();
          ((Attribute)m_alAttributeList.get(i)).restoreOriginalDataType();
          ((Attribute)m_alAttributeList.get(i)).restoreOriginalDimension();
      }

      m_alAttributeList.clear();
  }
}
