package com.quareto.sociax.thinksnsbase.bean;

import java.io.Serializable;

/**
 * 所有列表数据项的基类
 */
public abstract class SociaxItem implements Serializable {
}
