/*
 * Static helpers: an emptiness test across common container types, and a builder that links a flat
 * list of Tree nodes into parent and child lists in one pass.
 */
package com.alrania.base.util;

import com.alrania.base.model.Tree;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 对象工具
 */
public class BeanUtils {

    /**
     * 是否为空：null、空白字符串、空集合、空Map、空数组
     */
    public static boolean isEmpty(Object o) {
        if (o == null) {
            return true;
        }
        if (o instanceof CharSequence) {
            // A blank string counts as empty, so a string of spaces returns true.
            return StringUtil.isBlank((CharSequence) o);
        }
        if (o instanceof Collection) {
            return ((Collection<?>) o).isEmpty();
        }
        if (o instanceof Map) {
            return ((Map<?, ?>) o).isEmpty();
        }
        // Any other object, such as a number, is never empty.
        return o.getClass().isArray() && Array.getLength(o) == 0;
    }

    public static boolean isNotEmpty(Object o) {
        return !isEmpty(o);
    }

    /**
     * 将平铺的列表组装为树，上级不在列表中的节点为根节点，保持原有顺序
     */
    public static <T extends Tree<T>> List<T> listToTree(List<T> list) {
        Map<String, T> byId = new LinkedHashMap<>();
        // With duplicate ids, the later node wins the map entry.
        list.forEach(node -> byId.put(node.getId(), node));
        List<T> roots = new ArrayList<>();
        for (T node : list) {
            // Example: A (id 1), B (parent 1) and C (parent 9) give roots A and C, with B in A's
            // children.
            T parent = node.getParentId() == null ? null : byId.get(node.getParentId());
            if (parent == null) {
                roots.add(node);
                continue;
            }
            // An existing children list is appended to, so calling this twice on the same nodes
            // adds the children again.
            if (parent.getChildren() == null) {
                parent.setChildren(new ArrayList<>());
            }
            parent.getChildren().add(node);
        }
        return roots;
    }
}
