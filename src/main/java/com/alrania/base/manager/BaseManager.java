package com.alrania.base.manager;

import com.alrania.base.query.PageList;
import com.alrania.base.query.QueryFilter;
import com.baomidou.mybatisplus.extension.service.IService;

/**
 * 通用业务接口
 */
public interface BaseManager<T> extends IService<T> {

    /**
     * 按通用查询对象分页查询
     */
    PageList<T> query(QueryFilter<T> queryFilter);

    /**
     * 根据id获取
     */
    T get(String id);

    /**
     * 新增
     */
    void create(T t);

    /**
     * 根据id更新
     */
    void update(T t);

    /**
     * 根据id批量删除
     */
    void removeByIds(String... ids);
}
