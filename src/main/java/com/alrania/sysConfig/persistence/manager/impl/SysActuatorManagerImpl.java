/*
 * Queries and maintains executor records through the inherited base methods, building column
 * conditions by hand with QueryWrapper and UpdateWrapper. Reads filter on whichever probe fields
 * are set and sort by SN_. Writes save one record, reset sort numbers from an id-to-number map, or
 * change the flag of, or delete, a comma-separated id list.
 */
package com.alrania.sysConfig.persistence.manager.impl;

import com.alrania.base.manager.impl.BaseManagerImpl;
import com.alrania.base.util.StringUtil;
import com.alrania.sysConfig.persistence.dao.SysActuatorDao;
import com.alrania.sysConfig.persistence.manager.SysActuatorManager;
import com.alrania.sysConfig.persistence.model.SysActuator;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.UpdateWrapper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 执行器信息 处理实现
 */
@Service
public class SysActuatorManagerImpl extends BaseManagerImpl<SysActuatorDao, SysActuator> implements SysActuatorManager {

    @Override
    public List<SysActuator> queryActuator(SysActuator sysActuator) {
        QueryWrapper<SysActuator> wrapper = new QueryWrapper<>();
        // Each condition applies only when its field is set. ID_, SN_ and FLAG_ match exactly,
        // while NAME_ and ADDRESS_ match as substrings, so an empty probe returns every record.
        wrapper.eq(StringUtil.isNotEmpty(sysActuator.getId()), "ID_", sysActuator.getId())
                .like(StringUtil.isNotEmpty(sysActuator.getName()), "NAME_", sysActuator.getName())
                .like(StringUtil.isNotEmpty(sysActuator.getAddress()), "ADDRESS_", sysActuator.getAddress())
                .eq(sysActuator.getSn() != null, "SN_", sysActuator.getSn())
                .eq(sysActuator.getFlag() != null, "FLAG_", sysActuator.getFlag())
                .orderByAsc("SN_");
        return list(wrapper);
    }

    @Override
    public String saveSysActuator(SysActuator sysActuator) {
        // An empty id means a new record; any other id is treated as an existing one and updated.
        if (StringUtil.isEmpty(sysActuator.getId())) {
            create(sysActuator);
            return "添加执行器成功";
        }
        update(sysActuator);
        return "更新执行器成功";
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public String updateSequence(HashMap<String, Object> params) {
        // 值可能是数字或字符串
        List<SysActuator> list = params.entrySet().stream().map(e -> {
            SysActuator actuator = new SysActuator();
            actuator.setId(e.getKey());
            // The values 3, "3" and " 3 " all become 3. A non-numeric value throws
            // NumberFormatException, and the transaction then rolls back every entry.
            actuator.setSn(Integer.valueOf(String.valueOf(e.getValue()).trim()));
            return actuator;
        }).collect(Collectors.toList());
        updateBatchById(list);
        return "排序修改成功";
    }

    @Override
    public void updateFlag(String ids, Integer flag) {
        String[] idArr = StringUtil.split(ids, ",");
        // With no ids nothing is updated, so no IN condition without values is built.
        if (idArr.length > 0) {
            update(new UpdateWrapper<SysActuator>().set("FLAG_", flag).in("ID_", Arrays.asList(idArr)));
        }
    }

    @Override
    public void deleteBatch(String ids) {
        String[] idArr = StringUtil.split(ids, ",");
        // An empty id list deletes nothing and issues no statement.
        if (idArr.length > 0) {
            removeByIds(idArr);
        }
    }
}
