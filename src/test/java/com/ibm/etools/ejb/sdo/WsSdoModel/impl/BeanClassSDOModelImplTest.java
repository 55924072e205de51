/*
 * Checks that a bean class model's lookup by name returns the same SDO model that was added to its
 * list, and returns null for a name that no model has.
 */
package com.ibm.etools.ejb.sdo.WsSdoModel.impl;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.ibm.etools.ejb.sdo.WsSdoModel.BeanClassSDOModel;
import com.ibm.etools.ejb.sdo.WsSdoModel.SDOModel;
import com.ibm.etools.ejb.sdo.WsSdoModel.WsSdoModelFactory;

import org.junit.Test;

public class BeanClassSDOModelImplTest {

	@Test
	public void findsItsSdoModelByName() {
		BeanClassSDOModel bean = WsSdoModelFactory.eINSTANCE.createBeanClassSDOModel();
		SDOModel customer = WsSdoModelFactory.eINSTANCE.createSDOModel();
		customer.setSdoName("Customer");
		bean.getSdoModels().add(customer);
		assertSame(customer, bean.getSdoModel("Customer"));
		assertNull(bean.getSdoModel("Order"));
	}
}
