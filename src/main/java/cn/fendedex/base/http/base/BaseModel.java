/*
 * A Serializable base for response models, with a fixed serialVersionUID.
 */
package cn.fendedex.base.http.base;

import java.io.Serializable;

public class BaseModel implements Serializable {

	protected static final long serialVersionUID = 1L;
}
