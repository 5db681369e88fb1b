/*
 * Keeps system tags grouped by type id, using the generic base manager for create, count, list,
 * remove and batch save. Every query starts from byType, so a tag key only has to be unique within
 * its type. Manual creation throws on a duplicate key, while file import drops duplicates without
 * error and writes everything in one transaction.
 */
package com.alrania.sysConfig.persistence.manager.impl;

import com.alrania.base.manager.impl.BaseManagerImpl;
import com.alrania.sysConfig.persistence.dao.SysTagDao;
import com.alrania.sysConfig.persistence.manager.SysTagManager;
import com.alrania.sysConfig.persistence.model.SysTag;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;

import cn.hutool.json.JSONUtil;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 系统标签 处理实现
 */
@Service
public class SysTagManagerImpl extends BaseManagerImpl<SysTagDao, SysTag> implements SysTagManager {

    @Override
    public void createWithCheck(SysTag sysTag) {
        // Counts tags that have the same TYPE_ID_ and the same KEY_. Any hit rejects the new tag
        // before create runs.
        if (count(byType(sysTag.getTypeId()).eq("KEY_", sysTag.getKey())) > 0) {
            throw new IllegalArgumentException("该分类下已存在相同的标签键：" + sysTag.getKey());
        }
        create(sysTag);
    }

    @Override
    public void removeByTypeId(String typeId) {
        remove(byType(typeId));
    }

    @Override
    public List<SysTag> getTagsByTypeId(String typeId) {
        return list(byType(typeId).orderByAsc("SN_"));
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void importFile(String folderPath, String typeId) throws Exception {
        // Reads sysTags.json from the given folder. A missing or unreadable file throws here,
        // before anything is written, and rollbackFor covers checked exceptions too.
        String json = Files.readString(Paths.get(folderPath, "sysTags.json"));
        // 跳过分类中已有的标签键，与新增时的校验一致
        Set<String> keys = getTagsByTypeId(typeId).stream().map(SysTag::getKey).collect(Collectors.toSet());
        // Set.add returns false for a key it already holds, so a tag is dropped if its key exists
        // in the type or appeared earlier in the file. For example, existing {a} and file [a, b,
        // b] keeps only the first b.
        List<SysTag> tags = JSONUtil.toList(json, SysTag.class).stream().filter(t -> keys.add(t.getKey())).collect(Collectors.toList());
        tags.forEach(t -> {
            // The id from the file is cleared and typeId is overwritten, so imported rows never
            // keep the file's own id or type.
            t.setId(null);
            t.setTypeId(typeId);
        });
        saveBatch(tags);
    }

    private static QueryWrapper<SysTag> byType(String typeId) {
        return new QueryWrapper<SysTag>().eq("TYPE_ID_", typeId);
    }
}
