/*
 * Picks one playable stream source according to whether the device supports H.265, either trimming
 * a whole VodDetailResp in place or choosing from a JSON array of sources. Both entry points use
 * the same preference chain: with H.265 support DASH/H265, HLS/H265, DASH/H264, HLS/H264; without
 * it DASH/H264, then HLS/H264. Each step asks findSource for the first list entry whose protocol
 * and codec both match, and the chain stops at the first hit. The singleton holds no state, so
 * getInstance's lock only guards creating it.
 */
package com.huawei.himovie.vrsdk.hvi.utils.mediafile;

import com.alibaba.fastjson.JSONArray;
import com.huawei.himovie.vrsdk.hvi.utils.PlayUtils;
import com.huawei.himovie.vrsdk.hvi.utils.SdkConvertUtils;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.util.CollectionUtils;
import com.huawei.hvi.request.api.cloudservice.bean.VodInfo;
import com.huawei.hvi.request.api.cloudservice.bean.VolumeInfo;
import com.huawei.hvi.request.api.cloudservice.bean.VolumeSourceInfo;
import com.huawei.hvi.request.api.cloudservice.resp.VodDetailResp;

import java.util.ArrayList;
import java.util.List;

/**
 * MediaFileSelector Class
 *
 */
public final class MediaFileSelector {

    private static MediaFileSelector instance = null;

    private MediaFileSelector() {

    }

    /**
     * get MediaFileSelector instance
     *
     * @return MediaFileSelector
     */
    public static synchronized MediaFileSelector getInstance() {
        if (instance == null) {
            instance = new MediaFileSelector();
        }

        return instance;
    }

    /**
     * 从源列表中选择协议和编码相同的源
     *
     * @param formatProtocol 协议类型
     * @param formatCodec 编码
     * @param sources 源列表
     * @return 返回选择的源，未找到情况下null
     */
    private VolumeSourceInfo findSource(VolumeSourceInfo.FormatProtocol formatProtocol,
                                        VolumeSourceInfo.FormatCodec formatCodec,
                                        List<VolumeSourceInfo> sources) {
        // A null or empty list, or a list of only null entries, yields null; with several matches
        // the earliest in list order wins.
        if (!CollectionUtils.isEmpty(sources)) {
            for (VolumeSourceInfo item : sources) {
                if (item == null) {
                    continue;
                }

                // Protocol and codec are compared by reference, so only the identical constant
                // objects match.
                if (formatProtocol == item.getFormatProtocol() && formatCodec == item.getFormatCodec()) {
                    return item;
                }
            }
        }

        return null;
    }

    /**
     * 过滤VodDetailResp中的信息，每个volumeInfo只保留一个最优的volumeSourceInfo
     *
     * @param vodDetailResp 原始VodDetailResp，会被直接修改
     * @return 过滤后的VodDetailResp
     */
    public VodDetailResp filterVodDetail(VodDetailResp vodDetailResp) {
        // vodDetailResp must be non-null; the same object is changed in place and returned.
        List<VodInfo> vodInfos = vodDetailResp.getVodInfo();
        if (!CollectionUtils.isEmpty(vodInfos)) {
            List<VodInfo> filterVodInfos = new ArrayList<>(vodInfos.size());
            for (int i = 0; i < vodInfos.size(); i++) {
                VodInfo vodInfo = vodInfos.get(i);
                // Null VodInfo entries and those with an empty volume list are dropped from the
                // rebuilt list.
                if (vodInfo == null) {
                    continue;
                }
                List<VolumeInfo> volumeInfos = vodInfo.getVolume();
                if (!CollectionUtils.isEmpty(volumeInfos)) {
                    List<VolumeInfo> filterVolumeInfos = new ArrayList<>(volumeInfos.size());
                    for (int j = 0; j < volumeInfos.size(); j++) {
                        VolumeInfo volumeInfo = volumeInfos.get(j);
                        if (volumeInfo == null) {
                            continue;
                        }
                        // A volume with no sources is dropped; every kept volume ends with a list
                        // of exactly one element.
                        List<VolumeSourceInfo> volumeSourceInfos = new ArrayList<>();
                        List<VolumeSourceInfo> sourceInfos = volumeInfo.getVolumeSourceInfos();
                        if (!CollectionUtils.isEmpty(sourceInfos)) {
                            // Example: on a device without H.265, sources [HLS/H264, DASH/H264]
                            // keep only DASH/H264; if no source matches the chain, the one-element
                            // list holds null.
                            VolumeSourceInfo filterVolumeSourceInfo = selectBestSource(sourceInfos);
                            volumeSourceInfos.add(filterVolumeSourceInfo);
                            volumeInfo.setVolumeSourceInfos(volumeSourceInfos);
                            filterVolumeInfos.add(volumeInfo);
                        }
                    }
                    vodInfo.setVolume(filterVolumeInfos);
                    // A VodInfo is kept even when all of its volumes were dropped, leaving it with
                    // an empty volume list.
                    filterVodInfos.add(vodInfo);
                }
            }
            vodDetailResp.setVodInfo(filterVodInfos);
        }
        return vodDetailResp;
    }

    /**
     * 在给定的源列表中，选择当前配置下最优的播放源
     *
     * @param allList 源列表
     * @return 返回选择的播放源
     */
    public VolumeSourceInfo selectBestSource(List<VolumeSourceInfo> allList) {
        // H.265 support is checked on every call rather than cached here.
        return PlayUtils.isH265Supported() ? pickH265Source(allList) : pickH264Source(allList);
    }

    /**
     * 获取支持的媒体文件
     *
     * @param dataList 媒体文件列表的json字符串
     * @return 返回支持的媒体文件的json字符串
     */
    public String getCorrectMediaFileId(String dataList) {
        // A null input returns an empty string, while a list with no matching source returns null
        // from toJsonString.
        String jsObject = "";
        if (dataList == null) {
            return jsObject;
        }
        HviLogger.debug("GetCorrectMediaFileId", dataList);
        // Malformed JSON is not caught here; any parse exception propagates to the caller.
        List<VolumeSourceInfo> allList = JSONArray.parseArray(dataList, VolumeSourceInfo.class);
        VolumeSourceInfo vodSource =
            PlayUtils.isH265Supported() ? pickH265Source(allList) : pickH264Source(allList);
        jsObject = SdkConvertUtils.toJsonString(vodSource);
        return jsObject;
    }

    private VolumeSourceInfo pickH265Source(List<VolumeSourceInfo> allList) {
        VolumeSourceInfo vodSource = findSource(VolumeSourceInfo.FormatProtocol.DASH,
            VolumeSourceInfo.FormatCodec.H265, allList);
        // Each log line records a lookup that was attempted, whether or not it found a source.
        HviLogger.info("GetCorrectMediaFileId", "getH265MediaFile: DASH, H_265");
        if (vodSource == null) {
            vodSource = findSource(VolumeSourceInfo.FormatProtocol.HLS, VolumeSourceInfo.FormatCodec.H265, allList);
            HviLogger.info("GetCorrectMediaFileId", "getH265MediaFile: HLS, H_265");
            if (vodSource == null) {
                vodSource = findSource(VolumeSourceInfo.FormatProtocol.DASH,
                    VolumeSourceInfo.FormatCodec.H264, allList);
                HviLogger.info("GetCorrectMediaFileId", "getH265MediaFile: DASH, H_264");
                if (vodSource == null) {
                    vodSource = findSource(VolumeSourceInfo.FormatProtocol.HLS,
                        VolumeSourceInfo.FormatCodec.H264, allList);
                    HviLogger.info("GetCorrectMediaFileId", "getH265MediaFile: HLS, H_264");
                }
            }
        }
        return vodSource;
    }

    /**
     * Never considers H.265 sources, even when the list contains only those, in which case it
     * returns null.
     */
    private VolumeSourceInfo pickH264Source(List<VolumeSourceInfo> allList) {
        VolumeSourceInfo vodSource = findSource(VolumeSourceInfo.FormatProtocol.DASH,
            VolumeSourceInfo.FormatCodec.H264, allList);
        HviLogger.info("GetCorrectMediaFileId", "getH264MediaFile: DASH, H_264");
        if (vodSource == null) {
            vodSource = findSource(VolumeSourceInfo.FormatProtocol.HLS, VolumeSourceInfo.FormatCodec.H264, allList);
            HviLogger.info("GetCorrectMediaFileId", "getH264MediaFile: HLS, H_264");
        }
        return vodSource;
    }
}
