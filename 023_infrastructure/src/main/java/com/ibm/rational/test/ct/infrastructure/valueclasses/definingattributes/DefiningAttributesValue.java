/*
 * Stores a DefiningAttributes as five values: manager class name, class name, display text, order
 * and attribute list. It rebuilds the object from either a positional reader or a named reader.
 * The manager is recreated by reflection from its stored class name. compare checks the class
 * name, the manager and the order first, and only then hands the two attribute lists to the
 * supplied comparer. createValue returns a clone.
 */
package com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes;

import com.ibm.rational.test.ct.infrastructure.valueclasses.core.IAuxiliaryDataManager;
import com.ibm.rational.test.ct.infrastructure.valueclasses.core.ICompareValueClass;
import com.ibm.rational.test.ct.infrastructure.valueclasses.core.IManageValueClass;
import com.ibm.rational.test.ct.infrastructure.valueclasses.core.IPersistIn;
import com.ibm.rational.test.ct.infrastructure.valueclasses.core.IPersistInNamed;
import com.ibm.rational.test.ct.infrastructure.valueclasses.core.IPersistOut;
import com.ibm.rational.test.ct.infrastructure.valueclasses.core.exceptions.CompareNotSupportedException;

import java.util.ArrayList;

/**
 * This class is responsible for the persistence of DefiningAttributes.
 */
public class DefiningAttributesValue
  implements IManageValueClass
{
  

  /**
   * Full name of the handled class, returned by getClassName; CANONICALNAME below is the short
   * dotted form.
   */
  private static final String THISCLASSNAME = "com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.DefiningAttributes";
         
  private static final String CANONICALNAME = ".DefiningAttributes";
  /**
   * These keys are shared by persistOut and the named persistIn, so renaming one makes previously
   * written data unreadable by key.
   */
  private static final String DAMANAGER = "DefiningAttributesManager";
  private static final String CLASSNAME = "Classname";
  private static final String DISPLAY = "Display";
  private static final String ORDER = "Order";
  private static final String ATTRIBUTES = "Attributes";
  
  /*
   * (non-Javadoc)
   * @see com.ibm.rational.test.ct.infrastructure.valueclasses.core.IManageValueClass#persistOut(java.lang.Object, com.ibm.rational.test.ct.infrastructure.valueclasses.core.IPersistOut, com.ibm.rational.test.ct.infrastructure.valueclasses.core.IAuxiliaryDataManager)
   */

  public void persistOut(Object oValueClass, IPersistOut file , IAuxiliaryDataManager auxData)
  {
     
    // The argument is cast without a type check, so any other type fails here with
    // ClassCastException.
    DefiningAttributes da = ((DefiningAttributes)oValueClass);
    
    // Only the manager's runtime class name is stored, not the manager itself, so persistIn must
    // be able to build it again from that name.
    file.write(DAMANAGER, da.getManagerClassName());
    file.write(CLASSNAME, da.getClassName());
    file.write(DISPLAY,da.toString());
    file.write(ORDER, da.getOrder());
    file.write(ATTRIBUTES,da.getAttributes());
    

  }

  /*
   * (non-Javadoc)
   * @see com.ibm.rational.test.ct.infrastructure.valueclasses.core.IManageValueClass#persistIn(com.ibm.rational.test.ct.infrastructure.valueclasses.core.IPersistIn, com.ibm.rational.test.ct.infrastructure.valueclasses.core.IAuxiliaryDataManager)
   */

  public Object persistIn(IPersistIn file, IAuxiliaryDataManager auxData)
  {
    
    // Positions 0 to 4 must follow the order of the write calls in persistOut; reordering either
    // side mismatches the fields.
    String sDefiningAttributesManagerClass = (String) file.read(0);
    String sClassname = (String) file.read(1);
    String sDisplay = (String) file.read(2);
    int iOrder = file.readInt(3);
    ArrayList alAttributes = (ArrayList) file.read(4);


    DefiningAttributes daRet = null;

    try
    {
      // Needs a no-argument constructor; a missing class, or a failed or disallowed instantiation,
      // is swallowed by the catches below and leaves daRet null.
      IDefiningAttributesManager daManager = (IDefiningAttributesManager)
          (Class.forName(sDefiningAttributesManagerClass).newInstance());

      daRet = new DefiningAttributes(sClassname, iOrder, sDisplay, daManager);

      // The constructor starts with an empty list, so the stored attributes are copied into it one
      // at a time.
      for(int i = 0; i < alAttributes.size(); i++)
      {
        // addAttribute ignores null entries, so a stored null attribute is dropped rather than
        // kept.
        daRet.addAttribute( (Attribute) alAttributes.get(i));
      }

    } catch(IllegalAccessException ex)
    {}
    catch(InstantiationException ex1)
    {}
    catch(ClassNotFoundException ex2)
    {}
    
    // Null when the manager could not be created, otherwise the rebuilt object.
    return daRet;

  }
  
  
  /* (non-Javadoc)
   * @see com.ibm.rational.test.ct.infrastructure.valueclasses.core.IManageValueClass#persistIn(com.ibm.rational.test.ct.infrastructure.valueclasses.core.IPersistInNamed, com.ibm.rational.test.ct.infrastructure.valueclasses.core.IAuxiliaryDataManager)
   */
  public Object persistIn(IPersistInNamed file, IAuxiliaryDataManager auxData) {
    
      // Same steps as the positional variant, but fields are looked up by key, so their stored
      // order does not matter.
      String sDefiningAttributesManagerClass = (String) file.read(DAMANAGER);
      String sClassname = (String) file.read(CLASSNAME);
      String sDisplay = (String) file.read(DISPLAY);
      int iOrder = file.readInt(ORDER);
      ArrayList alAttributes = (ArrayList) file.read(ATTRIBUTES);


      DefiningAttributes daRet = null;

      try
      {
        IDefiningAttributesManager daManager = (IDefiningAttributesManager)
            (Class.forName(sDefiningAttributesManagerClass).newInstance());

        daRet = new DefiningAttributes(sClassname, iOrder, sDisplay, daManager);

        for(int i = 0; i < alAttributes.size(); i++)
        {
          daRet.addAttribute( (Attribute) alAttributes.get(i));
        }

      } catch(IllegalAccessException ex)
      {}
      catch(InstantiationException ex1)
      {}
      catch(ClassNotFoundException ex2)
      {}
      
      return daRet;
 
  }


  /*
   * (non-Javadoc)
   * @see com.ibm.rational.test.ct.infrastructure.valueclasses.core.IManageValueClass#compare(java.lang.Object, java.lang.Object, com.ibm.rational.test.ct.infrastructure.valueclasses.core.ICompareValueClass)
   */

  public int compare(Object oValueClass1, Object oValueClass2,
      ICompareValueClass cvc) throws CompareNotSupportedException
  {
    
    // The two arguments are treated differently: a wrong first argument throws, while a wrong
    // second argument returns 0.
    if(!(oValueClass1 instanceof DefiningAttributes))
      throw (new CompareNotSupportedException());

    if(!(oValueClass2 instanceof DefiningAttributes))
      return 0;

    DefiningAttributes da1 = (DefiningAttributes) oValueClass1;
    DefiningAttributes da2 = (DefiningAttributes) oValueClass2;

    // direct check if attributes match: class name, manager class name and order
    if(!da1.getClassName().equals(da2.getClassName()) || !da1.getManagerClassName()
       .equals(da2.getManagerClassName())
       || da1.getOrder() != da2.getOrder())
      {
        // A mismatch in class name, manager class or order returns 0 without looking at the
        // attributes; for example, the same class with orders 1 and 2 gives 0.
        return 0;
      }

    // The result is whatever the supplied comparer reports for the two attribute lists.
    return cvc.compare(da1.getAttributes(), da2.getAttributes());
  }

  
  /*
   * (non-Javadoc)
   * @see com.ibm.rational.test.ct.infrastructure.valueclasses.core.IManageValueClass#createValue(java.lang.Object)
   */
  public Object createValue(Object oValue) {
      DefiningAttributes da = (DefiningAttributes) oValue;
      
        try {
            // DefiningAttributes.clone clones each Attribute into a new list, so changes to the
            // copy's attributes leave the source untouched.
            return da.clone();
        } catch (CloneNotSupportedException e) {
            // Null is returned when cloning throws.
            return null;
        }
  }
  


  /*
   * (non-Javadoc)
   * @see com.ibm.rational.test.ct.infrastructure.valueclasses.core.IManageValueClass#getCanonicalName()
   */

  public String getCanonicalName()
  {
     return CANONICALNAME;
  }
  
  
  public String getClassName() {
      return THISCLASSNAME;
  }

}
