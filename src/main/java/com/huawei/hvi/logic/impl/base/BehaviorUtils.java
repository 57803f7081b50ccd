/*
 * Helpers for on-demand (VOD) content. One checks whether a VodBriefInfo uses template "3002", and
 * the other sorts a list of volumes in place by volume index, in either direction, using a private
 * comparator.
 */
package com.huawei.hvi.logic.impl.base;

import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.util.CollectionUtils;
import com.huawei.hvi.request.api.cloudservice.bean.VodBriefInfo;
import com.huawei.hvi.request.api.cloudservice.bean.VolumeInfo;

import java.io.Serializable;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 点播内容相关工具类
 *
 */
public final class BehaviorUtils {
    /**
     * 判断VOD内容的模板是否为3002
     *
     */
    public static boolean isTemplate3002(VodBriefInfo vod) {
        // A null vod gives false. Calling equals on the constant also makes a null template give
        // false.
        return vod != null && ("3002".equals(vod.getTemplate()));
    }

    /**
     * 按分集序号对分集集合排序
     *
     * @param volumes 分集集合
     * @param isDescending true表示降序，false表示升序
     */
    public static void sortVolumeInfo(List<VolumeInfo> volumes, boolean isDescending) {
        HviLogger.info("BehaviorUtils", "sortVolumeInfo");
        // 参数volumes判空
        if (CollectionUtils.isEmpty((Collection) volumes)) {
            HviLogger.info("BehaviorUtils", "sortVolumeInfo, vodInfo is null or volumes is empty");
            return;
        }
        // The comparator takes an "increasing" flag, so the descending flag is inverted here.
        // isDescending=false gives isIncrease=true, which sorts ascending.
        Collections.sort(volumes, new VolumeComparator(!isDescending));
    }

    /**
     * VolumeInfo 比较器
     *
     */
    private static class VolumeComparator implements Serializable, Comparator<VolumeInfo> {
        /**
         * The comparator implements Serializable, so it carries a fixed serialVersionUID.
         */
        private static final long serialVersionUID = -4594015115227225685L;

        /**
         * true表示升序，false表示降序。
         */
        private boolean isIncrease;

        /**
         * @param isIncrease true表示升序，false表示降序
         */
        VolumeComparator(boolean isIncrease) {
            this.isIncrease = isIncrease;
        }

        @Override
        public int compare(VolumeInfo volumeInfo, VolumeInfo volumeInfo2) {
            // 当前集数
            int current;
            // 参照集数
            int reference;
            int result;
            // When either element is null, -1 is returned, which orders the first argument before
            // the second.
            if (volumeInfo != null && volumeInfo2 != null) {
                current = volumeInfo.getVolumeIndex();
                reference = volumeInfo2.getVolumeIndex();
                // The sign comes from subtracting the indices. With indices 3 and 5, ascending
                // gives 3-5=-2, so 3 comes first. Descending gives 5-3=2, so 5 comes first.
                result = isIncrease ? current - reference : reference - current;
            } else {
                result = -1;
            }
            return result;
        }
    }

}
