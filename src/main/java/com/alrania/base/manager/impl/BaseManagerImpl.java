/*
 * Generic service over a MyBatis-Plus mapper that adds a paged query driven by QueryFilter and
 * thin wrappers around the inherited CRUD calls. query turns each condition and sort into a
 * QueryWrapper clause, vets every column name, then runs one paged select and maps the resulting
 * Page into a PageList.
 */
package com.alrania.base.manager.impl;

import com.alrania.base.manager.BaseManager;
import com.alrania.base.query.Direction;
import com.alrania.base.query.FieldSort;
import com.alrania.base.query.PageBean;
import com.alrania.base.query.PageList;
import com.alrania.base.query.QueryField;
import com.alrania.base.query.QueryFilter;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;

import java.util.Arrays;
import java.util.Collection;

import org.springframework.util.Assert;

/**
 * 通用业务实现
 */
public class BaseManagerImpl<M extends BaseMapper<T>, T> extends ServiceImpl<M, T> implements BaseManager<T> {

    @Override
    public PageList<T> query(QueryFilter<T> queryFilter) {
        QueryWrapper<T> wrapper = new QueryWrapper<>();
        // Properties are used directly as column names; EQUAL, the default operator, falls to the
        // eq branch.
        for (QueryField field : queryFilter.getQuerys()) {
            String column = checkColumn(field.getProperty());
            switch (field.getOperation()) {
                case LIKE:
                    wrapper.like(column, field.getValue());
                    break;
                case RIGHT_LIKE:
                    // likeRight matches a prefix, e.g. value ab gives LIKE 'ab%', while like wraps
                    // the value on both sides.
                    wrapper.likeRight(column, field.getValue());
                    break;
                case IN:
                    // For IN the value must be a Collection, otherwise this cast throws
                    // ClassCastException.
                    wrapper.in(column, (Collection<?>) field.getValue());
                    break;
                default:
                    wrapper.eq(column, field.getValue());
            }
        }
        for (FieldSort sort : queryFilter.getSorter()) {
            // Any direction other than DESC, including null, sorts ascending.
            wrapper.orderBy(true, sort.getDirection() != Direction.DESC, checkColumn(sort.getProperty()));
        }
        PageBean pageBean = queryFilter.getPageBean();
        Page<T> page = baseMapper.selectPage(new Page<>(pageBean.getPage(), pageBean.getPageSize()), wrapper);
        // 每页条数为-1时不分页也不统计总数
        long total = page.getSize() < 0 ? page.getRecords().size() : page.getTotal();
        return new PageList<>(page.getRecords(), total, page.getCurrent(), page.getSize());
    }

    /**
     * 列名只能由字母、数字与下划线组成，因其写入SQL而非作为参数
     */
    private static String checkColumn(String column) {
        // Assert.isTrue throws IllegalArgumentException; for example, user_name passes, while name
        // desc or a.b is rejected.
        Assert.isTrue(column != null && column.matches("\\w+"), "非法的列名：" + column);
        return column;
    }

    @Override
    public T get(String id) {
        return getById(id);
    }

    @Override
    public void create(T t) {
        save(t);
    }

    @Override
    public void update(T t) {
        updateById(t);
    }

    @Override
    public void removeByIds(String... ids) {
        // Arrays.asList routes the call to the inherited Collection overload, not back into this
        // method.
        removeByIds(Arrays.asList(ids));
    }
}
