/*
 * Helpers for playback history: login checks against the login logic, conversion of local
 * aggregated history into cloud PlayRecord objects, selection of a few episodes around a stored
 * one, and newest-first sorting. toPlayRecords filters out null entries and entries without a vod
 * id before handing each to toPlayRecord. sortByWatchDate orders a list in place with the private
 * comparator.
 */
package com.huawei.hvi.logic.impl.history.utils;

import android.text.TextUtils;

import com.huawei.hvi.ability.util.CollectionUtils;
import com.huawei.hvi.ability.util.NumberUtils;
import com.huawei.hvi.ability.util.StringUtils;
import com.huawei.hvi.logic.api.history.AggregationPlayHistory;
import com.huawei.hvi.logic.api.login.ILoginLogic;
import com.huawei.hvi.logic.api.login.ILoginLogic.LoginStatus;
import com.huawei.hvi.logic.framework.LogicManager;
import com.huawei.hvi.logic.impl.base.BehaviorUtils;
import com.huawei.hvi.request.api.cloudservice.bean.PlayRecord;
import com.huawei.hvi.request.api.cloudservice.bean.VodInfo;
import com.huawei.hvi.request.api.cloudservice.bean.VolumeInfo;
import com.huawei.hvi.request.api.epg.bean.old.ContentType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 播放历史工具类
 *
 */

public final class HistoryUtils {

    /**
     * 是否是登录用户
     *
     * @return true-用户登录，false-游客登录或未登录
     */
    public static boolean isCbgLogin() {
        // Only a full account login counts; a guest session returns false.
        LoginStatus loginStatus = LogicManager.getLogic(ILoginLogic.class).getLoginStatus();
        return LoginStatus.CBG_LOGIN.equals(loginStatus);
    }

    /**
     * 是否是登录用户或者游客用户
     *
     * @return true-用户登录或游客登录，false-未登录
     */
    public static boolean isLoggedIn() {
        LoginStatus loginStatus = LogicManager.getLogic(ILoginLogic.class)
                .getLoginStatus();
        return LoginStatus.CBG_LOGIN.equals(loginStatus)
                || LoginStatus.GUEST_LOGIN.equals(loginStatus);
    }

    /**
     * 转换为云端播放记录对象
     *
     * @param history 本地历史聚合数据
     * @return PlayRecord对象
     */
    public static PlayRecord toPlayRecord(AggregationPlayHistory history) {
        // Volume fields are copied only for vod type "1", and other types leave them unset. A
        // watch date that does not parse as a long becomes create time 0, and the numeric sp id is
        // stored in its string form.
        PlayRecord record = new PlayRecord();
        record.setVodId(history.getVodId());
        if ("1".equals(history.getVodType())) {
            record.setVolumeId(history.getVolumeId());
            record.setSpVolumeId(history.getSpVolumeId());
            record.setSubContentName(history.getVolumeName());
        }
        if (isMixType(history.getBookmarkType())) {
            record.setType(ContentType.MIX.toString());
        } else {
            record.setType(ContentType.VIDEO_VOD.toString());
        }
        record.setSpVodId(history.getSpVodId());
        record.setContentName(history.getVodName());
        record.setPlayTime(history.getProgressTime());
        record.setCreateTime(NumberUtils.parseLongOrDefault(history.getWatchDate(), 0L));
        record.setSpId(String.valueOf(history.getSpId()));
        record.setCategory(history.getCategory());
        record.setVersionCode(history.getVersionCode());
        record.setExtra(history.getExtra());
        return record;
    }

    /**
     * 判断是否是混合流(竖版短剧和混合流一致)
     *
     * @param bookmarkType 本地书签类型(显示类型,和影片类型有区别)
     * @return true/false
     */
    public static boolean isMixType(String bookmarkType) {
        // Short video and mix bookmarks both map to the MIX record type in toPlayRecord; a null
        // bookmark type matches neither and yields false.
        return ContentType.SHORT_VIDEO.toString().equals(bookmarkType) || ContentType.MIX.toString()
                .equals(bookmarkType);
    }

    /**
     * 筛选播放记录列表，生成PlayRecord列表
     *
     * @param historys 播放记录列表
     * @return PlayRecord列表
     */
    public static List<PlayRecord> toPlayRecords(List<AggregationPlayHistory> historys) {
        List<PlayRecord> records = new ArrayList<>();
        // The list itself must not be null; null entries and entries with an empty vod id are
        // skipped.
        for (AggregationPlayHistory each : historys) {
            if (each != null && !TextUtils.isEmpty(each.getVodId())) {
                records.add(toPlayRecord(each));
            }
        }
        return records;
    }

    /**
     * 通过sotrtVolumeId获取关联剧集
     *
     * @param vodInfo        vodInfo
     * @param sotrtVolumeIds 集数
     * @return List
     */
    public static List<VolumeInfo> getRelatedVolumes(VodInfo vodInfo, String sotrtVolumeIds) {
        // Lists of three or fewer volumes are returned as they are, and a null vodInfo gives an
        // empty list. Longer lists are sorted, then cut down: with no target id only the first
        // volume is kept, and with a target id the result is built around the first match, or
        // stays empty if none matches.
        List<VolumeInfo> volumes = vodInfo == null ? new ArrayList<>() : vodInfo.getVolume();
        if (CollectionUtils.size(volumes) > 3) {
            BehaviorUtils.sortVolumeInfo(volumes, BehaviorUtils.isTemplate3002(vodInfo));
            if (!StringUtils.isEmpty(sotrtVolumeIds)) {
                List<VolumeInfo> temp = new ArrayList<>();
                for (int i = 0; i < volumes.size(); i++) {
                    VolumeInfo volumeInfo = (VolumeInfo) CollectionUtils.getOrNull(volumes, i);
                    if (volumeInfo == null || !sotrtVolumeIds.equals(volumeInfo.getVolumeId())) {
                        continue;
                    }
                    temp.add(volumeInfo);
                    // Match at the start gives match, next, last. For 10 volumes with a match at
                    // index 0 the result holds indexes 0, 1, 9; addIfAbsent keeps a volume from
                    // appearing twice.
                    if (i == 0) {
                        CollectionUtils.addIfAbsent(temp, (VolumeInfo) CollectionUtils.getOrNull(
                                volumes, i + 1));
                        VolumeInfo last = (VolumeInfo) CollectionUtils.getOrNull(volumes, volumes
                                .size() - 1);
                        CollectionUtils.addIfAbsent(temp, last);
                    } else if (i == volumes.size() - 1) {
                        // Match at the end puts the first and previous volumes in front, so 10
                        // volumes with a match at index 9 give indexes 0, 8, 9.
                        temp.add(0, (VolumeInfo) CollectionUtils.getOrNull(volumes, 0));
                        temp.add(1, (VolumeInfo) CollectionUtils.getOrNull(volumes, i - 1));
                    } else {
                        // Match in the middle gives previous, match, next; a match at index 4
                        // gives indexes 3, 4, 5.
                        temp.add(0, (VolumeInfo) CollectionUtils.getOrNull(volumes, i - 1));
                        CollectionUtils.addIfAbsent(temp, (VolumeInfo) CollectionUtils.getOrNull(
                                volumes, i + 1));
                    }
                    // Only the first matching volume is used.
                    break;
                }
                volumes = temp;
            } else {
                VolumeInfo first = (VolumeInfo) CollectionUtils.getOrNull(volumes, 0);
                volumes = new ArrayList<>();
                volumes.add(first);
            }
        }

        return volumes;
    }

    /**
     * 播放记录排序
     *
     * @param histories 本地播放记录列表
     */
    public static void sortByWatchDate(List<AggregationPlayHistory> histories) {
        // Null or empty lists are left as they are.
        if (CollectionUtils.isEmpty(histories)) {
            return;
        }
        Collections.sort(histories, new HistoryComparator());
    }

    /**
     * 播放记录Comparator
     *
     */
    private static class HistoryComparator implements Serializable,
            Comparator<AggregationPlayHistory> {
        private static final long serialVersionUID = -4240216062090971371L;

        @Override
        public int compare(AggregationPlayHistory left, AggregationPlayHistory right) {
            // 异常处理:播放记录空判断
            if (left == null || right == null) {
                // A null record is treated as equal to any other record.
                return 0;
            }

            // Newer watch dates come first, and equal dates fall through to the vod id, also in
            // descending order. Both are compared as strings, not numbers.
            int compare = compareNullableStrings(left.getWatchDate(), right.getWatchDate());
            if (compare == 0) {
                // 如果时间相同,按照VodId排序
                compare = compareNullableStrings(left.getVodId(), right.getVodId());
            }
            return compare;
        }

        /**
         * Reverses natural string order so larger values come first: comparing "b" with "a" gives
         * -1. A null or empty side makes the pair equal.
         */
        private int compareNullableStrings(String left, String right) {
            // 有一个为空,就不排序
            if (StringUtils.isEmpty(left) || StringUtils.isEmpty(right)) {
                return 0;
            }

            int result = left.compareTo(right);
            return result > 0 ? -1 : (result < 0 ? 1 : 0);
        }
    }
}
