/*
 * Abstract root for entities; extending MyBatis-Plus's active-record Model lets an entity run its
 * own CRUD calls.
 */
package com.alrania.base.entity;

import com.baomidou.mybatisplus.extension.activerecord.Model;

/**
 * 实体基类
 */
public abstract class BaseModel<T extends Model<?>> extends Model<T> {
    private static final long serialVersionUID = 1L;
}
