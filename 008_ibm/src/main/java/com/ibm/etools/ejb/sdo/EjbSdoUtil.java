/*
 * Finds which persistent fields of a container-managed entity bean must be supplied because the
 * relational columns they map to do not allow nulls. getRequiredCMPAttributes and
 * getRequiredCMRAttributes first resolve the bean's mapper through getRDBEjbMapperFor. They then
 * test each candidate field with isRequiredCMPField or isRequiredCMRField, both of which gather
 * the mapped relational elements through getMappedRDBElements. A missing runtime, jar, binding or
 * map resource gives a null mapper, and with a null mapper no field counts as required.
 * getDefaultSdoName stands apart and derives a name from the bean.
 */
package com.ibm.etools.ejb.sdo;

import com.ibm.ejs.models.base.bindings.ejbbnd.EJBBindingsHelper;
import com.ibm.ejs.models.base.bindings.ejbbnd.EJBJarBinding;
import com.ibm.etools.ejb.CMPAttribute;
import com.ibm.etools.ejb.CommonRelationshipRole;
import com.ibm.etools.ejb.ContainerManagedEntity;
import com.ibm.etools.ejb.EJBJar;
import com.ibm.etools.ejb.EJBRelationshipRole;
import com.ibm.etools.ejb.codegen.EJBGenHelpers;
import com.ibm.etools.ejb.ejbproject.EJBNatureRuntime;
import com.ibm.etools.ejb.impl.ModelledPersistentAttributeFilter;
import com.ibm.etools.ejbrdbmapping.BackendManager;
import com.ibm.etools.ejbrdbmapping.EjbRdbDocumentRoot;
import com.ibm.etools.ejbrdbmapping.RDBEjbMapper;
import com.ibm.etools.rdbschema.RDBColumn;
import com.ibm.etools.rdbschema.RDBReferenceByKey;
import com.ibm.wtp.emf.workbench.ProjectUtilities;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.mapping.Mapping;

/**
 * Utility methods for SDO support of CMP entity beans.
 */
public class EjbSdoUtil {

  /**
   * Single instance, needed because the constructor is private; getDefaultSdoName is the only
   * instance method.
   */
  public final static EjbSdoUtil INSTANCE = new EjbSdoUtil();

  private EjbSdoUtil() {
    super();
  }

  /**
   * Returns the abstract schema name (or the bean name) with an uppercase first letter.
   */
  public String getDefaultSdoName(ContainerManagedEntity ownerBean) {
    // A null bean yields null; otherwise the abstract schema name is preferred, with the bean name
    // used when it is absent.
    String defaultName = null;
    if(ownerBean != null) {
      String beanRef = ownerBean.getAbstractSchemaName();
      if (beanRef == null) {
        beanRef = ownerBean.getName();
      }
      defaultName = EJBGenHelpers.firstAsUppercase(beanRef);
    }
    return defaultName;
  }
  
  
  /**
   * Determines if the given attribute is required by the RDB schema for deployment.
   * @param cmpAttribute
   * @return boolean - true if it is a required attribute
   */
  public static boolean isRequiredCMPField(RDBEjbMapper mapper, ContainerManagedEntity ejb, CMPAttribute cmpAttribute) {
      if (mapper != null) {
          // Every mapped element is cast to RDBColumn, so the relational end of a CMP attribute's
          // mapping must hold only columns. A column whose allow-null flag is null is skipped, and
          // a single non-nullable column is enough to return true.
          List objects = getMappedRDBElements(mapper, cmpAttribute);
          for (Iterator i = objects.iterator(); i.hasNext();) {
              RDBColumn col = (RDBColumn) i.next();
              if (col != null && col.getAllowNull() != null) {
                  if (col.getAllowNull().booleanValue() == false) {
                      return true;
                  }
              }
          }
      }
      return false;
  }
  
  /**
   * Determines if the given cmr field is required by the RDB schema for deployment.
   * @param cmrRole
   * @return boolean - true if it is a required cmr field
   */
  public static boolean isRequiredCMRField(RDBEjbMapper mapper, ContainerManagedEntity ejb, CommonRelationshipRole cmrRole) {
      if (mapper != null) {
          List objects = getMappedRDBElements(mapper, cmrRole);
          for (Iterator i = objects.iterator(); i.hasNext();) {
              // For a relationship role the relational end holds key references, and the field is
              // required as soon as any member column of any such reference is non-nullable.
              RDBReferenceByKey refByKey = (RDBReferenceByKey) i.next();
              if (refByKey != null) {
                  for (Iterator j = refByKey.getMembers().iterator(); j.hasNext();) {
                      RDBColumn col = (RDBColumn)j.next();
                      if (col != null && col.getAllowNull() != null) {
                          if (col.getAllowNull().booleanValue() == false) {
                              return true;
                          }
                      }
                  }
              }
          }
      }
      return false;
  }
  
  public static RDBEjbMapper getRDBEjbMapperFor(ContainerManagedEntity bean) {
      // Walks from the project to the runtime, jar, binding and the map resource for the binding's
      // current backend; any missing link returns null rather than failing.
      EJBNatureRuntime runtime = EJBNatureRuntime.getRuntime(ProjectUtilities.getProject(bean));
      if (runtime != null) {
          EJBJar jar = runtime.getEJBJar();
          if (jar != null) {
              EJBJarBinding binding = EJBBindingsHelper.getEJBJarBinding(jar);
              if (binding != null) {
                  BackendManager mngr = BackendManager.singleton(runtime);
                  Resource resource = mngr.findMapResource(binding.getCurrentBackendId());
                  if ((resource != null) && (!resource.getContents().isEmpty())) {
                      // Only the first root object of the map resource is consulted, and the
                      // mapper is looked up by the bean's name.
                      EjbRdbDocumentRoot root =(EjbRdbDocumentRoot) resource.getContents().get(0);
                      return root.findMapperForEJB(bean.getName());
                  }
              }
          }
      }
      return null;
  }
  
  public static List getMappedRDBElements(RDBEjbMapper mapper, EObject ejbElem) {
      // Scans every nested mapping in turn. An element named by several mappings gets the
      // relational ends of all of them, so duplicates are possible. An empty list means no mapping
      // mentions the element, and the mapper must be non-null here.
      Iterator iter = ((Collection) mapper.getNested()).iterator();
      List mappedRDBElems = new ArrayList();
      while(iter.hasNext()) {
          Mapping mapping = (Mapping)iter.next();
          Collection ejbEnds = mapper.getEJBEnd(mapping);
          if (ejbEnds.contains(ejbElem)) {
              mappedRDBElems.addAll(mapper.getRDBEnd(mapping));
          } 
      }
      return mappedRDBElems;
  }
  
  /**
   * Returns the collection of required cmp attributes of the given entity bean
   * @param bean
   * @return the required non-key cmp attributes
   */
  public static List getRequiredCMPAttributes(ContainerManagedEntity bean) {
      RDBEjbMapper mapper = getRDBEjbMapperFor(bean);
      // Key attributes are skipped, so primary-key fields never appear in the result even when
      // their columns are non-nullable.
      List cmpAttrs = bean.getFilteredFeatures(ModelledPersistentAttributeFilter.singleton());
      List requiredCMPAttributes = new ArrayList();
      for (int i = 0; i < cmpAttrs.size(); i++) {
          CMPAttribute attr = (CMPAttribute)cmpAttrs.get(i);
          if (!attr.isKey()) {
              if (isRequiredCMPField(mapper, bean, attr)) {
                  requiredCMPAttributes.add(attr);
              }
          }
      }
          
      return requiredCMPAttributes;
  }
  
  /**
   * Returns the collection of required cmr attributes of the given entity bean
   * @param bean
   * @return the cmr fields of the required, navigable, non-key roles
   */
  public static List getRequiredCMRAttributes(ContainerManagedEntity bean) {
      List roles = bean.getRoles();
      // With no roles, the shared immutable empty list is returned without resolving the mapper,
      // so callers must not add to the result.
      if(roles.isEmpty())
          return Collections.EMPTY_LIST;
      RDBEjbMapper mapper = getRDBEjbMapperFor(bean);
    List requiredCMRFields = new ArrayList();
    for (int i = 0; i < roles.size(); i++) {
      EJBRelationshipRole role = (EJBRelationshipRole)roles.get(i);
      // Only navigable, non-key roles are tested, and the role's CMR field, not the role itself,
      // is collected.
      if (!role.isKey() && role.isNavigable()) {
          if (isRequiredCMRField(mapper, bean, role)) {
              requiredCMRFields.add(role.getCmrField());
          }
      }
    }
    return requiredCMRFields;
  }
}
