/*
 * Common serializable parent of the account and flow model classes.
 */
package com.alnedex.piflow.entity.model.acount;

import java.io.Serializable;

public abstract class BaseModel implements Serializable{
	private static final long serialVersionUID = 1L;
}
