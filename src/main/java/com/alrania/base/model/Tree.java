/*
 * Contract for nodes that BeanUtils.listToTree links by id and parent id into nested children
 * lists.
 */
package com.alrania.base.model;

import java.util.List;

/**
 * 树节点
 */
public interface Tree<T> {
    String getId();

    String getParentId();

    List<T> getChildren();

    void setChildren(List<T> children);
}
